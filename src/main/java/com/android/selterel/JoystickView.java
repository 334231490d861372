package com.android.selterel;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Set up in two passes. The first touch places the centre and the second sets the radius. The
 * handler gets 0, 1 and 2 at the steps.
 */
public class JoystickView {
    Handler handler;
    public Context context;
    public boolean settingRadius = false;
    public ImageView view;
    public boolean placed = false;
    public float radius;
    public float x;
    public float y;
    public float viewHeight;
    public float viewWidth;
    public float viewX;
    public float viewY;

    public JoystickView(Context context, ImageView imageView, Handler handler) {
        this.context = context;
        this.view = imageView;
        this.handler = handler;
        imageView.setOnTouchListener(new JoystickTouchListener(this));
        imageView.setAlpha(1.0f);
    }

    public void handleTouch(MotionEvent event, View view) {
        if (!settingRadius) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Geometry is read once, so viewWidth stays the unscaled layout width that
                    // later scaling divides by.
                    if (!placed) {
                        placed = true;
                        viewX = view.getX();
                        viewY = view.getY();
                        viewWidth = view.getWidth();
                        viewHeight = view.getHeight();
                    }
                    // The default radius 200 and scale 4 hold until the second pass measures a
                    // real radius.
                    radius = 200.0f;
                    x = event.getRawX();
                    y = event.getRawY();
                    view.setAlpha(0.3f);
                    view.setScaleX(4.0f);
                    view.setScaleY(4.0f);
                    handler.sendEmptyMessage(0);
                    return;
                case MotionEvent.ACTION_UP:
                    x = event.getRawX();
                    y = event.getRawY();
                    // Lifting the finger ends placement, so the next down event measures the
                    // radius instead.
                    settingRadius = true;
                    handler.sendEmptyMessage(1);
                    return;
                case MotionEvent.ACTION_MOVE:
                    x = event.getRawX();
                    y = event.getRawY();
                    view.setX(x - (viewWidth / 2.0f));
                    view.setY(y - (viewHeight / 2.0f));
                    return;
                default:
                    return;
            }
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view.setAlpha(1.0f);
                    // Distance from the last placement point to the new touch. The scale is 2r /
                    // width, so r 150 on a 100 px view gives 3.0.
                    radius = (float) Math.sqrt(((x - event.getRawX()) * (x - event.getRawX())) + ((y - event.getRawY()) * (y - event.getRawY())));
                    float scale = (radius * 2.0f) / viewWidth;
                    Log.e("", "m_lastRadio:" + radius + ";beta:" + scale);
                    view.setAlpha(0.3f);
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    handler.sendEmptyMessage(2);
                    return;
                case MotionEvent.ACTION_UP:
                    // Lifting returns to placement mode for the next touch.
                    settingRadius = false;
                    return;
                default:
                    return;
            }
        }
    }
}
