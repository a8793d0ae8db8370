package com.mimevio.diary;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.GridView;

import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.tortanix.framework.utils.PreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The way a user reaches the diary screens: signed in on the login screen, the Social tab's write button,
 * the album it opens, and a web page's bridge command.
 */
public final class DiaryRoute {

    /** Stand-in for the phone's media store: the image rows of the pictures the test took; a scanned file gets no uri. */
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
        public Bundle call(String method, String arg, Bundle extras) {
            return new Bundle();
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

    /**
     * Starts the stand-in, signs the seeded buyer in, puts pictures in the phone's gallery and opens the
     * Social tab once it knows the note types the user may write.
     */
    public static Activity socialTab(int pictures) throws Exception {
        Stand.start(false);
        Stand.signIn();
        Context app = RuntimeEnvironment.getApplication();
        // The phone's GPU: the beautify screen's filters need OpenGL ES 2.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        File camera = new File(app.getCacheDir(), "DCIM/Camera");
        camera.mkdirs();
        MediaStoreStandIn.pictures.clear();
        for (int i = 0; i < pictures; i++) {
            File f = new File(camera, "IMG_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(300, 200 + i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaStoreStandIn.pictures.add(f);
        }
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab_index", "Social")).setup().visible().get();
        waitFor(() -> !PreferenceUtil.getString("sp://diary//type//config", "").isEmpty());
        return main;
    }

    /** Taps the write button and then the offered option (a view of the write button). */
    public static Activity write(Activity main, int option) throws Exception {
        main.findViewById(R.id.iv_write).performClick();
        Stand.idle();
        main.findViewById(option).performClick();
        return next(main);
    }

    /** Checks the album's first pictures and goes on; returns the screen that follows, if any. */
    public static Activity pick(Activity album, int count) throws Exception {
        final GridView grid = (GridView) album.findViewById(R.id.album_gird);
        waitFor(() -> grid.getAdapter() != null);
        for (int position = 1; position <= count; position++) {
            grid.getAdapter().getView(position, null, grid).findViewById(R.id.iv_check).performClick();
            Thread.sleep(2); // a user's taps come apart in time: the album orders the checked pictures by tap time
        }
        album.findViewById(R.id.tv_go).performClick();
        waitFor(() -> album.isFinishing() || shadowOf(album).peekNextStartedActivity() != null);
        return album.isFinishing() ? null : next(album);
    }

    /** The page sends a bridge command, as its script does. */
    public static void bridge(Activity web, String command, String data) throws IOException {
        WebView page = ((YmtRefreshWebView) web.findViewById(com.mimevio.shop.R.id.rl_refresh_web_view)).getWebView();
        String queue = "[{\"handlerName\":\"" + command + "\",\"callbackId\":\"cb_1\",\"data\":\"" + data.replace("\"", "\\\"") + "\"}]";
        // The page signals its queue, native fetches it, and the page returns it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ymtapi://init/");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ymtapi://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
    }

    /** Starts the screen that the last step asked for (waits at most 5 s). */
    public static Activity next(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        Class<? extends Activity> kind = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(kind, intent).setup().visible().get();
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Stand.idle();
        }
    }
}
