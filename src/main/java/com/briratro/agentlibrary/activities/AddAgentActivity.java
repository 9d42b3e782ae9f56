/*
 * Collects a phone number, a name and optional tags, then sends them as a new agent through
 * AgentMainData.addAgent. A region dialog switches between mainland and overseas numbers, changing
 * both the input length limit and how strictly addAgent validates the number. Tags are edited in a
 * separate screen reached through ARouter; its result replaces tagsNoAdd and refreshes a short
 * chip preview. On a successful request the activity returns RESULT_OK and closes, and the pending
 * request's Disposable is kept so onDestroy can cancel it.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.MyAgentTagAdapter;
import com.briratro.agentlibrary.bean.MyAgentTagBean;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.BaseTagBean;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.customviews.dialog.ChooseDialog;
import com.briratro.baselibrary.data.AgentMainData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.NoDoubleClickListener;
import com.briratro.baselibrary.utils.VerifyUtil;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddAgentActivity extends BaseTitleActivity {
    /**
     * Request code for the tag editor, matched again in onActivityResult.
     */
    private static final int REQUEST_TAG = 1;

    private TextView phone_title;
    private ImageView phone_title_arrow;
    private EditText addagent_phone;
    private EditText addagent_name;
    private Button addagent_submit;
    /**
     * False means mainland numbers, for which addAgent requires 11 digits and a format check; the
     * region dialog flips it.
     */
    private boolean isOverSeas = false;
    /**
     * Region options; their values "1" and "2" are what the dialog's click handler matches on.
     */
    private ArrayList<ChooseDialog.ChooseAdmin> accounts; // 类型数据
    private ChooseDialog choosedialog;
    private TextView tv_tag_hint;
    private RecyclerView recycler_tag;
    private MyAgentTagAdapter tagAdapter;

    private Disposable disposable;
    /**
     * Tags picked in the tag editor. It is sent to the editor as the starting set, replaced by the
     * editor's result, and joined into the request on submit.
     */
    private ArrayList<BaseTagBean> tagsNoAdd = new ArrayList<>();

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        // Agent and agent-manager roles see the add-agent title; every other role sees the
        // add-friend title.
        String title = (UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_AGENT
                || UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_AGENT_MANAGER
        ) ? "添加经纪人" : "添加好友";
        helper.setMode(1).setTitle(title);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_add_agent;
    }

    @Override
    protected void bindViews() {
        phone_title = findViewById(R.id.phone_title);
        phone_title_arrow = findViewById(R.id.phone_title_arrow);
        addagent_phone = findViewById(R.id.addagent_phone);
        addagent_name = findViewById(R.id.addagent_name);
        addagent_submit = findViewById(R.id.addagent_submit);
        TextView tv_tag = findViewById(R.id.tv_tag);
        tv_tag_hint = findViewById(R.id.tv_tag_hint);
        recycler_tag = findViewById(R.id.recycler_tag);

        // One listener serves every clickable view here and tells them apart by view id.
        tv_tag.setOnClickListener(noDoubleClickListener);
    }

    @Override
    protected void initMain() {
        phone_title.setOnClickListener(noDoubleClickListener);
        phone_title_arrow.setOnClickListener(noDoubleClickListener);
        addagent_submit.setOnClickListener(noDoubleClickListener);

        accounts = new ArrayList<>();
        accounts.add(new ChooseDialog.ChooseAdmin("中国大陆(+86)", "1"));
        accounts.add(new ChooseDialog.ChooseAdmin("港澳台及海外地区", "2"));

        initChooseDialog();
        initRecyclerView();
    }

    private void initRecyclerView() {
        tagAdapter = new MyAgentTagAdapter(null);
        ChipsLayoutManager chipsManager = ChipsLayoutManager.newBuilder(this)
                .setMaxViewsInRow(10) // 每行最多显示几个
                .setScrollingEnabled(false)
                .setOrientation(ChipsLayoutManager.HORIZONTAL) // 设置方向
                .build();
        recycler_tag.setAdapter(tagAdapter);
        recycler_tag.setLayoutManager(chipsManager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending add request so its callbacks stop once the screen is gone.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    private void addAgent() {
        String phoneNumber = addagent_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号码");
            return;
        }
        // Overseas numbers skip both the length and the format check; only emptiness is enforced
        // for them.
        if (!isOverSeas) {
            if (phoneNumber.length() != 11) {
                showToast("手机号输入位数错误");
                return;
            }
            if (!VerifyUtil.isMobileNO(phoneNumber)) {
                showToast("手机号输入格式错误");
                return;
            }
        }
        // Unlike the phone number, the name is sent untrimmed.
        String agentName = addagent_name.getText().toString();
        if (TextUtils.isEmpty(agentName)) {
            showToast("请输入经纪人姓名");
            return;
        }
        // Joins tag values with "##": tags A and B give "A##B##", and the trailing separator is
        // cut to leave "A##B". With no tags the builder stays empty, the guard skips the delete
        // (which would otherwise get a negative start and throw), and the request gets an empty
        // string.
        StringBuilder tagBuilder = new StringBuilder();
        for (BaseTagBean baseTagBean : tagsNoAdd) {
            tagBuilder.append(baseTagBean.getTransValue());
            tagBuilder.append("##");
        }
        if (tagBuilder.length() > 0) {
            tagBuilder.delete(tagBuilder.length() - 2, tagBuilder.length());
        }
        AgentMainData mData = new AgentMainData();
        mData.addAgent(phoneNumber, agentName, tagBuilder.toString(), new ResponseListener<BaseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Kept so onDestroy can dispose the call if the screen closes before the response
                // arrives.
                AddAgentActivity.this.disposable = disposable;
            }

            @Override
            public void onResponseNext(BaseBean baseBean) {
                // On success the caller receives RESULT_OK and this screen closes; otherwise the
                // server's message, if any, is shown and the form stays open for another try.
                if (RetrofitHelper.isReqSuccess(baseBean)) {
                    showToast("创建成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (baseBean != null) {
                    String error = baseBean.getMsg();
                    if (!TextUtils.isEmpty(error)) showToast(error);
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {

            }
        });
    }

    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.phone_title || id == R.id.phone_title_arrow) {
                // Rebuilds the dialog if it is missing; the arrow turns to -180 degrees while it
                // is open and back to 0 when an item is picked or the dialog is dismissed.
                if (choosedialog == null) initChooseDialog();
                if (!choosedialog.isShowing()) {
                    phone_title_arrow.animate().rotation(-180f);
                    choosedialog.show();
                }
            } else if (id == R.id.addagent_submit) {
                addAgent();
            } else if (id == R.id.tv_tag) {
                // Opens the tag editor with the current tags; its answer comes back through
                // onActivityResult under REQUEST_TAG.
                ARouter.getInstance().build("/agent/EditTagActivity")
                        .withSerializable(EditTagActivity.KEY_TAGS, tagsNoAdd)
                        .navigation(AddAgentActivity.this, REQUEST_TAG);
            }
        }
    };

    public void initChooseDialog() {
        choosedialog = new ChooseDialog(this);
        choosedialog.setTitle("");
        choosedialog.setData(accounts);
        choosedialog.setOnItemClickListener((adapter, view, position) -> {
            // Matches on the option value, not the position: "1" sets mainland mode with an
            // 11-character limit, "2" overseas mode with a 20-character limit. setFilters replaces
            // the field's whole filter list each time.
            String value = accounts.get(position).getValue();
            if (TextUtils.equals("1", value)) {
                isOverSeas = false;
                addagent_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                phone_title.setText("手机号(+86)");
            } else if (TextUtils.equals("2", value)) {
                isOverSeas = true;
                addagent_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                phone_title.setText("手机号(海外)");
            }
            phone_title_arrow.animate().rotation(0f);
            choosedialog.dismiss();
        });
        choosedialog.setCancelable(true);
        choosedialog.setOnDismissListener(dialog -> phone_title_arrow.animate().rotation(0f));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any returned intent carrying a list replaces the current
        // tags.
        if (requestCode == REQUEST_TAG && data != null) {
            Serializable result = data.getSerializableExtra(IntentConfig.KEY_EDIT_TAG);
            if (result instanceof ArrayList) {
                // Unchecked cast: the elements are assumed to be BaseTagBean, the same type sent
                // to the editor.
                ArrayList<BaseTagBean> arrayList = (ArrayList<BaseTagBean>) result;
                tagsNoAdd.clear();
                tagsNoAdd.addAll(arrayList);

                // With no tags the chip list hides and the add hint returns.
                if (tagsNoAdd.isEmpty()) {
                    recycler_tag.setVisibility(View.GONE);
                    tv_tag_hint.setText(getString(R.string.hint_add));
                } else {
                    recycler_tag.setVisibility(View.VISIBLE);
                    tv_tag_hint.setText("");
                    List<MyAgentTagBean> mDataList = new ArrayList<>();
                    // At most two tag chips are shown, followed by a "..." chip when there are
                    // more: five tags show the first two plus "...", three chips in all, while two
                    // tags show both with no ellipsis.
                    if (tagsNoAdd.size() > 2) {
                        for (int i = 0; i < 2; i++) {
                            BaseTagBean originTag = tagsNoAdd.get(i);
                            mDataList.add(new MyAgentTagBean("", originTag.getTransValue(), "1", 2));
                        }
                        mDataList.add(new MyAgentTagBean("", "...", "1", 1));
                    } else {
                        for (BaseTagBean originTag : tagsNoAdd) {
                            mDataList.add(new MyAgentTagBean("", originTag.getTransValue(), "1", 2));
                        }
                    }
                    tagAdapter.setNewData(mDataList);
                }
            }
        }
    }
}
