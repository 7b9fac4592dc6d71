/*
 * Boots the app the way the launcher does: it resolves and starts SplashActivity from the launcher
 * intent, then follows it to NewMainActivity. It checks the tabs, cards, focus moves, clicks and
 * broadcasts of the home screen. Views are found by walking the view tree: page reaches a tab's
 * RecyclerView through the pager's TabPagerAdapter, texts flattens every non-empty label into a
 * '|'-joined string, and clickable climbs to the view that owns the click listener. Broadcasts and
 * started activities are read back from the Application's Robolectric shadow through sent and
 * nextStarted.
 */
package com.dalsaria.health.fitness.ui.newmain;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.ui.SplashActivity;
import com.dalsaria.health.fitness.ui.detail.theme.ThemeDetailActivity;
import com.dalsaria.health.fitness.ui.newmain.adapter.TabPagerAdapter;
import com.dalsaria.health.fitness.ui.newmain.dialog.PlanListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import standin.launcher.LauncherUserInfoProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app as a user meets it: launcher -> splash -> home with the stand-in server's tabs and
 * cards, moving between tabs, opening a card, the guest's way to login, a launcher sign-out and a failed tab list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class NewMainActivityTest {
    /**
     * Actions compared against every broadcast recorded by shadowOf(app) in sent.
     */
    private static final String LOGIN_ACTION = "com.dalsaria.fitness.login.action";
    private static final String BUY_MEMBER_ACTION = "com.dalsaria.fitness.buy.member.action";

    private AppHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void startShowsTipThenTabsAndCardsAndACardOpensItsTheme() throws Exception {
        // Resolving the intent first proves the manifest's MAIN/LAUNCHER entry points at
        // SplashActivity, not just that the class can be built.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        TextView tip = splash.findViewById(R.id.activity_splash_tip_ftv);
        // The tip is filled later, so the test waits for non-empty text before following the
        // splash.
        assertTrue(host.idleUntil(() -> tip.getText().length() > 0));

        // host.follow yields the activity the splash started; the cast fails if that is not
        // NewMainActivity.
        NewMainActivity home = (NewMainActivity) host.follow(splash);
        // texts ends every label with '|', so only exactly these three tabs, in this order, match.
        assertTrue(host.idleUntil(() -> texts(home.findViewById(R.id.activity_new_main_tab_rv)).equals("推荐|瑜伽|训练|")));
        RecyclerView first = page(home, 0);
        assertTrue(host.idleUntil(() -> showsRow(first, R.id.adapter_single_poster_background_iv)));
        assertFalse(texts(first).contains("林老师"));
        // At start the third tab's page has no view yet; the assertions below show it gets one
        // only after the pager moves next to it.
        assertTrue(page(home, 2) == null);

        // D-pad right on the focused first tab moves to the second one, whose page then shows its cards.
        home.focusCurrentTab();
        host.press(home.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_RIGHT);
        ViewPager pager = home.findViewById(R.id.activity_new_main_vp);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(host.idleUntil(() -> texts(page(home, 1)).contains("林老师|十年瑜伽教学经验|晨间瑜伽|")));
        // ...and the tab after it is loaded in turn (/v2/tabinfo?tabid=3).
        assertTrue(host.idleUntil(() -> page(home, 2) != null && texts(page(home, 2)).contains("力量训练")));

        // Finds the TextView "晨间瑜伽" and climbs to its clickable holder; getNextStartedActivity
        // then pops the intent that click queued.
        clickableWithText(page(home, 1), "晨间瑜伽").performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), opened.getComponent().getClassName());
        // A theme card passes both its id and its type as string extras.
        assertEquals("102", opened.getStringExtra("themeId"));
        assertEquals("2", opened.getStringExtra("themeType"));
    }

    @Test
    public void aTypeCardOnTheThirdTabOpensThePlanListOfItsList() throws Exception {
        NewMainActivity home = startHome();
        home.focusCurrentTab();
        // Two RIGHT presses from the first tab land on pager position 2.
        host.press(home.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.activity_new_main_vp)).getCurrentItem());
        RecyclerView third = page(home, 2);
        assertTrue(host.idleUntil(() -> showsRow(third, R.id.adapter_fitness_type_cover_iv)));

        // The first type card names list 15 by thid (tptype "1"), not a theme.
        clickable(third.findViewById(R.id.adapter_fitness_type_cover_iv)).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PlanListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("15", opened.getStringExtra("tabId"));
    }

    @Test
    public void aGuestPressingTheMemberButtonIsSentToTheLauncherLogin() throws Exception {
        NewMainActivity home = startHome();
        TextView member = footer(home);
        // footer scrolls the first page to its last row until the member button is visible; a
        // guest sees 开通会员.
        assertTrue(host.idleUntil(() -> "开通会员".contentEquals(member.getText())));

        // Focus plus DPAD_CENTER goes through key handling, while the signed-in test uses
        // performClick, so both paths are covered.
        member.requestFocus();
        host.press(home.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(sent(LOGIN_ACTION));
        assertFalse(sent(BUY_MEMBER_ACTION));
        // The manifest's LoginActivityShowReceiver hands the broadcast on to the launcher's login page.
        Intent[] login = new Intent[1];
        // nextStarted pops started intents until one has the launcher login action, dropping the
        // others; the array carries the match out of the lambda.
        assertTrue(host.idleUntil(() -> (login[0] = nextStarted(i -> "com.dalsaria.leard.user.login".equals(i.getAction()))) != null));
        // The receiver starts the page from a non-Activity context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((login[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aGuestPressingThePlanHeaderIsSentToLogin() throws Exception {
        NewMainActivity home = startHome();
        RecyclerView first = page(home, 0);
        // The header row may not be bound on the first layout, hence the wait before reading it.
        assertTrue(host.idleUntil(() -> first.findViewById(R.id.header_recommend_plan_item_title_tv) != null));
        TextView title = first.findViewById(R.id.header_recommend_plan_item_title_tv);
        assertEquals("制定计划", title.getText().toString());

        ((View) title.getParent()).performClick();
        assertTrue(sent(LOGIN_ACTION));
    }

    @Test
    public void aSignedInUserPressingTheMemberButtonIsSentToBuyMembership() throws Exception {
        // Signing in before startHome makes home load as user 7, which turns the footer into 续费会员.
        LauncherUserInfoProvider.signIn(7, "tok-t4");
        NewMainActivity home = startHome();
        TextView member = footer(home);
        assertTrue(host.idleUntil(() -> "续费会员".contentEquals(member.getText())));

        member.performClick();
        assertTrue(sent(BUY_MEMBER_ACTION));
        assertFalse(sent(LOGIN_ACTION));
    }

    @Test
    public void aLauncherSignOutWhileHomeIsOpenTurnsTheAppIntoAGuest() throws Exception {
        LauncherUserInfoProvider.signIn(7, "tok-t5");
        NewMainActivity home = startHome();
        TextView member = footer(home);
        assertTrue(host.idleUntil(() -> "续费会员".contentEquals(member.getText())));

        // Both steps together: the provider now reports no user, and the login-result broadcast
        // with user_is_login false reaches the running app.
        LauncherUserInfoProvider.signOut();
        app.sendBroadcast(new Intent("com.dalsaria.leard.leradlauncher.user.login.result").putExtra("user_is_login", false));
        assertTrue(host.idleUntil(() -> "开通会员".contentEquals(member.getText())));
        // The token falls back to "not_login_token" along with the footer label.
        assertEquals("not_login_token", FitnessApplication.instance.getToken());
    }

    @Test
    public void aFailedTabListShowsTheServerMessageAndNoTabs() throws Exception {
        // Only the next /v2/tab request fails, answering status 500 with the message "boom".
        host.server.failNext("/v2/tab", 500, "boom");
        NewMainActivity home = startHome();

        assertTrue(host.idleUntil(() -> "boom".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.activity_new_main_tab_rv)).getChildCount());
        // On failure the tab list has no children, and the pager's adapter reports 0 through b().
        assertEquals(0, ((TabPagerAdapter) ((ViewPager) home.findViewById(R.id.activity_new_main_vp)).getAdapter()).b());
    }

    // ---- helpers ---------------------------------------------------------------------------

    private NewMainActivity startHome() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        NewMainActivity home = (NewMainActivity) host.follow(splash);
        // A short idle lets home start its first requests before callers add their own waits.
        host.idleFor(300);
        return home;
    }

    /** The card list of the page at position, or null while the page has no view. */
    private static RecyclerView page(NewMainActivity home, int position) {
        TabPagerAdapter pages = (TabPagerAdapter) ((ViewPager) home.findViewById(R.id.activity_new_main_vp)).getAdapter();
        // position is checked against pages.b() before pages.a(position) is called; an item whose
        // getView() is still null also gives null.
        View view = position < pages.b() ? pages.a(position).getView() : null;
        return view == null ? null : view.findViewById(R.id.fragment_main_detail_recycler_view);
    }

    /** Scrolls the page to its top and says whether a row holding the view id is laid out. */
    private static boolean showsRow(RecyclerView page, int id) {
        // RecyclerView lays out only the rows near its scroll position, so scrolling to 0 first
        // lets findViewById see top rows even after an earlier scroll.
        page.scrollToPosition(0);
        return page.findViewById(id) != null;
    }

    /** The member button at the end of the first tab's card list, once it is shown. */
    private TextView footer(NewMainActivity home) {
        RecyclerView first = page(home, 0);
        // The scroll repeats on every poll because the item count can grow as cards arrive; with 6
        // items it scrolls to position 5.
        assertTrue(host.idleUntil(() -> {
            first.scrollToPosition(first.getAdapter().getItemCount() - 1);
            View footer = first.findViewById(R.id.footer_main_detail_member_tv);
            return footer != null && footer.getVisibility() == View.VISIBLE;
        }));
        return first.findViewById(R.id.footer_main_detail_member_tv);
    }

    private boolean sent(String action) {
        // Idles 100 ms so broadcasts sent from posted work are recorded. It scans every broadcast
        // since start, not only new ones, so an earlier send still counts.
        host.idleFor(100);
        return shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
    }

    private Intent nextStarted(Predicate<Intent> wanted) {
        // getNextStartedActivity removes each intent it returns, so intents that do not match are
        // gone for later calls.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (wanted.test(next)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Depth-first search: the first TextView whose text equals text exactly wins, and clickable
     * then climbs from it.
     */
    private static View clickableWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return clickable(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself or the nearest parent that takes clicks (the card holder's item view). */
    private static View clickable(View view) {
        View v = view;
        // Stops only at a view with a click listener, so the parent chain must contain one.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // Each non-empty label appends itself plus '|', children in order; a group holding "林老师"
        // then "晨间瑜伽" gives "林老师|晨间瑜伽|".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            all.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
