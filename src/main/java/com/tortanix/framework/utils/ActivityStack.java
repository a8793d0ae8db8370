/*
 * Keeps a static stack of ActivityRecords, each pairing an activity with a singleTop flag, behind
 * a lazily created singleton. Callers push a record as an activity starts, and later drop it with
 * removeActivity or finish it with finishRecord. top reads the newest record. finishAllExcept
 * finishes records from the top down until it meets a singleTop record of the target class or the
 * stack empties. The stack is created on the first push, so before that top returns null.
 */
package com.tortanix.framework.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {

    /**
     * Static, so every caller shares one stack; it stays null until the first push.
     */
    private static Stack<ActivityRecord> stack;

    private static ActivityStack instance;

    public class ActivityRecord {
        private Activity activity;
        private boolean  singleTop;

        public ActivityRecord(Activity act, boolean single) {
            singleTop = single;
            activity = act;
        }

        public Activity getActivity() {
            return activity;
        }
    }

    private ActivityStack() {}

    /**
     * Activity栈管理器
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 返回栈顶元素
     */
    public ActivityRecord top() {
        if (stack == null || stack.isEmpty()) {
            return null;
        }
        // lastElement is the newest record, because push appends at the end.
        return stack.lastElement();
    }

    /**
     * 压入栈
     */
    public void push(Activity act, boolean singleTop) {
        if (stack == null) {
            stack = new Stack<>();
        }
        stack.add(new ActivityRecord(act, singleTop));
    }

    /**
     * 结束指定记录的Activity并移出栈
     */
    public void finishRecord(ActivityRecord act) {
        if (act != null) {
            try {
                // finish runs before removal, so if it throws, the record stays on the stack.
                act.getActivity().finish();
                stack.remove(act);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 移除元素
     */
    public void removeActivity(Activity act) {
        try {
            ActivityRecord ar = null;
            // Matches by reference and scans from the oldest record, so only the first record for
            // that activity is dropped, and the activity is not finished.
            Iterator<ActivityRecord> iterator = stack.iterator();
            while (iterator.hasNext()) {
                ActivityRecord record = iterator.next();
                if (record.getActivity() == act) {
                    ar = record;
                    break;
                }
            }
            if (ar != null) stack.remove(ar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放栈(除某个指定Activity)
     *
     * @param mTarget 目标Activity
     */
    public void finishAllExcept(Class mTarget) {
        try {
            while (true) {
                ActivityRecord ar = top();
                if (ar == null || ar.getActivity() == null) {
                    break;
                }
                Activity act = ar.getActivity();
                // A record whose flag is false is finished even when its class is the target. The
                // loop stops at the target only if it was pushed with singleTop true.
                if (ar.singleTop) {
                    if (act.getClass().equals(mTarget)) {
                        break;
                    }
                }
                finishRecord(ar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
