/*
 * Extends the RxJava response observer so that a list adapter with no items shows a placeholder
 * after each result or error. The base class first hides loading and dispatches to the response
 * hooks. This class then checks the adapter's data and asks EmptyViewHelper for either an empty
 * view or an error view. Placeholders appear only while the adapter holds no items, so rows
 * already shown are left untouched.
 */
package com.briratro.baselibrary.network

import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.briratro.baselibrary.base.BasePresenter
import com.briratro.baselibrary.base.BaseView
import com.briratro.baselibrary.bean.BaseBean
import com.briratro.baselibrary.customviews.EmptyViewHelper

abstract class RecyclerResponseListener<B : BaseBean> : ResponseListener<B> {
    private val context:Context?
    private val adapter:BaseQuickAdapter<*, *>?
    private val emptyViewHelper: EmptyViewHelper = EmptyViewHelper()

    @JvmOverloads
    constructor(context:Context?, adapter:BaseQuickAdapter<*, *>?, baseView: BaseView?=null, isShowLoading:Boolean=false)
            : this(context, adapter, baseView, null, isShowLoading)

    /**
     * Supplying a presenter turns loading display on by default.
     */
    constructor(context:Context?, adapter:BaseQuickAdapter<*, *>?, baseView: BaseView?, presenter: BasePresenter<*>?)
            : this(context, adapter, baseView, presenter, true)

    constructor(context:Context?, adapter:BaseQuickAdapter<*, *>?, baseView: BaseView?, basePresenter: BasePresenter<*>?, isShowLoading:Boolean)
            : super(baseView, basePresenter, isShowLoading) {
        this.context = context
        this.adapter = adapter
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        showError()
    }

    override fun onNext(data:B) {
        super.onNext(data)
        showEmpty(data)
    }

    fun setEmptyView(view: View) {
    }

    fun setErrorView(view: View) {
    }

    private fun showError() {
        val data = adapter?.data
        // A null adapter also counts as empty here, and EmptyViewHelper then receives a null
        // adapter.
        if (data.isNullOrEmpty()) {
            emptyViewHelper.setErrorView(context, adapter)
        }
    }

    private fun showEmpty(b:B) {
        val data = adapter?.data
        if (data.isNullOrEmpty()) {
            // An empty list with flag "1000" shows the empty view. Any other flag shows the error
            // view; for example, flag "1001" with no rows gives the error view.
            if (b.operFlag == "1000") {
                emptyViewHelper.setEmptyView(context, adapter)
            } else {
                emptyViewHelper.setErrorView(context, adapter)
            }
        }
    }


}
