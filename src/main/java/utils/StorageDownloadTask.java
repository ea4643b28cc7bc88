/*
 * run() only starts an asynchronous download from StorageHolder.storage, capped at MAX_BYTES, and
 * returns at once. Later, the completion listener either decodes the bytes as UTF-8 or logs the
 * failure, and then passes the text or null to callback.
 */
package utils;

import app.tasks.ResultCallback;

import java.nio.charset.StandardCharsets;

/**
 * Downloads a text file from storage (kind 0, the only one used) and hands its content to the
 * callback on the main thread, or null when the download failed.
 */
public final class StorageDownloadTask implements Runnable {
    /**
     * 1024 * 1024 = 1,048,576 bytes, handed to getBytes as the size limit.
     */
    private static final long MAX_BYTES = 1024 * 1024;
    public final String path;
    public final ResultCallback callback;
    public final int kind;

    public StorageDownloadTask(String path, ResultCallback callback, int kind) {
        this.path = path;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        StorageHolder.storage.a(path).getBytes(MAX_BYTES).addCompleteListener(task -> {
            String text = null;
            if (task.isSuccessful()) {
                text = new String((byte[]) task.getResult(), StandardCharsets.UTF_8);
            } else {
                Analytics.logException(task.getException());
            }
            callback.onResult(text);
        });
    }
}
