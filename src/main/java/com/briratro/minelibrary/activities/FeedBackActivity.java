/*
 * Collects user feedback: a problem type picked in a ChooseDialog, a text description limited to
 * 200 characters with a live counter, and up to four images shown in a four-column grid. The
 * adapter holds picked images as type 0 items, plus one trailing type 1 placeholder that opens the
 * image picker while fewer than four images are picked. Picker results replace both the grid's
 * data and mImagePaths. On submit, checkSubmit validates the type and the text. It then either
 * compresses the images with Luban into a cache folder, collecting the results in listImgFile
 * until one file per path has arrived, or submits directly. The upload goes through FeedBackData.
 */
package com.briratro.minelibrary.activities;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.ImagePageBean;
import com.briratro.baselibrary.config.AppConfig;
import com.briratro.baselibrary.customviews.dialog.ChooseDialog;
import com.briratro.baselibrary.data.FeedBackData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.FileUtil;
import com.briratro.baselibrary.utils.luban.Luban;
import com.briratro.baselibrary.utils.luban.OnCompressListener;
import com.briratro.minelibrary.R;
import com.briratro.minelibrary.adapter.FeedBackImgAdapter;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.loader.GlideLoader;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseTitleActivity {

    private TextView feedback_type,//问题类型
            feedback_content_num;//已输入的字数

    private EditText feedback_content;//问题描述

    private Button feedback_submit;//提交按钮

    private RecyclerView recyclerView;
    //选择上传图片
    public static final int REQUEST_FEED_BACK = 0x01;
    private FeedBackImgAdapter adapter;
    /**
     * Paths of the picked images. The list is null until the picker first returns, is kept in step
     * with deletions, and is handed back to the picker as its preselection.
     */
    private ArrayList<String> mImagePaths;
    /**
     * Character limit for the description, also shown as the denominator of the counter.
     */
    private int max = 200;
    private CharSequence temp;
    private ChooseDialog choosedialog;
    private List<ChooseDialog.ChooseAdmin> chooseList = new ArrayList<>();

    /**
     * Compressed files, gathered one per onSuccess callback and sent with the feedback. The list
     * is cleared before each compression run.
     */
    private List<File> listImgFile = new ArrayList<>();

    /**
     * Type code of the chosen entry; -1 means nothing has been chosen yet, and checkSubmit rejects
     * it.
     */
    private int feedBackTypePosition = -1;  //问题类型
    private String feedBackContent; //问题描述

    private Disposable disposable;

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);

        helper.setMode(1).setTitle("意见反馈");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void bindViews() {
        feedback_type = findViewById(R.id.feedback_type);
        feedback_content_num = findViewById(R.id.feedback_content_num);
        feedback_content = findViewById(R.id.feedback_content);
        feedback_submit = findViewById(R.id.feedback_submit);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initMain() {
        //初始化设置缓存文件夹
        File frescoCacheFile = new File(FileUtil.getCachePath(this, AppConfig.appPath_compress_img));
        // Luban writes the compressed files into this folder, so the folder is created up front.
        if (!frescoCacheFile.exists()) {
            frescoCacheFile.mkdirs();
        }

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                // The grid does not scroll by itself; four columns fit every allowed image into a
                // single row.
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FeedBackImgAdapter();
        recyclerView.setAdapter(adapter);
        // Seeds the grid with a single placeholder so that an empty form still shows a tile for
        // adding images.
        adapter.addData(new ImagePageBean.ImageItemBean("", 1));

        initChooseDialog();

        initListener();
    }

    private void initListener() {
        //点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (this.adapter.getItemCount() > 0) {
                // Only the last item can be the placeholder. It is a real image when the grid
                // holds four items and the fourth is type 0, and tapping it then previews it like
                // any other image. Example: two images plus the placeholder make three items, so
                // tapping position 2 opens the picker and tapping position 0 previews.
                if (this.adapter.getItemCount() - 1 == position) {
                    if ((4 == this.adapter.getItemCount()) && (this.adapter.getItem(3).getImgType() == 0)) {
                        previewImage(position);
                    } else {
                        //选择图片
                        if (mImagePaths != null) {
                            // Rebuilds the path list from the type 0 items so that the picker
                            // preselects exactly what the grid shows.
                            mImagePaths.clear();
                            for (int i = 0; i < this.adapter.getItemCount(); i++) {
                                if (this.adapter.getItem(i).getImgType() == 0) {
                                    mImagePaths.add(this.adapter.getItem(i).getImgurl());
                                }
                            }
                        }
                        pickImage();
                    }
                } else if (this.adapter.getItemCount() - 1 > position) {
                    previewImage(position);
                }
            }

        });

        //删除事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The count is taken before the removal, so 4 here means the grid was full before this
            // delete.
            int itemCount = adapter.getData().size();
            if (itemCount > position) {
                if (mImagePaths != null) {
                    mImagePaths.remove(this.adapter.getItem(position).getImgurl());
                }
                adapter.remove(position);
            }
            if (4 == itemCount) {
                boolean isFilled = true;
                // After the removal the first three items are checked. If none of them is a
                // placeholder, the deleted item was one of four real images, so a placeholder is
                // appended. Example: with four images, deleting one leaves three and no
                // placeholder, so one is added; with three images plus a placeholder, deleting one
                // leaves the placeholder at index 2 and nothing is added.
                for (int i = 0; i < 3; i++) {
                    if (1 == this.adapter.getItem(i).getImgType()) {
                        //等于1为默认初始图片,代表没有填充
                        isFilled = false;
                    }
                }
                if (isFilled) {
                    //如果四张图片都填充，则删除图片后，补一张默认图片，方便添加照片
                    this.adapter.addData(new ImagePageBean.ImageItemBean("", 1));
                }
            }
        });

        //提交反馈
        feedback_submit.setOnClickListener(view -> checkSubmit());

        //意见反馈类型选择
        feedback_type.setOnClickListener(view -> {
            // The dialog is recreated if missing. initChooseDialog clears the list first, so
            // repeated calls do not duplicate entries.
            if (choosedialog == null) {
                initChooseDialog();
            }
            if (!choosedialog.isShowing()) {
                choosedialog.show();
            }
        });

        //监听反馈内容输入框
        feedback_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int editStart = feedback_content.getSelectionStart();
                int editEnd = feedback_content.getSelectionEnd();
                // The counter is built from temp, the text captured in beforeTextChanged before
                // the edit was applied.
                feedback_content_num.setText(temp.length() + "/" + max);
                if (temp.length() > max) {
                    showToast("您输入的字数已经超过了最大限制！");
                    // Removes the character before the cursor, along with any selected text, to
                    // bring the length back toward the limit. The cursor is then placed where the
                    // removed character was.
                    s.delete(editStart - 1, editEnd);
                    feedback_content.setText(s);
                    feedback_content.setSelection(editStart - 1);
                }
            }
        });
    }

    public void initChooseDialog() {
        // Clearing first keeps the list at exactly eight entries however often this method runs.
        chooseList.clear();
        chooseList.add(new ChooseDialog.ChooseAdmin("楼盘信息", "1"));
        chooseList.add(new ChooseDialog.ChooseAdmin("储客蓄客", "5"));
        chooseList.add(new ChooseDialog.ChooseAdmin("客户到访", "6"));
        chooseList.add(new ChooseDialog.ChooseAdmin("定金/认筹/认购/签约", "7"));
        chooseList.add(new ChooseDialog.ChooseAdmin("佣金", "8"));
        chooseList.add(new ChooseDialog.ChooseAdmin("数据统计", "10"));
        chooseList.add(new ChooseDialog.ChooseAdmin("个人信息", "11"));
        chooseList.add(new ChooseDialog.ChooseAdmin("其他", "12"));

        choosedialog = new ChooseDialog(this);
        choosedialog.setTitle("问题类型选择");
        choosedialog.setData(chooseList);
        choosedialog.setOnItemClickListener((adapter, view, position) -> {
            if (chooseList.get(position) != null) {
                // Sent as the entry's type code: the first entry gives 1 and the eighth gives 12.
                feedBackTypePosition = Integer.parseInt(chooseList.get(position).getValue());
                feedback_type.setText(chooseList.get(position).getName());
            }
            // The dialog is dismissed on every tap, including a tap on a null entry, which leaves
            // the selection unchanged.
            choosedialog.dismiss();
        });
        choosedialog.setCancelable(true);
    }

    private void previewImage(int adapterPosition) {
        // Works on a copy, so removing placeholders for the preview leaves the grid's own data
        // untouched.
        List<ImagePageBean.ImageItemBean> imgList = new ArrayList<>(adapter.getData());
        ImagePageBean ImagePageBean = new ImagePageBean();
        int listSize = imgList.size();
        for (int i = 0; i < listSize; i++) {
            if (1 == imgList.get(i).getImgType()) {
                //不预览默认初始图片
                imgList.remove(i);
            }
        }
        ImagePageBean.setImgList(imgList);
        // The tapped adapter position is passed as the starting index, along with the image list
        // with placeholders removed.
        ARouter.getInstance().build("/house/ImagePageDetailActivity")
                .withInt("imgposition", adapterPosition)
                .withSerializable("ImagePageBean", ImagePageBean)
                .navigation();
    }

    private void pickImage() {
        ImagePicker.getInstance()
                .showCamera(true)  //设置是否显示拍照按钮
                .showImage(true)   //设置是否展示图片
                .showVideo(false)   //设置是否展示视频
                .setMaxCount(4)    //设置最大选择图片数目
                .setImagePaths(mImagePaths)  //保存上一次选择图片的状态
                .setImageLoader(new GlideLoader())      //设置自定义图片加载器
                .start(this, REQUEST_FEED_BACK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, leaving the grid as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_FEED_BACK) {
            if (data != null) {
                mImagePaths = data.getStringArrayListExtra("selectItems");
                // An empty or missing selection keeps the current grid, although mImagePaths has
                // already been replaced by the returned value.
                if (mImagePaths != null && !mImagePaths.isEmpty()) {
                    String imgItem;
                    List<ImagePageBean.ImageItemBean> imgList = new ArrayList<>();
                    for (int i = 0; i < mImagePaths.size(); i++) {
                        imgItem = mImagePaths.get(i);
                        imgList.add(new ImagePageBean.ImageItemBean(imgItem, 0));
                    }
                    // With fewer than four images a placeholder tile is appended. Four picks fill
                    // the grid with no placeholder, which is the state the click handler checks
                    // for.
                    if (imgList.size() < 4) {
                        //当选择图片小于四张，后边拼上默认图片
                        imgList.add(new ImagePageBean.ImageItemBean("", 1));
                    }
                    adapter.setNewData(imgList);
                }
            }
        }
    }

    private void compressImg() {
        Luban.with(this)
                .load(mImagePaths)    //传入要压缩的图片List
                .ignoreBy(150)                                      //设置小于150kb时不压缩
                .setTargetDir(FileUtil.getCachePath(this, AppConfig.appPath_compress_img))
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))//设置不压缩gif文件
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                        //压缩开始前调用，可以在方法内启动 loading UI
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        listImgFile.add(file);
                        // Uploads once one compressed file has arrived per picked path: with three
                        // paths, the third onSuccess starts the upload.
                        if (mImagePaths.size() <= listImgFile.size()) {
                            showToast("图片处理完毕，正在上传~");
                            hideLoadingDialog();
                            submit(feedBackContent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        hideLoadingDialog();
                        showToast("图片压缩失败:" + e.getMessage());
                    }
                }).launch();    //启动压缩
    }

    /**
     * 提交之前检查条件
     */
    private void checkSubmit() {
        // The checks run in order and stop at the first failure: type first, then description,
        // then the choice between compressing and submitting directly.
        if (feedBackTypePosition == -1) {
            showToast("请选择问题类型");
            return;
        }
        feedBackContent = feedback_content.getText().toString();
        if (TextUtils.isEmpty(feedBackContent)) {
            showToast("请输入问题描述");
            return;
        }
        if (mImagePaths != null && !mImagePaths.isEmpty()) {
            // Cleared so that a retried submit does not count files from an earlier run toward the
            // completion check in onSuccess.
            listImgFile.clear();
            compressImg();

        } else {
            //没有图片时直接提交
            submit(feedBackContent);
        }
    }

    /**
     * 提交反馈
     */
    private void submit(String feedBackContent) {
        FeedBackData feedBackData = new FeedBackData();
        // Sends the numeric type code, the description and whatever files listImgFile holds, which
        // is empty if no images were ever compressed.
        feedBackData.feedbackSubmit(feedBackTypePosition, feedBackContent, listImgFile, new ResponseListener<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Kept so that onDestroy can dispose of the request if the screen closes while it
                // is still pending.
                disposable = d;
            }

            @Override
            public void onResponseError(Throwable e) {
                showToast("提交失败：" + e.getMessage());
            }

            @Override
            public void onResponseNext(BaseBean baseBean) {
                // A null reply is ignored without a message; a failed one shows the server's
                // message when there is one.
                if (baseBean != null) {
                    if (RetrofitHelper.isReqSuccess(baseBean)) {
                        showToast("感谢您的反馈，我们会尽快处理~");
                        finish();
                    } else {
                        String msg = baseBean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        //清空图片选择器
        ImagePicker.getInstance().clear();
    }
}
