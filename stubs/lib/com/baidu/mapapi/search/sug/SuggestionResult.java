/* Stand-in for the Baidu map SDK (com.baidu.mapapi): the map renderer and its services are not rebuilt. Only the members this app calls. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

/** A place-name suggestion answer (no suggestion service here). */
public class SuggestionResult extends SearchResult {

    public static class SuggestionInfo {
        public String key;
        public String district;
    }
}
