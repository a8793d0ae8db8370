package com.tortanix.framework.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Singleton adapter for file output; the entry passed in is expected to be a FileLogEntry.
 * Each entry is appended to "fileName-date.log" in the log path, the date laid out by the
 * attribute's file-name format, so a new file starts when that text changes; only the newest
 * maxFiles files are kept.
 */
public class FileAdapter extends AbstractLogAdapter {

    private static FileAdapter instance = null;

    public static FileAdapter getInstance() {

        if (instance == null) {
            instance = new FileAdapter();
        }
        return instance;
    }

    private FileAdapter() {

    }

    public void w(LogEntry entry) {

        write(entry, "W");
    }

    public void d(LogEntry entry) {

        write(entry, "D");
    }

    public void i(LogEntry entry) {

        write(entry, "I");
    }

    public void e(LogEntry entry) {

        write(entry, "E");
    }

    private synchronized void write(LogEntry entry, String level) {

        FileLogAttribute attr = ((FileLogEntry) entry).getLogAttr();
        String prefix = attr.getFileName() + "-";
        File dir = new File(attr.getLogPath());
        dir.mkdirs();
        String date = new SimpleDateFormat(attr.getLogFileNameFormat(), Locale.US).format(new Date());
        File file = new File(dir, prefix + date + ".log");
        boolean created = !file.exists();
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(level + "/" + entry.getTag() + ": " + entry.getMessage() + "\n");
        } catch (IOException ex) {
            return;
        }
        if (created) {
            trim(dir, prefix, attr.getMaxFiles());
        }
    }

    private void trim(File dir, final String prefix, int maxFiles) {

        File[] files = dir.listFiles((d, name) -> name.startsWith(prefix) && name.endsWith(".log"));
        if (files == null || maxFiles <= 0 || files.length <= maxFiles) {
            return;
        }
        // The dated names sort oldest first.
        Arrays.sort(files);
        for (int i = 0; i < files.length - maxFiles; i++) {
            files[i].delete();
        }
    }
}
