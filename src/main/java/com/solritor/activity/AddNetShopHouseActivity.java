/*
 * Lets a user create or edit a house listing for sale or for rent, gathering text fields, picker
 * choices, selling-point labels, photos, videos and a VR preview image, then posting them as JSON.
 * The int intent extra picks sale (0) or rent (1). A serialized model in the intent switches the
 * screen into edit mode. On submit, pending local files are uploaded one at a time, photos first,
 * then video thumbnails, videos and the VR image; each success callback starts the next upload and
 * the last one calls submit. Server URLs, URLs uploaded this session, deleted entries and pending
 * local paths are kept in separate lists that the grid builders, tile click handlers and submit
 * all share, so an edit can report additions and deletions separately.
 */
package com.solritor.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solritor.R;
import com.solritor.R2;
import com.solritor.constant.NetConstant;
import com.solritor.model.NetShopHouseModel;
import com.solritor.model.VideoDataModel;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Config;
import com.dorvovia.customview.CustomHouseTypePicker;
import com.dorvovia.customview.CustomOrientationPicker;
import com.dorvovia.customview.LabelsView;
import com.dorvovia.customview.MyDialogView;
import com.dorvovia.listener.OnMyDialogClickListener;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.HKCommunityModel;
import com.dorvovia.model.LabelModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.GlideUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.SPUtil;
import com.dorvovia.util.ToastUtil;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * initData reads the type field that initView sets and compares against it, so initView must run
 * before initData for edit-mode titles and the price field to match sale or rent.
 */
