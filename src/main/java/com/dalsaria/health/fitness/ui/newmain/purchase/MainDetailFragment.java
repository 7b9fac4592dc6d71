/*
 * Shows one main-screen tab as a focusable vertical list of content cards, ending in a footer
 * button that leads to login or membership purchase. In onCreate the injected presenter is asked
 * to load the tab's cards and the current user. Its answers come back through showPurchaseList and
 * showUser, which return early if the views do not exist. Two bus subscriptions also refresh the
 * footer label when a user or profile is posted, and onDestroy removes both. Clicks build tracking
 * keys from the tab id and post them as SubtitleHolder events before opening the next screen.
 */
package com.dalsaria.health.fitness.ui.newmain.purchase;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.control.view.GonLottieAnimationView;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.holder.UserHolder;
import com.dalsaria.health.fitness.provider.holder.UserProfileHolder;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.health.fitness.ui.fragment.BaseLazyFragment;
import com.dalsaria.health.fitness.ui.makeplan.result.MakePlanDialog;
import com.dalsaria.health.fitness.ui.makeplan.result.MakePlanResultDialog;
import com.dalsaria.health.fitness.ui.myplan.MyPlanDetailDialog;
import com.dalsaria.health.fitness.ui.newmain.NewMainActivity;
import com.dalsaria.health.fitness.ui.newmain.adapter.SectionAdapter;
import com.dalsaria.health.fitness.ui.newmain.adapter2.CardHolderFactory;
import com.dalsaria.health.fitness.ui.newmain.adapter2.EmptyHolderFactory;
import com.dalsaria.health.fitness.ui.newmain.adapter2.FooterHolderFactory;
import com.dalsaria.health.fitness.ui.newmain.adapter2.HeaderHolderFactory;
import com.dalsaria.health.fitness.ui.newmain.adapter2.ListHolderFactory;
import com.dalsaria.health.fitness.ui.newmain.adapter2.SectionHolderFactory;
import com.dalsaria.health.fitness.ui.newmain.adapter2.TitleHolderFactory;
import com.dalsaria.health.fitness.ui.newmain.model.MainDetailCard;
import com.dalsaria.health.fitness.ui.schedule.MyPlanActivity;
import com.dalsaria.health.fitness.util.BroadcastSender;
import com.dalsaria.health.fitness.util.FocusNavigator;
import com.dalsaria.health.fitness.util.ResUtils;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

import java.util.List;

import javax.inject.Inject;

public class MainDetailFragment extends BaseLazyFragment implements View.OnClickListener,View.OnFocusChangeListener, View.OnKeyListener,MakePlanResultDialog.ResultListener, SectionAdapter.SectionListener, NewMainContract.DataView{

    @Inject
    MainDetailPresenter membersInjectorField;

    /**
     * Tab id from the arguments: "1", "4" and "5" each pick a tracking-key prefix in onActionClick
     * and onClick, and only "1" expands the sections.
     */
    private String tabId;

    private View rootView;

    /**
     * loading 视图
     */
    private GonLottieAnimationView loadingView;

    private DBVerticalRecyclerView recyclerView;

    private FitTextView memberTextView;

    private EventObservable<UserHolder> userEventSubscription;
    private EventObservable<UserProfileHolder> loginEventSubscription;

    private SectionAdapter adapter;

    /**
     * Last user seen, read by onMoreClick, onClick and hasItems; null until refreshMemberState or
     * the profile event stores one.
     */
    User user;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the presenter calls below use the injected field.
        createComponent().inject(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            tabId = bundle.getString("EXTRA_MAIN_TAB_ID");
            // Starts loading this tab's cards. They are shown only if the adapter already exists
            // when they arrive.
            membersInjectorField.showMessage(tabId);
        }
        // Fetches the current user, which comes back through showUser to set the footer label.
        membersInjectorField.hideLoading();

        userEventSubscription = EventBus.getInstance().register(UserHolder.class);
        userEventSubscription.observe().a(d.a.a.b.a_2.a()).d(userEventSubscription.new EventObserver<UserHolder>() {
            @Override
            public void onEvent(UserHolder userHolder) {
                User user = userHolder.getUser();
                // A posted user is logged in with its token, then the fragment is re-injected so
                // its presenter comes from a component created after login.
                FitnessApplication.instance.login(user.getToken(), user);
                createComponent().inject(MainDetailFragment.this);
                refreshMemberState(user);
                // v() is cast to NewMainActivity, so this fragment must only be hosted by that
                // activity, whose own component re-injects it.
                ((NewMainActivity) getActivity()).createComponent().inject((NewMainActivity) getActivity());
            }
        });

