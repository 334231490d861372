package com.game.motionelf.model;

/**
 * An entry of the game-manager menu: its title and its normal and selected icons.
 */
public class GmItem {

    private String title;
    private int normalIcon;
    private int selectedIcon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(int resId) {
        this.normalIcon = resId;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(int resId) {
        this.selectedIcon = resId;
    }
}
