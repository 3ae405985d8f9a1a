/*
 * Shows a user's avatar in an inflated layout. It shows either a circle-cropped image decoded from
 * the Base64 text in the user's profile picture field, or a two-letter label built from the first
 * and last names. setProfilePicture picks one branch and makes one of the two child views visible
 * while hiding the other.
 */
package com.lorvedor.credex.android.ui.commonViews

import android.content.Context
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.databinding.ProfilePictureBinding

import logging.core.ErrorLogger

class ProfilePictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Inflating with attachToRoot true adds the layout's views directly under this LinearLayout,
     * so the image and label below are its children.
     */
    private val binding: ProfilePictureBinding = ProfilePictureBinding.inflate(LayoutInflater.from(context), this, true)
    private val profileImage: ImageView = binding.pictureImage
    private val initialsText: TextView = binding.pictureLabel

    fun setProfilePicture(user: User?) {
        // A null user changes nothing, so both views keep whatever visibility and content they
        // last had.
        user ?: return

        // Without a picture, show the user's initials when both names are known
        if (user.profilePic.isNullOrEmpty() && !user.firstName.isNullOrEmpty() && !user.lastName.isNullOrEmpty()) {
            try {
                // The empty string prefix makes this String concatenation of two Chars, so "Ana"
                // and "Pop" give "AP".
                initialsText.text = "" + user.firstName!!.first() + user.lastName!!.first()
                profileImage.visibility = View.GONE
                initialsText.visibility = View.VISIBLE
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        } else {
            // This branch runs whenever a picture is present or either name is missing. Loading
            // through the application context ties the request to the application's lifecycle
            // rather than to a screen. A failed load shows the ic_profile drawable.
            Glide.with(context.applicationContext)
                .load(Base64.decode(user.profilePic, Base64.DEFAULT))
                .error(R.drawable.ic_profile)
                .apply(RequestOptions.circleCropTransform())
                .into(profileImage)
            profileImage.visibility = View.VISIBLE
            initialsText.visibility = View.GONE
        }
    }

}
