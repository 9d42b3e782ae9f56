package com.briratro.baselibrary.base;

/**
 * Presenter 公共接口
 * <p>
 * V is the view the presenter drives. BasePresenter implements it, so a contract's presenter
 * interface that extends this one is satisfied by any BasePresenter subclass.
 */
public interface PresenterInter<V extends BaseView> {

    /**
     * 解除与 view 的绑定，并取消未完成的请求
     */
    void detach();
}
