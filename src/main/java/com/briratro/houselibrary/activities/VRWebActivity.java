package com.briratro.houselibrary.activities;

import com.briratro.baselibrary.base.BaseWebActivity;

/**
 * VR tour of a project (route /house/HouseVRActivity): the page of the "VR_PATH" extra in the web
 * view of BaseWebActivity.
 */
public class VRWebActivity extends BaseWebActivity {

    @Override
    public void beforeInit() {
        setToolbarTitle("VR看房");
        webViewUrl = getIntent().getStringExtra("VR_PATH");
    }

    @Override
    public void afterInit() {

    }
}
