/*
 * Runs the screen where a broker reports a property viewing, first pulling the visit log from a
 * Bluetooth key and then sending the feedback text. Tapping the connect label opens
 * SearchKeyHintActivity; when it returns OK, the screen scans for keys, connects to the one with
 * the strongest signal and subscribes to its indications. Confirm then runs a fixed chain. A sync
 * command is written, and the key's replies arrive through indicate. A reply starting "04" posts a
 * message to MyHandler, which uploads the collected logs, clears the key, clears the white list
 * and finally submits the feedback. Each step is posted 200 ms after the one before.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorvovia.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.customview.MyDialogView;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.HKOpenDoorRecordModel;
import com.dorvovia.model.LogSynchModel;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.BluetoothUtil;
import com.dorvovia.util.DateUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.StringUtil;
import com.dorvovia.util.ToastUtil;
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

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 描述：反馈带看记录
 */
public class AddFeedbackRecordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_feedback)
    EditText editFeedback;
    @BindView(R.id.edit_company)
    EditText editCompany;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.layout_company)
    LinearLayout layoutCompany;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.txt_connect_key)
    TextView txtConnectKey;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rg_message)
    RadioGroup rgMessage;

    /**
     * Read from the "intent_data" extra. It supplies the lock_mac, pos_id and id values used in
     * the commands and requests, so the extra has to be present.
     */
    private HKOpenDoorRecordModel openDoorRecordModel;

    private BluetoothClient mClient;
    /**
     * Kept in the same order as macList, so index i in both lists refers to one device. scan and
     * sort rely on this pairing.
     */
    private List<SearchResult> list;
    private List<String> macList;
    /**
     * Address of the connected key. Null or empty means no key is connected; it is set on a
     * successful connect and reset to "" on any failure.
     */
    private String connectMac;
    /**
     * Starts as the record's lock_mac. clearWhiteList stores its broken-up form back into this
     * field.
     */
    private String lockNO;

    private MyDialogView progressDialog;

    private final int SEARCH_KEY_HINT_CODE = 1;
    /**
     * The connect callback fills these UUIDs, and every later write and indicate call uses them.
     */
    private UUID connectUUID;
    private UUID characterReadUUID;
    private UUID characterWriteUUID;
    private UUID characterIndicateUUID;
    private UUID descriptorsIndicateUUID;

    private MyHandler myHandler;
    /**
     * Message codes for the three delayed steps of the Confirm chain, which MyHandler dispatches.
     */
    private final int SYNCH_KEY_WHAT = 10;
    private final int UPLOAD_KEY_LOG_WHAT = 11;
    private final int CLEAR_WHITE_LIST_WHAT = 12;
    /**
     * Collects hex text from the key's notifications until a full reply frame is present. It is
     * emptied before each write and after each parsed frame.
     */
    private StringBuffer indicateData;
    /**
     * Log entries parsed from "02" replies. They accumulate here and are uploaded by
     * uploadOpenDoorTime.
     */
    private List<LogSynchModel> keyLogList;

    @Override
    public void initView() {
        txtTitle.setText("反馈带看");

        progressDialog = new MyDialogView(activity, true);
        progressDialog.setTitleText("提示")
                .setProgressContentText("正在连接钥匙，请稍候...");

        myHandler = new MyHandler();

        // initData dereferences this model, so a missing extra fails there.
        openDoorRecordModel = (HKOpenDoorRecordModel) getIntent().getSerializableExtra("intent_data");
    }

    @Override
    public void initData() {
        keyLogList = new ArrayList<>();
        macList = new ArrayList<>();
        list = new ArrayList<>();
        mClient = new BluetoothClient(activity);

        if (!mClient.isBluetoothOpened()) {
            // Asks the system to turn Bluetooth on but does not wait for it.
            mClient.openBluetooth();
        }

        lockNO = openDoorRecordModel.lock_mac;
    }

    @Override
    public void initListener() {
        txtConnectKey.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // rb1 and rb2 copy their own label into the feedback box. rb3 hides the box and shows the
        // company, name and phone fields, and submit checks rb3 to pick which input it sends.
        rgMessage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_1) {
                    layoutCompany.setVisibility(View.GONE);
                    editFeedback.setVisibility(View.VISIBLE);
                    editFeedback.setText(rb1.getText().toString());

                } else if (checkedId == R.id.rb_2) {
                    layoutCompany.setVisibility(View.GONE);
                    editFeedback.setVisibility(View.VISIBLE);
                    editFeedback.setText(rb2.getText().toString());

                } else if (checkedId == R.id.rb_3) {
                    layoutCompany.setVisibility(View.VISIBLE);
                    editFeedback.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_add_feedback_record;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_connect_key:
                startActivityForResult(new Intent(activity, SearchKeyHintActivity.class), SEARCH_KEY_HINT_CODE);
                break;

            // Confirm needs a connected key. The progress shown here stays up until submit ends
            // with a result or a validation toast.
            case R.id.btn_confirm:
                if (TextUtils.isEmpty(connectMac)) {
                    ToastUtil.longToast(activity, "请先连接钥匙");
                    break;
                }
                showProgress();
                synchKeyData();
                break;

            case R.id.btn_cancel:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the key search hint screen starts a scan.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SEARCH_KEY_HINT_CODE) {
                connect();
            }
        }
    }

    private void connect() {
        progressDialog.show();

        // Drops any earlier key before scanning, so one connection is held at a time.
        if (!TextUtils.isEmpty(connectMac)) {
            mClient.disconnect(connectMac);
        }

        scan();
    }

    private void scan() {
        list.clear();
        macList.clear();

        // Runs two LE scan rounds of 2000 ms each.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(2000, 2).build();

        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {

            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                // Keeps only devices whose name starts with "HomeKey". A new address is appended
                // to both lists. A repeated address replaces the entry at its existing index, so
                // the newest signal strength is kept; for example, with macList [A, B], a second
                // sighting of B replaces list[1].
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
                // Stopping and cancelling both end in sort, which chooses the key to connect to.
                sort();
            }

            @Override
            public void onSearchCanceled() {
                sort();
            }
        });
    }

    /**
     * 排序
     */
    private void sort() {
        // Bubble sort that puts the strongest rssi first and moves macList in step with list. For
        // example, rssi [-80, -60]: at j=0 the next entry is stronger, and the remove/insert pairs
        // turn it into [-60, -80].
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.size() - 1 - i; j++) {
                SearchResult id = list.get(j);
                SearchResult id_next = list.get(j + 1);

                // 比较
                if (id_next.rssi > id.rssi) {
                    macList.remove(id_next.getAddress());
                    macList.add(j, id_next.getAddress());

                    list.remove(id_next);
                    list.add(j, id_next);

                    macList.remove(id.getAddress());
                    macList.add(j + 1, id.getAddress());

                    list.remove(id);
                    list.add(j + 1, id);
                }
            }
        }

        // Connects to the strongest key. An empty result goes down the failure path, which clears
        // connectMac and shows a toast.
        if (list.size() > 0) {
            connect(list.get(0).getAddress());
        } else {
            connectKeyDialog(false);
        }
    }

    /**
     * 连接
     *
     * @param mac
     */
    private void connect(final String mac) {
        // Stops the scan before connecting so the two do not run at once.
        mClient.stopSearch();

        mClient.connect(mac, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                // Code 0 counts as success. Only the first service whose UUID text starts with
                // "0000fee7" is searched. Its characteristics are matched by prefix, and the
                // indicate characteristic's first descriptor is recorded.
                if (code == 0) {
                    connectMac = mac;

                    for (BleGattService service : data.getServices()) {
                        if (service.getUUID().toString().startsWith("0000fee7")) {
                            connectUUID = service.getUUID();

                            for (BleGattCharacter character : service.getCharacters()) {
                                if (character.getUuid().toString().startsWith("0000fec9")) {
                                    characterReadUUID = character.getUuid();

                                } else if (character.getUuid().toString().startsWith("0000fec7")) {
                                    characterWriteUUID = character.getUuid();

                                } else if (character.getUuid().toString().startsWith("0000fec8")) {
                                    characterIndicateUUID = character.getUuid();
                                    descriptorsIndicateUUID = character.getDescriptors().get(0).getmUuid().getUuid();
                                }
                            }
                            break;
                        }
                    }

                    LogUtil.debug("连接成功！");

                    // Indications are enabled before the key is shown as connected, so replies to
                    // Confirm's writes are captured.
                    indicate(connectMac, connectUUID, characterIndicateUUID);

                    connectKeyDialog(true);
                } else {
                    connectKeyDialog(false);
                }
                LogUtil.debug(String.valueOf(data));
            }
        });
    }

    /**
     * 连接钥匙框
     */
    private void connectKeyDialog(boolean connectSucceed) {
        // The progress dialog closes on success and on failure alike.
        progressDialog.dismiss();

        if (connectSucceed) {
            txtConnectKey.setText("钥匙已连接");
            txtConnectKey.setTextColor(getResources().getColor(R.color.color_green));

        } else {
            connectMac = "";
            ToastUtil.longToast(activity, "钥匙连接失败");
        }
    }

    /**
     * 批量同步
     */
    private void synchKeyData() {
        // Converts the current time to a number through DateUtil, then to 8 hex digits. It is
        // placed after "F0 06" and the key address, whose colons become spaces, and ends with
        // "01".
        long syncTime = DateUtil.getInstance(activity).getTime2initTime(
                DateUtil.getInstance(activity).getCurrentTime(),
                DateUtil.getInstance(activity).getDateFormatByYYYYMMddHHmmss());

        String timeHex = StringUtil.getInstance(activity).algorismToHEXString((int) syncTime, 8);
        String timeBreakUp = StringUtil.getInstance(activity).getBreakUpString(timeHex);

        String cmd = "F0 06 " + connectMac.replace(":", " ") + " " + timeBreakUp + " 01";
        // Wraps the command for sending; nothing is written if the wrapped string is empty.
        String dataStr = BluetoothUtil.getInstance(activity).appData2WeixinDataReq(cmd);
        LogUtil.debug("synchKeyData writeStr = " + dataStr);
        if (!TextUtils.isEmpty(dataStr)) {
            byte[] data = StringUtil.getInstance(activity).str2Byte(dataStr);
            write(connectMac, connectUUID, characterWriteUUID, data);
        }
    }

    /**
     * 清除记录
     */
    private void clearKeyData() {
        // Same header as the sync command, with a fixed tail in place of the time.
        String cmd = "F0 06 " + connectMac.replace(":", " ") + " 00 00 00 01 02";
        String dataStr = BluetoothUtil.getInstance(activity).appData2WeixinDataReq(cmd);
        LogUtil.debug("clearKeyData writeStr = " + dataStr);
        if (!TextUtils.isEmpty(dataStr)) {
            byte[] data = StringUtil.getInstance(activity).str2Byte(dataStr);
            write(connectMac, connectUUID, characterWriteUUID, data);
        }
    }

    /**
     * 清除白名单
     */
    private void clearWhiteList() {
        lockNO = StringUtil.getInstance(activity).getBreakUpString(lockNO);

        // Built from the broken-up lock number and the record's pos_id, under the "F0 03" header;
        // replies with that header are checked in indicate.
        String cmd = "F0 03 " + lockNO + " " + openDoorRecordModel.pos_id;
        final String dataStr = BluetoothUtil.getInstance(activity).appData2WeixinDataReq(cmd);
        LogUtil.debug("clearWhiteList writeStr = " + dataStr);
        if (!TextUtils.isEmpty(dataStr)) {
            byte[] data = StringUtil.getInstance(activity).str2Byte(dataStr);
            write(connectMac, connectUUID, characterWriteUUID, data);
        }
    }

    /**
     * 指示（以指定服务UUID发送通知，具体需要查看所连接的ble API）
     */
    private void indicate(String mac, UUID connectUUID, UUID indicateCharacterUUID) {
        // A new buffer for each subscription, so text from a previous key is not mixed in.
        indicateData = new StringBuffer();

        mClient.indicate(mac, connectUUID, indicateCharacterUUID, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID connectUUID, UUID character, byte[] value) {
                final String str = StringUtil.getInstance(activity).byte2Str(value);
                LogUtil.debug("indicate str = " + str);

                if (str != null) {
                    indicateData.append(str);

                    // A frame counts as complete once the buffer ends with "18914E" and is longer
                    // than 24 characters. The first 24 characters are dropped, and dataStr then
                    // strips 4 leading and 6 trailing characters; for example, substr
                    // "F00604123456" gives dataStr "04".
                    if (indicateData.toString().endsWith("18914E") && indicateData.toString().length() > 24) {
                        String substr = indicateData.toString().substring(24, indicateData.toString().length());
                        LogUtil.debug("dataSub = " + substr);
                        String dataStr = substr.substring(4, substr.length() - 6);
                        LogUtil.debug("strData = " + dataStr);

                        // 如果以F006开始
                        if (substr.startsWith("F006")) {
                            analyticData(dataStr);

                        } else if (substr.startsWith("F003")) {
                            // For an F003 reply, any data not starting with "01" shows a failure
                            // toast.
                            if (!dataStr.startsWith("01")) {
                                ToastUtil.longToast(activity, "钥匙操作失败");
                            }

                        } else {
                            // 命令字从第2位开始
                            String command = substr.substring(2, 6);
                            String commandData = substr.substring(6, substr.length() - 6);
                            if (command.equals("F006")) {
                                analyticData(commandData);
                            }
                        }
                        // Resets the buffer after each frame so the next reply is parsed on its
                        // own.
                        indicateData.delete(0, indicateData.length());
                    }
                }
            }

            @Override
            public void onResponse(int code) {
                LogUtil.debug("indicate code = " + code);
            }
        });
    }

    /**
     * 解析F006返回数据
     */
    private void analyticData(String dataStr) {
        // "04" moves on to the upload step 200 ms later, and "02" adds its decoded logs to
        // keyLogList. Other prefixes change nothing.
        if (dataStr.startsWith("04")) {
            myHandler.sendEmptyMessageDelayed(SYNCH_KEY_WHAT, 200);

        } else if (dataStr.startsWith("01")) {
            // 直接忽略

        } else if (dataStr.startsWith("02")) {
            // 读取日志
            List<LogSynchModel> list = BluetoothUtil.getInstance(activity).readLog(dataStr);
            keyLogList.addAll(list);
        }
    }

    /**
     * 写数据
     */
    private void write(String connectMac, UUID connectUUID, UUID characterWriteUUID, byte[] data) {
        try {
            // Pauses the calling thread 200 ms before every write.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Empties the buffer so the reply to this write is not joined to older text.
        indicateData.delete(0, indicateData.length());
        LogUtil.debug("write dataStr = " + StringUtil.getInstance(activity).byte2Str(data));

        ArrayList<byte[]> dataList = new ArrayList<>();
        // Splits the data into 20-byte chunks. For example, 45 bytes give size 3 and chunks of 20,
        // 20 and 5, with messageLength going 45 to 25 to 5.
        if (data.length > 20) {
            int size = data.length % 20 == 0 ? data.length / 20 : data.length / 20 + 1;

            int messageLength = data.length;
            for (int i = 0; i < size; i++) {
                int partLength;
                if (messageLength > 20) {
                    partLength = 20;
                } else {
                    partLength = messageLength;
                }

                if (messageLength > 20) {
                    messageLength -= 20;
                }

                byte[] partData = new byte[partLength];
                for (int j = 0; j < partData.length; j++) {
                    partData[j] = data[i * 20 + j];
                }
                dataList.add(partData);
            }
        } else {
            dataList.add(data);
        }

        // Chunks are handed to the client in order. A write result of -1 is only logged.
        for (byte[] byteArray : dataList) {
            mClient.write(connectMac, connectUUID, characterWriteUUID, byteArray, new BleWriteResponse() {
                @Override
                public void onResponse(int code) {
                    LogUtil.debug("write code = " + code);
                    if (code == -1) {
                        LogUtil.debug("数据写入失败");
                    }
                }
            });
        }
    }

    /**
     * 反馈带看上传日志
     */
    private void uploadOpenDoorTime() {
        // Uploads only when an address is set and getConnectStatus returns 2; otherwise the user
        // is asked to connect a key.
        if (!TextUtils.isEmpty(connectMac) && mClient.getConnectStatus(connectMac) == 2) {
            MyOkHttpUtil<String> util = new MyOkHttpUtil<>(activity, NetConstant.BROKER_TAKESEE_UPLOAD_LOG, new OnNetResponseListener<String>() {
                @Override
                public void responseSucceed(int key, String content) {
                    // Success and failure both clear the key's records and go on to the white-list
                    // step, so a failed upload does not stop the chain.
                    clearKeyData();
                    myHandler.sendEmptyMessageDelayed(UPLOAD_KEY_LOG_WHAT, 200);
                }

                @Override
                public void responseFail(int key, String em) {
                    ToastUtil.longToast(activity, em);
                    clearKeyData();
                    myHandler.sendEmptyMessageDelayed(UPLOAD_KEY_LOG_WHAT, 200);
                }
            });
            JSONObject json = new JSONObject();
            // The body holds the record id, one entry per collected log (the record's lockMac and
            // posId with that log's openTime), and the key address with its colons removed.
            json.put("id", openDoorRecordModel.id);

            JSONArray logList = new JSONArray();
            for (LogSynchModel item : keyLogList) {
                JSONObject jobj = new JSONObject();
                jobj.put("lockMac", openDoorRecordModel.lock_mac);
                jobj.put("posId", openDoorRecordModel.pos_id);
                jobj.put("openTime", item.timeLong);
                logList.add(jobj);
            }
            LogUtil.debug("logList = " + logList.toJSONString());
            json.put("logList", logList);
            json.put("keyMac", connectMac.replace(":", ""));

            util.setJsonParams(json);
            util.executeDefaultRequest(String.class);

        } else {
            ToastUtil.longToast(activity, "请先连接钥匙");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects the key that is still held when the screen closes.
        if (!TextUtils.isEmpty(connectMac)) {
            mClient.disconnect(connectMac);
        }
    }

    /**
     * 反馈带看
     */
    private void submit() {
        String ft;
        // With rb3 checked, company, name and phone must all be filled in. The first empty field's
        // hint is shown as a toast and the progress is closed. The three values are then joined
        // into one sentence.
        if (rb3.isChecked()) {
            if (editCompany.getText().toString().isEmpty()) {
                ToastUtil.longToast(activity, editCompany.getHint().toString());
                dismissProgress();
                return;
            }

            if (editName.getText().toString().isEmpty()) {
                ToastUtil.longToast(activity, editName.getHint().toString());
                dismissProgress();
                return;
            }

            if (editPhone.getText().toString().isEmpty()) {
                ToastUtil.longToast(activity, editPhone.getHint().toString());
                dismissProgress();
                return;
            }

            ft = editCompany.getText().toString() + "的"
                    + editName.getText().toString()
                    + "("
                    + editPhone.getText().toString()
                    + ")借用了钥匙";

        } else {
            // For rb1 and rb2 the text box is sent as it is, and it may be empty.
            ft = editFeedback.getText().toString();
        }

        MyOkHttpUtil<String> util = new MyOkHttpUtil<>(activity, NetConstant.BROKER_TAKESEE_COMPLETE, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int key, String content) {
                dismissProgress();
                ToastUtil.longToast(activity, "提交成功");
                // Returns OK to the caller and closes only after the server accepts the
                // submission.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void responseFail(int key, String em) {
                dismissProgress();
                ToastUtil.longToast(activity, em);
            }
        });
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("id", openDoorRecordModel.id);
        json.put("otherFeedback", ft);
        json.put("keyMac", connectMac.replace(":", ""));

        util.setJsonParams(json);
        util.executeDefaultRequest(String.class);
    }

    @Override
    public Activity getContext() {
        return AddFeedbackRecordActivity.this;
    }

    /**
     * Created in initView with the no-argument constructor, so it runs on the looper of that
     * thread. SYNCH_KEY_WHAT uploads the logs. UPLOAD_KEY_LOG_WHAT clears the white list and
     * schedules CLEAR_WHITE_LIST_WHAT 200 ms later, which submits the feedback.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SYNCH_KEY_WHAT) {
                uploadOpenDoorTime();

            } else if (msg.what == UPLOAD_KEY_LOG_WHAT) {
                clearWhiteList();
                myHandler.sendEmptyMessageDelayed(CLEAR_WHITE_LIST_WHAT, 200);

            } else if (msg.what == CLEAR_WHITE_LIST_WHAT) {
                submit();
            }
        }
    }
}
