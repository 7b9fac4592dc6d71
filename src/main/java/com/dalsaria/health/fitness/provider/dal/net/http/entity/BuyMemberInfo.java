/*
 * Gson-mapped membership offer. The reply keys "vip" and "discount" fill purchaseItemList and
 * discountList, and the nested classes each hold one item or one discount. Every field is
 * read-only through getters. A list stays null, not empty, when its key is missing from the reply.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The membership offer: background and customer-service QR pictures, the items on sale and the
 * discounts that may apply to them.
 */
public class BuyMemberInfo implements Serializable {

    private String bgpic;
    private String contactqrpic;
    /**
     * Renamed from "vip" by SerializedName. Gson leaves this null, not empty, when the key is
     * missing.
     */
    @SerializedName("vip")
    private List<PurchaseItem> purchaseItemList;
    @SerializedName("discount")
    private List<Discount> discountList;

    public String getBgpic() {
        return bgpic;
    }

    public String getContactqrpic() {
        return contactqrpic;
    }

    public List<PurchaseItem> getPurchaseItemList() {
        return purchaseItemList;
    }

    public List<Discount> getDiscountList() {
        return discountList;
    }

    /**
     * One membership on sale. price (whole yuan) and period (days) are numeric strings; status
     * "1" marks an item that can be bought; tag is an optional label shown instead of the daily
     * price.
     */
    public static class PurchaseItem implements Serializable {

        /**
         * Matched against the comma-separated ids in Discount.vid to find the discounts that apply
         * to this item.
         */
        private String id;
        private String vtype;
        /**
         * Example: price "90" with period "30" works out to 3 yuan a day. Both are strings, so
         * they must be parsed before any arithmetic.
         */
        private String price;
        private String period;
        private String status;
        private String tag;
        private String pic;

        public String getId() {
            return id;
        }

        public String getVtype() {
            return vtype;
        }

        public String getPrice() {
            return price;
        }

        public String getPeriod() {
            return period;
        }

        public String getStatus() {
            return status;
        }

        public String getTag() {
            return tag;
        }

        public String getPic() {
            return pic;
        }
    }

    /**
     * A discount for the items whose ids are listed, comma separated, in vid. discountprice is
     * taken off the price in whole yuan; expiration is in unix seconds.
     */
    public static class Discount implements Serializable {

        /**
         * Boxed Long, so a missing "did" stays null rather than 0.
         */
        @SerializedName("did")
        private Long discountId;
        /**
         * Example: vid "3,5" applies this discount to the items with id "3" and "5". Splitting on
         * commas gives the ids to compare with PurchaseItem.getId.
         */
        private String vid;
        @SerializedName("discountprice")
        private Integer discountPrice;
        /**
         * Unix seconds, so compare it with System.currentTimeMillis() / 1000, not with raw
         * milliseconds.
         */
        private Long expiration;
        private String cover;

        public Long getDiscountId() {
            return discountId;
        }

        public String getVid() {
            return vid;
        }

        public Integer getDiscountPrice() {
            return discountPrice;
        }

        public Long getExpiration() {
            return expiration;
        }

        public String getCover() {
            return cover;
        }
    }
}
