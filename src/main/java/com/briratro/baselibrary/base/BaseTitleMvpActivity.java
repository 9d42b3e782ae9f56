/*
 * Handles the presenter as BaseMvpActivity does, on top of the toolbar base: it comes from
 * getPresenterInstance in beforeSetContentView and is detached in onDestroy when not null.
 */
package com.briratro.baselibrary.base;

import android.os.Bundle;

public abstract class BaseTitleMvpActivity <P extends BasePresenter> extends BaseTitleActivity {

    protected P presenter;

    @Override
    protected void beforeSetContentView(Bundle savedInstanceState) {
        super.beforeSetContentView(savedInstanceState);
        presenter= getPresenterInstance();
    }

    protected abstract P getPresenterInstance();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null) {
            presenter.detach();
        }
    }
}
