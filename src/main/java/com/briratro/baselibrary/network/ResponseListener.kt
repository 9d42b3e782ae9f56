/*
 * Observes an RxJava stream of BaseBean results and routes each event to an optional view and
 * presenter. On subscribe, the disposable is handed to the presenter and a loading dialog may be
 * shown. onNext, onError and onComplete each hide that dialog again. Each emitted item goes to
 * onResponseNext first, then to onResponseSucceed when its operFlag equals "1000", or to
 * onResponseFail otherwise.
 */
package com.briratro.baselibrary.network

import com.briratro.baselibrary.base.BasePresenter
import com.briratro.baselibrary.base.BaseView
import com.briratro.baselibrary.bean.BaseBean

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class ResponseListener<B : BaseBean> : Observer<B> {

    private val baseView: BaseView?
    private val presenter: BasePresenter<*>?
    var isShowLoading = true

    /**
     * Every other constructor ends here, so the true initializer of isShowLoading is always
     * overwritten.
     */
    constructor(baseView: BaseView?, basePresenter: BasePresenter<*>?, isShowLoading: Boolean) {
        this.baseView = baseView
        this.isShowLoading = isShowLoading
        this.presenter = basePresenter
    }

    /**
     * Yields no view, no presenter and loading off, because the delegated overload's default is
     * false.
     */
    constructor() : this(null)

    @JvmOverloads
    constructor(baseView: BaseView?, isShowLoading:Boolean=false) : this(baseView, null, isShowLoading)

    constructor(baseView: BaseView?, presenter: BasePresenter<*>?) : this(baseView, presenter, true)

    override fun onSubscribe(d: Disposable) {
        // Registering the disposable lets the presenter dispose of this subscription.
        if (presenter != null) {
            presenter.addDisposable(d)
        }
        if (isShowLoading) {
            baseView?.showLoadingDialog()
        }
    }

    override fun onComplete() {
        baseView?.hideLoadingDialog()
    }

    override fun onError(e: Throwable) {
        baseView?.hideLoadingDialog()
        onResponseError(e)
    }

    override fun onNext(data: B) {
        baseView?.hideLoadingDialog()
        onResponseNext(data)
        // Comparing the literal first keeps a null operFlag on the failure path.
        if ("1000" == data.operFlag) {
            onResponseSucceed(data)
        } else {
            onResponseFail(data)
        }
    }

    abstract fun onResponseError(e: Throwable)

    abstract fun onResponseNext(data: B)

    /**
     * 自定义处理返回成功的事件
     */
    open fun onResponseSucceed(data: B) {

    }

    /**
     * 自定义处理返回失败的事件
     */
    open fun onResponseFail(data: B) {

    }
}
