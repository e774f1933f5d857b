package com.a.i.a.c;

/**
 * Stand-in for an S3 object's metadata; a() is the content length in bytes.
 */
public class ObjectMetadata {
    private final long contentLength;

    ObjectMetadata(long contentLength) {
        this.contentLength = contentLength;
    }

    public long a() {
        return contentLength;
    }
}
