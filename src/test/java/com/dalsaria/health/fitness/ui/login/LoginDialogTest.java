package com.dalsaria.health.fitness.ui.login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.business.application.ProviderApplication;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.launcher.LauncherUserInfoProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The QR login dialog: the code shown for this device, the wait through guest answers, and the switch
 * to the user's session (token, database) once the server returns a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class LoginDialogTest {
    private static final String TOKEN = "wx-scanner";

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
    public void showsQrThenSwitchesToTheUsersDatabase() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginDialog dialog = new LoginDialog(activity);
        dialog.show();
        ImageView qr = dialog.findViewById(R.id.dialog_login_qr_fiv);
        // The view may show its placeholder picture before the QR is drawn.
        String[] decoded = new String[1];
        assertTrue(host.idleUntil(() -> qr.getDrawable() instanceof BitmapDrawable
                && (decoded[0] = decode(((BitmapDrawable) qr.getDrawable()).getBitmap())) != null));

        String text = decoded[0];
        String prefix = host.server.baseUrl() + "/user/publogin?authid=";
        assertTrue(text, text.startsWith(prefix));
        String authId = text.substring(prefix.length(), text.indexOf('&'));
        assertFalse(authId.isEmpty());
        assertTrue(text, text.contains("&deviceid="));

        // A poll or more passes while the device is still a guest (the server answers the guest user),
        // then the scanned-in user reaches the device as the launcher's token every request sends.
        host.idleFor(3500);
        assertEquals("not_login_token", FitnessApplication.instance.getToken());
        assertTrue(dialog.isShowing());
        LauncherUserInfoProvider.signIn(9, TOKEN);
        assertTrue(host.idleUntil(() -> TOKEN.equals(FitnessApplication.instance.getToken())));
        String db = ProviderApplication.getInstance().getDbName(TOKEN) + ".db";
        assertTrue(host.idleUntil(() -> RuntimeEnvironment.getApplication().getDatabasePath(db).exists()));
        assertTrue(host.idleUntil(() -> !dialog.isShowing()));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception notAQrCode) {
            return null;
        }
    }
}
