/*
 * Uses the layout view with id toolbar as the action bar when it exists, hiding its built-in
 * title; otherwise it falls back to BaseActivity. With a toolbar, the options menu inflates
 * menu_title and builds a HeaderHelper, which initHeader lets subclasses set up.
 */
package com.briratro.baselibrary.base;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.briratro.baselibrary.R;
import com.briratro.baselibrary.header.HeaderHelper;

public abstract class BaseTitleActivity extends BaseActivity {

    protected Toolbar toolbar;
    protected HeaderHelper headerHelper;


    @Override
    protected void initActionBar() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } else {
            super.initActionBar();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (toolbar != null) {
            getMenuInflater().inflate(R.menu.menu_title, menu);
            headerHelper = new HeaderHelper(this, toolbar);
            initHeader(headerHelper);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }


    protected void initHeader(HeaderHelper helper) {
        helper.setMode(1);
    }


}
