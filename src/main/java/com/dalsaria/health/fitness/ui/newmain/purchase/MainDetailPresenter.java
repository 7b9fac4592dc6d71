/*
 * Loads the data a main-tab fragment shows and hands it back to that view through a weak
 * reference. showMessage fetches the tab's items, folds them into display cards and delivers them
 * to showPurchaseList along with the tab id. hideLoading fetches the user and delivers it to
 * showUser. Both requests switch to the UI scheduler before delivery, hand their subscription to
 * addDisposable and report failures through showToast.
 */
package com.dalsaria.health.fitness.ui.newmain.purchase;

import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.MainDetailApi;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MainDetailItem;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.health.fitness.ui.newmain.model.MainDetailCard;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainDetailPresenter extends EventReporter implements NewMainContract.LoadingView {

    @Inject
    MainDetailApi mainDetailUseCase;

    @Inject
    ImageApi userUseCase;

    /**
     * The first recommend-plan and fitness-type cards built while folding; later items of either
     * kind are merged into these instead of becoming new cards.
     */
    private MainDetailCard recommendPlanItem;
    private MainDetailCard fitnessTypeItem;

    /**
     * Weak, so the presenter does not keep the view alive. The injected MvpView must be a
     * NewMainContract.DataView or the cast throws.
     */
    private WeakReference<NewMainContract.DataView> viewRef;

    @Inject
    MainDetailPresenter(MvpView view) {
        viewRef = new WeakReference<>((NewMainContract.DataView) view);
    }

    /**
     * 完全显示某个tab
     */
    @Override
    public void showMessage(String tab) {
        // A recommend-plan item with a non-empty list becomes the first card and keeps its whole
        // list; later ones add only their first plan. The first fitness-type item is cut to its
        // first entry, and later ones add theirs. Other items take the type of their first
        // non-null list among theme course, star theme, and single, double and triple poster, and
        // are dropped if there is none. Example: [R(a,b), F(x,y), R(c), theme] gives a recommend
        // card a,b,c, then a fitness card x, then a theme card.
        mainDetailUseCase.getMainDetails(tab)
                .o(list -> {
                    List<MainDetailCard> result = new ArrayList<>();
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        MainDetailItem item = list.get(i);
                        if (item.getRecommendPlanList() != null && item.getRecommendPlanList().size() > 0) {
                            if (recommendPlanItem == null) {
                                recommendPlanItem = new MainDetailCard(item);
                                recommendPlanItem.setCardType(MainDetailCard.CardType.RECOMMEND_PLAN);
                                result.add(recommendPlanItem);
                            } else {
                                MainDetailItem model = recommendPlanItem.getModel();
                                model.getRecommendPlanList().add(item.getRecommendPlanList().get(0));
                            }
                        } else if (item.getFitnessTypeList() != null && item.getFitnessTypeList().size() > 0) {
                            if (fitnessTypeItem == null) {
                                List fitnessTypeList = new ArrayList<>();
                                fitnessTypeList.add(item.getFitnessTypeList().get(0));
                                // The item's own list is replaced, so the card starts with one
                                // entry that later fitness items extend.
                                item.setFitnessTypeList(fitnessTypeList);
                                fitnessTypeItem = new MainDetailCard(item);
                                fitnessTypeItem.setCardType(MainDetailCard.CardType.FITNESS_TYPE);
                                result.add(fitnessTypeItem);
                            } else {
                                MainDetailItem model = fitnessTypeItem.getModel();
                                model.getFitnessTypeList().add(item.getFitnessTypeList().get(0));
                            }
                        } else {
                            MainDetailCard mainDetailCard = new MainDetailCard(item);
                            if (item.getThemeCourseList() != null) {
                                mainDetailCard.setCardType(MainDetailCard.CardType.ORDINARY_THEME);
                                result.add(mainDetailCard);
                            } else if (item.getStarThemeList() != null) {
                                mainDetailCard.setCardType(MainDetailCard.CardType.STAR_THEME);
                                result.add(mainDetailCard);
                            } else if (item.getSinglePosterList() != null) {
                                mainDetailCard.setCardType(MainDetailCard.CardType.SINGLE_POSTER);
                                result.add(mainDetailCard);
                            } else if (item.getDoublePosterList() != null) {
                                mainDetailCard.setCardType(MainDetailCard.CardType.DOUBLE_POSTER);
                                result.add(mainDetailCard);
                            } else if(item.getTriplePosterList() != null){
                                mainDetailCard.setCardType(MainDetailCard.CardType.TRIPLE_POSTER);
                                result.add(mainDetailCard);
                            }
                        }
                    }
                    return result;
                })
                .a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<List<MainDetailCard>>() {

                    @Override
                    public void a(d.a.c.c_2 c) {
                        // Both requests hand their subscription to addDisposable the same way.
                        MainDetailPresenter.this.addDisposable(c);
                    }

                    @Override
                    public void onValue(List<MainDetailCard> value) {
                        // The tab id from the call goes back with the cards, so the view can
                        // decide whether to expand its sections.
                        viewRef.get().showPurchaseList(value,tab);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Runs the base error handling first, then shows the message on the view.
                        super.onError(e);
                        viewRef.get().showToast(e.getMessage());
                    }
                });
    }


    @Override
    public void hideLoading() {
        // The fetched user, or the error message, goes to the same view as the card list.
        userUseCase.getUser("")
                .a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<User>() {
                    @Override
                    public void a(d.a.c.c_2 c) {
                        MainDetailPresenter.this.addDisposable(c);
                    }

                    @Override
                    public void onValue(User value) {
                        viewRef.get().showUser(value);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        viewRef.get().showToast(e.getMessage());
                    }
                });
    }
}
