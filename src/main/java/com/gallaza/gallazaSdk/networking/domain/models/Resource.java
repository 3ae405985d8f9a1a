package com.gallaza.gallazaSdk.networking.domain.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError;
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse;
import com.gallaza.gallazaSdk.idenfycore.networking.Status;

/**
 * Holder for one request outcome. Status says which fields matter: data on success, and message or
 * gallazaError on error. Any of these may be null.
 */
public class Resource<T> {

    public final Status status;

    @Nullable
    public final T data;

    @Nullable public final String message;

    @Nullable public final GallazaError gallazaError;


    public Resource(Status status, @Nullable T data, @Nullable String message, @Nullable GallazaError gallazaError) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.gallazaError = gallazaError;
    }

    /**
     * Only this factory marks data as non-null. Loading and error results may carry null data.
     */
    public static <T> Resource<T> success(@NonNull T data) {
        return new Resource<>(Status.SUCCESS, data, null, null);
    }

    public static <T> Resource<T> error(T data) {
        return new Resource<>(Status.ERROR, data, null, null);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null, null);
    }

    public static <T> Resource<T> error(@Nullable String msg, T data) {
        return new Resource<>(Status.ERROR, data, msg, null);
    }

    public static <T> Resource<T> error(@Nullable Throwable throwable) {
        return new Resource<>(Status.ERROR, null, "throwable", null);
    }

    public static <T> Resource<T> error(@Nullable String msg) {
        return new Resource<>(Status.ERROR, null, msg, null);
    }

    /**
     * The only factory that fills gallazaError. The message field stays null.
     */
    public static <T> Resource<T> error(GallazaError gallazaError) {
        return new Resource<>(Status.ERROR, null, null, gallazaError);
    }

    public static <T> Resource<T> error(@Nullable String msg, Throwable throwable) {
        return new Resource<>(Status.ERROR, null, msg, null);
    }

    /**
     * Keeps only the message text of the response. gallazaError stays null, so callers reading
     * errors must check message as well.
     */
    public static <T> Resource<T> error(T data, GallazaErrorResponse gallazaErrorResponse) {
        return new Resource<>(Status.ERROR, data, gallazaErrorResponse.getMessage(), null);
    }
}
