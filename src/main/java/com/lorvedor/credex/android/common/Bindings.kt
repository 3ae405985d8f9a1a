/*
 * Data Binding adapters that turn model values into view state: loans, notifications, offers,
 * tickets, amounts, date strings, base64 images and OTP state. Generated binding code calls each
 * top-level function when the value of its XML attribute changes. The adapters share no state,
 * only the format constants at the end of the file and app resources. Most return early on null,
 * so the view keeps what it showed before. Adapters that parse dates catch any failure, log it
 * with Timber and leave the text as it was.
 */
package com.lorvedor.credex.android.common

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.notification.Notification
import com.lorvedor.credex.android.common.models.notification.NotificationType
import com.lorvedor.credex.android.common.models.offer.Offer
import com.lorvedor.credex.android.common.models.portfolio.LoanType
import com.lorvedor.credex.android.common.models.portfolio.Merchant
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.common.models.request.CrmStatus
import com.lorvedor.credex.android.common.models.request.Ticket
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputLayout
import com.kyleduo.switchbutton.SwitchButton
import `in`.aabhasjindal.otptextview.OTPListener
import `in`.aabhasjindal.otptextview.OtpTextView
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber
import java.util.regex.Pattern

@BindingAdapter("android:userInteractionFont")
fun getUserInteractionFont(view: TextView, isRead: Boolean) {
    // Read items get the regular font and unread items the bold one.
    val fontRes = if (isRead) R.font.sf_pro_regular else R.font.sf_pro_bold
    view.typeface = ResourcesCompat.getFont(view.context, fontRes)
}

@BindingAdapter("android:merchantLogoImage")
fun loadMerchantLogo(view: ImageView, merchant: Merchant) {
    // Inline base64 logo data takes priority over the URL. Only the base64 path applies a circle
    // crop, so the two sources can look different.
    if (merchant.logoContent != null) {
        loadBase64Image(view, merchant.logoContent)
    } else {
        loadImageFromUrl(view, merchant.logoUrl)
    }
}

@BindingAdapter("android:barcodeImage")
fun loadImage(iv: ImageView, barcode: String?) {
    // A null barcode leaves whatever bitmap the view already had.
    if (barcode == null) {
        return
    }
    // The bitmap is drawn at the fixed barcode dimensions in pixels, not at the view's measured
    // size, and is black on white.
    val width = iv.context.resources.getDimensionPixelSize(R.dimen.width_barcode)
    val height = iv.context.resources.getDimensionPixelSize(R.dimen.height_barcode)

    iv.setImageBitmap(
        createBarcodeBitmap(
            iv.context,
            barcode,
            ContextCompat.getColor(iv.context, R.color.black),
            ContextCompat.getColor(iv.context, R.color.white),
            width,
            height
        )
    )
}

@BindingAdapter("android:image", "android:imageUrl", requireAll = false)
fun loadImageFromUrl(view: ImageView, url: String?) {
    // With a null URL Glide is not called, so a previously loaded image stays in place.
    if (url != null) {
        Glide.with(view.context)
            .load(url)
            .into(view)
    }
}

@BindingAdapter("android:base64Data")
fun loadBase64Image(view: ImageView, content: String?) {
    if (content != null) {
        // Base64.DEFAULT decoding yields raw image bytes, which Glide decodes. Animation is
        // disabled so the circle-cropped logo appears without a transition.
        Glide.with(view.context)
            .load(Base64.decode(content, Base64.DEFAULT))
            .apply(RequestOptions.circleCropTransform())
            .dontAnimate()
            .into(view)
    }
}

@BindingAdapter("android:documentData")
fun loadFile(view: PDFView, documentData: String?) {
    if (documentData != null) {
        // The whole document is decoded into memory as a byte array before PDFView renders it.
        val bytes = Base64.decode(documentData, Base64.DEFAULT)
        view.fromBytes(bytes).load()
    }
}

