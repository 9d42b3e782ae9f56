/*
 * Builds framed hex-string requests around app payloads, strips a fixed prefix from replies, and
 * parses key log records from unspaced hex text. Counts and times inside records are converted
 * through StringUtil, and log times are offsets from DateUtil's init date.
 */
package com.dorvovia.util;

import android.content.Context;

import com.dorvovia.model.LogSynchModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 类描述：蓝牙工具类
 */
public class BluetoothUtil {

    private static BluetoothUtil mInstance;

    private Context context;

    private BluetoothUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BluetoothUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new BluetoothUtil(context);
        }
        return mInstance;
    }

    public String appData2WeixinDataReq(String appData) {
        StringBuffer weixinData = new StringBuffer();
        // The byte count is hex characters without spaces divided by two, so 01 02 03 gives 3; the
        // outer length adds 15, goes through StringUtil at width 4 and gets a space after its
        // first two characters.
        int appDataLenth = appData.replace(" ", "").length() / 2;
        int appDataLen = appDataLenth + 12 + 3;
        StringBuffer appDataLN = new StringBuffer(StringUtil.getInstance(context).algorismToHEXString(appDataLen, 4));
        appDataLN.insert(2, " ");
        String appDataLNY = StringUtil.getInstance(context).algorismToHEXString(appData.replace(" ", "").length() / 2, 2);
        String head = "FE 01 " + appDataLN.toString() + " 75 31 00 00 0A 00 12 " + appDataLNY + " ";
        String end = " 18 91 4E";
        weixinData.append(head + appData + end);
        return weixinData.toString();
    }

    public String weixin2AppDataResp(String weixinData) {
        // Drops the first 24 characters.
        return weixinData.substring(24, weixinData.length());
    }

    /**
     * 读取日志
     *
     * @param logData 日志信息
     */
    public List<LogSynchModel> readLog(String logData) {
        LogUtil.debug("readLog data = " + logData);
        String data = logData;
        // Characters 0-1 hold the type and 2-3 the record count in hex, and records start at
        // character 10. Only type 02 is parsed; any other type returns an empty list.
        String type = data.substring(0, 2);
        String logNumHEX = data.substring(2, 4);
        int logNum = StringUtil.getInstance(context).HEXStringToalgorism(logNumHEX);
        data = data.substring(10, data.length());
        List<LogSynchModel> synchModelList = new ArrayList<>();
        LogSynchModel synchModel;
        if (type.equals("02")) {
            LogUtil.debug("钥匙日志：");
            List<String> logList = new ArrayList<>();
            for (int i = 0; i < logNum; i++) {
                synchModel = new LogSynchModel();
                // Record i spans characters i*40 to (i+1)*40, so a count of 2 reads 0-40 and
                // 40-80; shorter input throws StringIndexOutOfBoundsException.
                logList.add(data.substring(i * 40, (i + 1) * 40));
                String te = data.substring(i * 40, (i + 1) * 40);
                LogUtil.debug(te);
                synchModel.lockId = te.substring(0, 24);
                // Characters 30-31 are padded with six zeros, and characters 32-39 are seconds
                // since the init date.
                synchModel.posId = "000000" + te.substring(30, 32);
                te = te.substring(32, 40);
                synchModel.openDoorTime = StringUtil.getInstance(context).HEXStringToalgorism(te);

                // Adds the offset to the init date's epoch seconds, then scales to milliseconds;
                // an offset of 86400 is one day after the init date.
                synchModel.timeLong = (DateUtil.getInstance(context).getInitDate().getTime() / 1000 + synchModel.openDoorTime) * 1000;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(synchModel.timeLong));
                synchModel.year = calendar.get(Calendar.YEAR) + "";
                synchModel.month = (calendar.get(Calendar.MONTH) + 1) + "";
                synchModel.day = calendar.get(Calendar.DAY_OF_MONTH) + "";
                synchModel.hour = calendar.get(Calendar.HOUR_OF_DAY) + "";
                synchModel.minute = calendar.get(Calendar.MINUTE) + "";
                synchModel.second = calendar.get(Calendar.SECOND) + "";
                synchModelList.add(synchModel);
            }
        }
        return synchModelList;
    }
}
