/*
 * Adds the shared request parameters to each request's parameter object: device model and brand,
 * app version, channel, device ids, package name, device token, a launcher token and a timestamp.
 * Each key is paired with a value read at request time. It reads FitnessApplication.instance, so
 * it depends on onCreate having set that before the first request.
 */
package com.dalsaria.health.fitness.application.configuration.network.http.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.dalsaria.edeviceid.DeviceIdHelper;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.business.application.info.AppInfo;
import com.dalsaria.health.fitness.util.AppChannel;
import com.dalsaria.health.fitness.util.BusUtils;
import com.dalsaria.lerad.launcher.LauncherHelper;

/**
 * Description：网络请求公共参数
 */

public class CommonParamsInterceptor implements com.wangjiegulu.dal.request.a.c.b_2 {
    @Override
    public void a(com.wangjiegulu.dal.request.a.d.a_2 params) throws Throwable {
        AppInfo appInfo = AppInfo.getInstance();
        params.b("model", Build.MODEL)
                .b("random", System.currentTimeMillis())
                .b("channel", AppChannel.getChannel())
                .b("vcode", appInfo.getVersionCode())
                .b("deviceEid", DeviceIdHelper.getDeviceEid(FitnessApplication.instance))
                .b("sdkinfo", appInfo.getSdkInfo())
                .b("vname", appInfo.getVersionName())
                .b("deviceid", appInfo.getDeviceId())
                .b("token", TextUtils.isEmpty(LauncherHelper.getWxToken(FitnessApplication.instance)) ? "null" : LauncherHelper.getWxToken(FitnessApplication.instance))
                .b("packagename", FitnessApplication.instance.getPackageName())
                .b("devname", Build.BRAND)
                .b("denivicetoken", BusUtils.getDeviceToken())
        ;
    }
}
