/*
 * Runs one startup step selected by action: action 0 moves action 1 onto a fresh single-thread
 * pool, action 1 initializes VersionKeys with its settings on that thread, and action 2 hands the
 * context to HttpFlushEvent. Any other action syncs stored app locales to the framework and marks
 * the check done. Only the context and action are kept, so each step reads all other state from
 * static holders.
 */
package tasks;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import com.transistorsoft.locationmanager.event.HttpFlushEvent;

import locales.ActivityDelegate;
import locales.ActivityDelegateImpl;
import locales.AppLocaleList;
import locales.PlatformLocaleList;
import locales.StoredLocales;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {
    public final Context context;
    public final int action;

    public StartupTask(Context context, int action) {
        this.context = context;
        this.action = action;
    }
    
    @Override
    public final void run() {
        Context ctx = this.context;
        switch (this.action) {
            case 0: {
                // Core size 0, maximum 1 and zero keep-alive give at most one worker, which ends
                // once its unbounded queue is empty, so the work in action 1 runs off the calling
                // thread.
                ThreadPoolExecutor executor = 
                        new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                executor.execute(new StartupTask(ctx, 1));
                break;
            }
            case 1: {
                // Mode 0 runs submitted work inline, so anything initialize posts to this executor
                // stays on the pool thread.
                ThreadHopExecutor executor = new ThreadHopExecutor(0);
                VersionKeys.initialize(ctx, executor, VersionKeys.settings, false);
                break;
            }
            case 2:
                HttpFlushEvent.b(ctx);
                break;
            default: {
                // Copies stored app locales to the framework once and enables the metadata holder service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ComponentName componentName = new ComponentName(ctx, 
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    PackageManager packageManager = ctx.getPackageManager();
                    // The service is enabled once the copy
                    // is done, so later starts skip this block.
                    if (packageManager.getComponentEnabledSetting(componentName)
                            != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        AppLocaleList localeList = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // activeDelegates holds weak references, so entries whose delegate was
                            // already collected are skipped.
                            Iterator iterator = ActivityDelegate.activeDelegates.iterator();
                            Object service = null;
                            // Only the first delegate that still holds a context is asked.
                            while (iterator.hasNext()) {
                                ActivityDelegate delegate = (ActivityDelegate) ((WeakReference) iterator.next()).get();
                                if (delegate != null) {
                                    Context context = ((ActivityDelegateImpl) delegate).context;
                                    if (context != null) {
                                        service = context.getSystemService(Context.LOCALE_SERVICE);
                                        break;
                                    }
                                }
                            }
                            // With no live delegate context the framework is treated as having no
                            // app locales, which leads to the stored copy below.
                            if (service != null) {
                                LocaleList frameworkLocales = ((LocaleManager) service).getApplicationLocales();
                                localeList = new AppLocaleList(new PlatformLocaleList(frameworkLocales));
                            } else {
                                localeList = AppLocaleList.EMPTY;
                            }
                        } else {
                            localeList = ActivityDelegate.requestedLocales;
                            if (localeList == null) {
                                localeList = AppLocaleList.EMPTY;
                            }
                        }
                        // Stored locales are written only when the framework reports none, so
                        // locales already set for the app in the system are kept; the stored
                        // string is parsed as language tags and applied through LocaleManager.
                        if (localeList.platform.locales.isEmpty()) {
                            String programmaticLocales = StoredLocales.read(ctx);
                            Object localeManager = ctx.getSystemService(Context.LOCALE_SERVICE);
                            // A null locale service skips the write, but the component is still
                            // enabled below, so the copy is not retried on later starts.
                            if (localeManager != null) {
                                LocaleList storedLocales = LocaleList.forLanguageTags(programmaticLocales);
                                ((LocaleManager) localeManager).setApplicationLocales(storedLocales);
                            }
                        }
                        // With the flag DONT_KILL_APP, enabling the component does not
                        // restart the process.
                        packageManager.setComponentEnabledSetting(componentName,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // Set on every run of this branch, including below API 33 and when the component
                // was already enabled.
                ActivityDelegate.frameworkSyncChecked = true;
                break;
            }
        }
    }
}
