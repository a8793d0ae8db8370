/*
 * Keeps a stack of live Activity instances for each Activity class, found by the class's fully
 * qualified name, and holds at most two instances per class. Pushing a third instance finishes and
 * removes the oldest one. A lazily created singleton owns the map. pushActivity and closeActivity
 * look up the same key, so a close only works for a class that was pushed before.
 */
package com.mimevio.shop.reconstract.base;

import android.app.Activity;

import java.util.Stack;
import java.util.WeakHashMap;

/**
 * 维护Activity 栈
 */
public class ActivityStackManager {

    /**
     * Keyed by the class name from getActivityKey. Each stack holds strong references to its
     * Activity instances until they are closed or evicted.
     */
    private WeakHashMap<String, Stack<Activity>> activityStacks;

    private static ActivityStackManager instance;

    private ActivityStackManager() {
        if (activityStacks == null) {
            activityStacks = new WeakHashMap<>();
        }
    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        String name = getActivityKey(activity);
        if (name == null) {
            return;
        } else {
            if (activityStacks.get(name) == null) {
                Stack<Activity> activities = new Stack<>();
                activities.add(activity);
                activityStacks.put(name, activities);
            } else {
                Stack<Activity> activities = activityStacks.get(name);
                // With two instances already held, the bottom (oldest) one is finished and dropped
                // before the new one goes on top, so [A1, A2] becomes [A2, A3].
                if (activities.size() >= 2) {
                    Activity previous = activities.firstElement();
                    previous.finish();
                    activities.remove(previous);
                }
                activities.add(activity);
            }
        }
    }

    public void closeActivity(Activity activity) {
        String name = getActivityKey(activity);
        if (name == null || activityStacks.get(name) == null) {
            return;
        } else {
            Stack<Activity> activities = activityStacks.get(name);
            // The activity is finished whenever a stack exists for its class, even if this exact
            // instance is not in it; remove then simply finds nothing.
            activity.finish();
            activities.remove(activity);
        }
    }

    /**
     * A null activity gives a null key, which both callers treat as a no-op.
     */
    private String getActivityKey(Activity activity) {
        if (activity == null) {
            return null;
        } else {
            return activity.getClass().getName();
        }
    }
}
