/*
 * Static logging helpers keyed by level letter (e, w, d, i, v), taking either a class or a string
 * tag. buildMsg prefixes a message with the thread name and the file, line and method of a frame
 * read from the current stack trace.
 */
package com.draranix.base.util;

public class LogUtil {

    /**
     * Private constructor blocks instantiation from outside the class.
     */
    private LogUtil() {
    }

    private static String buildMsg(String msg) {
        // Index 4 counts down from getStackTrace itself and buildMsg, so the frame reported
        // depends on how many calls sit between the logged code and this method.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        StringBuilder bufferName = new StringBuilder();
        bufferName.append("[ ");
        bufferName.append(Thread.currentThread().getName());
        bufferName.append(": ");
        bufferName.append(caller.getFileName());
        bufferName.append(": ");
        bufferName.append(caller.getLineNumber());
        bufferName.append(": ");
        bufferName.append(caller.getMethodName());
        bufferName.append("() ");
        bufferName.append("] ");
        bufferName.append("__");
        // The result looks like "[ main: Foo.java: 12: run() ] __text".
        bufferName.append(msg);

        return bufferName.toString();
    }

    public static void e(Class<?> clazz, String msg, Exception e) {
    }

    public static void e(Class<?> clazz, String msg) {
    }

    public static void e(String clazz, String msg, Exception e) {
    }

    public static void e(String clazz, String msg) {
    }

    public static void w(Class<?> clazz, String msg, Exception e) {
    }

    public static void w(Class<?> clazz, String msg) {
    }

    public static void d(Class<?> clazz, String msg) {
    }

    public static void i(Class<?> clazz, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void v(Class<?> clazz, String msg) {
    }
}
