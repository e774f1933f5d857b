package com.amazonaws.auth;

/**
 * Stand-in for the S3 client's credentials (the server can't be had here). Holds the key pair;
 * the local stand-in server asks for none.
 */
public class BasicAWSCredentials {
    final String accessKey;
    final String secretKey;

    public BasicAWSCredentials(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }
}
