/*
 * Shows one diary photo in a GPUImageView with a chosen filter, with stickers on a touch overlay
 * and tags in a separate container, and tells the host activity about every edit, passing the page
 * position. onCreate reads the arguments and builds a BeautyModel that shares the fragment's
 * sticker and tag lists, so later additions show up in the model. onCreateView decodes the image
 * when it is a local file or is already in the image loader's disk cache. onViewCreated loads it
 * asynchronously otherwise, restores the model, adds the TagImage tags and installs the sticker
 * hit test. The ChangeNotifier exists only from onViewCreated to onDestroyView, so every edit
 * method that notifies must be called within that span.
 */
package com.mimevio.diary.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.mimevio.diary.data.ChangeNotifier;
import com.mimevio.diary.diaryutils.BitmapUtils;
import com.mimevio.diary.diaryutils.DiaryNavigator;
import com.mimevio.diary.diaryutils.DiaryUtils;
import com.mimevio.diary.diaryutils.WaterMarkLoader;
import com.mimevio.diary.model.BeautyModel;
import com.mimevio.diary.model.TagImage;
import com.mimevio.diary.model.TagInfo;
import com.mimevio.diary.model.WaterMark;
import com.mimevio.diary.ui.activity.BeautifyActivity;
import com.mimevio.diary.view.StickerView;
import com.mimevio.diary.view.TagView;
import com.mimevio.diary.view.TouchFrame;
import com.mimevio.shop.R;
import com.tortanix.framework.model.ViewSize;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class GpuFragment extends Fragment {
    @BindView(R.id.iv_gpu)
    GPUImageView ivGpu;
    @BindView(R.id.drawable_overlay)
    TouchFrame drawableOverlay;
    @BindView(R.id.tag_container)
    FrameLayout tagContainer;

    /**
     * These same list instances go into the BeautyModel in onCreate, and restoreState may swap in
     * the model's lists. The touch handler treats later entries as lying on top.
     */
    List<StickerView> stickerViews = new ArrayList<>();
    List<TagView> tagViews = new ArrayList<>();
    @BindView(R.id.main_content)
    RelativeLayout mainContent;

    /**
     * Comes in through the arguments; onViewCreated consumes its tag list.
     */
    public TagImage tagImage;

    private String imageUrl;
    int filterIndex;
    private ChangeNotifier observable;
    private Bitmap bitmap;
    private BeautyModel beautyModel;
    /**
     * In the loader callback this is height divided by width; updateLayoutSize compares it with 1
     * to choose how to size the layout.
     */
    float imageRatio;
    private int screenWidth;
    private int screenHeight;
    /**
     * Sent as the argument of every notification this fragment makes.
     */
    private int pagePosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, since getArguments is used without a null check.
        Bundle arguments = getArguments();
        imageUrl = arguments.getString("data://gpu//url");
        filterIndex = arguments.getInt("data://filter//position");
        tagImage = (TagImage) arguments.getSerializable("data://diary//tag//image");
        pagePosition=arguments.getInt("data://diary//page//pos");
        // The model holds the live tag and sticker lists, not copies, so stickers and tags added
        // later appear in it without further updates.
        beautyModel=new BeautyModel();
        beautyModel.tags=tagViews;
        beautyModel.stickerViews=stickerViews;
        beautyModel.filterPosition=filterIndex;
        beautyModel.imageUrl=imageUrl;
        beautyModel.position=pagePosition;
        beautyModel.created=true;
        // Read once here and reused by updateLayoutSize.
        screenWidth = DensityUtils.getScreenWidth(getActivity());
        screenHeight = DensityUtils.getScreenHeight(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gpu_vp, container, false);
        ButterKnife.bind(this, rootView);
        if (!(imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
            bitmap = BitmapFactory.decodeFile(imageUrl);
            imageRatio = BitmapUtils.getAspectRatio(imageUrl);
        } else {
            File file = ImageLoader.getInstance().getDiskCache().get(imageUrl);
            if (file != null && file.exists()) {
                imageRatio = BitmapUtils.getAspectRatio(file.getPath());
                bitmap = BitmapFactory.decodeFile(file.getPath());
            }
        }
        // The layout is sized only once a bitmap exists; on the asynchronous path the load
        // callback sizes it instead.
        if (bitmap != null) {
            updateLayoutSize();
        }
        return rootView;
    }

    /**
     * Resizes mainContent from imageRatio. Above 1, only the width changes: the screen height
     * minus 194dp is divided by the ratio, so on a 1920 px screen where 194dp is 582 px, 1338 /
     * 1.5 gives 892, and the height keeps its previous value. Below 1, the width is the screen
     * width and the height scales with it, e.g. 1080 * 0.75 = 810. Exactly 1 gives a screen-wide
     * square.
     */
    private void updateLayoutSize() {
        ViewGroup.LayoutParams params = mainContent.getLayoutParams();
        if (imageRatio>1){
            int i = screenHeight - DensityUtils.dip2px(194.0F);
            params.width= Math.round((i+ 0f)/imageRatio);
        }else if (imageRatio<1){
            //根据屏幕宽度计算高度.
            params.width=screenWidth;
            params.height= Math.round(screenWidth * imageRatio);
        }else {
            params.width=screenWidth;
            params.height=screenWidth;
        }
        // The params were changed in place, so a layout request is needed for the new size to
        // apply.
        mainContent.requestLayout();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new notifier is made for each view, and the cast requires the host activity to be a
        // BeautifyActivity.
        observable = new ChangeNotifier();
        observable.addObserver((BeautifyActivity) getActivity());
        ivGpu.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        ivGpu.setImage(bitmap);
        // When onCreateView could not decode the image, the loader callback sets the ratio, the
        // layout size and the image once loading finishes.
        if (bitmap == null) {
            ImageLoader.getInstance().loadImage(StringUtils.toFileUrl(imageUrl), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    bitmap=loadedImage;
                    // Adding 0f forces float division, so 1600 / 1200 gives 1.333 rather than 1.
                    imageRatio=(bitmap.getHeight()+0f)/(bitmap.getWidth()+0f);
                    updateLayoutSize();
                    ivGpu.setImage(loadedImage);
                }
            });
        } else {
            ivGpu.setImage(bitmap);
        }
        if (beautyModel!=null) {
            // Reattaches the model's views and reapplies its filter, which already notifies once;
            // the next line notifies a second time.
            restoreState(beautyModel);
            observable.notifyObservers(pagePosition);
        }
        // Each tag from the TagImage is shown with its helper. The source list is then cleared, so
        // a recreated view does not add the tags again.
        if (tagImage != null && tagImage.TagInfo != null) {
            List<TagInfo> tagInfos = tagImage.TagInfo;
            for (TagInfo tagInfo : tagInfos) {
                addTag(tagInfo,true);
            }
            tagInfos.clear();
        }
        setupTouchListener();
    }

    /**
     * On every overlay touch, all stickers lose focus first, then at most one regains it.
     */
    private void setupTouchListener() {
        drawableOverlay.setTouchEvent(new TouchFrame.TouchListener() {
            @Override
            public void onTouch(MotionEvent e) {
                for (StickerView stickerView : stickerViews) {
                    stickerView.setFocusable(false);
                }
                int x = (int) e.getX();
                int y = (int) e.getY();
                // the topmost sticker under the touch point gets the focus
                for (int i = stickerViews.size() - 1; i >= 0; i--) {
                    StickerView stickerView = stickerViews.get(i);
                    RectF contentRect = stickerView.getContentRect();
                    RectF rectF = new RectF(contentRect);
                    // A hit counts inside the sticker's content rectangle or on its delete or
                    // rotate icon; the coordinates were truncated to ints first, so 10.7 is tested
                    // as 10.
                    boolean inRage = rectF.contains(x, y);
                    boolean b = stickerView.isOnDeleteIcon(x, y);
                    boolean a = stickerView.isOnRotateIcon((float) x, (float) y);
                    if (inRage || b || a) {
                        stickerView.setFocusable(true);
                        // Returning stops at the first hit from the end, so a lower sticker that
                        // also contains the point stays unfocused.
                        return;
                    }
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers are detached and the bitmap is recycled with the view; onViewCreated and
        // onCreateView make new ones when the view comes back.
        observable.deleteObservers();
        observable=null;
        DiaryUtils.recycleBitmap(bitmap);
        bitmap = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Builds the filter for this index through DiaryNavigator and records the index in the model,
     * so restoreState can reapply it.
     */
    public void applyFilter(int pos) {
        GPUImageFilter filter = DiaryNavigator.createFilter(getActivity(), pos);
        ivGpu.setFilter(filter);
        beautyModel.filterPosition=pos;
        observable.notifyObservers(pagePosition);
    }

    /**
     * pos indexes the cached watermark list and is also stored on the sticker as markIndex.
     * loadImageSync blocks the calling thread until the image is loaded, and the overlay's current
     * size is passed in, which is zero before the overlay is laid out.
     */
    public void addSticker(int pos) {
        StickerView stickerView = new StickerView(getActivity());
        stickerView.markIndex=pos;
        List<WaterMark> waterMarks = WaterMarkLoader.loadCachedMarks();
        stickerView.setWaterMark(ImageLoader.getInstance().loadImageSync(waterMarks.get(pos).getUri()), drawableOverlay.getWidth(), drawableOverlay.getHeight());
        stickerView.attachTo(drawableOverlay);
        stickerViews.add(stickerView);
        // Deleting a sticker removes it from the shared list, so the model loses it too.
        stickerView.setOnStickerDeleteListener(new StickerView.StickerDeleteListener() {
            @Override
            public void onStickerDelete(StickerView stickerView) {
                stickerViews.remove(stickerView);
                observable.notifyObservers(pagePosition);
            }
        });
        observable.notifyObservers(pagePosition);
    }

    /**
     * isShowHelper is passed straight to the TagView: tags from the TagImage show the helper, and
     * replacement tags do not.
     */
    public void addTag(TagInfo info, boolean isShowHelper) {
        TagView tagView = new TagView(getActivity());
        tagView.setTagInfo(info, isShowHelper);
        tagContainer.addView(tagView);
        tagViews.add(tagView);
        observable.notifyObservers(pagePosition);
    }

    public List<StickerView> getStickerViews() {
        return stickerViews;
    }

    /**
     * Counts the container's children, which can be fewer than the entries in tagViews, since
     * restoreState and setImageUrl re-add only tags that still have a parent.
     */
    public int getTagCount(){
        return tagContainer.getChildCount();
    }

    /**
     * Adopts the given model's lists and filter index, then clears both containers. Because the
     * clearing comes first, views that sat in these containers have no parent when checked and are
     * not re-added. Only views held by some other parent are moved here. It ends with applyFilter,
     * which notifies observers.
     */
    public void restoreState(BeautyModel beautyModel) {
        this.beautyModel=beautyModel;
        this.tagViews=beautyModel.tags;
        this.stickerViews=beautyModel.stickerViews;
        this.filterIndex=beautyModel.filterPosition;
        drawableOverlay.removeAllViews();
        tagContainer.removeAllViews();
        for (TagView tag : tagViews) {
            if (tag.getParent()!=null){
                ViewGroup parent = (ViewGroup) tag.getParent();
                parent.removeView(tag);
                tagContainer.addView(tag);
            }

        }
        for (StickerView sticker : stickerViews) {
            if (sticker.getParent()!=null){
                ViewGroup parent = (ViewGroup) sticker.getParent();
                parent.removeView(sticker);
                sticker.attachTo(drawableOverlay);
            }
        }
        applyFilter(filterIndex);
    }

    /**
     * Matches firstPointX with exact float equality. The loop does not stop at a match, so with
     * several matches only the last is removed. Observers are notified whether or not any tag
     * matched.
     */
    public void removeTag(float firstXPoint) {
        TagView tagView = null;
        for (TagView tag : tagViews) {
            TagInfo tagInfo = tag.getTagInfo();
            if (tagInfo.firstPointX==firstXPoint){
                tagView=tag;
            }
        }
        if (tagView != null) {
            ViewGroup parent = (ViewGroup) tagView.getParent();
            parent.removeView(tagView);
            tagViews.remove(tagView);
        }
        observable.notifyObservers(pagePosition);
    }

    /**
     * The removal and the addition each notify, so one replacement sends three notifications. The
     * new tag goes to the end of the list with its helper hidden.
     */
    public void replaceTag(float firstXPoint, TagInfo newTagInfo) {
        removeTag(firstXPoint);
        addTag(newTagInfo,false);
        observable.notifyObservers(pagePosition);
    }

    public BeautyModel getBeautyModel(){
        return beautyModel;
    }


    /**
     * Does nothing until the views are bound. The path goes to decodeFile, so it must be a local
     * file. The ratio and layout are recomputed, and tags and stickers that have a parent are
     * reattached, tags with match-parent params. The old GPU image is deleted before the new
     * bitmap is set.
     */
    public void setImageUrl(String imageUrl) {
        if (ivGpu!=null) {
            this.imageUrl = imageUrl;
            imageRatio = BitmapUtils.getAspectRatio(this.imageUrl);
            beautyModel.imageUrl=imageUrl;
            updateLayoutSize();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            for (TagView tag : tagViews) {
                if (tag.getParent()!=null){
                    ViewGroup parent = (ViewGroup) tag.getParent();
                    parent.removeView(tag);
                    tagContainer.addView(tag,layoutParams);
                }

            }
            for (StickerView sticker : stickerViews) {
                if (sticker.getParent()!=null){
                    ViewGroup parent = (ViewGroup) sticker.getParent();
                    parent.removeView(sticker);
                    sticker.attachTo(drawableOverlay);
                }
            }
            ivGpu.getGPUImage().deleteImage();
            bitmap = BitmapFactory.decodeFile(this.imageUrl);
            ivGpu.setImage(bitmap);
        }

    }

    /**
     * Reports mainContent's current laid-out size, which is 0 by 0 before the first layout pass.
     */
    public ViewSize getViewSize(){
        return new ViewSize(mainContent.getWidth(),mainContent.getHeight());
    }
}
