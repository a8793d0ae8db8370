/*
 * Singleton logger that marks each entry as Adb before the base dispatch, so that
 * LogFactory.getAdapter resolves it to AdbAdapter.
 */
package com.tortanix.framework.log;

public class AdbLogger extends AbstractLogger {

    private static AdbLogger instance = null;

    private AdbLogger() {

    }

    public static AdbLogger getInstance() {

        if (instance == null) {
            instance = new AdbLogger();
        }
        return instance;
    }

    @Override
    public void Log(LogEntry entry) {

        // Without this step the entry keeps its MyLogger default, which getAdapter rejects.
        entry.setLogType(LogSetting.LogType.Adb);
        super.Log(entry);
    }
}
