/*
 * Presents a User's membership for display. The constructor resolves the badge icon and colour
 * from vtype once, while the other getters read the wrapped user's vtype, expire, vetime and
 * allmins on every call. If the user's vtype changes afterwards, getVipIcon and getVipColor keep
 * the old values, but hasVip reads the new one.
 */
package com.dalsaria.health.fitness.ui.common.vip;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.wrapper.ModelWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Wraps a user and fixes the VIP badge icon and label colour once, at construction, from the
 * user's vtype; the codes are grouped as on the comment badges.
 */
public class UserVipInfo extends ModelWrapper<User> {

    /**
     * Stays -1 when the user has no vtype.
     */
    private int vipIcon = -1;
    /**
     * Also stays -1 when hasVip is false, so callers check hasVip before using either value.
     */
    private int vipColor = -1;

    public UserVipInfo(@NonNull User user) {
        super(user);
        resolveVipStyle();
    }

    /**
     * The hasVip check also keeps a null vtype out of the switch; a String switch on null throws
     * NullPointerException. Cases are matched with equals, so " 3" or "03" falls to the default
     * branch. For example, "9" gives icon_vip_half_year, and "11" gives icon_vip_experience.
     */
    private void resolveVipStyle() {
        if (!hasVip()) {
            return;
        }
        switch (getModel().getVtype()) {
            case "3":
            case "6":
            case "10":
                // 月度
                vipColor = 861136866;
                vipIcon = R.drawable.icon_vip_monthly;
                break;
            case "2":
            case "4":
                // 季度
                vipColor = 872409604;
                vipIcon = R.drawable.icon_vip_quarter;
                break;
            case "9":
                // 半年
                vipColor = 872383489;
                vipIcon = R.drawable.icon_vip_half_year;
                break;
            case "5":
            case "7":
            case "8":
                // 年度
                vipColor = 865038847;
                vipIcon = R.drawable.icon_vip_year;
                break;
            // "1" and any unlisted code: 体验期
            default:
                vipColor = 862306713;
                vipIcon = R.drawable.icon_vip_experience;
                break;
        }
    }

    /**
     * Whether the user has or had a membership of some kind.
     */
    public boolean hasVip() {
        return !TextUtils.isEmpty(getModel().getVtype());
    }

    /**
     * The badge is shown only while the membership runs (expire "0").
     */
    public boolean isVipVisible() {
        // Any other expire value, including null or empty, hides the badge, whatever the vtype.
        return "0".equals(getModel().getExpire());
    }

    public int getVipIcon() {
        return vipIcon;
    }

    public int getVipColor() {
        return vipColor;
    }

    /**
     * The end of the membership, vetime in unix seconds, as "yyyy-MM-dd到期".
     */
    public String getExpireText() {
        String vetime = getModel().getVetime();
        if (TextUtils.isEmpty(vetime)) {
            return "";
        }
        // vetime must be decimal digits, or parseLong throws NumberFormatException. Multiplying by
        // 1000L turns seconds into milliseconds, e.g. 1000000000 becomes 1000000000000. The long
        // literal keeps the product in long arithmetic. The date is formatted in the device's
        // default time zone.
        long seconds = Long.parseLong(vetime);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000L)) + "到期";
    }

    /**
     * Total training minutes; "0" when the user has none yet.
     */
    public String getTrainTimeText() {
        String minutes = getModel().getAllmins();
        return TextUtils.isEmpty(minutes) ? "0" : minutes;
    }
}
