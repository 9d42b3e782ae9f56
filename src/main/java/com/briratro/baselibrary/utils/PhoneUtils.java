/*
 * Static phone helpers that open the system dialer, SMS composer, app settings, contact picker and
 * image picker, mask and normalize numbers, copy text to the clipboard, and read a picked contact.
 * startTelList and getContactFromUri work as a pair: the Uri from the contact picker's result
 * intent is passed to getContactFromUri, which reads the name and then the phone numbers from that
 * contact's first row.
 */
package com.briratro.baselibrary.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.R;
import com.briratro.baselibrary.bean.ContactPhones;
import com.briratro.baselibrary.bean.PhoneState;

import java.util.ArrayList;
import java.util.List;

public class PhoneUtils {


    /**
     * 执行拨打电话操作
     * 首先发送拨号广播，再调用系统拨打页拨打电话
     */
    public static void makePhoneCall(Context context, String phone) {
        // An empty number shows a toast. A number containing '*', such as the masked output of
        // getStarMobile, shows a different toast and is never dialed.
        if (!TextUtils.isEmpty(phone)) {
            if (!phone.contains("*")) {
                // 发送拨号广播
                Intent callPhoneIntent = new Intent("com.selbetix.baselib.CALL_PHONE_ACTION");
                // 携带点击出去的电话号码数据过去
                callPhoneIntent.putExtra("PHONE_NUM", phone);
                // The broadcast goes out before startActivity, so receivers get the number even if
                // no dialer activity can be started.
                context.sendBroadcast(callPhoneIntent);
                Uri uri = Uri.parse("tel:" + phone);
                // 调用系统拨打页拨打电话
                Intent it = new Intent(Intent.ACTION_DIAL , uri);
                context.startActivity(it);
            } else {
                ToastUtils.show("手机号保护中");
            }
        } else {
            ToastUtils.show(R.string.info_empty_mobile);
        }
    }

    public static void makePhoneCall(Context context, Uri uri) {
        // A null Uri shows a toast and launches nothing.
        if(uri == null) {
            ToastUtils.show(context.getString(R.string.none_phone_num));
        }else {
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
        }
    }

    /**
     * 调出系统短信界面，预填号码和正文
     * @param context
     */
    public static void startSendSms(Context context, String phone, String desc) {
        if(!TextUtils.isEmpty(phone)) {
            // 调用系统短信发送页面
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with an smsto: Uri targets SMS apps, and the sms_body extra fills in
            // the message text.
            sendIntent.setData(Uri.parse("smsto:" + phone));
            // 信息默认正文
            sendIntent.putExtra("sms_body", desc);
            context.startActivity(sendIntent);
        } else {
            ToastUtils.show("请输入电话号码");
        }


    }

    public static void simpleDial(Context context, String phone) {
        // An empty number is ignored with no toast; there is no broadcast and no masking check.
        if(!TextUtils.isEmpty(phone)) {
            Uri uri = Uri.parse("tel:" + phone);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(it);
        }

    }

    /**
     * Opens this app's details page in system settings; the requestCode comes back in
     * onActivityResult.
     */
    public static void startSettings(Activity activity, int code) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        activity.startActivityForResult(intent, code);
    }

    public static void startTelList(Activity activity, int code) {
        // The result intent's data Uri identifies the picked contact and can be passed to
        // getContactFromUri.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        activity.startActivityForResult(intent, code);
    }

    public static void startImageCapture(Activity activity, int code) {
        // Opens a picker over external-storage images.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, code);
    }


    public static String getStarMobile(String mobile) {

        if (!TextUtils.isEmpty(mobile)) {
            // Keeps the first three characters and replaces characters 4 to 7 with four stars:
            // "13812345678" gives "138****5678". A five-character "12345" gives "123****", and
            // strings shorter than three characters come back unchanged.
            if (mobile.length() >= 7) {
                return mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            } else if (mobile.length() >= 3) {
                return mobile.substring(0, 3) + "****";
            }
            return mobile;
        } else {
            return "";
        }
    }


    /**
     * 复制CLipBoard
     * @param content       复制的文本
     */
    public static void clipToClipboard(String content) {
        // The clip gets an empty label; the application context lets this run without an Activity,
        // and a null clipboard service is skipped.
        ClipData clip = ClipData.newPlainText("", content);
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }


    /**
     * 格式化电话号码
     *
     * @param mobile
     * @return
     */
    public static PhoneState handlePhoneNumber(String mobile) {
        if (TextUtils.isEmpty(mobile))
            return null;
        // Strips spaces and dashes before checking the prefix. "+86 138-1234-5678" becomes
        // "13812345678" with flag true, "+1 555" becomes "+1555" with flag false, and a number
        // with no '+' keeps flag true.
        mobile = mobile.replace(" ", "");
        mobile = mobile.replace("-", "");
        if (mobile.startsWith("+86")) {
            mobile = mobile.replace("+86", "");
            return new PhoneState(mobile, true);
        } else if (mobile.startsWith("+")) {
            return new PhoneState(mobile, false);
        } else {
            return new PhoneState(mobile, true);
        }
    }

    @SuppressLint("Range")
    public static ContactPhones getContactFromUri(Context context, Uri data) {
        if (data == null) {
            return null;
        }
        // The contact starts with an empty name and an empty list, so a query with no rows or a
        // null cursor still returns this empty contact; only a null Uri returns null.
        ContactPhones contact = new ContactPhones("", new ArrayList());
        Cursor cursor = context.getContentResolver().query(data, null, null, null, null);
        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
                return contact;
            }
            // Get the contacts name
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            if (!TextUtils.isEmpty(name)) {
                contact.contactName = name;
            }

            // getContactNumber reads from this cursor's current first row, so it must run before
            // the cursor is closed.
            contact.phones = getContactNumber(context, cursor);
            cursor.close();
        }
        return contact;
    }

    @SuppressLint("Range")
    private static List<String> getContactNumber(Context context, Cursor cursor) {
        List<String> phones = new ArrayList();
        // Get the phone number
        if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
            // Get the ID
            int id = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor cursorPhone = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);

            if (cursorPhone != null) {
                if (cursorPhone.moveToFirst()) {
                    do {
                        phones.add(cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                    } while (cursorPhone.moveToNext());
                }
                cursorPhone.close();
            }
        }
        return phones;
    }
}
