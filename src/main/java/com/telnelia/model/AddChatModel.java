/*
 * Holds the request fields for opening a chat between an initiator and a replier: an app user id
 * and an IM user id for each side, a foreign id, an integer chat type and a title. It only stores
 * values through plain getters and setters, with no checks, so unset Strings stay null and
 * ChatType stays 0.
 */
package com.telnelia.model;

public class AddChatModel {


    /**
     * ReplyUserId : 用户id
     * InitiatorUserId : 用户id
     * ChatType : 会话类型
     */


    private String ReplyUserId;
    private String InitiatorIMUserId;
    private String ReplyIMUserId;
    private String InitiatorUserId;
    private String ForeignId;
    /**
     * An int rather than an Integer, so a chat type that was never set reads as 0, not null.
     */
    private int ChatType;
    private String Title;

    public String getReplyUserId() {
        return ReplyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        ReplyUserId = replyUserId;
    }

    public String getInitiatorIMUserId() {
        return InitiatorIMUserId;
    }

    public void setInitiatorIMUserId(String initiatorIMUserId) {
        InitiatorIMUserId = initiatorIMUserId;
    }

    public String getReplyIMUserId() {
        return ReplyIMUserId;
    }

    public void setReplyIMUserId(String replyIMUserId) {
        ReplyIMUserId = replyIMUserId;
    }

    public String getInitiatorUserId() {
        return InitiatorUserId;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is required; without it
     * the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setInitiatorUserId(String InitiatorUserId) {
        this.InitiatorUserId = InitiatorUserId;
    }

    public String getForeignId() {
        return ForeignId;
    }

    public void setForeignId(String ForeignId) {
        this.ForeignId = ForeignId;
    }

    public int getChatType() {
        return ChatType;
    }

    public void setChatType(int ChatType) {
        this.ChatType = ChatType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
