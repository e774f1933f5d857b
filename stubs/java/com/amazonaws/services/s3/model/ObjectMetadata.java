package com.amazonaws.services.s3.model;

/**
 * Stand-in for an S3 object's metadata: the content length in bytes.
 */
public class ObjectMetadata {
    private final long contentLength;

    ObjectMetadata(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getContentLength() {
        return contentLength;
    }
}
