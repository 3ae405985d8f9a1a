package com.gallaza.gallazaSdk.idenfycore.networking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallaza.gallazaSdk.idenfycore.internal.sdkResponses.GallazaErrorResponse;

import org.jetbrains.annotations.NotNull;

//A generic class that contains data and status about loading this data.
public class Resource<T> {

    @NonNull
    public final Status status;

    @Nullable
    public final T data;

    @Nullable
    public final String message;
    @Nullable
    public final GallazaErrorResponse gallazaErrorResponse;


    /**
     * Exactly which of data, message and gallazaErrorResponse is set depends on the factory used,
     * so check status first and then the field that factory fills.
     */
    public Resource(@NonNull Status status, @Nullable T data,
                    @Nullable String message, @Nullable GallazaErrorResponse gallazaErrorResponse) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.gallazaErrorResponse = gallazaErrorResponse;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null, null);
    }

    public static <T> Resource<T> error(@NonNull T data) {
        return new Resource<>(Status.ERROR, data, null, null);
    }

    public static <T> Resource<T> error(@NonNull String msg) {
        return new Resource<>(Status.ERROR, null, msg, null);
    }

    /**
     * Only this factory stores the GallazaErrorResponse object itself; the others leave that field
     * null.
     */
    public static <T> Resource<T> error(@NonNull GallazaErrorResponse gallazaErrorResponse) {
        return new Resource<>(Status.ERROR, null, null, gallazaErrorResponse);
    }

    /**
     * The throwable is not kept: message is always the literal "throwable", so the cause is lost
     * to callers.
     */
    public static <T> Resource<T> error(@NonNull Throwable error) {
        return new Resource<>(Status.ERROR, null, "throwable", null);
    }

    /**
     * Only msg is kept; the throwable is not stored.
     */
    public static <T> Resource<T> error(@NotNull String msg, @NonNull Throwable error) {
        return new Resource<>(Status.ERROR, null, msg, null);
    }

    /**
     * Copies only the response's message text, leaving gallazaErrorResponse null, and throws
     * NullPointerException if the response is null.
     */
    public static <T> Resource<T> error(T data, GallazaErrorResponse gallazaErrorResponse) {
        return new Resource<>(Status.ERROR, data, gallazaErrorResponse.getMessage(), null);
    }

    public static <T> Resource<T> error(@NonNull String msg, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, msg, null);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null, null);
    }

}
