/*
 * Supplies the common prefix that the log tags in these classes begin with.
 */
package jp.co.velralio.advop.errordisplay.common;

public class Tag {
    public static final String PREFIX = "ErDisplay:";
}
