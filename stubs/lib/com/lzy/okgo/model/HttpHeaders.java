/* Stand-in for OkGo 3's com.lzy.okgo.model.HttpHeaders, which is not served: only the members this app calls. */
package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

/** Request headers by name, in insertion order; a later put of the same name replaces it. */
public class HttpHeaders implements Serializable {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }

    public String remove(String key) {
        return headersMap.remove(key);
    }
}
