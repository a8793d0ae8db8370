/*
 * Entry type FileAdapter expects: it casts each entry to this class and reads the attribute, so
 * the attribute must be set.
 */
package com.tortanix.framework.log;

public class FileLogEntry extends LogEntry {

    private FileLogAttribute logAttr;

    public FileLogAttribute getLogAttr() {

        return logAttr;
    }

    public void setLogAttr(FileLogAttribute logAttr) {

        this.logAttr = logAttr;
    }

}
