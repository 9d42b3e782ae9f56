package com.briratro.baselibrary.apputils;

import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.viewpager.widget.ViewPager;

import com.briratro.baselibrary.R;
import com.briratro.baselibrary.bean.UnReadMsg;
import com.briratro.baselibrary.customviews.smarttab.SmartTabLayout;
import com.briratro.baselibrary.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送未读消息：本地计数、Tab红点
 * <p>
 * Each kind of push raises the unread count of one key (kept in PreferencesUtils as
 * "unread_" + key) and is then posted on EventBus as an UnReadMsg, with its type, position 1 (the
 * client tab of the agent home) and the total of all unread counts:
 * <pre>
 * 21 key_report           报备（GetClientActivity 第0页）
 * 22 key_receive_client   经纪人提交报备（GuestVisitActivity 第0页）
 * 23 key_client_arrive    带看失败（GuestVisitActivity 第1页）
 * 24/25 key_deposit       定金认定中/认定失败（TransactionActivity）
 * 26/27 key_subscription  认购成功待签约/认购失败（TransactionActivity）
 * 28 key_free_agent       自由经纪人到访（MyGetGuestActivity 第1页）
 * 29 key_online_register  线上登记到访（MyGetGuestActivity 第0页）
 * </pre>
 * Other types change no count and are posted with position -1. A tab page pairs its position with
 * a key (PairKeyPosition): the page shows a red dot while its key has unread pushes, and viewing
 * the page clears the key.
 */
public class MessageHelper {

    private static final String PREFERENCE_PREFIX = "unread_";
    /**
     * Position of the client tab on the agent home tab bar (house 0, client 1, commission 2).
     */
    private static final int MAIN_TAB_CLIENT = 1;

    private static final String[] ALL_KEYS = {"key_report", "key_receive_client", "key_client_arrive",
            "key_deposit", "key_recruit", "key_subscription", "key_sign", "key_free_agent",
            "key_online_register"};

    /**
     * 页面位置与未读消息key的对应关系
     */
    public static class PairKeyPosition {
        public final int position;
        public final String key;

        public PairKeyPosition(int position, String key) {
            this.position = position;
            this.key = key;
        }
    }

    /**
     * What addOnPageChange leaves on the tab layout: the pager and its pairs.
     */
    private static class Binding {
        final ViewPager viewPager;
        final PairKeyPosition[] pairs;

        Binding(ViewPager viewPager, PairKeyPosition[] pairs) {
            this.viewPager = viewPager;
            this.pairs = pairs;
        }

