/*
 * Plain holder of a title, content text and URL, set directly.
 */
package tms.tw.governmentcase.taipeitranwell.VO;

public class OnFootInfo {

  public String Title;
  public String Content;
  public String Url;
}
