/*
 * Holds one shared static int flag, isconnect, starting at zero.
 */
package tms.tw.governmentcase.taipeitranwell;

public class Global {
    public static int isconnect = 0;
}
