/*
 * Lets the user edit a name passed in through the "user_name" extra and returns a validated name
 * to the caller as an activity result. onCreate fills the input with the incoming name. onClick
 * either finishes without a result on back, or checks the trimmed input against three rules in
 * turn; the first rule that fails shows a toast and keeps the screen open. Only a name that passes
 * all three is returned with RESULT_OK under the same "user_name" key.
 */
package com.norvilor.main.activity.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvilor.main.R;
import com.norvilor.main.utils.StatusBarUtil;

public class EditNameActivity extends Activity
        implements View.OnClickListener {

    EditText user_name_input_edittext;
    Button save_user_name_btn;
    LinearLayout back_linearlayout;
    String user_name;
    private static final int USER_NAME_CODE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.page_bg_normal_color));
        setContentView(R.layout.edit_name_activity_layout);
        user_name_input_edittext = findViewById(R.id.user_name_input_edittext);
        save_user_name_btn = findViewById(R.id.save_user_name_btn);
        back_linearlayout = findViewById(R.id.back_linearlayout);
        save_user_name_btn.setOnClickListener(this);
        back_linearlayout.setOnClickListener(this);

        Intent intent = getIntent();
        // A missing extra gives null here, which TextView treats as empty text, so the field
        // starts blank.
        user_name = intent.getStringExtra("user_name");
        user_name_input_edittext.setText(user_name);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_linearlayout:
                finish();
                break;
            case R.id.save_user_name_btn:
                // 处理保存用户名字的点击事件
                String newName = user_name_input_edittext.getText().toString().trim();
                // The input is trimmed first, so input of only spaces is caught here as empty.
                if (newName.equals("")) {
                    Toast.makeText(this, "请输入用户名", Toast.LENGTH_LONG).show();
                    return;
                }

                // Length counts UTF-16 chars after trimming, so "ab" passes and an 11-character
                // name is rejected.
                if (newName.length() < 2 || newName.length() > 10) {
                    Toast.makeText(this, "请输入2-10个字符的用户名", Toast.LENGTH_LONG).show();
                    return;
                }

                // 检查输入的用户名是否包含特殊字符
                if (!newName.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$")) {
                    Toast.makeText(this, "用户名不可包含特殊字符", Toast.LENGTH_LONG).show();
                    return;
                }

                // The target class plays no part in delivery; setResult only carries the extra
                // back to whichever activity started this one for a result.
                Intent intent = new Intent(this, EditPsersonalInfoActivity.class);
                intent.putExtra("user_name", newName);
                setResult(RESULT_OK, intent);
                finish();

                break;
        }
    }


}
