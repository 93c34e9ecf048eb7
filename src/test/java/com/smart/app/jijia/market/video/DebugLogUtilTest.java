/*
 * Checks that DebugLogUtil writes debug and error lines only when a marker file exists on external
 * storage. The marker is read when the class loads. So each pass loads a new copy of the class
 * through a child class loader and calls it by reflection: first without the file, then with it.
 */
package com.smart.app.jijia.market.video;

import static org.junit.Assert.*;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DebugLogUtilTest {
    private static final String NAME = DebugLogUtil.class.getName();

    /** Loads DebugLogUtil anew, so its gate reads the marker file again as at an app start. */
    private static Class<?> freshLogUtil() throws Exception {
        ClassLoader parent = DebugLogUtil.class.getClassLoader();
        return Class.forName(NAME, true, new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Names outside DebugLogUtil and its nested classes are delegated to the parent as
                // usual.
                if (!name.startsWith(NAME)) return super.loadClass(name, resolve);
                // Returns a class this loader already defined, because defining the same name
                // twice throws.
                Class<?> c = findLoadedClass(name);
                if (c != null) return c;
                // Defines the class from the parent's bytes inside this loader, so its static
                // initializer runs again instead of reusing the parent's loaded copy.
                try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                    byte[] b = in.readAllBytes();
                    return defineClass(name, b, 0, b.length);
                } catch (Exception e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        });
    }

    @Test
    public void debugAndErrorLogOnlyWithTheMarkerFile() throws Exception {
        for (boolean marker : new boolean[]{false, true}) {
            if (marker) {
                File f = new File(Environment.getExternalStorageDirectory(),
                        "Smart_System_Environment_Config/Jijia_PeopleStory_Debug");
                // Both calls must return true, so neither the directory nor the file may exist
                // before this pass.
                assertTrue(f.getParentFile().mkdirs() && f.createNewFile());
            }
            Class<?> util = freshLogUtil();
            // Cleared after loading, so anything the class logs while initializing is not counted.
            ShadowLog.clear();
            util.getMethod("debug", String.class, String.class).invoke(null, "T", "d");
            util.getMethod("error", String.class, String.class).invoke(null, "T", "e");
            assertEquals(marker, util.getMethod("isEnabled").invoke(null));
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Jijia_LookWorldVideo --> 1.0.0.w");
            // Without the marker, not even the error line may appear; with it, there must be
            // exactly the debug line followed by the error line.
            assertEquals(marker ? 2 : 0, logs.size());
            if (marker) {
                assertEquals(Log.DEBUG, logs.get(0).type);
                assertEquals("T --> d", logs.get(0).msg);
                assertEquals(Log.ERROR, logs.get(1).type);
                assertEquals("T --> e", logs.get(1).msg);
            }
        }
    }
}
