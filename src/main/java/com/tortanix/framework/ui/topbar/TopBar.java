/*
 * A configurable top bar with left, center and right LinearLayout slots. The set*View methods only
 * record views in lists; nothing appears until attachViews or refreshViews copies the lists into
 * the containers. Before copying, each of those methods fills an empty left or center list with a
 * default LeftView or CenterView. Title and subtitle calls go to the first center view, and the
 * theme methods restyle the first left view. reset empties the lists and containers and clears the
 * initialized flag so that attachViews can run again.
 */
package com.tortanix.framework.ui.topbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tortanix.framework.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的TopBar, 更加灵活的方式自定义顶部
 */

public class TopBar extends RelativeLayout {

    private Context context;
    /**
     * Set by attachViews and cleared by reset; while it is true, attachViews returns at once.
     */
    private boolean initialized;
    private List<View> leftViews;
    private List<TopCenterView> centerViews;
    private List<View> rightViews;

    public LinearLayout leftContainer;
    public LinearLayout centerContainer;
    public LinearLayout rightContainer;
    private View bgView;
    private View line;

    public TopBar(Context context) {
        super(context);
        init(context);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.inc_top_bar, this);

        setBackgroundColor(Color.parseColor("#FFFFFF"));
        leftContainer = (LinearLayout) view.findViewById(R.id.ll_left_container);
        centerContainer = (LinearLayout) view.findViewById(R.id.ll_center_container);
        rightContainer = (LinearLayout) view.findViewById(R.id.ll_right_container);
        bgView = view.findViewById(R.id.bg_view);
        line = view.findViewById(R.id.v_top_line);

        leftViews = new ArrayList<View>();
        centerViews = new ArrayList<TopCenterView>();
        rightViews = new ArrayList<View>();
    }

    /**
     * 添加左侧Topview
     */
    public void setLeftView(TopLeftView view) {
        // A view already in the list is not added a second time.
        if (!leftViews.contains(view)) {
            leftViews.add(view);
        }
    }

    public void setCenterView(TopCenterView view) {
        if (!centerViews.contains(view)) {
            centerViews.add(view);
        }
    }

    public void setRightView(View view) {
        if (!rightViews.contains(view)) {
            rightViews.add(view);
        }
    }

    public TopLeftView getLeftView(int index) {
        // Returns null when the index is past the end: with two views, index 1 gives the second
        // and index 2 gives null. The cast holds because setLeftView accepts only TopLeftView and
        // the default is a LeftView.
        if (leftViews.size() == 0 || leftViews.size() < (index + 1)) {
            return null;
        }
        return (TopLeftView) leftViews.toArray()[index];
    }

    public TopCenterView getCenterView(int index) {
        if (centerViews.size() == 0 || centerViews.size() < (index + 1)) {
            return null;
        }
        return (TopCenterView) centerViews.toArray()[index];
    }

    public void setTitle(int res) {
        setTitle(this.getResources().getString(res));
    }

    /**
     * Does nothing until a center view is registered or attachViews has added the default, so call
     * it after one of those.
     */
    public void setTitle(String title) {
        TopCenterView centerView = getCenterView(0);
        if (centerView != null) {
            centerView.setTitle(title);
        }
    }

    public void setSubTitle(int res) {
        // The resource id is turned into a string inside TopCenterView.
        TopCenterView centerView = getCenterView(0);
        if (centerView != null)
            centerView.setSubTitle(res);
    }

    public void setSubTitle(String title) {
        TopCenterView centerView = getCenterView(0);
        if (centerView != null)
            centerView.setSubTitle(title);
    }

    /**
     * 清除TopBar用作重新加载
     */
    public void reset() {
        // Clearing the flag lets the next attachViews rebuild from whatever is registered after
        // this call.
        initialized = false;
        leftViews.clear();
        centerViews.clear();
        rightViews.clear();
        leftContainer.removeAllViews();
        centerContainer.removeAllViews();
        rightContainer.removeAllViews();
    }

    /**
     * Invoke this method will add the views on the bar
     */
    public void attachViews() {
        if (initialized)
            return;

        centerContainer.removeAllViews();
        rightContainer.removeAllViews();

        // Defaults go into the lists themselves, so later getLeftView(0) and getCenterView(0)
        // calls find them.
        if (leftViews.size() == 0) {
            leftViews.add(new LeftView(context));
        }
        if (centerViews.size() == 0) {
            centerViews.add(new CenterView(context));
        }

        for (View view : leftViews) {
            leftContainer.addView(view);
        }
        for (TopCenterView view : centerViews) {
            centerContainer.addView(view);
        }
        for (View view : rightViews) {
            rightContainer.addView(view);
        }
        // From here until reset, this method ignores newly registered views; refreshViews places
        // them instead.
        initialized = true;
    }

    public void showTitle(String title) {
        attachViews();
        setTitle(title);
    }

    public void showTitleWithLine(String title) {
        attachViews();
        setTitle(title);
        showLine();
    }

    /**
     * Show the bottom line of the bar
     */
    public void showLine() {
        if (line != null)
            line.setVisibility(View.VISIBLE);
    }

    /**
     * Invoke this method will refresh the views on the bar
     */
    public void refreshViews() {
        // Unlike attachViews, this runs on every call, and it neither checks nor sets the
        // initialized flag.
        if (leftViews.size() == 0) {
            leftViews.add(new LeftView(context));
        }
        if (centerViews.size() == 0) {
            centerViews.add(new CenterView(context));
        }
        for (View view : leftViews) {
            // Removing first means a view that is already a child is moved to the end instead of
            // added twice, which rebuilds the list order. removeView does nothing for a view that
            // is not a child.
            leftContainer.removeView(view);
            leftContainer.addView(view);
        }
        for (TopCenterView view : centerViews) {
            centerContainer.removeView(view);
            centerContainer.addView(view);
        }
        for (View view : rightViews) {
            rightContainer.removeView(view);
            rightContainer.addView(view);
        }
    }

    public void setLightTheme() {
        setBackgroundColor(Color.parseColor("#FFFFFF"));
        // A white background gets the dark-styled left view, and the transparent theme pairs the
        // light style with a hidden line.
        if (getLeftView(0) != null)
            getLeftView(0).applyDarkStyle();
        line.setVisibility(View.VISIBLE);
    }

    public void setTransparentTheme() {
        setBackgroundColor(Color.parseColor("#00000000"));
        if (getLeftView(0) != null)
            getLeftView(0).applyLightStyle();
        // INVISIBLE hides the line but keeps its layout space.
        line.setVisibility(View.INVISIBLE);
    }

    public void setOnLongClickEvent(final WebView webView) {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed, so it is not treated as
                // handled.
                return false;
            }
        });

    }

    public LinearLayout getCenterContainer() {
        return centerContainer;
    }

    public LinearLayout getRightContainer() {
        return rightContainer;
    }

    public View getBgView() {
        // Calling this getter also makes the background view visible.
        bgView.setVisibility(VISIBLE);
        return bgView;
    }

    public View getLine() {
        return this.line;
    }
}
