/*
 * Exercises StartupTask actions under Robolectric. Action 0 writes a profile asset into the files
 * directory on a worker thread and reports through VersionKeys.settings.resultCode, which
 * runOnWorker resets and then polls. Action 3 copies stored locales to LocaleManager and enables a
 * holder component, and action 2 requests an HTTP flush. SDK_INT is patched for the API 34 path
 * and restored afterwards, and AssetFileLoader and ThreadHopExecutor are also checked on their
 * own.
 */
package tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import locales.ActivityDelegate;
import locales.ActivityDelegateImpl;
import locales.StoredLocales;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import settings.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class StartupTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs action 0 and waits until its worker reports a result. */
    private static int runOnWorker(Context context) throws InterruptedException {
        // -1 means no result yet. The reset matters because the static field keeps the code from
        // the previous run.
        VersionKeys.settings.resultCode = -1;
        new StartupTask(context, 0).run();
        // Polls up to 500 times, 10 ms apart, about five seconds. On timeout it returns -1
        // unchanged.
        for (int i = 0; i < 500 && VersionKeys.settings.resultCode == -1; i++) {
            Thread.sleep(10);
        }
        return VersionKeys.settings.resultCode;
    }

    @Test
    public void profileAssetIsWrittenBehindTheVersionTagOnce() throws Exception {
        assertEquals(VersionKeys.RESULT_UNSUPPORTED, runOnWorker(context));
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is final, so it is set by reflection, and the finally block restores it even
        // when an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 34);
        try {
            assertEquals(VersionKeys.RESULT_WRITTEN, runOnWorker(context));
            // Expected layout: the version tag "015", one NUL byte, then the asset's bytes
            // unchanged.
            assertArrayEquals("015\0profile data\n".getBytes(StandardCharsets.US_ASCII),
                    Files.readAllBytes(new File(context.getFilesDir(), VersionKeys.PROFILE_FILE).toPath()));
            // A run that finds the file already written reports RESULT_ALREADY_WRITTEN.
            assertEquals(VersionKeys.RESULT_ALREADY_WRITTEN, runOnWorker(context));

            SettingsStore store = new SettingsStore();
            // Serves the system's asset manager, which lacks this app's profile asset, so
            // initialize reaches RESULT_NO_ASSET.
            Context noAssets = new ContextWrapper(context) {
                @Override
                public AssetManager getAssets() {
                    return Resources.getSystem().getAssets();
                }
            };
            // Executor mode 0 runs work inline on the calling thread (see the last test), so
            // store.resultCode is already set when the next line checks it.
            VersionKeys.initialize(noAssets, new ThreadHopExecutor(0), store, true);
            assertEquals(VersionKeys.RESULT_NO_ASSET, store.resultCode);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        SettingsStore store = new SettingsStore();
        AssetManager assets = context.getAssets();
        AssetFileLoader loader = new AssetFileLoader(assets, new ThreadHopExecutor(0), store, VersionKeys.PROFILE_ASSET, null);
        assertEquals("profile data\n", new String(loader.openAsset(assets, VersionKeys.PROFILE_ASSET).readAllBytes()));
        // A missing asset gives null and reports no error.
        assertNull(loader.openAsset(assets, "missing.prof"));
        assertFalse(store.errorReported);
        // compressed.txt also gives null but, unlike a missing file, sets errorReported.
        assertNull(loader.openAsset(assets, "compressed.txt"));
        assertTrue(store.errorReported);
    }

    @Test
    public void storedLocalesReachTheFrameworkOnce() throws Exception {
        // One stored language tag for action 3 to copy.
        Files.write(new File(context.getFilesDir(), StoredLocales.LOCALES_FILE).toPath(), "fr-FR".getBytes(StandardCharsets.UTF_8));
        LocaleManager localeManager = context.getSystemService(LocaleManager.class);
        // Action 3 enables this component, and the second run below shows that an enabled holder
        // stops any further copy.
        ComponentName holder = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
        // Reset so the assertion below can only pass if this run sets the flag.
        ActivityDelegate.frameworkSyncChecked = false;
        new StartupTask(context, 3).run();
        assertEquals(LocaleList.forLanguageTags("fr-FR"), localeManager.getApplicationLocales());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager().getComponentEnabledSetting(holder));
        assertTrue(ActivityDelegate.frameworkSyncChecked);

        // Once the holder is enabled, nothing is copied.
        localeManager.setApplicationLocales(LocaleList.getEmptyLocaleList());
        new StartupTask(context, 3).run();
        assertTrue(localeManager.getApplicationLocales().isEmpty());

        // Locales that a live delegate's LocaleManager already has are left.
        context.getPackageManager().setComponentEnabledSetting(holder, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        localeManager.setApplicationLocales(LocaleList.forLanguageTags("de-DE"));
        // Creating the delegate is what makes a live delegate exist for the third run.
        ActivityDelegateImpl delegate = new ActivityDelegateImpl(context);
        new StartupTask(context, 3).run();
        assertEquals(LocaleList.forLanguageTags("de-DE"), localeManager.getApplicationLocales());
        assertSame(context, delegate.context);
    }

    @Test
    public void executorModesAndHttpFlush() throws Exception {
        List<Thread> threads = new ArrayList<>();
        Thread worker = new Thread(() -> {
            // Mode 0 runs the task at once on the worker thread. Mode 1 posts it to the main
            // looper, so it runs there only when the looper is idled.
            new ThreadHopExecutor(0).execute(() -> threads.add(Thread.currentThread()));
            new ThreadHopExecutor(1).execute(() -> threads.add(Thread.currentThread()));
        });
        worker.start();
        worker.join();
        // Right after join, only the mode-0 task has run.
        assertEquals(Arrays.asList(worker), threads);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(worker, Looper.getMainLooper().getThread()), threads);

        new StartupTask(context, 2).run();
        // Action 2 reaches HttpFlushEvent.b, which the stub turns into exactly one log line under
        // its tag.
        assertEquals(1, ShadowLog.getLogsForTag("HttpFlushEvent").size());
    }
}
