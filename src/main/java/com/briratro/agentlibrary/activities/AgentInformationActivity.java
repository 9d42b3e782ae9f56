/*
 * Shows one agent's account from the launching intent, lists their labels as chips, and lets the
 * user resend the agent's notification SMS or edit labels on a separate screen whose result is
 * pushed to the server. A successful send starts a 60-second cooldown driven by a java.util.Timer
 * whose ticks run on the UI thread and share recLen, isCounting and timer with start() and
 * onDestroy(). When the screen closes mid-countdown, the remaining seconds and
 * SystemClock.elapsedRealtime() are saved in SharedPreferences under the account id, and
 * getCountInfo() resumes the cooldown on the next visit.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.MyAgentTagAdapter;
import com.briratro.agentlibrary.bean.MyAgentTagBean;
import com.briratro.agentlibrary.fragments.MyAgentFragment;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.BaseTagBean;
import com.briratro.baselibrary.bean.MyAgent;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.data.AgentMainData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.NoDoubleClickListener;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AgentInformationActivity extends BaseTitleActivity {

    /**
     * Request code for the tag editor; onActivityResult only reads results carrying it.
     */
    private final static int REQUEST_TAG = 1;

    /**
     * Cooldown length in seconds. recLen holds the seconds left, and recLen equal to STARTTIME
     * means no countdown is running, which is what start() checks before scheduling a new timer.
     */
    private int STARTTIME = 60;
    private int recLen = STARTTIME;
    private Timer timer;

    private AgentMainData agentMainData;

    private TextView tv_tag_hint, agent_admin, agent_name, agent_create, agent_phone, agent_submit;
    private RecyclerView recycler_tag;
    private MyAgentTagAdapter tagAdapter;

    private Disposable disposable;

    //经纪人手机号码
    private String mobilePhone = "";

    //经纪人绑定账号
    private String independentAccountId = "";

    /**
     * Set by the first tick and cleared when the count reaches zero; onDestroy only saves the
     * countdown while it is true.
     */
    private boolean isCounting;

    /**
     * Every label of the agent, not just the chips shown; it is sent whole to the tag editor,
     * replaced by the editor's result and joined for upload.
     */
    private ArrayList<BaseTagBean> tagsNoAdd = new ArrayList<>();

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);

        headerHelper.setMode(1)
                .setTitle("经纪人信息");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_agent_information;
    }

    @Override
    protected void bindViews() {
        agent_admin = findViewById(R.id.agent_admin);
        agent_name = findViewById(R.id.agent_name);
        agent_create = findViewById(R.id.agent_create);
        agent_phone = findViewById(R.id.agent_phone);
        agent_submit = findViewById(R.id.agent_submit);
        tv_tag_hint = findViewById(R.id.tv_tag_hint);
        recycler_tag = findViewById(R.id.recycler_tag);

        ConstraintLayout const_tag = findViewById(R.id.const_tag);
        const_tag.setOnClickListener(listener);
    }

    @Override
    protected void initMain() {
        agentMainData = new AgentMainData();

        // The intent's data is written straight into the views, so bindViews must already have
        // run. With no intent, or an extra of another type, the account id and phone stay empty
        // and the click handler later refuses to send.
        Intent intent = getIntent();
        if (intent != null) {
            Serializable agentInfo = intent.getSerializableExtra(SingleAgentRecordActivity.KEY_AGENT_INFO);
            if (agentInfo instanceof MyAgent.DataPageBean.ListBean) {
                MyAgent.DataPageBean.ListBean agentBean = (MyAgent.DataPageBean.ListBean) agentInfo;

                independentAccountId = agentBean.getIndependentAccountId();
                agent_admin.setText(independentAccountId);
                agent_name.setText(agentBean.getIndependentName());
                agent_create.setText(agentBean.getCreateTime());
                mobilePhone = agentBean.getIndependentMobilephone();
                agent_phone.setText(mobilePhone);
                List<String> allLabels = agentBean.getIndependentBrokerLabels();
                if (allLabels != null && !allLabels.isEmpty()) {
                    for (String label : allLabels) {
                        // A null or empty label list leaves tagsNoAdd empty, so setTagShow shows
                        // the add hint instead of chips.
                        tagsNoAdd.add(new BaseTagBean("", label, "1"));
                    }
                }
            }
        }

        agent_submit.setOnClickListener(listener);

        // The adapter must exist before setTagShow fills it, and getCountInfo needs
        // independentAccountId from the intent to find the saved countdown.
        initRecyclerView();
        setTagShow();
        getCountInfo();
    }

    private void initRecyclerView() {
        // Starts empty; setTagShow supplies the items. Chips flow left to right, at most ten per
        // row, with the layout's own scrolling turned off.
        tagAdapter = new MyAgentTagAdapter(null);
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setMaxViewsInRow(10)
                .setScrollingEnabled(false)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        recycler_tag.setAdapter(tagAdapter);
        recycler_tag.setLayoutManager(chipsLayoutManager);
    }

    private void setTagShow() {
        if (tagsNoAdd.isEmpty()) {
            recycler_tag.setVisibility(View.GONE);
            tv_tag_hint.setText(getString(R.string.hint_add));
        } else {
            recycler_tag.setVisibility(View.VISIBLE);
            tv_tag_hint.setText("");
            List<MyAgentTagBean> list = new ArrayList<>();
            int tagSize = tagsNoAdd.size();
            // Shows at most two labels plus a "..." chip built with 1 instead of 2 as its last
            // argument; five labels give three chips, while exactly two give two chips and no
            // ellipsis.
            if (tagSize > 2) {
                for (int i = 0; i < 2; i++) {
                    BaseTagBean tagBean = tagsNoAdd.get(i);
                    list.add(new MyAgentTagBean("", tagBean.getTransValue(), "1", 2));
                }
                list.add(new MyAgentTagBean("", "...", "1", 1));
            } else {
                for (BaseTagBean tagBean : tagsNoAdd) {
                    list.add(new MyAgentTagBean("", tagBean.getTransValue(), "1", 2));
                }
            }
            tagAdapter.setNewData(list);
        }
    }

    //重新发送短信
    public void sendSmsAgain() {
        // The subscription is kept in disposable so onDestroy can dispose a request still in
        // flight.
        AgentMainData data = new AgentMainData();
        data.sendSmsAgain(mobilePhone, independentAccountId, new ResponseListener<BaseBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposable = d;
            }

            @Override
            public void onResponseError(Throwable e) {
                // The click handler disabled the button before calling; both failure paths enable
                // it again so the user can retry.
                agent_submit.setClickable(true);
            }

            @Override
            public void onResponseNext(BaseBean bean) {
                if (RetrofitHelper.isReqSuccess(bean)) {
                    showToast("短信发送成功");
                    // start() only schedules when no countdown is running. The text shows the full
                    // 60 right away because the first tick comes a second later, and the dimmed
                    // background marks the cooldown.
                    start();
                    agent_submit.setText(getString(R.string.resend_notify_msg_count, 60));
                    agent_submit.getBackground().setAlpha(100);
                } else {
                    agent_submit.setClickable(true);
                    if (bean != null) {
                        String msg = bean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
            }
        });
    }

    public void start() {
        if (recLen == STARTTIME) {
            scheduleCounter();
        }
    }

    private void scheduleCounter() {
        //定时器时间为每秒刷新一次
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so every view and field update
                // is posted to the UI thread. Each tick decrements before drawing, so starting
                // from 60 the text reads 59 after one second.
                runOnUiThread(() -> {
                    recLen--;
                    agent_submit.setClickable(false);
                    agent_submit.setText(getString(R.string.resend_notify_msg_count, recLen));
                    isCounting = true;
                    // At zero the stored entry is cleared, the timer dropped and recLen reset to
                    // STARTTIME so the next successful send can start() again, and the button's
                    // look and clickability are restored. A resumed count of 0 also ends here,
                    // since the first tick takes it to -1.
                    if (recLen < 1) {
                        saveCountInfo(0);
                        isCounting = false;
                        timer.cancel();
                        timer.purge();
                        timer = null;//释放
                        recLen = STARTTIME;
                        agent_submit.setText(getString(R.string.resend_notify_msg));
                        agent_submit.getBackground().setAlpha(255);
                        agent_submit.setClickable(true);
                    }
                });
            }
        };
        // First tick after one second, then once a second.
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Stores "elapsedRealtime,seconds" under a key per account; a time of zero or less writes an
     * empty string, which getCountInfo treats as no countdown. commit() writes synchronously, so
     * the entry is stored before onDestroy returns.
     */
    private void saveCountInfo(int time) {
        String countInfo = "";
        if (time > 0) {
            countInfo = SystemClock.elapsedRealtime() + "," + time;
        }
        SharedPreferences.Editor editor = getSharedPreferences("sp_agent_info", MODE_PRIVATE).edit();
        editor.putString("key_count_down_" + independentAccountId, countInfo);
        editor.commit();
    }

    private void getCountInfo() {
        SharedPreferences sp = getSharedPreferences("sp_agent_info", MODE_PRIVATE);
        String countInfo = sp.getString("key_count_down_" + independentAccountId, "");
        if (!TextUtils.isEmpty(countInfo)) {
            String[] infoArray = countInfo.split(",");
            try {
                long time = Long.parseLong(infoArray[0]);
                long chronometerBaseBase = SystemClock.elapsedRealtime();
                // Saved seconds minus whole seconds since saving: saved at 100000 ms with 40 left
                // and read at 115000 ms gives 40 - 15 = 25. elapsedRealtime restarts at boot, so a
                // stored time later than now fails the check, and a negative result means the
                // cooldown already ran out.
                int countDownInterval = (int) (Integer.parseInt(infoArray[1]) - (chronometerBaseBase - time) / 1000);
                if (countDownInterval >= 0 && chronometerBaseBase >= time) {
                    recLen = countDownInterval;
                    scheduleCounter();
                    return;
                }
            } catch (NumberFormatException ignored) {

            }
        }
        // No countdown to resume, so the send button starts out usable.
        agent_submit.setClickable(true);
    }

    private NoDoubleClickListener listener = new NoDoubleClickListener() {

        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.agent_submit) {
                // Disabled first so further taps are ignored while the request runs; the
                // missing-data check below or the callbacks in sendSmsAgain enable it again.
                agent_submit.setClickable(false);
                if (TextUtils.isEmpty(independentAccountId) || TextUtils.isEmpty(mobilePhone)) {
                    agent_submit.setClickable(true);
                    showToast("经纪人信息缺失，发送失败");
                    return;
                }
                sendSmsAgain();
            } else if (id == R.id.const_tag) {
                // Opens the editor by route with the current labels; its reply arrives in
                // onActivityResult under REQUEST_TAG.
                ARouter.getInstance().build("/agent/EditTagActivity")
                        .withSerializable(EditTagActivity.KEY_TAGS, tagsNoAdd)
                        .navigation(AgentInformationActivity.this, REQUEST_TAG);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any reply with data for REQUEST_TAG is used whatever its resultCode, as long as the
        // extra is an ArrayList; it replaces the labels, redraws the chips, uploads them and sets
        // the static isNeedRefresh flag on MyAgentFragment.
        if (requestCode == REQUEST_TAG && data != null) {
            Serializable list = data.getSerializableExtra(IntentConfig.KEY_EDIT_TAG);
            if (list instanceof ArrayList) {
                MyAgentFragment.isNeedRefresh = true;
                tagsNoAdd.clear();
                tagsNoAdd.addAll((ArrayList) list);
                setTagShow();
                updateIndependentLables();
            }
        }
    }

    /**
     * Joins tags with "##" and drops the trailing separator, so A, B gives "A##B" and an empty
     * list sends "". A failed save shows a toast.
     */
    private void updateIndependentLables() {
        StringBuilder labelsSb = new StringBuilder();
        for (BaseTagBean tag : tagsNoAdd) {
            labelsSb.append(tag.getTransValue()).append("##");
        }
        // On an empty list length - 2 would be negative, so the delete only runs when at least one
        // tag was appended.
        if (labelsSb.length() > 0) {
            labelsSb.delete(labelsSb.length() - 2, labelsSb.length());
        }
        // Only failures are reported; the chips were already redrawn from tagsNoAdd before the
        // upload.
        agentMainData.updateIndependentLables(labelsSb.toString(), independentAccountId, new ResponseListener<BaseBean>() {
            @Override
            public void onResponseError(Throwable e) {
                showToast("标签保存失败");
            }

            @Override
            public void onResponseNext(BaseBean bean) {
                if (!RetrofitHelper.isReqSuccess(bean)) {
                    showToast("标签保存失败");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends a pending SMS request so its callbacks are not delivered to this destroyed screen.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // The timer is stopped before recLen is saved, so no tick can change the value in between.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;//释放
        }

        if (isCounting) {
            saveCountInfo(recLen);
        }
    }
}
