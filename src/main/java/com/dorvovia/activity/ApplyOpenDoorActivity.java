/*
 * Lets a broker book a one-hour viewing slot for the house passed in the launch intent, authorise
 * a nearby Bluetooth LE key for that slot, and file the application with the server. Control
 * passes through a chain of callbacks. The confirm dialog runs a permission check, and the hint
 * screen's OK result starts a scan. The strongest matching key is then connected, server time and
 * key identifiers are fetched, and two command frames are written. Key replies arrive through the
 * indication listener, which moves the chain on via MyHandler. Shared fields (connected MAC,
 * UUIDs, posId, lock number, indication buffer) make this order required.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dorvovia.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.Config;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.customview.CustomDatePicker;
import com.dorvovia.customview.MyDialogView;
import com.dorvovia.listener.OnMyDialogClickListener;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.HKCheckOpenDoorPermissionModel;
import com.dorvovia.model.HKHouseModel;
import com.dorvovia.model.UserModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.BluetoothUtil;
import com.dorvovia.util.DateUtil;
import com.dorvovia.util.GlideUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.StringUtil;
import com.dorvovia.util.ToastUtil;
import com.dorvovia.util.UserUtil;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

//  申请开门--带看
public class ApplyOpenDoorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these views for the layout returned by getViewId; initView and
     * initListener dereference them, so binding has to happen before either runs.
     */
    @BindView(R.id.layout_item)
    RelativeLayout layoutItem;
    @BindView(R.id.img_house)
    NiceImageView imgHouse;
    @BindView(R.id.txt_house_name)
    TextView txtHouseName;
    @BindView(R.id.txt_house_attr)
    TextView txtHouseAttr;
    @BindView(R.id.txt_house_price)
    TextView txtHousePrice;
    @BindView(R.id.img_user_head)
    NiceImageView imgUserHead;
    @BindView(R.id.txt_apply_name)
    TextView txtApplyName;
    @BindView(R.id.txt_apply_hint)
    TextView txtApplyHint;
    @BindView(R.id.txt_year)
    TextView txtYear;
    @BindView(R.id.txt_day)
    TextView txtDay;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.layout_choose_time_for_day)
    LinearLayout layoutChooseTimeForDay;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.layout_choose_time)
    LinearLayout layoutChooseTime;

    /**
     * Built only after a successful server-time fetch in initStartTime; onClick refetches the time
     * instead of opening the picker while this is still null.
     */
    private CustomDatePicker customDatePickerStart;
    private HKHouseModel houseModel;
    private UserModel userModel;

    /**
     * Selected start in the picker's text form. showTime, applyOpenDoorDialog, setWhiteList and
     * submit split or parse it, so it must keep a date part and a time part separated by a space,
     * with '-' inside the date and ':' inside the time.
     */
    private String startTimeStr;

    private MyHandler myHandler;
    private MyDialogView progressDialog;
    /**
     * list and macList are kept parallel: index i of macList holds the address of the SearchResult
     * at index i of list, and scan and sort always change both together.
     */
    private List<SearchResult> list;
    private List<String> macList;
    /**
     * Empty or null means no key is held. It is set on a successful connect and cleared on
     * failure. It is used for disconnects, writes and the command frame, and it is sent as keyMac
     * with its colons removed.
     */
    private BluetoothClient mClient;
    private String connectMac; //连接的钥匙MAC
    /**
     * These UUIDs are filled by connect(mac) by matching UUID text prefixes. If a connect finds no
     * match, they keep whatever they held before.
     */
    private UUID connectUUID; //连接的钥匙mainServices的UUID
    private UUID characterReadUUID; //连接的钥匙读数据characteristic的UUID
    private UUID characterWriteUUID; //连接的钥匙写数据characteristic的UUID
    private UUID characterIndicateUUID; //连接的钥匙indicate数据characteristic的UUID
    private UUID descriptorsIndicateUUID; //连接的钥匙indicate数据characteristic的descriptor的UUID
    /**
     * Collects the hex text of indication packets until a whole frame has arrived. It is created
     * in indicate(), so synchKeyData, setWhiteList and write need indicate to have run after the
     * connect.
     */
    private StringBuffer indicateData;
    /**
     * Server time in milliseconds, as initStartTime passes it to Calendar.setTimeInMillis;
     * synchKeyData also sends it to the key.
     */
    private long currentTimeLong; //系统时间
    /**
     * Stays empty until getPosId succeeds; setWhiteList and submit both read it.
     */
    private String posId = "";
    private String lockNO;

    /**
     * These message codes are handled by MyHandler. The connect result is posted 500 ms after the
     * callback, and the whitelist step 200 ms after the time-sync reply.
     */
    private final int CONNECT_SUCCEED = 10; //连接成功
    private final int CONNECT_FAIL = 20; //连接失败
    private final int WRITE_WHITE_LIST = 30; //写白名单

    /**
     * Request code for the key-search hint screen, matched in onActivityResult.
     */
    private final int SEARCH_KEY_HINT_CODE = 1;//钥匙搜索提示

    @Override
    public int getViewId() {
        return R.layout.activity_apply_open_door;
    }

    @Override
    public void initView() {
        txtTitle.setText("申请开门");

        // One progress dialog is reused across the scan, connect, fetch and write steps. Each
        // failure path dismisses it, and so does the final success in submit.
        progressDialog = new MyDialogView(activity, true);
        progressDialog.setTitleText("提示").setProgressContentText("正在连接钥匙，请稍候...");

        // The house must arrive under "intent_data". Every later request reads houseId from it, so
        // a missing extra fails on the next line.
        houseModel = (HKHouseModel) getIntent().getSerializableExtra("intent_data");
        userModel = UserUtil.getInstance(activity).getUser();

        // The image path is appended to Config.IMAGE_URL. The name below joins community, building
        // number and door number, and empty parts are skipped.
        GlideUtil.getInstance(activity).displayHKHouse(Config.IMAGE_URL + houseModel.houseImg, imgHouse);
        txtHouseName.setText(houseModel.communityName);
        if (!TextUtils.isEmpty(houseModel.buildingNo))
            txtHouseName.append(houseModel.buildingNo);
        if (!TextUtils.isEmpty(houseModel.doorplateNo))
            txtHouseName.append(houseModel.doorplateNo);

        txtHouseAttr.setText(TextUtils.isEmpty(houseModel.houseType) ? "-" : houseModel.houseType);
        // A sell price of zero or less shows as a dash followed by the 万 unit.
        txtHousePrice.setText((houseModel.sellPrice > 0 ? String.valueOf(houseModel.sellPrice) : "-") + "万");

        GlideUtil.getInstance(activity).displayImage(userModel.headImgUrl, imgUserHead, R.mipmap.ic_default_avatar);
        txtApplyName.setText(userModel.name);

        // Created with no explicit Looper, so MyHandler runs its steps on the thread that ran
        // initView, even when the messages come from Bluetooth callbacks.
        myHandler = new MyHandler();
    }

    /**
     * Sets the picker's range from a fixed lower bound up to one year after server time. It then
     * defaults the selection to the device clock and shows it.
     */
    private void initStartTime(long currentTimeLong) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeLong);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // The three-argument Calendar.set keeps the hour and minute, so the upper bound is the
        // same clock time one year later. Under lenient Calendar, a 29 February rolls to 1 March.
        calendar.set(year + 1, month, day);
        String endTimeStr = DateUtil.getInstance(activity).getStringByDate(calendar.getTime(), DateUtil.getInstance(activity).getDateFormatByYYYYMMddHHmm());

        // Each pick replaces startTimeStr and refreshes the three labels.
        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                startTimeStr = time;
                showTime();
            }
        }, "2019-01-01 00:00", endTimeStr);

        customDatePickerStart.showSpecificTime(true);
        customDatePickerStart.setIsLoop(false);

        // The default selection comes from the device clock via new Date(), not from
        // currentTimeLong.
        startTimeStr = DateUtil.getInstance(activity).getStringByDate(new Date(), DateUtil.getInstance(activity).getDateFormatByYYYYMMddHHmm());
        showTime();
    }

    /**
     * Splits the selection into labels. A value shaped "YYYY-MM-DD hh:mm" gives txtYear "YYYY",
     * txtDay "MM月DD日" and txtTime "hh:mm".
     */
    private void showTime() {
        LogUtil.debug(startTimeStr);
        String yearStr = startTimeStr.split(" ")[0].split("-")[0];
        String monthStr = startTimeStr.split(" ")[0].split("-")[1];
        String dayStr = startTimeStr.split(" ")[0].split("-")[2];

        String hourStr = startTimeStr.split(" ")[1].split(":")[0];
        String minutesStr = startTimeStr.split(" ")[1].split(":")[1];

        txtYear.setText(yearStr);
        txtDay.setText(monthStr + "月" + dayStr + "日");
        txtTime.setText(hourStr + ":" + minutesStr);
    }

    @Override
    public void initData() {
        // Lists and client must exist before any scan. If Bluetooth is off, it is asked to switch
        // on, and the time is then fetched in dialog mode to build the picker.
        macList = new ArrayList<>();
        list = new ArrayList<>();
        mClient = new BluetoothClient(activity);
        if (!mClient.isBluetoothOpened()) {
            mClient.openBluetooth();
        }

        getSystemTime(false);
    }

    @Override
    public void initListener() {
        layoutChooseTime.setOnClickListener(this);
        layoutChooseTimeForDay.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both time rows open the same picker at the current selection. If the picker is not built
        // yet, because the first fetch failed or is still pending, they retry the fetch instead.
        switch (v.getId()) {
            case R.id.layout_choose_time:
                if (customDatePickerStart == null) {
                    getSystemTime(false);
                    break;
                }
                customDatePickerStart.show(startTimeStr);
                break;
            case R.id.layout_choose_time_for_day:
                if (customDatePickerStart == null) {
                    getSystemTime(false);
                    break;
                }
                customDatePickerStart.show(startTimeStr);
                break;
            case R.id.btn_submit:
                applyOpenDoorDialog();
                break;
        }
    }

    //   点击申请后弹出确认对话框
    private void applyOpenDoorDialog() {

        // Start is parsed to milliseconds, and the end is 3,600,000 ms (one hour) later. A start
        // of 14:30 gives "15:30", and only that time part of the end goes into the message.
        long startTime = DateUtil.getInstance(activity).getDateByString(startTimeStr, DateUtil.getInstance(activity).getDateFormatByYYYYMMddHHmm()).getTime();
        long endTime = startTime + 60 * 60 * 1000;
        String endTimeStr = DateUtil.getInstance(activity).getStringByDate(new Date(endTime), DateUtil.getInstance(activity).getDateFormatByYYYYMMddHHmm());
        MyDialogView myDialogView = new MyDialogView(activity, false);
        myDialogView.setTitleText("提示").setContentText("您确定要申请 " + startTimeStr + " - " + endTimeStr.split(" ")[1] + " 带客户看房吗？");
        myDialogView.setOnConfirmClickListener(new OnMyDialogClickListener() {
            @Override
            public void onClick() {
                // Only the confirm button moves on; dismissing the dialog leaves all state as it
                // was.
                checkOpenDoorPermission();
            }
        });
        myDialogView.show();
    }

    //    检查用户是否已申请该房源
    private void checkOpenDoorPermission() {
        // Posts houseId. Code "0" opens the hint screen, "507" warns that an unfinished viewing
        // exists, "513" names the broker holding the slot, and any other code shows the server's
        // desc.
        MyOkHttpUtil<HKCheckOpenDoorPermissionModel> util = new MyOkHttpUtil<>(activity, NetConstant.CHECK_BROKER_TAKESEE_APPLY
                , new OnNetResponseListener<HKCheckOpenDoorPermissionModel>() {
            @Override
            public void responseSucceed(int status, HKCheckOpenDoorPermissionModel obj) {


                if (TextUtils.equals(obj.authInfo.code, "0")) {
                    //钥匙搜索提示
                    Intent intent = new Intent(activity, SearchKeyHintActivity.class);
                    startActivityForResult(intent, SEARCH_KEY_HINT_CODE);

                } else if (TextUtils.equals(obj.authInfo.code, "507")) {
                    ToastUtil.longToast(activity, "您还有未完成的带看，请先处理。");
                } else if (TextUtils.equals(obj.authInfo.code, "513")) {

                    // For "513", authInfo.data is cast to String and parsed as JSON, and
                    // usedBrokerName and usedBrokerPhone are shown with desc. Nothing is shown
                    // when data is null.
                    if (obj.authInfo.data != null) {
                        JSONObject object = JSONObject.parseObject((String) obj.authInfo.data);
                        String message = "姓名 " + object.getString("usedBrokerName") + "   电话 " + object.getString("usedBrokerPhone") + " " + obj.authInfo.desc;
                        ToastUtil.longToast(activity, message);
                    }
                } else {
                    ToastUtil.longToast(activity, obj.authInfo.desc);
                }
            }

            @Override
            public void responseFail(int status, String hint) {
                ToastUtil.longToast(activity, "检测开门权限失败 " + hint);
            }
        });
        JSONObject object = new JSONObject();
        object.put("houseId", houseModel.houseId);
        util.setJsonParams(object);
        util.executeDialogRequest(HKCheckOpenDoorPermissionModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for request code 1 starts the key connection; a cancelled hint screen
        // changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEARCH_KEY_HINT_CODE) {
                connect();
            }
        }
    }

    private void connect() {
        //先断开已连接的蓝牙
        progressDialog.show();
        if (!TextUtils.isEmpty(connectMac)) {
            mClient.disconnect(connectMac);
        }
        scan();
    }

    private void scan() {
        // Both lists are cleared so sightings from an earlier scan cannot be picked.
        list.clear();
        macList.clear();
        // Under the library's builder, this is an LE scan of 2000 ms run twice.
        SearchRequest searchRequest = new SearchRequest.Builder().searchBluetoothLeDevice(2000, 2).build();
        mClient.search(searchRequest, new SearchResponse() {
            @Override
            public void onSearchStarted() {
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                // Only devices whose name starts with "HomeKey" are kept. A repeat sighting of the
                // same address replaces the stored result at the same index, so the latest rssi is
                // used.
                if (device.getName() != null && device.getName().startsWith("HomeKey")) {
                    if (!macList.contains(device.getAddress())) {
                        macList.add(device.getAddress());
                        list.add(device);
                    } else {
                        list.remove(macList.indexOf(device.getAddress()));
                        list.add(macList.indexOf(device.getAddress()), device);
                    }
                }
            }

            @Override
            public void onSearchStopped() {
                // Both a stopped and a cancelled search go on to sort and connect.
                sort();
            }

            @Override
            public void onSearchCanceled() {
                sort();
            }
        });
    }

    //排序
    private void sort() {
        // Bubble sort by rssi, strongest first. Each swapped pair is moved in both lists so they
        // stay parallel. Example: rssi values [-80, -60] become [-60, -80], and the -60 key is
        // connected.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.size() - 1 - i; j++) {
                SearchResult obj = list.get(j);
                SearchResult obj2 = list.get(j + 1);
                if (obj2.rssi > obj.rssi) {
                    macList.remove(obj2.getAddress());
                    macList.add(j, obj2.getAddress());

                    list.remove(obj2);
                    list.add(j, obj2);

                    macList.remove(obj.getAddress());
                    macList.add(j + 1, obj.getAddress());

                    list.remove(obj);
                    list.add(j + 1, obj);
                }
            }
        }

        // If no matching key was seen, the failure path runs.
        if (list.size() > 0) {
            connect(list.get(0).getAddress());
        } else {
            connectKeyDialog(false);
        }
    }

    private void connect(final String mac) {
        // The search is stopped before connecting, so scanning does not overlap the connection
        // attempt.
        mClient.stopSearch();
        mClient.connect(mac, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                if (code == 0) {
                    connectMac = mac;

                    List<BleGattService> services = data.getServices();
                    for (BleGattService obj : services) {
                        // Takes the first service whose UUID text starts with this prefix. Inside
                        // it, the read, write and indicate characteristics are picked by their own
                        // prefixes, and the indicate descriptor is that characteristic's first
                        // descriptor.
                        if (obj.getUUID().toString().startsWith("0000fee7")) {

                            connectUUID = obj.getUUID();

                            List<BleGattCharacter> characteristics = obj.getCharacters();
                            for (BleGattCharacter characteristic : characteristics) {
                                if (characteristic.getUuid().toString().startsWith("0000fec9")) {
                                    characterReadUUID = characteristic.getUuid();
                                } else if (characteristic.getUuid().toString().startsWith("0000fec7")) {
                                    characterWriteUUID = characteristic.getUuid();
                                } else if (characteristic.getUuid().toString().startsWith("0000fec8")) {
                                    characterIndicateUUID = characteristic.getUuid();
                                    descriptorsIndicateUUID = characteristic.getDescriptors().get(0).getmUuid().getUuid();
                                }
                            }
                            break;
                        }
                    }

                    LogUtil.debug("连接成功！");
                    // Indications are enabled before CONNECT_SUCCEED fires 500 ms later, so the
                    // reply to the first written frame can be received.
                    indicate(connectMac, connectUUID, characterIndicateUUID);

                    myHandler.sendEmptyMessageDelayed(CONNECT_SUCCEED, 500);

                } else {
                    // Any non-zero code goes to the failure path after the same 500 ms delay.
                    myHandler.sendEmptyMessageDelayed(CONNECT_FAIL, 500);
                }
                LogUtil.debug(String.valueOf(data));
            }
        });
    }

    //    连接钥匙对话框
    private void connectKeyDialog(boolean isConnectSucceed) {
        // On success, the chain continues by refetching server time for the key. On failure, the
        // dialog is dismissed and connectMac is cleared, so connect() and onDestroy do not
        // disconnect a stale address.
        if (isConnectSucceed) {
            getSystemTime(true);
        } else {
            progressDialog.dismiss();
            ToastUtil.longToast(activity, "钥匙连接失败");
            connectMac = "";
        }
    }

    //    获取系统时间
    private void getSystemTime(final boolean isOpenDoor) {
        // With isOpenDoor true, the result feeds getPosId. It uses the default request because the
        // progress dialog is already showing. With false, it uses the dialog request and builds
        // the picker. Failure in either mode toasts and dismisses progressDialog.
        MyOkHttpGetUtil<Long> util = new MyOkHttpGetUtil<>(activity, NetConstant.GET_SYSTEM_TIME
                , new OnNetResponseListener<Long>() {
            @Override
            public void responseSucceed(int status, Long obj) {
                currentTimeLong = obj;
                if (isOpenDoor) {
                    getPosId();
                } else {
                    initStartTime(currentTimeLong);
                }
            }

            @Override
            public void responseFail(int status, String hint) {
                ToastUtil.longToast(activity, "获取系统时间失败");
                progressDialog.dismiss();
            }
        });

        if (isOpenDoor) {
            util.executeDefaultRequest(Long.class);
        } else {
            util.executeDialogRequest(Long.class);
        }
    }

    //    获取钥匙唯一关键信息
    private void getPosId() {
        // Sends houseId and the connected MAC with colons removed, and reads posId and lockMac
        // from the reply.
        MyOkHttpUtil<JSONObject> util = new MyOkHttpUtil<>(activity, NetConstant.GET_KEY_POS_ID, new OnNetResponseListener<JSONObject>() {
            @Override
            public void responseSucceed(int status, JSONObject obj) {
                // Spaces are removed and the value is reformatted with getBreakUpString, the
                // helper also applied to the hex fields before they are joined with spaces into a
                // frame. submit removes the spaces again.
                posId = obj.getString("posId").replace(" ", "");
                posId = StringUtil.getInstance(activity).getBreakUpString(posId);

                // Stored raw here; setWhiteList reformats it just before building its frame.
                lockNO = obj.getString("lockMac");
                synchKeyData();
            }

            @Override
            public void responseFail(int status, String hint) {
                ToastUtil.longToast(activity, "获取钥匙关键信息失败");
                progressDialog.dismiss();
            }
        }
        );
        JSONObject object = new JSONObject();
        object.put("houseId", houseModel.houseId);
        object.put("keyMac", connectMac.replace(":", ""));
        util.setJsonParams(object);
        util.executeDefaultRequest(JSONObject.class);
    }

    //同步钥匙数据
    private void synchKeyData() {
        // tgtTime counts seconds from DateUtil's initial date; setWhiteList converts the same kind
        // of value back with getInitDate() + value * 1000. It is cast to int and written as 8 hex
        // digits.
        long tgtTime = DateUtil.getInstance(activity).getTime2initTime(currentTimeLong);
        String tgtTimeHex = StringUtil.getInstance(activity).algorismToHEXString((int) tgtTime, 8);
        tgtTimeHex = StringUtil.getInstance(activity).getBreakUpString(tgtTimeHex);

        // Colons become spaces, so the MAC bytes fit the spaced frame text.
        String macStr = connectMac.replace(":", " ");

        // Frame: F0 06, then the MAC, the time and 01. The key's reply beginning F006 is handled
        // in indicate(). If appData2WeixinDataReq returns empty, nothing is written and the
        // progress dialog stays open.
        String appStr = "F0 06 " + macStr + " " + tgtTimeHex + " 01";
        String writeStr = BluetoothUtil.getInstance(activity).appData2WeixinDataReq(appStr);

        if (!TextUtils.isEmpty(writeStr)) {
            // Stale partial data is dropped so the reply frame is matched from its start.
            if (indicateData.length() > 0) {
                indicateData.delete(0, indicateData.length());
            }
            byte[] b = StringUtil.getInstance(activity).str2Byte(writeStr);
            write(connectMac, connectUUID, characterWriteUUID, b);
        }
    }

    //    写入白名单
    private void setWhiteList() {
        // Start of the booked slot, in seconds from the initial date, taken from the selected
        // time.
        long beginTimeSpd = DateUtil.getInstance(activity).getTime2initTime(startTimeStr, DateUtil.getInstance(activity).getDateFormatByYYYYMMddHHmm());
        String beginTimeHex = StringUtil.getInstance(activity).algorismToHEXString((int) beginTimeSpd, 8);
        beginTimeHex = StringUtil.getInstance(activity).getBreakUpString(beginTimeHex);

        LogUtil.debug("starTimeLong = " + beginTimeSpd);
        LogUtil.debug("starTimeStr = " + beginTimeHex);

        // End is 3600 s after the start. For example, a begin of 1000 gives 4600, which is turned
        // into the date initDate + 4,600,000 ms, formatted with seconds and parsed back to
        // seconds.
        long endTimeLong = beginTimeSpd + 60 * 60; // 加一小时
        String endTimeStr = DateUtil.getInstance(activity).getStringByDate(new Date(DateUtil.getInstance(activity).getInitDate().getTime() + endTimeLong * 1000), DateUtil.getInstance(activity).getDateFormatByYYYYMMddHHmmss());
        long endTimeSpd = DateUtil.getInstance(activity).getTime2initTime(endTimeStr, DateUtil.getInstance(activity).getDateFormatByYYYYMMddHHmmss());

        String endTimeHex = StringUtil.getInstance(activity).algorismToHEXString((int) endTimeSpd, 8);
        endTimeHex = StringUtil.getInstance(activity).getBreakUpString(endTimeHex);

        LogUtil.debug("endTimeLong = " + endTimeLong);
        LogUtil.debug("endTimeStr = " + endTimeHex);

        lockNO = StringUtil.getInstance(activity).getBreakUpString(lockNO);
        // Frame: F0 02, then the lock number, posId, begin and end. The key's reply beginning F002
        // decides whether submit runs.
        String appStr = "F0 02 " + lockNO + " " + posId + " " + beginTimeHex + " " + endTimeHex;
        String writeStr = BluetoothUtil.getInstance(activity).appData2WeixinDataReq(appStr);
        LogUtil.debug("setWhiteList writeStr = " + writeStr);
        if (!TextUtils.isEmpty(writeStr)) {
            if (indicateData.length() > 0) {
                indicateData.delete(0, indicateData.length());
            }
            byte[] b = StringUtil.getInstance(activity).str2Byte(writeStr);
            write(connectMac, connectUUID, characterWriteUUID, b);
        }
    }

    //indicate设备蓝牙返回数据
    private void indicate(String mac, UUID connectUUID, UUID characterUUID) {
        LogUtil.debug("indicate");

        // A fresh buffer on each connect discards text left over from an earlier key.
        indicateData = new StringBuffer();
        mClient.indicate(mac, connectUUID, characterUUID, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // Matching below relies on byte2Str giving uppercase hex with no separators, the
                // same form as the literals.
                String valueStr = StringUtil.getInstance(activity).byte2Str(value);
                LogUtil.debug("indicate str = " + valueStr);
                if (valueStr != null) {
                    indicateData.append(valueStr);
                    String str = indicateData.toString();
                    // A frame counts as complete when the text ends with the terminator and is
                    // longer than 24 characters. The first 24 characters (12 bytes) are a header
                    // and are dropped.
                    if (str.endsWith("18914E") && str.length() > 24) { //以18914E结尾时视为一帧数据接收完整
                        String dataSub = indicateData.toString().substring(24, indicateData.toString().length());
                        indicateData.delete(0, indicateData.length());

                        LogUtil.debug("dataSub = " + dataSub);
                        // Drops the 4-character command code and the 6-character terminator. For
                        // example, "F006" + "04" + … + "18914E" gives strData starting "04".
                        String strData = dataSub.substring(4, dataSub.length() - 6);
                        LogUtil.debug("strData = " + strData);

                        if (dataSub.startsWith("F006")) { //同步时间
                            // For time sync, only "04" moves on, scheduling the whitelist 200 ms
                            // later. Replies "01" to "03" take no action, so the chain waits with
                            // the progress dialog showing.
                            if (strData.startsWith("04")) { //已经同步
                                myHandler.sendEmptyMessageDelayed(WRITE_WHITE_LIST, 200);
                            } else if (strData.startsWith("01") || strData.startsWith("02")) {
                            } else if (strData.startsWith("03")) {

                            }
                        } else if (dataSub.startsWith("F002")) { //写入白名单
                            // A whitelist reply of "01" files the application; any other reply
                            // toasts and ends the progress.
                            if (strData.startsWith("01")) {
                                submit();
                            } else {
                                ToastUtil.longToast(activity, "钥匙授权失败");
                                dismissProgress();
                            }
                        }

                    }
                }

            }

            @Override
            public void onResponse(int code) {
                // The enable result is only logged; failure here does not stop the chain.
                LogUtil.debug("indicate code = " + code);
            }
        });
    }

    //蓝牙写数据
    private void write(String mac, UUID connectUUID, UUID characterUUID, byte[] b) {
        try {
            // Pauses 200 ms on the calling thread before every frame.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        indicateData.delete(0, indicateData.length());
        String str = StringUtil.getInstance(activity).byte2Str(b);

        LogUtil.debug("write dataStr = " + str);

        ArrayList<byte[]> list = new ArrayList<>(); //每次写入数据的集合
        // Splits into chunks of at most 20 bytes. For example, 45 bytes give num 3 and chunks of
        // 20, 20 and 5, while exactly 40 bytes give two chunks.
        if (b.length > 20) {
            int length = b.length;
            int num = length % 20 == 0 ? length / 20 : length / 20 + 1;

            for (int i = 0; i < num; i++) {
                byte[] b2;
                int tempLength = length > 20 ? 20 : length;
                length = length > 20 ? length - 20 : length;
                b2 = new byte[tempLength];

                for (int j = 0; j < tempLength; j++) {
                    b2[j] = b[i * 20 + j];
                }
                list.add(b2);
            }
        } else {
            list.add(b);
        }

        // Chunks are issued in order, and the loop does not check results, so every chunk is sent.
        // A -1 result dismisses the dialog and toasts.
        for (byte[] obj : list) {
            mClient.write(mac, connectUUID, characterUUID, obj, new BleWriteResponse() {
                @Override
                public void onResponse(int code) {
                    LogUtil.debug("write code = " + code);
                    if (code == -1) {
                        LogUtil.debug("数据写入失败");
                        progressDialog.dismiss();
                        ToastUtil.longToast(activity, "数据写入失败");
                    }
                }
            });
        }
    }

    private void submit() {
        // Posts houseId, the start in milliseconds, posId without spaces and keyMac without
        // colons.
        MyOkHttpUtil<String> util = new MyOkHttpUtil<>(activity, NetConstant.APPLY_BROKER_TAKESEE
                , new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int status, String obj) {
                progressDialog.dismiss();
                ToastUtil.longToast(activity, "申请成功");
                // The local copy shadows the field; the key is disconnected once the server
                // accepts the application.
                String connectMac = ApplyOpenDoorActivity.this.connectMac;
                if (!TextUtils.isEmpty(connectMac)) {
                    mClient.disconnect(connectMac);
                }

                // Opens the viewing record list with a title and a flag, and finishes this screen
                // so Back does not return to it.
                Intent intent = new Intent(activity, OpenDoorRecordActivity.class);
                intent.putExtra("intent_string", "带看列表");
                intent.putExtra("intent_boolean", true);
                startActivity(intent);
                finish();
            }

            @Override
            public void responseFail(int status, String hint) {
                ToastUtil.longToast(activity, hint);
                progressDialog.dismiss();
            }
        }
        );
        JSONObject object = new JSONObject();
        object.put("houseId", houseModel.houseId);

        long startTime = DateUtil.getInstance(activity).getDateByString(startTimeStr, DateUtil.getInstance(activity).getDateFormatByYYYYMMddHHmm()).getTime();
        object.put("startTime", startTime);

        object.put("posId", posId.replace(" ", ""));
        object.put("keyMac", connectMac.replace(":", ""));
        util.setJsonParams(object);
        util.executeDefaultRequest(String.class);
    }

    @Override
    protected void onDestroy() {
        // Releases any connected key when the screen goes away.
        super.onDestroy();

        if (!TextUtils.isEmpty(connectMac)) {
            mClient.disconnect(connectMac);
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * Maps the three message codes to the next step in the chain; any other code is ignored.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CONNECT_SUCCEED) {
                connectKeyDialog(true);
            } else if (msg.what == CONNECT_FAIL) {
                connectKeyDialog(false);
            } else if (msg.what == WRITE_WHITE_LIST) {
                setWhiteList();
            }
        }
    }

}
