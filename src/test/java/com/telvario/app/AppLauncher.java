/*
 * Starts StubServer on the port taken from the app's server_url string, or reuses whatever already
 * listens on that port. It then launches LoginActivity under Robolectric with native graphics and
 * prints the screen's visible texts. Last, it renders the same view tree into a bitmap and saves
 * it as a PNG. printTexts walks the decor view recursively, and it relies on setup() having
 * already built and laid out the window.
 */
package com.telvario.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvario.app.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;

import stubserver.StubServer;

/**
 * Starts the app: the launcher activity under Robolectric, against the server stand-in (started
 * in-process unless one already listens), prints the texts on screen and writes a PNG of it to
 * target/launcher.png. Run it with `mvn test -Dtest=AppLauncher`; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws IOException {
        try {
            // The port comes from the same URL the app calls, so the app reaches this server with
            // no other configuration.
            StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        } catch (BindException alreadyRunning) {
            // A BindException means the port is taken, and the run goes on as if a server were
            // already there.
            System.out.println("Using the server that already runs.");
        }
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // createBitmap rejects a zero width or height, so this step depends on setup() having laid
        // out the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/launcher.png");
        // The relative path resolves against the working directory of the test run.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view cuts off its whole subtree, so texts inside invisible containers
        // are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text are skipped to keep blank labels and inputs out of the
        // listing.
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
