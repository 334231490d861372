/*
 * Builds the floating help button and the text panel beside it in one horizontal layout. The
 * constructor adds that layout to the window manager as a non-focusable overlay at the top left.
 * DebugConfig.density must be set before the constructor runs. After that, setActive recolours the
 * button and showText fills and opens the panel.
 */
package com.android.selterel;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The service's floating main button, in its own overlay window at the top left, with a text
 * beside it. Green while the foreground app has a mapping, grey otherwise.
 */
public class MainButton {
    public TextView button;
    TextView textView;
    LinearLayout layout;

    public MainButton(FloatingWindow window) {
        layout = new LinearLayout(window);
        // A 48 dp square: density 2.0 gives 96 px, and the cast truncates fractions.
        int size = (int) (48 * DebugConfig.density);
        button = new TextView(window);
        button.setText("帮助");
        button.setTextColor(0xFFFFFFFF);
        button.setGravity(Gravity.CENTER);
        layout.addView(button, new LinearLayout.LayoutParams(size, size));
        textView = new TextView(window);
        textView.setTextColor(0xFFFFFFFF);
        textView.setBackgroundColor(0xCC000000);
        // The padding is a quarter of the button, 24 px at density 2.0.
        textView.setPadding(size / 4, size / 4, size / 4, size / 4);
        layout.addView(textView);
        // The button starts grey with its text panel hidden.
        setActive(false);
        setExpanded(false);

        // FLAG_NOT_FOCUSABLE lets key input keep going to the app underneath. TYPE_PHONE needs the
        // overlay permission, or addView throws.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        ((WindowManager) window.getSystemService(Context.WINDOW_SERVICE)).addView(layout, params);
    }

    public void setActive(boolean active) {
        button.setBackgroundColor(active ? 0xFF2E7D32 : 0xFF616161);
    }

    public void showText(String text) {
        textView.setText(text);
        setExpanded(true);
    }

    /** Shows or hides the text beside the button. */
    public void setExpanded(boolean expanded) {
        // GONE frees the panel's space, so the WRAP_CONTENT window shrinks to the button alone.
        textView.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
}
