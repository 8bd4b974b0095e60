/*
 * Profile editing screen. It fills its rows and a set of pending string fields from the cached
 * user info, or from a query when there is no cache but a token exists. Pickers, the name screen,
 * the sex popup, the country sheet and the image sources each update one field and its row.
 * onClick is the one click handler for both the page rows and the popup's views, so popup choices
 * and page edits share the same fields. A picked head picture is copied to a cache file and
 * uploaded, and its address comes back as an EventBus event that sets headpic before save.
 * saveUserInfo sends every non-empty field as JSON, and onDestroy undoes the EventBus registration
 * and any pending handler posts made along the way.
 */
package com.norvilor.main.activity.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvilor.main.R;
import com.norvilor.main.activity.personal.adapter.ChooseCountryAdapter;
import com.norvilor.main.activity.personal.bean.CountryAndAreaBean;
import com.norvilor.main.activity.personal.bean.EditInfoBean;
import com.norvilor.main.activity.personal.dialog.OSAPickerDialog;
import com.norvilor.main.activity.personal.dialog.SaveSuccessedDialog;
import com.norvilor.main.activity.personal.http.HttpPost;
import com.norvilor.main.activity.personal.numberpicker.TallPickerCustom;
import com.norvilor.main.activity.personal.numberpicker.TimePickerCustom;
import com.norvilor.main.activity.personal.numberpicker.WeightPickerDialog;
import com.norvilor.main.controller.userInfo.OnUserInfoListener;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.controller.userInfo.bean.OSAType;
import com.norvilor.main.controller.userInfo.bean.UserInfoBean;
import com.norvilor.main.controller.userInfo.event.UserInfoUpdateEvent;
import com.norvilor.main.dialog.CommonHintDialog;
import com.norvilor.main.dialog.ServiceExcetionDialog;
import com.norvilor.main.network.NetWorkExcetionDialog;
import com.norvilor.main.network.NetWorkUtil;
import com.norvilor.main.utils.PreferencesUtils;
import com.norvilor.main.utils.StatusBarUtil;
import com.norvilor.main.utils.StringUtils;
import com.norvilor.main.utils.Urls;
import com.norvilor.main.utils.UtilHelper;
import com.norvilor.main.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 编辑个人信息页面
 * Shows the cached profile and lets each row be changed with the same pickers as registration
 * (name through EditNameActivity, sex popup, birth date, height, weight, OSA, country list, head
 * picture). Save posts the changed profile; on success the home page is told through
 * UserInfoUpdateEvent. Birth date, height, weight and BMI are shown as saved and sent when known.
 */
public class EditPsersonalInfoActivity extends Activity implements View.OnClickListener {
    /**
     * Log tag used by every Log.e call in this screen.
     */
    public static final String TAG = "EditPsersonalInfoActivity";
    /**
     * Request codes for startActivityForResult; onActivityResult tells the name screen, camera,
     * gallery and file picker apart by them, and gallery and file share one branch.
     */
    private static final int USER_NAME_CODE = 3;
    private static final int TAKE_PHOTO_CODE = 1;
    private static final int CHOOSE_PHOTO_CODE = 2;
    private static final int CHOOSE_FILE_CODE = 4;

    /**
     * Row containers that take clicks; the TextViews below show the current value of each row.
     */
    RelativeLayout back_relativelayout, choose_imageview_rl, user_name_rl, sex_rl, birthday_rl,
            high_rl, weight_rl, osa_level_rl, choose_area_rl;
    ImageView imageview_back;
    CircleImageView head_imageview;
    TextView user_name_tv, sex_edit_tv, birthday_tv, age_tv, tall_text_tv, weight_tv, bmi_textview,
            osa_level_tv, country_tv, telephone_tv;
    Button save_user_info_btn;
    ProgressBar edit_personal_info_progressbar;

    PopupWindow popupWindow;
    ImageView male_iv, female_iv;
    /** Pending choice inside the sex popup, 0 male and 1 female; committed on confirm. */
    int sex = 0;

