/*
 * Boots the app as a device would, with a local content server acting as HTTP proxy, then reports
 * what the launcher screen shows. start finds the launcher activity through the package manager
 * rather than by name. It waits until the more-apps section is hidden or every icon has loaded,
 * prints the visible text by walking the view tree, and draws the decor view into a PNG. The
 * server is stopped in finally, so a failure anywhere still releases its port.
 */
package com.belnonor.tamillyricsvideomaker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would, with Robolectric as the host: the content-server stand-in
 * answers the app's requests, the Application and the launcher activity named by the manifest are
 * booted, the main looper runs until the more-apps grid is filled, and what the screen shows is
 * printed and drawn into target/screen.png. Not a test (the test run skips it); run it with
 * {@code mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        ContentServer server = new ContentServer();
        // Port 0 asks for any free port.
        server.start(0);
        server.useAsHttpProxy();
        try {
            // Robolectric has created the manifest's Application; Android would start its providers too.
            AppHost.startProviders();
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher class is loaded from the manifest's launch intent, and setup takes the
            // activity through create, start and resume.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

            RecyclerView grid = activity.findViewById(R.id.dMoreAppRecycler);
            View section = activity.findViewById(R.id.more_app);
            // There are two ways out: a hidden section leaves nothing to wait for; otherwise every
            // tile must show a loaded icon, as iconsShown decides.
            AppHost.idleUntil(() -> section.getVisibility() != View.VISIBLE || iconsShown(grid));

            System.out.println("Application: " + app.getClass().getName() + ", launcher: " + launcher.getName());
            System.out.println("The screen shows:");
            print(activity.getWindow().getDecorView());
            StringBuilder apps = new StringBuilder();
            // When the section is hidden the loop adds nothing, and the printout says the section
            // is hidden instead.
            for (int i = 0; section.isShown() && i < grid.getChildCount(); i++) {
                apps.append(i == 0 ? "" : ", ").append(((TextView) grid.getChildAt(i).findViewById(R.id.txtName)).getText());
            }
            System.out.println("More apps: " + (section.isShown() ? apps : "(section hidden)"));

            View root = activity.getWindow().getDecorView();
            // At xhdpi the configured 360 x 640 dp screen is 720 x 1280 pixels, and the bitmap
            // takes whatever size the decor view was laid out at.
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screen));
            // The target folder must already exist, because FileOutputStream does not create
            // missing directories.
            File png = new File("target", "screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** The grid has tiles and Glide has replaced every placeholder icon. */
    private static boolean iconsShown(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView icon = grid.getChildAt(i).findViewById(R.id.imgIcon);
            // A null drawable means no icon has been set yet, and a GradientDrawable is taken as
            // the placeholder still showing; either case keeps the wait going.
            if (icon.getDrawable() == null || icon.getDrawable() instanceof GradientDrawable) {
                return false;
            }
        }
        // An empty grid also returns false, so the wait continues until tiles exist.
        return grid.getChildCount() > 0;
    }

    private static void print(View view) {
        // isShown also checks the ancestors, so a hidden parent prunes its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Only what lies on the screen: the pager's next page is laid out beside it, off screen.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
