/*
 * Runs the app once from its launcher entry and dumps what the home screen shows. main sets
 * Robolectric system properties, then hands the class to JUnit. The single test resolves the
 * launcher activity from the manifest, lets AppHost follow it to the next activity and waits. It
 * then prints every visible view recursively and, when the png property is set, draws the decor
 * view into that file. The exit code tells whether the test passed.
 */
package com.dalsaria.health.fitness;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its users would, with Robolectric as the host: the stand-in server and launcher,
 * the launcher Activity from the manifest, the splash handing over to the home screen; then prints the
 * view tree of what is on screen and, with -Dpng=FILE, writes a screenshot.
 * mvn -q test-compile exec:java [-Dpng=target/app.png]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class ShowApp {

    public static void main(String[] args) {
        // Only a default: a value given on the command line is kept.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        if (System.getProperty("png") != null) {
            // The screenshot needs real pixels, so native graphics mode is chosen before
            // Robolectric starts; without png the default mode stays.
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        // Running through JUnit makes RobolectricTestRunner apply the runner and the @Config
        // screen qualifiers as in a normal test run.
        Result result = JUnitCore.runClasses(ShowApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        AppHost host = AppHost.start();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Picks whichever activity this package registers for MAIN with LAUNCHER, so the test
            // names no activity class.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
            Activity splash = Robolectric.buildActivity(Class.forName(info.activityInfo.name)
                    .asSubclass(Activity.class), launch).setup().get();
            System.out.println("Started " + splash.getClass().getName()
                    + " (application " + RuntimeEnvironment.getApplication().getClass().getName() + ")");
            Activity home = host.follow(splash);
            // Gives the home screen 1.5 s of looper time so that work started on launch can fill
            // the views before they are printed.
            host.idleFor(1500);
            System.out.println("Now on screen: " + home.getClass().getName());
            View root = home.getWindow().getDecorView();
            print(root, "");
            String png = System.getProperty("png");
            if (png != null) {
                // Uses the decor view's laid-out size, which the qualifiers make about 960x540
                // pixels at mdpi.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Wrote " + png);
            }
        } finally {
            // Runs even when a step throws, so the opened activities are destroyed and the server
            // is stopped.
            host.stop();
        }
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Only positive ids are looked up, which leaves out NO_ID (-1).
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