    // The values that are sent on save; empty means not known/not picked.
    String nickname = "";
    /**
     * Committed sex as "0" or "1"; it changes only when the profile loads or confirm is pressed,
     * so cancelling the popup leaves the sent value as it was.
     */
    String sex_index = "";
    String bornDay = "";
    /**
     * Each string is sent under its own JSON key by saveUserInfo only when it is non-empty.
     */
    String age = "";
    String height = "";
    String weight = "";
    String bmi = "";
    /**
     * OSA index as returned by OSAType.getTypeIndex; the default -1 keeps the "osa" key out of the
     * save request.
     */
    int osa = -1;
    String country = "";
    /**
     * Either the server's head picture value or the address stored after an upload; sent on save
     * as it stands.
     */
    String headpic = "";

    /**
     * Read once in onCreate and sent as a Bearer header on the country, save and upload requests;
     * an empty string means no user info query is made.
     */
    String token;
    /**
     * Filled by the first successful country request and reused by later openings of the country
     * sheet.
     */
    List<CountryAndAreaBean.Data> countryList = new ArrayList<>();
    /**
     * Main-looper handler used only for the delayed close after a save, so onDestroy can cancel
     * that close.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * initView must run before showUserInfo, since showUserInfo writes to the row views and calls
     * showSexInPop, which needs the popup's marks that initPopWindow finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.page_bg_normal_color));
        setContentView(R.layout.edit_personal_info_activity_layout);
        // An empty default lets the TextUtils.isEmpty check below skip the query when no one is
        // logged in; then every field keeps its empty default.
        token = PreferencesUtils.getString("token", "");
        initView();
        // Registered so that onEditInfoEvent receives the upload result; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // A cached profile is shown at once without a network call.
        if (UserInfoManager.getUserInfo() != null) {
            showUserInfo(UserInfoManager.getUserInfo());
        } else if (!TextUtils.isEmpty(token)) {
            // The bar is hidden again on both query outcomes.
            edit_personal_info_progressbar.setVisibility(View.VISIBLE);
            UserInfoManager.doQueryUserInfo(token, new OnUserInfoListener() {
                @Override
                public void onUserInfoSuccess(UserInfoBean bean) {
                    edit_personal_info_progressbar.setVisibility(View.GONE);
                    showUserInfo(bean);
                }

                @Override
                public void onUserInfoFailed(String code, String errorStr) {
                    // A failed query leaves the rows empty and only shows the server's error text.
                    edit_personal_info_progressbar.setVisibility(View.GONE);
                    Toast.makeText(EditPsersonalInfoActivity.this, errorStr, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Removing all handler callbacks here cancels a pending close from showSaveSuccessed, so
     * finish is not called on a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Binds the views and points every row's click at onClick.
     */
    public void initView() {
        back_relativelayout = findViewById(R.id.back_relativelayout);
        imageview_back = findViewById(R.id.imageview_back);
        choose_imageview_rl = findViewById(R.id.choose_imageview_rl);
        head_imageview = findViewById(R.id.head_imageview);
        user_name_rl = findViewById(R.id.user_name_rl);
        user_name_tv = findViewById(R.id.user_name_tv);
        sex_rl = findViewById(R.id.sex_rl);
        sex_edit_tv = findViewById(R.id.sex_edit_tv);
        birthday_rl = findViewById(R.id.birthday_rl);
        birthday_tv = findViewById(R.id.birthday_tv);
        age_tv = findViewById(R.id.age_tv);
        high_rl = findViewById(R.id.high_rl);
        tall_text_tv = findViewById(R.id.tall_text_tv);
        weight_rl = findViewById(R.id.weight_rl);
        weight_tv = findViewById(R.id.weight_tv);
        bmi_textview = findViewById(R.id.bmi_textview);
        osa_level_rl = findViewById(R.id.osa_level_rl);
        osa_level_tv = findViewById(R.id.osa_level_tv);
        choose_area_rl = findViewById(R.id.choose_area_rl);
        country_tv = findViewById(R.id.country_tv);
        telephone_tv = findViewById(R.id.telephone_tv);
        save_user_info_btn = findViewById(R.id.save_user_info_btn);
        edit_personal_info_progressbar = findViewById(R.id.edit_personal_info_progressbar);
        // Kept hidden until a query or save is running.
        edit_personal_info_progressbar.setVisibility(View.GONE);

        back_relativelayout.setOnClickListener(this);
        imageview_back.setOnClickListener(this);
        choose_imageview_rl.setOnClickListener(this);
        user_name_rl.setOnClickListener(this);
        sex_rl.setOnClickListener(this);
        birthday_rl.setOnClickListener(this);
        high_rl.setOnClickListener(this);
        weight_rl.setOnClickListener(this);
        osa_level_rl.setOnClickListener(this);
        choose_area_rl.setOnClickListener(this);
        save_user_info_btn.setOnClickListener(this);

        // Builds the sex popup now so male_iv and female_iv exist before any showSexInPop call.
        initPopWindow();
    }

