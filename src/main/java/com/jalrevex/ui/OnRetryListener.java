/*
 * Callback with a single no-argument method, onRetry.
 */
package com.jalrevex.ui;

public interface OnRetryListener {
    void onRetry();
}
