/*
 * Redeems exchange codes through ExchangeCodeDialog, opened from BuyMemberDialog's footer, against
 * host's server. setUp subscribes to BooleanFlagHolder events on the EventBus, collecting them
 * into posted, and tearDown unsubscribes before stopping the host. The test signs the user in on
 * both LauncherUserInfoProvider and FitnessApplication, then clicks the footer's exchange-code
 * control until the dialog appears. It confirms a blank code, an unknown code, a code added to the
 * server, and that same code again. Only the accepted code closes the dialog and posts a flag, and
 * that flag is enabled.
 */
package com.dalsaria.health.fitness.ui.exchangecode.dialog;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.holder.BooleanFlagHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;
import com.dalsaria.health.fitness.ui.buymember.BuyMemberDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.launcher.LauncherUserInfoProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The exchange code dialog opened from the VIP screen's footer by a signed-in user, against the
 * stand-in server's /v13/vipcode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class ExchangeCodeDialogTest {
    private static final String TOKEN = "wx-redeemer";

    private AppHost host;
    private EventObservable<BooleanFlagHolder> flags;
    /**
     * Filled by the bus observer; CopyOnWriteArrayList lets the test read it while events are
     * being added.
     */
    private final List<BooleanFlagHolder> posted = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        flags = EventBus.getInstance().register(BooleanFlagHolder.class);
        flags.getObservable().d(flags.new EventObserver<BooleanFlagHolder>() {
            @Override
            public void onEvent(BooleanFlagHolder event) {
                posted.add(event);
            }
        });
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(BooleanFlagHolder.class, flags);
        host.stop();
    }

    @Test
    public void emptyRefusedAndAcceptedCodes() {
        // A user signed in on the launcher whose session the app has already taken over.
        LauncherUserInfoProvider.signIn(8, TOKEN);
        FitnessApplication.instance.login(TOKEN, null);
        BuyMemberDialog screen = Robolectric.buildActivity(BuyMemberDialog.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.activity_buy_member_ry);
        // The footer's exchange-code control exists only once the list has bound its rows.
        assertTrue(host.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null));
        // Until /v2/user has answered, the screen takes the user for a guest and a click opens login.
        assertTrue(host.idleUntil(() -> {
            screen.findViewById(R.id.footer_purchase_adapter_exchange_code_iv).performClick();
            return ShadowDialog.getLatestDialog() instanceof ExchangeCodeDialog;
        }));
        ExchangeCodeDialog dialog = (ExchangeCodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText input = dialog.findViewById(R.id.dialog_exchange_code_input_fet);

        input.setText("   ");
        // A whitespace-only code is rejected with the empty-input toast, read right after
        // confirm's short wait.
        confirm(dialog);
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());

        input.setText("NO-SUCH-CODE");
        confirm(dialog);
        assertTrue(host.idleUntil(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast())));
        // A refused code leaves the dialog open and posts no flag.
        assertTrue(dialog.isShowing());
        assertTrue(posted.isEmpty());

        // Registers the code on the server before it is entered.
        host.server.addExchangeCode("FIT-30", "3");
        input.setText("FIT-30");
        confirm(dialog);
        assertTrue(host.idleUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(dialog.isShowing());
        assertEquals(1, posted.size());
        // The success posts one flag, and it is enabled.
        assertTrue(posted.get(0).getEnabled());

        // The code is used up: the server refuses it a second time.
        dialog.show();
        // Confirms again with the dialog shown once more and expects the server's refusal toast.
        confirm(dialog);
        assertTrue(host.idleUntil(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast())));
    }

    private void confirm(ExchangeCodeDialog dialog) {
        dialog.findViewById(R.id.dialog_exchange_code_confirm_ftv).performClick();
        // 100 ms is enough for the local empty-input check; the server replies are still waited
        // for with idleUntil.
        host.idleFor(100);
    }
}
