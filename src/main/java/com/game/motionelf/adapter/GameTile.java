package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.model.GameInfo;
import com.game.motionelf.model.GameItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uikit.util.StringUtil;

/**
 * Shows a game's name and icon on a tile that holds tv_game_name and iv_game_icon.
 */
public class GameTile {

    public static void bind(View tile, String name, String iconUrl) {
        ((TextView) tile.findViewById(R.id.tv_game_name)).setText(name);
        ImageView icon = (ImageView) tile.findViewById(R.id.iv_game_icon);
        icon.setImageDrawable(null);
        if (!StringUtil.isEmpty(iconUrl) && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(iconUrl, icon);
        }
    }

    /**
     * item is a GameInfo, a GameItem or a LocalGame (which has no icon).
     */
    public static void bind(View tile, Object item) {
        if (item instanceof GameInfo) {
            bind(tile, ((GameInfo) item).getGameName(), ((GameInfo) item).getIconUrl());
        } else if (item instanceof GameItem) {
            bind(tile, ((GameItem) item).getName(), ((GameItem) item).getIcon());
        } else if (item instanceof LocalGame) {
            bind(tile, ((LocalGame) item).getName(), null);
        }
    }
}
