/*
 * Setting value holding four corner points of a quadrilateral as integer x/y pairs: top-left,
 * top-right, bottom-left and bottom-right. No shape checks are made, so any eight integers are
 * accepted, and the no-arg constructor leaves every coordinate 0.
 */
package com.dalsaria.lerad.settings;

public class TrapezoidalValue extends SettingsValue {

    /**
     * Fields are package-private, so other classes in this package can read and write them without
     * the accessors.
     */
    int topLeftX;
    int topLeftY;
    int topRightX;
    int topRightY;

    int bottomLeftX;
    int bottomLeftY;
    int bottomRightX;
    int bottomRightY;

    public TrapezoidalValue() {
    }

    /**
     * Argument order is top row first, left before right, x before y; for example (0, 0, 100, 0,
     * 10, 50, 90, 50) gives a top edge from (0,0) to (100,0) and a bottom edge from (10,50) to
     * (90,50).
     */
    public TrapezoidalValue(int topLeftX, int topLeftY, int topRightX, int topRightY, int bottomLeftX, int bottomLeftY, int bottomRightX, int bottomRightY) {
        this.topLeftX = topLeftX;
        this.topLeftY = topLeftY;
        this.topRightX = topRightX;
        this.topRightY = topRightY;
        this.bottomLeftX = bottomLeftX;
        this.bottomLeftY = bottomLeftY;
        this.bottomRightX = bottomRightX;
        this.bottomRightY = bottomRightY;
    }

    public int getTopLeftX() {
        return topLeftX;
    }

    public void setTopLeftX(int topLeftX) {
        this.topLeftX = topLeftX;
    }

    public int getTopLeftY() {
        return topLeftY;
    }

    public void setTopLeftY(int topLeftY) {
        this.topLeftY = topLeftY;
    }

    public int getTopRightX() {
        return topRightX;
    }

    public void setTopRightX(int topRightX) {
        this.topRightX = topRightX;
    }

    public int getTopRightY() {
        return topRightY;
    }

    public void setTopRightY(int topRightY) {
        this.topRightY = topRightY;
    }

    public int getBottomLeftX() {
        return bottomLeftX;
    }

    public void setBottomLeftX(int bottomLeftX) {
        this.bottomLeftX = bottomLeftX;
    }

    public int getBottomLeftY() {
        return bottomLeftY;
    }

    public void setBottomLeftY(int bottomLeftY) {
        this.bottomLeftY = bottomLeftY;
    }

    public int getBottomRightX() {
        return bottomRightX;
    }

    public void setBottomRightX(int bottomRightX) {
        this.bottomRightX = bottomRightX;
    }

    public int getBottomRightY() {
        return bottomRightY;
    }

    public void setBottomRightY(int bottomRightY) {
        this.bottomRightY = bottomRightY;
    }

    @Override
    public String toString() {
        // Prints all eight coordinates in the same order the constructor takes them.
        return "TrapezoidalValue{" + "topLeftX=" + topLeftX + ", topLeftY=" + topLeftY + ", topRightX=" + topRightX + ", topRightY=" + topRightY + ", bottomLeftX=" + bottomLeftX + ", bottomLeftY=" + bottomLeftY + ", bottomRightX=" + bottomRightX + ", bottomRightY=" + bottomRightY + '}';
    }
}
