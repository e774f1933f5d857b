package com.amazonaws.services.s3;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.S3Object;

import java.io.File;

/**
 * Stand-in for the S3 client and its server, which can't be had here. Serves each object from a
 * local folder named by the system property s3.folder (default stubs/s3), one file per
 * bucket/key, and fails like a client when the key does not exist.
 */
public class AmazonS3Client {
    private final BasicAWSCredentials credentials;

    public AmazonS3Client(BasicAWSCredentials credentials) {
        this.credentials = credentials;
    }

    public S3Object getObject(GetObjectRequest request) {
        File file = new File(System.getProperty("s3.folder", "stubs/s3"), request.bucket + "/" + request.key);
        if (!file.isFile()) {
            throw new IllegalStateException("NoSuchKey: The specified key does not exist: " + request.key);
        }
        return new S3Object(file);
    }
}
