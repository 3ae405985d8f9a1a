/*
 * Holds one authentication result, filled by Moshi from the JSON keys named in the @Json
 * annotations or built through the full constructor, and passes it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * strings and nested Parcelables directly, and each nullable Boolean as a single tri-state byte.
 * CREATOR is what Android uses to rebuild instances from a Parcel. The getters and setters do no
 * checks, so any field, including every Boolean, may be null.
 */
package com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * Authentication result that can be passed through a Parcel.
 */
public class AuthenticationResultResponseInternal implements Parcelable {

    /**
     * Android finds this static field by name when unparcelling; createFromParcel hands the Parcel
     * to the protected constructor, which reads back the bytes that writeToParcel wrote.
     */
    public static final Creator<AuthenticationResultResponseInternal> CREATOR = new Creator<AuthenticationResultResponseInternal>() {
        @Override
        public AuthenticationResultResponseInternal createFromParcel(Parcel in) {
            return new AuthenticationResultResponseInternal(in);
        }

        @Override
        public AuthenticationResultResponseInternal[] newArray(int size) {
            // Returns an array of the requested size whose elements are all null.
            return new AuthenticationResultResponseInternal[size];
        }
    };
    @Json(name = "processingStatus")
    private String processingStatus = " ";
    @Json(name = "attemptsLeft")
    private String attemptsLeft;
    /**
     * Boolean wrappers rather than primitives let a missing JSON key stay null, and the parcel
     * encoding keeps that null as byte 0.
     */
    @Json(name = "documentSupported")
    private Boolean documentSupported;
    @Json(name = "identificationStatus")
    private String identificationStatus;
    @Json(name = "countryMatch")
    private Boolean countryMatch;
    /**
     * Nested Parcelable that may be null; writeParcelable and readParcelable carry a null through
     * as null.
     */
    @Json(name = "errorMessage")
    private ErrorMessage errorMessage;
    @Json(name = "mrzFound")
    private Boolean mrzFound;
    @Json(name = "retakeSteps")
    private RetakeSteps retakeSteps;
    @Json(name = "zoomLiveliness")
    private Boolean zoomLiveliness;

    @Json(name= "manualReviewed")
    private Boolean manualReviewed;

    @Json(name= "manualApproved")
    private Boolean manualApproved;

    @Json(name= "willBeManuallyReviewed")
    private Boolean willBeManuallyReviewed;

    @Json(name = "nfcRetry")
    private Boolean nfcRetry;

    @Json(name = "nfcFailed")
    private Boolean nfcFailed;

    @Json(name = "urjanetStatus")
    private String urjanetStatus;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so inserting or reordering
     * a field on only one side shifts every later read. Example: a Parcel holding
     * processingStatus, then attemptsLeft, then byte 2 gives documentSupported = false.
     */
    protected AuthenticationResultResponseInternal(Parcel source) {
        processingStatus = source.readString();
        attemptsLeft = source.readString();
        // 0 = null, 1 = true, anything else = false
        byte flag = source.readByte();
        this.documentSupported = flag == 0 ? null : flag == 1;
        identificationStatus = source.readString();
        flag = source.readByte();
        this.countryMatch = flag == 0 ? null : flag == 1;
        // The ErrorMessage class loader is passed so that the nested object's CREATOR can be found
        // while reading.
        this.errorMessage = source.readParcelable(ErrorMessage.class.getClassLoader());
        flag = source.readByte();
        this.mrzFound = flag == 0 ? null : flag == 1;
        this.retakeSteps = source.readParcelable(RetakeSteps.class.getClassLoader());
        flag = source.readByte();
        this.zoomLiveliness = flag == 0 ? null : flag == 1;
        flag = source.readByte();
        this.manualReviewed = flag == 0 ? null : flag == 1;
        flag = source.readByte();
        this.manualApproved = flag == 0 ? null : flag == 1;
        flag = source.readByte();
        this.willBeManuallyReviewed = flag == 0 ? null : flag == 1;
        flag = source.readByte();
        this.nfcRetry = flag == 0 ? null : flag == 1;
        flag = source.readByte();
        this.nfcFailed = flag == 0 ? null : flag == 1;
        // urjanetStatus comes last on both sides, so any added field has to go in the same place
        // in both methods.
        urjanetStatus = source.readString();
    }


    /**
     * Assigns every field directly, with no copying or validation, and accepts null for any
     * argument.
     */
    public AuthenticationResultResponseInternal(String processingStatus, String attemptsLeft, Boolean documentSupported,
                                                String identificationStatus, Boolean countryMatch,
                                                ErrorMessage errorMessage,
                                                Boolean mrzFound, RetakeSteps retakeSteps,
                                                Boolean zoomLiveliness, Boolean manualReviewed,
                                                Boolean manualApproved, Boolean willBeManuallyReviewed,
                                                Boolean nfcRetry, Boolean nfcFailed, String urjanetStatus) {
        this.processingStatus = processingStatus;
        this.attemptsLeft = attemptsLeft;
        this.documentSupported = documentSupported;
        this.identificationStatus = identificationStatus;
        this.countryMatch = countryMatch;
        this.errorMessage = errorMessage;
        this.mrzFound = mrzFound;
        this.retakeSteps = retakeSteps;
        this.zoomLiveliness = zoomLiveliness;
        this.manualReviewed = manualReviewed;
        this.manualApproved = manualApproved;
        this.willBeManuallyReviewed = willBeManuallyReviewed;
        this.nfcRetry = nfcRetry;
        this.nfcFailed = nfcFailed;
        this.urjanetStatus = urjanetStatus;
    }

