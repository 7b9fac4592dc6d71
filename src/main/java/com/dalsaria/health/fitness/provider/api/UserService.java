/*
 * Loads the user profile from /v2/user and draws QR code bitmaps for two kinds of link. getUser
 * copies the user's token onto each of the user's last courses. createPoster and runAction each
 * encode a URL with ZXing, turn the bit matrix into black and white pixels, and hand a Bitmap to
 * the emitter; a WriterException goes to the emitter instead of being thrown.
 */
package com.dalsaria.health.fitness.provider.api;

import android.graphics.Bitmap;

import com.dalsaria.health.fitness.provider.dal.db.model.Course;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.response.UserResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.dal.prefs.SharedPrefs;
import com.dalsaria.health.fitness.provider.dal.storage.FileStorage;
import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.course.CourseDetail;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.xlog.Logger;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import d.a.aa;
import d.a.y;

import java.util.Hashtable;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class UserService extends RequestHelper implements ImageApi {

    @Inject
    FileStorage database;

    @Inject
    @Named(value = "PREFS_GLOBAL")
    SharedPrefs globalPrefs;

    @Inject
    @Named("PREFS_USER")
    SharedPrefs userPrefs;

    @Inject
    RequestFactory httpService;

    private static final String TAG = "cj";

    public UserService() {
        getStorage().inject(this);
    }

    @Override
    public y<User> getUser(String authid) {
        return httpService.createRequest(ApiPaths.buildDefaultUrl("/v2/user")).get()
                .execute(UserResponse.class).c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .o(userResponse -> {
                    // getData() is used right away, so a response without data throws
                    // NullPointerException inside this lambda.
                    User user = userResponse.getData();
                    List<Course> lastCourse = user.getLastCourse();
                    if (lastCourse != null) {
                        // Every course in lastCourse gets the user's token. A null list is
                        // skipped, and an empty list changes nothing.
                        for (int i = 0; lastCourse.size() > i; i++) {
                            lastCourse.get(i).setToken(user.getToken());
                        }
                        user.setLastCourse(lastCourse);
                    }
                    return user;
                }).a(RxTransforms.backgroundScheduler());
    }

    @Override
    public y<Bitmap> createPoster(String pid, String deviceid, String token, int width, int height) {
        return y.a((aa<Bitmap>) emitter -> {
            try {
                Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置编码
                hints.put(EncodeHintType.MARGIN, 1);//设置空白的边距

                // Values are appended as given, with no encoding step here. Example: deviceid d1,
                // token t and pid 7 end the URL with comment?deviceid=d1&token=t&pid=7.
                String urlU = ApiPaths.buildDefaultUrl("/public/comment?") + "deviceid=" + deviceid +
                        "&" + "token=" + token + "&pid=" + pid;
                BitMatrix bitMatrix = new MultiFormatWriter().encode(urlU, BarcodeFormat.QR_CODE, width, height, hints);
                Logger.info(TAG, "url:/user/publogin?authid=deviceid=" + deviceid +
                        "&" + "token=" + "***" + "&pid=" + pid);
                // One int per pixel in row-major order, with pixel (x, y) at index y * width + x.
                // With width 3, the point (1, 1) is index 4.
                int[] pixels = new int[width * height];

                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
                // createBitmap throws IllegalArgumentException for a width or height of zero or
                // less. Only WriterException is caught here, so that exception is not handed to
                // the emitter.
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bmp.setPixels(pixels, 0, width, 0, 0, width, height);
                emitter.a(bmp);
            } catch (WriterException e) {
                emitter.a(e);
            }
        });
    }

    @Override
    public y<Bitmap> runAction(CourseDetail courseDetail) {
        return y.a((aa<Bitmap>) emitter -> {
            try {
                Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置编码
                hints.put(EncodeHintType.MARGIN, 1);//设置空白的边距

                // The QR size comes from getDuration() for width and getCount() for height.
                int width = courseDetail.getDuration();
                int height = courseDetail.getCount();

                // getName fills authid, getImageUrl fills deviceid, getDescription is a bare
                // segment after &, and getUrl fills devicetoken, all without encoding.
                String qrCodeUrl = ApiPaths.buildDefaultUrl("/user/publogin?authid=")
                        + courseDetail.getName()
                        + "&deviceid=" + courseDetail.getImageUrl()
                        + "&" + courseDetail.getDescription()
                        + "&devicetoken=" + courseDetail.getUrl();
                // The log line below cuts at the last &devicetoken=, which is always present
                // because it is appended above. If getUrl itself contains that marker, the cut
                // falls at that later copy.
                BitMatrix bitMatrix = new MultiFormatWriter().encode(qrCodeUrl, BarcodeFormat.QR_CODE, width, height, hints);
                // the device token is left out of the log
                Logger.info(TAG, "qrCodeUrl-->" + qrCodeUrl.substring(0, qrCodeUrl.lastIndexOf("&devicetoken="))
                        + "&devicetoken=***");
                int[] pixels = new int[width * height];

                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bmp.setPixels(pixels, 0, width, 0, 0, width, height);
                emitter.a(bmp);
            } catch (WriterException e) {
                emitter.a(e);
            }
        });
    }

    @Override
    public String buildImageUrl(String pid, String deviceid, String token) {
        // Builds the same query as createPoster, but as a relative path without buildDefaultUrl.
        // For pid 7, deviceid d1 and token t, it returns
        // /public/comment?deviceid=d1&token=t&pid=7.
        return "/public/comment?" + "deviceid=" + deviceid + "&" +
                "token=" + token + "&pid=" + pid;
    }
}
