/*
 * Shows a static tips screen whose only handled tap opens CustomerServiceActivity. On creation the
 * screen also adds itself to the ActivityManager singleton.
 */
package com.norvilor.main.activity.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvilor.main.ActivityManager;
import com.norvilor.main.R;

public class UnscribeStatusTipsActivity extends Activity
        implements View.OnClickListener{
    TextView customer_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unscribe_status_tips_activity_layout);
        // Added to the shared ActivityManager instance before the views are set up.
        ActivityManager.getInstance().addActivity(this);
        initView();
    }

    public void initView() {
        customer_tv = findViewById(R.id.customer_tv);
        customer_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_tv:
                // This screen is not finished, so going back from customer service returns here.
                startActivity(new Intent(this, CustomerServiceActivity.class));
                break;
            default:
                break;
        }

    }
}
