/*
 * Shows frequently asked questions in a list that loads ten items per page from the server as the
 * user scrolls. onCreate builds the list and requests the first page, and the scroll listener asks
 * for the next page once the last row is fully visible. getFrequentlyQuestion sends the request
 * asynchronously; its callback parses the body, appends the items to allDataItems, which the
 * adapter shares, and advances pageNum. The isLoading and isLastPage flags stop scrolling from
 * starting a request while one is in flight or after an empty page.
 */
package com.norvilor.main.activity.personal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvilor.main.R;
import com.norvilor.main.activity.personal.adapter.FrequentlyAskedAdapter;
import com.norvilor.main.activity.personal.bean.FrequentQuestionBean;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.utils.StatusBarUtil;
import com.norvilor.main.utils.StringUtils;
import com.norvilor.main.utils.Urls;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FrequentlyAskedQuestionsActivity extends Activity
        implements View.OnClickListener {
    RecyclerView show_frequently_recycler_view;
    FrequentlyAskedAdapter frequentlyAskedAdapter;
    RelativeLayout frequent_quesiont_rl;
    String token;
    public static final String TAG = "FrequentlyAskedQuestionsActivity";
    /**
     * Shared by reference with the adapter, so new rows appear by appending here and notifying the
     * adapter; replacing this list would detach it from the adapter.
     */
    private List<FrequentQuestionBean.Data.DataItem> allDataItems = new ArrayList<>(); // 用于存储所有数据项
    /**
     * 1-based, and advanced only after a page returns at least one item.
     */
    private int pageNum = 1; // 当前页码
    private final int pageSize = 10; // 每页数量
    private boolean isLoading = false; // 是否正在加载更多
    private boolean isLastPage = false; // 是否已到最后一页
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,getColor(R.color.page_bg_normal_color));
        setContentView(R.layout.frequently_asked_question_activity_layout);
        initView();
        token = UserInfoManager.getLoginToken();
        getFrequentlyQuestion(token);
    }

    public void initView() {
        frequent_quesiont_rl = findViewById(R.id.frequent_quesiont_rl);
        frequent_quesiont_rl.setOnClickListener(this);
        show_frequently_recycler_view = findViewById(R.id.show_frequently_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        show_frequently_recycler_view.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list object that the response handler later appends to.
        frequentlyAskedAdapter = new FrequentlyAskedAdapter(allDataItems);
        show_frequently_recycler_view.setAdapter(frequentlyAskedAdapter);

        show_frequently_recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With an empty list, size() - 1 is -1, which equals the value returned when no
                // row is fully visible, so a scroll event on an empty list also meets this test.
                if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == allDataItems.size() - 1) {
                    if (!isLoading && !isLastPage) {
                        // Set before the call, so further scroll events during the request skip
                        // this branch.
                        isLoading = true;
                        getFrequentlyQuestion(token);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frequent_quesiont_rl:
                finish();
                break;
        }
    }

    public void getFrequentlyQuestion(String token) {
        // After an empty page every later call returns here, so no further page is requested by
        // this activity instance.
        if (isLastPage) {
            return; // 如果已到最后一页，则不再请求
        }
        isLoading = true;
        // 使用OkHttp发送GET请求
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Urls.getFrequentQustion + "?pageNum=" + pageNum + "&pageSize=" + pageSize)
                .header("User-Agent", "UUID/" + StringUtils.getDeviceToken(this) + " Software/1.0.0 System/10 DevicePlatform/Android DeviceName/Android DeviceType/" + StringUtils.getPhoneModel() + " DeviceToken/" + StringUtils.getDeviceToken(this) + " lat/" + " lng/")
                .header("Authorization", "Bearer " + token)
                .build();
        // Callbacks run on an OkHttp worker thread, so the list update and adapter notify are
        // posted to the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 请求失败的处理
                Log.e(TAG, "获取常见问题数据失败：" + e.getMessage());
                // Clearing the flag without touching pageNum lets the next scroll to the bottom
                // retry the same page.
                isLoading = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 请求成功的处理
                String responseBody = response.body().string();
                Log.e(TAG, "获取常见问题数据成功>：" + responseBody);
                Gson gson = new Gson();
                // A body that is not valid JSON or has no data is logged and the flag cleared, so a
                // later scroll to the bottom retries the same page.
                final List<FrequentQuestionBean.Data.DataItem> newDataItems;
                try {
                    FrequentQuestionBean questionBean = gson.fromJson(responseBody, FrequentQuestionBean.class);
                    newDataItems = questionBean.getData().getData();
                } catch (RuntimeException e) {
                    Log.e(TAG, "获取常见问题数据失败：" + e.getMessage());
                    isLoading = false;
                    return;
                }
                if (newDataItems != null && !newDataItems.isEmpty()) {
                    // Incremented on the worker thread before the UI update is posted, so the next
                    // request asks for the following page even if these rows are not yet shown.
                    pageNum++; // 增加页码以获取下一页数据
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final int startPosition = allDataItems.size(); // 记录更新前的数据长度
                            allDataItems.addAll(newDataItems); // 将新数据项添加到列表中
                            // The first page uses a full refresh; later pages notify only the
                            // inserted range, e.g. with 10 rows shown and 10 new items, positions
                            // 10 to 19.
                            if (startPosition == 0) {
                                frequentlyAskedAdapter.notifyDataSetChanged(); // 全部更新
                            } else {
                                frequentlyAskedAdapter.notifyItemRangeInserted(startPosition, newDataItems.size());
                            }
                        }
                    });
                } else {
                    // An empty or missing item list is taken as the end of the data.
                    isLastPage = true; // 没有更多数据，标记为已到最后一页
                }
                // Cleared for both outcomes, while the posted UI update may still be pending.
                isLoading = false;
            }
        });

    }
}
