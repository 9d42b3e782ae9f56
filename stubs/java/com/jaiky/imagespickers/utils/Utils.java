// Stand-in for the jaiky image picker (com.jaiky.imagespickers), which no registry serves: only the members this app calls.
package com.jaiky.imagespickers.utils;

import android.content.Context;

public class Utils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