    /**
     * Copies each server value into both its field and its row; null strings become "" so putIfSet
     * later leaves them out of the save request.
     */
    private void showUserInfo(UserInfoBean infoBean) {
        // A missing reply or data block leaves the screen as it is.
        if (infoBean == null || infoBean.getData() == null) {
            return;
        }
        // With no picture the bundled head icon is shown instead.
        headpic = infoBean.getData().getHeadpic() == null ? "" : infoBean.getData().getHeadpic();
        if (TextUtils.isEmpty(headpic)) {
            Glide.with(this).load(R.mipmap.head_icon).into(head_imageview);
        } else {
            Glide.with(this).load(headpic).into(head_imageview);
        }
        nickname = infoBean.getData().getNickname() == null ? "" : infoBean.getData().getNickname();
        user_name_tv.setText(nickname);

        // Any non-zero server value is shown and kept as female (1).
        sex = infoBean.getData().getSex() == 0 ? 0 : 1;
        sex_index = sex + "";
        sex_edit_tv.setText(sex == 0 ? "男" : "女");
        // Moves the popup's marks to the loaded sex, so opening the popup shows the current
        // choice.
        showSexInPop();

        // The age is shown in its string form, so "age" is sent on save whatever the server
        // returned.
        age = infoBean.getData().getAge() + "";
        age_tv.setText(age);

        bornDay = infoBean.getData().getBornDay() == null ? "" : infoBean.getData().getBornDay();
        birthday_tv.setText(bornDay);
        height = infoBean.getData().getHeight() == null ? "" : infoBean.getData().getHeight();
        tall_text_tv.setText(height);
        weight = infoBean.getData().getWeight() == null ? "" : infoBean.getData().getWeight();
        weight_tv.setText(weight);
        bmi = infoBean.getData().getBmi() == null ? "" : infoBean.getData().getBmi();
        bmi_textview.setText(bmi);
        // When both height and weight are known, the BMI text and field are recomputed from them
        // and replace the server's value.
        showBmi();

        // Shown as the label OSAType.getType gives for the stored index.
        osa = infoBean.getData().getOsa();
        osa_level_tv.setText(OSAType.getType(osa));

        country = infoBean.getData().getCountry() == null ? "" : infoBean.getData().getCountry();
        country_tv.setText(country);

        // The phone number is shown only; no field holds it and save never sends it.
        telephone_tv.setText(infoBean.getData().getPhone());
    }

