package com.briratro.houselibrary.adapter;

import android.widget.RelativeLayout;

/**
 * Supplies cards by index, from 0 to getCount() - 1.
 */
public interface CardAdapter {

    /**
     * 卡片阴影,控制卡片立体感
     * 默认8，调小变扁平，调大变立体
     */
    int MAX_ELEVATION_FACTOR = 8;


    /**
     * 卡片整体的数量
     *
     * @return int
     */
    int getCount();

    /**
     * 返回当前索引位置的卡片
     * @param position 索引
     * @return RelativeLayout
     */
    RelativeLayout getCardViewAt(int position);

    /**
     * 获取基础海拔高度
     * @return float
     */
    float getBaseElevation();
}
