/*
 * Declares the design-pixel sizing calls a view offers: size, padding and margins, each settable
 * alone, per side or on all sides at once, with a getter for every single value. Every value is an
 * int in the 1920x1080 design space; the scaling to the screen happens behind these calls.
 */
package com.dalsaria.gonzalez;

/**
 * A view whose size, padding and margins are given in 1920x1080 design pixels and scaled to the
 * screen. Getters return the design values last given (0 when none was).
 */
public interface IGonView {

    /**
     * Sets the design width and height together.
     */
    void setGonSize(int viewGroupWidth, int viewGroupHeight);

    /**
     * Sets the same design padding on all four sides.
     */
    void setGonPadding(int percent);

    /**
     * Order is left, top, right, bottom, and all four are replaced.
     */
    void setGonPaddings(int l, int t, int r, int b);

    /**
     * Sets the same design margin on all four sides.
     */
    void setGonMargin(int margin);

    /**
     * Same left, top, right, bottom order as setGonPaddings.
     */
    void setGonMargins(int l, int t, int r, int b);

    int getGonWidth();

    void setGonWidth(int width);

    int getGonHeight();

    void setGonHeight(int height);

    int getGonPaddingLeft();

    void setGonPaddingLeft(int paddingLeft);

    int getGonPaddingTop();

    void setGonPaddingTop(int paddingTop);

    int getGonPaddingRight();

    void setGonPaddingRight(int paddingRight);

    int getGonPaddingBottom();

    void setGonPaddingBottom(int paddingBottom);

    int getGonMarginLeft();

    void setGonMarginLeft(int marginLeft);

    int getGonMarginTop();

    void setGonMarginTop(int marginTop);

    int getGonMarginRight();

    void setGonMarginRight(int marginRight);

    int getGonMarginBottom();

    void setGonMarginBottom(int marginBottom);
}
