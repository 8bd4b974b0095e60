package com.norvilor.main.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.norvilor.main.MainActivity;
import com.norvilor.main.R;
import com.norvilor.main.activity.personal.login.LoginActivity;
import com.norvilor.main.activity.personal.login.RegisterActivity;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.controller.userInfo.bean.UserInfoBean;
import com.norvilor.main.utils.PreferencesUtils;
import com.norvilor.stubs.host.AppStart;
import com.norvilor.stubs.server.StandInServer;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Registration and log-in by phone and SMS code, through LoginActivity and RegisterActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void newPhoneIsTakenToRegistrationThenLogsInByCode() throws Exception {
        StandInServer server = AppStart.server();
        String phone = Steps.newPhone();

        LoginActivity login = Steps.open(LoginActivity.class);
        // The server does not know this phone yet, so the login screen finishes without storing a
        // token and starts the registration screen that the follow step opens.
        logIn(login, phone, codeFor(login, R.id.telephone_edittext, R.id.get_code_textview, phone));
        AppStart.shot(login.getWindow().getDecorView(), "account-login");
        // The login screen closes itself even though no token was given.
        Steps.until(login::isFinishing);
        assertEquals("", UserInfoManager.getLoginToken());

        RegisterActivity register = (RegisterActivity) Steps.follow(login);
        fillRegisterForm(register, "王小明", phone);
        AppStart.shot(register.getWindow().getDecorView(), "account-register");
        String code = codeFor(register, R.id.tele_edittext, R.id.get_code_textview, phone);
        ((EditText) register.findViewById(R.id.code_editext)).setText(code);
        register.findViewById(R.id.register_btn).performClick();
        Steps.until(register::isFinishing);
        String registerToken = UserInfoManager.getLoginToken();
        assertFalse(registerToken.isEmpty());
        // A successful registration stores a token and starts the home page.
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        LoginActivity again = Steps.open(LoginActivity.class);
        logIn(again, phone, codeFor(again, R.id.telephone_edittext, R.id.get_code_textview, phone));
        Steps.until(again::isFinishing);
        String token = UserInfoManager.getLoginToken();
        // A second log-in gets a new token rather than the one from registration.
        assertNotEquals(registerToken, token);
        // The flag comes from the agreement box ticked in codeFor.
        assertEquals("1", PreferencesUtils.getString("user_agreement_flag", ""));

        UserInfoBean.Data data = ((UserInfoBean) Steps.userInfo(token)).getData();
        assertEquals("王小明", data.getNickname());
        assertEquals(phone, data.getPhone());
        // Sex 1, OSA 2 and the age match the choices made in fillRegisterForm: the female row, the
        // type-2 row and birth year 1980, which the test expects to give an age of 44 or more.
        assertEquals(1, data.getSex());
        assertEquals(2, data.getOsa());
        assertTrue(data.getAge() >= 44);
    }

    @Test
    public void wrongCodeIsRefusedAndRegisteredPhoneCannotRegisterAgain() throws Exception {
        String phone = Steps.newPhone();
        Steps.registered(phone, "老用户");

        LoginActivity login = Steps.open(LoginActivity.class);
        String code = codeFor(login, R.id.telephone_edittext, R.id.get_code_textview, phone);
        // Picks a six-digit code that differs from the one sent: 111111 if the sent code happens
        // to be 000000, and 000000 otherwise.
        logIn(login, phone, code.equals("000000") ? "111111" : "000000");
        Steps.until(() -> ShadowToast.showedToast("验证码不存在或已过期"));
        // A refused code keeps the screen open and stores no token.
        assertFalse(login.isFinishing());
        assertEquals("", UserInfoManager.getLoginToken());

        RegisterActivity stranger = Steps.open(RegisterActivity.class);
        String newPhone = Steps.newPhone();
        fillRegisterForm(stranger, "新用户", newPhone);
        String sent = codeFor(stranger, R.id.tele_edittext, R.id.get_code_textview, newPhone);
        ((EditText) stranger.findViewById(R.id.code_editext)).setText(sent.equals("000000") ? "111111" : "000000");
        stranger.findViewById(R.id.register_btn).performClick();
        Steps.until(() -> ShadowToast.showedToast("注册失败，请稍后重试"));
        assertFalse(stranger.isFinishing());

        RegisterActivity register = Steps.open(RegisterActivity.class);
        fillRegisterForm(register, "新用户", phone);
        ((EditText) register.findViewById(R.id.code_editext)).setText(
                codeFor(register, R.id.tele_edittext, R.id.get_code_textview, phone));
        register.findViewById(R.id.register_btn).performClick();
        // Here the code is right, so the refusal comes from the phone that was already registered
        // during set-up.
        Steps.until(() -> ShadowToast.showedToast("用户已经注册"));
        assertFalse(register.isFinishing());
        assertEquals("", UserInfoManager.getLoginToken());
    }

    /** Types the phone, ticks the agreement and asks for a code; gives the code the stand-in sent. */
    private static String codeFor(Activity screen, int phoneField, int getCode, String phone) throws Exception {
        StandInServer server = AppStart.server();
        // Remembers the previous code for this phone, so the wait ends on a newly sent code rather
        // than one left over from registered() or an earlier request.
        String before = server.lastCode(phone);
        ((EditText) screen.findViewById(phoneField)).setText(phone);
        // The two screens tick their agreement through different views.
        screen.findViewById(screen instanceof LoginActivity ? R.id.user_agreement_rl : R.id.imageview_register_select).performClick();
        screen.findViewById(getCode).performClick();
        Steps.until(() -> server.lastCode(phone) != null && !server.lastCode(phone).equals(before));
        return server.lastCode(phone);
    }

    private static void logIn(LoginActivity login, String phone, String code) {
        ((EditText) login.findViewById(R.id.telephone_edittext)).setText(phone);
        ((EditText) login.findViewById(R.id.code_edittext)).setText(code);
        login.findViewById(R.id.login_btn).performClick();
    }

    /** Fills every field but the phone and code through the screen's own pickers. */
    private static void fillRegisterForm(RegisterActivity register, String name, String phone) {
        ((EditText) register.findViewById(R.id.username_edittext)).setText(name);
        register.findViewById(R.id.sex_select_relative).performClick();
        // The sex choice opens a PopupWindow rather than a dialog, so it is taken from the
        // application's shadow.
        View sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sex.findViewById(R.id.famale_relative).performClick();
        sex.findViewById(R.id.confirm_tv).performClick();
        register.findViewById(R.id.birth_relativelayout).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((NumberPicker) date.findViewById(R.id.year)).setValue(1980);
        date.findViewById(R.id.ok_date_textview).performClick();
        register.findViewById(R.id.osa_level_rl).performClick();
        Dialog osa = ShadowDialog.getLatestDialog();
        osa.findViewById(R.id.osa_type_2_rl).performClick();
        osa.findViewById(R.id.osa_confirm_tv).performClick();
        register.findViewById(R.id.tall_relativelayout).performClick();
        // The height and weight pickers are confirmed at their starting values; both use the same
        // OK id as the date dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_date_textview).performClick();
        register.findViewById(R.id.weight_relativelayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_date_textview).performClick();
    }
}
