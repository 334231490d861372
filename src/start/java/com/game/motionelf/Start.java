/*
 * Robolectric run that boots the app and asserts nothing. It starts the store server, marks the
 * driver installed and launches the hall or the service, depending on the start property. It then
 * lets the main looper run for five seconds. Next it walks every window the window manager holds,
 * printing each window's place, size and visible texts, and draws the shown windows into a 1280 by
 * 720 PNG.
 */
package com.game.motionelf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.game.motionelf.host.StoreServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -q -B -Pstart test -Dstart=hall` or `-Dstart=service`. Starts the stand-ins
 * (store server, driver), launches the game hall or the gamepad service as the system would, runs
 * the main looper a few seconds, prints the texts on screen and writes target/start-NAME.png with
 * every window, overlays included.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Any value other than service launches the hall.
        String name = System.getProperty("start", "hall");
        StoreServer server = StoreServer.start();
        Launch.driverInstalled();
        if (name.equals("service")) {
            Launch.service();
        } else {
            Launch.hall();
        }
        Launch.run(5000);

        ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Fixed 1280 by 720 canvas on a black background; any part of a window outside it is
        // clipped.
        Bitmap shot = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.BLACK);
        for (View root : windows) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            System.out.println("window " + root.getClass().getSimpleName() + " at " + at[0] + "," + at[1]
                    + " size " + root.getWidth() + "x" + root.getHeight()
                    + (root.isShown() ? "" : " (hidden)"));
            printTexts(root, "  ");
            // Hidden or zero-sized windows are listed but not drawn.
            if (root.isShown() && root.getWidth() > 0 && root.getHeight() > 0) {
                canvas.save();
                // Each window is drawn at its screen offset; save and restore keep one window's
                // translation from shifting the next.
                canvas.translate(at[0], at[1]);
                root.draw(canvas);
                canvas.restore();
            }
        }
        File out = new File("target/start-" + name + ".png");
        // Creates the target directory when it is missing so the stream can open.
        out.getParentFile().mkdirs();
        FileOutputStream stream = new FileOutputStream(out);
        shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        System.out.println("screenshot " + out.getAbsolutePath());
        server.stop();
    }

    /**
     * Prints the non-empty texts of shown TextViews depth first. A hidden view hides its whole
     * subtree, and the indent stays the same at every depth.
     */
    private static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + "\"" + text + "\"");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
