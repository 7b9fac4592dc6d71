/*
 * Scales pixel sizes from a 1920×1080 design to the real screen, using display metrics captured
 * once by init. Widths and heights scale apart, scaleMin scales by the shorter side, and the
 * unscale methods invert the mapping. Text sizes are further divided by scaledDensity. init must
 * run before any other call, since until then the screen sizes are 0.
 */
package com.dalsaria.palaemon.scale;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * 公式: 总距离/显示器本身的距离=显示器的显示距离/控件的显示距离
 */

public class ScreenAdapter {

    /**
     * 设计稿宽度
     */
    private static int designWidth = 1920;
    /**
     * 设计稿高度
     */
    private static int designHeight = 1080;
    /**
     * 屏幕宽度
     */
    private static int screenWidth = 0;
    /**
     * 屏幕高度
     */
    private static int screenHeight = 0;

    /**
     * 字体大小设置
     */
    private static float scaledDensity;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        scaledDensity = dm.scaledDensity;
        //目前先适配 1080p 和 720p   可根据需求进行修改
        if(screenHeight==672){
            screenHeight =720;
        }else if(screenHeight==1008){
            screenHeight =1080;
        }
    }

    /**
     * 宽的尺寸适配
     */
    public static int scaleWidth(int value) {
        // Multiplies before dividing to keep integer precision; on a screen 1280 wide,
        // scaleWidth(100) = 128000 / 1920 = 66.
        return value * screenWidth / designWidth;
    }

    /**
     * 高的尺寸适配
     */
    public static int scaleHeight(int value) {
        return value * screenHeight / designHeight;
    }

    /**
     * 设备宽的尺寸
     */
    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * 设备高的尺寸
     */
    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * 字体适配方式
     */
    public static float getScaledDensity() {
        return scaledDensity;
    }

    /**
     * 宽的尺寸适配(还原)
     */
    public static int unscaleWidth(int value) {
        // Inverse of scaleWidth, truncated; on a screen 1280 wide, unscaleWidth(66) = 126720 /
        // 1280 = 99, not 100.
        return value * designWidth / screenWidth;
    }

    /**
     * 高的尺寸适配(还原)
     */
    public static int unscaleHeight(int value) {
        return value * designHeight / screenHeight;
    }

    /**
     * 整体二维尺寸
     */
    public static int scaleMin(int value) {
        // On 1280×720, scaleMin(30) = 30 * 720 / 1080 = 20.
        return value * Math.min(screenWidth, screenHeight) / Math.min(designWidth, designHeight);
    }

    /**
     * 设置 textSize 进行适配
     */
    public static void setAdaptiveTextSize(TextView textView, int size) {
        // setTextSize(float) takes sp, so dividing the scaled pixels by scaledDensity converts
        // them; with scaledDensity 1.5, 20 px becomes about 13.3 sp.
        textView.setTextSize(scaleMin(size) / getScaledDensity());
    }

    /**
     * 根据基线动态的TextSize
     */
    public static int scaleText(int size) {
        // Same value that setAdaptiveTextSize uses, truncated to int.
        return (int) (scaleMin(size) / getScaledDensity());
    }
}
