/*
 * Hook through which an App subclass adjusts startup settings; Settings2 carries log level, flags,
 * class name and log file count.
 */
package com.tortanix.framework.app;

/**
 * 应用程序 Interface
 *
 */
public interface AppSetup {
	public static class Settings2 {
		public int logLevel;
		public boolean debugEnabled;
		public boolean reportEnabled;
		public String className;
		public int maxLogFiles;
	}

	void apply(Settings2 settings2);
}
