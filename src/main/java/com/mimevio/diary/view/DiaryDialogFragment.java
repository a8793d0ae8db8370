/*
 * Shows a list of albums in a dialog and reports the one the user taps. newInstance stores the
 * caller's bundle as the fragment arguments, and onCreate reads the album list from them and fills
 * the adapter. onCreateView sizes the panel from the screen height, and onViewCreated attaches the
 * adapter and the click handlers. A tap hands the album to the pick listener and then dismisses,
 * and onDismiss passes each dismissal on to the optional dismiss listener.
 */
package com.mimevio.diary.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mimevio.diary.R;
import com.mimevio.diary.adapter.AlbumAdapter;
import com.mimevio.diary.model.Album;
import com.tortanix.framework.utils.DensityUtils;

import java.util.List;

public class DiaryDialogFragment extends DialogFragment {

    private List<Album> albums;
    private View cancelButton;
    private View contentView;
    private AlbumPickListener listener;
    private ListView albumListView;
    private AlbumAdapter adapter;
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, as newInstance does, and must hold the album list under
        // "extra_data"; the same list backs the adapter and the lookup by tapped position.
        albums = (List<Album>) getArguments().getSerializable("extra_data");
        adapter = new AlbumAdapter(getActivity());
        adapter.setAlbums(albums);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.pop_album_layout, null);
        View mainContentView = contentView.findViewById(R.id.main_content);
        //使高度为屏幕的二分之一，宽度为屏幕高度的2/5
        mainContentView.getLayoutParams().height = DensityUtils.getScreenHeight(getActivity()) / 2;
        // Both sizes come from the screen height: on a screen 1920 px tall the panel is 960 px
        // high and 768 px wide.
        mainContentView.getLayoutParams().width = DensityUtils.getScreenHeight(getActivity()) * 2 / 5;
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        albumListView = (ListView) view.findViewById(R.id.list_album);
        cancelButton = view.findViewById(R.id.iv_pop_cancel);
        albumListView.setAdapter(adapter);
        albumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no pick listener a tap does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onAlbumSelected(albums.get(position));
                    dismiss();
                }

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window is adjusted here, before the fragment gives the dialog its content, because
        // Android only accepts requestFeature before content is added.
        Window window = dialog.getWindow();
        //底部弹出窗的动画在此处设置
        window.setWindowAnimations(R.style.anim_push_bottom);
        //去除默认标题
        window.requestFeature(Window.FEATURE_NO_TITLE);
        //设置空的BitmapDrawable作为背景，使之透明
        window.setBackgroundDrawable(new BitmapDrawable());
        return dialog;
    }

    public void setOnAlbumSelectedListener(AlbumPickListener listener) {
        this.listener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the fragment's own dismiss handling, and only when a listener was set.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Receives the element of the argument list at the tapped position.
     */
    public interface AlbumPickListener {
        void onAlbumSelected(Album album);
    }

    /**
     * Use this rather than the constructor, since onCreate reads the album list from the arguments
     * set here.
     */
    public static DiaryDialogFragment newInstance(Bundle bundle) {
        DiaryDialogFragment fragment = new DiaryDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