        String keyAt(int position) {
            if (pairs != null) {
                for (PairKeyPosition pair : pairs) {
                    if (pair != null && pair.position == position) {
                        return pair.key;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Maps a push type to its unread key, or null for types that are not counted.
     */
    private static String keyOfType(int type) {
        switch (type) {
            case 21:
                return "key_report";
            case 22:
                return "key_receive_client";
            case 23:
                return "key_client_arrive";
            case 24:
            case 25:
                return "key_deposit";
            case 26:
            case 27:
                return "key_subscription";
            case 28:
                return "key_free_agent";
            case 29:
                return "key_online_register";
            default:
                return null;
        }
    }

    /**
     * 收到推送
     * Raises the unread count for the type's key and posts an UnReadMsg (see the class comment).
     *
     * @param title   推送标题（未使用）
     * @param content 推送内容（未使用）
     * @param msgType 消息类别，仅随推送传递，不参与计数
     */
    public static void onReceivePush(int type, String title, String content, int msgType) {
        String key = keyOfType(type);
        if (key != null) {
            setUnread(key, getUnread(key) + 1);
        }
        postUnread(type, key != null ? MAIN_TAB_CLIENT : -1);
    }

    /**
     * 清除某个key的未读数
     * Posts an UnReadMsg of type 0 with the new total, so the home tab badge follows.
     */
    public static void clearUnread(String key) {
        if (getUnread(key) == 0) {
            return;
        }
        setUnread(key, 0);
        postUnread(0, MAIN_TAB_CLIENT);
    }

    /**
     * 某个key的未读数，没有时为0
     */
    private static int getUnread(String key) {
        Integer count = PreferencesUtils.getIntegerValue(PREFERENCE_PREFIX + key);
        return count == null || count < 0 ? 0 : count;
    }

    private static void setUnread(String key, int count) {
        PreferencesUtils.setIntegerValue(PREFERENCE_PREFIX + key, count);
    }

    private static int getTotalUnread() {
        int total = 0;
        for (String key : ALL_KEYS) {
            total += getUnread(key);
        }
        return total;
    }

    private static void postUnread(int type, int position) {
        UnReadMsg msg = new UnReadMsg();
        msg.setType(type);
        msg.setPosition(position);
        msg.setCount(getTotalUnread());
        EventBus.getDefault().post(msg);
    }

    /**
     * 设置带红点的Tab样式
     * Call before smartTab.setViewPager: each tab then uses the layout base_tab_badge_item (title
     * plus a hidden red dot). The titles themselves come from the pager adapter, which the callers
     * build from the same string array; titleArrayRes only names the tab set.
     */
    public static void setCustomTabView(SmartTabLayout smartTab, @ArrayRes int titleArrayRes) {
        smartTab.setCustomTabView(R.layout.base_tab_badge_item, R.id.tab_badge_title);
    }

    /**
     * 报备页的Tab样式：自由经纪人与普通经纪人使用不同的标题数组
     */
    public static void setGetClientCustomTabView(SmartTabLayout smartTab, boolean isFreeAgent,
                                                 @ArrayRes int freeAgentTitleArrayRes, @ArrayRes int titleArrayRes) {
        setCustomTabView(smartTab, isFreeAgent ? freeAgentTitleArrayRes : titleArrayRes);
    }

    /**
     * 切换页面时清除该页的未读数并隐藏红点
     * Also remembers the pager and pairs on the tab layout, so showTabBadge knows which page is
     * on screen.
     */
    public static void addOnPageChange(ViewPager viewPager, final SmartTabLayout smartTab, final PairKeyPosition[] pairs) {
        final Binding binding = new Binding(viewPager, pairs);
        smartTab.setTag(R.id.message_helper_binding, binding);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String key = binding.keyAt(position);
                if (key != null) {
                    clearUnread(key);
                }
                setBadgeVisible(smartTab, position, false);
            }
        });
    }

    /**
     * 按未读数显示各页红点
     * A key with unread pushes shows its page's dot; a key without hides it.
     */
    public static void showTabBadge(SmartTabLayout smartTab, PairKeyPosition[] pairs) {
        if (pairs == null) {
            return;
        }
        for (PairKeyPosition pair : pairs) {
            if (pair == null) {
                continue;
            }
            if (getUnread(pair.key) > 0) {
                showTabBadge(smartTab, pair.position);
            } else {
                setBadgeVisible(smartTab, pair.position, false);
            }
        }
    }

    /**
     * 显示某页的红点
     * When that page is the one on screen the dot stays hidden and the page's key is cleared,
     * since the caller reloads the page anyway.
     */
    public static void showTabBadge(SmartTabLayout smartTab, int position) {
        Object tag = smartTab.getTag(R.id.message_helper_binding);
        if (tag instanceof Binding) {
            Binding binding = (Binding) tag;
            if (binding.viewPager.getAdapter() != null && binding.viewPager.getCurrentItem() == position) {
                String key = binding.keyAt(position);
                if (key != null) {
                    clearUnread(key);
                }
                setBadgeVisible(smartTab, position, false);
                return;
            }
        }
        setBadgeVisible(smartTab, position, true);
    }

    /**
     * Tabs made without setCustomTabView have no dot, and are left alone.
     */
    private static void setBadgeVisible(SmartTabLayout smartTab, int position, boolean visible) {
        View tabView = smartTab.getTabAt(position);
        if (tabView == null) {
            return;
        }
        View dot = tabView.findViewById(R.id.tab_badge_dot);
        if (dot != null) {
            dot.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
