/*
 * Drives an AppCompat Toolbar used as a page header: its menu items are shown, hidden, retitled or
 * given icons by position, and its title text is centred. Clicks on menu items and on the
 * navigation icon become Event objects with the string keys below, passed to listeners kept by the
 * ToolEventDispatcher base class. titleMenu caches the toolbar's menu, so setVisibility,
 * setRightText and the image setters need setMode, setTitle or clearHeader to have run first.
 */
package com.briratro.baselibrary.header;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringDef;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.briratro.baselibrary.R;
import com.briratro.baselibrary.utils.DensityUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 获取或设置当前页头部栏信息的方法
 *
 */
public class HeaderHelper extends ToolEventDispatcher {
    /**
     * Limits setVisibility's type argument to these five keys at compile time only; SOURCE
     * retention keeps nothing at runtime.
     */
    @StringDef({BACK_IMG, LEFT_TEXT, RIGHT_TEXT, RIGHT_IMG_1, RIGHT_IMG_2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HeaderType {
    }

    /**
     * The same strings are event types: initEvent dispatches them on clicks, and addEventListener
     * registers callbacks under them.
     */
    public static final String BACK_IMG = "backImg";//返回键图标
    public static final String LEFT_TEXT = "leftText";//左侧文本
    public static final String RIGHT_TEXT = "rightText";//右侧文本
    public static final String RIGHT_IMG_1 = "rightImg1";//右侧图片1
    public static final String RIGHT_IMG_2 = "rightImg2";//右侧图片2
    private AppCompatActivity baseActivity;
    /**
     * Read at each navigation click, not when the listener is set, so setBackImg affects later
     * clicks without rewiring: true finishes the activity, false dispatches BACK_IMG.
     */
    protected boolean isBackImg = true;//false-点击返回类型1
    private Toolbar toolbar;
    /**
     * Null until clearHeader or setTitle fills it; setVisibility indexes it as 0 left text, 1
     * right image 1, 2 right image 2, 3 right text.
     */
    protected Menu titleMenu;

    /**
     * The listener vector already exists because the base constructor runs first; initEvent comes
     * last so the click handlers see the assigned activity and toolbar.
     */
    public HeaderHelper(AppCompatActivity baseActivity, Toolbar toolbar) {
        this.baseActivity = baseActivity;
        this.toolbar = toolbar;
        if (toolbar == null) {
            clearHeader();
        }
        initEvent();
    }

    /**
     * 设置头部标题栏模式
     *
     * @param mode   设置色模式
     **/
    public HeaderHelper setMode(int mode, String... title) {
        // Every mode starts from all items hidden and no up arrow, so only what the chosen case
        // turns on remains; a mode outside 1 to 9 leaves the header empty.
        clearHeader();//先清空排列
        ActionBar actionBar = baseActivity.getSupportActionBar();
        // Titles apply only when enough are passed: two-item modes need two strings, so setMode(3,
        // "A") shows items 1 and 2 but keeps their previous titles.
        switch (mode) {
            case 1:
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                break;
            case 2:
                titleMenu.getItem(1).setVisible(true);
                if (title != null && title.length > 0) {
                    titleMenu.getItem(1).setTitle(title[0]);
                }
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                break;
            case 3:
                titleMenu.getItem(1).setVisible(true);
                titleMenu.getItem(2).setVisible(true);
                if (title != null && title.length > 1) {
                    titleMenu.getItem(1).setTitle(title[0]);
                    titleMenu.getItem(2).setTitle(title[1]);
                }

                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                break;

            case 4:
                titleMenu.getItem(3).setVisible(true);
                if (title != null && title.length > 0) {
                    titleMenu.getItem(3).setTitle(title[0]);
                }
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                break;
            case 5:
                titleMenu.getItem(1).setVisible(true);
                titleMenu.getItem(3).setVisible(true);
                if (title != null && title.length > 1) {
                    titleMenu.getItem(1).setTitle(title[0]);
                    titleMenu.getItem(3).setTitle(title[1]);
                }

                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                break;
            // Shows the same items as mode 3 but leaves the up arrow off.
            case 6:
                titleMenu.getItem(1).setVisible(true);
                titleMenu.getItem(2).setVisible(true);
                if (title != null && title.length > 1) {
                    titleMenu.getItem(1).setTitle(title[0]);
                    titleMenu.getItem(2).setTitle(title[1]);
                }
                break;
            // Modes 7 to 9 title item 2 with the refresh string resource whatever titles are
            // passed; mode 8 pairs it with item 0, mode 9 with item 1.
            case 7:
                titleMenu.getItem(2).setVisible(true);
                titleMenu.getItem(2).setTitle(baseActivity.getString(R.string.refresh));
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                break;
            case 8:
                titleMenu.getItem(0).setVisible(true);
                titleMenu.getItem(2).setVisible(true);
                if (title != null && title.length > 0) {
                    titleMenu.getItem(0).setTitle(title[0]);
                }
                titleMenu.getItem(2).setTitle(baseActivity.getString(R.string.refresh));
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                break;
            case 9:
                titleMenu.getItem(1).setVisible(true);
                titleMenu.getItem(2).setVisible(true);
                if (title != null && title.length > 0) {
                    titleMenu.getItem(1).setTitle(title[0]);
                }
                titleMenu.getItem(2).setTitle(baseActivity.getString(R.string.refresh));
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                break;
        }
        return this;
    }

    /**
     * 设置隐藏控制
     *
     * @param type    设置的标签
     * @param visible true:显示
     */
    public HeaderHelper setVisibility(@HeaderType String type, boolean visible) {
        switch (type) {
            case BACK_IMG:
                //TODO 隐藏类型类型1
                break;
            case LEFT_TEXT:
                titleMenu.getItem(0).setVisible(visible);
                break;
            case RIGHT_IMG_1:
                titleMenu.getItem(1).setVisible(visible);
                break;
            case RIGHT_IMG_2:
                titleMenu.getItem(2).setVisible(visible);
                break;
            case RIGHT_TEXT:
                titleMenu.getItem(3).setVisible(visible);
                break;
        }
        return this;
    }


    /**
     * 设置标题
     *
     * @param title 显示的标题
     */
    public HeaderHelper setTitle(String title) {
        return setTitle(title, false);
    }

    public HeaderHelper setTitle(String title, boolean resetLeft) {
        // Null or empty titles return at once, leaving the current title and layout untouched.
        if (TextUtils.isEmpty(title)) {
            return this;
        }
        toolbar.setTitle(title);
        // Takes the first AppCompatTextView child as the title view once setTitle above has set
        // the text; only that one is adjusted, then the loop breaks.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof AppCompatTextView) {
                AppCompatTextView appCompatTextView = (AppCompatTextView) toolbar.getChildAt(i);
                // Full width plus centred gravity centres the text within the whole space the
                // toolbar gives the view.
                appCompatTextView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                appCompatTextView.setGravity(Gravity.CENTER);

                if (titleMenu == null)
                    titleMenu = toolbar.getMenu();
                // The size check guards getItem(1) on an empty menu. With any right-side item
                // visible the right margin drops to 0; otherwise 50dp is kept on the right, and
                // with resetLeft on the left too, so equal margins keep the text centred.
                if (titleMenu.size() > 0 && (titleMenu.getItem(1).isVisible() || titleMenu.getItem(2).isVisible() || titleMenu.getItem(3).isVisible())) {
                    Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) appCompatTextView.getLayoutParams();
                    layoutParams.rightMargin = (0);
                    appCompatTextView.setLayoutParams(layoutParams);
                } else {
                    Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) appCompatTextView.getLayoutParams();
                    layoutParams.rightMargin = (DensityUtils.dp2px(50.0F));
                    if (resetLeft) {
                        layoutParams.leftMargin = (DensityUtils.dp2px(50.0F));
                    }
                    appCompatTextView.setLayoutParams(layoutParams);
                }
                break;
            }
        }
        return this;
    }

    /***
     * 替换右边文字
     *
     * @param text
     */
    public HeaderHelper setRightText(String text) {
        titleMenu.getItem(3).setTitle(text);
        return this;
    }

    /**
     * 设置右边文字icon
     *
     * @param imgRes
     */
    public HeaderHelper setRightTextIcon(@DrawableRes int imgRes) {
        titleMenu.getItem(3).setIcon(imgRes);
        return this;
    }

    /***
     * 替换左边文字
     *
     * @param imgRes
     */
    public HeaderHelper setLeftImg(@DrawableRes int imgRes) {
        // Changes the navigation icon rather than a menu item, so unlike the other setters it does
        // not need titleMenu to be set.
        toolbar.setNavigationIcon(imgRes);
        return this;
    }

    /***
     * 替换右边图标1
     *
     * @param imgRes
     */
    public HeaderHelper setRightImg1(@DrawableRes int imgRes) {
        titleMenu.getItem(1).setIcon(imgRes);
        return this;
    }

    /***
     * 替换右边图标2
     *
     * @param imgRes
     */
    public HeaderHelper setRightImg2(@DrawableRes int imgRes) {
        titleMenu.getItem(2).setIcon(imgRes);
        return this;
    }

    /**
     * 获取toolbar
     *
     * @return
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * 添加事件监听
     *
     * @param type     监听事件名称
     * @param callBack 事件回调
     */
    @Override
    public HeaderHelper addEventListener(final String type, ICallBack callBack) {
        // Appends without a duplicate check, so a callback added twice under one type runs twice
        // per dispatch; returns this for chaining.
        vector.add(new ModEvt(type, callBack));
        return this;
    }

    /**
     * 初始化事件
     */
    protected void initEvent() {
        // Maps the clicked item's id to its key and dispatches an Event with it; other ids
        // dispatch nothing, and returning true still marks the click as handled.
        toolbar.setOnMenuItemClickListener((menuItem) -> {
            int itemId = menuItem.getItemId();
            if (itemId == R.id.rightImg1) {
                dispatchEvent(new Event(RIGHT_IMG_1));

            } else if (itemId == R.id.rightImg2) {
                dispatchEvent(new Event(RIGHT_IMG_2));

            } else if (itemId == R.id.rightText) {
                dispatchEvent(new Event(RIGHT_TEXT));

            } else if (itemId == R.id.leftText) {
                dispatchEvent(new Event(LEFT_TEXT));

            }
            return true;
        });
        toolbar.setNavigationOnClickListener((view) -> {
            if (isBackImg) {
                baseActivity.finish();
            } else {
                dispatchEvent(new Event(BACK_IMG));
            }
        });
    }

    /**
     * 设置返回类型
     *
     * @param backImg false点击返回按钮 抛出事件，否则执行finish
     */
    public HeaderHelper setBackImg(boolean backImg) {
        isBackImg = backImg;
        return this;
    }

    /**
     * 清空工具栏
     */
    public void clearHeader() {
        // Re-reads the menu on each call and hides every item; when the activity has no support
        // action bar only the menu changes.
        titleMenu = toolbar.getMenu();
        for (int i = 0; i < titleMenu.size(); i++) {
            titleMenu.getItem(i).setVisible(false);
        }
        ActionBar actionBar = baseActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }
}
