/*
 * Gathers app-wide helpers behind one lazily created instance: storage paths, package info, screen
 * metrics and unit conversion, network checks, number formatting, phone and SMS intents, input
 * checks, stream reading, video thumbnails and HTML stripping. Most helpers read resources or
 * system services through the stored application context. callPhone and sendSMS use the activity
 * field instead, which getInstance sets whenever it is given an Activity, so callers must get the
 * instance with their current Activity before calling them. The three path getters build on one
 * another from the external storage root, and createPath makes those directories.
 */
package com.dorvovia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.dorvovia.R;
import com.dorvovia.customview.MyDialogView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述：app相关工具类
 */
@SuppressWarnings("unused")
public class AppUtil {

    /**
     * Assigned only by getInstance; the first context given supplies the application context for
     * the rest of the process.
     */
    public static AppUtil mInstance;

    private Context context;
    // 用于弹出dialog及启动页面
    private Activity activity;

    private AppUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Every call with an Activity replaces the stored activity, even after the instance exists; a
     * call with any other context keeps the previous one, which stays referenced until replaced.
     */
    public static AppUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppUtil(context);
        }
        if (context instanceof Activity) {
            mInstance.activity = (Activity) context;
        }
        return mInstance;
    }

    /**
     * 获取sd卡根目录
     *
     * @return 获取sd卡根目录
     */
    public String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 创建app所需的路径
     */
    public void createPath() {
        // The root is made with mkdir, which creates one level only; the video and VR directories
        // use mkdirs, which also creates missing parents, including the root.
        File SystemPath = new File(getMySystemPath());
        if (!SystemPath.exists()) {
            SystemPath.mkdir();
        }

        File videoPath = new File(getMyVideoPath());
        if (!videoPath.exists()) {
            videoPath.mkdirs();
        }

        File vrPath = new File(getVRPath());
        if (!vrPath.exists()) {
            vrPath.mkdirs();
        }
    }

    /**
     * 获取app系统根目录
     *
     * @return app系统根目录路径
     */
    public String getMySystemPath() {
        // Paths end with a slash so children append directly, e.g. root plus "video/" gives
        // <external storage>/hfyg/video/.
        return getSDCardPath() + "/hfyg/";
    }

    /**
     * 通过app系统根目录路径，获取视频保存目录
     *
     * @return 视频保存目录
     */
    public String getMyVideoPath() {
        return getMySystemPath() + "video/";
    }

    /**
     * 通过app系统根目录路径，获取VR解压目录
     *
     * @return VR解压后的存放目录
     */
    public String getVRPath() {
        return getMySystemPath() + "house_show/vr/";
    }

    /**
     * 获取app名字，由manifest读取
     *
     * @return app名字
     */
    public String getApplicationName() {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields an empty name instead of an exception.
            return "";
        }
        return (String) pm.getApplicationLabel(ai);
    }

    /**
     * 获取app版本号
     *
     * @return app版本号
     */
    public String getVersion() {
        // If the lookup throws, the default is kept; the result always gets a v prefix, so
        // versionName 2.3.1 gives v2.3.1 and a failed lookup gives v1.0.
        String version = "1.0";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "v" + version;
    }

    /**
     * 隐藏虚拟按键
     */
    public void hideNavigation(Activity activity) {
        // The three API ranges do not overlap, so at most one variant runs; below API 14 nothing
        // is changed.
        if (Build.VERSION.SDK_INT == 15 || Build.VERSION.SDK_INT == 14) {
            hideNavigation14(activity);
        }
        if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT < 19) {
            hideNavigation16(activity);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            hideNavigation19(activity);
        }
    }

    /**
     * 隐藏虚拟按键
     */
    private void hideNavigation14(Activity activity) {
        // 14/15
        int visibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
    }

    private void hideNavigation16(Activity activity) {
        // 16--18
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN;
        activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
    }

    /**
     * Adds SYSTEM_UI_FLAG_IMMERSIVE, available from API 19, so the bars stay hidden while the user
     * touches the screen and come back only on a swipe from the edge.
     */
    private void hideNavigation19(Activity activity) {
        // 19及以上
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
        activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
    }

    /**
     * Static and shared by all callers; it starts at zero, so the first exit press always shows
     * the prompt.
     */
    private static long lastTime;

    /**
     * 当点击退出时，触发
     */
    public void toFinish() {
        // A press more than 1000 ms after the last recorded one shows the quit prompt and records
        // its time; a press within that window clears Glide's memory cache and ends the process
        // with System.exit(0). Presses at 0 and 800 ms exit, while presses at 0 and 1500 ms show
        // the prompt twice.
        if (System.currentTimeMillis() - lastTime > 1000) {
            ToastUtil.shortToast(context, context.getResources().getString(R.string.prompt_quit));
            lastTime = System.currentTimeMillis();
        } else {
            GlideUtil.getInstance(context).clearMemory();
            System.exit(0);
        }
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    public int getDisplayWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕高度
     */
    public int getDisplayHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕像素点密度dpi
     *
     * @return 屏幕像素点密度dpi
     */
    public int getDisplayDensityDpi() {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * dp转px
     *
     * @param dpValue dp单位
     * @return px单位
     */
    public int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 3 dp at density 1.5 is
        // 4.5 + 0.5 = 5.0, giving 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转dp
     *
     * @param pxValue px单位
     * @return dp单位
     */
    public int px2dip(float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 5 px at density 1.5 is 3.33 + 0.5 = 3.83, giving 3 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取当前返回的网络信息。如没有网络信息返回null
     *
     * @return 网络信息。
     */
    public NetworkInfo getActiveNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, in which case no network is reported.
        if (connectivityManager == null)
            return null;
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * 检测当前网络是否可用
     *
     * @return 是否可用
     */
    public boolean isNetworkAvailable(boolean showNetError) {
        NetworkInfo info = getActiveNetwork();
        // Only a missing, unavailable or disconnected network gives false, with a long toast when
        // showNetError is set; any connected type, Wi-Fi, mobile or other, gives true.
        if (info == null || !info.isAvailable() || !info.isConnected()) {
            if (showNetError) {
                ToastUtil.longToast(context, R.string.network_error);
            }
            return false;
        }
        int netType = info.getType();
        if (netType == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else if (netType == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return true;
    }

    /**
     * 格式化价钱，并保留几位小数
     *
     * @param price     价钱
     * @param dightSize 保留几位小数
     * @return 格式化价钱
     */
    public String getNumberFormatByPrice(double price, int dightSize) {
        // Setting the minimum and maximum fraction digits to one value fixes the number of
        // decimals, with the default locale and NumberFormat's half-even rounding: 1234.5 with 2
        // gives 1,234.50 in a locale that groups with commas.
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setMaximumFractionDigits(dightSize);
        numberInstance.setMinimumFractionDigits(dightSize);
        return numberInstance.format(price);
    }

    /**
     * 数字转字符（数字逗号分割）
     *
     * @param number 数字
     * @return 字符
     */
    public String getNumberFormat(double number) {
        // Formats for the default locale with grouping and at most three fraction digits, e.g.
        // 1234567.5 gives 1,234,567.5 in an English locale.
        return NumberFormat.getInstance().format(number);
    }

    /**
     * 拨打电话
     *
     * @param phoneDesc   此电话的描述
     * @param phoneNumber 手机号
     */
    public void callPhone(String phoneDesc, final String phoneNumber) {
        // An empty number or no stored Activity stops here with a toast and no dialog.
        if (TextUtils.isEmpty(phoneNumber) || activity == null) {
            ToastUtil.longToast(activity, "未获取到有效的联系方式。");
            return;
        }

        MyDialogView myDialogView = new MyDialogView(activity, false);
        myDialogView.setTitleText("提示");
        if (TextUtils.isEmpty(phoneDesc)) {
            myDialogView.setContentText("您确定要拨打电话吗？");
        } else {
            myDialogView.setContentText("您确定要给 " + phoneDesc + " 拨打电话吗？");
        }
        myDialogView.setConfirmText("确定");
        myDialogView.setCancelText("取消");
        // The call starts only on confirm; ACTION_CALL dials at once without the dialer screen and
        // needs the CALL_PHONE permission.
        myDialogView.setOnConfirmClickListener(() -> {
            Uri data = Uri.parse("tel:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_CALL, data);
            activity.startActivity(intent);
        });
        myDialogView.show();
    }

    /**
     * 发送短信
     *
     * @param number  目标号码
     * @param content 短信内容
     */
    public void sendSMS(String number, String content) {
        // Opens the messaging app with the number and a prefilled body but does not send; requires
        // that getInstance was earlier called with an Activity.
        Uri smsToUri = Uri.parse("smsto:" + number);
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", content);
        activity.startActivity(intent);
    }

    /**
     * 验证身份证(18位的规则)
     *
     * @param cardId 身份证号
     * @return 验证结果，是否通过
     */
    public boolean is18ByteIdCard(String cardId) {
        // Six digits, a year starting 19 or 20, month 01-12, day 01-31 and three digits, then a
        // digit or X. The day is not checked against the month. A null cardId throws.
        String regularExpression = "^(\\d{6})(19|20)(\\d{2})(1[0-2]|0[1-9])(0[1-9]|[1-2][0-9]|3[0-1])(\\d{3})(\\d|X|x)$";
        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(cardId);
        return matcher.matches();
    }

    /**
     * 验证手机号
     *
     * @param mobileNO 手机号
     * @return 验证结果
     */
    public boolean isMobileNO(String mobileNO) {
        // Accepts exactly 11 digits starting with 1 and checks no other prefix; a null argument
        // throws NullPointerException from Pattern.matcher.
        String regularExpression = "^(1)(\\d{10})$";
        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(mobileNO);
        return matcher.matches();
    }

    /**
     * 获取manifest中meta-data对应Key的Value值。
     *
     * @param key 指定Key
     * @return 对应的值
     */
    public String getAppMetaData(String key) {
        // An empty key returns an empty string, but a key missing from meta-data or holding a
        // non-string value makes Bundle.getString return null, so callers can get null.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String resultData = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context
                        .getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resultData;
    }

    /**
     * 输入流转字符串
     *
     * @param inputStream 输入流
     * @return 字符串
     * @throws IOException 异常
     */
    public String inputStreamToString(InputStream inputStream) throws IOException {
        // Reads one byte at a time through the buffer until end of stream, decodes the bytes with
        // the platform default charset, and closes the given stream as well as both wrappers.
        BufferedInputStream in = new BufferedInputStream(inputStream);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int len;
        while ((len = in.read()) != -1) {
            buffer.write((byte) len);
        }
        String jsonString = buffer.toString();
        in.close();
        buffer.close();
        inputStream.close();
        return jsonString;
    }

    /**
     * 获取视频缩略图
     *
     * @param videoPath 绝对地址
     * @return bitmap
     */
    public Bitmap getVideoThumb(String videoPath) {
        // release runs in finally, so the retriever is freed whether setDataSource throws or a
        // frame is returned; getFrameAtTime with no argument picks a frame itself and can return
        // null.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 去除HTML标签语法
     *
     * @param htmlStr 需要去除语法的html字符串
     * @return 去除语法后的字符串
     */
    public String delHTMLTag(String htmlStr) {
        // Script and style blocks are removed with their contents first, because the generic tag
        // pattern would strip only the tags and leave their code as text:
        // <p>Hi<script>x()</script></p> becomes Hi. Entities such as &amp; stay as written.
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); //过滤script标签
        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); //过滤style标签
        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); //过滤html标签
        return htmlStr.trim(); //返回文本字符串
    }

}
