/*
 * Shows a three-page swipeable introduction. When the button on the last page is tapped, it
 * records that the guide was seen and routes the user onward. The pages are inflated once in
 * initMain into list_view, and the inner adapter hands them to the ViewPager by position. Routing
 * happens in nextToPage. A logged-in user is registered with JPush by alias and tags, and a main
 * screen is chosen from the role type. Chat login may start, and ARouter then opens the chosen
 * route with any chat or deep-link extras taken from this activity's intent; a user who is not
 * logged in goes to the login route.
 */
package com.briratro.activities;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.R;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.config.AppConfig;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.config.TWChatConfig;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.PreferencesUtils;
import com.briratro.baselibrary.utils.ToastUtils;
import com.dorvovia.util.LogUtil;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

public class GuideActivity extends BaseTitleActivity {
    private ViewPager guide_viewpager;

    private LinearLayout.LayoutParams params;
    /**
     * Guide pages in swipe order. The adapter adds and removes these same instances, so they are
     * built once and never re-inflated.
     */
    private ArrayList<View> list_view;


    @Override
    protected void bindViews() {
        guide_viewpager = (ViewPager) findViewById(R.id.guide_viewpager);
    }

    @Override
    protected void initMain() {
        int margin = DensityUtils.dp2px(10.0F);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);

        list_view = new ArrayList<>();
        // Inflated with no parent so each page can be attached to the pager later.
        list_view.add(getLayoutInflater().inflate(R.layout.guide01, null));
        list_view.add(getLayoutInflater().inflate(R.layout.guide02, null));
        list_view.add(getLayoutInflater().inflate(R.layout.guide03, null));
        // The finishing button is looked up only on the last page, index size() - 1, which is 2
        // for three pages.
        View button = list_view.get(list_view.size() - 1).findViewById(R.id.guide_btn);

