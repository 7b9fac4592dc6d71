/*
 * onCreate injects and attaches the presenter, then starts loadHealthTip and boot. The presenter
 * calls back showHealthTip, possibly offerUpdate, and then onBootFinished, which posts openMain so
 * the splash stays at least MIN_SHOW_MILLIS in total. While an update dialog is open,
 * onBootFinished does nothing more, and the dialog's dismiss listener calls it again; bootFinished
 * records that the call already came.
 */
package com.dalsaria.health.fitness.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.ui.base.PayActivity;
import com.dalsaria.health.fitness.ui.newmain.NewMainActivity;
import com.dalsaria.health.fitness.ui.setting.blankdoor.BlankDoorDialog;

import javax.inject.Inject;

/**
 * 启动页：显示一条健康提示，请求启动数据并加载用户，然后打开首页并关闭自己。
 */
public class SplashActivity extends PayActivity implements SplashContract.View2 {

    /**
     * Shortest time the splash, and so the tip, stays on screen.
     */
    private static final long MIN_SHOW_MILLIS = 2000;

    @Inject
    SplashPresenterImpl presenter;

    private FitTextView tipView;
    private long startTime;
    /**
     * Bound to the main looper, so openMain runs on the UI thread whatever thread posted it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks in onDestroy can find and cancel the pending
     * post.
     */
    private final Runnable openMainTask = this::openMain;
    private BlankDoorDialog updateDialog;
    private boolean bootFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Injection must come before attach, because attach is called on the injected presenter
        // field.
        createComponent().inject(this);
        presenter.attach(this);
        tipView = findViewById(R.id.activity_splash_tip_ftv);
        startTime = SystemClock.elapsedRealtime();
        presenter.loadHealthTip();
        presenter.boot();
    }

    @Override
    public void showHealthTip(String tip) {
        tipView.setText(tip);
    }

    @Override
    public void onBootFinished() {
        bootFinished = true;
        // The user's answer may come after the splash was left (its request can outlive the screen).
        if (updateDialog != null || isDestroyed()) {
            // The home screen follows once the update offer is answered; a left splash opens nothing.
            return;
        }
        long shown = SystemClock.elapsedRealtime() - startTime;
        // Waits only for the time left: a boot that ends after 500 ms waits 1500 ms, and one that
        // ends after 2500 ms gives max 0 and posts at once.
        handler.postDelayed(openMainTask, Math.max(0, MIN_SHOW_MILLIS - shown));
    }

    @Override
    public void offerUpdate(String apkUrl, String apkMd5) {
        updateDialog = new BlankDoorDialog(this);
        // The dialog hands its second argument to ApkDownloader as the md5 the download must have.
        updateDialog.setDownloadArgs(apkUrl, apkMd5);
        updateDialog.setOnDismissListener(dialog -> {
            // Cleared before onBootFinished is called, because that method returns early while
            // updateDialog is set.
            updateDialog = null;
            // If boot has not finished yet, nothing happens here; the later onBootFinished then
            // finds no dialog and carries on.
            if (bootFinished) {
                onBootFinished();
            }
        });
        updateDialog.show();
    }

    private void openMain() {
        startActivity(new Intent(this, NewMainActivity.class));
        // finish takes the splash off the back stack, so Back from the home screen does not return
        // to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early (Back) does not open the home screen afterwards.
        handler.removeCallbacks(openMainTask);
        super.onDestroy();
    }
}
