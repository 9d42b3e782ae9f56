/*
 * Lets the user edit a set of tags in a chip strip and returns the result when Save is tapped. The
 * strip starts with the tags passed in KEY_TAGS, each as item type 2, followed by one type-1 input
 * item; every insert goes in at size - 1, ahead of it. Below the strip, a recommended list and a
 * personal list are loaded from one request, and each name also in the strip is marked chosen.
 * recommendUpdate and mineUpdate keep those flags in step by name whenever a tag is added to or
 * removed from the strip. Saving returns the type-2 tags plus any new text typed in the input
 * item.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.adapter.EditTagAdapter;
import com.briratro.agentlibrary.bean.EditTagBean;
import com.briratro.baselibrary.adapter.ClientTagAdapter;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.BaseTagBean;
import com.briratro.baselibrary.bean.ClientTagBean;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.data.AgentMainData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.utils.KeyBoardUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//修改标签
public class EditTagActivity extends BaseTitleActivity {
    /**
     * Intent extra with the starting tags, read as an ArrayList of BaseTagBean.
     */
    public static final String KEY_TAGS = "key_tags";
    private RecyclerView recycler_edit;
    private RecyclerView recycler_recommend;
    private RecyclerView recycler_mine;
    private TextView tv_mine_empty;
    private TextView tv_title_recommend;
    private TextView tv_title_mine;

    /**
     * Backs the chip strip: type-2 items are tags, and the type-1 item appended at the end is the
     * text input.
     */
    private EditTagAdapter editTagAdapter;
    private ClientTagAdapter recommendAdapter;    //推荐
    private ClientTagAdapter mineAdapter;    //我的
    /**
     * Collects the label request's subscription so onDestroy can cancel it.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        // Save handler; it always finishes the screen, but sets RESULT_OK with the tag list only
        // when the strip has items.
        headerHelper.setMode(4).setTitle(getString(R.string.title_edit_tag)).setRightText(getString(R.string.save))
                .addEventListener(HeaderHelper.RIGHT_TEXT, v -> {
                    List<EditTagBean> data = editTagAdapter.getData();
                    if (!data.isEmpty()) {
                        ArrayList<BaseTagBean> tags = new ArrayList<>();
                        for (EditTagBean tag : data) {
                            // Only type-2 items are tags; the trailing input item is skipped here
                            // and handled below.
                            if (tag.getItemType() == 2) {
                                tags.add(new BaseTagBean(tag));
                            }
                        }
                        // The last position is the input item, so text typed there is saved as a
                        // tag too, unless the strip already holds it. If that row has no view, the
                        // typed text is left out.
                        EditText editText = (EditText) editTagAdapter.getViewByPosition(recycler_edit, data.size() - 1, R.id.et_input);
                        if (editText != null) {
                            String tagName = editText.getText().toString();
                            // Compares the typed name with each collected tag; e.g. with tags [A,
                            // B], typing "B" adds nothing and typing "C" appends C.
                            boolean exists = false;
                            for (BaseTagBean saved : tags) {
                                if (saved.getTransValue().equals(tagName)) {
                                    exists = true;
                                }
                            }
                            if (!TextUtils.isEmpty(tagName) && !exists) {
                                tags.add(new BaseTagBean("", tagName, "1"));
                            }
                            // Closes the keyboard the input row may have opened, before the screen
                            // finishes.
                            KeyBoardUtil.closeKeyboard(editText);
                        }
                        Intent intent = new Intent();
                        // Result list under KEY_EDIT_TAG; it is empty when the strip holds only
                        // the input item and no new text was typed.
                        intent.putExtra(IntentConfig.KEY_EDIT_TAG, tags);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                });
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_edit_tag;
    }

    @Override
    protected void bindViews() {
        recycler_edit = findViewById(R.id.recycler_edit);
        recycler_recommend = findViewById(R.id.recycler_recommend);
        recycler_mine = findViewById(R.id.recycler_mine);
        tv_mine_empty = findViewById(R.id.tv_mine_empty);
        tv_title_recommend = findViewById(R.id.tv_title_recommend);
        tv_title_mine = findViewById(R.id.tv_title_mine);
    }

    @Override
    protected void initMain() {
        // Order matters: the strip is filled from the intent before getLabels, so the label lists
        // can mark tags already present. The adapters must also exist before the response callback
        // uses them.
        compositeDisposable = new CompositeDisposable();
        initEditor();
        initRecommend();
        initMine();
        getLabels();
    }

    private void getLabels() {
        AgentMainData agentMainData = new AgentMainData();
        // Both label lists are built the same way, then handed to setters that show or hide each
        // section and mark the names already in the strip.
        agentMainData.getLables("1", 1, 15, new ResponseListener<ClientTagBean>() {
            @Override
            public void onResponseNext(ClientTagBean tagBean) {
                List<String> defaultLables = tagBean.getDefaultLables();
                List<BaseTagBean> recommends = new ArrayList<>();
                for (String lable : defaultLables) {
                    recommends.add(new BaseTagBean("", lable, "0"));
                }
                setRecommendData(recommends);

                List<String> accountLables = tagBean.getAccountLables();
                List<BaseTagBean> mines = new ArrayList<>();
                for (String lable : accountLables) {
                    mines.add(new BaseTagBean("", lable, "0"));
                }
                setMineData(mines);

                // When recommendations exist but the personal list is empty, the empty text
                // replaces the personal list; if both are empty, tv_mine_empty keeps the
                // visibility the layout gave it.
                if (!recommends.isEmpty() && mines.isEmpty()) {
                    tv_mine_empty.setVisibility(View.VISIBLE);
                    recycler_mine.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Added so onDestroy cancels this request together with any others in the set.
                compositeDisposable.add(d);
            }

            @Override
            public void onResponseError(Throwable e) {

            }
        });
    }

    private void initEditor() {
        // Receives text entered in the input row. It is dropped if any strip item already has that
        // name; otherwise both lists mark it chosen and it goes in before the input item.
        editTagAdapter = new EditTagAdapter(null, hint -> {
            List<EditTagBean> data = editTagAdapter.getData();
            //去重
            for (EditTagBean tagBean : data) {
                if (tagBean.getTransValue().equals(hint)) {
                    return;
                }
            }
            recommendUpdate(hint, true);
            mineUpdate(hint, true);
            // Inserting at size - 1 places the tag before the input item; e.g. [A, B, input] has
            // size 3, so the new tag lands at index 2, giving [A, B, C, input].
            editTagAdapter.addData(editTagAdapter.getData().size() - 1, new EditTagBean("", hint, "1", 2));
        });
        editTagAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EditTagBean editTagBean = editTagAdapter.getItem(position);
            if (editTagBean != null) {
                int viewId = view.getId();
                // Deleting a chip clears its chosen flag in both lists by name before removing it
                // from the strip.
                if (viewId == R.id.imv_delete) {
                    recommendUpdate(editTagBean.getTransValue(), false);
                    mineUpdate(editTagBean.getTransValue(), false);
                    editTagAdapter.remove(position);
                }
            }
        });
        recycler_edit.setAdapter(editTagAdapter);
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setMaxViewsInRow(10)//最大列数
                .setScrollingEnabled(false)//是否可滚动
                .setOrientation(1)//列方向还是行方向
                .build();
        recycler_edit.setLayoutManager(chipsLayoutManager);

        Intent intent = getIntent();
        ArrayList<EditTagBean> editTagBeans = new ArrayList<>();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra(KEY_TAGS);
            // Any other extra type, or no extra, leaves the strip with only the input item; the
            // cast to a BaseTagBean list is unchecked.
            if (serializable instanceof ArrayList) {
                ArrayList<BaseTagBean> tags = (ArrayList<BaseTagBean>) serializable;
                for (BaseTagBean tag : tags) {
                    editTagBeans.add(new EditTagBean(tag, 2));
                }
            }
        }
        // The input item is appended after all incoming tags.
        editTagBeans.add(new EditTagBean("", "", "", 1));
        setEditData(editTagBeans);
    }

    private void initRecommend() {
        recommendAdapter = new ClientTagAdapter(true, true, true);
        // The flag read here decides the action: "1" adds the name to the strip and marks it in
        // the personal list; anything else removes it from the strip and unmarks it there.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseTagBean item = recommendAdapter.getItem(position);
            if (item != null) {
                if ("1".equals(item.getChooseFlag())) {
                    editTagAdapter.addData(editTagAdapter.getData().size() - 1, new EditTagBean("", item.getTransValue(), "1", 2));
                    mineUpdate(item.getTransValue(), true);
                } else {
                    editorRemoveTag(item.getTransValue());
                    mineUpdate(item.getTransValue(), false);
                }
            }
        });
        recycler_recommend.setAdapter(recommendAdapter);
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setMaxViewsInRow(10)//最大列数
                .setScrollingEnabled(false)//是否可滚动
                .setOrientation(1)//列方向还是行方向
                .build();
        recycler_recommend.setLayoutManager(chipsLayoutManager);
    }

    private void initMine() {
        mineAdapter = new ClientTagAdapter(true, true, true);
        // Mirror of the recommended-list handler, with the roles of the two lists swapped.
        mineAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseTagBean item = mineAdapter.getItem(position);
            if (item != null) {
                if ("1".equals(item.getChooseFlag())) {
                    editTagAdapter.addData(editTagAdapter.getData().size() - 1, new EditTagBean("", item.getTransValue(), "1", 2));
                    recommendUpdate(item.getTransValue(), true);
                } else {
                    editorRemoveTag(item.getTransValue());
                    recommendUpdate(item.getTransValue(), false);
                }
            }
        });
        recycler_mine.setAdapter(mineAdapter);
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setMaxViewsInRow(10)//最大列数
                .setScrollingEnabled(false)//是否可滚动
                .setOrientation(1)//列方向还是行方向
                .build();
        recycler_mine.setLayoutManager(chipsLayoutManager);
    }

    private void setEditData(List<EditTagBean> lists) {
        editTagAdapter.setNewData(lists);
    }

    private void setRecommendData(List<BaseTagBean> lists) {
        // A null or empty list hides the section title and its chips.
        if (lists != null && !lists.isEmpty()) {
            tv_title_recommend.setVisibility(View.VISIBLE);
            recycler_recommend.setVisibility(View.VISIBLE);
            recommendAdapter.setNewData(lists);
            // Incoming labels are marked against the strip here, because the strip was filled
            // before the labels arrived.
            List<EditTagBean> tagBeans = editTagAdapter.getData();
            if (!tagBeans.isEmpty()) {
                for (EditTagBean tagBean : tagBeans) {
                    if (tagBean.getItemType() == 2) {
                        recommendUpdate(tagBean.getTransValue(), true);
                    }
                }
            }
        } else {
            tv_title_recommend.setVisibility(View.GONE);
            recycler_recommend.setVisibility(View.GONE);
        }
    }

    private void setMineData(List<BaseTagBean> lists) {
        // Same as setRecommendData, for the personal list.
        if (lists != null && !lists.isEmpty()) {
            tv_title_mine.setVisibility(View.VISIBLE);
            recycler_mine.setVisibility(View.VISIBLE);
            mineAdapter.setNewData(lists);
            List<EditTagBean> tagBeans = editTagAdapter.getData();
            if (!tagBeans.isEmpty()) {
                for (EditTagBean tagBean : tagBeans) {
                    if (tagBean.getItemType() == 2) {
                        mineUpdate(tagBean.getTransValue(), true);
                    }
                }
            }
        } else {
            tv_title_mine.setVisibility(View.GONE);
            recycler_mine.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the flag on every recommended item with that name, duplicates included, and refreshes
     * the chips only if at least one matched.
     */
    private void recommendUpdate(String tagName, boolean isSelected) {
        List<BaseTagBean> tagBeans = recommendAdapter.getData();
        boolean isUpdate = false;
        if (!tagBeans.isEmpty()) {
            for (int i = 0; i < tagBeans.size(); i++) {
                BaseTagBean bean = tagBeans.get(i);
                if (bean.getTransValue().equals(tagName)) {
                    bean.setChooseFlag(isSelected ? "1" : "0");
                    isUpdate = true;
                }
            }
        }
        if (isUpdate) {
            recommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as recommendUpdate, for the personal list; with an empty list the loop does not run and
     * nothing is refreshed.
     */
    private void mineUpdate(String tagName, boolean isSelected) {
        List<BaseTagBean> tagBeans = mineAdapter.getData();
        boolean isUpdate = false;
        for (int i = 0; i < tagBeans.size(); i++) {
            BaseTagBean bean = tagBeans.get(i);
            if (bean.getTransValue().equals(tagName)) {
                bean.setChooseFlag(isSelected ? "1" : "0");
                isUpdate = true;
            }
        }
        if (isUpdate) {
            mineAdapter.notifyDataSetChanged();
        }
    }

    //删除编辑条中的
    private void editorRemoveTag(String tagName) {
        // Finds the last strip item with that name, since the loop has no break, and removes only
        // that one; e.g. removing A from [A, B, A, input] drops index 2. No match leaves the strip
        // unchanged.
        List<EditTagBean> tagBeans = editTagAdapter.getData();
        int index = -1;
        for (int j = 0; j < tagBeans.size(); j++) {
            EditTagBean tagBean1 = tagBeans.get(j);
            if (tagBean1.getTransValue().equals(tagName)) {
                index = j;
            }
        }
        if (index >= 0 && index < tagBeans.size()) {
            editTagAdapter.remove(index);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request added to the set.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
