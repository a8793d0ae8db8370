/*
 * Process-wide registry of long-note upload tasks, looked up by note id. Adding a task starts it.
 * Removing a task pauses it and drops it; if no task has that id, a PublishDiaryEvent with code 2
 * is posted on the default EventBus instead. pauseUnfinished pauses the tasks whose state is -1,
 * and checkTaskPaused resumes the task for a given note.
 */
package com.mimevio.diary.data;

import com.mimevio.diary.model.PublishDiaryEvent;
import com.mimevio.diary.longnotes.upload.DiaryUploadTask;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LongNoteTaskManager {
    private static LongNoteTaskManager instance = null;

    private List<DiaryUploadTask> tasks = null;

    private LongNoteTaskManager() {
        // Each single add and remove on this list is synchronized.
        tasks = Collections.synchronizedList(new ArrayList<DiaryUploadTask>());
    }

    public static synchronized LongNoteTaskManager getInstance() {
        if (instance == null) {
            instance = new LongNoteTaskManager();
        }
        return instance;
    }

    public void addTask(DiaryUploadTask task) {
        tasks.add(task);
        // The task is registered before it starts, so findTask can see it as soon as it runs.
        task.start();
    }

    public DiaryUploadTask findTask(String noteId) {
        DiaryUploadTask result = null;
        for (DiaryUploadTask task : tasks) {
            // Returns the first task with an equal note id; if none matches, the loop ends and
            // null is returned.
            if (task.getNoteId().equals(noteId)) {
                return task;
            }
        }

        return result;
    }

    public void removeTask(String noteId) {
        DiaryUploadTask task = findTask(noteId);
        if (task != null) {
            task.pause();
            tasks.remove(task);
        } else {
            PublishDiaryEvent event = new PublishDiaryEvent(noteId, 2);
            EventBus.getDefault().post(event);
        }
    }


    public void pauseUnfinished() {
        for (DiaryUploadTask task : tasks) {
            // Only tasks reporting state -1 are paused; the rest are left as they are.
            if (task.getState() == -1) {
                task.pause();
            }

        }
    }

    public void checkTaskPaused(String noteId) {
        DiaryUploadTask task = findTask(noteId);
        if (task != null) {
            task.resume();
        }
    }


}
