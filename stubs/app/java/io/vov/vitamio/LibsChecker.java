package io.vov.vitamio;

import android.app.Activity;

/**
 * Stand-in for the Vitamio codec library check (the library is not served). The videos play
 * through the project's own MediaPlayerHelper on android.media.MediaPlayer, so no native codec
 * libraries are needed and the check always passes.
 */
public class LibsChecker {

    public static boolean checkVitamioLibs(Activity activity) {
        return true;
    }
}
