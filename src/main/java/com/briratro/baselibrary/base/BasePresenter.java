package com.briratro.baselibrary.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类
 * <p>
 * The view is given in the constructor and kept in {@link #view} until {@link #detach()}, which
 * the MVP activities and fragments call when they go away. detach sets the view to null and
 * disposes every subscription registered through addDisposable (ResponseListener registers each
 * request it observes), so no callback reaches a destroyed screen. Callbacks that may still run
 * afterwards must check view for null.
 */
public abstract class BasePresenter<V extends BaseView> implements PresenterInter<V> {

    protected V view;

    private CompositeDisposable compositeDisposable;

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * 登记订阅，detach 时统一取消
     */
    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void detach() {
        view = null;
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }
}
