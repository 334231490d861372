package com.game.motionelf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.util.FocusUtil;
import com.game.motionelf.R;

/**
 * Tab 2 of the main page: one button per manager screen; each button's tag is the
 * ActivitySelterel.handleMenuAction id it opens.
 */
public class FragmentMainTools extends BaseFragment {

    private ViewGroup rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_tools, container, false);
        View.OnClickListener listener = new ToolsItemClickListener();
        for (int i = 0; i < rootView.getChildCount(); i++) {
            rootView.getChildAt(i).setOnClickListener(listener);
        }
        return rootView;
    }

    void focusContent() {
        FocusUtil.requestFocus(rootView.getChildAt(0));
    }
}
