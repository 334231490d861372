package com.android.selterel;

class SingleTouchRunnable implements Runnable {
    final FlydigiAppActivity activity;

    SingleTouchRunnable(FlydigiAppActivity flydigiAppActivity) {
        activity = flydigiAppActivity;
    }

    @Override
    public void run() {
        // Ten taps, each held 100 ms and cleared for 100 ms. The second value runs 10, 20 … 100,
        // and the first is fixed at -56, which is 200 unsigned.
        for (int i = 0; i < 10; i++) {
            activity.generateSingleTouch((byte) -56, (byte) (i * 10 + 10));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.clearTouchData();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
