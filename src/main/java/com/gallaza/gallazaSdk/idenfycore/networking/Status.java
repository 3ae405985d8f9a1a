package com.gallaza.gallazaSdk.idenfycore.networking;

//Status of a resource.
public enum Status {
    /**
     * LOADING may still carry data passed to loading().
     */
    SUCCESS, ERROR, LOADING
}
