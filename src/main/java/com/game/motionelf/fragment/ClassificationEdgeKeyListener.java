package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.flydigi.common.TVItemContainer;
import com.game.motionelf.adapter.ClassificationItemTag;

/**
 * Hands a tile's key to ClassificationKeyListener only at the grid's edges: LEFT in the first
 * column, RIGHT in the last, UP in the first row. Inside the grid focus moves as usual.
 */
class ClassificationEdgeKeyListener implements View.OnKeyListener {
    final FragmentGameClassification fragment;
    private View.OnKeyListener pageKeyListener;

    ClassificationEdgeKeyListener(FragmentGameClassification fragment) {
        this.fragment = fragment;
        this.pageKeyListener = new ClassificationKeyListener(fragment);
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int index = ((ClassificationItemTag) ((TVItemContainer) v).getTag()).getIndex();
        int column = index % FragmentGameClassification.COLUMNS;
        if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT && column == 0)
                || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                        && (column == FragmentGameClassification.COLUMNS - 1
                                || index == this.fragment.itemCount - 1))
                || (keyCode == KeyEvent.KEYCODE_DPAD_UP && index < FragmentGameClassification.COLUMNS)) {
            return this.pageKeyListener.onKey(v, keyCode, event);
        }
        return false;
    }
}
