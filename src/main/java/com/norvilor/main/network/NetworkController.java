package com.norvilor.main.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Starts watching connectivity for the main process. Since Android 7 a connectivity change
 * reaches only receivers registered at run time, so NetworkStateReceiver is registered here
 * (on the application context, for the life of the process).
 */
public class NetworkController {

    private static NetworkStateReceiver sReceiver;

    /**
     * Synchronized so that two first calls racing each other cannot both register.
     */
    public static synchronized void init(Context context) {
        // Later calls stop here, so the receiver is never registered twice.
        if (sReceiver != null) {
            return;
        }
        sReceiver = new NetworkStateReceiver();
        // The application context lives as long as the process, so the receiver is not tied to a
        // shorter-lived context.
        context.getApplicationContext().registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
