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
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable openMainTask = this::openMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        createComponent().inject(this);
        presenter.attach(this);
        tipView = (FitTextView) findViewById(R.id.activity_splash_tip_ftv);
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
        long shown = SystemClock.elapsedRealtime() - startTime;
        handler.postDelayed(openMainTask, Math.max(0, MIN_SHOW_MILLIS - shown));
    }

    private void openMain() {
        startActivity(new Intent(this, NewMainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early (Back) does not open the home screen afterwards.
        handler.removeCallbacks(openMainTask);
        super.onDestroy();
    }
}