        setViewPager();
        button.setOnClickListener((v) -> {
            // Writes 1 under the welcome-version key before leaving. finish() runs after
            // nextToPage, so the next screen is started before this one is removed.
            PreferencesUtils.setIntegerValue("HFYG_WELCOME_VERSION", 1);
            nextToPage();
            finish();
        });
    }

    private void nextToPage() {
        // Default route. It stays as the login screen when the user is not logged in, and also
        // when a logged-in account's role matches no case below, because the default branch only
        // shows a toast.
        String targetActivity = "/login/LoginActivity";
        if (UserHelper.getInstance().isLogin()) {
            String alias = AppConfig.PrefixJiguangAlias + UserHelper.getInstance().getAccountId();
            // The alias is the configured prefix plus the account id. 100 and 101 are the sequence
            // numbers passed to the alias and tag calls.
            JPushInterface.setAlias(activity, 100, alias);

            // One prefixed tag each for organization id, role type, station and organization type.
            // The TreeSet sorts them and drops exact duplicates.
            Set<String> set = new TreeSet<>();
            set.add(AppConfig.PrefixJiguangTagOrgainizeId + UserHelper.getInstance().getUserInfo().getOrganizeId());
            set.add(AppConfig.PrefixJiguangTagRoleType + UserHelper.getInstance().getRoleType());
            set.add(AppConfig.PrefixJiguangTagStation + UserHelper.getInstance().getStationId());
            set.add(AppConfig.PrefixJiguangTagOrgainizeType + UserHelper.getInstance().getOrganizeType());
            JPushInterface.setTags(activity, 101, set);
            // choose the main page by the account's role type
            switch (UserHelper.getInstance().getRoleType()) {
                case UserHelper.ROLE_TYPE_AGENT:
                case UserHelper.ROLE_TYPE_FREE_AGENT:
                case UserHelper.ROLE_TYPE_AGENT_MANAGER:
                    targetActivity = "/app/MainActivity";
                    break;
                case UserHelper.ROLE_TYPE_CITY_MANAGER:
                    targetActivity = "/manager/ManagerMainActivity";
                    break;
                case UserHelper.ROLE_TYPE_RECEIVER:
                    targetActivity = "/receive/ReceiveTabMainActivity";
                    break;
                case UserHelper.ROLE_TYPE_CHANNEL:
                    targetActivity = "/channel/ChannelMainActivity";
                    break;
                default:
                    ToastUtils.show("该账号类型不能登录APP");
                    break;
            }
        }

        if (!TextUtils.isEmpty(targetActivity)) {
            // Chat login starts only for these routes. It runs asynchronously and only logs its
            // outcome, so the navigation below does not wait for it.
            if (TextUtils.equals(targetActivity, "/agent/AgentMainActivity") || TextUtils.equals(targetActivity,
                    "/app/MainActivity") || TextUtils.equals(targetActivity, "/receive/ReceiveTabMainActivity")) {
                loginTWChat();
            }
            String projectId = "";
            if (TextUtils.equals(targetActivity, "/agent/AgentMainActivity") || TextUtils.equals(targetActivity,
                    "/app/MainActivity") || TextUtils.equals(targetActivity, "/receive/ReceiveTabMainActivity")) {

                // When the screen was launched with IS_TWCHAT true, the flag and the ChatInfo from
                // INTENT_DATA are forwarded to the target screen instead of a project id.
                boolean IS_TWCHAT = activity.getIntent().getBooleanExtra("IS_TWCHAT", false);
                if (IS_TWCHAT) {
                    ChatInfo chatInfo = (ChatInfo) activity.getIntent().getSerializableExtra(IntentConfig.INTENT_DATA);
                    LogUtil.debug("腾讯微聊，IS_TWCHAT = " + IS_TWCHAT);
                    ARouter.getInstance().build(targetActivity).withBoolean("IS_TWCHAT", IS_TWCHAT).withSerializable(
                            IntentConfig.INTENT_DATA, chatInfo).navigation();
                } else {

                    // Only a URI whose path is exactly /houseDetail supplies a project id, taken
                    // from its id query parameter. For example, path /houseDetail with id=42
                    // forwards projectId "42", while any other path or no URI forwards an empty
                    // string.
                    Uri uri = activity.getIntent().getData();
                    if (uri != null) {
                        String path = uri.getPath();
                        LogUtil.debug("path = " + path);
                        if (TextUtils.equals(path, "/houseDetail")) {
                            String projectIdStr = uri.getQueryParameter("id");
                            projectId = projectIdStr;
                        }
                    }

                    ARouter.getInstance().build(targetActivity).withString("projectId", projectId).navigation();
                }
            } else if (TextUtils.equals(targetActivity, "/channel/ChannelMainActivity")) {
                // Channel users get the same /houseDetail lookup but never the chat extras.
                Uri uri = activity.getIntent().getData();
                if (uri != null) {
                    String path = uri.getPath();
                    LogUtil.debug("path = " + path);
                    if (TextUtils.equals(path, "/houseDetail")) {
                        String projectIdStr = uri.getQueryParameter("id");
                        projectId = projectIdStr;
                    }
                }

                ARouter.getInstance().build(targetActivity).withString("projectId", projectId).navigation();
            } else {

                ARouter.getInstance().build(targetActivity).navigation();
            }
        }
    }

    /**
     * Signs in to the Tencent IM UI kit with the stored account id and a signature generated from
     * that id. Success and failure are only logged.
     */
    public void loginTWChat() {
        String userSig = TWChatConfig.genTestUserSig(UserHelper.getInstance().getUserInfo().getAccountId());

        TUIKit.login(UserHelper.getInstance().getUserInfo().getAccountId(), userSig, new IUIKitCallBack() {

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.d("腾讯微聊", "登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                Log.d("腾讯微聊", "登录成功, data = " + data);
            }
        });
    }


    private void setViewPager() {
        guide_viewpager.setAdapter(new GuidePagerAdapter());
        guide_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_guide;
    }


    /**
     * Serves the prebuilt views from list_view, so the page count is that list's size, three here.
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list_view.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent. The pager must call destroyItem before it
            // instantiates the same position again, or addView fails. The view itself is returned
            // as the page key.
            container.addView(list_view.get(position));
            return list_view.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list_view.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity match works because instantiateItem returns the view itself as the key.
            return arg0 == arg1;
        }
    }

}
