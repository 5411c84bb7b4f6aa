package com.fenlelin.android.library.tools;

import android.util.Log;

/*
 *       @desc Log日志工具类：（封装了）
 *       封装原因：
 *        ① 线程，获取当前线程名.
 *        ② 类名，标记打印语句的执行体
 */
public class ToolLog {
    /**
     * Every line goes out under this one tag, so filter on "ToolLog" and not on the caller's tag.
     * DEBUG gates every level, errors included; setting it to false silences all output.
     */
    private static final String TAG = "ToolLog";
    /**
     * 是否输出DEBUG
     */
    private static final Boolean DEBUG = true;

    /**
     * 输出debug日志
     *
     * @param tag 类名，标记打印语句的执行体
     * @param msg 消息
     */
    public static void d(String tag, String msg) {
        if (DEBUG) {
            // Read on each call, so the prefix shows the thread that logged.
            String threadName = Thread.currentThread().getName();
            // The caller's tag moves into the message. For example, thread "main", tag "ToolFont"
            // and msg "x" give "main:ToolFont : x". All six methods use this same format, and the
            // three-argument forms also pass the Throwable to Log.
            Log.d(TAG, threadName + ":" + tag + " : " + msg);
        }
    }

    /**
     * 输出Debug日志
     *
     * @param tag 类名，标记打印语句的执行体
     * @param msg 消息
     * @param t   异常
     */
    public static void d(String tag, String msg, Throwable t) {
        if (DEBUG) {
            String threadName = Thread.currentThread().getName();
            Log.d(
                    TAG,
                    threadName + ":" + tag + " : " + msg,
                    t);
        }
    }

    /**
     * 输出Info日志
     *
     * @param tag 类名，标记打印语句的执行体
     * @param msg 消息
     */
    public static void i(String tag, String msg) {
        if (DEBUG) {
            String threadName = Thread.currentThread().getName();
            Log.i(
                    TAG,
                    threadName + ":" + tag + " : " + msg);
        }
    }

    /**
     * 输出Info日志
     *
     * @param tag 类名，标记打印语句的执行体
     * @param msg 消息
     * @param t   异常
     */
    public static void i(String tag, String msg, Throwable t) {
        if (DEBUG) {
            String threadName = Thread.currentThread().getName();
            Log.i(
                    TAG,
                    threadName + ":" + tag + " : " + msg,
                    t);
        }
    }

    /**
     * 输出warn日志
     *
     * @param tag 类名，标记打印语句的执行体
     * @param msg 消息
     */
    public static void w(String tag, String msg) {
        if (DEBUG) {
            String threadName = Thread.currentThread().getName();
            Log.w(
                    TAG,
                    threadName + ":" + tag + " : " + msg);
        }

    }

    /**
     * 输出warn日志
     *
     * @param tag 类名，标记打印语句的执行体
     * @param msg 消息
     * @param t   异常
     */
    public static void w(String tag, String msg, Throwable t) {
        if (DEBUG) {
            String threadName = Thread.currentThread().getName();
            Log.w(
                    TAG,
                    threadName + ":" + tag + " : " + msg,
                    t);
        }
    }

    /**
     * 输出Error日志
     *
     * @param tag 类名，标记打印语句的执行体
     * @param msg 消息
     */
    public static void e(String tag, String msg) {
        if (DEBUG) {
            String threadName = Thread.currentThread().getName();
            Log.e(
                    TAG,
                    threadName + ":" + tag + " : " + msg);
        }
    }

    /**
     * 输出Error日志
     *
     * @param tag 类名，标记打印语句的执行体
     * @param msg 消息
     * @param t   异常
     */
    public static void e(String tag, String msg, Throwable t) {
        if (DEBUG) {
            String threadName = Thread.currentThread().getName();
            Log.e(
                    TAG,
                    threadName + ":" + tag + " : " + msg,
                    t);
        }
    }


}
