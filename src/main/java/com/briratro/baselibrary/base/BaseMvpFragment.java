/*
 * Creates the presenter during construction, before the subclass's own fields are initialized, and
 * detaches it in onDetach.
 */
package com.briratro.baselibrary.base;

public abstract class BaseMvpFragment <P extends BasePresenter> extends BaseFragment{
    protected P presenter;

    {
        presenter = getPresenterInstance();
    }

    protected abstract P getPresenterInstance();

    @Override
    public void onDetach() {
        super.onDetach();
        if(presenter != null) {
            presenter.detach();
        }
    }
}
