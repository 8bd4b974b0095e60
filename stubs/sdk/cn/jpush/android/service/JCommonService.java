/*
 * Stand-in for the JPush SDK (not the vendor SDK): written from the app's callers only.
 * Base class of com.norvilor.main.service.UserService, the service that the app declares in its
 * ":pushcore" process for the push SDK to bind. This stand-in runs no push core, so the service
 * offers no binding.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
