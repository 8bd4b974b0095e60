/*
 * Checks that opening a pushed notification starts MainActivity through whichever
 * JPushMessageService subclass the manifest registers. The test finds that service with the same
 * intent lookup the comment describes and builds it under Robolectric. It calls
 * onNotifyMessageOpened and then checks the started intent's component, flags, alert extra and
 * that it resolves to an activity.
 */
package com.norvilor.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.norvilor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

/** J9: tapping a pushed notification opens MainActivity, through the service the SDK finds. */
@RunWith(RobolectricTestRunner.class)
public class PushOpenedTest {

    @Test
    public void openedNotificationStartsMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK finds the app's message service by its action and the app's package as category.
        Intent find = new Intent("cn.jpush.android.intent.SERVICE_MESSAGE").addCategory(app.getPackageName()).setPackage(app.getPackageName());
        // Exactly one service must answer the lookup. The test loads it by class name, so it needs
        // no compile-time reference to the subclass.
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(find, 0);
        assertEquals(1, found.size());
        Class<? extends JPushMessageService> type =
                Class.forName(found.get(0).serviceInfo.name).asSubclass(JPushMessageService.class);
        JPushMessageService service = Robolectric.buildService(type).create().get();

        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "治疗提醒";
        message.notificationContent = "该治疗了";
        // The service itself is passed as the Context that starts the activity.
        service.onNotifyMessageOpened(service, message);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Masking keeps only these two flags, so any other flags the service adds don't fail the
        // check.
        assertEquals(flags, started.getFlags() & flags);
        // The alert extra must carry the notification content, not the title.
        assertEquals("该治疗了", started.getStringExtra("cn.jpush.android.ALERT"));
        // A non-null match shows MainActivity is declared where an intent like this one can reach
        // it.
        assertTrue(app.getPackageManager().resolveActivity(started, 0) != null);
    }
}
