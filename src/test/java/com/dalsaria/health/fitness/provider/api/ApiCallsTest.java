/*
 * Calls the app's API objects from the running application's userComponent against the local
 * server that AppHost starts, and checks the parsed results. Each call returns an Rx Observable.
 * AppHost.one waits for its single value and error waits for an ApiException, turning the main
 * looper meanwhile. Expected values are the server's defaults, except where a test first changes
 * the server with setMember or failNext, or signs a user in through the launcher provider.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.component.AppComponent;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.CommentInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MainDetailItem;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.SinglePoster;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TabInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.launcher.LauncherUserInfoProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The provider API classes as the screens get them (FitnessApplication.userComponent, the graph
 * DaggerActivityComponent hands to presenters), talking to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest {
    private AppHost host;
    private AppComponent apis;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        // Read after start has restored the session, so this is the component the screens would
        // use at this point.
        apis = FitnessApplication.instance.userComponent;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void homeTabsCardsThemeDetailAndCommentsLoad() {
        // The tab list supplies the ids used below: the first tab's id selects the home cards.
        List<TabInfo> tabs = host.one(apis.provideSync().getTabs());
        List<String> titles = new ArrayList<>();
        for (TabInfo tab : tabs) {
            titles.add(tab.getTitle());
        }
        assertEquals(Arrays.asList("推荐", "瑜伽", "训练"), titles);

        // Cards arrive in server order, each filling the list for its kind: single poster, theme
        // courses, double posters, then recommended plans.
        List<MainDetailItem> cards = host.one(apis.provideSync().getMainDetails(tabs.get(0).getId()));
        assertEquals("9", cards.get(0).getCtype());
        assertEquals(1, cards.get(0).getSinglePosterList().size());
        List<String> courses = new ArrayList<>();
        for (SinglePoster course : cards.get(1).getThemeCourseList()) {
            courses.add(course.getPid() + ":" + course.getTitle());
        }
        assertEquals(Arrays.asList("101:燃脂入门训练", "102:晨间瑜伽", "103:七天核心挑战"), courses);
        assertEquals(2, cards.get(2).getDoublePosterList().size());
        assertEquals("104", cards.get(3).getRecommendPlanList().get(0).getPlanid());

        // Detail comes through the cache provider. Its zip url is absolute on this server, so the
        // base url is stripped before the path is compared.
        TrainingInfo detail = host.one(apis.provideCache().getTrainingInfo("101"));
        assertEquals("燃脂入门训练", detail.getInfo().getTitle());
        assertEquals("/files/course/101.zip", detail.getInfo().getZipurl().replace(host.server.baseUrl(), ""));
        assertFalse(detail.getInfo().getActionList().isEmpty());
        assertEquals("动作很简单，适合入门", detail.getCommentList().get(0).getContent());

        // Page 1 of course 101's comments.
        List<CommentInfo.CommentBean> comments = host.one(apis.provideRouter().getComments("101", 1));
        assertEquals(3, comments.size());
        assertEquals("小李", comments.get(0).getName());
        assertEquals("坚持第三天了", comments.get(1).getContent());
    }

    @Test
    public void vipListTipsAndSignedInMemberLoad() {
        BuyMemberInfo vip = host.one(apis.provideRepository().getBuyMemberInfo());
        assertEquals(2, vip.getPurchaseItemList().size());
        assertEquals("401", vip.getPurchaseItemList().get(0).getId());
        assertEquals("30", vip.getPurchaseItemList().get(0).getPrice());
        assertEquals("402", vip.getDiscountList().get(0).getVid());
        assertEquals(Long.valueOf(501), vip.getDiscountList().get(0).getDiscountId());

        // Synced tips replace the built-in ones the random pick falls back to.
        host.await(apis.provideDevice().syncHealthTips()).assertComplete().assertNoErrors();
        List<String> serverTips = Arrays.asList("每天运动三十分钟，身体更健康。", "训练前记得热身。", "多喝水，少熬夜。");
        // Five random picks, each of which must be one of the synced tips; a failing assert prints
        // the tip it got.
        for (int i = 0; i < 5; i++) {
            String tip = host.one(apis.provideDevice().getHealthTip());
            assertTrue(tip, serverTips.contains(tip));
        }

        // The launcher user and the server's membership record share the token, so getUser(null)
        // resolves the signed-in user together with membership type 3.
        LauncherUserInfoProvider.signIn(7, "tok-member");
        host.server.setMember("tok-member", "3", 30);
        User user = host.one(apis.provideToken().getUser(null));
        assertEquals("tok-member", user.getToken());
        assertTrue(user.isLogin());
        assertTrue(user.isMember());
        assertEquals("3", user.getVtype());
        assertEquals("月度会员", user.getVname());
    }

    @Test
    public void serverErrorsReachTheCallerAsApiException() {
        // getMainDetails requests this path, so only its next call gets the 500 with this message.
        host.server.failNext("/v2/tabinfo", 500, "服务器忙");
        ApiException busy = host.error(apis.provideSync().getMainDetails("1"));
        // The HTTP status and message arrive unchanged as the exception's code and message.
        assertEquals(500, busy.getCode());
        assertEquals("服务器忙", busy.getMessage());
        // Only the next request failed.
        assertEquals(5, host.one(apis.provideSync().getMainDetails("1")).size());

        // A guest (no launcher user) is the guest user; a signed-in user without membership is no member.
        assertEquals("not_login_token", host.one(apis.provideToken().getUser(null)).getToken());
        // Signed in on the launcher with no setMember call, the user is logged in but the server
        // reports no membership.
        LauncherUserInfoProvider.signIn(8, "tok-plain");
        User plain = host.one(apis.provideToken().getUser(null));
        assertTrue(plain.isLogin());
        assertFalse(plain.isMember());
        assertEquals("1", plain.getExpire());
    }

}
