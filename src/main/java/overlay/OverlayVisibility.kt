/*
 * Switches one shared set of overlay views between the camera-session layout and the instruction
 * layout. The two methods take mostly the same views and set them to opposite states. They also
 * swap the overlay icon and background, toggle the overlay's clickability, and move the top sheet
 * behaviour to state 4 or 3. Each nullable view is skipped when null, so callers may pass only the
 * views their layout has.
 */
package overlay

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ids.ColorRes
import app.ids.DrawableResourceIds
import com.gallaza.gallazaSdk.instructions.ui.utils.TopSheetBehavior

object OverlayVisibility {
    /**
     * Shows the oval, title, description, dim and back views and hides the person-frame dim label;
     * context is needed only to resolve the title colour.
     */
    fun showCameraSessionUi(
        context: Context,
        cameraSessionTitleIcon: Boolean?,
        iconOverlay: ImageView?,
        constrainLayoutOverlay: ConstraintLayout?,
        personFrameDim: TextView?,
        idScanOval: ImageView?,
        cameraSessionTitle: TextView,
        titFaceVerifyDesc: TextView?,
        documentDimView: AppCompatImageView?,
        topView: View?,
        backImageDefault: ImageView,
        topLeftImage: AppCompatImageView?,
        bottomSheetBehavior: TopSheetBehavior<*>?,
        instructionDefaultImageView: ImageView?,
        infoButton: ImageView?,
        backIconView: ImageView?
    ) {
        bottomSheetBehavior?.setState(4)
        titFaceVerifyDesc?.setVisibility(View.VISIBLE)
        iconOverlay?.setImageResource(DrawableResourceIds.cameraSessionIcon)
        cameraSessionTitle.setVisibility(View.VISIBLE)
        cameraSessionTitle.setTextColor(ContextCompat.getColor(context, ColorRes.cameraSessionTitleColor))
        personFrameDim?.setVisibility(View.INVISIBLE)
        documentDimView?.setVisibility(View.VISIBLE)
        constrainLayoutOverlay?.isClickable = false
        topView?.setVisibility(View.VISIBLE)
        idScanOval?.setVisibility(View.VISIBLE)
        instructionDefaultImageView?.setVisibility(View.VISIBLE)
        constrainLayoutOverlay?.setBackgroundResource(DrawableResourceIds.cameraSessionBackground)
        backImageDefault.setVisibility(View.VISIBLE)
        backIconView?.setVisibility(View.VISIBLE)
        // The info button is made visible only if it is not GONE, so a button hidden as GONE stays
        // gone and a null button is left alone.
        if ((infoButton?.visibility == View.GONE).not()) {
            infoButton?.setVisibility(View.VISIBLE)
        }
        // The top-left image is shown only when the flag is exactly true; null counts as false,
        // and this method never hides it.
        if (cameraSessionTitleIcon == true) {
            topLeftImage?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Mostly reverses showCameraSessionUi: the title becomes GONE, the oval, description, dim and
     * back views become INVISIBLE, and the person-frame dim label is shown.
     */
    fun showInstructionUi(
        iconOverlay: ImageView?,
        constrainLayoutOverlay: ConstraintLayout?,
        personFrameDim: TextView?,
        idScanOval: ImageView?,
        cameraSessionTitle: TextView,
        titFaceVerifyDesc: TextView?,
        documentDimView: AppCompatImageView?,
        topView: View?,
        backImageDefault: ImageView,
        bottomSheetBehavior: TopSheetBehavior<*>?,
        topLeftImage: ImageView?,
        instructionDefaultImageView: ImageView?,
        infoButton: ImageView?,
        instructionDefaultTopImageView: ImageView?,
        backIconView: ImageView?
    ) {
        titFaceVerifyDesc?.setVisibility(View.INVISIBLE)
        bottomSheetBehavior?.setState(3)
        iconOverlay?.setImageResource(DrawableResourceIds.instructionIcon)
        cameraSessionTitle.setVisibility(View.GONE)
        personFrameDim?.setVisibility(View.VISIBLE)
        topLeftImage?.setVisibility(View.GONE)
        documentDimView?.setVisibility(View.INVISIBLE)
        idScanOval?.setVisibility(View.INVISIBLE)
        constrainLayoutOverlay?.setBackgroundResource(DrawableResourceIds.instructionBackground)
        backImageDefault.setVisibility(View.VISIBLE)
        // The overlay is clickable in instruction mode, the opposite of the camera-session layout.
        constrainLayoutOverlay?.isClickable = true
        instructionDefaultImageView?.setVisibility(View.INVISIBLE)
        topView?.setVisibility(View.INVISIBLE)
        backImageDefault.setVisibility(View.INVISIBLE)
        backIconView?.setVisibility(View.INVISIBLE)
        // Same rule as in the camera-session layout: a GONE info button stays GONE, and any other
        // is hidden as INVISIBLE.
        if ((infoButton?.visibility == View.GONE).not()) {
            infoButton?.setVisibility(View.INVISIBLE)
        }
        // Only this method changes the top instruction image; showCameraSessionUi does not restore
        // it.
        instructionDefaultTopImageView?.setVisibility(View.GONE)
    }
}
