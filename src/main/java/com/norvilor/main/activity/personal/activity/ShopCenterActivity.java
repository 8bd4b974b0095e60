package com.norvilor.main.activity.personal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norvilor.main.R;

/**
 * Static page whose only interaction is the back image closing the activity.
 */
public class ShopCenterActivity extends Activity
      implements  View.OnClickListener {
    ImageView shop_center_imageview_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_center_activity_layout);
        initView();
    }

    public void initView(){
        shop_center_imageview_back = findViewById(R.id.shop_center_imageview_back);
        shop_center_imageview_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.shop_center_imageview_back:
                finish();
                break;
        }
    }
}
