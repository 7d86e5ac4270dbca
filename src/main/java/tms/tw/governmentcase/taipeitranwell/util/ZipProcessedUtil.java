/*
 * Declares an empty utility class with no members.
 */
package tms.tw.governmentcase.taipeitranwell.util;

public class ZipProcessedUtil{
}
