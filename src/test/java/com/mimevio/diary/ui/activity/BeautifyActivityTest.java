package com.mimevio.diary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.mimevio.diary.DiaryTestApp;
import com.mimevio.diary.R;
import com.mimevio.diary.model.PhotoItem;
import com.mimevio.diary.model.TagImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A picked photo is cropped on the beautify screen and goes on to the compose screen as the
 * cropped picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DiaryTestApp.class)
public class BeautifyActivityTest {

    @Test
    public void croppedPhotoGoesOnToCompose() throws Exception {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gles2);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_1.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ArrayList<PhotoItem> picked = new ArrayList<>();
        picked.add(new PhotoItem(photo.getPath()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeautifyActivity.class);
        intent.putExtra("data://check//list", picked);
        BeautifyActivity beautify = Robolectric.buildActivity(BeautifyActivity.class, intent).setup().get();

        ViewGroup tabs = (ViewGroup) beautify.findViewById(R.id.bottom_view);
        tabs.getChildAt(3).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(beautify).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(7, crop.requestCode);

        final CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        cropScreen.findViewById(R.id.tv_go_on).performClick();
        DraftBoxActivityTest.waitFor(cropScreen::isFinishing);
        Intent cropped = shadowOf(cropScreen).getResultIntent();
        String croppedPath = cropped.getStringExtra("extra://crop//result");
        assertNotNull(croppedPath);
        shadowOf(beautify).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), cropped);

        beautify.findViewById(R.id.tv_go_on).performClick();
        DraftBoxActivityTest.waitFor(beautify::isFinishing);
        Intent compose = shadowOf(beautify).getNextStartedActivity();
        assertEquals(PublishDiaryActivity.class.getName(), compose.getComponent().getClassName());
        List<TagImage> images = (List<TagImage>) compose.getSerializableExtra("data://diary//image//list;");
        assertEquals(1, images.size());
        assertEquals(croppedPath, images.get(0).Pic);
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
    }
}
