package com.amazonaws.services.s3.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Stand-in for an S3 object served from a local file: its content stream and its metadata.
 */
public class S3Object {
    private final File file;

    public S3Object(File file) {
        this.file = file;
    }

    public InputStream getObjectContent() throws FileNotFoundException {
        return new FileInputStream(file);
    }

    public ObjectMetadata getObjectMetadata() {
        return new ObjectMetadata(file.length());
    }
}
