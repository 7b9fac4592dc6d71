/*
 * Shows the membership offers as a horizontal list of available purchase items, with a footer of
 * exchange-code, customer-service and agreement buttons, and turns an item click into an order.
 * onCreate injects and attaches BuyMemberPresenter, subscribes to FlagHolder, UserHolder and
 * ReservedEntityO events, and starts loading the user and the purchase info; the presenter answers
 * through the View2 methods. showBuyMemberInfo filters the items, matches discounts to them and
 * may submit an order, and onOrderCreated hands the new order back to the presenter to be posted.
 * purchasePending, refocusPending and selectedPosition together decide when a click or a reload
 * sends an order.
 */
package com.dalsaria.health.fitness.ui.buymember;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.gonzalez.view.GonRecyclerView;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.layout.FitRelativeLayout;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.health.fitness.provider.holder.FlagHolder;
import com.dalsaria.health.fitness.provider.holder.ReservedEntityO;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.holder.UserHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;
import com.dalsaria.health.fitness.ui.base.PayActivity;
import com.dalsaria.health.fitness.ui.buymember.adapter.PurchaseAdapter;
import com.dalsaria.health.fitness.ui.buymember.dialog.AgreementDialog;
import com.dalsaria.health.fitness.ui.buymember.viewmodel.PurchaseItemViewModel;
import com.dalsaria.health.fitness.ui.exchangecode.dialog.ExchangeCodeDialog;
import com.dalsaria.health.fitness.util.BroadcastSender;
import com.dalsaria.health.fitness.util.ImageLoader;
import com.dalsaria.health.fitness.util.TimeRecorder;
import com.wangjie.seizerecyclerview.f_2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 描述：购买会员
 */
public class BuyMemberDialog extends PayActivity implements View.OnClickListener, View.OnFocusChangeListener, BuyMemberContract.View2, PurchaseAdapter.Listener {

    /**
     * Only purchase items whose status equals this string reach the list; showBuyMemberInfo drops
     * all others before discounts are matched.
     */
    private static final String STATUS_AVAILABLE = "1";

    private GonRecyclerView recyclerView;
    private FitImageView backgroundImage;
    private FitRelativeLayout rootLayout;

    /**
     * Package-private so BuyMemberDialogMembersInjector can assign it; it stays null until
     * createComponent().inject(this) runs in onCreate.
     */
    @Inject
    BuyMemberPresenter presenter2;

    private BuyMemberInfo buyMemberInfo;

    private PurchaseAdapter adapter;
    /**
     * Created lazily by whichever comes first, showBuyMemberInfo or the customer-service button;
     * only showBuyMemberInfo sets its QR url.
     */
    private CustomerServiceDialog customerServiceDialog;
    /**
     * The three subscriptions are kept so that onDestroy can unregister each one under its event
     * class name.
     */
    private EventObservable<FlagHolder> loginEventSubscription;
    private EventObservable<UserHolder> vipEventSubscription;
    private EventObservable<ReservedEntityO> payEventSubscription;

    /**
     * Set by an item click that sends an order and cleared by any FlagHolder event; while it is
     * set, onItemClick ignores further clicks, so repeated clicks during a request send no second
     * order.
     */
    boolean purchasePending;
    /**
     * Adapter position of the last clicked item; submitOrder buys the item at this index, and the
     * list scrolls back to it and focuses it after a reload that orders.
     */
    private int selectedPosition;
    /**
     * Set only by onUserLoaded; while false, item clicks and the exchange-code button open the
     * login screen instead.
     */
    private boolean loggedIn;
    /**
     * Set by a click made while logged out; the next showBuyMemberInfo without autoSubmit clears
     * it and orders the item at selectedPosition.
     */
    private boolean refocusPending;

    /**
     * Holds the simple class name, BuyMemberDialog, and onOrderCreated writes it into every
     * created order.
     */
    String activityName = BuyMemberDialog.class.getSimpleName();

