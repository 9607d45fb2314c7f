package cn.ellarex.util;

/**
 * Screen helper kept by ImageUtil.
 */
public class DisplayTool {
}
