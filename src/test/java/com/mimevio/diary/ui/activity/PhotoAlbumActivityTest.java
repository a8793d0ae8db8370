package com.mimevio.diary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mimevio.diary.DiaryRoute;
import com.mimevio.diary.R;
import com.mimevio.diary.model.PhotoItem;
import com.mimevio.shop.reconstract.user.Stand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import example.shop.backend.BackendServer;

/**
 * The album that the Social tab's write button opens lists the phone's pictures, lets the user check
 * them up to the limit and goes on to the beautify screen with the checked ones.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumActivityTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void checksPicturesUpToTheLimitAndGoesOnWithThem() throws Exception {
        Activity album = DiaryRoute.write(DiaryRoute.socialTab(7), R.id.comment_layout);
        final GridView grid = (GridView) album.findViewById(R.id.album_gird);
        DiaryRoute.waitFor(() -> grid.getAdapter() != null);

        ListAdapter adapter = grid.getAdapter();
        assertEquals(8, adapter.getCount());
        for (int position = 1; position <= 7; position++) {
            adapter.getView(position, null, grid).findViewById(R.id.iv_check).performClick();
            Thread.sleep(2); // a user's taps come apart in time: the album orders the checked pictures by tap time
        }

        TextView next = (TextView) album.findViewById(R.id.tv_go);
        assertEquals("(6/6)继续", next.getText().toString());
        assertTrue(next.isEnabled());
        assertTrue(((PhotoItem) adapter.getItem(1)).isChecked());
        assertFalse(((PhotoItem) adapter.getItem(7)).isChecked());

        next.performClick();
        DiaryRoute.waitFor(() -> shadowOf(album).peekNextStartedActivity() != null);
        Intent beautify = shadowOf(album).getNextStartedActivity();
        assertEquals(BeautifyActivity.class.getName(), beautify.getComponent().getClassName());
        List<PhotoItem> checked = (List<PhotoItem>) beautify.getSerializableExtra("data://check//list");
        assertEquals(6, checked.size());
        assertEquals(((PhotoItem) adapter.getItem(1)).getImageUri(), checked.get(0).getImageUri());
    }

    @Test
    public void withoutPicturesTheCameraTileAndTheAlbumListShow() throws Exception {
        Activity album = DiaryRoute.write(DiaryRoute.socialTab(0), R.id.comment_layout);
        final GridView grid = (GridView) album.findViewById(R.id.album_gird);
        DiaryRoute.waitFor(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getCount());

        album.findViewById(R.id.tv_select_album).performClick();
        Stand.idle();
        Fragment albums = ((FragmentActivity) album).getSupportFragmentManager().findFragmentByTag("dialogFragment");
        ListView list = (ListView) albums.getView().findViewById(R.id.list_album);
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_album_name);
        assertEquals("全部照片", first.getText().toString());
    }
}
