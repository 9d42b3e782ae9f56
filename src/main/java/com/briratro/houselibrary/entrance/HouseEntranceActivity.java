/*
 * Entry screen whose only action uses ARouter to go from the house_list view to the
 * /house/HouseListActivity route.
 */
package com.briratro.houselibrary.entrance;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.houselibrary.R;

public class HouseEntranceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_entrance);
        // The path string must match the route registered for the house list screen, or navigation
        // finds no target.
        findViewById(R.id.house_list).setOnClickListener(v -> {
            ARouter.getInstance().build("/house/HouseListActivity").navigation();
        });
    }

}
