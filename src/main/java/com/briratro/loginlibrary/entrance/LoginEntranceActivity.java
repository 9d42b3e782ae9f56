/*
 * Shows the login entrance screen and, when the gologin view is tapped, uses ARouter to open the
 * activity registered under the /login/LoginActivity route.
 */
package com.briratro.loginlibrary.entrance;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.loginlibrary.R;

//登录界面入口
public class LoginEntranceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_entrance);
        // The path string must match the route path declared on the target activity.
        findViewById(R.id.gologin).setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/login/LoginActivity")
                    .navigation();
        });
    }
}
