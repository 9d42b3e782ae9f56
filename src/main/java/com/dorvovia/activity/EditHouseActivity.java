/*
 * Lets the user edit one house's details and photos, then sends the changes to the server.
 * initData reads the house id from the intent and getData fetches the detail, which showData
 * writes into the text fields, the picker-backed fields and a four-column photo grid. The grid
 * holds server images first, then local photos the user picked, and ends with an add tile only
 * while there are fewer than eight photos. imageList and pathList must follow that same order,
 * because the delete handler maps a tapped tile's grid index back into them. Submit uploads the
 * local photos one at a time, gathering the returned paths in addImgList, and then posts the
 * edited fields with the added and deleted image lists.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorvovia.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Config;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.customview.CustomDatePicker;
import com.dorvovia.customview.CustomOrientationPicker;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.HKHouseDetailModel;
import com.dorvovia.model.LabelModel;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.DateUtil;
import com.dorvovia.util.GlideUtil;
import com.dorvovia.util.SPUtil;
import com.dorvovia.util.ToastUtil;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.shehuan.niv.NiceImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class EditHouseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_house)
    NiceImageView imgHouse;
    @BindView(R.id.txt_house_title)
    TextView txtHouseTitle;
    @BindView(R.id.txt_house_attr)
    TextView txtHouseAttr;
    @BindView(R.id.txt_house_type)
    TextView txtHouseType;
    @BindView(R.id.txt_orientation)
    TextView txtOrientation;
    @BindView(R.id.txt_house_area)
    EditText txtHouseArea;
    @BindView(R.id.txt_sale_price)
    EditText txtSalePrice;
    @BindView(R.id.txt_last_business_day)
    TextView txtLastBusinessDay;
    @BindView(R.id.txt_is_pledge)
    TextView txtIsPledge;
    @BindView(R.id.txt_is_have_other_house)
    TextView txtIsHaveOtherHouse;
    @BindView(R.id.layout_image)
    GridLayout layoutImage;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Side length in pixels of each square grid tile: the display width minus 50dp, split across
     * four columns. For example, a 1080px-wide screen where dip2px(50) returns 150 gives (1080 -
     * 150) / 4 = 232px.
     */
    private int imageWidth;
    private int imgDelWidth;
    private String houseId;
    /**
     * Local file paths picked but not yet uploaded, in the same order as their tiles after the
     * server images; upload removes each entry from the front once it succeeds.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Values returned by the upload endpoint, one per uploaded local photo, kept in upload order.
     */
    private ArrayList<String> addImgList = new ArrayList<>();
    /**
     * Server images the user removed from the grid; sent as delImgList on submit.
     */
    private ArrayList<HKHouseDetailModel.Image>
            delImgList = new ArrayList<>();
    /**
     * Server images still shown, in grid order; replaced from the detail response and shrunk by
     * the delete handler.
     */
    private List<HKHouseDetailModel.Image> imageList = new ArrayList<>();
    /**
     * One list shared by both yes/no pickers, so it must be filled only once.
     */
    private List<String> isHaveSelected = new ArrayList<>();
    private CustomOrientationPicker roomNumPicker;//室
    private List<LabelModel> roomNumList;
    private CustomOrientationPicker orientationPicker;//朝向
    private CustomDatePicker customDatePickerStart;
    private String startTimeStr;
    private CustomOrientationPicker isPledgePicker;//是否有抵押
    private CustomOrientationPicker isHaveOtherPicker;//是否有其他房产

    @Override
    public void initView() {
        txtTitle.setText("编辑房源");
        // The division truncates, so any leftover pixels stay unused at the grid edge.
        imageWidth = (AppUtil.getInstance(activity).getDisplayWidth() - AppUtil.getInstance(activity).dip2px(50)) / 4;
        imgDelWidth = AppUtil.getInstance(activity).dip2px(20);

        // Room options come from locally stored JSON under "room_num_list"; if nothing is stored
        // or the list is empty, roomNumPicker stays null and tapping the house-type field does
        // nothing.
        roomNumList = JSONObject.parseArray(SPUtil.getInstance(activity).getData("room_num_list"), LabelModel.class);
        if (roomNumList != null && roomNumList.size() > 0) {
            List<String> strRoomNumList = new ArrayList<>();
            for (LabelModel bean : roomNumList)
                strRoomNumList.add(bean.des);
            roomNumPicker = new CustomOrientationPicker(activity, strRoomNumList, new CustomOrientationPicker.ResultHandler() {
                @Override
                public void handle(String selectItem) {
                    txtHouseType.setText(selectItem);
                }
            });
            roomNumPicker.setIsLoop(false);
            roomNumPicker.setTitle("请选择居室");
        }

        String[] mArrOrientation = getResources().getStringArray(R.array.house_orientation);
        ArrayList<String> orientationList = new ArrayList<>(Arrays.asList(mArrOrientation));
        orientationPicker = new CustomOrientationPicker(activity, orientationList, new CustomOrientationPicker.ResultHandler() {
            @Override
            public void handle(String selectItem) {
                txtOrientation.setText(selectItem);
            }
        });
        orientationPicker.setIsLoop(false);
        orientationPicker.setTitle("请选择朝向");

        // Added on every initView call, so a second call would list each option twice in both
        // pickers.
        isHaveSelected.add("有");
        isHaveSelected.add("无");
        isPledgePicker = new CustomOrientationPicker(activity, isHaveSelected, new CustomOrientationPicker.ResultHandler() {
            @Override
            public void handle(String selectItem) {
                txtIsPledge.setText(selectItem);
            }
        });
        isPledgePicker.setIsLoop(false);
        isPledgePicker.setTitle("是否有抵押");

        isHaveOtherPicker = new CustomOrientationPicker(activity, isHaveSelected, new CustomOrientationPicker.ResultHandler() {
            @Override
            public void handle(String selectItem) {
                txtIsHaveOtherHouse.setText(selectItem);
            }
        });
        isHaveOtherPicker.setIsLoop(false);
        isHaveOtherPicker.setTitle("是否有其他房产");

        initStartTime();
    }

    private ImageConfig initImageConfig() {
        // Single-select picker with camera option; crops to a 10:7 ratio at 800x560 and answers
        // with INTENT_PHOTO_CODE, which onActivityResult checks.
        return new ImageConfig.Builder(GlideUtil.getInstance(activity))
                .steepToolBarColor(getResources().getColor(R.color.color_primary))
                .titleBgColor(getResources().getColor(R.color.color_primary))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .singleSelect()
                .crop(10, 7, 800, 560)
                .filePath("/hfyg/temp")
                .showCamera()
                .requestCode(INTENT_PHOTO_CODE)
                .build();
    }

    private void initStartTime() {
        // The picker can't go past the current moment; its range starts at 1990-01-01 00:00.
        String maxTime = DateUtil.getInstance(activity).getStringByDate(new Date(), DateUtil.getInstance(activity).getDateFormatByYYYYMMddHHmm());
        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns date and time joined by a space; only the date part before
                // the first space is kept.
                startTimeStr = time.split(" ")[0];
                txtLastBusinessDay.setText(startTimeStr);
            }
        }, "1990-01-01 00:00", maxTime);
        customDatePickerStart.showSpecificTime(false);
        customDatePickerStart.setIsLoop(false);
        // Defaults the field to today's date; showData later overwrites it with the server value,
        // or with empty text when that value is missing.
        startTimeStr = DateUtil.getInstance(activity).getStringByDate(new Date(), DateUtil.getInstance(activity).getDateFormatByYYYYMMdd());
        txtLastBusinessDay.setText(startTimeStr);
    }

    @Override
    public void initData() {
        houseId = getIntent().getStringExtra("intent_string");
        getData();
    }

    private void getData() {
        MyOkHttpUtil<HKHouseDetailModel> mUtil = new MyOkHttpUtil<>(activity, NetConstant.GET_HOUSE_DETAIL, new OnNetResponseListener<HKHouseDetailModel>() {
            @Override
            public void responseSucceed(int i, HKHouseDetailModel detailModel) {
                // A response without houseInfo is ignored, leaving the form unfilled. A null
                // imgList keeps the current imageList but still reaches showData as null, which
                // then shows only the add tile.
                if (detailModel.houseInfo != null) {
                    if (detailModel.imgList != null)
                        imageList = detailModel.imgList;
                    showData(detailModel.houseInfo, detailModel.imgList);
                }
            }

            @Override
            public void responseFail(int i, String s) {
                ToastUtil.longToast(activity, s);
            }
        });
        JSONObject mObj = new JSONObject();
        mObj.put("id", houseId);
        mUtil.setJsonParams(mObj);
        mUtil.executeDialogRequest(HKHouseDetailModel.class);
    }

    private void showData(HKHouseDetailModel.HouseInfo houseInfo, List<HKHouseDetailModel.Image> houseImgList) {
        // Community name, building number and door number are joined with no separator; empty
        // parts are skipped.
        txtHouseTitle.setText(houseInfo.communityName);
        if (!TextUtils.isEmpty(houseInfo.buildingNo))
            txtHouseTitle.append(houseInfo.buildingNo);
        if (!TextUtils.isEmpty(houseInfo.doorplateNo))
            txtHouseTitle.append(houseInfo.doorplateNo);

        // Builds "type/area㎡/orientation" and shows "-" for a missing type or orientation, so a
        // house with neither reads "-/<area>㎡/-". The type and orientation pickers' fields are
        // filled only when the server has a value.
        txtHouseAttr.setText("");
        if (!TextUtils.isEmpty(houseInfo.houseType)) {
            txtHouseAttr.append(houseInfo.houseType);
            txtHouseType.setText(houseInfo.houseType);
        } else {
            txtHouseAttr.append("-");
        }
        txtHouseAttr.append("/" + AppUtil.getInstance(activity).getNumberFormat(houseInfo.areaSize) + "㎡");
        if (!TextUtils.isEmpty(houseInfo.orientation)) {
            txtHouseAttr.append("/" + houseInfo.orientation);
            txtOrientation.setText(houseInfo.orientation);
        } else {
            txtHouseAttr.append("/-");
        }

        // String concatenation turns the numeric area and price into editable text; editHouse
        // later sends that text back as it stands.
        txtHouseArea.setText("" + houseInfo.areaSize);
        txtSalePrice.setText("" + houseInfo.sellPrice);
        GlideUtil.getInstance(activity).displayHKHouse(Config.IMAGE_URL + houseInfo.img, imgHouse);
        txtLastBusinessDay.setText(TextUtils.isEmpty(houseInfo.lastTransDate) ? "" : houseInfo.lastTransDate);
        txtIsPledge.setText(TextUtils.isEmpty(houseInfo.mortgageInfo) ? "" : houseInfo.mortgageInfo);
        txtIsHaveOtherHouse.setText(TextUtils.isEmpty(houseInfo.otherHouseProp) ? "" : houseInfo.otherHouseProp);
        // The add tile goes in first and each photo is inserted at its own index ahead of it, so
        // after the loop the add tile ends up last.
        layoutImage.removeAllViews();
        if (houseImgList == null || houseImgList.size() < 8) {
            ImageView imgAdd = new ImageView(activity);
            GridLayout.LayoutParams addParams = new GridLayout.LayoutParams();
            addParams.width = addParams.height = imageWidth;
            imgAdd.setLayoutParams(addParams);
            imgAdd.setImageResource(R.mipmap.ic_add_image);
            imgAdd.setScaleType(ImageView.ScaleType.CENTER);
            imgAdd.setBackgroundColor(getResources().getColor(R.color.color_bg));
            // no right margin when the add button ends a row
            if (houseImgList == null || (houseImgList.size() != 3 && houseImgList.size() != 7))
                addParams.rightMargin = AppUtil.getInstance(activity).dip2px(10);
            imgAdd.setOnClickListener(new EditPhotoClick());
            layoutImage.addView(imgAdd);
        }
        if (houseImgList != null) {
            for (int i = 0; i < houseImgList.size(); i++) {
                HKHouseDetailModel.Image imgUrl = houseImgList.get(i);
                addImage(Config.IMAGE_URL + imgUrl.url, i);
            }
        }
    }

    /**
     * Builds one photo tile: the picture with a delete badge in its top-right corner. position is
     * both the tile's grid index and the insertion point in layoutImage.
     */
    private void addImage(String path, int position) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        // Tags carry the starting grid index and the full path; the shared click handler reads the
        // current index from the grid.
        relativeLayout.setTag(R.id.tag_key_position, position);
        relativeLayout.setTag(R.id.tag_key_data, path);
        GridLayout.LayoutParams addParams = new GridLayout.LayoutParams();
        addParams.width = addParams.height = imageWidth;
        // No right margin on the fourth tile of a row: positions 3 and 7 give (position + 1) % 4
        // == 0.
        if ((position + 1) % 4 != 0)
            addParams.rightMargin = AppUtil.getInstance(activity).dip2px(10);
        relativeLayout.setLayoutParams(addParams);

        ImageView imgAdd = new ImageView(activity);
        imgAdd.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));
        imgAdd.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.getInstance(activity).displayHKHouse(path, imgAdd);
        relativeLayout.addView(imgAdd);

        ImageView imgDel = new ImageView(activity);
        RelativeLayout.LayoutParams imgDelParams = new RelativeLayout.LayoutParams(imgDelWidth, imgDelWidth);
        imgDelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imgDel.setLayoutParams(imgDelParams);
        imgDel.setImageResource(R.mipmap.ic_photo_del);
        relativeLayout.addView(imgDel);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current index is read at tap time because earlier deletions shift later
                // tiles; the stored position tag can be stale.
                int index = layoutImage.indexOfChild(v);
                String imgUrl = (String) v.getTag(R.id.tag_key_data);
                if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                    // Records the removed server image so the server can delete it; the grid index
                    // equals its index in imageList because server tiles come first.
                    delImgList.add(imageList.get(index));
                    imageList.remove(index);
                } else {
                    // local paths follow the server images in the grid
                    pathList.remove(index - imageList.size());
                }
                layoutImage.removeViewAt(index);
                // After removal, a child count equal to the number of photos means no add tile
                // exists (the grid was full at eight), so one is appended.
                if (layoutImage.getChildCount() == imageList.size() + pathList.size()) {
                    ImageView imgAdd = new ImageView(activity);
                    GridLayout.LayoutParams addParams = new GridLayout.LayoutParams();
                    addParams.width = addParams.height = imageWidth;
                    imgAdd.setLayoutParams(addParams);
                    imgAdd.setImageResource(R.mipmap.ic_add_image);
                    imgAdd.setScaleType(ImageView.ScaleType.CENTER);
                    imgAdd.setBackgroundColor(getResources().getColor(R.color.color_bg));
                    imgAdd.setOnClickListener(new EditPhotoClick());
                    layoutImage.addView(imgAdd);
                }
            }
        });
        // Inserting at position keeps an add tile that is already in the grid after the photos.
        layoutImage.addView(relativeLayout, position);
    }

    @Override
    public void initListener() {
        txtHouseType.setOnClickListener(this);
        txtOrientation.setOnClickListener(this);
        txtLastBusinessDay.setOnClickListener(this);
        txtIsPledge.setOnClickListener(this);
        txtIsHaveOtherHouse.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_edit_house;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_house_type:
                // Null when no room options were stored (see initView).
                if (roomNumPicker != null)
                    roomNumPicker.show(txtHouseType.getText().toString());
                break;
            case R.id.txt_orientation:
                orientationPicker.show(txtOrientation.getText().toString());
                break;
            case R.id.txt_last_business_day:
                // The date picker expects date and time, so a midnight time is appended to the
                // date-only field text.
                customDatePickerStart.show(txtLastBusinessDay.getText().toString() + " 00:00");
                break;
            case R.id.txt_is_pledge:
                isPledgePicker.show(txtIsPledge.getText().toString());
                break;
            case R.id.txt_is_have_other_house:
                isHaveOtherPicker.show(txtIsHaveOtherHouse.getText().toString());
                break;
            case R.id.btn_submit:
                // With no local photos the edit is sent at once; otherwise the upload chain calls
                // editHouse after the last upload.
                showProgress("正在提交，请稍候...");
                if (pathList.size() == 0)
                    editHouse();
                else
                    upload(pathList.get(0));
                break;
        }
    }

    /**
     * Uploads the head of pathList. Each success records the returned value, drops that path and
     * starts the next upload, so uploads run one after another and addImgList keeps pathList's
     * order. A failure stops the chain; paths already uploaded stay removed, so a new submit
     * starts with the remaining ones.
     */
    private void upload(String path) {
        MyOkHttpUtil<String> mUtil = new MyOkHttpUtil<>(activity, NetConstant.UPLOAD_FILE, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int i, String s) {
                addImgList.add(s);
                pathList.remove(0);
                if (pathList.size() > 0) {
                    upload(pathList.get(0));
                } else
                    editHouse();
            }

            @Override
            public void responseFail(int i, String s) {
                dismissProgress();
                ToastUtil.longToast(activity, s);
            }
        });
        mUtil.addFile("file", new File(path));
        mUtil.addParams("uploadType", "2");
        mUtil.executeDefaultRequest(String.class);
    }

    /**
     * Sends every field as its displayed text, so an unset picker field is sent as an empty
     * string.
     */
    private void editHouse() {
        MyOkHttpUtil<String> mUtil = new MyOkHttpUtil<>(activity, NetConstant.MODIFY_HOUSE_INFO, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int i, String s) {
                dismissProgress();
                ToastUtil.longToast(activity, "修改完成");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void responseFail(int i, String s) {
                dismissProgress();
                ToastUtil.longToast(activity, s);
            }
        });
        JSONObject mObj = new JSONObject();
        mObj.put("id", houseId);
        mObj.put("houseType", txtHouseType.getText().toString());
        mObj.put("orientation", txtOrientation.getText().toString());
        mObj.put("areaSize", txtHouseArea.getText().toString());
        mObj.put("sellPrice", txtSalePrice.getText().toString());
        mObj.put("lastTransDate", txtLastBusinessDay.getText().toString());
        mObj.put("mortgageInfo", txtIsPledge.getText().toString());
        mObj.put("otherHouseProp", txtIsHaveOtherHouse.getText().toString());
        // The cover image is the first remaining server image; when none remain, it is the first
        // newly uploaded path; with neither, no img key is sent.
        if (imageList.size() > 0)
            mObj.put("img", imageList.get(0).url);
        else if (addImgList.size() > 0)
            mObj.put("img", addImgList.get(0));
        // Both image lists are added only when non-empty, so an edit that doesn't touch the photos
        // sends neither key.
        if (addImgList.size() > 0)
            mObj.put("addImgList", JSONArray.toJSON(addImgList));
        if (delImgList.size() > 0)
            mObj.put("delImgList", JSONArray.toJSON(delImgList));
        mUtil.setJsonParams(mObj);
        mUtil.executeDefaultRequest(String.class);
    }

    /**
     * Shared by every add tile: opens the image picker with the crop and request-code settings
     * from initImageConfig.
     */
    class EditPhotoClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ImageSelector.open(activity, initImageConfig());
        }
    }

    /**
     * An instance field, so it is already set when initImageConfig runs, even though it is
     * declared further down.
     */
    private final int INTENT_PHOTO_CODE = 123;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == INTENT_PHOTO_CODE) {
            // Picked paths are appended after earlier picks, keeping local tiles in pick order
            // after the server tiles.
            pathList.addAll(data.getStringArrayListExtra("select_result"));

            // Rebuilds the whole grid in the order the delete handler expects: server images (with
            // the URL prefix) first, then local paths.
            List<String> photos = new ArrayList<>();
            for (HKHouseDetailModel.Image image : imageList)
                photos.add(Config.IMAGE_URL + image.url);
            for (String path : pathList)
                photos.add(path);

            layoutImage.removeAllViews();
            // As in showData, the add tile is placed first and addImage inserts each photo ahead
            // of it; with eight or more photos there is no add tile.
            if (photos.size() < 8) {
                ImageView imgAdd = new ImageView(activity);
                GridLayout.LayoutParams addParams = new GridLayout.LayoutParams();
                addParams.width = addParams.height = imageWidth;
                imgAdd.setLayoutParams(addParams);
                imgAdd.setImageResource(R.mipmap.ic_add_image);
                imgAdd.setScaleType(ImageView.ScaleType.CENTER);
                imgAdd.setBackgroundColor(getResources().getColor(R.color.color_bg));
                imgAdd.setOnClickListener(new EditPhotoClick());
                layoutImage.addView(imgAdd);
            }
            for (int i = 0; i < photos.size(); i++)
                addImage(photos.get(i), i);
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
