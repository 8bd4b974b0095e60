/*
 * Uploads an image file as a multipart form to Urls.uploadUrl with a bearer token, using an
 * asynchronous OkHttp call. On a 200 reply it reads the "data" string from the JSON body, stores
 * it under the "headimg" preference and posts an EditInfoBean on the default EventBus so
 * subscribers can refresh. Network failures, other status codes and parse errors are only logged,
 * and the caller gets no result back.
 */
package com.norvilor.main.activity.personal.http;

import android.content.Context;
import android.util.Log;

import com.norvilor.main.CustomApp;
import com.norvilor.main.activity.personal.bean.EditInfoBean;
import com.norvilor.main.utils.PreferencesUtils;
import com.norvilor.main.utils.StringUtils;
import com.norvilor.main.utils.Urls;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HttpPost {
    public static final String TAG = "HttpPost";
    /**
     * Returns as soon as the call is queued; mcontext is captured by the callback and used later
     * on an OkHttp worker thread when the reply arrives.
     */
    public static void uploadPic(Context mcontext, String token, File file) {
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
        OkHttpClient client = new OkHttpClient();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);

        String encodedFileName;
        try {
            // Percent-encodes the name so non-ASCII characters travel as %XX escapes in the part
            // header, and spaces become '+', e.g. "my pic.jpg" becomes "my+pic.jpg".
            encodedFileName = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new RuntimeException(e);
        }
        // The server receives the image under the form field name "file".
        MultipartBody.Part file_part = MultipartBody.Part.createFormData("file",encodedFileName,fileBody);
        MultipartBody file_filename = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addPart(file_part).build();

        Request request = new Request.Builder()
                .url(Urls.uploadUrl)
                .header("User-Agent","UUID/"+StringUtils.getDeviceToken(CustomApp.getInstance()) +" Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/"+StringUtils.getPhoneModel()+" DeviceToken/"+StringUtils.getDeviceToken(CustomApp.getInstance())+" lat/ lng/")
                .header("Authorization","Bearer "+ token)
                .post(file_filename)
                .build();
        Log.e(TAG,"获取到的token");
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "获取上传图片失败结果：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read before the status check and the
                // same string is used for logging in both branches.
                String responseBody = response.body().string();
                if (response.code() != 200) {
                    Log.e(TAG, "上传图片失败，状态码：" + response.code() + "，响应：" + responseBody);
                    return;
                }
                Log.e(TAG, "上传图片成功，响应：" + responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // getString throws if "data" is missing or null; the catch below then skips
                    // both the preference write and the event.
                    String img_url = jsonObject.getString("data");
                    Log.e(TAG,"获取到的头像url:"+img_url);
                    PreferencesUtils.putString(mcontext,"headimg",img_url);
                    // Posted after the preference write so subscribers that read "headimg" see the
                    // new URL.
                    EventBus.getDefault().post(new EditInfoBean());
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e(TAG, "解析上传响应失败：" + e.getMessage());
                }
            }
        });
    }
}
