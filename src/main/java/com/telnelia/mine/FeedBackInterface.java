/*
 * A single callback that hands an error code string to refreshActivity.
 */
package com.telnelia.mine;

public interface FeedBackInterface {
    void refreshActivity(String errorCode);
}
