/*
 * Keeps a stack of open activities, each tagged as root or not, and finishes them from the top
 * down on request. The single manager is created lazily by getInstance, while the stack is a
 * static field created on the first push. popActivity(StackActivity) finishes and removes an
 * entry, popActivity(Activity) only removes one, and popActivity() only finishes the top.
 * popAllActivity and popAllExceptOne repeat popActivity(StackActivity) on the current top.
 */
package com.tortanix.framework.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 *  Activity管理栈
 *
 */
public class ActManager {
    private static ActManager instance;

    private ActManager() {
    }

    private static Stack<StackActivity> activityStack;

    public static ActManager getInstance() {
        if (instance == null) {
            instance = new ActManager();
        }
        return instance;
    }

    /**
     * 获取栈顶Activity
     *
     * @return StackActivity
     */
    public StackActivity currentActivity() {
        // Returns null before any push or when the stack is empty; otherwise the most recently
        // pushed entry.
        StackActivity activity = null;
        if (activityStack != null && !activityStack.isEmpty())
            activity = activityStack.lastElement();
        return activity;
    }

    /**
     * 向栈顶添加一个Activity
     *
     * @param sa
     */
    public void pushActivity(StackActivity sa) {
        if (activityStack == null) {
            activityStack = new Stack<ActManager.StackActivity>();
        }
        activityStack.add(sa);
    }

    public void pushActivity(Context act, boolean isRoot) {
        // act must be an Activity; any other Context fails the cast with a ClassCastException.
        pushActivity((Activity) act, isRoot);
    }

    public void pushActivity(Activity act, boolean isRoot) {
        if (activityStack == null) {
            activityStack = new Stack<ActManager.StackActivity>();
        }
        activityStack.add(new StackActivity(act, isRoot));
    }

    /**
     * 关闭栈顶Activity
     */
    public void popActivity() {
        // Needs a non-empty stack: the field is null before any push and lastElement throws when
        // empty. The entry stays on the stack; only its activity is finished.
        Activity activity = activityStack.lastElement().getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 关闭指定Activity
     *
     * @param sa
     */
    public void popActivity(StackActivity sa) {
        // Finishes first, then removes; any exception, such as the stack not yet existing, is
        // printed and swallowed.
        if (sa != null) {
            try {
                // An entry whose activity is null is removed without a finish.
                if (sa.getActivity() != null) sa.getActivity().finish();
                activityStack.remove(sa);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * 从栈中移除指定Activity
     * <p>
     * activity
     */
    public void popActivity(Activity activity) {
        try {
            StackActivity ta = null;

            // Matches by reference and removes only the first match, without finishing that
            // activity.
            for (StackActivity sa : activityStack) {
                if (sa.getActivity() == activity) {
                    ta = sa;
                    break;
                }
            }
            if (ta != null) {
                activityStack.remove(ta);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 移除全部(清空全部)Activity从栈
     */
    public void popAllActivity() {
        try {
            StackActivity sa = null;
            // Ends when the stack is empty; each pass removes the top entry.
            while ((sa = currentActivity()) != null) {
                popActivity(sa);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 移除全部除xxx指定之外的所有Activity到栈
     *
     * @param clzss 根节点的Activity
     */
    public void popAllExceptOne(Class clzss) {
        try {
            StackActivity sa = null;
            // Walks from the top: with [Main as root, A, B] and clzss Main, B and A are finished
            // and Main stays. The class must match exactly, not as a subclass; if no such root
            // exists, the whole stack is emptied.
            while ((sa = currentActivity()) != null) {
                // An entry with a null activity stops the walk, leaving it and everything below it
                // in place.
                if (sa.getActivity() == null) return;
                Activity activity = sa.getActivity();
                if (sa.isRoot && activity.getClass().equals(clzss)) {
                    return;
                } else {
                    popActivity(sa);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Inner, non-static class, so each instance is tied to an ActManager, as
     * pushActivity(Activity, boolean) creates it.
     */
    public class StackActivity {
        private boolean isRoot;
        private Activity activity;

        public StackActivity(Activity act, boolean isRoot) {
            this.isRoot = isRoot;
            this.activity = act;
        }

        /**
         * 标识是否为根Activity
         *
         * @return boolean
         */
        public boolean isRoot() {
            return isRoot;
        }

        public void setIsRoot(boolean root) {
            isRoot = root;
        }

        public Activity getActivity() {
            return activity;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }
    }
}
