package com.qiyukf.unicorn.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.qiyukf.unicorn.api.Unicorn;

/**
 * Stand-in for the Qiyu customer-service SDK's chat screen: it names the user and says that no
 * agent can be reached here.
 */
public class ServiceMessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText((Unicorn.userInfo == null ? "" : Unicorn.userInfo.userId + "\n") + "客服暂时无法连接");
        setContentView(text);
    }
}
