package com.game.motionelf.data;

/**
 * The data the hall shows before the store has answered: replies in the store's shape (see
 * AppStore), loaded when the preferences "GameList"/"AllGame" or a settings slot are empty.
 */
public class DefaultData {
    // get_all_games: the catalogue's games
    public static final String DEFAULT_ALL_GAMES = "{\"action\":\"get_all_games\",\"code\":0,\"success\":true,\"data\":{\"games\":["
            + "{\"id\":1,\"name\":\"Sky Racer\",\"package\":\"com.example.skyracer\"},"
            + "{\"id\":2,\"name\":\"Dragon Blade\",\"package\":\"com.example.dragonblade\"},"
            + "{\"id\":3,\"name\":\"Goal Master\",\"package\":\"com.example.goalmaster\"},"
            + "{\"id\":4,\"name\":\"Block Drop\",\"package\":\"com.example.blockdrop\"},"
            + "{\"id\":5,\"name\":\"Night Runner\",\"package\":\"com.example.nightrunner\"},"
            + "{\"id\":6,\"name\":\"Turbo Kart\",\"package\":\"com.example.turbokart\"},"
            + "{\"id\":7,\"name\":\"Hoop Stars\",\"package\":\"com.example.hoopstars\"},"
            + "{\"id\":8,\"name\":\"Gem Link\",\"package\":\"com.example.gemlink\"},"
            + "{\"id\":9,\"name\":\"Iron Fist\",\"package\":\"com.example.ironfist\"},"
            + "{\"id\":10,\"name\":\"Drift King\",\"package\":\"com.example.driftking\"},"
            + "{\"id\":11,\"name\":\"Tennis Pro\",\"package\":\"com.example.tennispro\"},"
            + "{\"id\":12,\"name\":\"Word Maze\",\"package\":\"com.example.wordmaze\"}]}}";
    // slot 1, get_re_games
    public static final String DEFAULT_1 = "{\"action\":\"get_re_games\",\"code\":0,\"success\":true,\"data\":{\"top\":["
            + "{\"id\":4,\"type\":0,\"name\":\"Block Drop\",\"icon\":\"http://www.gamehub.example/files/icons/4.png\"},"
            + "{\"id\":5,\"type\":0,\"name\":\"Night Runner\",\"icon\":\"http://www.gamehub.example/files/icons/5.png\"},"
            + "{\"id\":7,\"type\":0,\"name\":\"Hoop Stars\",\"icon\":\"http://www.gamehub.example/files/icons/7.png\"},"
            + "{\"id\":8,\"type\":0,\"name\":\"Gem Link\",\"icon\":\"http://www.gamehub.example/files/icons/8.png\"}],\"promotion\":["
            + "{\"id\":3,\"type\":0,\"name\":\"Goal Master\",\"icon\":\"http://www.gamehub.example/files/icons/3.png\"}],\"collection\":["
            + "{\"id\":1,\"type\":2,\"name\":\"Racing Picks\",\"icon\":\"http://www.gamehub.example/files/icons/1.png\"}]}}";
    // slot 2, get_category_info
    public static final String DEFAULT_2 = "{\"action\":\"get_category_info\",\"code\":0,\"success\":true,\"data\":{\"categories\":["
            + "{\"id\":1,\"name\":\"Action\"},{\"id\":2,\"name\":\"Racing\"},"
            + "{\"id\":3,\"name\":\"Sports\"},{\"id\":4,\"name\":\"Puzzle\"}]}}";
    // slot 3, get_category_tvgames
    public static final String DEFAULT_3 = "{\"action\":\"get_category_tvgames\",\"code\":0,\"success\":true,\"data\":{\"categories\":["
            + "{\"id\":1,\"name\":\"Action\"},{\"id\":2,\"name\":\"Racing\"},"
            + "{\"id\":3,\"name\":\"Sports\"},{\"id\":4,\"name\":\"Puzzle\"}]}}";
    // slot 8, get_start_images: none
    public static final String DEFAULT_8 = "{\"action\":\"get_start_images\",\"code\":0,\"success\":true,\"data\":{\"version\":\"0\",\"mode\":0,\"images\":["
            + "]}}";
}
