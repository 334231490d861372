package com.game.motionelf.model;

/**
 * One entry of a settings or device list: its title, its tag (which entry it is) and its on/off
 * state.
 */
public class ItemData {

    private String title;
    private int tag;
    private boolean state;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
