/*
 * Inflates one label-and-value row with a divider beneath it. A caller can fill the value as plain
 * text, as a sum with a LEI suffix, as a percentage or as a date, and can recolor each part.
 */
package com.lorvedor.credex.android.ui.loanDetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.formatSum
import com.lorvedor.credex.android.common.getLoanFormatDate

class LoanDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToRoot true, so the returned view is this LinearLayout itself and the
     * lookups below search its inflated children.
     */
    private val rootView =
        LayoutInflater.from(context).inflate(R.layout.layout_loan_detail, this, true)
    private val labelView = rootView.findViewById<TextView>(R.id.tvDetailLabel)
    private val valueView = rootView.findViewById<TextView>(R.id.tvDetailValue)
    private val dividerView = rootView.findViewById<View>(R.id.viewDivider)

    fun setLabel(detailName: String) {
        labelView.text = detailName
    }

    /**
     * The argument goes straight to setTextColor as the color value.
     */
    fun setLabelColor(colorId: Int) {
        labelView.setTextColor(colorId)
    }

    /**
     * Each value setter ignores null, so the previous text stays shown rather than being cleared.
     */
    fun setValue(value: String?) {
        value?.let {
            valueView.text = it
        }
    }

    fun setPaymentValue(value: Double?) {
        value?.let {
            valueView.text = "${value.formatSum()} LEI"
        }
    }

    /**
     * Appends a percent sign to the raw string: "7.5" shows as "7.5%".
     */
    fun setPercentValue(value: String?) {
        value?.let {
            valueView.text = "$value%"
        }
    }

    /**
     * The text is written by the getLoanFormatDate binding adapter on the TextView itself, not assigned
     * here.
     */
    fun setDateValue(value: String?) {
        value?.let {
            getLoanFormatDate(valueView, it)
        }
    }

    fun setValueColor(colorId: Int) {
        valueView.setTextColor(colorId)
    }

    fun setDividerColor(colorId: Int) {
        dividerView.setBackgroundColor(colorId)
    }

    /**
     * Only ever sets the divider gone. Passing false leaves its current visibility as it is.
     */
    fun hideDivider(hide: Boolean) {
        if(hide){
            dividerView.isGone = true
        }
    }
}
