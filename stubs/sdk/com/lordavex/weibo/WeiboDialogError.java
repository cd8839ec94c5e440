/*
 * Stand-in for the bundled Weibo sign-in/share SDK (not rebuilt): the error of the sign-in dialog.
 */
package com.lordavex.weibo;

public class WeiboDialogError extends Exception {
}
