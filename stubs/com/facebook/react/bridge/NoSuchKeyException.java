// Stand-in for React Native's com.facebook.react.bridge.NoSuchKeyException: a bridge map read under a missing key.
package com.facebook.react.bridge;

public class NoSuchKeyException extends RuntimeException {
    public NoSuchKeyException(String name) {
        super(name);
    }
}
