package com.obvizo.v2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not one of the tests): starts the app's launcher under Robolectric with the backend
 * stand-in, optionally with a section id or a link (-Dstart.link=...), prints the texts shown on the screen it reaches
 * and saves a screenshot in target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = RobolectricHost.startBackend();
        try {
            String link = System.getProperty("start.link", "");
            Intent launch = new Intent(Intent.ACTION_MAIN);
            if (!link.isEmpty()) {
                launch = new Intent(Intent.ACTION_VIEW, Uri.parse(link.contains(":") ? link : CommonConstants.DEEP_LINKING_CUSTOM_SCHEME + "#!section=" + link));
            }
            Activity splash = Robolectric.buildActivity(SplashscreenActivity.class, launch).setup().get();
            RobolectricHost.bindMusicService();
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            Activity screen = splash;
            for (Intent next : started) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("Opened " + screen.getClass().getSimpleName() + " " + next.getExtras());
            }
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = screen.getWindow().getDecorView();
            System.out.println("Texts shown:");
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            RobolectricHost.stopBackend(backend);
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
