/*
 * Shows the receive entrance screen by inflating its layout; it keeps no state and does no other
 * work.
 */
package com.briratro.receivelibrary.entrance;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.briratro.receivelibrary.R;

public class ReceiveEntranceActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_entrance);
    }
}
