/*
 * Flags that list adapters read to decide which drag and delete controls show.
 */
package tms.tw.governmentcase.taipeitranwell.utils;

public interface Draggable {

    boolean getDragEnabled();

    boolean getOnlySupportDel();

}
