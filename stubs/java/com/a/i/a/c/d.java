package com.a.i.a.c;

/**
 * Stand-in for the S3 client's get-object request: a bucket and a key.
 */
public class d {
    public final String bucket;
    public final String key;

    public d(String bucket, String key) {
        this.bucket = bucket;
        this.key = key;
    }
}
