package com.a.i.a;

import com.a.a.k;
import com.a.i.a.c.d;
import com.a.i.a.c.i;

import java.io.File;

/**
 * Stand-in for the S3 client and its server, which can't be had here. Serves each object from a
 * local folder named by the system property s3.folder (default stubs/s3), one file per
 * bucket/key, and fails like a client when the key does not exist.
 */
public class a_2 {
    private final k credentials;

    public a_2(k credentials) {
        this.credentials = credentials;
    }

    public i a(d request) {
        File file = new File(System.getProperty("s3.folder", "stubs/s3"), request.bucket + "/" + request.key);
        if (!file.isFile()) {
            throw new IllegalStateException("NoSuchKey: The specified key does not exist: " + request.key);
        }
        return new i(file);
    }
}
