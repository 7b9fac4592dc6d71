/*
 * Shows the result of a membership purchase: the user's avatar, a badge and coloured name chosen
 * by the user's vtype code, and a back button that closes the dialog. The user passed to the
 * constructor may be null, and then the avatar and badge views keep whatever the layout gives
 * them. Both the back button and the Back key dismiss the dialog, and focus on the button swaps
 * its colours.
 */
package com.dalsaria.health.fitness.ui.buymember;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.CircleImageView;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.ui.base.BaseDialog;
import com.dalsaria.health.fitness.ui.animation.ViewAnimations;
import com.dalsaria.health.fitness.util.ImageLoader;
import com.dalsaria.health.fitness.util.ResUtils;

public class BuyMemberDialog2 extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Only read, in onCreate and showVipBadge, and may be null.
     */
    private User user;

    private CircleImageView iconView;
    private FitImageView vipTypeView;
    private FitTextView vipNameView;
    private FitTextView backButton;

    public BuyMemberDialog2(Context context, User user) {
        super(context);
        this.user=user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_member_result);

        iconView = findViewById(R.id.dialog_buy_member_result_icon);
        vipTypeView = findViewById(R.id.dialog_buy_member_result_vip_type_iv);
        vipNameView = findViewById(R.id.dialog_buy_member_result_vip_name_tv);
        backButton = findViewById(R.id.dialog_buy_member_result_back_btn);
        // With no user, no avatar load is started.
        if(user!=null){
            ImageLoader.load(user.getLogo(),iconView);
        }
        // Must come after the findViewById calls, because it writes to vipTypeView and
        // vipNameView.
        showVipBadge();
        backButton.setOnClickListener(this);
        backButton.setOnFocusChangeListener(this);
    }

    // shows the vip badge and name colour for the user's vip type
    private void showVipBadge() {
        if(user!=null){
            // Codes fall into five drawable groups, and each group has its own opaque ARGB name
            // colour. For example, "6" takes icon_vip_monthly with 0xFF53E7E2, and "2" takes
            // icon_vip_quarter with 0xFFFFEA04. Every listed branch also sets the name text from
            // getVname().
            switch (user.getVtype()){
                case "1":
                    ViewCompat.setBackground(vipTypeView, ResUtils.getDrawable(R.drawable.icon_vip_experience));
                    vipNameView.setText(user.getVname());
                    vipNameView.setTextColor(0xFF65C199);
                    break;
                case "3":
                case "6":
                case "10":
                    ViewCompat.setBackground(vipTypeView, ResUtils.getDrawable(R.drawable.icon_vip_monthly));
                    vipNameView.setText(user.getVname());
                    vipNameView.setTextColor(0xFF53E7E2);
                    break;
                case "2":
                case "4":
                    ViewCompat.setBackground(vipTypeView, ResUtils.getDrawable(R.drawable.icon_vip_quarter));
                    vipNameView.setText(user.getVname());
                    vipNameView.setTextColor(0xFFFFEA04);
                    break;
                case "9":
                    ViewCompat.setBackground(vipTypeView, ResUtils.getDrawable(R.drawable.icon_vip_half_year));
                    vipNameView.setText(user.getVname());
                    vipNameView.setTextColor(0xFFFF8401);
                    break;
                case "5":
                case "7":
                case "8":
                    ViewCompat.setBackground(vipTypeView, ResUtils.getDrawable(R.drawable.icon_vip_year));
                    vipNameView.setText(user.getVname());
                    vipNameView.setTextColor(0xFF8F71FF);
                    break;
                // Any code not listed hides both the badge and the name, so no default tier is
                // shown.
                default:
                    vipTypeView.setVisibility(View.GONE);
                    vipNameView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        // The dialog is registered as click listener only on backButton, but it still checks the
        // id before dismissing.
        if(id==R.id.dialog_buy_member_result_back_btn){
            dismiss();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only FitTextView views are restyled, which makes the cast below valid. backButton is the
        // only view registered here.
        if(v instanceof FitTextView){
            // Focused, the button gets the 0xffFFEA04 background with dark text; unfocused, it
            // gets 0xFF606060 with white text. Both branches make the same scaleBounce call with
            // the same arguments.
            if(hasFocus){
                v.setBackgroundColor(0xffFFEA04);
                ((FitTextView) v).setTextColor(0xFF333333);
                ViewAnimations.scaleBounce(v, 1f, 1f);
            }else{
                v.setBackgroundColor(0xFF606060);
                ((FitTextView) v).setTextColor(0xFFFFFFFF);
                ViewAnimations.scaleBounce(v, 1f, 1f);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning true consumes Back, so the base class never handles it.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
}
