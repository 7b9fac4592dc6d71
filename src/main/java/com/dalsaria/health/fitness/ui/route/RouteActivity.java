/*
 * Trampoline activity that opens other screens from a URI. startWithUrl parses a string, and
 * startWithUri puts the URI into the intent data. onCreate reads that data back and passes it to
 * route, which forwards it and then finishes. A missing URI or any failure while routing shows an
 * error toast. Start and finish transitions are overridden with no animation, so the pass-through
 * screen is not visible as a separate step.
 */
package com.dalsaria.health.fitness.ui.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ag;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.router.FitnessUriUtils;
import com.dalsaria.health.fitness.ui.base.PayActivity;
import com.dalsaria.xlog.Logger;

public class RouteActivity extends PayActivity {

    private static final String TAG = "RouteActivity";


    /**
     * Any parse or start failure is logged rather than thrown, so the caller gets no signal that
     * navigation failed.
     */
    public static void startWithUrl(Context context, String url) {
        try {
            startWithUri(context, Uri.parse(url));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    public static void startWithUri(Context context, Uri uri) {
        Intent intent = new Intent(context, RouteActivity.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@ag Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data == null) {
            // 错误的协议
            showToast(getString(R.string.error_unknown_protocol));
            finish();
            return;
        }
        // Throwable, not just Exception, is caught here, so any failure inside route ends in a
        // toast and a log entry instead of a crash.
        try {
            route(data);
        } catch (Throwable throwable) {
            // 协议解析异常
            showToast(getString(R.string.error_illegal_protocol));
            Logger.logError(TAG, "Route uri parse error", throwable);
        }
    }

    /**
     * Route to specific Activity with Uri.
     */
    private void route(Uri uri) {
        // A URI that fails the fitness-scheme check is ignored, and nothing is started.
        if (!FitnessUriUtils.isFitnessScheme(uri))
            return;
        String host = uri.getHost();
        // Every host falls to the default branch, which hands the whole URI string to the router
        // chain and then closes this activity. A URI with no host makes the switch on a null
        // String throw, and onCreate catches that.
        switch (host) {
            default:
                com.wangjie.rapidrouter.b.a_2.a(this).a(uri.toString()).j();
                finish();
                break;
        }
    }

    /**
     * 屏蔽activity启动和退出时的动画效果
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
