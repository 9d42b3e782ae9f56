/*
 * Entry screen with two buttons that open the mine and message activities by ARouter path. Each
 * path string must match the route registered on its target activity.
 */
package com.briratro.minelibrary.entrance;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.minelibrary.R;

public class MineEntranceActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_entrance);
        findViewById(R.id.mine_page).setOnClickListener((v -> {
            // No KEY_SINGLE extra is sent, so MineActivity falls back to true.
            ARouter.getInstance().build("/mine/MineActivity").navigation();
        }));
        findViewById(R.id.message_page).setOnClickListener((v -> {
            ARouter.getInstance().build("/mine/MessageActivity").navigation();
        }));
    }
}
