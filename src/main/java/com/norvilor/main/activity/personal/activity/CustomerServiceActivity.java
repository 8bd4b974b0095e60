/*
 * Shows a customer-service QR image and lets the user save it to the photo gallery. onCreate sends
 * the login token to the system-settings endpoint. The response's client URL is loaded by Glide
 * into the image view on the UI thread. The save button takes whatever bitmap the image view
 * currently holds, writes it to MediaStore as a JPEG, and uploads a user log. Saving therefore
 * only works once the image has loaded.
 */
package com.norvilor.main.activity.personal.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.norvilor.main.R;
import com.norvilor.main.activity.personal.bean.CustomerServiceBean;
import com.norvilor.main.controller.deviceInfo.DeviceInfoManager;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.utils.StringUtils;
import com.norvilor.main.utils.Urls;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CustomerServiceActivity extends Activity {
    public static final String TAG = CustomerServiceActivity.class.getSimpleName();

    LinearLayout back_linearlayout;
    ImageView show_qr_code_imageview;
    Button save_to_album_btn;
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customser_service_activity_layout);
        back_linearlayout = findViewById(R.id.back_linearlayout);
        show_qr_code_imageview = findViewById(R.id.show_qr_code_imageview);
        save_to_album_btn = findViewById(R.id.save_to_album_btn);


        back_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The token is kept in a field because the save button's log upload uses it as well.
        token = UserInfoManager.getLoginToken();
        getSystemSetting(token);

        save_to_album_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before Glide has delivered the image the drawable is null, so a tap saves
                // nothing and shows no toast, but the log below is still uploaded.
                if (show_qr_code_imageview != null && show_qr_code_imageview.getDrawable() != null) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) show_qr_code_imageview.getDrawable();
                    Bitmap qrCodeBitmap = bitmapDrawable.getBitmap();
                    saveToGallery(CustomerServiceActivity.this, qrCodeBitmap);
                    // saveToGallery returns no result, so this toast follows every call that
                    // reached it.
                    Toast.makeText(CustomerServiceActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                }
                
                // 记录保存二维码日志
                DeviceInfoManager.uploadUserLog(token, "", 15);
            }
        });
    }

    /**
     * Fetches system settings and, when the reply parses with non-null data, loads its client URL
     * into show_qr_code_imageview. Every failure path only logs or returns, leaving the image
     * empty.
     */
    public void getSystemSetting(String token){
        Log.e(TAG,"获取用户信息数据");
        // Create a request
        Request request = new Request.Builder()
                .url(Urls.getSystemSetting)
                .header("User-Agent",
                        "UUID/"+StringUtils.getDeviceToken(this) +
                                " Software/1.0.0 System/10 DevicePlatform/Android" +
                                " DeviceName/Android " +
                                "DeviceType/" + StringUtils.getPhoneModel() +
                                " DeviceToken/" + StringUtils.getDeviceToken(this) +
                                " lat/ lng/")
                .header("Authorization", "Bearer " + token)
                .build();
        // Create a client
        OkHttpClient client = new OkHttpClient();

        // Send the request and get the response
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG,"获取系统设置信息失败："+e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String systemSettingMessage = response.body().string();
                Log.e(TAG,"获取系统设置信息成功>："+systemSettingMessage);
                // A body containing this text is dropped before parsing, with no message to the
                // user.
                if(systemSettingMessage.contains("Internal Server Error")){
                    return;
                }
                CustomerServiceBean customerServiceBean;
                try {
                    customerServiceBean = new Gson().fromJson(systemSettingMessage, CustomerServiceBean.class);
                } catch (JsonParseException e) {
                    Log.e(TAG,"获取系统设置信息无法解析："+e.getMessage());
                    return;
                }
                // A null bean, for example from an empty body, or missing data ends the flow here,
                // leaving the image view blank.
                if (customerServiceBean == null || customerServiceBean.getData() == null) {
                    return;
                }
                // Glide's into() must be called on the main thread, while this callback runs on an
                // OkHttp worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // SIZE_ORIGINAL makes Glide decode the image at its own pixel size rather
                        // than the view's size, so the bitmap later saved keeps the source
                        // resolution.
                        RequestOptions options = new RequestOptions()
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        Glide.with(getBaseContext()).load(customerServiceBean.getData().getClientUrl()).apply(options).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                Log.e(TAG,"onLoadFailed>："+e.getMessage());
                                // Returning false from both listener methods lets Glide carry on
                                // with its normal handling, so the listener only adds logging.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(show_qr_code_imageview);

                    }
                });

            }
        });
    }

    /**
     * Inserts a new gallery entry and writes the bitmap into it. Any error is printed and not
     * passed to the caller.
     */
    public static void saveToGallery(Context context, Bitmap qrCodeBitmap) {
        // Each save uses the same display name, and the value is passed unchanged in every call.
        String fileName = "qr_code";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        // insert returns null when the entry cannot be created, and in that case nothing is
        // written.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        if (uri != null) {
            // try-with-resources closes the stream even if compress fails.
            try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                // Quality 100 keeps the most detail JPEG allows, and any transparency in the
                // bitmap is not kept by the JPEG format.
                qrCodeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }



}