    /**
     * Handles clicks from the page rows and from the sex popup's views, since initPopWindow also
     * registers this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_relativelayout:
            case R.id.imageview_back:
                finish();
                break;
            case R.id.choose_imageview_rl:
                showChooseImageDialog();
                break;
            case R.id.user_name_rl:
                // The current name goes to EditNameActivity, and its reply comes back in
                // onActivityResult under USER_NAME_CODE.
                Intent intent = new Intent(this, EditNameActivity.class);
                intent.putExtra("user_name", user_name_tv.getText().toString());
                startActivityForResult(intent, USER_NAME_CODE);
                break;
            case R.id.sex_rl:
                // The screen is dimmed to half opacity while the popup shows; the popup's dismiss
                // listener brings it back to 1.0.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                // Shown on this screen's window: the popup's own content view has no window yet.
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            // Cancel and a tap on the popup's background close it without copying sex into
            // sex_index.
            case R.id.cancle_tv:
            case R.id.relative_pop:
                popupWindow.dismiss();
                break;
            // Confirm commits the pending choice, e.g. tapping female then confirm sets sex_index
            // to "1" and the row to 女.
            case R.id.confirm_tv:
                sex_index = sex + "";
                sex_edit_tv.setText(sex == 0 ? "男" : "女");
                popupWindow.dismiss();
                break;
            // Tapping the row or the mark of a sex only moves the pending choice and the visible
            // marks; nothing is committed yet.
            case R.id.male_relative:
            case R.id.male_iv:
                sex = 0;
                showSexInPop();
                break;
            case R.id.famale_relative:
            case R.id.female_iv:
                sex = 1;
                showSexInPop();
                break;
            case R.id.birthday_rl:
                // The picker returns a 1-based month, as the month - 1 passed to Calendar below
                // shows.
                TimePickerCustom timePickerCustom = new TimePickerCustom(this, "请选择出生年月日",
                        new TimePickerCustom.TimePickerCustomCallback() {
                            @Override
                            public void setDate(int year, int month, int day) {
                                // Zero-padded to yyyy-MM-dd, e.g. year 1990, month 3 and day 7
                                // give "1990-03-07".
                                bornDay = year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day);
                                birthday_tv.setText(bornDay);
                                Calendar birthDate = Calendar.getInstance();
                                // Calendar months count from 0, so March is passed as 2; the
                                // computed age replaces the one shown and sent.
                                birthDate.set(year, month - 1, day);
                                age = UtilHelper.calculateAge(birthDate) + "";
                                age_tv.setText(age);
                            }
                        });
                timePickerCustom.show();
                break;
            case R.id.high_rl:
                // A new height updates the field and then the BMI, which needs both height and
                // weight.
                TallPickerCustom tallPickerCustom = new TallPickerCustom(this, "请选择身高", new TallPickerCustom.TallPickerCustomCallback() {
                    @Override
                    public void setTall(int tall) {
                        // The picker gives whole centimetres, so height is an integer string such
                        // as "170", which showBmi parses with Integer.parseInt.
                        height = tall + "";
                        tall_text_tv.setText(height);
                        showBmi();
                    }
                });
                tallPickerCustom.show();
                break;
            case R.id.weight_rl:
                // The weight is the sum of the two picker parts, e.g. 60 and 0.5f become "60.5",
                // which showBmi parses with Float.parseFloat.
                WeightPickerDialog weightPickerDialog = new WeightPickerDialog(this, "请选择体重", new WeightPickerDialog.WeightPickerCallback() {
                    @Override
                    public void setDate(int integerPart, float fractionalPart) {
                        weight = (integerPart + fractionalPart) + "";
                        weight_tv.setText(weight);
                        showBmi();
                    }
                });
                weightPickerDialog.show();
                break;
            case R.id.osa_level_rl:
                // The chosen label is turned back into an index for saving.
                OSAPickerDialog osaPickerDialog = new OSAPickerDialog(this, new OSAPickerDialog.OSAPickerCallback() {
                    @Override
                    public void setOSAType(String osaType) {
                        // An empty label leaves both the row and osa unchanged.
                        if (!TextUtils.isEmpty(osaType)) {
                            osa_level_tv.setText(osaType);
                            osa = OSAType.getTypeIndex(osaType);
                        }
                    }
                });
                // The dialog is preset to the index of the label shown now, so it opens on the
                // current choice.
                osaPickerDialog.updateOSAView(this, OSAType.getTypeIndex(osa_level_tv.getText().toString()));
                osaPickerDialog.show();
                break;
            case R.id.choose_area_rl:
                showChooseCountryDialog();
                break;
            case R.id.save_user_info_btn:
                saveUserInfo();
                break;
        }
    }

    /**
     * Applies the name from EditNameActivity or turns a camera, gallery or file result into an
     * uploaded head picture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without an Intent changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            // An empty returned name keeps the current one.
            case USER_NAME_CODE:
                String newName = data.getStringExtra("user_name");
                if (!TextUtils.isEmpty(newName)) {
                    nickname = newName;
                    user_name_tv.setText(nickname);
                }
                break;
            case TAKE_PHOTO_CODE:
                // Without EXTRA_OUTPUT the camera hands back a small bitmap in "data".
                Bundle extras = data.getExtras();
                Object photo = extras == null ? null : extras.get("data");
                if (photo instanceof Bitmap) {
                    // The thumbnail is written as JPEG at quality 90 into a new cache file, and
                    // only a finished write is uploaded.
                    File file = newHeadFile();
                    try (OutputStream out = new FileOutputStream(file)) {
                        ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
                        uploadHeadPic(file);
                    } catch (IOException e) {
                        Log.e(TAG, "保存拍照图片失败：" + e.getMessage());
                        Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Gallery and file picker both return a content Uri, whose bytes are copied into a
            // cache file before uploading.
            case CHOOSE_PHOTO_CODE:
            case CHOOSE_FILE_CODE:
                Uri uri = data.getData();
                if (uri != null) {
                    File file = newHeadFile();
                    try (InputStream in = getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(file)) {
                        // Copies in 8192-byte chunks until read returns -1 at the end of the
                        // stream; an exception skips the upload and shows a toast.
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                        uploadHeadPic(file);
                    } catch (Exception e) {
                        Log.e(TAG, "读取相册图片失败：" + e.getMessage());
                        Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * The current time in milliseconds in the name gives each picture its own cache file.
     */
    private File newHeadFile() {
        return new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Shows the picked picture at once and uploads it; the uploaded address arrives through
     * EditInfoBean and is sent with the next save.
     */
    private void uploadHeadPic(File file) {
        // The local file is shown at once; the server's address replaces it when onEditInfoEvent
        // runs.
        Glide.with(this).load(file).into(head_imageview);
        Toast.makeText(this, "头像上传中～", Toast.LENGTH_SHORT).show();
        // The upload result does not come back here; it arrives as an EditInfoBean event.
        HttpPost.uploadPic(this, token, file);
    }

    /** HttpPost posts this from its OkHttp thread after storing the address under "headimg". */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditInfoEvent(EditInfoBean bean) {
        // The event's bean is not read; the address is taken from preferences.
        String url = PreferencesUtils.getString("headimg", "");
        Log.e(TAG, "头像上传成功：" + url);
        // An empty stored address leaves the local preview and headpic as they are.
        if (!TextUtils.isEmpty(url)) {
            headpic = url;
            // Urls.getImgUrl turns the stored value into a loadable image address, while headpic
            // keeps the stored form for saving.
            Glide.with(this).load(Urls.getImgUrl(url)).into(head_imageview);
            Toast.makeText(this, "头像上传成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bottom sheet offering camera, gallery or file picker; each choice closes the sheet before
     * starting the picker.
     */
    private void showChooseImageDialog() {
        BottomSheetDialog chooseDialog = new BottomSheetDialog(this, R.style.Theme_Transparent);
        chooseDialog.setContentView(R.layout.choose_imageview_dialog_layout);
        chooseDialog.setCancelable(true);
        View take_photo_rl = chooseDialog.findViewById(R.id.take_photo_rl);
        View choose_photo_from_ablum = chooseDialog.findViewById(R.id.choose_photo_from_ablum);
        View choose_file_ablum_rl = chooseDialog.findViewById(R.id.choose_file_ablum_rl);
        View cancle_rl = chooseDialog.findViewById(R.id.cancle_rl);
        View dialog_bg_view = chooseDialog.findViewById(R.id.dialog_bg_view);
        // Without EXTRA_OUTPUT the camera result carries only a small bitmap, which
        // onActivityResult reads.
        take_photo_rl.setOnClickListener(v -> {
            chooseDialog.dismiss();
            startPicker(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO_CODE);
        });
        choose_photo_from_ablum.setOnClickListener(v -> {
            chooseDialog.dismiss();
            // Opens the media store's image list; the result is a content Uri.
            startPicker(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CHOOSE_PHOTO_CODE);
        });
        choose_file_ablum_rl.setOnClickListener(v -> {
            chooseDialog.dismiss();
            // Any app that offers image content can answer, and the result is again a content Uri.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startPicker(intent, CHOOSE_FILE_CODE);
        });
        cancle_rl.setOnClickListener(v -> chooseDialog.dismiss());
        dialog_bg_view.setOnClickListener(v -> chooseDialog.dismiss());
        chooseDialog.show();
    }

    /**
     * Starts the picker and turns a failure to start it into a log line and a toast instead of a
     * crash.
     */
    private void startPicker(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // This toast is also shown when no app on the device can handle the intent.
            Log.e(TAG, "无法打开图片选择：" + e.getMessage());
            Toast.makeText(this, "无法打开相机或相册", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Country sheet with a search box; the list is loaded on the first opening and filtered as the
     * user types.
     */
    private void showChooseCountryDialog() {
        BottomSheetDialog countryDialog = new BottomSheetDialog(this, R.style.Theme_Transparent);
        countryDialog.setContentView(R.layout.choose_area_dialog_layout);
        countryDialog.setCancelable(true);
        ImageView choose_dialog_iv = countryDialog.findViewById(R.id.choose_dialog_iv);
        EditText input_edittext = countryDialog.findViewById(R.id.input_edittext);
        RecyclerView show_country_recyclerview = countryDialog.findViewById(R.id.show_country_recyclerview);

        // The adapter is empty until setData runs, either at once from the kept list or after the
        // request returns.
        ChooseCountryAdapter adapter = new ChooseCountryAdapter();
        show_country_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        show_country_recyclerview.setAdapter(adapter);
        // A tap sets both the country field and its row, then closes the sheet.
        adapter.setOnItemClickListener(new ChooseCountryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CountryAndAreaBean.Data data) {
                country = data.getCountry();
                country_tv.setText(country);
                countryDialog.dismiss();
            }
        });
        // Only afterTextChanged acts; every edit re-filters the whole kept list.
        input_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.setData(filterCountry(s.toString()));
            }
        });
        choose_dialog_iv.setOnClickListener(v -> countryDialog.dismiss());
        countryDialog.show();

        // The kept list is reused, and the current search text is applied straight away.
        if (!countryList.isEmpty()) {
            adapter.setData(filterCountry(input_edittext.getText().toString()));
        } else {
            // When the list arrives, the search text typed meanwhile is read again, so early
            // typing is not lost.
            getCountryList(() -> adapter.setData(filterCountry(input_edittext.getText().toString())));
        }
    }

    /**
     * A blank key gives back countryList itself rather than a copy; otherwise entries whose name
     * or code contains the trimmed key match.
     */
    private List<CountryAndAreaBean.Data> filterCountry(String key) {
        String keyWord = key.trim();
        // Whitespace only counts as blank, e.g. "  " shows every entry.
        if (TextUtils.isEmpty(keyWord)) {
            return countryList;
        }
        List<CountryAndAreaBean.Data> filtered = new ArrayList<>();
        for (CountryAndAreaBean.Data data : countryList) {
            // The match is a case-sensitive substring test on either field, e.g. key " 86 " trims
            // to "86" and matches an entry whose code contains "86"; null fields never match.
            if ((data.getCountry() != null && data.getCountry().contains(keyWord))
                    || (data.getCode() != null && data.getCode().contains(keyWord))) {
                filtered.add(data);
            }
        }
        return filtered;
    }

    /**
     * 获取国家和地区列表; onLoaded runs on the main thread after the list has been filled.
     */
    private void getCountryList(Runnable onLoaded) {
        // The reply is parsed on OkHttp's thread, and countryList is only changed on the main
        // thread.
        OkHttpClient client = new OkHttpClient();
        // The User-Agent string carries the device token and phone model; the token goes in a
        // Bearer header.
        Request request = new Request.Builder()
                .url(Urls.getCountryAndArea)
                .header("User-Agent", "UUID/" + StringUtils.getDeviceToken(this) + " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/" + StringUtils.getPhoneModel() + " DeviceToken/" + StringUtils.getDeviceToken(this) + " lat/ lng/")
                .header("Authorization", "Bearer " + token)
                .build();
        // Enqueued, so the sheet is already showing while the request runs.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "获取国家和地区列表失败：" + e.getMessage());
                runOnUiThread(() -> ServiceExcetionDialog.showServiceException(EditPsersonalInfoActivity.this));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body as text before parsing.
                String result = response.body().string();
                Log.e(TAG, "获取国家和地区列表返回的数据>：" + result);
                try {
                    // The reply is {code, data:[{country, code}]}; the entries are CountryAndAreaBean.Data.
                    JSONObject resultJson = JSONObject.parseObject(result);
                    String data = resultJson.getString("data");
                    List<CountryAndAreaBean.Data> list = TextUtils.isEmpty(data) ? null
                            : new Gson().fromJson(data, new TypeToken<List<CountryAndAreaBean.Data>>() {
                            }.getType());
                    // The list is applied only with code "200" and a non-empty data array; any
                    // other reply shows a toast.
                    if ("200".equals(resultJson.getString("code")) && list != null) {
                        // The clear and refill run on the main thread, the same thread that
                        // filters and shows the list, and onLoaded runs only after the refill.
                        runOnUiThread(() -> {
                            countryList.clear();
                            countryList.addAll(list);
                            onLoaded.run();
                        });
                    } else {
                        // A parse error goes to the catch below and is only logged, so the sheet
                        // stays empty with no message.
                        runOnUiThread(() -> Toast.makeText(EditPsersonalInfoActivity.this, "获取国家和地区列表失败", Toast.LENGTH_SHORT).show());
                    }
                } catch (Exception e) {
                    // Malformed JSON ends here without a toast or dialog.
                    Log.e(TAG, "解析国家和地区列表失败：" + e.getMessage());
                }
            }
        });
    }

    /**
     * Recomputes BMI as weight in kilograms over the square of height in metres.
     */
    private void showBmi() {
        // With either value unknown the BMI field and text are left as they are.
        if (TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
            return;
        }
        // Centimetres become metres, e.g. "170" gives 1.7.
        float heightM = Integer.parseInt(height) / 100f;
        float bmiValue = Float.parseFloat(weight) / (heightM * heightM);
        // One decimal place, e.g. 60.5 / (1.7 × 1.7) = 20.93… gives "20.9".
        bmi = String.format("%.1f", bmiValue);
        bmi_textview.setText(bmi);
    }

    /**
     * 保存个人信息
     */
    private void saveUserInfo() {
        // With no network a dialog is shown and no request is made.
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            NetWorkExcetionDialog netWorkExcetionDialog = new NetWorkExcetionDialog(this, "网络异常，请检查手机网络");
            netWorkExcetionDialog.setOnSelectClickListener(new CommonHintDialog.OnSelectListener() {
                @Override
                public void Confirm() {
                    netWorkExcetionDialog.dismiss();
                }
            });
            netWorkExcetionDialog.show();
            return;
        }

        // Only non-empty fields are sent, so a value the user never set is left out rather than
        // sent as "".
        JSONObject jsonObject = new JSONObject();
        putIfSet(jsonObject, "nickname", nickname);
        putIfSet(jsonObject, "sex", sex_index);
        putIfSet(jsonObject, "bornDay", bornDay);
        putIfSet(jsonObject, "age", age);
        putIfSet(jsonObject, "height", height);
        putIfSet(jsonObject, "weight", weight);
        putIfSet(jsonObject, "bmi", bmi);
        // osa is an int and is sent only when a real index is held.
        if (osa >= 0) {
            jsonObject.put("osa", osa);
        }
        putIfSet(jsonObject, "country", country);
        putIfSet(jsonObject, "headpic", headpic);

        // The button stays disabled until the reply or failure comes back, so one tap makes one
        // request.
        edit_personal_info_progressbar.setVisibility(View.VISIBLE);
        save_user_info_btn.setEnabled(false);
        OkHttpClient client = new OkHttpClient();
        // The body is the JSON object's text, sent as application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Only the key names are logged, not their values.
        Log.e(TAG, "修改用户信息传递的参数数据>：" + jsonObject.keySet());
        Request request = new Request.Builder()
                .url(Urls.ChangeUserInfo)
                .header("User-Agent", "UUID/" + StringUtils.getDeviceToken(this) + " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/" + StringUtils.getPhoneModel() + " DeviceToken/" + StringUtils.getDeviceToken(this) + " lat/ lng/")
                .header("Authorization", "Bearer " + token)
                .post(requestBody)
                .build();
        // Both callbacks run on OkHttp's thread, so every view change goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "修改用户信息失败：" + e.getMessage());
                // A network failure restores the button and shows the service error dialog.
                runOnUiThread(() -> {
                    edit_personal_info_progressbar.setVisibility(View.GONE);
                    save_user_info_btn.setEnabled(true);
                    ServiceExcetionDialog.showServiceException(EditPsersonalInfoActivity.this);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.e(TAG, "修改用户信息返回的数据>：" + result);
                // Stay empty when the reply is not JSON, so the save counts as failed and the
                // default message is used.
                String code = "";
                String msg = "";
                try {
                    JSONObject resultJson = JSONObject.parseObject(result);
                    code = resultJson.getString("code");
                    msg = resultJson.getString("msg");
                } catch (Exception e) {
                    Log.e(TAG, "解析修改用户信息返回失败：" + e.getMessage());
                }
                // Only code "200" counts as success; any other code or a parse failure shows the
                // error toast.
                final boolean success = "200".equals(code);
                // The server's msg is shown when present, otherwise a fixed retry message.
                final String errMsg = TextUtils.isEmpty(msg) ? "保存失败，请稍后重试" : msg;
                runOnUiThread(() -> {
                    edit_personal_info_progressbar.setVisibility(View.GONE);
                    save_user_info_btn.setEnabled(true);
                    // Success tells other screens to reload the user info, then shows the notice
                    // that closes this page.
                    if (success) {
                        // 通知首页刷新用户信息
                        EventBus.getDefault().post(new UserInfoUpdateEvent());
                        showSaveSuccessed();
                    } else {
                        Toast.makeText(EditPsersonalInfoActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Adds the pair only for a non-null, non-empty value.
     */
    private static void putIfSet(JSONObject jsonObject, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            jsonObject.put(key, value);
        }
    }

    /** Shows the saved notice for one second, then closes the page. */
    private void showSaveSuccessed() {
        // The save reply can arrive after the user has left; then nothing is shown.
        if (isFinishing()) {
            return;
        }
        SaveSuccessedDialog saveSuccessedDialog = new SaveSuccessedDialog(this);
        saveSuccessedDialog.show();
        // After 1000 ms the notice is dismissed and the screen finishes; onDestroy removes this
        // post if the screen is destroyed first.
        mainHandler.postDelayed(() -> {
            saveSuccessedDialog.dismiss();
            finish();
        }, 1000);
    }

    /**
     * 初始化性别选择PopWindow
     */
    public void initPopWindow() {
        // Inflated with no parent; the popup later hosts this view.
        View contentView = LayoutInflater.from(this).inflate(R.layout.select_sex_layout, null, false);
        // Full-screen size, so relative_pop covers the whole screen and a tap on it closes the
        // popup.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that outside touches and the back key can close the
        // popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Outside taps dismiss the popup, which also runs the listener below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Back or an outside tap closes the popup without confirm; the screen is undimmed then too.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
        });
        TextView cancle_tv = contentView.findViewById(R.id.cancle_tv);
        TextView confirm_tv = contentView.findViewById(R.id.confirm_tv);
        RelativeLayout relative_man = contentView.findViewById(R.id.male_relative);
        RelativeLayout relative_woman = contentView.findViewById(R.id.famale_relative);
        male_iv = contentView.findViewById(R.id.male_iv);
        female_iv = contentView.findViewById(R.id.female_iv);
        RelativeLayout relative_pop = contentView.findViewById(R.id.relative_pop);
        cancle_tv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        relative_man.setOnClickListener(this);
        relative_woman.setOnClickListener(this);
        male_iv.setOnClickListener(this);
        female_iv.setOnClickListener(this);
        relative_pop.setOnClickListener(this);
        showSexInPop();
    }

    /**
     * One mark is visible at a time; INVISIBLE rather than GONE keeps the layout from shifting.
     */
    private void showSexInPop() {
        male_iv.setVisibility(sex == 0 ? View.VISIBLE : View.INVISIBLE);
        female_iv.setVisibility(sex == 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
