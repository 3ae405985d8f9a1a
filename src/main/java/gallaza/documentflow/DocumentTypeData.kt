/*
 * Parcelable pairing of a document type enum with its name model; Parcelize generates the parcel
 * code.
 */
package gallaza.documentflow

import android.os.Parcelable

import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum

import kotlinx.parcelize.Parcelize

import navigation.DocumentName

@Parcelize
data class DocumentTypeData(
    val enum: DocumentTypeEnum,
    val nameUIViewModel: DocumentName
) : Parcelable
