package com.mimevio.diary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mimevio.diary.DiaryRoute;
import com.mimevio.diary.R;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.TagImage;
import com.mimevio.shop.reconstract.user.Stand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import example.shop.backend.BackendServer;

/**
 * A picked photo is filtered and cropped on the beautify screen and goes on to the compose screen as
 * the cropped picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BeautifyActivityTest.GpuStandIn.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
public class BeautifyActivityTest {

    /** Stand-in for the phone's GPU, which the host lacks (no EGL): the filtered picture keeps its pixels. */
    @Implements(GPUImage.class)
    public static class GpuStandIn {
        @Implementation
        protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void filteredPhotoIsCroppedAndGoesOnToCompose() throws Exception {
        Activity album = DiaryRoute.write(DiaryRoute.socialTab(1), R.id.comment_layout);
        BeautifyActivity beautify = (BeautifyActivity) DiaryRoute.pick(album, 1);
        RecyclerView filters = (RecyclerView) beautify.findViewById(R.id.list_filter);
        filters.scrollToPosition(2);
        Stand.idle();
        filters.findViewHolderForAdapterPosition(2).itemView.performClick();
        Stand.idle();

        String croppedPath = cropShownPage(beautify);

        beautify.findViewById(R.id.tv_go_on).performClick();
        PublishDiaryActivity compose = (PublishDiaryActivity) DiaryRoute.next(beautify);
        List<TagImage> images = (List<TagImage>) compose.getIntent().getSerializableExtra("data://diary//image//list;");
        assertEquals(1, images.size());
        assertEquals(croppedPath, images.get(0).localPath);
        assertEquals(2, images.get(0).filterType);
    }

    /** A photo added on the compose screen follows the note's own picture; cropping it keeps that page. */
    @Test
    public void photoAddedToANoteIsCroppedAfterTheNotesOwnPicture() throws Exception {
        DiaryRoute.socialTab(1);
        TagImage own = new TagImage();
        own.Pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera/IMG_0.png").getPath();
        Intent note = new Intent().putExtra("data://diary//image//list;", new ArrayList<>(Collections.singletonList(own)));
        Activity compose = Robolectric.buildActivity(PublishDiaryActivity.class, note).setup().visible().get();
        ((RecyclerView) compose.findViewById(R.id.drag_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        BeautifyActivity beautify = (BeautifyActivity) DiaryRoute.pick(DiaryRoute.next(compose), 1);
        ((ViewPager) beautify.findViewById(R.id.vp_gpu)).setCurrentItem(1);
        Stand.idle();
        String croppedPath = cropShownPage(beautify);

        beautify.findViewById(R.id.tv_go_on).performClick();
        Diary diary = (Diary) DiaryRoute.next(beautify).getIntent().getSerializableExtra("data://DIARY_OBJ");
        assertEquals(2, diary.NoteInfo.TagImages.size());
        assertEquals(croppedPath, diary.NoteInfo.TagImages.get(1).localPath);
    }

    /** Opens the crop screen on the shown page, confirms it and hands its result back; returns the cropped file. */
    private static String cropShownPage(BeautifyActivity beautify) throws Exception {
        ViewGroup tabs = (ViewGroup) beautify.findViewById(R.id.bottom_view);
        tabs.getChildAt(3).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(beautify).getNextStartedActivityForResult();
        assertEquals(7, crop.requestCode);
        CropActivity cropScreen = (CropActivity) DiaryRoute.next(beautify);
        cropScreen.findViewById(R.id.tv_go_on).performClick();
        DiaryRoute.waitFor(cropScreen::isFinishing);
        Intent cropped = shadowOf(cropScreen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        String croppedPath = cropped.getStringExtra("extra://crop//result");
        assertNotNull(croppedPath);
        shadowOf(beautify).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        return croppedPath;
    }
}
