/*
 * Carries a GallazaErrorResponse together with a termination flag and a seconds count, and passes
 * them between Android components as a Parcelable. The three constructors differ only in which
 * values they set; any value left out stays false or 0. writeToParcel and the Parcel constructor
 * keep one order: the response, then one flag byte, then an int.
 */
package com.gallaza.gallazaSdk.SdkResponseModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Error information that can be passed through a Parcel.
 */
public class GallazaError implements Parcelable {
    private boolean terminateWithoutWaitingResult;
    private int seconds = 0;
    private GallazaErrorResponse gallazaErrorResponse;

    public GallazaError(GallazaErrorResponse gallazaErrorResponse) {
        this.gallazaErrorResponse = gallazaErrorResponse;
    }

    /**
     * The Boolean argument is unboxed into a primitive field, so passing null throws a
     * NullPointerException.
     */
    public GallazaError(GallazaErrorResponse gallazaErrorResponse, Boolean terminateWithoutWaitingResult, int seconds) {
        this.gallazaErrorResponse = gallazaErrorResponse;
        this.terminateWithoutWaitingResult = terminateWithoutWaitingResult;
        this.seconds = seconds;
    }

    public GallazaError(GallazaErrorResponse gallazaErrorResponse, Boolean terminateWithoutWaitingResult) {
        this.gallazaErrorResponse = gallazaErrorResponse;
        this.terminateWithoutWaitingResult = terminateWithoutWaitingResult;
    }

    public GallazaErrorResponse getGallazaErrorResponse() {
        return gallazaErrorResponse;
    }

    public int getSeconds() {
        return seconds;
    }

    public boolean getTerminateWithoutWaitingResult() {
        return terminateWithoutWaitingResult;
    }

    /**
     * Any nonzero byte is read as true, which matches the 1 or 0 that writeToParcel writes.
     */
    protected GallazaError(Parcel in) {
        gallazaErrorResponse = in.readParcelable(GallazaErrorResponse.class.getClassLoader());
        terminateWithoutWaitingResult = in.readByte() != 0;
        seconds = in.readInt();
    }

    public static final Creator<GallazaError> CREATOR = new Creator<GallazaError>() {
        @Override
        public GallazaError createFromParcel(Parcel in) {
            return new GallazaError(in);
        }

        @Override
        public GallazaError[] newArray(int size) {
            return new GallazaError[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(gallazaErrorResponse, flags);
        dest.writeByte((byte) (terminateWithoutWaitingResult ? 1 : 0));
        dest.writeInt(seconds);
    }
}
