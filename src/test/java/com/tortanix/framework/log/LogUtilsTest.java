package com.tortanix.framework.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File dir;

    @Before
    public void setUp() {
        dir = new File(folder.getRoot(), "log");
        LogSetting.pattern = "[%t] %m";
    }

    @After
    public void tearDown() {
        LogSetting.pattern = "";
        LogUtils.close();
    }

    private String fileText() throws Exception {
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        return new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void recordIsFormattedByPatternAndWrittenToLogcatAndFile() throws Exception {
        LogUtils.init(dir, "app", Log.DEBUG, 5);
        LogUtils.info("Cart", "added 2");

        String line = "[" + Thread.currentThread().getName() + "] added 2";
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Cart");
        assertEquals(1, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals(line, logs.get(0).msg);
        assertEquals("I/Cart: " + line + "\n", fileText());
    }

    @Test
    public void levelBelowSettingIsDropped() throws Exception {
        LogSetting.pattern = "";
        LogUtils.init(dir, "app", Log.WARN, 5);
        LogUtils.debug("Cart", "hidden");
        LogUtils.error("Cart", new IllegalStateException("broken"));

        assertEquals("E/Cart: java.lang.IllegalStateException: broken\n", fileText());
    }

    @Test
    public void onlyTheNewestFilesAreKept() throws Exception {
        dir.mkdirs();
        for (String day : Arrays.asList("2020-01-01", "2020-01-02", "2020-01-03")) {
            assertTrue(new File(dir, "app-" + day + ".log").createNewFile());
        }
        LogUtils.init(dir, "app", Log.DEBUG, 2);
        LogUtils.info("today");

        assertEquals(2, dir.list().length);
        assertTrue(new File(dir, "app-2020-01-03.log").exists());
        assertFalse(new File(dir, "app-2020-01-02.log").exists());
    }
}
