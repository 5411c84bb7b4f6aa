/*
 * Holds the details of one uploaded file as plain private fields: identifier, path, name,
 * extension, size and server details. Getters and setters reach the fields with no logic between
 * them. Each setter stores its argument and each getter returns it, so the object keeps whatever
 * was last set. Until then, strings stay null, Size stays 0 and type stays false.
 */
package com.telnelia.bean;

import com.fenlelin.android.library.model.LzyResponse;

import java.io.Serializable;

public class FileUploadBean extends LzyResponse<FileUploadBean> implements Serializable {


    private String Id;
    private String Path;
    private String FileName;
    private String Ext;
    /**
     * Size is an int, so it cannot hold values above Integer.MAX_VALUE (2147483647), and it reads
     * 0 until set.
     */
    private int Size;
    private String Server;
    private String ServerUser;
    private String ServerPwd;
    private String AccessServer;
    private boolean type;

    public String getId() {
        return Id;
    }

    /**
     * The boolean accessor pair isType/setType gives the bean property name type, which matches
     * the field name.
     */
    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public String getExt() {
        return Ext;
    }

    public void setExt(String Ext) {
        this.Ext = Ext;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int Size) {
        this.Size = Size;
    }

    public String getServer() {
        return Server;
    }

    public void setServer(String Server) {
        this.Server = Server;
    }

    public String getServerUser() {
        return ServerUser;
    }

    public void setServerUser(String ServerUser) {
        this.ServerUser = ServerUser;
    }

    public String getServerPwd() {
        return ServerPwd;
    }

    public void setServerPwd(String ServerPwd) {
        this.ServerPwd = ServerPwd;
    }

    public String getAccessServer() {
        return AccessServer;
    }

    public void setAccessServer(String AccessServer) {
        this.AccessServer = AccessServer;
    }
}
