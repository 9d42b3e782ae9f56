/*
 * Shows the result of reporting one or more clients, built only from intent extras read in init. A
 * state code picks the layout in setState: BATCH shows success and failure counts and loads the
 * failed rows into the list, while SUCCEED and FAILED show one fixed message, with FAILED also
 * showing one reason. The list stays hidden until the view-reason button is pressed. The two
 * remaining buttons route back to the report screen or to the client list through ARouter, and
 * both close this screen.
 */
package com.briratro.agentlibrary.activities

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.briratro.agentlibrary.R
import com.briratro.agentlibrary.adapter.ReportClientResultAdapter
import com.briratro.baselibrary.adapter.decorations.CommonDecoration
import com.briratro.baselibrary.base.BaseListActivity
import com.briratro.baselibrary.bean.AgentHouseList
import com.briratro.baselibrary.bean.ReportResultBean
import com.briratro.baselibrary.header.HeaderHelper
import com.briratro.baselibrary.utils.NoDoubleClickListener
import com.briratro.baselibrary.utils.PhoneUtils

class ReportClientResultActivity : BaseListActivity() {

    private var adapter: ReportClientResultAdapter? = null
    private var projectId: String? = null
    private var projectName: String? = null
    /**
     * Holds one of BATCH, SUCCEED or FAILED from the companion object. It is FAILED when the extra
     * is missing, and null only when there is no intent.
     */
    private var state: Int? = null
    /**
     * Houses picked before reporting. It decides whether continue-report sends the whole list back
     * or only a project.
     */
    private var selectedHouseList: ArrayList<AgentHouseList.DataPageBean.ListBean>? = null

    override fun initHeader(helper: HeaderHelper?) {
        super.initHeader(helper)
        helper?.apply {
            setMode(1)
            setTitle("")
        }
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_report_client_result
    }