    View footerView;// 未加载出数据时FooterView不显示

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_buy_member);
        super.onCreate(savedInstanceState);
        // Injection has to come before attach and before any presenter call, because presenter2 is
        // null until this line runs.
        createComponent().inject(this);
        presenter2.attach(this);
        recyclerView = findViewById(R.id.activity_buy_member_ry);
        backgroundImage = findViewById(R.id.activity_buy_member_bg);
        rootLayout = findViewById(R.id.activity_buy_member_root);

        loginEventSubscription = EventBus.getInstance().register(FlagHolder.class);
        loginEventSubscription.getObservable().a(d.a.a.b.a_2.a()).d(loginEventSubscription.new EventObserver<FlagHolder>() {
            @Override
            public void onEvent(FlagHolder flagHolder) {
                // Every FlagHolder event clears purchasePending, whatever its flag, so the next
                // item click can order again; the presenter posts FlagHolder(false) when creating
                // an order fails.
                purchasePending = false;
                flagHolder.getFlag().booleanValue();
            }
        });
        vipEventSubscription = EventBus.getInstance().register(UserHolder.class);
        vipEventSubscription.getObservable().a(d.a.a.b.a_2.a()).d(vipEventSubscription.new EventObserver<UserHolder>() {
            @Override
            public void onEvent(UserHolder userHolder) {
                // A changed user reloads the purchase info without autoSubmit, which still orders
                // if refocusPending was left set by a logged-out click.
                presenter2.loadBuyMemberInfo(false);
            }
        });
        payEventSubscription = EventBus.getInstance().register(ReservedEntityO.class);
        payEventSubscription.getObservable().a(d.a.a.b.a_2.a()).d(payEventSubscription.new EventObserver<ReservedEntityO>() {
            @Override
            public void onEvent(ReservedEntityO reservedEntityO) {
                // A ReservedEntityO event reloads the info in the same way as a UserHolder event.
                presenter2.loadBuyMemberInfo(false);
            }
        });
        // initRecyclerView ends by requesting the purchase info, so the adapter and footer exist
        // before any info can be shown; the user request follows.
        initRecyclerView();
        presenter2.loadUser();
    }

    private void initRecyclerView() {
        com.wangjie.seizerecyclerview.a_2 seizeAdapter = new com.wangjie.seizerecyclerview.a_2();
        adapter = new PurchaseAdapter();
        adapter.setListener(this);
        // Inflated against rootLayout for its layout params but not attached to it (false); the
        // purchase adapter takes it as its footer below.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_purchase_adapter, rootLayout, false);
        footerView.findViewById(R.id.footer_purchase_adapter_exchange_code_iv).setOnClickListener(this);
        // All three footer buttons share this activity's onClick and onFocusChange, which tell
        // them apart by view id.
        footerView.findViewById(R.id.footer_purchase_adapter_exchange_code_iv).setOnFocusChangeListener(this);
        footerView.findViewById(R.id.footer_purchase_adapter_contact_customer_service_iv).setOnClickListener(this);
        footerView.findViewById(R.id.footer_purchase_adapter_contact_customer_service_iv).setOnFocusChangeListener(this);
        footerView.findViewById(R.id.footer_purchase_adapter_contact_buy_iv).setOnClickListener(this);
        footerView.findViewById(R.id.footer_purchase_adapter_contact_buy_iv).setOnFocusChangeListener(this);
        footerView.setVisibility(View.GONE);
        adapter.b(footerView);
        seizeAdapter.a(new f_2[]{adapter});
        recyclerView.setAdapter(seizeAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first child gets a left gap of 100 units scaled by ScreenAdapter, and every
                // later child 8, so the row starts indented and the items sit close together.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = com.dalsaria.gonzalez.ScreenAdapter.getInstance().scaleX(100);
                } else {
                    outRect.left = com.dalsaria.gonzalez.ScreenAdapter.getInstance().scaleX(8);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        seizeAdapter.notifyDataSetChanged();
        // Requested last, because showBuyMemberInfo writes into adapter and footerView, which are
        // only assigned above.
        presenter2.loadBuyMemberInfo(false);
    }

    @Override
    public void onDestroy() {
        // Releases the three subscriptions made in onCreate, one per event type, before the
        // activity itself is torn down.
        EventBus.getInstance().unregister(ReservedEntityO.class.getName(), payEventSubscription);
        EventBus.getInstance().unregister(UserHolder.class.getName(), vipEventSubscription);
        EventBus.getInstance().unregister(FlagHolder.class.getName(), loginEventSubscription);
        super.onDestroy();
    }

    @Override
    public void showBuyMemberInfo(BuyMemberInfo buyMemberInfo, boolean autoSubmit) {
        this.buyMemberInfo = buyMemberInfo;
        // The dialog may already exist from an earlier load or a customer-service click; either
        // way it gets the QR url of the newest info.
        if (customerServiceDialog == null) {
            customerServiceDialog = new CustomerServiceDialog(this);
        }
        customerServiceDialog.setQrUrl(buyMemberInfo.getContactqrpic());

        List<BuyMemberInfo.PurchaseItem> list = buyMemberInfo.getPurchaseItemList();
        List<PurchaseItemViewModel> purchaseItemViewModels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Items whose status is not STATUS_AVAILABLE, including a null status, are left out of
            // the list entirely.
            if (STATUS_AVAILABLE.equals(list.get(i).getStatus())) {
                purchaseItemViewModels.add(new PurchaseItemViewModel(list.get(i)));
            }
        }
        // Discount matching runs inside a catch of Throwable, so a failure while matching, such as
        // an item with a null id, is only printed; the list is still shown with the discounts
        // matched up to that point.
        try {
            List<BuyMemberInfo.Discount> discountList = buyMemberInfo.getDiscountList();
            if (discountList != null && !discountList.isEmpty()) {
                // 匹配优惠信息
                int index = 0;
                // Each discount's vid is a comma-separated list of item ids. For each id, the
                // discount goes to the first matching item that has no discount yet, so earlier
                // discounts win. Example: discount A with vid "2,3" and then B with vid "3": A
                // goes to item 2 and to item 3, and B finds item 3 taken and is matched to
                // nothing.
                while (discountList.size() > index) {
                    BuyMemberInfo.Discount d = discountList.get(index);
                    String vid = d.getVid();
                    if (!TextUtils.isEmpty(vid)) {
                        String[] split = vid.split(",");
                        if (split != null && split.length > 0) {
                            for (int i = 0; split.length > i; i++) {
                                for (int i1 = 0; purchaseItemViewModels.size() > i1; i1++) {
                                    if (purchaseItemViewModels.get(i1).getModel().getId().equals(split[i])) {
                                        if (null == purchaseItemViewModels.get(i1).getDiscount()) {
                                            purchaseItemViewModels.get(i1).setDiscount(d);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    index++;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        adapter.a(purchaseItemViewModels);
        adapter.g();
        footerView.setVisibility(View.VISIBLE);
        // With autoSubmit the item at selectedPosition is ordered straight away, without checking
        // loggedIn or purchasePending.
        if (autoSubmit) {
            submitOrder();
            // Posting to the background image's message queue delays the scroll and focus until
            // after the current pass; if no holder exists yet for selectedPosition, nothing is
            // focused.
            backgroundImage.post(() -> {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                if (null != holder) {
                    recyclerView.smoothScrollToPosition(selectedPosition);
                    holder.itemView.requestFocus();
                }
            });
        } else {
            // Without autoSubmit, an order is placed only when a logged-out click left
            // refocusPending set; the flag is cleared first so that a later reload does not order
            // again.
            if (refocusPending) {
                refocusPending = false;
                // 重新登录后,立即下单
                submitOrder();
                backgroundImage.post(() -> {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                    if (null != holder) {
                        recyclerView.smoothScrollToPosition(selectedPosition);
                        holder.itemView.requestFocus();
                    }
                });
            }
        }
    }

    /**
     * Orders the item at selectedPosition with the id of its matched discount, or null when it has
     * none; with a null or empty item list it sends nothing.
     */
    private void submitOrder() {
        List<PurchaseItemViewModel> list = adapter.a();
        if (list == null || list.isEmpty()) {
            return;
        }
        PurchaseItemViewModel purchaseItemViewModel = list.get(selectedPosition);
        Long discountId = null;
        if (null != purchaseItemViewModel.getDiscount()) {
            discountId = purchaseItemViewModel.getDiscount().getDiscountId();
        }
        // The created order comes back through onOrderCreated; on an error the presenter shows a
        // toast and posts FlagHolder(false), which clears purchasePending.
        presenter2.createOrder(purchaseItemViewModel.getModel().getId(), discountId);
    }

    @Override
    public void showBackground(String backgroundUrl) {
        ImageLoader.load(backgroundUrl, backgroundImage);
    }

    @Override
    public void onOrderCreated(OrderNoInfo orderNoInfo) {
        // The order is tagged with activityName before it is posted, so only this screen pays it.
        orderNoInfo.setActivityName(activityName);
        // The presenter posts the order wrapped in an OrderNoInfoHolder event; the subtitle event
        // uses the same "hyzx_dj_" plus pid key that onItemClick posts.
        presenter2.postOrderCreated(orderNoInfo);
        EventBus.getInstance().post(new SubtitleHolder("hyzx_dj_" + orderNoInfo.getPid()));
    }

    @Override
    public void onUserLoaded(User user) {
        // This is the only place loggedIn changes, so it reflects the last user that loadUser
        // returned.
        loggedIn = user.isLogin();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Exchange codes need a login: a logged-out user gets the login screen and neither the
            // dialog nor the subtitle event.
            case R.id.footer_purchase_adapter_exchange_code_iv:
                if (!loggedIn) {
                    BroadcastSender.sendOpenLoginActivity();
                } else {
                    ExchangeCodeDialog exchangeCodeDialog = new ExchangeCodeDialog(this);
                    exchangeCodeDialog.show();
                    EventBus.getInstance().post(new SubtitleHolder("hyzx_dhm"));
                }
                break;
            case R.id.footer_purchase_adapter_contact_customer_service_iv:
                // Only reached before showBuyMemberInfo has run, in which case the dialog is shown
                // without a QR url.
                if (customerServiceDialog == null) {
                    customerServiceDialog = new CustomerServiceDialog(this);
                }
                customerServiceDialog.show();
                EventBus.getInstance().post(new SubtitleHolder("hyzx_lxkf"));
                break;
            case R.id.footer_purchase_adapter_contact_buy_iv:
                EventBus.getInstance().post(new SubtitleHolder("hyzx_gmxy"));
                new AgreementDialog(this).show();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each footer button swaps between its focused and normal drawable; views with other ids
        // keep their background.
        if (v.getId() == R.id.footer_purchase_adapter_contact_customer_service_iv) {
            v.setBackgroundResource(hasFocus ? R.drawable.ic_contact_customer_service_focus : R.drawable.ic_contact_customer_service_default);
        } else if (v.getId() == R.id.footer_purchase_adapter_exchange_code_iv) {
            v.setBackgroundResource(hasFocus ? R.drawable.btn_redeem_code_foc : R.drawable.btn_redeem_code_nor);
        } else if (v.getId() == R.id.footer_purchase_adapter_contact_buy_iv) {
            v.setBackgroundResource(hasFocus ? R.drawable.btn_purchase_agreement_foc : R.drawable.btn_purchase_agreement_nor);
        }
        // A FitTextView additionally switches from light normal text (0xFFF1F1F1) to dark bold
        // text (0xFF333333) while focused.
        if (v instanceof FitTextView) {
            FitTextView fitTextView = (FitTextView) v;
            fitTextView.setTextColor(hasFocus ? 0xFF333333 : 0xFFF1F1F1);
            fitTextView.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    @Override
    public void onItemFocus(int position, boolean hasFocus) {
    }

    @Override
    public void onItemClick(View v, int position, String pid) {
        // The position is stored even when the click is then ignored, so a later autoSubmit or
        // re-login order uses the last clicked item.
        selectedPosition = position;
        // While purchasePending is set, the click records neither time nor subtitle and sends
        // nothing.
        if (!purchasePending) {
            TimeRecorder.record(System.currentTimeMillis());
            EventBus.getInstance().post(new SubtitleHolder("hyzx_dj_" + pid));
            // When logged out, the order is deferred through refocusPending and placed by the next
            // showBuyMemberInfo without autoSubmit, which runs when an event reloads the info.
            if (!loggedIn) {
                refocusPending = true;
                BroadcastSender.sendOpenLoginActivity();
            } else {
                // Set before the request goes out, so any click before the next FlagHolder event
                // is ignored.
                purchasePending = true;
                submitOrder();
            }
        }
    }
}
