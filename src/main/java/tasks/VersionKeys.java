/*
 * Writes the profile asset, prefixed by versionBytes, to the app's files directory and reports one
 * RESULT code, with optional data, through the loader's dispatch. Every path through initialize
 * dispatches exactly once.
 */
package tasks;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Executor;

import settings.SettingsStore;

/**
 * Copies the profile asset, behind the version tag of this SDK, to a file of the app's own.
 */
public final class VersionKeys {
    public static final String PROFILE_ASSET = "startup.prof";
    public static final String PROFILE_FILE = "startup.prof";

    public static final int RESULT_WRITTEN = 1;
    public static final int RESULT_ALREADY_WRITTEN = 2;
    public static final int RESULT_UNSUPPORTED = 3;
    public static final int RESULT_NO_ASSET = 4;
    public static final int RESULT_ERROR = 5;

    public static final byte[] keysApi30 = {'0', '1', '0', 0};
    public static final byte[] keysApi31Plus = {'0', '1', '5', 0};

    public static final SettingsStore settings = new SettingsStore();

    public static void initialize(Context context, Executor executor, SettingsStore store, boolean force) {
        AssetManager assets = context.getAssets();
        AssetFileLoader loader = new AssetFileLoader(assets, executor, store, PROFILE_ASSET,
                new File(context.getFilesDir(), PROFILE_FILE));
        // With no versionBytes, RESULT_UNSUPPORTED carries the SDK level and nothing is read or
        // written.
        if (loader.versionBytes == null) {
            loader.dispatch(RESULT_UNSUPPORTED, Build.VERSION.SDK_INT);
            return;
        }
        try {
            FileInputStream in = loader.openAsset(assets, loader.name);
            if (in == null) {
                loader.dispatch(RESULT_NO_ASSET, null);
                return;
            }
            try {
                loader.buffer = in.readAllBytes();
            } finally {
                // The finally block closes the asset stream even if reading throws.
                in.close();
            }
            // The file content is the prefix followed by the asset, so a 4-byte prefix and a
            // 10-byte asset give 14 bytes.
            byte[] content = Arrays.copyOf(loader.versionBytes, loader.versionBytes.length + loader.buffer.length);
            System.arraycopy(loader.buffer, 0, content, loader.versionBytes.length, loader.buffer.length);
            // Unless force is set, an existing file equal to that content is kept; a difference in
            // the prefix alone still rewrites the file.
            if (!force && loader.file.exists() && Arrays.equals(Files.readAllBytes(loader.file.toPath()), content)) {
                loader.dispatch(RESULT_ALREADY_WRITTEN, null);
                return;
            }
            try (FileOutputStream out = new FileOutputStream(loader.file)) {
                out.write(content);
            }
            loader.loaded = true;
            loader.dispatch(RESULT_WRITTEN, null);
        } catch (IOException e) {
            // An IOException from any read or from the write sends RESULT_ERROR with the exception
            // as data, and loaded is not set to true.
            loader.dispatch(RESULT_ERROR, e);
        }
    }
}