@BindingAdapter("android:newNotifications")
fun ImageView.newNotifications(areNewNotifications: Boolean) {
    if (areNewNotifications) setImageResource(R.drawable.ic_new_notifications)
    else setImageResource(R.drawable.ic_notifications)
}

@SuppressLint("RestrictedApi")
@BindingAdapter("android:text", "android:defaultText")
fun setText(view: EditText, oldText: String?, text: String?) {
    // The view always gets the second value. The cursor moves to the end only when the two values
    // match or the first is null.
    TextViewBindingAdapter.setText(view, text)
    if (text != null && (text == oldText || oldText == null)) {
        view.setSelection(text.length)
    }
}

@BindingAdapter("android:text", "android:formatSum", "android:currencyFontSize")
fun formatTotalSum(view: TextView, sumValue: Double?) {
    if (sumValue == null) {
        return
    }

    // The sum is shown with the currency resource appended after a space. Only the currency part
    // gets a different size.
    val value = sumValue.toDouble()
    val currentCurrency = view.context.getString(R.string.current_currency)
    val fullSum = value.formatSum() + " " + currentCurrency

    val fontSize = view.context.resources.getDimensionPixelSize(R.dimen.currency_font_size)
    val spannableSumCurrency = SpannableStringBuilder(fullSum)

    val indexOfCurrency = fullSum.indexOf(currentCurrency)
    // AbsoluteSizeSpan with dip=false reads fontSize as pixels, which matches
    // getDimensionPixelSize. The span covers exactly the currency text found by indexOf.
    spannableSumCurrency.setSpan(
            AbsoluteSizeSpan(fontSize, false),
            indexOfCurrency,
            indexOfCurrency + currentCurrency.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    view.text = spannableSumCurrency
}

@BindingAdapter("android:text", "android:defaultText")
fun setStringWithSelection(view: EditText, str: String?) {
    // Setting text moves an EditText cursor to the start, so the field is only rewritten when the
    // bound value really differs. The cursor is then put at the end.
    if (view.text.toString() != str) {
        view.setText(str)
        view.setSelection(view.text.length)
    }
}

@BindingAdapter("android:text")
fun setCiDate(view: EditText, text: String?) {
    try {
        // A null text returns before anything is set. ISO yyyy-MM-dd input is shown reformatted;
        // anything else throws, gets logged, and is shown as given.
        val date = text?.let { LocalDate.parse(text) } ?: return
        view.setText(date.format(DateTimeFormatter.ofPattern(CI_DATE_MOBILE_FORMAT)), TextView.BufferType.EDITABLE)
    } catch (ex: Exception) {
        Timber.e(ex)
        // The comparison keeps the user's cursor in place when the raw text is already showing.
        if (view.text.toString() != text) {
            view.setText(text, TextView.BufferType.EDITABLE)
        }
    }
}

@BindingAdapter("android:text", "android:formatSum")
fun formatSum(view: TextView, sumValue: Double?) {
    // A null sum leaves the text untouched. Unlike formatTotalSum, no span is applied here.
    if (sumValue != null) {
        val value = sumValue.toDouble()
        val currentCurrency = view.context.getString(R.string.current_currency)
        view.text = value.formatSum() + " " + currentCurrency
    }
}

@BindingAdapter("android:setNotificationText")
fun getNotificationFormatDate(view: TextView, date: String?) {
    if (date != null) {
        try {
            // Instant.parse needs an ISO-8601 instant in UTC, such as a value ending in Z. Strings
            // with only an offset or only a date throw, and the catch below handles them.
            val parsedDate = Instant.parse(date)
            // Check if sent date was sent today
            if (LocalDateTime.ofInstant(parsedDate, ZoneId.systemDefault()).toLocalDate() ==
                LocalDateTime.ofInstant(Instant.now(), ZoneId.systemDefault()).toLocalDate()
            ) {
                // Same-day notifications show only the time, inserted into the today_date string.
                // Older ones use NOTIFICATION_DATE_FORMAT, whose MMM month name follows the
                // default locale.
                val formattedDate = DateTimeFormatter.ofPattern(NOTIFICATION_TIME_FORMAT)
                    .withZone(ZoneId.systemDefault())
                view.text = String.format(
                    view.context.getString(R.string.today_date),
                    formattedDate.format(parsedDate)
                )
            } else {
                view.text = DateTimeFormatter.ofPattern(NOTIFICATION_DATE_FORMAT)
                    .withZone(ZoneId.systemDefault())
                    .format(parsedDate)
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }
}

@BindingAdapter("android:setLoanFormatText")
fun getLoanFormatDate(view: TextView, date: String?) {
    if (date != null) {
        try {
            // ZonedDateTime.parse needs a zone or offset in the string. The date is formatted in
            // that zone, not converted to the device zone.
            val parsedDate = ZonedDateTime.parse(date)
            val formattedDate = DateTimeFormatter.ofPattern(CI_DATE_MOBILE_FORMAT)

            view.text = parsedDate.format(formattedDate)
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }
}

@BindingAdapter("android:formatTotal")
fun setBoldString(view: TextView, mainText: String?, secondaryText: String, boldTextColor: Int?) {
    // The bold font is loaded even when mainText is null, but it is used only when there is text
    // to set.
    val typeface = ResourcesCompat.getFont(view.context, R.font.sf_pro_bold)
    if (mainText != null) {
        view.text = getBoldText(typeface, mainText, secondaryText, boldTextColor)
    }
}

fun getBoldText(font: Typeface?, text: String, name: String, boldTextColor: Int?): SpannableStringBuilder {
    // Only the first occurrence of name is styled. With a null font or a name that is not found,
    // the text comes back plain. For example, text "Total: 500" with name "500" finds index 7 and
    // spans 7 to 10.
    val spannable = SpannableStringBuilder(text)
    if (font != null) {
        val index = text.indexOf(name)
        if (index != -1) {
            // StyleSpan takes the style flags of the typeface, not the typeface itself. For a bold
            // font the span applies bold to the current font.
            spannable.setSpan(StyleSpan(font.style), index, index + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (boldTextColor != null) {
                spannable.setSpan(ForegroundColorSpan(boldTextColor), index, index + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
    return spannable
}

@BindingAdapter("android:notificationImage")
fun getNotificationImage(view: ImageView, notification: Notification?) {
    if (notification == null) {
        return
    }

    // In each branch below, the first drawable is used when dateRead is null and the second one
    // otherwise. MARKETING and REFUSED have their own icons, and every other type uses the
    // positive ones.
    val isRead = notification.dateRead == null
    view.setImageResource(
        when (notification.notificationFormType) {
            NotificationType.REFUSED -> {
                if (isRead) R.drawable.ic_notification_negative else R.drawable.ic_notifications_negative_read
            }
            NotificationType.MARKETING -> {
                if (isRead) R.drawable.ic_notification_marketing_unread else R.drawable.ic_notification_marketing_read
            }
            else -> {
                if (isRead) R.drawable.ic_notification_positive else R.drawable.ic_notification_positive_read
            }
        }
    )
}

@BindingAdapter("android:layout_height")
fun setHeight(view: View, shouldWrapContent: Boolean) {
    // This needs a view that already has layout params. Assigning them back, rather than only
    // changing the height, makes the view request a new layout.
    val layoutParams = view.layoutParams
    layoutParams.height = if (shouldWrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
    view.layoutParams = layoutParams
}

@BindingAdapter("android:isSelectedFavorite")
fun showFavoriteIcon(view: ImageView, favorite: Boolean?) {
    // Null is treated as not favorite.
    view.setImageResource(
        if (favorite == true) R.drawable.ic_heart_selected
        else R.drawable.ic_heart_unselected
    )
}

@BindingAdapter("android:offerValidity")
fun setOfferValidity(view: TextView, offer: Offer?) {
    try {
        // Text is set only when both dates exist. Each date is parsed as a zoned date-time and
        // formatted in its own zone, and a parse failure is logged with the text left unchanged.
        if (offer != null && offer.offerDetails.startDate != null && offer.offerDetails.endDate != null) {
            val start = ZonedDateTime.parse(offer.offerDetails.startDate)
            val end = ZonedDateTime.parse(offer.offerDetails.endDate)
            val formatter = DateTimeFormatter.ofPattern(CI_DATE_MOBILE_FORMAT)

            view.text = view.context.getString(
                R.string.offer_validity,
                formatter.format(start),
                formatter.format(end)
            )
        }
    } catch (ex: Exception) {
        Timber.e(ex)
    }
}

@BindingAdapter("android:requestStatus")
fun getRequestImage(view: ImageView, repayment: Ticket?) {
    if (repayment != null) {
        // The when covers every CrmStatus constant as an expression. A new status will not compile
        // until it is mapped here. Four statuses share the pending icon.
        view.setImageResource(
            when (repayment.status) {
                CrmStatus.ADDITIONAL_REQUESTS,
                CrmStatus.NEW,
                CrmStatus.ANALYSIS,
                CrmStatus.IN_ANALYSIS -> R.drawable.ic_ticket_pending_fill
                CrmStatus.CLOSED -> R.drawable.ic_ticket_accepted_fill
                CrmStatus.ABANDONED -> R.drawable.ic_ticket_refused_fill
            }
        )
    }
}

@BindingAdapter("android:onOtpComplete")
fun onOtpCompleted(view: OtpTextView, complete: (View, String) -> Unit) {
    // This replaces any listener set before. Only completion of the code is passed on, as the view
    // and the entered OTP.
    view.otpListener = object : OTPListener {
        override fun onInteractionListener() {
            // empty
        }

        override fun onOTPComplete(otp: String) {
            complete(view, otp)
        }
    }

}

@BindingAdapter("resetOtpIfRequestFails")
fun OtpTextView.resetOtpIfRequestFails(request: Resource<*>?) {
    // The entered digits are cleared only when the bound resource reports an error. Null or
    // successful resources leave the field as it is.
    if (request != null && request.error) {
        this.setOTP("")
    }
}

@BindingAdapter("android:hasError", "android:errorMessage")
fun getError(view: EditText, hasError: Boolean?, errorText: String) {
    // Null leaves any current error in place, while false clears it.
    if (hasError != null) {
        view.error = if (hasError) errorText else null
    }
}

@BindingAdapter("android:underlinedText")
fun underlineText(view: TextView, content: String?) {
    content ?: return

    with(view) {
        // The underline flag is only ever added, never removed, so a view reused for other text
        // stays underlined.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        text = content
    }
}

@BindingAdapter("android:checkedWithoutEvent")
fun checkedWithoutEvent(view: SwitchButton, checked: Boolean?) {
    // Null leaves the switch in its current state.
    if(checked == null) {
        return
    }
    view.setCheckedNoEvent(checked)
}

@BindingAdapter("android:otpNumberError")
fun highlightOtpCounter(view: TextView, text: String?, color: Int) {
    if(text == null) {
        return
    }

    //checks if there are any numbers enclosed in spaces
    val pattern: Pattern = Pattern.compile("(^|\\s)([0-9]+)($|\\s)")
    // The pattern needs the digits to stand alone, at the start or end of the text or next to
    // whitespace. The first such number wins.
    val matcher = pattern.matcher(text)

    if(matcher.find()) {
        val spannableString = SpannableString(text)
        val numberString = matcher.group()
        val colorSpan = ForegroundColorSpan(color)

        // The colour runs from the first occurrence of the matched text, including any leading
        // space, to the end of the string. For "Retry in 30 seconds" the match is " 30 " at index
        // 8, and indexes 8 to 19 are coloured.
        spannableString.setSpan(
            colorSpan,
            text.indexOf(numberString),
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.setText(spannableString, TextView.BufferType.SPANNABLE)
    }
}

@BindingAdapter("showKeyboard")
fun OtpTextView.showKeyboard(visible: Boolean) {
    when(visible) {
        true -> {
            // Focus is cleared first so that the focus lookup below gets the field focused by
            // requestFocusOTP(), not a stale one.
            this.clearFocus()
            this.requestFocusOTP()

            val currentFocus = this.findFocus()
            currentFocus.showKeyboard()
        }

        false -> {
            // Focus is requested before the lookup so that the keyboard is hidden from a field
            // inside this OTP view.
            this.requestFocusOTP()

            val currentFocus = this.findFocus()
            currentFocus.hideKeyboard()
        }
    }
}

@BindingAdapter("showOtpError")
fun OtpTextView.showOtpError(errorVisible: Boolean) {
    when(errorVisible) {
        true -> {
            this.showError()
        }

        false -> {
            // Clearing the error also empties the entered digits, so the user starts the code
            // again.
            this.resetState()
            this.setOTP("")
        }
    }
}

@BindingAdapter("visibleIf")
fun goneUnless(view: View, visible: Boolean) {
    // GONE is used instead of INVISIBLE, so a hidden view takes no space in the layout.
    view.visibility = when(visible) {
        true -> View.VISIBLE
        false -> View.GONE
    }
}

@BindingAdapter("setEndIconVisibility")
fun TextInputLayout.showEndIcon(isVisible: Boolean) {
    this.isEndIconVisible = isVisible
}

@BindingAdapter("android:goneIf")
fun <T> showDataLoading(view: View, resourceWrapper: LiveData<Resource<T>>) {
    // The view is visible only while the current resource status is LOADING. A null LiveData value
    // counts as not loading, and the value is read only when the binding runs.
    view.visibility = if (resourceWrapper.value?.status == Status.LOADING) View.VISIBLE else View.GONE
}

@BindingAdapter("errorIconWithText")
fun errorDrawableWithText(view: TextView, text: String?) {
    if (text != null) {
        // The first of the two leading spaces is replaced by the error icon and the second keeps a
        // gap before the text.
        val ssb = SpannableString("  $text")
        val icon = ImageSpan(view.context, R.drawable.ic_error_red)
        ssb.setSpan(icon, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        view.text = ssb
    }
}

@BindingAdapter("getLoanDetailsIcon")
fun getLoanIcon(view: ImageView, loan: PortfolioLoan?) {
    if(loan == null) {
        return
    }

    // The icon colour cycles with the loan index modulo 5. Remainder 0 and negative remainders
    // fall to the else branch. For example, index 7 gives 2, which is pink for a PERSONAL loan.
    val index = loan.index
    val context = view.context
    val iconDrawable = when (loan.credexContractType) {
        LoanType.PERSONAL ->
            when (index % 5) {
                1 -> ContextCompat.getDrawable(context, R.drawable.ic_money_purple)

                2 -> ContextCompat.getDrawable(context, R.drawable.ic_money_pink)

                3 -> ContextCompat.getDrawable(context, R.drawable.ic_money_blue)

                4 -> ContextCompat.getDrawable(context, R.drawable.ic_money_gray)

                else -> ContextCompat.getDrawable(context, R.drawable.ic_money_orange)
            }
        // GOODS and REVOLVING loans share the same rocket icons in the same order.
        LoanType.GOODS ->
            when (index % 5) {
                1 -> ContextCompat.getDrawable(context, R.drawable.ic_rocket_green)

                2 -> ContextCompat.getDrawable(context, R.drawable.ic_rocket_blue)

                3 -> ContextCompat.getDrawable(context, R.drawable.ic_rocket_brown)

                4 -> ContextCompat.getDrawable(context, R.drawable.ic_rocket_white)

                else -> ContextCompat.getDrawable(context, R.drawable.ic_rocket_yellow)
            }
        LoanType.REVOLVING ->
            when (index % 5) {
                1 -> ContextCompat.getDrawable(context, R.drawable.ic_rocket_green)

                2 -> ContextCompat.getDrawable(context, R.drawable.ic_rocket_blue)

                3 -> ContextCompat.getDrawable(context, R.drawable.ic_rocket_brown)

                4 -> ContextCompat.getDrawable(context, R.drawable.ic_rocket_white)

                else -> ContextCompat.getDrawable(context, R.drawable.ic_rocket_yellow)
            }
        LoanType.AUTO ->
            when (index % 5) {
                1 -> ContextCompat.getDrawable(context, R.drawable.ic_car_blue)

                2 -> ContextCompat.getDrawable(context, R.drawable.ic_car_yellow)

                3 -> ContextCompat.getDrawable(context, R.drawable.ic_car_brown)

                4 -> ContextCompat.getDrawable(context, R.drawable.ic_car_white)

                else -> ContextCompat.getDrawable(context, R.drawable.ic_car_purple)
            }
    }

    view.setImageDrawable(iconDrawable)
}

@BindingAdapter("getLoanName")
fun getLoanName(view: TextView, loan: PortfolioLoan?) {
    if (loan == null) return
    // The when is exhaustive over LoanType, so adding a loan type requires a name here and in
    // getLoanIcon.
    val name = when (loan.credexContractType) {
        LoanType.PERSONAL -> view.context.getString(R.string.loan_personal_needs)
        LoanType.GOODS -> view.context.getString(R.string.loan_goods)
        LoanType.REVOLVING -> view.context.getString(R.string.loan_revolving)
        LoanType.AUTO -> view.context.getString(R.string.loan_auto)
    }

    view.text = name
}

@BindingAdapter("getLoanPaymentProgress")
fun getLoanPaymentProgress(view: LinearProgressIndicator, loan: PortfolioLoan?) {
    if(loan == null) {
        return
    }

    try {
        val totalInstallments = loan.credexTenor
        // A null count of installments left counts as zero, which fills the bar. For example, a
        // tenor of 12 with 4 left gives max 12 and progress 8.
        val installmentsLeft = loan.credexInstleft ?: 0
        val paidInstallments = totalInstallments - installmentsLeft

        view.max = totalInstallments
        view.progress = paidInstallments
    } catch (ex: Exception) {
        Timber.e(ex)
    }
}

@BindingAdapter("getLoanNextInstallment")
fun setLoansLeftText(view: TextView, loansLeft: Int?) {
    // Null shows the NO_DATA_AVAILABLE placeholder. Any number is inserted into the
    // loan_payment_progress format string.
    val textToSet = when(loansLeft) {
        null -> {
            NO_DATA_AVAILABLE
        }
        else -> {
            val stringToSet = view.context.getString(R.string.loan_payment_progress)
            String.format(stringToSet, loansLeft)
        }
    }

    view.text = textToSet
}

@BindingAdapter("getLoanNextInstallmentText")
fun getLoanTotalSumText(view: TextView, loan: PortfolioLoan?) {
    if(loan == null) {
        return
    }

    val textToSet = when(loan.credexContractType) {
        // Revolving loans label the amount as a minimum payment, while every other type shows the
        // next instalment label.
        LoanType.REVOLVING -> view.context.getString(R.string.loan_minimum_pay_value)
        else -> view.context.getString(R.string.loan_next_installment_value)
    }

    view.text = textToSet
}

@BindingAdapter("getBarcodeLoanValueType")
fun getBarcodeLoanValueText(view: TextView, loan: PortfolioLoan?) {
    if(loan == null) {
        return
    }

    val textToSet = when(loan.credexContractType) {
        // This label differs from getLoanTotalSumText only for non-revolving loans, which show the
        // monthly value label.
        LoanType.REVOLVING -> view.context.getString(R.string.loan_minimum_pay_value)
        else -> view.context.getString(R.string.loan_monthly_value)
    }

    view.text = textToSet
}

@BindingAdapter("getTotalPortfolioValueText")
fun getPortfolioTotalSumText(view: TextView, loan: PortfolioLoan?) {
    if(loan == null) {
        return
    }

    val textToSet = when(loan.credexContractType) {
        // Revolving loans show the maximum pay label and all others show the granted loan label.
        LoanType.REVOLVING -> view.context.getString(R.string.loan_revolving_maximum_pay_value)
        else -> view.context.getString(R.string.dashboard_granted_loan)
    }

    view.text = textToSet
}

@BindingAdapter("getLoanDetailsTotalValueText")
fun getDetailsLoanTotalSumText(view: TextView, loan: PortfolioLoan?) {
    if(loan == null) {
        return
    }

    val textToSet = when(loan.credexContractType) {
        // Revolving loans reuse the minimum payment label and all other types show the total value
        // label.
        LoanType.REVOLVING -> view.context.getString(R.string.loan_minimum_pay_value)
        else -> view.context.getString(R.string.loan_total_value)
    }

    view.text = textToSet
}

@BindingAdapter("setMoreActionsPosition")
fun getMoreActionsYPosition(view: View, yPos: Float?) {
    // A null position hides the view. Any value shows it, offset downward by the small margin in
    // pixels. For example, yPos 100 with a 16px margin gives translationY 116.
    when(yPos) {
        null -> {
            view.visibility = View.GONE
        }
        else -> {
            view.visibility = View.VISIBLE
            view.translationY = yPos + view.context.resources.getDimensionPixelSize(R.dimen.margin_small)
        }
    }
}

@BindingAdapter("checkEmailInstructions")
fun checkEmail(view: TextView, checkEmailInstructions: String?, emailAddress: String?) {
    if(checkEmailInstructions == null || emailAddress == null) {
        return
    }

    // A single space joins the two parts. The address is found with indexOf, so the first
    // occurrence of it in the joined string is the one coloured black.
    val fullString = "$checkEmailInstructions $emailAddress"
    val textSpannable = SpannableStringBuilder(fullString)

    val boldStartIndex = fullString.indexOf(emailAddress)
    val boldEndIndex = boldStartIndex + emailAddress.length

    textSpannable.setSpan(ForegroundColorSpan(Color.BLACK), boldStartIndex, boldEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    view.text = textSpannable
}

@BindingAdapter("repaymentDropDownText")
fun getRepaymentDropDownText(view: TextView, text: String?) {
    // A null text shows the placeholder prompt in the regular font and lighter gray. A chosen
    // value uses the medium font and the darker gray.
    val fontId = when(text) {
        null -> R.font.sf_pro_regular
        else -> R.font.sf_pro_med
    }

    view.text = if(text != null) text else view.context.getString(R.string.repayment_drop_down_select)
    view.typeface = ResourcesCompat.getFont(view.context, fontId)
    view.setTextColor(
            when(text) {
                null -> ContextCompat.getColor(view.context, R.color.colorCredexGray2)
                else -> ContextCompat.getColor(view.context, R.color.colorCredexGray)
            }
    )
}

/**
 * dd.MM.yyyy is shared by setCiDate, getLoanFormatDate and setOfferValidity, so changing it
 * changes all three displays.
 */
const val CI_DATE_MOBILE_FORMAT = "dd.MM.yyyy"

const val NOTIFICATION_DATE_FORMAT = "dd MMM yyyy, HH:mm"

const val NOTIFICATION_TIME_FORMAT = "HH:mm"
/**
 * This is shown by setLoansLeftText when the remaining instalment count is null.
 */
const val NO_DATA_AVAILABLE = "--"
