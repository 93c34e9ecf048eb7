/*
 * Carries one value into a Runnable: setValue stores it and returns this for posting, and run
 * passes the stored value to onValue.
 */
package com.smart.app.jijia.market.video;

import android.support.annotation.Nullable;

public abstract class ValueCallback<T> implements Runnable {
    private T value;

    public ValueCallback<T> setValue(@Nullable T value) {
        this.value = value;
        return this;
    }

    @Override
    public void run() {
        onValue(value);
    }

    public abstract void onValue(@Nullable T value);
}
