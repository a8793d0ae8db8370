/*
 * Wraps callback arguments and reads one as an int by parsing its string form; an index past the
 * end of a non-empty argument list yields -1.
 */
package com.tortanix.framework.callback;

/**
 * 
 * 接口回调时参数转换
 * 
 *
 */
public class ArgParser {
	private Object[] args;

	public ArgParser(Object... args) {
		this.args = args;
	}

	public int getInt(int index) {
		if (args != null && args.length > 0 && index > args.length - 1) {
			return -1;
		}

		return Integer.parseInt(args[index].toString());
	}
}
