package com.amazonaws.services.s3.model;

/**
 * Stand-in for the S3 client's get-object request: a bucket and a key.
 */
public class GetObjectRequest {
    public final String bucket;
    public final String key;

    public GetObjectRequest(String bucket, String key) {
        this.bucket = bucket;
        this.key = key;
    }
}
