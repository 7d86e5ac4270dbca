/*
 * Callback contract: two methods take a receiver string, one takes a boolean.
 */
package tms.tw.governmentcase.taipeitranwell.utils;

public interface LoadedListener {
    public void Loaded(String receiver);
    public void loadMessage (boolean msg);
    public void PinningPreventedLoading(String receiver);
}
