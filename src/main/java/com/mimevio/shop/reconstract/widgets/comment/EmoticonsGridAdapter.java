/*
 * Grid adapter for one page of emoji that shows each given Emojicon as a text cell and appends one
 * extra cell as a backspace key. Taps on a cell go to the listener, which CommentLayout implements
 * to insert the emoji or delete a character. A null listener leaves the cells inert.
 */
package com.mimevio.shop.reconstract.widgets.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.mimevio.shop.R;

import java.util.ArrayList;

/**
 * @Description 表情键盘Adapter
 */
public class EmoticonsGridAdapter extends BaseAdapter {

    Context context;
    private ArrayList<Emojicon> emojicons;
    /**
     * May be null; taps are then ignored.
     */
    onEmojiconClickedListener listener;

    /**
     * One callback for each kind of cell; the backspace callback carries no emoji.
     */
    public interface onEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);

        void onBackSpaceClicked();
    }

    public EmoticonsGridAdapter(Context context, ArrayList<Emojicon> data, onEmojiconClickedListener listener) {
        this.context = context;
        emojicons = data;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            v = li.inflate(R.layout.emoticons_item, null);
        }
        EmojiconTextView icon = (EmojiconTextView) v.findViewById(R.id.emojicon_icon);
        // The position just past the data is the backspace cell that getCount adds. Views are
        // recycled, so each branch sets the text, background and click listener again, overwriting
        // whatever the other kind of cell left behind.
        if (position == emojicons.size()) {
            // Back Space
            icon.setText("");
            icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable
                    .sym_keyboard_delete_holo_dark));
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBackSpaceClicked();
                    }
                }
            });
        } else {
            // Captured as final so each cell's listener reports the emoji it was bound to, even
            // after the view is reused.
            final Emojicon emoji = getEmojicon(position);
            icon.setBackgroundDrawable(null);
            icon.setText(emoji.getEmoji());
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEmojiconClicked(emoji);
                    }
                }
            });
        }
        return v;
    }

    @Override
    public int getCount() {
        // One more than the data, for the trailing backspace cell; an empty page still shows the
        // backspace.
        return emojicons.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getEmojicon(position);
    }

    public Emojicon getEmojicon(int pos) {
        return emojicons.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
