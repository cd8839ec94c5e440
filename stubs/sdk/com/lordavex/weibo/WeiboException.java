/*
 * Stand-in for the bundled Weibo sign-in/share SDK (not rebuilt): the error of a Weibo request.
 */
package com.lordavex.weibo;

public class WeiboException extends Exception {
}
