/*
 * Walks the personal-centre screens: each test logs a user in with a phone from Steps.newPhone,
 * opens screens with Steps.open or Steps.follow, clicks through them, and waits with Steps.until
 * for asynchronous replies. Results are checked in the app's state (UserInfoManager,
 * CustomApp.LoginStatus, finishing activities, dialogs and toasts) and at the server through
 * Steps.userInfo. The Updates subscriber counts profile-change events for the edit test; close
 * unregisters it and calls Steps.closeAll after every test. AppStart.shot captures screens along
 * the way.
 */
package com.norvilor.main.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvilor.main.CustomApp;
import com.norvilor.main.MainActivity;
import com.norvilor.main.R;
import com.norvilor.main.activity.personal.activity.ConfirmSubscribeActivity;
import com.norvilor.main.activity.personal.activity.EditPsersonalInfoActivity;
import com.norvilor.main.activity.personal.activity.FrequentlyAskedQuestionsActivity;
import com.norvilor.main.activity.personal.login.LoginActivity;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.controller.userInfo.bean.UserInfoBean;
import com.norvilor.main.controller.userInfo.event.UserInfoUpdateEvent;
import com.norvilor.main.dialog.CommonHintDialog;
import com.norvilor.main.network.NetWorkExcetionDialog;
import com.norvilor.stubs.host.AppStart;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The personal centre: profile edit, log-out, account deletion, FAQ. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalCentreTest {

    /**
     * Counts UserInfoUpdateEvent posts; with EventBus's default thread mode the count grows on
     * whichever thread posts, and the test polls it with Steps.until.
     */
    public static class Updates {
        int count;

        @Subscribe
        public void on(UserInfoUpdateEvent event) {
            count++;
        }
    }

    private final Updates updates = new Updates();

    @After
    public void close() {
        EventBus.getDefault().unregister(updates);
        Steps.closeAll();
    }

    @Test
    public void editedProfileIsSavedAtServerAndAnnounced() throws Exception {
        String phone = Steps.newPhone();
        String token = Steps.loggedInUser(phone, "旧名字");
        EventBus.getDefault().register(updates);
        EditPsersonalInfoActivity edit = Steps.open(EditPsersonalInfoActivity.class);
        // The phone shown must be the one the account was created with.
        assertEquals(phone, ((TextView) edit.findViewById(R.id.telephone_tv)).getText().toString());

        edit.findViewById(R.id.user_name_rl).performClick();
        // Robolectric records a started activity instead of running it, so the intent is kept to
        // feed the name screen's result back by hand below.
        Intent toName = shadowOf(edit).peekNextStartedActivityForResult().intent;
        Activity name = Steps.follow(edit);
        ((EditText) name.findViewById(R.id.user_name_input_edittext)).setText("新名字");
        AppStart.shot(name.getWindow().getDecorView(), "personal-edit-name");
        name.findViewById(R.id.save_user_name_btn).performClick();
        shadowOf(edit).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        edit.findViewById(R.id.sex_rl).performClick();
        // The sex picker is a popup window, not a dialog, so it is found through the application's
        // latest popup.
        View sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sex.findViewById(R.id.famale_relative).performClick();
        sex.findViewById(R.id.confirm_tv).performClick();
        edit.findViewById(R.id.high_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_date_textview).performClick(); // 175 cm
        edit.findViewById(R.id.weight_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_date_textview).performClick(); // 70 kg
        AppStart.shot(edit.getWindow().getDecorView(), "personal-edit");

        edit.findViewById(R.id.save_user_info_btn).performClick();
        // Exactly one update event marks the save as done.
        Steps.until(() -> updates.count == 1);
        AppStart.idle(Duration.ofSeconds(1));
        assertTrue(edit.isFinishing());
        UserInfoBean.Data saved = ((UserInfoBean) Steps.userInfo(token)).getData();
        assertEquals("新名字", saved.getNickname());
        // The female choice is stored as sex 1.
        assertEquals(1, saved.getSex());
        assertEquals(phone, saved.getPhone());

        EditPsersonalInfoActivity reopened = Steps.open(EditPsersonalInfoActivity.class);
        assertEquals("175", ((TextView) reopened.findViewById(R.id.tall_text_tv)).getText().toString());
        // BMI from the saved 70 kg and 175 cm: 70 / 1.75² = 70 / 3.0625 = 22.857, shown as 22.9.
        assertEquals("22.9", ((TextView) reopened.findViewById(R.id.bmi_textview)).getText().toString());
    }

    @Test
    public void logOutFromPersonalCentre() throws Exception {
        String token = Steps.loggedInUser(Steps.newPhone(), "退出者");
        MainActivity main = openPersonalCentre("退出者");
        AppStart.shot(main.getWindow().getDecorView(), "personal-centre");

        main.findViewById(R.id.exit_account_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn_rl).performClick();
        Steps.until(() -> ShadowToast.showedToast("退出登录成功～"));
        assertEquals("", UserInfoManager.getLoginToken());
        assertNull(UserInfoManager.getUserInfo());
        assertEquals("未登录", ((TextView) main.findViewById(R.id.nick_name_textview)).getText().toString());
        // Steps.userInfo gives a UserInfoBean for a live token and, as used here, a status string
        // otherwise; the old token now gets 401 instead of a profile.
        assertEquals("401", Steps.userInfo(token));
    }

    @Test
    public void accountIsDeletedWithTheFourDigitCode() throws Exception {
        CustomApp.LoginStatus = 1; // as a new process has it
        String token = Steps.loggedInUser(Steps.newPhone(), "注销者");
        MainActivity main = openPersonalCentre("注销者");
        // A code the server refuses leaves every screen open and says so.
        Activity refused = Steps.open(ConfirmSubscribeActivity.class, new Intent()
                .putExtra("code", "none").putExtra("token", token).putExtra("username", "注销者"));
        refused.findViewById(R.id.confirm_subscribe_btn).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof NetWorkExcetionDialog);
        // Leaves time for any finish or log-out the refusal might trigger to happen before the
        // checks.
        AppStart.idle(Duration.ofMillis(300));
        assertFalse(main.isFinishing() || refused.isFinishing());
        assertEquals(token, UserInfoManager.getLoginToken());
        main.findViewById(R.id.unsubscribe_activiyt_rl).performClick();
        Activity unsubscribe = Steps.follow(main);
        AppStart.shot(unsubscribe.getWindow().getDecorView(), "personal-unsubscribe");
        unsubscribe.findViewById(R.id.unsubcribe_btn).performClick();
        // Marks the server output before the verify screen opens, so serverSaid(mark) covers the
        // code message that follows.
        int mark = Steps.watchServer();
        Activity verify = Steps.follow(unsubscribe);
        AppStart.idle(Duration.ofSeconds(2));
        Pattern sms = Pattern.compile("注销账号，验证码是 (\\d{4})");
        // Waits for the four-digit code, then matches again to read it, since the matcher inside
        // the lambda is not kept; find must succeed before group(1) may be read.
        Steps.until(() -> sms.matcher(Steps.serverSaid(mark)).find());
        Matcher code = sms.matcher(Steps.serverSaid(mark));
        code.find();
        TextView status = verify.findViewById(R.id.repeat_get_code_tv);
        Steps.until(() -> "验证码获取成功".contentEquals(status.getText()));
        int[] boxes = {R.id.input_code_et_one, R.id.input_code_et_two, R.id.input_code_et_three, R.id.input_code_et_four};
        for (int i = 0; i < 4; i++) {
            ((EditText) verify.findViewById(boxes[i])).setText(code.group(1).substring(i, i + 1));
        }
        AppStart.shot(verify.getWindow().getDecorView(), "personal-verify-code");
        verify.findViewById(R.id.confirm_code_btn).performClick();

        Activity confirm = Steps.follow(verify);
        AppStart.shot(confirm.getWindow().getDecorView(), "personal-confirm-delete");
        confirm.findViewById(R.id.confirm_subscribe_btn).performClick();
        // The reply clears the token, then the login status, on OkHttp's thread.
        Steps.until(() -> CustomApp.LoginStatus == 0);
        AppStart.idle(Duration.ofMillis(300));
        assertTrue(main.isFinishing() && unsubscribe.isFinishing() && verify.isFinishing());
        assertEquals("", UserInfoManager.getLoginToken());
        // The login screen is started from the final confirm screen, not from main.
        assertEquals(LoginActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2017", Steps.userInfo(token));
    }

    @Test
    public void personalTabWithoutUserInfoAsksForLoginAndALateReplyFindsNoPage() throws Exception {
        Steps.loggedInUser(Steps.newPhone(), "慢回复");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.linearLayout3).performClick();
        Steps.until(() -> "慢回复".contentEquals(((TextView) main.get().findViewById(R.id.nick_name_textview)).getText()));
        // Token kept, user info gone, as after a profile query that failed in a new process.
        ReflectionHelpers.setStaticField(UserInfoManager.class, "sUserInfoBean", null);
        main.get().findViewById(R.id.unsubscribe_activiyt_rl).performClick();
        // The exact class is compared, so a subclass would not pass; without user info the row
        // only shows this dialog and starts nothing.
        assertEquals(CommonHintDialog.class, ShadowDialog.getLatestDialog().getClass());
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        // The page is left while the profile query of its resume is under way.
        main.pause().resume().pause().stop().destroy();
        // The real sleep lets the profile reply arrive off the main thread; the idle then runs
        // whatever it posted to the main looper after the page is gone.
        Thread.sleep(500);
        AppStart.idle(Duration.ofSeconds(1));
        // The late reply still restores the user info although its page is destroyed.
        assertTrue(UserInfoManager.getUserInfo() != null);
    }

    @Test
    public void faqListLoads() throws Exception {
        Steps.loggedInUser(Steps.newPhone(), "提问者");
        FrequentlyAskedQuestionsActivity faq = Steps.open(FrequentlyAskedQuestionsActivity.class);
        RecyclerView list = faq.findViewById(R.id.show_frequently_recycler_view);
        // Polls until the list adapter holds four entries.
        Steps.until(() -> list.getAdapter().getItemCount() == 4);
        AppStart.shot(faq.getWindow().getDecorView(), "personal-faq");
    }

    /** Main screen, personal tab, once the profile shows. */
    private static MainActivity openPersonalCentre(String nickname) throws InterruptedException {
        MainActivity main = Steps.open(MainActivity.class);
        main.findViewById(R.id.linearLayout3).performClick();
        // The null check covers the time before the personal tab's views exist; the nickname then
        // shows the profile has loaded.
        Steps.until(() -> main.findViewById(R.id.nick_name_textview) != null
                && nickname.contentEquals(((TextView) main.findViewById(R.id.nick_name_textview)).getText()));
        return main;
    }
}
