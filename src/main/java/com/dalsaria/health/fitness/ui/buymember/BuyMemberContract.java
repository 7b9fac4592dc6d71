/*
 * Declares the two roles of the membership purchase screen. Presenter loads the user and the
 * purchase info, creates orders and passes created orders on. View2 receives each of those
 * results. BuyMemberDialog implements View2 and BuyMemberPresenter implements Presenter, and the
 * presenter reaches the view only through these methods and the MvpView ones.
 */
package com.dalsaria.health.fitness.ui.buymember;

import android.content.Context;

import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.OrderNoInfo;

public class BuyMemberContract {

    public interface Presenter extends com.dalsaria.mvparchitecture.contract.ViewContract {

        void loadUser();

        /**
         * autoSubmit is handed back unchanged to showBuyMemberInfo, where true makes the view
         * submit an order for its selected item at once.
         */
        void loadBuyMemberInfo(boolean autoSubmit);

        void createOrder(String purchaseId, Long discountId);

        void postOrderCreated(OrderNoInfo orderNoInfo);

        void startPay(Context context, String orderNo, Long discountId);
    }

    public interface View2 extends com.dalsaria.mvparchitecture.view.MvpView {

        void showBuyMemberInfo(BuyMemberInfo buyMemberInfo, boolean autoSubmit);

        void showBackground(String backgroundUrl);

        void onOrderCreated(OrderNoInfo orderNoInfo);

        void onUserLoaded(User user);
    }

    /**
     * The purchase page of the main screen: the same view role, bound to the presenter by
     * BuyMemberPresenter.bind instead of the dialog's attach.
     */
    public interface BuyMemberView extends View2 {
    }
}
