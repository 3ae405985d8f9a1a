/*
 * Binds a list of FlowState entries to selectable rows, each showing a title and a hint icon, and
 * reports taps to a DocumentTypeClickListener. The title depends on whether the document name is
 * known: known names are looked up through DocumentTitleProvider, and unknown names are shown as
 * they are. The icon is chosen by the document enum. When the settings ask to navigate on
 * selection, a tap also reveals the row's animation before the listener is called.
 */
package app.documenttypes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.document.DocumentTitleProvider
import app.document.DocumentTypeResources
import app.ids.LayoutRes
import app.ids.ViewIds
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.models.GallazaDocumentSelectionTypeEnum
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import gallaza.documentflow.FlowState
import navigation.DocumentName
import util.view.setOnSingleClickListener

internal class DocumentTypesAdapter(
    private val uploadCyraDexTypes: List<FlowState>,
    private val mListener: DocumentTypeClickListener,
    private val mContext: Context?,
    private val gallazaSettingsV2: GallazaSettingsV2
) :
    RecyclerView.Adapter<DocumentTypesAdapter.DocumentTypeViewHolder>() {

    /**
     * Rows are inflated without being attached, and RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentTypeViewHolder {
        return DocumentTypeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutRes.documentTypeSelectionItem, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DocumentTypeViewHolder, position: Int) {
        val documentData = uploadCyraDexTypes[position].documentTypeData
        // Without a context the title text is not set in this bind, so a recycled row keeps
        // whatever text it showed before.
        mContext?.let {
            when (val docType = documentData.nameUIViewModel) {
                is DocumentName.DocumentNameKnown -> {
                    holder.title.setText(
                        DocumentTitleProvider.getDocumentTitle(
                            documentData.enum,
                            it
                        ).name
                    )
                }

                is DocumentName.DocumentNameUnknown -> {
                    holder.title.setText(docType.name)
                }
            }
        }

        // The icon is set whether or not a context exists, because it needs only the document
        // enum.
        holder.icon.setImageResource(DocumentTypeResources.getHintResId(documentData.enum))

        // The handler captures this bind's position and holder, and passes the FlowState at that
        // index to the listener.
        holder.itemView.setOnSingleClickListener {
            if (gallazaSettingsV2.gallazaUISettingsV2.gallazaDocumentSelectionType ==
                GallazaDocumentSelectionTypeEnum.NAVIGATE_ON_ITEM_SELECTION
            ) {
                // The animation view is optional in the layout, so the safe call skips this step
                // for rows without it.
                holder.animation?.visibility = View.VISIBLE
            }

            mListener.onDocumentTypeClick(
                uploadCyraDexTypes[position],
                holder.title,
                mContext!!,
                holder.itemView
            )

        }

        // Tagging the row with the document enum makes the type readable from the view handed to
        // the listener.
        holder.itemView.tag = documentData.enum
    }

    override fun getItemCount(): Int = uploadCyraDexTypes.size

    /**
     * Views are looked up once per inflated row and reused on every later bind of that holder.
     */
    inner class DocumentTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val icon: ImageView = itemView.findViewById(ViewIds.documentTypeIcon)
        val title: GallaZaTextView = itemView.findViewById(ViewIds.documentTypeTitle)
        val animation: LottieAnimationView? = itemView.findViewById(ViewIds.documentTypeAnimation)
    }
}
