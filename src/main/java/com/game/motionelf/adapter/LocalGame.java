/*
 * Copies the game manager's fields from a GameInfo when built.
 */
package com.game.motionelf.adapter;

import com.game.motionelf.model.GameInfo;

/**
 * A catalogue game as the game manager's lists show it.
 */
public class LocalGame {

    public int id;

    public String name;

    public String packageName;

    public String url;

    /**
     * Takes the game id, name, package name and APK URL.
     */
    public LocalGame(GameInfo game) {
        id = game.getGameId();
        name = game.getGameName();
        packageName = game.getPackageName();
        url = game.getApkUrl();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
