/*
 * Settings that FileAdapter reads for file output: a directory, a file name prefix, the
 * SimpleDateFormat pattern that dates each file, and how many files to keep. With prefix app and
 * pattern yyyyMMdd, each day gets its own app-<date>.log. A maxFiles of 0 or less, including the
 * default 0, turns off deletion.
 */
package com.tortanix.framework.log;

public class FileLogAttribute extends LogAttribute {

    private String fileName;
    private String logPath;
    private String logFileNameFormat;
    private int maxFiles;

    String getLogPath() {

        return logPath;
    }

    public void setFileName(String fileName) {

        this.fileName = fileName;
    }

    public void setLogPath(String logPath) {

        this.logPath = logPath;
    }

    public String getLogFileNameFormat() {

        return logFileNameFormat;
    }

    public void setLogFileNameFormat(String logFileNameFormat) {

        this.logFileNameFormat = logFileNameFormat;
    }

    String getFileName() {

        return fileName;
    }

    int getMaxFiles() {

        return maxFiles;
    }

    public void setMaxFiles(int maxFiles) {

        this.maxFiles = maxFiles;
    }

}