    /**
     * attemptsLeft is kept as the String received, not parsed into a number.
     */
    public String getAttemptsLeft() {
        return attemptsLeft;
    }

    public Boolean getCountryMatch() {
        return countryMatch;
    }

    public Boolean getDocumentSupported() {
        return documentSupported;
    }

    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    public String getIdentificationStatus() {
        return identificationStatus;
    }

    public Boolean getManualApproved() {
        return manualApproved;
    }

    public Boolean getManualReviewed() {
        return manualReviewed;
    }

    public Boolean getMrzFound() {
        return mrzFound;
    }

    public Boolean getNfcFailed() {
        return nfcFailed;
    }

    public Boolean getNfcRetry() {
        return nfcRetry;
    }

    public String getProcessingStatus() {
        return processingStatus;
    }

    public RetakeSteps getRetakeSteps() {
        return retakeSteps;
    }

    public String getUrjanetStatus() {
        return urjanetStatus;
    }

    public Boolean getWillBeManuallyReviewed() {
        return willBeManuallyReviewed;
    }

    public Boolean getZoomLiveliness() {
        return zoomLiveliness;
    }

    public void setAttemptsLeft(String attemptsLeft) {
        this.attemptsLeft = attemptsLeft;
    }

    public void setCountryMatch(Boolean countryMatch) {
        this.countryMatch = countryMatch;
    }

    public void setDocumentSupported(Boolean documentSupported) {
        this.documentSupported = documentSupported;
    }

    public void setErrorMessage(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setIdentificationStatus(String identificationStatus) {
        this.identificationStatus = identificationStatus;
    }

    public void setManualApproved(Boolean manualApproved) {
        this.manualApproved = manualApproved;
    }

    public void setManualReviewed(Boolean manualReviewed) {
        this.manualReviewed = manualReviewed;
    }

    public void setMrzFound(Boolean mrzFound) {
        this.mrzFound = mrzFound;
    }

    public void setNfcFailed(Boolean nfcFailed) {
        this.nfcFailed = nfcFailed;
    }

    public void setNfcRetry(Boolean nfcRetry) {
        this.nfcRetry = nfcRetry;
    }

    public void setProcessingStatus(String processingStatus) {
        this.processingStatus = processingStatus;
    }

    public void setRetakeSteps(RetakeSteps retakeSteps) {
        this.retakeSteps = retakeSteps;
    }

    public void setUrjanetStatus(String urjanetStatus) {
        this.urjanetStatus = urjanetStatus;
    }

    public void setWillBeManuallyReviewed(Boolean willBeManuallyReviewed) {
        this.willBeManuallyReviewed = willBeManuallyReviewed;
    }

    public void setZoomLiveliness(Boolean zoomLiveliness) {
        this.zoomLiveliness = zoomLiveliness;
    }

    /**
     * Prints only the first nine fields, from processingStatus to zoomLiveliness. manualReviewed,
     * manualApproved, willBeManuallyReviewed, nfcRetry, nfcFailed and urjanetStatus do not appear.
     * A null Boolean is printed as null inside quotes.
     */
    @Override
    public String toString() {
        return "AuthenticationResultResponseInternal{" +
                "processingStatus='" + processingStatus + '\'' +
                ", attemptsLeft='" + attemptsLeft + '\'' +
                ", documentSupported='" + documentSupported + '\'' +
                ", identificationStatus='" + identificationStatus + '\'' +
                ", countryMatch='" + countryMatch + '\'' +
                ", errorMessage=" + errorMessage +
                ", mrzFound='" + mrzFound + '\'' +
                ", retakeSteps=" + retakeSteps +
                ", zoomLiveliness='" + zoomLiveliness + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor or any other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Boolean is written as one byte: null as 0, true as 1, false as 2. Example:
        // countryMatch = Boolean.FALSE writes 2, and the Parcel constructor reads that back as
        // false because it is neither 0 nor 1.
        dest.writeString(processingStatus);
        dest.writeString(attemptsLeft);
        dest.writeByte((byte) (documentSupported == null ? 0 : documentSupported ? 1 : 2));
        dest.writeString(identificationStatus);
        dest.writeByte((byte) (countryMatch == null ? 0 : countryMatch ? 1 : 2));
        // flags is passed on so the nested objects are written with the same write context as this
        // object.
        dest.writeParcelable(errorMessage, flags);
        dest.writeByte((byte) (mrzFound == null ? 0 : mrzFound ? 1 : 2));
        dest.writeParcelable(retakeSteps, flags);
        dest.writeByte((byte) (zoomLiveliness == null ? 0 : zoomLiveliness ? 1 : 2));
        dest.writeByte((byte) (manualReviewed == null ? 0 : manualReviewed ? 1 : 2));
        dest.writeByte((byte) (manualApproved == null ? 0 : manualApproved ? 1 : 2));
        dest.writeByte((byte) (willBeManuallyReviewed == null ? 0 : willBeManuallyReviewed ? 1 : 2));
        dest.writeByte((byte) (nfcRetry == null ? 0 : nfcRetry ? 1 : 2));
        dest.writeByte((byte) (nfcFailed == null ? 0 : nfcFailed ? 1 : 2));
        dest.writeString(urjanetStatus);
    }
}
