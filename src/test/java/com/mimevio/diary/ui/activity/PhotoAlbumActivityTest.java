package com.mimevio.diary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mimevio.diary.DiaryTestApp;
import com.mimevio.diary.R;
import com.mimevio.diary.model.PhotoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The album screen lists the phone's pictures, lets the user check them up to the limit and goes on
 * to the beautify screen with the checked ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DiaryTestApp.class)
public class PhotoAlbumActivityTest {

    /** Stand-in for the phone's media store: the image rows of the pictures written by the test. */
    public static class MediaStoreStandIn extends ContentProvider {
        static final List<File> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = pictures.size() - 1; i >= 0; i--) {
                File f = pictures.get(i);
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    row[c] = MediaStore.Images.Media.DATA.equals(column) ? f.getPath()
                            : MediaStore.Images.Media.DISPLAY_NAME.equals(column) ? f.getName()
                            : MediaStore.Images.Media.SIZE.equals(column) ? f.length()
                            : MediaStore.Images.Media.DATE_ADDED.equals(column) ? (Object) (long) (i + 1) : i;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void checksPicturesUpToTheLimitAndGoesOnWithThem() throws Exception {
        File camera = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera");
        camera.mkdirs();
        MediaStoreStandIn.pictures.clear();
        for (int i = 0; i < 3; i++) {
            File f = new File(camera, "IMG_" + i + ".png");
            FileOutputStream out = new FileOutputStream(f);
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            MediaStoreStandIn.pictures.add(f);
        }
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoAlbumActivity.class);
        intent.putExtra("data://diary//max//count", 2);
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup().get();
        final GridView grid = (GridView) album.findViewById(R.id.album_gird);
        DraftBoxActivityTest.waitFor(() -> grid.getAdapter() != null);

        ListAdapter adapter = grid.getAdapter();
        assertEquals(4, adapter.getCount());
        for (int position = 1; position <= 3; position++) {
            adapter.getView(position, null, grid).findViewById(R.id.iv_check).performClick();
        }

        TextView next = (TextView) album.findViewById(R.id.tv_go);
        assertEquals("(2/2)继续", next.getText().toString());
        assertTrue(next.isEnabled());
        assertTrue(((PhotoItem) adapter.getItem(1)).isChecked());
        assertFalse(((PhotoItem) adapter.getItem(3)).isChecked());

        next.performClick();
        DraftBoxActivityTest.waitFor(() -> shadowOf(album).peekNextStartedActivity() != null);
        Intent beautify = shadowOf(album).getNextStartedActivity();
        assertEquals(BeautifyActivity.class.getName(), beautify.getComponent().getClassName());
        List<PhotoItem> checked = (List<PhotoItem>) beautify.getSerializableExtra("data://check//list");
        assertEquals(2, checked.size());
        assertEquals(((PhotoItem) adapter.getItem(1)).getImageUri(), checked.get(0).getImageUri());
    }
}
