// Stand-in for Firebase com.google.firebase.storage.StorageReference: a path under storage/ in the data folder; downloads read that file.
package com.google.firebase.storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import tasks.ResultTask;
import tasks.TaskSource;

public class f_2 {
    private final String path;

    f_2(String path) {
        this.path = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    // child(String)
    public StorageReference a(String child) {
        // An empty child name is accepted here; Firebase Storage rejects it with
        // IllegalArgumentException.
        return new StorageReference(path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    // The file this reference names in the stand-in data folder.
    public File localFile() {
        return J3.h.data("storage/" + path);
    }

    // getBytes(maxDownloadSizeBytes): the file's bytes; a missing or larger file fails.
    public ResultTask getBytes(long maxDownloadSizeBytes) {
        // The task is finished when returned and fails with plain I/O exceptions; Firebase
        // completes it later with a StorageException.
        TaskSource source = new TaskSource();
        try {
            File file = existing();
            if (file.length() > maxDownloadSizeBytes) {
                throw new IOException("the maximum allowed buffer size was exceeded");
            }
            source.setResult(Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }

    // getFile(File): copies the file; the result is the number of bytes (a Long).
    public ResultTask getFile(File destination) {
        TaskSource source = new TaskSource();
        try {
            File file = existing();
            Files.copy(file.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            source.setResult(file.length());
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }

    private File existing() throws FileNotFoundException {
        File file = localFile();
        if (!file.isFile()) {
            throw new FileNotFoundException("Object does not exist at location: " + getPath());
        }
        return file;
    }
}
