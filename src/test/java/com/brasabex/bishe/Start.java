/*
 * Runs the app's launch path end to end as a single Robolectric test started from main, which
 * exits with 0 or 1 according to the JUnit result. Each screen is built from the intent the
 * previous screen started. After the splash has idled for a second, the test pages through the
 * guide and taps enter, then waits until the home brand list holds more than one item. It then
 * prints the visible texts of that list and draws the decor view into a PNG at the path in the
 * screenshot system property.
 */
package com.brasabex.bishe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasabex.bishe.home.HomeActivity;
import com.brasabex.bishe.start.GuideActivity;
import com.brasabex.bishe.start.WelcomeActivity;
import com.brasabex.bishe.views.gallery.SliderBanner;
import com.taobao.uikit.feature.view.TRecyclerView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;

/**
 * Starts the stand-in server and the app from its launcher, WelcomeActivity, inside Robolectric's
 * sandbox: splash, guide (first launch), home; prints what home shows and saves a screenshot.
 * Run: mvn -q test-compile exec:exec@start
 */
public final class Start {

    public static void main(String[] args) {
        // Running the inner class through JUnitCore lets main use the Robolectric runner; failure
        // traces are printed before the summary line.
        Result result = new JUnitCore().run(RunApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "START OK" : "START FAILED");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class RunApp {

        @Test
        public void run() throws Exception {
            // The native graphics library sets up its JNI class references on first use; doing that
            // here on the main thread keeps the image loader's worker threads from racing to it.
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
            TestSupport.server();
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // Advancing the paused main looper by one second lets the splash's delayed work run;
            // if no screen was started, next is null and the following line throws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            Intent next = shadowOf(welcome).getNextStartedActivity();
            System.out.println("splash -> " + next.getComponent().getShortClassName());

            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
            ViewPager pages = (ViewPager) ((SliderBanner) guide.findViewById(R.id.sb_guide_slide_banner)).getChildAt(0);
            // Starting at 1 and stepping through each page ends on the last one, where the enter
            // button is shown; with three pages, items 1 and then 2 are set.
            for (int i = 1; i < pages.getAdapter().getCount(); i++) {
                pages.setCurrentItem(i);
            }
            System.out.println("guide: " + pages.getAdapter().getCount() + " pages, enter shown on the last");
            guide.findViewById(R.id.iv_guide_lauch_btn).performClick();
            next = shadowOf(guide).getNextStartedActivity();
            System.out.println("guide -> " + next.getComponent().getShortClassName());

            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            TRecyclerView brands = home.findViewById(R.id.rv_home_brand_list);
            // The brand reply comes from a worker thread, so until keeps pumping the looper while
            // it polls the count.
            TestSupport.until(() -> brands.getAdapter().getItemCount() > 1);
            ViewPager banners = (ViewPager) ((SliderBanner) home.findViewById(R.id.sb_home_banner)).getChildAt(0);
            System.out.println("home: " + banners.getAdapter().getCount() + " banners");
            System.out.println("home shows:");
            printTexts(brands, "  ");
            File png = capture(home, new File(System.getProperty("screenshot", "target/start.png")));
            System.out.println("screenshot: " + png.getAbsolutePath());
        }

        private static void printTexts(View view, String indent) {
            // A text view is printed only if it has text and it and all its ancestors are visible;
            // groups are walked depth first, so texts print in layout order.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.isShown()) {
                System.out.println(indent + ((TextView) view).getText());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i), indent);
                }
            }
        }

        private static File capture(Activity activity, File out) throws Exception {
            // Idling first lets pending layout finish so the decor view has its real size, because
            // createBitmap throws on a zero width or height.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The mkdirs result is ignored, so a folder that already exists, such as target, does
            // not fail the capture.
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            return out;
        }
    }
}
