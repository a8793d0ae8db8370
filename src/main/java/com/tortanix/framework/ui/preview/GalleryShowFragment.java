/*
 * Full-screen dialog fragment that pages through image URLs with a ViewPager. Its settings arrive
 * as a GalleryBuilder in the arguments, read once in onCreate. bindPictures, run from
 * onViewCreated, fills the pager, a "current/total" indicator and an optional description, and a
 * page listener keeps currentIndex in step with the selected page. Tapping an image passes
 * currentIndex to the builder's callback and dismisses the dialog shortly after; showFromContext
 * adds the fragment to an Activity's fragment manager.
 */
package com.tortanix.framework.ui.preview;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tortanix.framework.ui.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GalleryShowFragment extends DialogFragment {

    private GalleryBuilder builder;

    private ViewPager viewPager;
    private TextView indicatorText;

    private TextView descText;
    private int currentIndex;

    /**
     * putSerializable needs the builder, and any callback it holds, to be Serializable.
     */
    public static GalleryShowFragment newInstance(GalleryBuilder galleryBuilder) {
        GalleryShowFragment f = new GalleryShowFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_gallery_pic_builder", galleryBuilder);
        f.setArguments(args);
        return f;
    }

    private PreviewImageAdapter adapter = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is built in onCreateDialog, so it is set here.
        setStyle(STYLE_NORMAL, R.style.DLG_PHOTO_GALLERY);
        builder = (GalleryBuilder) getArguments().getSerializable("extra_gallery_pic_builder");
        if (builder != null) {
            // Removing the builder after reading it means a fragment later re-created from these
            // arguments gets null and bindPictures shows nothing.
            getArguments().remove("extra_gallery_pic_builder");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.activity_image_preview, container);
        viewPager = (ViewPager) content.findViewById(R.id.vp_image_preview);
        indicatorText = (TextView) content.findViewById(R.id.tv_image_preview_indicator);
        descText = (TextView) content.findViewById(R.id.tv_image_preview_desc);
        return content;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindPictures();
    }

    private void bindPictures() {
        if (builder != null) {
            // With no URLs nothing is bound and the pager stays empty.
            if (builder.productPics.size() <= 0)
                return;

            currentIndex = builder.curIndex;

            // The indicator is 1-based: curIndex 2 with 5 pictures shows "3/5".
            indicatorText.setText(String.format("%d/%d", builder.curIndex + 1, builder.productPics.size()));
            if (builder.picDesc != null && builder.picDesc.size() > 0) {
                descText.setVisibility(View.VISIBLE);
                // There may be fewer descriptions than pictures, so the index is clamped to the
                // last one: with 5 pictures and 2 descriptions, page 4 shows description 1. With
                // no descriptions descText keeps its layout visibility.
                descText.setText(builder.picDesc.get(Math.min(currentIndex, builder.picDesc.size() - 1)));
            }

            adapter = new PreviewImageAdapter(getActivity(), builder.productPics, dismissClickListener);
            viewPager.setAdapter(adapter);
            // This follows setAdapter because ViewPager ignores setCurrentItem while it has no
            // adapter.
            viewPager.setCurrentItem(builder.curIndex);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // currentIndex is shared with dismissClickListener, which reports it when the
                    // user taps to close.
                    currentIndex = position;
                    indicatorText.setText(String.format("%d/%d", position + 1, builder.productPics.size()));
                    if (builder.picDesc != null && builder.picDesc.size() > 0) {
                        descText.setText(builder.picDesc.get(Math.min(currentIndex, builder.picDesc.size() - 1)));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    //! 点击图片dismiss dialog
    View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // builder is non-null here, since the adapter carrying this listener is only created
            // when a builder exists. The callback hears the last selected page before the dialog
            // is dismissed 250 ms later.
            if (builder.pageChangeCallback != null) {
                builder.pageChangeCallback.onPageSelected(currentIndex);
            }
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 250);
        }
    };

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs before the dialog gets its content, which requestFeature in configureWindow needs,
        // as calling it after content is set throws.
        configureWindow(dialog.getWindow());
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    protected void configureWindow(Window window) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // An empty BitmapDrawable replaces the window's default background.
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    public void showFromContext(Context context) {
        // Does nothing if the fragment is already added or the context is not an Activity.
        if (!(isAdded())) {
            if (context instanceof Activity) {
                showFragment(((Activity) context).getFragmentManager(), this.getClass().getSimpleName());
            }
        }
    }

    private void showFragment(FragmentManager fragmentManager, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        // commitAllowingStateLoss lets the dialog be shown even after the Activity has saved its
        // state, though the transaction is then not restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimator(transit, enter, nextAnim);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Filled in by the caller and handed to newInstance; the enclosing fragment reads its private
     * fields directly.
     */
    public static class GalleryBuilder implements Serializable {

        private List<String> productPics = new ArrayList<>();
        private List<String> picDesc = new ArrayList<>();
        private int curIndex;
        private PageChangeCallback pageChangeCallback;

        public GalleryBuilder setPicUrls(List<String> productPics) {
            // A null or empty list is ignored and the previous URLs stay; otherwise the list is
            // copied, so later changes to the caller's list don't reach the gallery.
            if (productPics != null && productPics.size() > 0) {
                this.productPics.clear();
                this.productPics.addAll(productPics);
            }
            return this;
        }

        public GalleryBuilder setPicDescs(List<String> productDesc) {
            if (productDesc != null && productDesc.size() > 0) {
                this.picDesc.clear();
                this.picDesc.addAll(productDesc);
            }
            return this;
        }

        /**
         * Not range-checked; bindPictures uses it for both the indicator text and the first page.
         */
        public GalleryBuilder setIndex(int curIndex) {
            this.curIndex = curIndex;
            return this;
        }

        /**
         * 预览页切换回调
         */
        public GalleryBuilder setPageChangeCallback(PageChangeCallback pageChangeCallback) {
            this.pageChangeCallback = pageChangeCallback;
            return this;
        }

    }
}
