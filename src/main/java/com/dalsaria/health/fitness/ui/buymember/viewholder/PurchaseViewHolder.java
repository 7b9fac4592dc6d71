/*
 * Inflates and binds one purchase option card. The card shows the price, an optional
 * struck-through original price, a tag line, the period and type, a discount expiry line and a tag
 * image. The holder keeps its adapter to read the bound item and to pass focus and click events to
 * the adapter's listener. Both events are registered on the root view a in the constructor. Focus
 * changes switch every card view between two backgrounds and two text colours.
 */
package com.dalsaria.health.fitness.ui.buymember.viewholder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.layout.FitRelativeLayout;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitMarqueeTextView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.health.fitness.ui.buymember.adapter.PurchaseAdapter;
import com.dalsaria.health.fitness.ui.buymember.viewmodel.PurchaseItemViewModel;
import com.dalsaria.health.fitness.util.FontManager;
import com.dalsaria.health.fitness.util.ImageLoader;
import com.dalsaria.health.fitness.util.ResUtils;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PurchaseViewHolder extends c_2 implements View.OnClickListener, View.OnFocusChangeListener {
    private PurchaseAdapter adapter;

    private FitRelativeLayout rootLayout;
    private FitMarqueeTextView bottomText;
    private FitImageView tagImage;
    private FitTextView priceText;
    private FitTextView originalPriceText;
    private FitTextView averagePriceText;
    private FitTextView memberTypeText;
    private FitTextView priceYuanText;


    public PurchaseViewHolder(PurchaseAdapter parent, ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_purchase, viewGroup, false));
        this.a.setOnFocusChangeListener(this);
        this.a.setOnClickListener(this);

        rootLayout = a.findViewById(R.id.adapter_purchase_top_rl);
        bottomText = a.findViewById(R.id.adapter_purchase_bottom_tv);
        tagImage = a.findViewById(R.id.adapter_purchase_tag_iv);
        priceText = a.findViewById(R.id.adapter_purchase_price_tv);
        FontManager.getInstance().applyBoldTypeface(priceText);
        originalPriceText = a.findViewById(R.id.adapter_purchase_original_price_tv);
        // setFlags replaces the paint's whole flag set with strike-through, so the original price
        // always draws crossed out.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        averagePriceText = a.findViewById(R.id.adapter_purchase_average_price_tv);
        memberTypeText = a.findViewById(R.id.adapter_purchase_member_type_tv);
        priceYuanText = a.findViewById(R.id.adapter_purchase_price_yuan_tv);


        this.adapter = parent;
    }

    // binds the item at the holder's position
    @Override
    public void a(c_2 holder, g info) {
        PurchaseItemViewModel item = adapter.getItem(info.d());
        BuyMemberInfo.PurchaseItem model = item.getModel();
        BuyMemberInfo.Discount discountModel = item.getDiscount();
        // The discount path runs only for a positive discount price. For example, price "199",
        // discount 20 and period "30" give 179 and 179/30 = 5.97 per day. Integer.parseInt
        // requires a whole-number price string, and intValue drops any fraction of the discount.
        if (discountModel != null && discountModel.getDiscountPrice() != null && discountModel.getDiscountPrice() > 0) {
            originalPriceText.setText(ResUtils.getFormattedString(R.string.original_price, model.getPrice()));
            int price = Integer.parseInt(model.getPrice()) - discountModel.getDiscountPrice().intValue();
            priceText.setText(String.valueOf(price));
            float daysCostMoney = price * 1.0f / Float.parseFloat(model.getPeriod());
            averagePriceText.setText(String.format(Locale.getDefault(), "%.2f", daysCostMoney) + "元每天");
        } else {
            // Without a usable discount the raw price string is shown; for example, "99" over "30"
            // gives 3.30 per day. Both paths need numeric price and period strings, or parsing
            // throws NumberFormatException.
            priceText.setText(model.getPrice());
            float daysCostMoney = Float.parseFloat(model.getPrice()) / Float.parseFloat(model.getPeriod());
            averagePriceText.setText(String.format(Locale.getDefault(), "%.2f", daysCostMoney) + "元每天");

        }
        String marks = model.getTag();
        boolean isEmpty = StringUtils.isEmpty(marks);
        // The average-price view stays visible only when the model has a tag, and then it shows
        // the tag text instead of the per-day figure.
        averagePriceText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (!isEmpty) {
            averagePriceText.setText(marks);
        }
        // For example, period "30" and vtype "Gold" give "30天 · Gold".
        memberTypeText.setText(model.getPeriod() + "天 · " + model.getVtype());

        String picUrl = null;

        // A discount object counts here even when its price is null or zero. Its expiration is
        // treated as seconds and multiplied by 1000 for Date, and it is formatted as yyyy-MM-dd.
        if (discountModel != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            bottomText.setText(ResUtils.getFormattedString(R.string.discount_expiration, format.format(new Date(discountModel.getExpiration() * 1000L))));
            // The discount cover is taken even if it is empty, and in that case the model picture
            // is never consulted.
            picUrl = discountModel.getCover();
        } else if (!TextUtils.isEmpty(model.getPic())) {
            picUrl = model.getPic();
        }
        // Visibility depends only on whether a discount object exists, not on its price.
        originalPriceText.setVisibility(discountModel == null ? View.GONE : View.VISIBLE);
        bottomText.setVisibility(discountModel == null ? View.GONE : View.VISIBLE);
        if (!StringUtils.isEmpty(picUrl))
            ImageLoader.load(picUrl, tagImage);
        // With no picture URL no load starts and the image is hidden.
        tagImage.setVisibility(StringUtils.isEmpty(picUrl) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        rootLayout.setBackgroundResource(hasFocus ? R.drawable.bg_purchase_item_focus : R.drawable.bg_purchase_item_default);
        bottomText.setBackgroundResource(hasFocus ? R.drawable.bg_purchase_item_tip_focus : R.drawable.bg_purchase_item_tip_default);
        // 0xFF202020 is opaque dark grey for focused cards; 0xccFFFFFF is white with alpha 0xcc
        // for unfocused ones.
        int textColor = hasFocus ? 0xFF202020 : 0xccFFFFFF;
        priceText.setTextColor(textColor);
        originalPriceText.setTextColor(textColor);
        averagePriceText.setTextColor(textColor);
        memberTypeText.setTextColor(textColor);
        bottomText.setTextColor(textColor);
        priceYuanText.setTextColor(textColor);
        averagePriceText.setBackgroundResource(hasFocus ? R.drawable.shape_average_price_bg_focus : R.drawable.shape_average_price_bg);
        // The value passed as position is Q().d().
        if (adapter.getListener() != null) {
            adapter.getListener().onItemFocusChange(Q().d(), hasFocus);
        }
    }

    @Override
    public void onClick(View v) {
        if (adapter.getListener() != null) {
            int position = Q().d();
            // The product id is read from the adapter's current list at this index, so the list
            // must still hold that position when the click arrives.
            adapter.getListener().onItemClick(a, position, adapter.getItems().get(position).getModel().getId());
        }
    }
}
