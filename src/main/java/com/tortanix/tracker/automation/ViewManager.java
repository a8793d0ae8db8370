/*
 * Finds the view under a tap and reports its logging tag. searchView walks the visible view tree
 * on a new thread, collecting leaves and groups, then, under a lock on this instance, picks a
 * target first among leaves and then among groups marked with a logging tag. The target's tag goes
 * to the shared TrackManager. getClickView narrows a matching view to its deepest visible
 * descendant under the point.
 */
package com.tortanix.tracker.automation;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.tortanix.tracker.YLogger;
import com.tortanix.tracker.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找点击事件对应的View
 */
public class ViewManager {

    /**
     * Written by searchViews and read by sendEvent; the synchronized block in searchView keeps
     * each search and its report together.
     */
    private View targetView = null; //查找出来的目标View

    public void searchView(final ViewGroup parent, final int x, final int y) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonUtil.Log("----------Thread " + Thread.currentThread().getId() + "-----------");
                try {
                    List<View> leafViews = new ArrayList<View>();//子View集合
                    List<View> groupViews = new ArrayList<View>();//父View集合
                    buildViews(parent, leafViews, groupViews);//构造View层级
                    synchronized (ViewManager.this) {
                        searchViews(leafViews, groupViews, x, y);//查找目标View
                        sendEvent(targetView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //构造View层级
    private void buildViews(ViewGroup parent, List<View> leafViews, List<View> groupViews) {
        long startTime = System.currentTimeMillis();
        getViewList(parent, leafViews, groupViews, "-");
        CommonUtil.Log("buildViews:" + (System.currentTimeMillis() - startTime) + "ms");
    }

    //查找目标View
    private void searchViews(List<View> leafViews, List<View> groupViews, int x, int y) {
        long startTime = System.currentTimeMillis();
        // Reset so a previous search's result cannot carry into this one.
        targetView = null;
        // Stops at the last leaf in list order whose screen bounds contain the point; overlapping
        // leaves earlier in the list are not considered.
        for (int i = leafViews.size() - 1; i >= 0; i--) {
            //循环所有子View，然后查找到的肯定是点击范围内最底层的那个View
            //根据XY坐标获取指定View
            targetView = getClickView(leafViews.get(i), x, y);
            if (targetView != null) {
                break;
            }
        }
        //没有获取到目标View，在带有日志标记的父View中搜索
        if (targetView == null) {
            // Groups are in depth-first order, parents before children, so the outermost marked
            // group containing the point is taken; getClickView may return a descendant of it
            // rather than the group itself.
            for (int i = 0; i < groupViews.size(); i++) {
                View view = groupViews.get(i);
                Object tag = view.getTag();
                if (view.getTag(LOGGER_TAG_KEY) != null ||
                        ((tag != null && tag instanceof String && tag.toString().startsWith(LOGGER_PREFIX)))) {
                    targetView = getClickView(view, x, y);
                    if (targetView != null) {
                        break;
                    }

                }
            }
        }
        CommonUtil.Log("searchViews:" + (System.currentTimeMillis() - startTime) + "ms");
    }

    private static final String LOGGER_PREFIX = "log_";
    /**
     * Key for the secondary tag read with getTag(int); a group qualifies in the fallback search if
     * it has this tag or a String tag starting with LOGGER_PREFIX.
     */
    private static final int LOGGER_TAG_KEY = -1;

    private void sendEvent(View targetView) {
        if (targetView != null) {
            Object tag = targetView.getTag();
            Object tag2 = targetView.getTag(LOGGER_TAG_KEY);
            Object eventId = null;
            // A String tag takes priority: if it lacks the prefix, eventId stays null even when
            // the keyed tag is set; the keyed tag is read only when the plain tag is absent or not
            // a String.
            if (tag != null && tag instanceof String) {
                if (tag.toString().startsWith(LOGGER_PREFIX)) {
                    eventId = tag;
                }
            } else if (tag2 != null) {
                eventId = tag2;
            }
            // eventId may be null here, which clickEvent ignores.
            YLogger.getInstance().trackManager.clickEvent(eventId);
        }
    }

    /**
     * 获取ViewGroup下的所有View
     * （通过parent参数返回所有View）
     */
    private void getViewList(ViewGroup parent, List<View> leafViews, List<View> groupViews, String flag) {
        // An invisible group or child is skipped together with its whole subtree; the root itself
        // is added as a group.
        if (parent != null && parent.getVisibility() == View.VISIBLE) {
            groupViews.add(parent);
            final int childCount = parent.getChildCount();
            // flag gains one dash per level and only prefixes debug log lines, e.g. the root's
            // children log with "--".
            flag += "-";
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    saveViewLog(child, flag);
                    if (child instanceof ViewGroup) {
                        getViewList((ViewGroup) child, leafViews, groupViews, flag);
                    } else {
                        leafViews.add(child);
                    }
                }
            }
        }
    }

    /**
     * 保存View日志
     *
     * @param child 当前View
     * @param flag  层级标记
     */
    private void saveViewLog(View child, String flag) {
        // Logs only when CommonUtil.isDebug is set, printing each tagged child's class and tag at
        // its depth.
        if (CommonUtil.isDebug) {
            Object tag = child.getTag();
            Object tag2 = child.getTag(LOGGER_TAG_KEY);
            if (tag != null) {
                if (tag instanceof String) {
                    CommonUtil.Log(flag + child.getClass().getSimpleName() + "[" + tag + "]");
                }
            } else if (tag2 != null) {
                CommonUtil.Log(flag + child.getClass().getSimpleName() + "[" + tag2.toString() + "]");
            }
        }
    }

    /**
     * 判断点击事件XY坐标是否在指定View内
     */
    private boolean isInView(View view, int x, int y) {
        int location[] = new int[2];
        // Screen coordinates, matching the raw event coordinates passed in from EventListener.
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        // Rect.contains includes the left and top edges but not the right and bottom, e.g. a view
        // at x 0 with width 100 covers x 0 to 99.
        if (new Rect(left, top, right, bottom).contains(x, y)) {
            return true;
        }
        return false;
    }

    /**
     * 根据XY坐标获取相应的View
     */
    private View getClickView(View view, int x, int y) {
        View targetView = null;
        if (isInView(view, x, y) && view.getVisibility() == View.VISIBLE) {
            targetView = view;
            if (view instanceof ViewGroup) {
                ViewGroup viewgroup = (ViewGroup) view;
                final int childCount = viewgroup.getChildCount();
                // Children are checked last to first, so the child drawn on top is taken first;
                // with no matching child the view itself is returned.
                for (int i = childCount - 1; i >= 0; i--) {
                    final View child = viewgroup.getChildAt(i);
                    View vi = getClickView(child, x, y);
                    if (vi != null) {
                        targetView = vi;
                        break;
                    }
                }
            }
        }
        return targetView;
    }


}
