/*
 * Click listener for ActivityStatement that finishes the statement screen when the clicked view is
 * its rootView, compared by identity.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class StatementClickListener implements View.OnClickListener {
    final ActivityStatement statement;

    StatementClickListener(ActivityStatement statement) {
        this.statement = statement;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v == this.statement.rootView) {
            this.statement.finish();
        }
    }
}