    override fun bindViews() {
        refresh_layout = findViewById(R.id.refresh_layout)
        recycler_view = findViewById(R.id.recycler_view)
        findViewById<TextView>(R.id.tv_view_reason).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tv_continue_report).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tv_view_clients).setOnClickListener(onClickListener)
        // The list is filled once from the intent, so pull-to-refresh and load-more are turned
        // off.
        refresh_layout.setEnableRefresh(false)
        refresh_layout.setEnableLoadMore(false)
    }

    override fun initRecyclerView() {
        adapter = ReportClientResultAdapter()
        // A child view in a row dials that row's customMobilephone. The position indexes the
        // adapter's current data, which holds the failed clients in batch mode.
        adapter!!.setOnItemChildClickListener { _, _, position ->
            PhoneUtils.makePhoneCall(this, adapter?.getItem(position)?.customMobilephone)
        }
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
        recycler_view.addItemDecoration(CommonDecoration(10, 0, 5, 0, 5, 10))
    }

    override fun initDataSource() {
    }

    override fun initRefresh() {
    }

    override fun initResponse() {
    }

    override fun init() {
        projectId = intent?.getStringExtra("projectId")
        projectName = intent?.getStringExtra("proName")
        // The safe cast gives null when the extra is absent.
        selectedHouseList = intent?.getSerializableExtra("INTENT_KEY_SELECTED_HOUSE_DATA") as ArrayList<AgentHouseList.DataPageBean.ListBean>?
        val bean = intent?.getSerializableExtra(KEY_BEAN)
        state = intent?.getIntExtra(KEY_STATE, FAILED)
        if (bean is ReportResultBean) {
            val data = bean.data
            // The adapter is reached through a safe call, so the failed rows appear only if
            // initRecyclerView created it before this runs.
            if (state == BATCH) {
                if (data != null) {
                    adapter?.setNewData(data.failureList)
                    // For example, 3 successes and 2 failures call setState(BATCH, 3, 2). A null
                    // list gives a null size, which setState shows as 0.
                    setState(state, data.successList?.size, data.failureList?.size)
                }
            } else {
                // A single report keeps only the first failure's reason. A null or empty list
                // leaves reason null, and the FAILED branch then uses the default reason string.
                val failureList = data?.failureList
                var reason: String? = null
                if (!failureList.isNullOrEmpty()) {
                    reason = failureList[0]?.reason
                }
                // SUCCEED ignores the reason, and a state outside the three codes changes nothing
                // on screen.
                setState(state, reason = reason)
            }
        }
    }

    private val onClickListener = object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
            when (v?.id) {
                // This button is only made visible in BATCH mode. It swaps the state panel for the
                // list of failed clients.
                R.id.tv_view_reason -> {
                    refresh_layout.visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.const_state).visibility = View.GONE
                    headerHelper?.setTitle(getString(R.string.title_report_failed_client))
                }
                R.id.tv_continue_report -> {
                    // In BATCH mode, continue-report only closes this screen. Otherwise CLEAR_TOP
                    // returns to the report screen, carrying more than one selected house, or else
                    // the project when projectId is non-empty, or else no extras. A list of
                    // exactly one house falls through to the projectId check.
                    if (state != BATCH) {
                        if (selectedHouseList != null && (selectedHouseList!!.size > 1)) {
                            ARouter.getInstance().build("/agent/ReportClientActivity")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .withSerializable("INTENT_KEY_SELECTED_HOUSE_DATA", selectedHouseList)
                                    .navigation(this@ReportClientResultActivity)
                        } else {
                            if (!TextUtils.isEmpty(projectId)) {
                                ARouter.getInstance().build("/agent/ReportClientActivity")
                                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .withString("projectId", projectId)
                                        .withString("proName", projectName)
                                        .navigation(this@ReportClientResultActivity)
                            } else {
                                ARouter.getInstance().build("/agent/ReportClientActivity")
                                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .navigation(this@ReportClientResultActivity)
                            }
                        }
                    }
                    // Runs on every path, so this screen is always closed after continue-report.
                    finish()
                }
                R.id.tv_view_clients -> {
                    toViewClients()
                }
            }
        }
    }

    /**
     * Opens the client list with CLEAR_TOP and closes this screen.
     */
    private fun toViewClients() {
        ARouter.getInstance().build("/agent/MyClientActivity")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this)
        finish()
    }

    /**
     * Only the views named in each branch are changed. BATCH leaves the continue-report text and
     * the tv_view_clients visibility as the layout sets them.
     */
    private fun setState(state: Int?, succeed: Int? = null, failed: Int? = null, reason: String? = null) {
        when (state) {
            BATCH -> {
                findViewById<ImageView>(R.id.imv_state).setImageResource(R.drawable.img_report_succeed)
                findViewById<TextView>(R.id.tv_state).text = getString(R.string.batch_report_result, succeed ?: 0, failed ?: 0)
                findViewById<TextView>(R.id.tv_view_reason).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_single_reason).visibility = View.GONE
            }
            SUCCEED -> {
                findViewById<ImageView>(R.id.imv_state).setImageResource(R.drawable.img_report_succeed)
                findViewById<TextView>(R.id.tv_state).text = "该客户已报备成功！"
                findViewById<TextView>(R.id.tv_view_reason).visibility = View.GONE
                findViewById<TextView>(R.id.tv_single_reason).visibility = View.GONE
                findViewById<TextView>(R.id.tv_continue_report).text = getString(R.string.continue_report)
                findViewById<TextView>(R.id.tv_view_clients).visibility = View.VISIBLE
            }
            FAILED -> {
                findViewById<ImageView>(R.id.imv_state).setImageResource(R.drawable.img_report_failed)
                findViewById<TextView>(R.id.tv_state).text = "该客户报备失败，已为您保存至我的客户列表。"
                findViewById<TextView>(R.id.tv_view_reason).visibility = View.GONE
                val tv_single_reason = findViewById<TextView>(R.id.tv_single_reason)
                tv_single_reason.visibility = View.VISIBLE
                // The reason fills the client_report_reason format. If it is null, the default
                // failure reason is used.
                tv_single_reason.text = getString(R.string.client_report_reason, (reason
                        ?: getString(R.string.info_report_faild_def_reason)))
                findViewById<TextView>(R.id.tv_continue_report).text = getString(R.string.continue_report)
                findViewById<TextView>(R.id.tv_view_clients).visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * Intent keys and state codes that callers put into the launching intent. The states are 1 for
     * BATCH, 2 for SUCCEED and 3 for FAILED.
     */
    companion object {
        const val KEY_BEAN = "key_bean"
        const val KEY_STATE = "key_state"
        const val BATCH = 1
        const val SUCCEED = 2
        const val FAILED = 3
    }

}
