/*
 * Holds the title, indicator style, selection flag, indicator colour and page count of one tab,
 * and can be written to and read back from a Parcel. The constructor and setPageSize reject a page
 * count of zero or below.
 */
package com.briratro.baselibrary.customviews.tabweight;

import android.os.Parcel;
import android.os.Parcelable;

public class TabItem implements Parcelable {

    /**
     * Indicator styles that TabItemView reads when drawing a selected tab.
     */
    public static final int TAB_MODE_FULL = 0;
    public static final int TAB_MODE_AUTO_FIT = 1;
    public static final int TAB_HIDE = 2;


    private String title;
    /**
     * Defaults to 0, which is TAB_MODE_FULL.
     */
    private int tabMode;
    private boolean selected;
    /**
     * A value of 0 makes TabItemView keep its indicator paint's current colour.
     */
    private int color;
    private int pageSize;

    public TabItem(String title,int pagerSize){
        if(pagerSize<=0){
            throw new IllegalArgumentException("the pageSize should bigger than 0");
        }
        this.title = title;
        this.pageSize = pagerSize;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and the page count is not
     * checked again here.
     */
    protected TabItem(Parcel in) {
        title = in.readString();
        tabMode = in.readInt();
        selected = in.readByte() != 0;
        color = in.readInt();
        pageSize = in.readInt();
    }

    public static final Creator<TabItem> CREATOR = new Creator<TabItem>() {
        @Override
        public TabItem createFromParcel(Parcel in) {
            return new TabItem(in);
        }

        @Override
        public TabItem[] newArray(int size) {
            return new TabItem[size];
        }
    };

    public void setTabMode(int tabMode) {
        this.tabMode = tabMode;
    }

    public String getTitle() {
        return title;
    }

    public int getTabMode() {
        return tabMode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        if(pageSize<=0){
            throw new IllegalArgumentException("the pageSize should bigger than 0");
        }
        this.pageSize = pageSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(tabMode);
        // Stored as one byte, 1 or 0, and read back as true when nonzero.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(color);
        dest.writeInt(pageSize);
    }
}
