/*
 * Wraps a MainDetailItem with a CardType. The type is set by whoever builds the card and is never
 * derived from the item here.
 */
package com.dalsaria.health.fitness.ui.newmain.model;

import android.support.annotation.NonNull;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.MainDetailItem;
import com.dalsaria.health.fitness.provider.wrapper.ModelWrapper;

/**
 * One card of a main-screen tab: a section item plus the kind of card it is drawn as. The kind's
 * ordinal is the card's view type.
 */
public class MainDetailCard extends ModelWrapper<MainDetailItem> {

    /**
     * The constants are used by ordinal, so reordering them or inserting one in the middle changes
     * the view type of existing cards.
     */
    public enum CardType {
        ORDINARY_THEME,
        STAR_THEME,
        SINGLE_POSTER,
        DOUBLE_POSTER,
        TRIPLE_POSTER,
        FITNESS_TYPE,
        RECOMMEND_PLAN
    }

    /**
     * Null until setCardType is called.
     */
    private CardType cardType;

    public MainDetailCard(@NonNull MainDetailItem item) {
        super(item);
    }

    public CardType getCardType() {
        return cardType;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }
}
