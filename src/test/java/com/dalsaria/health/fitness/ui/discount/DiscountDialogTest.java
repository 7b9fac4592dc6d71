/*
 * Claims a coupon twice through DiscountDialog over a bare Activity, with the user signed in only
 * on LauncherUserInfoProvider. The test subscribes to DiscountReceivedHolder events on the
 * EventBus and gives the dialog offer 501, parsed from JSON with its picture served by host's
 * server. It waits until the private canClaim flag turns true, then presses OK twice. The first
 * claim succeeds and posts one event; the server refuses the second, so the toast changes and no
 * second event arrives.
 */
package com.dalsaria.health.fitness.ui.discount;

import android.app.Activity;
import android.view.KeyEvent;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.provider.business.holder.DiscountReceivedHolder;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.DiscountInfo;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.launcher.LauncherUserInfoProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The coupon dialog against the stand-in server: a signed-in user claims a discount once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class DiscountDialogTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void signedInUserClaimsOnceAndASecondClaimIsRefused() throws Exception {
        LauncherUserInfoProvider.signIn(16, "t16-coupon");
        List<DiscountReceivedHolder> received = new CopyOnWriteArrayList<>();
        EventObservable<DiscountReceivedHolder> observable = EventBus.getInstance().register(DiscountReceivedHolder.class);
        // Records every DiscountReceivedHolder posted on the bus, so the test can count successful
        // claims.
        observable.getObservable().d(observable.new EventObserver<DiscountReceivedHolder>() {
            @Override
            public void onEvent(DiscountReceivedHolder event) {
                received.add(event);
            }
        });
        // The offer as /v13/discount would give it: discount 501 of the data file.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DiscountDialog dialog = new DiscountDialog(activity);
        // pic points at the host's server so the picture loads from it.
        dialog.setDiscountInfo(new Gson().fromJson("{\"did\":\"501\",\"pic\":\"" + host.server.baseUrl()
                + "/files/img/discount_501.png\",\"pic1\":\"\"}", DiscountInfo.class));
        dialog.show();
        // Until /v2/user has answered, the dialog takes the user for a guest and OK opens login.
        Field canClaim = DiscountDialog.class.getDeclaredField("canClaim");
        canClaim.setAccessible(true);
        assertTrue(host.idleUntil(() -> {
            try {
                return canClaim.getBoolean(dialog);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        // Focus must be on the go-on button so the OK press below acts on it.
        assertEquals(R.id.dialog_discount_go_on_ftv, dialog.getCurrentFocus().getId());

        host.press(dialog.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(host.idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        // One success posts exactly one event.
        assertEquals(1, received.size());

        // With no use listener, OK claims again: the server refuses the second claim.
        host.press(dialog.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(host.idleUntil(() -> "已领取".equals(ShadowToast.getTextOfLatestToast())));
        // The refused claim posts nothing, so the count stays at 1.
        assertEquals(1, received.size());
        // The bus is reached through getInstance, so the observer is removed here to keep it from
        // counting events in later tests.
        EventBus.getInstance().unregister(DiscountReceivedHolder.class, observable);
    }
}
