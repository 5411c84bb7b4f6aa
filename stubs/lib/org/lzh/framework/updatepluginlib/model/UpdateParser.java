/* Stand-in for UpdatePlugin's org.lzh.framework.updatepluginlib.model.UpdateParser, which is not served: the method the app implements. */
package org.lzh.framework.updatepluginlib.model;

/** Reads the update-check answer. */
public interface UpdateParser {

    Update parse(String response) throws Exception;
}
