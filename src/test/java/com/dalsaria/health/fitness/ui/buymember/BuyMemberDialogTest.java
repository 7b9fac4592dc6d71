/*
 * Drives BuyMemberDialog with an AppHost per test, using the item list the server provides. A
 * guest's click on an item only broadcasts the login action. A signed-in member's click creates an
 * order on the server and starts the payment page for a result. The screen turns that result into
 * FlagHolder, BooleanFlagHolder and UserProfileHolder events on the EventBus. The collect helper
 * gathers those events into lists and queues their unregistering in cleanups, which tearDown runs
 * before stopping the host.
 */
package com.dalsaria.health.fitness.ui.buymember;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.provider.holder.BooleanFlagHolder;
import com.dalsaria.health.fitness.provider.holder.FlagHolder;
import com.dalsaria.health.fitness.provider.holder.UserProfileHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;
import com.dalsaria.health.fitness.ui.buymember.dialog.AgreementDialog;
import com.dalsaria.health.fitness.ui.newmain.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import standin.launcher.LauncherUserInfoProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP screen against the stand-in server: the item list, a guest sent to login, a member's order
 * handed to the launcher's payment page and the page's answer, and the purchase agreement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class BuyMemberDialogTest {
    /**
     * Token of the signed-in member; both the order and the membership on the server are tied to
     * it.
     */
    private static final String TOKEN = "wx-buyer";
    /**
     * Action broadcast when a guest picks an item.
     */
    private static final String LOGIN_ACTION = "com.dalsaria.fitness.login.action";
    /**
     * Action of the launcher's payment page, which the screen starts for a result.
     */
    private static final String PAY_ACTION = "com.dalsaria.leard.user.vip.transaction";

    private AppHost host;
    /**
     * Unregisters the event lists made by collect; they run in tearDown because EventBus is a
     * singleton shared with later tests.
     */
    private final List<Runnable> cleanups = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        cleanups.forEach(Runnable::run);
        host.stop();
    }

    @Test
    public void guestSeesAvailableItemsAndIsSentToLogin() {
        BuyMemberDialog screen = Robolectric.buildActivity(BuyMemberDialog.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.activity_buy_member_ry);
        // Waiting for the holder at position 1 ensures both items are bound before their prices
        // are read.
        assertTrue(host.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null));

        // 401 at its price; 402 with discount 501 (198 - 30) and its strike-through original price.
        assertEquals("30", priceOf(list, 0));
        assertEquals("168", priceOf(list, 1));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.adapter_purchase_original_price_tv).getVisibility());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Gives the click time to send its broadcast and for the manifest's receiver to act on it.
        host.idleFor(300);

        assertTrue(broadcastActions().contains(LOGIN_ACTION));
        // No order is created for a guest.
        assertTrue(host.server.orders().isEmpty());
        // The manifest's login receiver opens the launcher's login page; nothing goes to payment.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dalsaria.leard.user.login", next.getAction());
        // Only the login page was started; a second read finds nothing more.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void memberOrderGoesToPaymentPageAndItsAnswerIsRead() throws Exception {
        LauncherUserInfoProvider.signIn(7, TOKEN);
        // Subscribed before any screen is built, so every event from the payment answers is kept.
        List<FlagHolder> flags = collect(FlagHolder.class);
        List<BooleanFlagHolder> paid = collect(BooleanFlagHolder.class);
        List<UserProfileHolder> profiles = collect(UserProfileHolder.class);
        // The home screen stays behind the VIP screen.
        ActivityController<NewMainActivity> home = Robolectric.buildActivity(NewMainActivity.class).setup();
        // Pausing moves home out of the foreground but keeps it alive, since its reload of the
        // user is checked at the end.
        home.pause();

        BuyMemberDialog screen = Robolectric.buildActivity(BuyMemberDialog.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.activity_buy_member_ry);
        assertTrue(host.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null));
        // Until /v2/user has answered, the screen takes the user for a guest and a click opens login.
        Field loggedIn = BuyMemberDialog.class.getDeclaredField("loggedIn");
        loggedIn.setAccessible(true);
        assertTrue(host.idleUntil(() -> {
            try {
                return loggedIn.getBoolean(screen);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        // Position 1 is item 402, so the order carries its discount 501.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        // The payment page is started for a result, so its intent appears in the for-result queue
        // rather than among plain starts.
        assertTrue(host.idleUntil(() -> (pay[0] = shadowOf(screen).getNextStartedActivityForResult()) != null));
        List<Map<String, String>> orders = host.server.orders();
        assertEquals(1, orders.size());
        assertEquals("402", orders.get(0).get("id"));
        assertEquals("501", orders.get(0).get("did"));
        assertEquals(TOKEN, orders.get(0).get("token"));
        assertEquals(PAY_ACTION, pay[0].intent.getAction());
        assertEquals(0, pay[0].requestCode);
        // The page receives the server's order number, which must come back in a paid answer.
        String orderNo = pay[0].intent.getStringExtra("Out_trade_no");
        assertEquals(orders.get(0).get("orderno"), orderNo);

        // Unpaid answers: the page was left, and an OK that names no order.
        int[] codes = {Activity.RESULT_CANCELED, Activity.RESULT_OK};
        Intent[] answers = {null, new Intent().putExtra("back", 1)};
        for (int i = 0; i < codes.length; i++) {
            // Cleared each round, so the toast read below is the one this answer produced.
            ShadowToast.reset();
            shadowOf(screen).receiveResult(pay[0].intent, codes[i], answers[i]);
            host.idleFor(200);
            assertEquals("未支付", ShadowToast.getTextOfLatestToast());
            // Each unpaid answer posts a FlagHolder event carrying false.
            assertEquals(Boolean.FALSE, flags.get(flags.size() - 1).getFlag());
        }
        // Unpaid answers post no BooleanFlagHolder event and leave the screen unpaid.
        assertTrue(paid.isEmpty());
        assertFalse(screen.getPaid());

        // Paid: the server now has the membership, the page answers back=1 with the order number.
        host.server.setMember(TOKEN, "3", 30);
        // Cleared so that only a profile loaded after this answer counts.
        profiles.clear();
        shadowOf(screen).receiveResult(pay[0].intent, Activity.RESULT_OK,
                new Intent().putExtra("back", 1).putExtra("Out_trade_no", orderNo));
        // The paid answer makes the app reload the user, and the wait ends once a profile event
        // arrives.
        assertTrue(host.idleUntil(() -> !profiles.isEmpty()));
        assertEquals(Boolean.TRUE, flags.get(flags.size() - 1).getFlag());
        assertTrue(paid.get(0).getEnabled());
        assertTrue(screen.getPaid());
        // The home screen behind reloads the user, now a member, for its pages.
        assertTrue(profiles.get(0).getProfile().isMember());
        assertEquals("3", profiles.get(0).getProfile().getVtype());
    }

    @Test
    public void agreementButtonShowsBundledPage() throws Exception {
        BuyMemberDialog screen = Robolectric.buildActivity(BuyMemberDialog.class).setup().get();
        // The footer button is bound along with the list, so the test waits until it exists.
        assertTrue(host.idleUntil(() -> screen.findViewById(R.id.footer_purchase_adapter_contact_buy_iv) != null));
        screen.findViewById(R.id.footer_purchase_adapter_contact_buy_iv).performClick();
        host.idleFor(200);

        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView webView = dialog.findViewById(R.id.webView);
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL loaded =
                shadowOf(webView).getLastLoadDataWithBaseURL();
        assertNotNull(loaded);
        // The base URL is the asset html folder, so paths inside the page resolve among the
        // bundled assets.
        assertEquals("file:///android_asset/html/", loaded.baseUrl);
        assertEquals(asset("html/index.html"), loaded.data);
    }

    /**
     * Reads the price text of the item at the position, whose holder must already be bound.
     */
    private static String priceOf(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.adapter_purchase_price_tv)).getText().toString();
    }

    /**
     * Actions of every broadcast sent from the application so far, in the order they were sent.
     */
    private static List<String> broadcastActions() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .map(Intent::getAction).collect(Collectors.toList());
    }

    /**
     * Lines are joined with no separator, so the expected text is the asset with its line breaks
     * removed.
     */
    private static String asset(String name) throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open(name), StandardCharsets.UTF_8))) {
            return reader.lines().collect(Collectors.joining());
        }
    }

    private <T> List<T> collect(Class<T> type) {
        // A copy-on-write list lets events be added while the test is reading it.
        List<T> events = new CopyOnWriteArrayList<>();
        EventObservable<T> observable = EventBus.getInstance().register(type);
        observable.getObservable().d(observable.new EventObserver<T>() {
            @Override
            public void onEvent(T event) {
                events.add(event);
            }
        });
        // The unregistering is deferred to tearDown so events keep arriving for the whole test.
        cleanups.add(() -> EventBus.getInstance().unregister(type, observable));
        return events;
    }
}
