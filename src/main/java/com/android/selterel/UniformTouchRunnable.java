package com.android.selterel;

class UniformTouchRunnable implements Runnable {
    final FlydigiAppActivity activity;

    UniformTouchRunnable(FlydigiAppActivity flydigiAppActivity) {
        activity = flydigiAppActivity;
    }

    @Override
    public void run() {
        // Values 0 to 199 at 10 ms apart take about 2 seconds. Values above 127 wrap negative, so
        // 150 is sent as -106. An interruption is logged and the loop continues.
        for (int i = 0; i < 200; i++) {
            activity.sendUniformTouch((byte) i);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
