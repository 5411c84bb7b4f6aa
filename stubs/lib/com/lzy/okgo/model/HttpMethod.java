/* Stand-in for OkGo 3's com.lzy.okgo.model.HttpMethod, which is not served: only the constants this app uses. */
package com.lzy.okgo.model;

public enum HttpMethod {
    GET, POST
}
