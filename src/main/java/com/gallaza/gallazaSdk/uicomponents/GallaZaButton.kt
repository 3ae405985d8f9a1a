package com.gallaza.gallazaSdk.uicomponents

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * Button of the SDK screens, styled from its layout attributes.
 */
class GallaZaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs)
