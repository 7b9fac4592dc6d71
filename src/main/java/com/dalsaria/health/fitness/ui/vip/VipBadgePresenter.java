/*
 * Wraps a CashInfo and, once at construction, turns its member type code into a badge drawable and
 * copies its member name. Results are read through the getters and can be replaced through the
 * setters. Later changes to the model do not recompute them.
 */
package com.dalsaria.health.fitness.ui.vip;

import android.support.annotation.af;
import android.text.TextUtils;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.CashInfo;
import com.dalsaria.health.fitness.provider.wrapper.ModelWrapper;

public class VipBadgePresenter extends ModelWrapper<CashInfo> {
    /**
     * Stays -1, and vipName stays null, when the type code is null or empty, because resolveIcon
     * returns before setting either.
     */
    private int iconRes = -1;
    private String vipName;
    private static final String VTYPE_CODE_1 = "1";
    private static final String VTYPE_CODE_2 = "2";
    private static final String VTYPE_CODE_3 = "3";
    private static final String VTYPE_CODE_4 = "4";
    private static final String VTYPE_CODE_5 = "5";

    public VipBadgePresenter(@af CashInfo data) {
        super(data);
        resolveIcon();
    }

    private void resolveIcon() {
        if (TextUtils.isEmpty(getModel().getVtype())) {
            return;
        }
        vipName = getModel().getVname();
        // Several codes share a drawable: 2 and 4 both give the quarter icon; 3, 6 and 10 the
        // monthly one; and 5, 7 and 8 the year one. Any other non-empty code, such as 11, falls
        // through to the experience icon.
        switch (getModel().getVtype()) {
            case VTYPE_CODE_1:
                // 体验期
                iconRes = R.drawable.icon_vip_experience;
                break;
            case VTYPE_CODE_2:
                // 季度
                iconRes = R.drawable.icon_vip_quarter;
                break;
            case VTYPE_CODE_3:
            case "6":
            case "10":
                // 月度
                iconRes = R.drawable.icon_vip_monthly;
                break;
            case VTYPE_CODE_4:
                // 季度
                iconRes = R.drawable.icon_vip_quarter;
                break;
            case "9":
                // 半年
                iconRes = R.drawable.icon_vip_half_year;
                break;
            case VTYPE_CODE_5:
            case "7":
            case "8":
                // 年度
                iconRes = R.drawable.icon_vip_year;
                break;
            default:
                iconRes = R.drawable.icon_vip_experience;
                break;
        }
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
