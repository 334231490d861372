package com.android.selterel;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Draggable key image that reports press and release to the handler as messages 0 and 2.
 */
public class KeyButton {
    Handler handler;
    public Context context;
    public boolean active = true;
    public int keyCode;
    public ImageView view;
    public boolean placed = false;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    public float startViewX;
    public float startViewY;
    public float x;
    public float y;

    public KeyButton(Context context, ImageView imageView, int keyId, Handler handler) {
        this.context = context;
        this.view = imageView;
        this.keyCode = keyId;
        this.handler = handler;
        imageView.setOnTouchListener(new KeyButtonTouchListener(this));
        imageView.setAlpha(1.0f);
    }

    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    /**
     * Actions 0, 1 and 2 are MotionEvent down, up and move. Any other action is ignored.
     */
    public void handleTouch(MotionEvent event, View view) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start position is captured only on the first press, because nothing here
                // clears placed.
                if (!placed) {
                    placed = true;
                    startViewX = view.getX();
                    startViewY = view.getY();
                }
                x = event.getRawX();
                y = event.getRawY();
                handler.sendEmptyMessage(0);
                break;
            case MotionEvent.ACTION_UP:
                view.setAlpha(0.5f);
                handler.sendEmptyMessage(2);
                break;
            case MotionEvent.ACTION_MOVE:
                x = event.getRawX();
                y = event.getRawY();
                // The view's top-left corner follows the finger's raw screen coordinates.
                view.setX(x);
                view.setY(y);
                break;
        }
    }

    /**
     * Ratios are fractions of the screen: 0.5 with a width of 1080 gives x = 540. Placing also
     * sets active to false.
     */
    public void setPosition(float ratioX, float ratioY) {
        x = DebugConfig.screenWidth * ratioX;
        y = DebugConfig.screenHeight * ratioY;
        view.setX(x);
        view.setY(y);
        view.setVisibility(View.VISIBLE);
        active = false;
    }
}
