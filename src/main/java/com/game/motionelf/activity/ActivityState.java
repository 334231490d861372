package com.game.motionelf.activity;

/**
 * Request state of each sync action: 0 idle, 1 in flight, 2 received, 3 to be sent again, 4
 * received without success.
 */
public class ActivityState {
    public static int userInfoState = 0;
    public static int allGamesState = 0;
    public static int recommendState = 0;
    public static int categoryState = 0;
    public static int tvCategoryState = 0;
}
