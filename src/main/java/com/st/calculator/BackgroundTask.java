/*
 * Runnable whose run asks the shared CacheManager instance to refresh; run ignores host.
 */
package com.st.calculator;

import unnamed.CacheManager;

class BackgroundTask implements Runnable {
    final TaskHost host;

    BackgroundTask(TaskHost taskHost) {
        this.host = taskHost;
    }

    @Override
    public void run() {
        CacheManager.getInstance().refresh();
    }
}
