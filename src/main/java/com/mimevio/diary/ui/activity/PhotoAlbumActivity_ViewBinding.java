/*
 * Binds the photo album screen's views: it looks up each required view by id, casts it onto the
 * activity's fields, and wires the click and item-click handlers to showAlbumPop, choiceImage,
 * finishActivity and goNext. It keeps the clickable views so that unbind can remove their
 * listeners and null every field. ButterKnife's debouncing listener passes on one click and
 * ignores rapid repeat clicks, so a double tap does not, for example, start goNext twice.
 */
package com.mimevio.diary.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.diary.R;

public class PhotoAlbumActivity_ViewBinding<T extends PhotoAlbumActivity> implements Unbinder {
    /**
     * Set to null by unbind, which then marks this binding as cleared.
     */
    protected T target;

    private View selectAlbumView;

    private View albumGridView;

    private View cancelView;

    private View goView;

    @UiThread
    public PhotoAlbumActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the layout. Its description string names
        // the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_select_album, "field 'tv_select_album' and method 'showAlbumPop'");
        target.tv_select_album = Utils.castView(view, R.id.tv_select_album, "field 'tv_select_album'", TextView.class);
        selectAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showAlbumPop();
            }
        });
        view = Utils.findRequiredView(source, R.id.album_gird, "field 'album_gird' and method 'choiceImage'");
        target.album_gird = Utils.castView(view, R.id.album_gird, "field 'album_gird'", GridView.class);
        albumGridView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.choiceImage(parent, itemView, position, id);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'finishActivity'");
        target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.finishActivity();
            }
        });
        // take_pic has no handler, so it is bound as a field only and is not kept for unbinding.
        target.take_pic = Utils.findRequiredViewAsType(source, R.id.take_pic, "field 'take_pic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'goNext'");
        target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
        goView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goNext();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_select_album = null;
        target.album_gird = null;
        target.iv_cancel = null;
        target.take_pic = null;
        target.tvGo = null;

        // Listeners are removed so the views no longer refer to this activity's handlers after
        // unbinding.
        selectAlbumView.setOnClickListener(null);
        selectAlbumView = null;
        ((AdapterView<?>) albumGridView).setOnItemClickListener(null);
        albumGridView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        goView.setOnClickListener(null);
        goView = null;

        this.target = null;
    }
}
