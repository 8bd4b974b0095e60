/*
 * Shows the user's profile card, a notification toggle and the app version, and sends taps on its
 * rows to other screens. Every redraw goes through refreshView, which reads the token and cached
 * user info from UserInfoManager rather than any callback argument. Because of that, each login,
 * logout, user-info reply and onResume simply ends by calling it. A login listener lives from
 * onCreate to onDestroy, while onResume re-queries user info whenever a token exists. With no
 * token, onClick shows a login prompt instead of acting, so when logged out the account button
 * reaches LoginActivity only through that prompt.
 */
package com.norvilor.main.activity.personal;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.norvilor.main.R;
import com.norvilor.main.activity.personal.activity.AboutZhihangqi;
import com.norvilor.main.activity.personal.activity.CustomerServiceActivity;
import com.norvilor.main.activity.personal.activity.DeviceInfoActivity;
import com.norvilor.main.activity.personal.activity.EditPsersonalInfoActivity;
import com.norvilor.main.activity.personal.activity.FrequentlyAskedQuestionsActivity;
import com.norvilor.main.activity.personal.activity.ShopCenterActivity;
import com.norvilor.main.activity.personal.activity.TreatmentReminderActivity;
import com.norvilor.main.activity.personal.activity.UnsubscribeActivity;
import com.norvilor.main.activity.personal.login.LoginActivity;
import com.norvilor.main.controller.deviceInfo.DeviceInfoManager;
import com.norvilor.main.controller.userInfo.OnLoginListener;
import com.norvilor.main.controller.userInfo.OnUserInfoListener;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.controller.userInfo.bean.LoginBean;
import com.norvilor.main.controller.userInfo.bean.UserInfoBean;
import com.norvilor.main.dialog.CommonConfirmDialog;
import com.norvilor.main.dialog.CommonHintDialog;
import com.norvilor.main.dialog.ServiceExcetionDialog;
import com.norvilor.main.service.version.VersionInfo;
import com.norvilor.main.service.version.VersionManager;
import com.norvilor.main.utils.SettingsUtils;
import com.norvilor.main.view.CircleImageView;

/**
 * The fragment is itself the click listener for every row, so one onClick dispatches all taps by
 * view id.
 */
