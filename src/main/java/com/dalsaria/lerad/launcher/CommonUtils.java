/*
 * Small static helpers: null-aware equality and emptiness checks, plus formatters that shorten a
 * count into Chinese units and turn a price pair into a discount label.
 */
package com.dalsaria.lerad.launcher;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class CommonUtils {

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }
    /**
     * 格式化次数
     */
    public static String formatCount(int count){
        // Counts below 10000, including negative ones, are shown as plain digits.
        if(count < 10000){
            return String.valueOf(count);
        }
        NumberFormat f = NumberFormat.getNumberInstance();
        f.setMaximumFractionDigits(0);
        f.setRoundingMode(RoundingMode.UP);
        if(count < 100000000){
            // Integer division drops the remainder before formatting, so 20000 gives "2万" while
            // 15000 gives 1 and then "1万+".
            if(count % 10000 == 0){
                return f.format(count / 10000).replace("," , "") + "万";
            }
            return f.format(count / 10000).replace("," , "") + "万+";
        }
        // Counts of 100000000 and up use 亿 with no plus mark, so 150000000 shows as "1亿".
        return f.format(count / 100000000).replace("," , "") + "亿";
    }
    //计算折扣，价格无效或不低于原价时返回空字符串
    public static String formatDiscount(Float price, Float marketPrice) {
        if(price == null || marketPrice == null || price.floatValue()== 0 || marketPrice.floatValue()==0){
            return "";
        }
        if(price < marketPrice){
            // Example: price 8 and market price 10 give 8*10/10 = 8.0, shown as "8.00折".
            float result = price * 10 /marketPrice;
            return String.format("%.2f折",result);
        }
        return "";
    }

}
