/*
 * Shows membership purchase options as a horizontal list with a footer of three buttons: redeem
 * code, customer service and purchase agreement. onCreate injects and binds the presenter,
 * subscribes on the main thread to login-flag, user and order events from the EventBus, and starts
 * loading the user and the member info. onCreateView builds the view hierarchy once and caches it.
 * The presenter answers through the BuyMemberView callbacks: showBuyMemberInfo fills the adapter
 * and may start a payment through checkFirstVisible, and onOrderCreated forwards the created
 * order. onDestroy unregisters all three event streams.
 */
package com.dalsaria.health.fitness.ui.newmain.purchase;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.gonzalez.view.GonRecyclerView;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.layout.FitRelativeLayout;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.health.fitness.provider.holder.FlagHolder;
import com.dalsaria.health.fitness.provider.domain.event.OrderEvent;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.holder.UserHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;
import com.dalsaria.health.fitness.ui.fragment.BaseLazyFragment;
import com.dalsaria.health.fitness.ui.buymember.BuyMemberContract;
import com.dalsaria.health.fitness.ui.buymember.BuyMemberPresenter;
import com.dalsaria.health.fitness.ui.buymember.CustomerServiceDialog;
import com.dalsaria.health.fitness.ui.buymember.adapter.PurchaseAdapter;
import com.dalsaria.health.fitness.ui.buymember.dialog.AgreementDialog;
import com.dalsaria.health.fitness.ui.buymember.viewmodel.PurchaseItemViewModel;
import com.dalsaria.health.fitness.ui.exchangecode.dialog.ExchangeCodeDialog;
import com.dalsaria.health.fitness.ui.newmain.NewMainActivity;
import com.dalsaria.health.fitness.util.BroadcastSender;
import com.dalsaria.health.fitness.util.FocusNavigator;
import com.wangjie.seizerecyclerview.a_2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class BuyMemberFragment extends BaseLazyFragment
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, BuyMemberContract.BuyMemberView, PurchaseAdapter.ItemClickListener {

    /**
     * Set by createComponent().inject(this) in onCreate, which must run before presenter.bind or
     * bind would hit a null field.
     */
    @Inject
    BuyMemberPresenter presenter;
    /**
     * Holds the three footer buttons; stays GONE until showBuyMemberInfo has filled the list.
     */
    View footerView;
    User user;
    /**
     * Updated by user events and onUserLoaded; only the redeem-code click reads it, to decide
     * between the login screen and the dialog.
     */
    boolean isLogin;
    /**
     * Cleared whenever a login-flag event arrives; this class never reads it.
     */
    boolean loading;
    private static final String STATUS_AVAILABLE = "1";
    private FitRelativeLayout rootLayout;
    private EventObservable<FlagHolder> loginEvents;
    private EventObservable<UserHolder> userEvents;
    private EventObservable<OrderEvent> orderEvents;
    private GonRecyclerView recyclerView;
    private View rootView;
    private PurchaseAdapter purchaseAdapter;
    private BuyMemberInfo memberInfo;
    private CustomerServiceDialog contactQrDialog;
    /**
     * Index into the adapter's list of the item checkFirstVisible pays for, so it must be below
     * that list's size.
     */
    private int selectedIndex;
    /**
     * When true, the next showBuyMemberInfo call runs checkFirstVisible even without autoSelect,
     * and the flag is cleared so this happens once.
     */
    private boolean pendingAutoSelect;
    private FitImageView bgImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createComponent().inject(this);
        presenter.bind(this);
        // Each registration is kept in a field so onDestroy can unregister the same observable
        // under the same class name.
        loginEvents = EventBus.getInstance().register(FlagHolder.class);
        loginEvents.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginEvents.new EventObserver<FlagHolder>() {
                          @Override
                          public void onEvent(FlagHolder flagHolder) {
                              loading = false;
                              // Only a true flag reloads the member info; a false flag just clears
                              // loading.
                              if (flagHolder.getFlag()) {
                                  presenter.loadBuyMemberInfo(false);
                              }
                          }
                      }
                );
        userEvents = EventBus.getInstance().register(UserHolder.class);
        userEvents.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userEvents.new EventObserver<UserHolder>() {
                          @Override
                          public void onEvent(UserHolder userHolder) {
                              // Runs injection again, which reassigns presenter from the
                              // component's provider before the new user is stored.
                              BuyMemberFragment.this.createComponent().inject(BuyMemberFragment.this);
                              BuyMemberFragment.this.user = userHolder.getUser();
                              BuyMemberFragment.this.isLogin = BuyMemberFragment.this.user.isLogin();
                          }
                      }
                );
        orderEvents = EventBus.getInstance().register(OrderEvent.class);
        orderEvents.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderEvents.new EventObserver<OrderEvent>() {
                          @Override
                          public void onEvent(OrderEvent orderEvent) {
                              // Any order event reloads the member info without auto-select, so
                              // the list reflects the new order state.
                              presenter.loadBuyMemberInfo(false);
                          }
                      }
                );
        // Both loads start in onCreate, before onCreateView has built the adapter and footer that
        // showBuyMemberInfo writes to.
        presenter.requestUser();
        presenter.loadBuyMemberInfo(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is cached, so a later onCreateView returns the same hierarchy without inflating
        // again or adding a second item decoration.
        if (rootView == null) {
            // Inflated without a parent; the fragment's container attaches the returned view.
            rootView = View.inflate(getContext(), R.layout.activity_buy_member, null);
            recyclerView = rootView.findViewById(R.id.activity_buy_member_ry);
            bgImage = rootView.findViewById(R.id.activity_buy_member_bg);
            // The background stays hidden, but checkFirstVisible still uses this view to read
            // touch mode.
            bgImage.setVisibility(View.GONE);
            rootLayout = rootView.findViewById(R.id.activity_buy_member_root);

            a_2 seizeAdapter = new a_2();

            purchaseAdapter = new PurchaseAdapter();
            purchaseAdapter.setItemClickListener(this);
            // rootLayout only supplies layout params here; false keeps the footer from being
            // attached to it directly.
            footerView = LayoutInflater.from(getContext()).inflate(R.layout.footer_purchase_adapter, rootLayout, false);
            // Each footer button has this fragment as its click, focus and key listener, so
            // onClick, onFocusChange and onKey tell them apart by view id.
            footerView.findViewById(R.id.footer_purchase_adapter_exchange_code_iv).setOnClickListener(this);
            footerView.findViewById(R.id.footer_purchase_adapter_exchange_code_iv).setOnFocusChangeListener(this);
            footerView.findViewById(R.id.footer_purchase_adapter_exchange_code_iv).setOnKeyListener(this);
            footerView.findViewById(R.id.footer_purchase_adapter_contact_customer_service_iv).setOnClickListener(this);
            footerView.findViewById(R.id.footer_purchase_adapter_contact_customer_service_iv).setOnFocusChangeListener(this);
            footerView.findViewById(R.id.footer_purchase_adapter_contact_customer_service_iv).setOnKeyListener(this);
            footerView.findViewById(R.id.footer_purchase_adapter_contact_buy_iv).setOnClickListener(this);
            footerView.findViewById(R.id.footer_purchase_adapter_contact_buy_iv).setOnFocusChangeListener(this);
            footerView.findViewById(R.id.footer_purchase_adapter_contact_buy_iv).setOnKeyListener(this);
            footerView.setVisibility(View.GONE);
            purchaseAdapter.b(footerView);

            seizeAdapter.a(purchaseAdapter);
            recyclerView.setAdapter(seizeAdapter);
            recyclerView.addItemDecoration(
                    new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            // The first item gets a wider left margin than the rest
                            if (parent.getChildAdapterPosition(view) == 0) {
                                outRect.left = ScreenAdapter.getInstance().scaleX(100);
                            } else {
                                outRect.left = ScreenAdapter.getInstance().scaleX(8);
                            }

                        }
                    }
            );
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            // Horizontal orientation lays the purchase cards out in one row, which is why the
            // decoration above sets left offsets.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        return rootView;
    }

    /**
     * Left empty, so bgImage stays GONE.
     */
    @Override
    public void showBackground(String bg) {
    }

    @Override
    public void onDestroy() {

        // Each stream is unregistered under the class name it was registered with in onCreate.
        EventBus.getInstance().unregister(OrderEvent.class.getName(), orderEvents);
        EventBus.getInstance().unregister(UserHolder.class.getName(), userEvents);
        EventBus.getInstance().unregister(FlagHolder.class.getName(), loginEvents);

        super.onDestroy();
    }

    @Override
    public void showBuyMemberInfo(BuyMemberInfo buyMemberInfo, boolean autoSelect) {

        memberInfo = buyMemberInfo;
        // The dialog is created lazily and reused, and its QR URL is refreshed on every load.
        if (contactQrDialog == null) {
            contactQrDialog = new CustomerServiceDialog(getContext());
        }
        contactQrDialog.setQrUrl(memberInfo.getContactqrpic());

        List<BuyMemberInfo.PurchaseItem> purchaseItem = buyMemberInfo.getPurchaseItemList();
        List<PurchaseItemViewModel> models = new ArrayList<>();
        // Only items whose status is exactly "1" become cards; for example, five items where two
        // have status "0" give three cards.
        for (int i = 0; i < purchaseItem.size(); i++) {
            if ("1".equals(purchaseItem.get(i).getStatus())) {
                models.add(new PurchaseItemViewModel(purchaseItem.get(i)));
            }
        }
        // Discount matching runs in a try so bad data, such as an item with a null id making
        // equals throw, only logs the error and keeps the discounts already assigned.
        try {
            List<BuyMemberInfo.Discount> discounts = buyMemberInfo.getDiscountList();
            if (discounts != null && !discounts.isEmpty()) {
                int j = 0;
                while (discounts.size() > j) {
                    BuyMemberInfo.Discount discount = discounts.get(j);
                    String vid = discount.getVid();

                    if (!TextUtils.isEmpty(vid)) {
                        // vid is a comma-separated list of item ids; for example, "12,15" offers
                        // this discount to the items with ids 12 and 15.
                        String[] vids = vid.split(",");

                        if (vids != null && vids.length > 0) {
                            // Give each listed item id this discount, first matching item without one wins
                            for (int k = 0; vids.length > k; k++) {
                                for (int l = 0; models.size() > l; l++) {
                                    if (models.get(l).getModel().getId().equals(vids[k]) && models.get(l).getDiscount() == null) {
                                        models.get(l).setDiscount(discount);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    j++;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // The adapter's list is replaced as a whole and fully redrawn; the footer appears once the
        // first result arrives.
        purchaseAdapter.setList(models);
        purchaseAdapter.notifyDataSetChanged();
        footerView.setVisibility(View.VISIBLE);

        // An explicit autoSelect wins; otherwise a pending request is used up.
        if (autoSelect) {
            checkFirstVisible();
        } else if (pendingAutoSelect) {
            pendingAutoSelect = false;
            checkFirstVisible();
        }

    }

    /**
     * Does nothing on an empty list. Otherwise it takes the item at selectedIndex and its discount
     * id, which is null when no discount matched. In touch mode it calls startPay with a context;
     * otherwise it calls createOrder.
     */
    private void checkFirstVisible() {
        List<PurchaseItemViewModel> itemViewModels = purchaseAdapter.getList();
        if (itemViewModels != null && !itemViewModels.isEmpty()) {
            Long discountId = null;
            PurchaseItemViewModel itemViewModel = itemViewModels.get(selectedIndex);
            if (itemViewModel.getDiscount() != null) {
                discountId = itemViewModel.getDiscount().getDiscountId();

            }
            if (bgImage.isInTouchMode()) {
                presenter.startPay(getContext(), itemViewModel.getModel().getId(), discountId);
            } else {
                presenter.createOrder(itemViewModel.getModel().getId(), discountId);
            }
            return;
        }

    }

    @Override
    public void onOrderCreated(OrderNoInfo orderNoInfo) {
        // The order is tagged with NewMainActivity's simple name before the presenter posts it.
        orderNoInfo.setActivityName(NewMainActivity.class.getSimpleName());
        presenter.postOrderCreated(orderNoInfo);
        // The subtitle key is a fixed prefix joined with the order's product id; the footer clicks
        // post fixed keys the same way.
        EventBus.getInstance().post(new SubtitleHolder("hyzx_dj_" + orderNoInfo.getPid()));
    }

    @Override
    public void onUserLoaded(User user) {
        // Unlike the user event, this updates only isLogin and leaves the user field unchanged.
        isLogin = user.isLogin();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.footer_purchase_adapter_exchange_code_iv:
                // A user who is not logged in is sent to the login screen, and neither the dialog
                // nor the subtitle event happens.
                if (!isLogin) {
                    BroadcastSender.sendOpenLoginActivity();
                    return;
                }
                new ExchangeCodeDialog(getContext()).show();
                EventBus.getInstance().post(new SubtitleHolder("hyzx_dhm"));
                break;
            case R.id.footer_purchase_adapter_contact_customer_service_iv:
                // If member info has not loaded yet, the dialog is created here and shown without
                // a QR URL.
                if (contactQrDialog == null) {
                    contactQrDialog = new CustomerServiceDialog(getContext());
                }
                EventBus.getInstance().post(new SubtitleHolder("hyzx_lxkf"));
                contactQrDialog.show();
                break;
            case R.id.footer_purchase_adapter_contact_buy_iv:
                new AgreementDialog(getContext()).show();
                EventBus.getInstance().post(new SubtitleHolder("hyzx_gmxy"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (view.getId() == R.id.footer_purchase_adapter_contact_customer_service_iv) {
            // Each button swaps between a focused and a normal drawable by id.
            view.setBackgroundResource(b ? R.drawable.ic_contact_customer_service_focus : R.drawable.ic_contact_customer_service_default);
        } else if (view.getId() == R.id.footer_purchase_adapter_exchange_code_iv) {
            view.setBackgroundResource(b ? R.drawable.btn_redeem_code_foc : R.drawable.btn_redeem_code_nor);
        } else if (view.getId() == R.id.footer_purchase_adapter_contact_buy_iv) {
            view.setBackgroundResource(b ? R.drawable.btn_purchase_agreement_foc : R.drawable.btn_purchase_agreement_nor);
        }
        // For text views, the text color also changes and the text turns bold while focused.
        if (view instanceof FitTextView) {
            FitTextView fitTextView = (FitTextView) view;
            fitTextView.setTextColor(b ? 0xff333333 : 0xfff1f1f1);
            fitTextView.setTypeface(Typeface.defaultFromStyle(b ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    @Override
    public void onItemClick(View view, int i, String s) {
        // The clicked position and text are ignored; any item opens the buy-member screen through
        // a broadcast.
        BroadcastSender.sendOpenBuyMemberActivity();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only a right D-pad press is handled. moveFocusToNext runs only in that case, and its
        // result decides whether the key is consumed, so other keys return false and keep their
        // default handling.
        return event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                && FocusNavigator.moveFocusToNext(v);
    }


    /**
     * Left empty; item focus needs no handling here.
     */
    @Override
    public void onItemFocusChange(int position, boolean hasFocus) {
    }

}