public class PersonalFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "PersonalFragment";

    /**
     * View references are filled once in onCreateView and reused by refreshView, onClick and
     * doExitLogin.
     */
    LinearLayout edittext_personal_info_linearlayout;
    ImageView radio_btn_imageview;
    RelativeLayout shop_center_rl;
    RelativeLayout frequent_rl;
    RelativeLayout customer_service_rl;
    RelativeLayout treat_reminder_rl;
    RelativeLayout unsubscribe_activiyt_rl;
    RelativeLayout about_rl;
    RelativeLayout device_info_rl;
    Button exit_account_btn;

    /**
     * Shown only while a logout request is in flight; both logout callbacks hide it again.
     */
    ProgressBar loading_progress_bar;

    TextView nick_name_textview;
    CircleImageView head_imageview;
    TextView user_id_tv;
    TextView user_name_tv;
    TextView sex_tv;
    TextView age_tv;
    TextView country_tv;
    /**
     * These divider lines are shown and hidden together with the sex, age and country texts they
     * separate, so the card never shows dividers around hidden fields.
     */
    View sex_view_line;
    View age_view_line;
    TextView not_login_textview;

    /**
     * Rewritten on every refreshView in both the logged-in and logged-out branches.
     */
    TextView version_code_tv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied against a parent here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_personal_layout, null);
        edittext_personal_info_linearlayout = view.findViewById(R.id.edittext_personal_info_linearlayout);
        radio_btn_imageview = view.findViewById(R.id.radio_btn_imageview);
        nick_name_textview = view.findViewById(R.id.nick_name_textview);
        sex_tv = view.findViewById(R.id.sex_tv);
        age_tv = view.findViewById(R.id.age_tv);
        country_tv = view.findViewById(R.id.country_tv);
        user_id_tv = view.findViewById(R.id.user_id_tv);
        head_imageview = view.findViewById(R.id.head_imageview);
        shop_center_rl = view.findViewById(R.id.shop_center_rl);
        frequent_rl = view.findViewById(R.id.frequent_rl);
        customer_service_rl = view.findViewById(R.id.customer_service_rl);
        treat_reminder_rl = view.findViewById(R.id.treat_reminder_rl);
        unsubscribe_activiyt_rl = view.findViewById(R.id.unsubscribe_activiyt_rl);
        about_rl = view.findViewById(R.id.about_rl);
        device_info_rl = view.findViewById(R.id.device_info_rl);
        exit_account_btn = view.findViewById(R.id.exit_account_btn);
        user_name_tv = view.findViewById(R.id.user_name_tv);
        loading_progress_bar = view.findViewById(R.id.loading_progress_bar);
        not_login_textview = view.findViewById(R.id.not_login_textview);
        sex_view_line = view.findViewById(R.id.sex_view_line);
        age_view_line = view.findViewById(R.id.age_view_line);
        version_code_tv = view.findViewById(R.id.version_code_tv);
        // Every row and the exit button share this fragment as listener; the login check in
        // onClick therefore covers all of them, including the notification toggle.
        frequent_rl.setOnClickListener(this);
        shop_center_rl.setOnClickListener(this);
        edittext_personal_info_linearlayout.setOnClickListener(this);
        radio_btn_imageview.setOnClickListener(this);
        customer_service_rl.setOnClickListener(this);
        treat_reminder_rl.setOnClickListener(this);
        unsubscribe_activiyt_rl.setOnClickListener(this);
        about_rl.setOnClickListener(this);
        device_info_rl.setOnClickListener(this);
        exit_account_btn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onCreateView, so login events reach this fragment for
        // its whole lifetime, even while its view is gone; refreshView's activity check is what
        // guards late calls.
        UserInfoManager.addLoginListener(onLoginListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserInfoManager.removeLoginListener(onLoginListener);
    }

    private OnLoginListener onLoginListener = new OnLoginListener() {
        @Override
        public void onLoginSuccess(LoginBean bean) {
            // A fresh login only yields a token, so user info is fetched with it before redrawing;
            // refreshView runs on success and on failure alike, since it reads the cached state
            // either way.
            UserInfoManager.doQueryUserInfo(bean.getData().getToken(), new OnUserInfoListener() {
                @Override
                public void onUserInfoSuccess(UserInfoBean bean) {
                    refreshView();
                }

                @Override
                public void onUserInfoFailed(String code, String message) {
                    refreshView();
                }
            });
        }

        @Override
        public void onLoginFailed(String code, String message) {
            // Failed login and logout both just redraw, which falls back to the logged-out card
            // when no token or user info is cached.
            refreshView();
        }

        @Override
        public void onLoginOut() {
            refreshView();
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, including coming back from the settings screen opened
        // by the toggle, which is how the toggle icon catches up with a changed permission.
        if (!TextUtils.isEmpty(UserInfoManager.getLoginToken())) {
            UserInfoManager.doQueryUserInfo(UserInfoManager.getLoginToken(), new OnUserInfoListener() {
                @Override
                public void onUserInfoSuccess(UserInfoBean bean) {
                    refreshView();
                }

                @Override
                public void onUserInfoFailed(String code, String message) {
                    refreshView();
                }
            });
        } else {
            // Without a token there is nothing to query, so the logged-out card is drawn at once.
            refreshView();
        }
    }

    private void refreshView() {
        // A reply that lands after the page has left its activity has nothing to draw on.
        if (getActivity() == null) {
            return;
        }
        // Both a token and cached user info are needed; a token whose info query failed still
        // draws the logged-out card.
        if (!TextUtils.isEmpty(UserInfoManager.getLoginToken()) && UserInfoManager.getUserInfo() != null) {
            UserInfoBean infoBean = UserInfoManager.getUserInfo();
            user_id_tv.setText("ID:" + infoBean.getData().getUuid());
            Integer res = R.mipmap.head_icon;
            // An empty head picture URL falls back to the bundled head icon, so a previous user's
            // picture is never left on screen.
            if (TextUtils.isEmpty(infoBean.getData().getHeadpic())) {
                Glide.with(getActivity()).load(res).into(head_imageview);
            }else {
                Glide.with(getActivity()).load(infoBean.getData().getHeadpic()).into(head_imageview);
            }
            nick_name_textview.setText(infoBean.getData().getNickname());

            sex_tv.setVisibility(View.VISIBLE);
            age_tv.setVisibility(View.VISIBLE);
            country_tv.setVisibility(View.VISIBLE);
            sex_view_line.setVisibility(View.VISIBLE);
            age_view_line.setVisibility(View.VISIBLE);
            not_login_textview.setVisibility(View.GONE);

            // Only 0 maps to the first label; any other value, including unexpected ones, shows
            // the second.
            if (infoBean.getData().getSex() == 0) {
                sex_tv.setText("男");
            }else {
                sex_tv.setText("女");
            }
            // The age number is shown with a unit suffix appended, e.g. 30 becomes "30岁".
            age_tv.setText(infoBean.getData().getAge() + "岁");
            country_tv.setText(infoBean.getData().getCountry());

            // The same button doubles as logout when logged in and login/register when not; its
            // tap handling is the same either way, gated by the token check in onClick.
            exit_account_btn.setText("退出登录");
        } else {
            Integer res = R.mipmap.head_icon;
            Glide.with(getActivity()).load(res).into(head_imageview);
            user_id_tv.setText("未登录, ID为空~");
            nick_name_textview.setText("未登录");

            sex_tv.setVisibility(View.GONE);
            age_tv.setVisibility(View.GONE);
            country_tv.setVisibility(View.GONE);
            sex_view_line.setVisibility(View.GONE);
            age_view_line.setVisibility(View.GONE);
            not_login_textview.setVisibility(View.VISIBLE);

            exit_account_btn.setText("登录/注册");
        }
        version_code_tv.setText("APP版本号：V" + SettingsUtils.getAppVersion(getActivity()));
        // Every redraw also refreshes the version cache and re-reads the notification state.
        updateVersionCacheInBackground();
        refreshNofifyView();
    }

    private void refreshNofifyView() {
        // The saved status is inverted relative to the check: 0 is stored when notifications are
        // enabled and 1 when they are not.
        if (areNotificationsEnabled(getActivity())) {
            radio_btn_imageview.setImageResource(R.mipmap.radio_btn_open_icon);
            SettingsUtils.saveNotifyStatus(getActivity(), 0);
        }else {
            radio_btn_imageview.setImageResource(R.mipmap.radio_btn_close_icon);
            SettingsUtils.saveNotifyStatus(getActivity(), 1);
        }
    }

    private boolean areNotificationsEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing service counts as disabled; otherwise only an importance of IMPORTANCE_NONE,
        // meaning notifications are blocked for this app, counts as off.
        return manager != null && manager.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    @Override
    public void onClick(View v) {
        // Any tap without a token, on any row, stops here with the login prompt.
        if (TextUtils.isEmpty(UserInfoManager.getLoginToken())) {
            showLoginDialog();
            return;
        }
        switch (v.getId()) {
            case R.id.shop_center_rl:
                startActivity(new Intent(getActivity(), ShopCenterActivity.class));
                break;
            case R.id.frequent_rl:
                startActivity(new Intent(getActivity(), FrequentlyAskedQuestionsActivity.class));
                break;
            case R.id.edittext_personal_info_linearlayout:
                // Only this row has the fast-click guard, so a quick double tap cannot open two
                // edit screens or log twice.
                if (SettingsUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), EditPsersonalInfoActivity.class));
                // The log upload follows the screen start and passes an empty second argument; the
                // same pattern recurs for the other logged rows.
                DeviceInfoManager.uploadUserLog(UserInfoManager.getLoginToken(), "", 14);
                break;
            case R.id.radio_btn_imageview:
                SettingsUtils.goToAppSettings(getActivity());
                // The log code depends on whether notifications are enabled when checked here,
                // right after asking for the settings screen; the icon itself is only updated
                // later, by onResume.
                if (!areNotificationsEnabled(getActivity())) {
                    DeviceInfoManager.uploadUserLog(UserInfoManager.getLoginToken(), "", 16);
                } else {
                    DeviceInfoManager.uploadUserLog(UserInfoManager.getLoginToken(), "", 17);
                }
                break;
            case R.id.customer_service_rl:
                startActivity(new Intent(getActivity(), CustomerServiceActivity.class));
                break;
            case R.id.treat_reminder_rl:
                startActivity(new Intent(getActivity(), TreatmentReminderActivity.class));
                break;
            case R.id.unsubscribe_activiyt_rl:
                // A token without cached user info shows the logged-out page, so login is asked
                // for here too.
                if (UserInfoManager.getUserInfo() == null) {
                    showLoginDialog();
                    return;
                }
                Intent intent = new Intent(getActivity(), UnsubscribeActivity.class);
                // Phone, token and nickname are read from the cache checked just above and handed
                // over as extras, so the next screen does not need to query them again.
                intent.putExtra("unsubcribe", UserInfoManager.getUserInfo().getData().getPhone());
                intent.putExtra("token", UserInfoManager.getLoginToken());
                intent.putExtra("username", UserInfoManager.getUserInfo().getData().getNickname());
                startActivity(intent);
                DeviceInfoManager.uploadUserLog(UserInfoManager.getLoginToken(), "", 21);
                break;
            case R.id.about_rl:
                startActivity(new Intent(getActivity(), AboutZhihangqi.class));
                break;
            case R.id.device_info_rl:
                startActivity(new Intent(getActivity(), DeviceInfoActivity.class));
                DeviceInfoManager.uploadUserLog(UserInfoManager.getLoginToken(), "", 18);
                break;
            case R.id.exit_account_btn:
                // The log below is uploaded when the dialog is shown, not when logout is
                // confirmed, so it is sent even if the user cancels.
                CommonConfirmDialog exitLoginDialog = new CommonConfirmDialog(getActivity());
                exitLoginDialog.setDialogText("确认退出", "确认要退出该账号吗？");
                exitLoginDialog.setOnClickListener(new CommonConfirmDialog.OnClickListener() {
                    @Override
                    public void SureBtn() {
                        // Logout is started before the dialog is dismissed; its result arrives
                        // later through the callbacks in doExitLogin.
                        doExitLogin();
                        exitLoginDialog.dismiss();
                    }

                    @Override
                    public void CancleBtn() {
                        exitLoginDialog.dismiss();
                    }
                });
                exitLoginDialog.show();
                DeviceInfoManager.uploadUserLog(UserInfoManager.getLoginToken(), "", 23);
                break;
            default:
                break;
        }
    }

    public void doExitLogin() {
        // The progress bar is hidden in both callbacks before the activity check, so it does not
        // stay visible even when the page has left its activity.
        loading_progress_bar.setVisibility(View.VISIBLE);
        UserInfoManager.doLoginOut(new OnLoginListener() {
            @Override
            public void onLoginOut() {
                loading_progress_bar.setVisibility(View.GONE);
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "退出登录成功～", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoginFailed(String code, String message) {
                loading_progress_bar.setVisibility(View.GONE);
                if (getActivity() == null) {
                    return;
                }
                // A failed logout shows the shared service error dialog and leaves the token as
                // UserInfoManager holds it.
                ServiceExcetionDialog.showServiceException(getActivity());
            }
        });
    }

    /**
     * Each call builds a new dialog; confirming dismisses it and opens LoginActivity, and a later
     * successful login reaches this page through the registered login listener.
     */
    public void showLoginDialog() {
        CommonHintDialog notLoginDialog = new CommonHintDialog(getActivity(),
                "您还没有登录，暂不能使用该功能，", "请先登录~"
        );
        notLoginDialog.setOnSelectClickListener(new CommonHintDialog.OnSelectListener() {
            @Override
            public void Confirm() {
                notLoginDialog.dismiss();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
        notLoginDialog.show();
    }

    private void updateVersionCacheInBackground() {
        String token = UserInfoManager.getLoginToken();
        // The version query needs a token, so a logged-out redraw leaves the cached version info
        // as it was.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        VersionManager.getVersionInfo(token, new VersionManager.OnVersionInfoListener() {
            @Override
            public void onVersionInfoSuccess(VersionInfo bean) {
                // A reply without data is ignored rather than overwriting the cached values with
                // nulls.
                if (bean == null || bean.getData() == null) {
                    return;
                }
                SettingsUtils.updateVersionInfo(bean.getData().getFbVersion(), bean.getData().getAllVersion());
            }

            // Failures are ignored, so the previously cached version info stays in place.
            @Override
            public void onVersionInfoFailed(String code, String message) {

            }
        });
    }
}
