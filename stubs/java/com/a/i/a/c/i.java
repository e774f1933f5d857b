package com.a.i.a.c;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Stand-in for an S3 object served from a local file: b() is its content stream, a() its
 * metadata.
 */
public class i {
    private final File file;

    public i(File file) {
        this.file = file;
    }

    public InputStream b() throws FileNotFoundException {
        return new FileInputStream(file);
    }

    public ObjectMetadata a() {
        return new ObjectMetadata(file.length());
    }
}
