package com.a.a;

/**
 * Stand-in for the S3 client's credentials (the server can't be had here). Holds the key pair;
 * the local stand-in server asks for none.
 */
public class k {
    final String accessKey;
    final String secretKey;

    public k(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }
}
