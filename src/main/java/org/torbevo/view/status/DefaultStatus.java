/*
 * Holds string keys naming the states a status view can show: loading, offline, local or server
 * error, logic failure, empty content and no login.
 */
package org.torbevo.view.status;

public class DefaultStatus {

    public static final String STATUS_LOADING = "loading";
    public static final String STATUS_NETOFF = "netoff";

    public static final String STATUS_lOCAL_ERROR  = "local-error";

    public static final String status_no_login_ = "no-login";//没有登录
    public static final String STATUS_EMPTY = "empty";
    public static final String STATUS_JOB_WANTED_EMPTY = "no-job";

    public static final String STATUS_RECRUIT_EMPTY = "no-recruit";
    public static final String STATUS_SERVER_ERROR = "server-error";
    public static final String STATUS_LOGIC_FAIL = "logic-fail";

    /**
     * Instances carry no state, since every member here is a static constant.
     */
    public DefaultStatus() {
    }
}
