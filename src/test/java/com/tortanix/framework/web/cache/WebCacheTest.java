package com.tortanix.framework.web.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.tortanix.framework.http.proxy.ZipFileParser;
import com.tortanix.framework.web.cache.model.HttpCacheDefine;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A hot-patch zip installs page resources into the web cache, which then serves them to the WebView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // As MimevioApplication does at start.
        HttpCacheDefine.getInstance().setContext(context);
    }

    @Test
    public void patchedResourceIsServedFromCache() throws Exception {
        String url = "http://m.webshop.example/js/app.js";
        File zip = zip("[{\"url\":\"" + url + "\",\"fileName\":\"app.js\"}]", "app.js", "var patched = 1;");

        ZipHotpatchLoader loader = new ZipHotpatchLoader(new FileInputStream(zip), folder.getRoot() + "/patch/");
        assertTrue(loader.applyHotpatch());

        WebView webView = new WebView(context);
        DefaultHttpCacheHandler handler = new DefaultHttpCacheHandler();
        assertTrue(handler.prepare(webView, Uri.parse(url), null));
        WebResourceResponse response = handler.getResponse();
        assertNotNull(response);
        assertEquals("var patched = 1;", read(response.getData()));

        // Pages of other hosts are not cached.
        assertFalse(new DefaultHttpCacheHandler().prepare(webView, Uri.parse("http://other.example/js/app.js"), null));
    }

    @Test
    public void patchFileInAFolderWithoutItsOwnEntryIsInstalled() throws Exception {
        File zip = zip("[{\"url\":\"http://m.webshop.example/css/app.css\",\"fileName\":\"css/app.css\"}]", "css/app.css", "p{}");

        assertTrue(new ZipHotpatchLoader(new FileInputStream(zip), folder.getRoot() + "/patch3/").applyHotpatch());
    }

    @Test
    public void entryOutsideThePatchIsNotInstalled() throws Exception {
        String url = "http://m.webshop.example/js/secret.js";
        File saveDir = new File(folder.getRoot(), "patch2");
        Files.write(new File(folder.getRoot(), "secret.js").toPath(), "private".getBytes(StandardCharsets.UTF_8));
        File zip = zip("[{\"url\":\"" + url + "\",\"fileName\":\"../secret.js\"}]", "readme.txt", "x");

        new ZipHotpatchLoader(new FileInputStream(zip), saveDir + "/").applyHotpatch();

        // The cache keys a resource by the MD5 of its url.
        StringBuilder key = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))) {
            key.append(String.format("%02x", b));
        }
        assertFalse(new File(HttpCacheDefine.getInstance().getSavePath(".js") + key).exists());
    }

    @Test
    public void theWebScreensZipParserInstallsThePatchPastAnEntryWithoutUrl() throws Exception {
        String url = "http://m.webshop.example/js/old.js";
        File zip = zip("[{\"fileName\":\"readme.txt\"},{\"url\":\"" + url + "\",\"fileName\":\"old.js\"}]", "old.js", "var old = 1;");

        assertTrue(new ZipFileParser(new FileInputStream(zip), folder.getRoot() + "/old/").execute());
        assertTrue(new DefaultHttpCacheHandler().prepare(new WebView(context), Uri.parse(url), null));
    }

    @Test
    public void anEntryWithoutUrlLeavesTheRestOfThePatchInstalled() throws Exception {
        String url = "http://m.webshop.example/js/list.js";
        File zip = zip("[{\"url\":\"\",\"fileName\":\"notes.txt\"},{\"url\":\"" + url + "\",\"fileName\":\"list.js\"}]",
                "list.js", "var list = 1;");

        assertTrue(new ZipHotpatchLoader(new FileInputStream(zip), folder.getRoot() + "/patch3/").applyHotpatch());
        assertTrue(new DefaultHttpCacheHandler().prepare(new WebView(context), Uri.parse(url), null));
    }

    private File zip(String hotpatchDat, String name, String content) throws Exception {
        File zip = folder.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("hotpatch.dat"));
            out.write(hotpatchDat.getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry(name));
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return zip;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
