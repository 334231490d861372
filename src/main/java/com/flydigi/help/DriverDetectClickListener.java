/*
 * Finishes the AcitivityDriverDetect it holds only when the click comes from that activity's
 * rootView, compared by identity; other views do nothing.
 */
package com.flydigi.help;

import android.view.View;

class DriverDetectClickListener implements View.OnClickListener {

    final AcitivityDriverDetect detect;

    DriverDetectClickListener(AcitivityDriverDetect detect) {
        this.detect = detect;
    }

    @Override
    public void onClick(View v) {
        if (v == detect.rootView) {
            detect.finish();
        }
    }
}
