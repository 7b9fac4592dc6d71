/*
 * Wraps a comment bean with display data for the comment dialogs and items. The constructor turns
 * the bean's VIP type code into a background colour and an icon drawable, and height defaults to
 * ITEM_HEIGHT. getContentType picks the image, text or empty type from the bean's images and
 * content.
 */
package com.dalsaria.health.fitness.ui.comment.item;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.provider.wrapper.ModelWrapper;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.CommentInfo;

public class CommentItem extends ModelWrapper<CommentInfo.CommentBean> {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_EMPTY = 3;

    public static final int ITEM_WIDTH = 635;
    public static final int ITEM_HEIGHT = 852;
    private static final String VTYPE_1 = "1";
    private static final String VTYPE_2 = "2";
    private static final String VTYPE_3 = "3";
    private static final String VTYPE_4 = "4";
    private static final String VTYPE_5 = "5";
    /**
     * -1 in both style fields means no VIP style; they keep that value when the type code is null
     * or empty.
     */
    private int bgColor = -1;
    private int iconRes = -1;
    private int height = ITEM_HEIGHT;

    public CommentItem(@NonNull CommentInfo.CommentBean commentBean) {
        super(commentBean);
        resolveVipStyle();
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    private void resolveVipStyle() {

        if (TextUtils.isEmpty(getModel().getVtype()))
            return;

        // Codes share styles: "3", "6" and "10" use icon_vip_monthly; "2" and "4" use
        // icon_vip_quarter; "5", "7" and "8" use icon_vip_year; and "9" uses icon_vip_half_year.
        // "1" and any other non-empty code get icon_vip_experience with the same colour.
        switch (getModel().getVtype()) {
            case VTYPE_1:
                bgColor = 862306713;
                iconRes = R.drawable.icon_vip_experience;
                break;
            case VTYPE_3:
            case "6":
            case "10":
                bgColor = 861136866;
                iconRes = R.drawable.icon_vip_monthly;
                break;
            case VTYPE_2:
            case VTYPE_4:
                bgColor = 872409604;
                iconRes = R.drawable.icon_vip_quarter;
                break;
            case "9":
                bgColor = 872383489;
                iconRes = R.drawable.icon_vip_half_year;
                break;
            case VTYPE_5:
            case "7":
            case "8":
                bgColor = 865038847;
                iconRes = R.drawable.icon_vip_year;
                break;
            default:
                bgColor = 862306713;
                iconRes = R.drawable.icon_vip_experience;
                break;
        }
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getContentType() {
        // Images take priority over text: a comment with one image and no content is TYPE_IMAGE.
        // With no images, it is TYPE_EMPTY when content is null or empty and TYPE_TEXT otherwise.
        return getModel().getImagelist() != null && getModel().getImagelist().size() > 0 ?
                TYPE_IMAGE : TextUtils.isEmpty(getModel().getContent()) ? TYPE_EMPTY : TYPE_TEXT;
    }
}
