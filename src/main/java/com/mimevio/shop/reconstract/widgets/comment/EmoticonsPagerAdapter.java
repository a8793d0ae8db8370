/*
 * Pager adapter that splits the People emoji set into pages of 24. Each page is a GridView backed
 * by an EmoticonsGridAdapter that forwards taps to the shared listener. Pages are built on demand
 * in instantiateItem and removed in destroyItem.
 */
package com.mimevio.shop.reconstract.widgets.comment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.rockerhieu.emojicon.emoji.Emojicon;
import com.rockerhieu.emojicon.emoji.People;
import com.mimevio.shop.R;

import java.util.ArrayList;

/**
 * @Description 表情自定义PagerAdapter
 */
public class EmoticonsPagerAdapter extends PagerAdapter {
    Context context;
    Emojicon[] emojis = People.DATA;
    EmoticonsGridAdapter.onEmojiconClickedListener listener;

    public EmoticonsPagerAdapter(Context context, EmoticonsGridAdapter.onEmojiconClickedListener
            listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Rounds up so a partial last page exists; 50 emoji would give 3 pages.
        return (int) Math.ceil(emojis.length / 24.0d);
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the page view itself, so the page and its key are the same
        // object.
        return v == o;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.emoticons_grid, null);
        // Page n covers indexes 24n to 24n+23, cut off at the end of the array; with 50 emoji,
        // page 2 holds only indexes 48 and 49.
        int start = position * 24;
        ArrayList<Emojicon> data = new ArrayList<Emojicon>();
        for (int i = start; i < start + 24 && i < emojis.length; i++) {
            data.add(emojis[i]);
        }
        GridView gridview = (GridView) v.findViewById(R.id.emoticons_grid);
        EmoticonsGridAdapter adapter = new EmoticonsGridAdapter(context, data, listener);
        gridview.setAdapter(adapter);
        ((ViewPager) container).addView(v);
        return v;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
