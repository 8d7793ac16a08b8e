/*
 * Stand-in for fanqieVip's KeepLive (com.fanjun.keeplive, not served by any registry here): the
 * app's work to run while kept alive.
 */
package com.fanjun.keeplive.config;

public interface KeepLiveService {

    /** The keep-alive is running. */
    void onWorking();

    /** The keep-alive was stopped. */
    void onStop();
}