        loginEventSubscription = EventBus.getInstance().register(UserProfileHolder.class);
        loginEventSubscription.observe().a(d.a.a.b.a_2.a())
                .d(loginEventSubscription.new EventObserver<UserProfileHolder>() {
                    @Override
                    public void onEvent(UserProfileHolder userHolder) {
                        // The user is stored before the refresh, so it is kept even when
                        // refreshMemberState returns early for lack of a view.
                        user = userHolder.getProfile();
                        refreshMemberState(user);
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view tree is built once and reused when the view is created again, so the adapter,
        // factories and footer listeners are never set up twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_detail, container, false);
            loadingView = rootView.findViewById(R.id.fragment_main_detail_loading_view);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.getAnimation();
            loadingView.setAnimation("loading.json");
            loadingView.setRepeatCount(ValueAnimator.INFINITE);
            // Repeats until showPurchaseList cancels it and hides the view.
            loadingView.playAnimation();

            recyclerView = rootView.findViewById(R.id.fragment_main_detail_recycler_view);

            adapter = new SectionAdapter();
            adapter.setListener(this);
            // Maps each card to its card type's ordinal, the same key passed with each holder
            // factory below.
            adapter.a(o -> {
                MainDetailCard m = (MainDetailCard) o;
                return m.getCardType().ordinal();
            });
            adapter.a(MainDetailCard.CardType.ORDINARY_THEME.ordinal(),
                    new TitleHolderFactory(getContext(), adapter));
            adapter.a(MainDetailCard.CardType.STAR_THEME.ordinal(),
                    new ListHolderFactory(getContext(), adapter));
            adapter.a(MainDetailCard.CardType.SINGLE_POSTER.ordinal(),
                    new FooterHolderFactory(getContext(), adapter));
            adapter.a(MainDetailCard.CardType.DOUBLE_POSTER.ordinal(),
                    new HeaderHolderFactory(getContext(), adapter));
            adapter.a(MainDetailCard.CardType.TRIPLE_POSTER.ordinal(),
                    new EmptyHolderFactory(getContext(), adapter));
            adapter.a(MainDetailCard.CardType.FITNESS_TYPE.ordinal(),
                    new CardHolderFactory(getContext(), adapter));
            //推荐课表
            adapter.a(MainDetailCard.CardType.RECOMMEND_PLAN.ordinal(),
                    new SectionHolderFactory(getContext(), adapter));

            // The recycler gets this wrapper, not the section adapter itself.
            SingleDelegateAdapter ad = SingleDelegateAdapter.create(adapter);

            //最底部填充
            View footer = LayoutInflater.from(getContext()).inflate(R.layout.footer_main_detail, recyclerView, false);
            // The footer is inflated with the recycler as parent but not attached, so it takes the
            // recycler's layout params. Its text view is the membership button whose focus, clicks
            // and keys this fragment handles.
            memberTextView = footer.findViewById(R.id.footer_main_detail_member_tv);
            memberTextView.setOnFocusChangeListener(this);
            memberTextView.setOnClickListener(this);
            memberTextView.setOnKeyListener(this);
            adapter.b(footer);
            recyclerView.setAdapter(ad);
            // Lets items draw beyond their bounds without being cut off.
            recyclerView.setClipChildren(false);
        }
        return rootView;
    }

    @Override
    public void showPurchaseList(List<MainDetailCard> list, String tabId) {
        if(adapter == null){
            // 视图销毁 但可能回调接口
            return;
        }
        // Only tab "1" shows expanded sections. Once the cards are handed over, the loading
        // animation stops and the footer button appears.
        adapter.setExpanded(StringUtils.equal("1",tabId));
        adapter.b(list);
        adapter.g();

        if (loadingView.isAnimating()) {
            loadingView.cancelAnimation();
        }
        loadingView.setVisibility(View.GONE);
        memberTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUser(User u) {
       refreshMemberState(u);
    }

    private void refreshMemberState(User u){
        if(memberTextView == null){
            //视图已经销毁 接口回调
            return;
        }
        // Stored only after the view check, so a user that arrives while there is no view is not
        // kept here.
        this.user = u;
        // A null user or the "not_login_token" token counts as logged out and gets the
        // open-membership label; any other user gets the renewal label.
        if (u == null || StringUtils.equal(u.getToken(), "not_login_token")) {
            memberTextView.setText("开通会员");
        } else {
            memberTextView.setText("续费会员");
        }

        // The recommend-plan header title changes only if that item is currently laid out. It
        // reads "my plan" for a positive plan count and "make plan" otherwise.
        View unique = recyclerView.findViewById(R.id.header_recommend_plan_item_title_tv);
        if (unique != null) {
            ((TextView) unique).setText(user!= null && user.getPlanCount() != null && user.getPlanCount() > 0 ? "我的计划" : "制定计划");
        }
    }

    /**
     * 点击主题聚焦当前按钮
     */
    @Override
    public void onTitleClick() {
        NewMainActivity newMainActivity = (NewMainActivity) getActivity();
        if (newMainActivity != null) {
            newMainActivity.focusCurrentTab();
        }
    }


    @Override
    public void onMoreClick() {
        // Uses the same logged-out rule as refreshMemberState: a logged-out user is sent to login,
        // anyone else to their plans.
        if (user == null || StringUtils.equal(user.getToken(), "not_login_token")) {
            BroadcastSender.sendOpenLoginActivity();
        }else{
            openPlan(user);
        }
    }

    private void openPlan(User u){
        // The plan count is nullable. Only a positive count opens the plan list; null or zero
        // opens the make-plan dialog with this fragment as its result listener. Each branch posts
        // its own tracking key.
        if(u.getPlanCount() != null && u.getPlanCount() > 0 ){
            startActivity(new Intent(getContext(), MyPlanActivity.class));
            EventBus.getInstance().post(new SubtitleHolder("js_wdjh"));
        }else{
            EventBus.getInstance().post(new SubtitleHolder("js_zdjh"));
            new MakePlanDialog(getContext(), this).show();
        }
    }

    @Override
    public boolean hasItems() {
        // True only when the stored user has a positive plan count; a null user or count gives
        // false.
        return user!= null && user.getPlanCount() != null && user.getPlanCount() > 0;
    }

    @Override
    public void onActionClick(String module, String action) {
        // The key is the tab prefix, an optional module, then the action. Tab "4", module "plan",
        // action "play" gives "wd_plan_play"; with an empty module, tab "1" gives "js_play"; other
        // tabs get no prefix.
        StringBuilder e = new StringBuilder();
        switch (tabId) {
            case "1": {
                e.append("js_");
                break;
            }
            case "4": {
                e.append("wd_");
                break;
            }
            case "5": {
                e.append("yj_");
                break;
            }
        }
        if (!StringUtils.isEmpty((CharSequence) module)) {
            e.append(module).append("_");
        }
        e.append(action);
        SubtitleHolder event = new SubtitleHolder(e.toString());
        EventBus.getInstance().post(event);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Only the footer button registers this listener, so the cast holds. Focus sets a fixed
        // color and bold; losing focus restores the general_text color and normal weight.
        FitTextView tv = (FitTextView) view;
        tv.setTextColor(b ?
                -13421773 : ResUtils.getColor2(R.color.general_text));
        tv.setTypeface(Typeface.defaultFromStyle(b ? Typeface.BOLD : Typeface.NORMAL));
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Left and right presses are consumed and shake the button instead of moving focus. Other
        // keys and all key releases return false for default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    FocusNavigator.shakeHorizontally(view);
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Unregisters by class name, the same two classes registered in onCreate.
        EventBus.getInstance().unregister(UserHolder.class.getName(), userEventSubscription);
        EventBus.getInstance().unregister(UserProfileHolder.class.getName(), loginEventSubscription);
        super.onDestroy();
    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onRetry() {
        // Retry opens a new make-plan dialog with this fragment as listener again.
        new MakePlanDialog(getContext(), this).show();
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onConfirm(String planId) {
        // The plan just made opens in its detail page, as from the my-plan list.
        Intent intent = new Intent(getContext(), MyPlanDetailDialog.class);
        intent.putExtra("planId", planId);
        intent.putExtra("isAutoAdd", false);
        startActivity(intent);
    }


    public void checkFirstVisible(){
        if(recyclerView != null){
            // Selects the first list position; does nothing before the view exists.
            recyclerView.setSelectedPosition(0);
        }
    }

    @Override
    public void onClick(View view) {
        // A logged-in user gets a key of tab prefix plus member or non-member suffix (tab "5" with
        // a member gives "yj_xfhy"), then the buy-member screen opens. Anyone else is sent to
        // login.
        if (user != null && user.isLogin()) {
            StringBuilder e = new StringBuilder();
            switch (tabId) {
                case "1": {
                    e.append("js_");
                    break;
                }
                case "4": {
                    e.append("wd_");
                    break;
                }
                case "5": {
                    e.append("yj_");
                    break;
                }
            }

            if (user.isMember()) {
                e.append("xfhy");
            } else {
                e.append("kthy");
            }

            // The key is posted only for tabs "1", "4" and "5", so a posted key always has a
            // prefix; the purchase screen opens for every tab.
            switch (tabId) {
                case "1":
                case "4":
                case "5":
                    SubtitleHolder event = new SubtitleHolder(e.toString());
                    EventBus.getInstance().post(event);
                    break;
            }
            BroadcastSender.sendOpenBuyMemberActivity();
        }else{
            BroadcastSender.sendOpenLoginActivity();
        }
    }
}
