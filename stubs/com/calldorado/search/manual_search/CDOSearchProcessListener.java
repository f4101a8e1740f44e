/*
 * Stand-in for the Calldorado SDK's manual-search callback (the SDK is not served by any registry):
 * the callbacks the app implements.
 */
package com.calldorado.search.manual_search;

public interface CDOSearchProcessListener {
    void onSearchSuccess(boolean success);

    void onSearchStarted();

    void onSearchSent();

    void onSearchFailed(String error);
}
