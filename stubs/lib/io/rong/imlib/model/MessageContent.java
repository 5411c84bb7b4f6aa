/* Stand-in for the RongCloud IM SDK (io.rong) and its cloud, which are not served: the conversations and messages of this device are kept in memory. Only the members this app calls. */
package io.rong.imlib.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** The body of a message, with the sender's user info when it is attached; it mentions no one. */
public abstract class MessageContent {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** Null: nothing sets a mention. */
    public MentionedInfo getMentionedInfo() {
        return null;
    }

    /** The attached user info as {"id","name","portrait"}; null when none is attached. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null) {
            return null;
        }
        try {
            return new JSONObject().put("id", userInfo.getUserId()).put("name", userInfo.getName())
                    .put("portrait", userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /** The mention as JSON: null, as there is none. */
    public JSONObject getJsonMentionInfo() {
        return null;
    }

    /** The words a message search matches this content by. */
    public abstract List<String> getSearchableWord();
}