public class AddNetShopHouseActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.edit_area)
    EditText editArea;
    @BindView(R2.id.layout_rent_type)
    LinearLayout layoutRentType;
    @BindView(R2.id.view_rent_type)
    View viewRentType;
    @BindView(R2.id.edit_house_title)
    EditText editHouseTitle;
    @BindView(R2.id.layout_house_image)
    GridLayout layoutHouseImage;
    @BindView(R2.id.layout_house_video)
    GridLayout layoutHouseVideo;
    @BindView(R2.id.layout_label)
    LabelsView layoutLabel;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.txt_selected_community)
    TextView txtSelectedCommunity;
    @BindView(R2.id.txt_selected_room_num)
    TextView txtSelectedRoomNum;
    @BindView(R2.id.txt_selected_orientation)
    TextView txtSelectedOrientation;
    @BindView(R2.id.txt_price_label)
    TextView txtPriceLabel;
    @BindView(R2.id.edit_price)
    EditText editPrice;
    @BindView(R2.id.txt_selected_rent_type)
    TextView txtSelectedRentType;
    @BindView(R2.id.img_house_vr_thumbnail)
    ImageView imgHouseVrThumbnail;
    @BindView(R2.id.edit_house_vr_url)
    EditText editHouseVrUrl;
    @BindView(R2.id.btn_house_sold_out)
    Button btnHouseSoldOut;

    private CustomOrientationPicker orientationPicker;
    private CustomOrientationPicker rentTypePicker;
    private CustomHouseTypePicker houseTypePicker;
    /**
     * Photo tiles are one third of the width left after 50dp of spacing, at a 3:2 ratio. For
     * example, with a display width of 1080 and dip2px(50) returning 150, the width is (1080 -
     * 150) / 3 = 310 and the height is (int)(310 / 1.5) = 206. Video tiles reuse imageWidth as a
     * square.
     */
    private int imageWidth, imageHeight, imgDelWidth;
    /**
     * 0 means a sale listing and 1 a rental. The value is also sent to the server as addType,
     * shifted by one.
     */
    private int type = 0;
    /**
     * Request codes that onActivityResult dispatches on, so they must stay distinct from each
     * other.
     */
    private final int INTENT_PHOTO_CODE = 123;
    private final int ADD_VIDEO_CODE = 124;
    private final int ADD_VR_CODE = 125;
    private final int SELECTED_MAIN_COMMUNITY = 1;
    /**
     * Video state. videoPathList holds local files waiting for upload and videoList holds server
     * URLs, from the model or uploaded. addVideoList and delVideoList record server-side changes
     * for submit. The four thumbnail lists below mirror them and are matched by index.
     */
    private ArrayList<String> videoPathList = new ArrayList<>();
    private ArrayList<String> videoList = new ArrayList<>();
    private ArrayList<String> addVideoList = new ArrayList<>();
    private ArrayList<String> delVideoList = new ArrayList<>();
    private ArrayList<String> videoImagePathList = new ArrayList<>();
    private ArrayList<String> videoImageList = new ArrayList<>();
    private ArrayList<String> addVideoImageList = new ArrayList<>();
    private ArrayList<String> delVideoImageList = new ArrayList<>();
    /**
     * Photo state. pathList holds local files waiting for upload, addImgList holds URLs uploaded
     * this session, delImgList holds server images the user removed, and imageList holds server
     * images still kept.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    private ArrayList<String> addImgList = new ArrayList<>();
    private ArrayList<NetShopHouseModel.ImageData> delImgList = new ArrayList<>();
    private List<NetShopHouseModel.ImageData> imageList = new ArrayList<>();

    /**
     * Defaults shown in the house-type picker. Each count is sent only when it is above zero.
     */
    private int room = 2, hall = 1, toilet = 1;
    /**
     * Server address of the VR preview, either from the model or set after upload. vrImagePath is
     * a locally picked file still waiting for upload, and it is emptied once uploaded.
     */
    private String vrImageUrl;
    private String vrImagePath;
    /**
     * -1 means no rent type was chosen, and submit then leaves isWholeRent out. 1 is whole rent
     * and 0 is the other option.
     */
    private int isWholeRent = -1;

    private HKCommunityModel communityModel;
    private NetShopHouseModel netShopHouseModel;

    @Override
    public int getViewId() {
        return R.layout.activity_add_net_shop_house;
    }

    public void initView() {
        // The three sizes are computed once here and reused by every tile the grids create later.
        imageWidth = (AppUtil.getInstance(activity).getDisplayWidth() - AppUtil.getInstance(activity).dip2px(50)) / 3;
        imageHeight = (int) (imageWidth / 1.5f);
        imgDelWidth = AppUtil.getInstance(activity).dip2px(20);

        // The title, price label, price hint and rent-type row all switch on this value. Any
        // non-zero value takes the rental branch here.
        type = getIntent().getIntExtra("intent_int", 0);
        if (type == 0) {
            txtTitle.setText("新增在售房源");
            txtPriceLabel.setText("售价(万)");
            editPrice.setHint("请输入房源售价");
            layoutRentType.setVisibility(View.GONE);
        } else {
            txtTitle.setText("新增在租房源");
            txtPriceLabel.setText("租金(元/月)");
            editPrice.setHint("请输入房源租金");
            layoutRentType.setVisibility(View.VISIBLE);
        }

        // Initial add-photo tile. showData, a picker result or a deletion replaces it by
        // rebuilding the grid through addImage and addNullImage.
        ImageView imageView = new ImageView(activity);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = imageWidth;
        params.height = imageHeight;
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.mipmap.img_net_shop_upload_house);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setOnClickListener(new EditPhotoClick());
        layoutHouseImage.addView(imageView);

        // Initial add-video tile, square and without margins, rebuilt later by addNullVideo.
        ImageView videoImageView = new ImageView(activity);
        GridLayout.LayoutParams videoParams = new GridLayout.LayoutParams();
        videoParams.height = videoParams.width = imageWidth;
        videoImageView.setLayoutParams(videoParams);
        videoImageView.setImageResource(R.mipmap.img_net_shop_upload_video);
        videoImageView.setScaleType(ImageView.ScaleType.CENTER);
        videoImageView.setOnClickListener(new EditVideoClick());
        layoutHouseVideo.addView(videoImageView);
    }

    /**
     * Picker setup for house photos: one image per pick, cropped to 3:2 at 800x533 with a camera
     * option. The result returns under INTENT_PHOTO_CODE as a "select_result" list.
     */
    private ImageConfig initImageConfig() {
        return new ImageConfig.Builder(GlideUtil.getInstance(activity))
                .steepToolBarColor(getResources().getColor(R.color.color_primary))
                .titleBgColor(getResources().getColor(R.color.color_primary))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white)).singleSelect()
                .crop(3, 2, 800, 533)///配置裁剪功能：
                .filePath("/hfyg/temp")
                .showCamera().requestCode(INTENT_PHOTO_CODE).build();
    }

    /**
     * Same picker for the VR preview, but cropped square to 800x800 and returned under
     * ADD_VR_CODE.
     */
    private ImageConfig initVRImageConfig() {
        return new ImageConfig.Builder(GlideUtil.getInstance(activity))
                .steepToolBarColor(getResources().getColor(R.color.color_primary))
                .titleBgColor(getResources().getColor(R.color.color_primary))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white)).singleSelect()
                .crop(1, 1, 800, 800)///配置裁剪功能：
                .filePath("/hfyg/temp")
                .showCamera().requestCode(ADD_VR_CODE).build();
    }

    public void initData() {
        // Selling-point labels come from a JSON array stored in shared preferences under this key.
        // Each label displays its des text, while its value is what gets matched and submitted.
        List<LabelModel> sellPointLabelList = JSONArray.parseArray(SPUtil.getInstance(activity).getData("sell_point_label_list"), LabelModel.class);
        layoutLabel.setLabels(sellPointLabelList, new LabelsView.LabelTextProvider<LabelModel>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, LabelModel data) {
                return data.des;
            }
        });

        String[] mOrientationArray = getResources().getStringArray(R.array.house_orientation);
        ArrayList<String> orientationList = new ArrayList<>(Arrays.asList(mOrientationArray));
        // The orientation picker only writes the chosen text to the view. checkData and submit
        // read that text back.
        orientationPicker = new CustomOrientationPicker(activity, orientationList, item -> txtSelectedOrientation.setText(item));
        orientationPicker.setIsLoop(false);
        orientationPicker.setTitle("请选择朝向");

        String[] rentTypeArray = getResources().getStringArray(R.array.rent_type);
        ArrayList<String> rentTypeList = new ArrayList<>(Arrays.asList(rentTypeArray));
        // Only an exact match with the whole-rent string gives 1. Any other choice gives 0.
        rentTypePicker = new CustomOrientationPicker(activity, rentTypeList, item -> {
            if (TextUtils.equals(item, "整租")) {
                isWholeRent = 1;
            } else {
                isWholeRent = 0;
            }
            txtSelectedRentType.setText(item);
        });
        rentTypePicker.setIsLoop(false);
        rentTypePicker.setTitle("请选择出租类型");

        // Stores the counts for submit and for reopening the picker. For example, picking 3, 2 and
        // 1 shows 3室2厅1卫.
        houseTypePicker = new CustomHouseTypePicker(activity, (room, hall, toilet) -> {
            this.room = room;
            this.hall = hall;
            this.toilet = toilet;
            txtSelectedRoomNum.setText(room + "室" + hall + "厅" + toilet + "卫");
        });

        // A non-null model means editing. showData fills the form from it, and the
        // listing/delisting button appears.
        netShopHouseModel = (NetShopHouseModel) getIntent().getSerializableExtra("intent_data");
        if (netShopHouseModel != null) {
            if (type == 0) {
                txtTitle.setText("修改在售房源");
            } else {
                txtTitle.setText("修改在租房源");
            }
            btnHouseSoldOut.setVisibility(View.VISIBLE);
            // houseState 0 offers to put the listing up. Any other state offers to take it down,
            // matching the endpoint choice in houseSoldOut.
            if (netShopHouseModel.houseState == 0) {
                btnHouseSoldOut.setBackgroundResource(R.drawable.custom_button_bg_putaway);
                btnHouseSoldOut.setText("上架房源");
            } else {
                btnHouseSoldOut.setBackgroundResource(R.drawable.custom_button_bg_sold_out);
                btnHouseSoldOut.setText("下架房源");
            }
            showData();
        } else {
            btnHouseSoldOut.setVisibility(View.GONE);
        }
    }

    private void showData() {
        editHouseTitle.setText(netShopHouseModel.title);
        txtSelectedCommunity.setText(netShopHouseModel.communityName);
        txtSelectedRoomNum.setText(netShopHouseModel.houseType);
        txtSelectedOrientation.setText(netShopHouseModel.orientation);
        editArea.setText(netShopHouseModel.areaSize);
        // The price field shows sellPrice or rentPrice depending on type, and a rental also shows
        // its saved rent type.
        if (type == 0) {
            editPrice.setText(String.valueOf(netShopHouseModel.sellPrice));
        } else {
            editPrice.setText(String.valueOf(netShopHouseModel.rentPrice));
            txtSelectedRentType.setText(netShopHouseModel.isWholeRent == 1 ? "整租" : "合租");
        }
        // Each saved label is mapped to the index of the first shown label with the same value;
        // saved labels with no match are skipped. For example, saved values [b, d] against shown
        // [a, b, c, d] select indices [1, 3].
        if (netShopHouseModel.sellPointLabelList != null) {
            List<Integer> selectList = new ArrayList<>();
            for (int i = 0; i < netShopHouseModel.sellPointLabelList.size(); i++) {
                for (int j = 0; j < layoutLabel.getLabels().size(); j++) {
                    if (TextUtils.equals(netShopHouseModel.sellPointLabelList.get(i).value, ((LabelModel) layoutLabel.getLabels().get(j)).value)) {
                        selectList.add(j);
                        break;
                    }
                }
            }
            layoutLabel.setSelects(selectList);
        }
        if (netShopHouseModel.imgList != null) {
            // imageList now refers to the model's own list, so later removals from imageList also
            // change netShopHouseModel.imgList.
            this.imageList = netShopHouseModel.imgList;
            // Clearing the grid drops the placeholder created in initView. The tiles are then
            // re-added from index 0, and addNullImage puts the add tile at the next index.
            layoutHouseImage.removeAllViews();
            for (int i = 0; i < netShopHouseModel.imgList.size(); i++) {
                addImage(netShopHouseModel.imgList.get(i).url, i);
            }
            addNullImage(netShopHouseModel.imgList.size());
        }

        if (netShopHouseModel.videoList != null) {
            // Thumbnails and URLs go into two parallel lists, so index i of videoImageList always
            // belongs to index i of videoList.
            for (VideoDataModel videoDataModel : netShopHouseModel.videoList) {
                videoImageList.add(videoDataModel.thumbnail);
                videoList.add(videoDataModel.url);
            }
            layoutHouseVideo.removeAllViews();
            for (int i = 0; i < netShopHouseModel.videoList.size(); i++) {
                addVideo(videoList.get(i), videoImageList.get(i), i);
            }
            addNullVideo(videoList);
        }

        if (!TextUtils.isEmpty(netShopHouseModel.vrImg)) {
            // Absolute addresses are displayed as they are. Relative ones get the Config.IMAGE_URL
            // prefix.
            if (netShopHouseModel.vrImg.startsWith("http://") || netShopHouseModel.vrImg.startsWith("https://")) {
                GlideUtil.getInstance(activity).displayImage(netShopHouseModel.vrImg, imgHouseVrThumbnail);
            } else {
                GlideUtil.getInstance(activity).displayImage(Config.IMAGE_URL + netShopHouseModel.vrImg, imgHouseVrThumbnail);
            }
        }
        if (!TextUtils.isEmpty(netShopHouseModel.vrUrl)) {
            editHouseVrUrl.setText(netShopHouseModel.vrUrl);
        }
        // Keeping the existing preview address lets checkData accept the VR link without a new
        // image and lets submit send vrImg again.
        this.vrImageUrl = netShopHouseModel.vrImg;
    }

    /**
     * Adds the add-photo tile at index allCount only while fewer than nine photos are shown. The
     * margins follow the three-column grid: a right margin except in the last column, and a top
     * margin from the second row on. For example, allCount 3 gives (3+1)%3 = 1, so a right margin,
     * and 3 > 2, so a top margin.
     */
    private void addNullImage(int allCount) {
        if (allCount < 9) {
            ImageView imageView = new ImageView(activity);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            if ((allCount + 1) % 3 != 0) {
                params.rightMargin = AppUtil.getInstance(activity).dip2px(10);
            }
            if (allCount > 2) {
                params.topMargin = AppUtil.getInstance(activity).dip2px(10);
            }
            params.width = imageWidth;
            params.height = imageHeight;
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.mipmap.img_net_shop_upload_house);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setOnClickListener(new EditPhotoClick());
            layoutHouseImage.addView(imageView);
        }
    }

    /**
     * The add-video tile appears only while fewer than three videos are shown. It has no margins,
     * so it sits directly after the last video.
     */
    private void addNullVideo(List<String> allList) {
        if (allList.size() < 3) {
            ImageView videoImageView = new ImageView(activity);
            GridLayout.LayoutParams videoParams = new GridLayout.LayoutParams();
            videoParams.height = videoParams.width = imageWidth;
            videoImageView.setLayoutParams(videoParams);
            videoImageView.setImageResource(R.mipmap.img_net_shop_upload_video);
            videoImageView.setScaleType(ImageView.ScaleType.CENTER);
            videoImageView.setOnClickListener(new EditVideoClick());
            layoutHouseVideo.addView(videoImageView);
        }
    }

    public void initListener() {
        txtSelectedCommunity.setOnClickListener(this);
        txtSelectedRoomNum.setOnClickListener(this);
        txtSelectedOrientation.setOnClickListener(this);
        txtSelectedRentType.setOnClickListener(this);
        imgHouseVrThumbnail.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnHouseSoldOut.setOnClickListener(this);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.txt_selected_community) {
            // Opens the community chooser. The result returns to onActivityResult under
            // SELECTED_MAIN_COMMUNITY.
            ARouter.getInstance().build("/homekey/SelectedCommunityActivity").navigation(activity, SELECTED_MAIN_COMMUNITY);
        } else if (v.getId() == R.id.txt_selected_room_num) {
            // The picker opens at the current counts: the defaults first, then the last choice.
            houseTypePicker.show(room, hall, toilet);
        } else if (v.getId() == R.id.txt_selected_orientation) {
            orientationPicker.show(txtSelectedOrientation.getText().toString());
        } else if (v.getId() == R.id.txt_selected_rent_type) {
            rentTypePicker.show(txtSelectedRentType.getText().toString());
        } else if (v.getId() == R.id.img_house_vr_thumbnail) {
            ImageSelector.open(activity, initVRImageConfig());
        } else if (v.getId() == R.id.btn_submit) {
            // Nothing is uploaded until every field check passes.
            if (!checkData()) {
                return;
            }
            // Starts the upload chain at the first non-empty queue, in the same order the success
            // callback follows. The stage codes 1, 10, 11 and 20 choose both the progress text and
            // how the callback stores the result.
            if (pathList.size() > 0) {
                uploadImage(1, pathList.get(0));
            } else if (videoImagePathList.size() > 0) {//先传视频封面
                uploadImage(10, videoImagePathList.get(0));
            } else if (videoPathList.size() > 0) {
                uploadImage(11, videoPathList.get(0));
            } else if (!TextUtils.isEmpty(vrImagePath)) {
                uploadImage(20, vrImagePath);
            } else {
                submit();
            }
        } else if (v.getId() == R.id.btn_house_sold_out) {
            showHouseSoldOutDialog();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored, so the grids and fields stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == INTENT_PHOTO_CODE) {
                // The photo picker runs in single-select mode, so this normally appends one
                // pending path.
                List<String> filePathList = data.getStringArrayListExtra("select_result");
                pathList.addAll(filePathList);

                List<String> showList = new ArrayList<>();
                // The display order is kept server images, then uploaded images, then pending
                // local paths. This order decides each tile's position and margins in the rebuilt
                // grid.
                for (NetShopHouseModel.ImageData imageData : imageList) {
                    if (imageData != null && (imageData.url.startsWith("http://") || imageData.url.startsWith("https://"))) {
                        showList.add(imageData.url);
                    } else {
                        showList.add(Config.IMAGE_URL + imageData.url);
                    }
                }
                for (String addImg : addImgList) {
                    showList.add(addImg);
                }
                for (String pathStr : pathList) {
                    showList.add(pathStr);
                }
                layoutHouseImage.removeAllViews();
                for (int i = 0; i < showList.size(); i++) {
                    addImage(showList.get(i), i);
                }
                addNullImage(showList.size());
            } else if (requestCode == SELECTED_MAIN_COMMUNITY) {//选择小区之后的回调
                // Kept for submit, which sends communityId only when a community was picked in
                // this session.
                communityModel = (HKCommunityModel) data.getSerializableExtra("intent_data");
                txtSelectedCommunity.setText(communityModel.name);
            } else if (requestCode == ADD_VIDEO_CODE) {
                //获取到视频的路径地址
                Uri uri = data.getData();
                // The picked content URI is resolved to a file path through its DATA column. Only
                // the first row is read.
                String[] proj = {MediaStore.Video.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, proj, null,
                        null, null);
                cursor.moveToFirst();
                String videoPath = cursor.getString(cursor.getColumnIndex(proj[0]));
                cursor.close();
                videoPathList.add(videoPath);

                List<String> showList = new ArrayList<>();
                for (String url : videoList) {
                    if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                        showList.add(url);
                    } else {
                        showList.add(Config.IMAGE_URL + url);
                    }
                }
                for (String path : videoPathList) {
                    showList.add(path);
                }

                // Builds the thumbnail file name from the video name without its extension. For
                // example, clip.mp4 becomes clip_thumb.jpg, while a name with no dot, or only a
                // leading dot like .mp4, keeps the whole name, as in .mp4_thumb.jpg.
                String fileName = new File(videoPath).getName();
                int lastIndexOf = fileName.lastIndexOf(".");
                String videoThumbFileName;
                if (lastIndexOf > 0) {
                    videoThumbFileName = fileName.substring(0, lastIndexOf) + "_thumb" + ".jpg";
                } else {
                    videoThumbFileName = fileName + "_thumb" + ".jpg";
                }

                LogUtil.debug("videoThumbFileName = " + videoThumbFileName);
                // A frame from the video is compressed with the limit argument 1024 and saved into
                // the app's video folder. Its path is then queued for upload before the video
                // itself.
                Bitmap thumb = AppUtil.getInstance(activity).getVideoThumb(videoPath);
                Bitmap compressedThumb = FormatUtil.getInstance(activity).compressImage(thumb, 1024);
                File f = FormatUtil.getInstance(this).saveImage(compressedThumb, AppUtil.getInstance(activity).getMyVideoPath(), videoThumbFileName, true);

                VideoDataModel videoDataModel = new VideoDataModel();
                videoDataModel.url = videoPath;
                videoDataModel.thumbnail = f.getAbsolutePath();
                videoImagePathList.add(f.getAbsolutePath());

                List<String> showImageList = new ArrayList<>();
                for (String videoImage : videoImageList) {
                    if (videoImage != null && (videoImage.startsWith("http://") || videoImage.startsWith("https://"))) {
                        showImageList.add(videoImage);
                    } else {
                        showImageList.add(Config.IMAGE_URL + videoImage);
                    }
                }
                for (String imgPath : videoImagePathList) {
                    showImageList.add(imgPath);
                }

                // The rebuild pairs showList[i] with showImageList[i]. Video and thumbnail lists
                // must therefore stay the same length and in the same order.
                layoutHouseVideo.removeAllViews();
                for (int i = 0; i < showList.size(); i++) {
                    addVideo(showList.get(i), showImageList.get(i), i);
                }
                addNullVideo(showList);
            } else if (requestCode == ADD_VR_CODE) {
                List<String> filePathList = data.getStringArrayListExtra("select_result");
                // With an empty result, vrImagePath keeps its previous value, and that value is
                // displayed again.
                if (filePathList != null && filePathList.size() > 0) {
                    vrImagePath = filePathList.get(0);
                }
                GlideUtil.getInstance(activity).displayImage(vrImagePath, imgHouseVrThumbnail);
            }
        }
    }

    /**
     * Opens the system picker for videos in external storage. The chosen URI comes back under
     * ADD_VIDEO_CODE.
     */
    class EditVideoClick implements View.OnClickListener {
        public void onClick(View view) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            AddNetShopHouseActivity.this.startActivityForResult(intent, ADD_VIDEO_CODE);
        }
    }

    /**
     * Shared by every add-photo tile, so each one opens the same cropped single-image picker.
     */
    class EditPhotoClick implements View.OnClickListener {
        public void onClick(View view) {
            ImageSelector.open(activity, initImageConfig());
        }
    }

    /**
     * Builds one photo tile at the given grid index, with the same margin rules as addNullImage.
     * The tile's URL is stored as a tag so the click handler can tell which entry to remove.
     * Tapping anywhere on the tile removes it, not only the delete icon.
     */
    private void addImage(String url, int position) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setTag(R.id.tag_key_position, position);
        relativeLayout.setTag(R.id.tag_key_data, url);

        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = imageWidth;
        params.height = imageHeight;
        if ((position + 1) % 3 != 0) {
            params.rightMargin = AppUtil.getInstance(activity).dip2px(10);
        }
        if (position > 2) {
            params.topMargin = AppUtil.getInstance(activity).dip2px(10);
        }
        relativeLayout.setLayoutParams(params);

        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.getInstance(activity).displayHKHouse(url, imageView);
        relativeLayout.addView(imageView);

        ImageView imgDel = new ImageView(activity);
        RelativeLayout.LayoutParams paramsDel = new RelativeLayout.LayoutParams(imgDelWidth, imgDelWidth);
        paramsDel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imgDel.setLayoutParams(paramsDel);
        imgDel.setImageResource(R.mipmap.ic_photo_del);
        relativeLayout.addView(imgDel);

        // A remote URL uploaded this session is simply dropped from addImgList. A remote URL from
        // the server moves from imageList to delImgList so submit can report it. A local path just
        // leaves the upload queue. The grid is then rebuilt from the remaining lists.
        relativeLayout.setOnClickListener(view -> {
            String url1 = (String) view.getTag(R.id.tag_key_data);
            int allCount = imageList.size() + pathList.size();
            if (url1.startsWith("http://") || url1.startsWith("https://")) {
                if (addImgList.contains(url1)) {
                    addImgList.remove(url1);
                } else {
                    for (NetShopHouseModel.ImageData imageData : imageList) {
                        if (TextUtils.equals(url1, imageData.url)) {
                            delImgList.add(imageData);
                            imageList.remove(imageData);
                            break;
                        }
                    }
                }
            } else {
                pathList.remove(url1);
            }
            List<String> showList = new ArrayList<>();
            for (NetShopHouseModel.ImageData imageData : imageList) {
                showList.add(imageData.url);
            }
            for (String addImg : addImgList) {
                showList.add(addImg);
            }
            for (String pathStr : pathList) {
                showList.add(pathStr);
            }
            layoutHouseImage.removeAllViews();
            for (int i = 0; i < showList.size(); i++) {
                addImage(showList.get(i), i);
            }
            addNullImage(showList.size());
        });
        layoutHouseImage.addView(relativeLayout, position);
    }

    /**
     * Builds one square video tile holding both the video address and its thumbnail address as
     * tags. Only a right margin is set, since the grid never shows more than one row of videos.
     */
    private void addVideo(String videoPath, String videoImagePath, int position) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setTag(R.id.tag_key_position, position);
        relativeLayout.setTag(R.id.tag_key_data, videoPath);
        relativeLayout.setTag(R.id.tag_key_data2, videoImagePath);

        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.height = params.width = imageWidth;
        if ((position + 1) % 3 != 0) {
            params.rightMargin = AppUtil.getInstance(activity).dip2px(10);
        }
        relativeLayout.setLayoutParams(params);

        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.getInstance(activity).displayHKHouse(videoImagePath, imageView);
        relativeLayout.addView(imageView);

        ImageView imgDel = new ImageView(activity);
        RelativeLayout.LayoutParams paramsDel = new RelativeLayout.LayoutParams(imgDelWidth, imgDelWidth);
        paramsDel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imgDel.setLayoutParams(paramsDel);
        imgDel.setImageResource(R.mipmap.ic_photo_del);
        relativeLayout.addView(imgDel);

        relativeLayout.setOnClickListener(view -> {
            String videoUrl = (String) view.getTag(R.id.tag_key_data);
            String videoImageUrl = (String) view.getTag(R.id.tag_key_data2);
            int allCount = videoList.size();
            // A server video that was uploaded this session is only forgotten. One that came from
            // the model is queued in delVideoList. Either way it leaves videoList, and a local
            // file leaves the upload queue.
            if (videoUrl.startsWith("http://") || videoUrl.startsWith("https://")) {
                if (addVideoList.contains(videoUrl)) {
                    addVideoList.remove(videoUrl);
                } else {
                    delVideoList.add(videoUrl);
                }
                videoList.remove(videoUrl);
            } else {
                videoPathList.remove(videoUrl);
            }

            // Thumbnails get the same treatment separately, so delVideoImageList grows in step
            // with delVideoList.
            if (videoImageUrl.startsWith("http://") || videoImageUrl.startsWith("https://")) {
                if (addVideoImageList.contains(videoImageUrl)) {
                    addVideoImageList.remove(videoImageUrl);
                } else {
                    delVideoImageList.add(videoImageUrl);
                }
                videoImageList.remove(videoImageUrl);
            } else {
                videoImagePathList.remove(videoImageUrl);
            }

            // Server videos and local videos are redrawn together, server entries first.
            layoutHouseVideo.removeAllViews();
            List<String> showList = new ArrayList<>(videoList);
            showList.addAll(videoPathList);
            List<String> showImageList = new ArrayList<>(videoImageList);
            showImageList.addAll(videoImagePathList);
            for (int i = 0; i < showList.size(); i++) {
                addVideo(showList.get(i), showImageList.get(i), i);
            }
            addNullVideo(showList);
        });
        layoutHouseVideo.addView(relativeLayout, position);
    }

    /**
     * Checks run in screen order and stop at the first failure. Each empty field shows its own
     * hint as the toast text.
     */
    private boolean checkData() {
        if (editHouseTitle.getText().toString().isEmpty()) {
            ToastUtil.longToast(activity, editHouseTitle.getHint().toString());
            return false;
        } else if (txtSelectedCommunity.getText().toString().isEmpty()) {
            ToastUtil.longToast(activity, txtSelectedCommunity.getHint().toString());
            return false;
        } else if (txtSelectedRoomNum.getText().toString().isEmpty()) {
            ToastUtil.longToast(activity, txtSelectedRoomNum.getHint().toString());
            return false;
        } else if (txtSelectedOrientation.getText().toString().isEmpty()) {
            ToastUtil.longToast(activity, txtSelectedOrientation.getHint().toString());
            return false;
        } else if (type == 1 && txtSelectedRentType.getText().toString().isEmpty()) {
            ToastUtil.longToast(activity, txtSelectedRentType.getHint().toString());
            return false;
        } else if (editArea.getText().toString().trim().isEmpty()) {
            ToastUtil.longToast(activity, editArea.getHint().toString());
            return false;
        } else if (editPrice.getText().toString().trim().isEmpty()) {
            ToastUtil.longToast(activity, editPrice.getHint().toString());
            return false;
        } else {
            List<LabelModel> selectLabelDatas = layoutLabel.getSelectLabelDatas();
            if (selectLabelDatas == null || selectLabelDatas.size() == 0) {
                ToastUtil.longToast(activity, "请最少选择一个卖点");
                return false;
            }
            // Kept server images, uploaded images and pending local photos all count toward the
            // minimum of two. For example, one server image plus one pending path passes.
            int count = 0;
            if (imageList != null) {
                count = count + imageList.size();
            }
            if (pathList != null) {
                count = count + pathList.size();
            }
            if (addImgList != null) {
                count = count + addImgList.size();
            }
            if (count <= 1) {
                ToastUtil.longToast(activity, "最少上传两张房源图片");
                return false;
            }
            if (imageList != null && imageList.size() != 0) {

            } else if (pathList != null && pathList.size() != 0) {

            } else if (addImgList != null && addImgList.size() != 0) {

            } else {
                ToastUtil.longToast(activity, "最少上传两张房源图片");
                return false;
            }

            // The VR link and preview must be given together. The preview may be an existing
            // server address or a newly picked file; a link with no preview, or a preview with no
            // link, is rejected.
            if (!editHouseVrUrl.getText().toString().isEmpty() && TextUtils.isEmpty(vrImageUrl) && TextUtils.isEmpty(vrImagePath)) {
                ToastUtil.longToast(activity, "请上传一张VR的预览图");
                return false;
            } else if (editHouseVrUrl.getText().toString().isEmpty() && (!TextUtils.isEmpty(vrImageUrl) || !TextUtils.isEmpty(vrImagePath))) {
                ToastUtil.longToast(activity, "请填写VR的链接地址");
                return false;
            }
            return true;
        }
    }

    /**
     * Here type is the upload stage code, not the sale/rent field it shadows. Stages 1, 10 and 20
     * send image files, and stage 11 sends a video.
     */
    private void uploadImage(int type, String path) {
        if (type == 1 || type == 20 || type == 10) {
            showProgress("正在上传图片，请稍候...");
        } else if (type == 11) {
            showProgress("正在上传视频，请稍候...");
        }
        MyOkHttpUtil okHttpUtil = new MyOkHttpUtil<>(activity, NetConstant.UPLOAD_FILE, new OnNetResponseListener<String>() {

            @Override
            public void responseSucceed(int status, String path) {
                super.responseSucceed(status, path);
                // Relative results are made absolute, so later checks that test for an http or
                // https prefix treat them as server entries.
                if (!path.startsWith("http://") && !path.startsWith("https://")) {
                    path = Config.IMAGE_URL + path;
                }

                // Each stage stores the returned address, removes the head of its queue, then
                // starts the next pending upload. Only one request runs at a time, and submit runs
                // only after every queue is empty.
                switch (type) {
                    case 1:
                        addImgList.add(path);
                        // Removing index 0 works because uploads always take pathList.get(0), in
                        // list order.
                        pathList.remove(0);
                        if (pathList.size() > 0) {
                            uploadImage(1, pathList.get(0));
                        } else if (videoImagePathList.size() > 0) {
                            uploadImage(10, videoImagePathList.get(0));
                        } else if (videoPathList.size() > 0) {
                            uploadImage(11, videoPathList.get(0));
                        } else if (!TextUtils.isEmpty(vrImagePath)) {
                            uploadImage(20, vrImagePath);
                        } else {
                            submit();
                        }
                        break;
                    case 10:
                        addVideoImageList.add(path);
                        videoImageList.add(path);
                        videoImagePathList.remove(0);
                        if (videoImagePathList.size() > 0) {
                            uploadImage(10, videoImagePathList.get(0));
                        } else if (videoPathList.size() > 0) {
                            uploadImage(11, videoPathList.get(0));
                        } else if (!TextUtils.isEmpty(vrImagePath)) {
                            uploadImage(20, vrImagePath);
                        } else {
                            submit();
                        }
                        break;
                    case 11:
                        addVideoList.add(path);
                        videoList.add(path);
                        videoPathList.remove(0);
                        if (videoPathList.size() > 0) {
                            uploadImage(11, videoPathList.get(0));
                        } else if (!TextUtils.isEmpty(vrImagePath)) {
                            uploadImage(20, vrImagePath);
                        } else {
                            submit();
                        }
                        break;
                    case 20:
                        // Clearing the local path keeps a repeated submit from uploading the VR
                        // image again.
                        vrImageUrl = path;
                        vrImagePath = "";
                        submit();
                        break;
                }
            }

            @Override
            public void responseFail(int status, String responseString) {
                // A failure ends the chain, but the failed file is still at the head of its queue.
                // Pressing submit again resumes from that file.
                super.responseFail(status, responseString);
                ToastUtil.longToast(activity, responseString);
                dismissProgress();
            }
        });
        // The file goes in the "file" part. uploadType is 7 for image stages and 8 for videos.
        okHttpUtil.addFile("file", new File(path));
        if (type == 1 || type == 20 || type == 10) {
            okHttpUtil.addParams("uploadType", "7");
        } else if (type == 11) {
            okHttpUtil.addParams("uploadType", "8");
        }
        okHttpUtil.executeDefaultRequest(String.class);
    }

    private void submit() {
        showProgress("正在提交房源，请稍候...");

        // The add endpoint is used for a new listing and the update endpoint for an edit.
        String url = netShopHouseModel == null ? NetConstant.ADD_NET_SHOP_HOUSE : NetConstant.UPDATE_NET_SHOP_HOUSE;
        MyOkHttpUtil okHttpUtil = new MyOkHttpUtil<>(activity, url, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int status, String msg) {
                super.responseSucceed(status, msg);
                dismissProgress();
                MyDialogView myDialogView = new MyDialogView(activity, false);
                myDialogView.setTitleText("提示");
                myDialogView.setContentText("房源保存成功。");
                myDialogView.setGoneCancelButton(true);
                myDialogView.setConfirmText("确定");
                myDialogView.setOnConfirmClickListener(() -> {
                    setResult(RESULT_OK);
                    finish();
                });
                myDialogView.show();
            }

            @Override
            public void responseFail(int status, String responseString) {
                super.responseFail(status, responseString);
                ToastUtil.longToast(activity, responseString);
                dismissProgress();
            }
        });

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", editHouseTitle.getText().toString());
        if (netShopHouseModel != null) {
            jsonObject.put("id", netShopHouseModel.houseId);
        }
        // Sent as 1 for sale or 2 for rent.
        jsonObject.put("addType", type + 1);
        if (communityModel != null) {
            jsonObject.put("communityId", communityModel.id);
        }
        if (room > 0) {
            jsonObject.put("bedroomNum", room);
        }
        if (hall > 0) {
            jsonObject.put("sittingroomNum", hall);
        }
        if (toilet > 0) {
            jsonObject.put("bathroomNum", toilet);
        }
        if (type == 1) {
            // Prices are sent as the raw text of the field, under a key that depends on type.
            jsonObject.put("rentPrice", editPrice.getText().toString());
            if (isWholeRent > -1) {
                jsonObject.put("isWholeRent", isWholeRent);
            }
        } else {
            jsonObject.put("sellPrice", editPrice.getText().toString());
        }
        jsonObject.put("areaSize", editArea.getText().toString());
        jsonObject.put("orientation", txtSelectedOrientation.getText().toString());
        List<LabelModel> selectLabelDatas = layoutLabel.getSelectLabelDatas();
        List<String> sellPointList = new ArrayList<>();
        for (LabelModel labelModel : selectLabelDatas) {
            sellPointList.add(labelModel.value);
        }
        jsonObject.put("sellPointLabelList", sellPointList);
        // The first image uploaded in this session becomes mainImg. A new listing sends the
        // uploads as imgList, and an edit sends them as addImgList.
        if (addImgList.size() > 0) {
            jsonObject.put("mainImg", addImgList.get(0));
            if (netShopHouseModel == null) {
                jsonObject.put("imgList", addImgList);
            } else {
                jsonObject.put("addImgList", addImgList);
            }
        }
        if (delImgList.size() > 0) {
            jsonObject.put("delImgList", delImgList);
        }
        if (addVideoList.size() > 0) {
            ArrayList<VideoDataModel> addVideoDataList = new ArrayList<>();
            // Pairs addVideoList[i] with addVideoImageList[i] by index. This relies on the upload
            // chain appending one thumbnail per video.
            for (int i = 0; i < addVideoList.size(); i++) {
                VideoDataModel videoDataModel = new VideoDataModel();
                videoDataModel.url = addVideoList.get(i);
                videoDataModel.thumbnail = addVideoImageList.get(i);
                addVideoDataList.add(videoDataModel);
            }
            if (netShopHouseModel == null) {
                jsonObject.put("videoList", addVideoDataList);
            } else {
                jsonObject.put("addVideoList", addVideoDataList);
            }
        }
        if (delVideoList.size() > 0) {
            ArrayList<VideoDataModel> delVideoDataList = new ArrayList<>();
            // Deleted videos are looked up by URL in the model's original list to recover their
            // server id. The thumbnail is taken from the same index of delVideoImageList.
            for (int i = 0; i < delVideoList.size(); i++) {
                if (netShopHouseModel.videoList != null) {
                    for (VideoDataModel videoDataModel : netShopHouseModel.videoList) {
                        if (TextUtils.equals(videoDataModel.url, delVideoList.get(i))) {
                            VideoDataModel dataModel = new VideoDataModel();
                            dataModel.id = videoDataModel.id;
                            dataModel.url = delVideoList.get(i);
                            dataModel.thumbnail = delVideoImageList.get(i);
                            delVideoDataList.add(dataModel);
                            break;
                        }
                    }
                }
            }
            jsonObject.put("delVideoList", delVideoDataList);
        }
        if (!TextUtils.isEmpty(vrImageUrl)) {
            jsonObject.put("vrImg", vrImageUrl);
        }
        // vrUrl is always sent, even when empty. vrImg is sent only when an address is known.
        jsonObject.put("vrUrl", editHouseVrUrl.getText().toString());
        okHttpUtil.setJsonParams(jsonObject);
        okHttpUtil.executeDialogRequest(String.class);
    }

    /**
     * Reachable only in edit mode, since the button is hidden for new listings. The prompt and the
     * endpoint both depend on houseState.
     */
    private void showHouseSoldOutDialog() {
        MyDialogView myDialogView = new MyDialogView(activity, false);
        myDialogView.setTitleText("提示");
        if (netShopHouseModel.houseState == 1) {
            myDialogView.setContentText("你确定要下架房源吗？");
        } else {
            myDialogView.setContentText("你确定要上架房源吗？");
        }
        myDialogView.setConfirmText("确定");
        myDialogView.setCancelText("取消");
        myDialogView.setOnConfirmClickListener(new OnMyDialogClickListener() {
            @Override
            public void onClick() {
                houseSoldOut();
            }
        });
        myDialogView.show();
    }

    private void houseSoldOut() {
        // houseState 0 calls the enable endpoint and any other state calls the disable endpoint.
        // Both take only the listing id as a GET parameter.
        String url = netShopHouseModel.houseState == 0 ? NetConstant.ENABLE_NET_SHOP_HOUSE : NetConstant.DISABLE_NET_SHOP_HOUSE;
        MyOkHttpGetUtil okHttpUtil = new MyOkHttpGetUtil<>(activity, url, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int status, String msg) {
                super.responseSucceed(status, msg);
                if (netShopHouseModel.houseState == 0) {
                    ToastUtil.longToast(activity, "房源已上架");
                } else {
                    ToastUtil.longToast(activity, "房源已下架");
                }
                // The result is set to OK and the screen closes right after the toast.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void responseFail(int status, String responseString) {
                super.responseFail(status, responseString);
                ToastUtil.longToast(activity, responseString);
            }
        });

        okHttpUtil.addParams("id", netShopHouseModel.houseId);
        okHttpUtil.executeDialogRequest(String.class);
    }

    /**
     * Returns this screen itself as the context.
     */
    @Override
    public Activity getContext() {
        return this;
    }
}
