package com.tortanix.framework.stat;

import java.util.HashMap;
import java.util.Map;

/**
 * Actions on the note detail page ("shequ_note_detail").
 */
public class NoteDetailTracker {
    private static final String PAGE = "shequ_note_detail";
    private static NoteDetailTracker instance;

    public static synchronized NoteDetailTracker getInstance() {
        if (instance == null) {
            instance = new NoteDetailTracker();
        }
        return instance;
    }

    private static Map<String, String> note(String noteId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("note_id", noteId);
        return params;
    }

    public void back(String noteId) {
        EventLogger.logBack("", note(noteId), PAGE);
    }

    public void search() {
        EventLogger.logClick("search", new HashMap<String, String>(), PAGE);
    }

    public void comment(String noteId) {
        EventLogger.logClick("comment", note(noteId), PAGE);
    }

    public void collect(String noteId, boolean collected) {
        Map<String, String> params = note(noteId);
        params.put("status", collected ? "1" : "0");
        EventLogger.logClick("collect", params, PAGE);
    }

    public void love(boolean loved, String noteId) {
        Map<String, String> params = note(noteId);
        params.put("status", loved ? "1" : "0");
        EventLogger.logClick("love", params, PAGE);
    }

    public void share(String noteId) {
        EventLogger.logClick("share", note(noteId), PAGE);
    }

    public void moreHome(String noteId) {
        EventLogger.logClick("more_home", note(noteId), PAGE);
    }

    public void moreMessage(String noteId) {
        EventLogger.logClick("more_message", note(noteId), PAGE);
    }

    public void moreEdit(String noteId) {
        EventLogger.logClick("more_edit", note(noteId), PAGE);
    }
}
