/*
 * Holds four optional composable slots, each a Compose function taking its own view-data type, so
 * a caller can supply screens for manual-review waiting, suspected results and dynamic or static
 * camera on-boarding. Every slot defaults to null. The class is Parcelable: writeToParcel writes
 * the four slots as Serializable values in declaration order, the parcel constructor reads them
 * back in that same order, and CREATOR uses that constructor to rebuild instances.
 */
package com.gallaza.gallazaSdk.api.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import java.io.Serializable

data class GallazaComposableViews(
    var manualReviewingIdentificationResultsStatusWaitingComposable:
    (
        @Composable
        (GallazaManualReviewingIdentificationResultsStatusWaitingComposeViewData)
        -> Unit
    )? = null,

    var identificationSuspectedResultsComposable:
    (
        @Composable
        (IdentificationSuspectedResultsViewComposeViewData)
        -> Unit
    )? = null,

    var dynamicCameraOnBoardingComposable:
    (
        @Composable
        (GallazaDynamicCameraOnBoardingComposeViewData)
        -> Unit
    )? = null,

    var staticCameraOnBoardingComposable:
    (
        @Composable
        (GallazaStaticCameraOnBoardingComposeViewData)
        -> Unit
    )? = null,
) : Parcelable
{
    // Reads the slots in exactly the order writeToParcel writes them and casts each back to its
    // nullable function type; swapping two reads would cast a value to another slot's type.
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as (
            @Composable
            (GallazaManualReviewingIdentificationResultsStatusWaitingComposeViewData)
            -> Unit
        )?,
        parcel.readSerializable() as (
            @Composable
            (IdentificationSuspectedResultsViewComposeViewData)
            -> Unit
        )?,
        parcel.readSerializable() as (
            @Composable
            (GallazaDynamicCameraOnBoardingComposeViewData)
            -> Unit
        )?,
        parcel.readSerializable() as (
            @Composable
            (GallazaStaticCameraOnBoardingComposeViewData)
            -> Unit
        )?,
    )

    // Zero means no special content flags are reported for this object.
    override fun describeContents(): Int
    {
        return 0
    }

    // A null slot is cast as null and written as a null Serializable, so an unset slot reads back
    // as null.
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeSerializable(
            manualReviewingIdentificationResultsStatusWaitingComposable as Serializable?
        )
        parcel.writeSerializable(
            identificationSuspectedResultsComposable as Serializable?
        )
        parcel.writeSerializable(
            dynamicCameraOnBoardingComposable as Serializable?
        )
        parcel.writeSerializable(
            staticCameraOnBoardingComposable as Serializable?
        )
    }

    companion object CREATOR : Parcelable.Creator<GallazaComposableViews>
    {
        override fun createFromParcel(parcel: Parcel): GallazaComposableViews
        {
            return GallazaComposableViews(parcel)
        }

        /**
         * Each element of the new array starts as null.
         */
        override fun newArray(size: Int): Array<GallazaComposableViews?>
        {
            return arrayOfNulls(size)
        }
    }
}
