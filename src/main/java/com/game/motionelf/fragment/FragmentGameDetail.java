/*
 * Shows one game's icon, name and description, with buttons to start its download and to open a
 * popup with more text. setData stores the game id from a Bundle. On a displayState 2 show, onShow
 * clears the views and requests get_game_detail for that id. showDetail then stores the GameInfo
 * that openDescription and download read, so both do nothing until a reply has arrived.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.FocusUtil;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivitySelterel;
import com.game.motionelf.model.GameInfo;
import com.game.motionelf.popup.GameDetailPopup;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Page 2: one game (get_game_detail) with its download button and its description popup.
 */
public class FragmentGameDetail extends BaseFragment {

    /**
     * Handed to mainHandler as what 1 in onShow and given to the description popup.
     */
    Handler handler = new DetailHandler(this);
    /**
     * -1 until a Bundle arrives; setData also gives -1 when the Bundle has no gameid.
     */
    int gameId = -1;
    GameInfo gameInfo;
    View downloadButton;
    View descButton;
    private ImageView iconView;
    private TextView nameView;
    private TextView descView;
    private GameDetailPopup descPopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_detail, container, false);
        iconView = (ImageView) rootView.findViewById(R.id.iv_detail_icon);
        nameView = (TextView) rootView.findViewById(R.id.tv_detail_name);
        descView = (TextView) rootView.findViewById(R.id.tv_detail_desc);
        downloadButton = rootView.findViewById(R.id.btn_detail_download);
        descButton = rootView.findViewById(R.id.btn_detail_desc);
        View.OnClickListener listener = new DetailClickListener(this);
        downloadButton.setOnClickListener(listener);
        descButton.setOnClickListener(listener);
        descPopup = new GameDetailPopup(getActivity(), rootView, handler);
        return rootView;
    }

    /**
     * Bundle {gameid}.
     */
    public void setData(Object data) {
        if (data instanceof Bundle) {
            gameId = ((Bundle) data).getInt("gameid", -1);
        }
    }

    @Override
    public void onShow() {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = handler;
        mainHandler.sendMessage(msg);
        // In state 2 gameInfo goes back to null, so the buttons can't act on the previous game
        // before the new detail arrives.
        if (displayState == 2) {
            gameInfo = null;
            nameView.setText("");
            descView.setText("");
            iconView.setImageDrawable(null);
            ActivitySelterel.getInstance().requestData("get_game_detail", gameId);
        }
        // Focus moves to the download button whether or not a new request was made.
        FocusUtil.requestFocus(downloadButton);
    }

    @Override
    public void onHide() {
        descPopup.dismiss();
    }

    void showDetail(GameInfo info) {
        gameInfo = info;
        nameView.setText(info.getGameName());
        descView.setText(info.getDescription());
        // The icon is loaded only once ImageLoader is initialised; otherwise it stays empty.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(info.getIconUrl(), iconView);
        }
    }

    void openDescription() {
        if (gameInfo != null) {
            // Fills the popup from the stored GameInfo before showing it, so the popup shows the
            // game last passed to showDetail.
            descPopup.setDetail(gameInfo.getWarning(), gameInfo.getDescription(),
                    gameInfo.getPublisher());
            descPopup.show();
        }
    }

    // the hall's handleMessage what 1 starts the download of this package
    void download() {
        if (gameInfo != null) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = gameInfo.getPackageName();
            ActivitySelterel.getInstance().handleMessage(msg);
        }
    }
}
