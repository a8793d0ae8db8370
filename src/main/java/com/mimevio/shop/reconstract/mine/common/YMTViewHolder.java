/*
 * Holds a RecyclerView row view, binds ButterKnife-annotated fields of the holder to it, and can
 * stretch the row to the display's full width.
 */
package com.mimevio.shop.reconstract.mine.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

/**
 * Recycler view holder
 */
public class YMTViewHolder extends RecyclerView.ViewHolder {

    public YMTViewHolder(View itemView) {
        super(itemView);
        // The two-argument constructor delegates here, so binding happens before any width change.
        ButterKnife.bind(this, itemView);
    }

    /**
     *
     * @param iv item view
     * @param isFUll item view width is ==screen width
     */
    public YMTViewHolder(View iv, boolean isFUll) {
        this(iv);

        if (isFUll) {
            Context context = iv.getContext();
            if (context != null) {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (wm != null && wm.getDefaultDisplay() != null) {
                    int screenWidth = wm.getDefaultDisplay().getWidth();
                    // The existing height is kept; WRAP_CONTENT is used only when the view has no
                    // layout params yet.
                    int itemHeight = (iv.getLayoutParams() == null ? RecyclerView.LayoutParams.WRAP_CONTENT
                            : iv.getLayoutParams().height);
                    // New RelativeLayout params replace the old ones, so only width and height
                    // carry over and any margins are dropped.
                    iv.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, itemHeight));
                }
            }
        }
    }

    public View getItemView() {
        return itemView;
    }

}
