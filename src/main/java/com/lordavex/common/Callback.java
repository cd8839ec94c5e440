/*
 * Declares a single hook with no arguments and no result, which callers run through execute.
 */
package com.lordavex.common;

/**
 * 回调接口
 * 
 */
public interface Callback {
	public abstract void execute();
}
