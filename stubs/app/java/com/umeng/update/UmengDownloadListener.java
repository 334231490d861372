package com.umeng.update;

/**
 * Stand-in for the Umeng update agent's download listener type: told when a downloaded update
 * is ready. The stand-in agent never finds an update, so it is never called.
 */
public interface UmengDownloadListener {

    void onDownloadEnd(int result, String file);
}
