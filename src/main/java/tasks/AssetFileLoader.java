/*
 * Holds what an asset load needs: a target file, a callback and an executor, plus a byte table
 * picked by the running API level. openAsset opens an asset stream and reports compressed assets
 * through the callback. dispatch hands a status and result to the executor, so the callback runs
 * there through a kind-0 GattCallbackTask.
 */
package tasks;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader {
    public final Executor executor;
    public final LoadCallback callback;
    public final String name;
    public final byte[] versionBytes;
    public final File file;

    public byte[] buffer;
    public AssetEntry[] entries;
    public boolean loaded = false;

    public AssetFileLoader(AssetManager assetManager, Executor executor, LoadCallback callback, String filePath, File file) {
        this.executor = executor;
        this.callback = callback;
        this.name = filePath;
        this.file = file;
        
        byte[] keys = null;
        int sdkVersion = Build.VERSION.SDK_INT;
        // API 30 gets keysApi30 and 31 through 34 get keysApi31Plus; on API 29 or 35, for example,
        // versionBytes stays null.
        if (sdkVersion <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (sdkVersion == Build.VERSION_CODES.R) {
                keys = VersionKeys.keysApi30;
            } else if (sdkVersion >= Build.VERSION_CODES.S && sdkVersion <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                keys = VersionKeys.keysApi31Plus;
            }
        }
        this.versionBytes = keys;
    }

    /**
     * openFd works only for assets stored uncompressed; the message check reports just that case
     * through onError, while any FileNotFoundException yields null and other IOExceptions
     * propagate to the caller.
     */
    public final FileInputStream openAsset(AssetManager assetManager, String assetName) throws IOException {
        try {
            AssetFileDescriptor afd = assetManager.openFd(assetName);
            return afd.createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                callback.onError();
            }
            return null;
        }
    }

    public final void dispatch(int status, Serializable result) {
        executor.execute(new GattCallbackTask(this, status, result));
    }
}
