/*
 * Two no-argument callbacks that report success or failure, with no data.
 */
package com.telnelia.impl;

public interface AuthorInterface {
    void onAuthorSuccess();
    void onAuthorFail();
}
