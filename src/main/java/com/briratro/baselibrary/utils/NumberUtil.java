/*
 * Static helpers that format floats and doubles as display strings with DecimalFormat or the
 * default-locale NumberFormat.
 */
package com.briratro.baselibrary.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberUtil {
    


    /**
     * 处理float型数字，防止长小数
     *
     * @param f
     * @return
     */
    public static String formatNum(float f) {
        // Flooring drops the fraction toward negative infinity: 3.7 gives "3" and -1.2 gives "-2".
        return new DecimalFormat("0").format(Math.floor(f));
    }

    public static String formatNumWithTwoDecimal(float f) {
        return new DecimalFormat("0.00").format(f);
    }
    
    public static String formatNum(double f) {
        return new DecimalFormat("#.####").format(f);
    }
    
    public static String formatNumToWan(float f) {
        // Divides by 10000 and keeps up to four decimals: 12345 gives "1.2345" and 20000 gives
        // "2".
        return new DecimalFormat("#.####").format(f / 10000f);
        
    }
    
    public static String formatNumToWan(double f) {
        return new DecimalFormat("#.####").format(f/10000);

    }
    
    
    public static String getNumberFormat(double d){
        NumberFormat numberFormat = NumberFormat.getInstance();
        String format = numberFormat.format(d);
        //1,123,123.5
        return format;
    }

   
}
