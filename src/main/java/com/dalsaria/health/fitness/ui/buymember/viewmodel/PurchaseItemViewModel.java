/*
 * Pairs a BuyMemberInfo.PurchaseItem, held by the ModelWrapper base, with an optional
 * BuyMemberInfo.Discount that is set after construction, and always reports the same view type.
 */
package com.dalsaria.health.fitness.ui.buymember.viewmodel;

import android.support.annotation.NonNull;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.health.fitness.provider.wrapper.ModelWrapper;

/**
 * A membership item in the purchase list, with the discount matched to it (null for none).
 */
public class PurchaseItemViewModel extends ModelWrapper<BuyMemberInfo.PurchaseItem> {

    /**
     * The one view type the purchase adapter creates holders for.
     */
    public static final int VIEW_TYPE_PURCHASE = 976;

    /**
     * Stays null until setDiscount is called; nothing in this class computes it, so whoever builds
     * the list must assign it.
     */
    private BuyMemberInfo.Discount discount;

    public PurchaseItemViewModel(@NonNull BuyMemberInfo.PurchaseItem item) {
        super(item);
    }

    public BuyMemberInfo.Discount getDiscount() {
        return discount;
    }

    public void setDiscount(BuyMemberInfo.Discount discount) {
        this.discount = discount;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_PURCHASE;
    }
}
