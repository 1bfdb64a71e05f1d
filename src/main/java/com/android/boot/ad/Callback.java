/*
 * Reports an outcome two ways: success with a boolean and a long time value, or failure with
 * nothing.
 */
package com.android.boot.ad;

public interface Callback {

    void onSuccess(boolean isClick, long timeStamp);

    void onFailure();
}
