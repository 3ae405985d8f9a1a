/*
 * Builds the NavDirections the dashboard screen hands to the navigation controller, with one
 * private action type per destination. Each action pairs a fixed R.id action id with an arguments
 * getter that packs its constructor values into a new Bundle under fixed string keys. Callers
 * reach the action types only through the companion factory, which returns them typed as
 * NavDirections, so call sites never name the concrete classes. Most actions are data classes, so
 * two actions built from equal values compare equal; the action holding the merchant array writes
 * its own equality, hashing and text.
 */
package com.lorvedor.credex.android.ui.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.MessageDialogDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.offer.Offer
import com.lorvedor.credex.android.common.models.portfolio.LoanType
import com.lorvedor.credex.android.common.models.portfolio.Merchant
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.ui.generic.GenericItem
import com.lorvedor.credex.android.ui.pdfOrEmail.PdfOrEmailType
import com.lorvedor.credex.android.ui.webview.WebViewType
import java.io.Serializable

/**
 * Holds no state of its own; every entry point is in the companion object, and each call yields a
 * new action object.
 */
class DashboardFragmentDirections {

    /**
     * Carries one Offer to the offer details destination under the key "offer".
     */
    private data class ToOfferDetailsAction(val offer: Offer) : NavDirections {
        override val actionId: Int
            get() = R.id.action_dashboardFragment_to_offerDetailsFragment
        /**
         * The getter runs on every read, so each access builds a fresh Bundle from the current
         * field values.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()

                // Because putParcelable accepts offer with no cast, Offer is a Parcelable type, so
                // this check passes; the Serializable and exception branches apply only to types
                // that are not Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
                    result.putParcelable("offer", offer)
                } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
                    result.putSerializable("offer", offer as Serializable)
                } else {
                    // The message starts with the fully qualified class name, so a failure points
                    // straight at the type that cannot go into a Bundle.
                    throw UnsupportedOperationException(Offer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }

        /**
         * Overrides the data class text so printing the action shows the navigation action name,
         * e.g. ActionDashboardFragmentToOfferDetailsFragment(offer=...) with the Offer's own
         * toString inside.
         */
        override fun toString(): String {
            return "ActionDashboardFragmentToOfferDetailsFragment(offer=${offer})"
        }
    }

    /**
     * The loan actions share one shape: a single PortfolioLoan stored under "loan", differing only
     * in the action id. The key string is how the value is found again in the Bundle, so any
     * reader must use exactly "loan".
     */
    private data class ToLoanDetailsAction(val loan: PortfolioLoan) : NavDirections {
        override val actionId: Int
            get() = R.id.action_dashboardFragment_to_loanDetailsFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()

                // PortfolioLoan is passed to putParcelable uncast, so it is Parcelable and this
                // first branch is the one taken.
                if (Parcelable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
                    result.putParcelable("loan", loan)
                } else if (Serializable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
                    result.putSerializable("loan", loan as Serializable)
                } else {
                    throw UnsupportedOperationException(PortfolioLoan::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }

        override fun toString(): String {
            return "ActionDashboardFragmentToLoanDetailsFragment(loan=${loan})"
        }
    }

    /**
     * Same loan argument as the details action, routed by the barcode action id instead.
     */
    private data class ToBarcodeAction(val loan: PortfolioLoan) : NavDirections {
        override val actionId: Int
            get() = R.id.action_dashboardFragment_to_barcodeFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()

                if (Parcelable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
                    result.putParcelable("loan", loan)
                } else if (Serializable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
                    result.putSerializable("loan", loan as Serializable)
                } else {
                    throw UnsupportedOperationException(PortfolioLoan::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }

        override fun toString(): String {
            return "ActionDashboardFragmentToBarcodeFragment(loan=${loan})"
        }
    }

    private data class ToPaymentAction(val loan: PortfolioLoan) : NavDirections {
        override val actionId: Int
            get() = R.id.action_dashboardFragment_to_paymentFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()

                if (Parcelable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
                    result.putParcelable("loan", loan)
                } else if (Serializable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
                    result.putSerializable("loan", loan as Serializable)
                } else {
                    throw UnsupportedOperationException(PortfolioLoan::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }

        override fun toString(): String {
            return "ActionDashboardFragmentToPaymentFragment(loan=${loan})"
        }
    }

    /**
     * Same loan argument again, routed by the repayment list action id.
     */
    private data class ToRepaymentListAction(val loan: PortfolioLoan) : NavDirections {
        override val actionId: Int
            get() = R.id.action_dashboardFragment_to_repaymentListFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()

                if (Parcelable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
                    result.putParcelable("loan", loan)
                } else if (Serializable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
                    result.putSerializable("loan", loan as Serializable)
                } else {
                    throw UnsupportedOperationException(PortfolioLoan::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }

        override fun toString(): String {
            return "ActionDashboardFragmentToRepaymentListFragment(loan=${loan})"
        }
    }

    /**
     * Both values go into one Bundle, "loan" first and then "type"; an exception from either
     * branch aborts the whole getter, so no partial Bundle is returned.
     */
    private data class ToPdfOrEmailAction(val loan: PortfolioLoan, val type: PdfOrEmailType) : NavDirections {
        override val actionId: Int
            get() = R.id.action_dashboardFragment_to_pdfOrEmailFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()

                if (Parcelable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
                    result.putParcelable("loan", loan)
                } else if (Serializable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
                    result.putSerializable("loan", loan as Serializable)
                } else {
                    throw UnsupportedOperationException(PortfolioLoan::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // PdfOrEmailType goes into putParcelable without a cast, so it is Parcelable and
                // is stored under "type".
                if (Parcelable::class.java.isAssignableFrom(PdfOrEmailType::class.java)) {
                    result.putParcelable("type", type)
                } else if (Serializable::class.java.isAssignableFrom(PdfOrEmailType::class.java)) {
                    result.putSerializable("type", type as Serializable)
                } else {
                    throw UnsupportedOperationException(PdfOrEmailType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }

        override fun toString(): String {
            return "ActionDashboardFragmentToPdfOrEmailFragment(loan=${loan}, type=${type})"
        }
    }

    /**
     * The default of false lets callers omit the flag; the factory method repeats the same
     * default.
     */
    private data class ToEkycVerificationAction(val isUpdateEkyc: Boolean = false) : NavDirections {
        override val actionId: Int
            get() = R.id.action_dashboardFragment_to_ekycVerification
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A primitive Boolean needs no Parcelable or Serializable check and is always
                // present in the Bundle, even when false.
                result.putBoolean("isUpdateEkyc", isUpdateEkyc)
                return result
            }

        override fun toString(): String {
            return "ActionDashboardFragmentToEkycVerification(isUpdateEkyc=${isUpdateEkyc})"
        }
    }

    /**
     * A plain class rather than a data class, with hand-written equals, hashCode and toString for
     * its array field.
     */
    private class ToMerchantsDialogAction(val merchants: Array<Merchant>) : NavDirections {
        override val actionId: Int
            get() = R.id.action_dashboardFragment_to_merchantsDialog
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putParcelableArray accepts the Array<Merchant>, so Merchant is Parcelable; the
                // array is stored under "merchants".
                result.putParcelableArray("merchants", merchants)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToMerchantsDialogAction) return false
            if (this.merchants != other.merchants) return false
            return true
        }

        /**
         * The hash comes from the array contents, so two actions over arrays with the same
         * merchants in the same order hash alike.
         */
        override fun hashCode(): Int {
            return merchants.contentHashCode()
        }

        override fun toString(): String {
            // contentToString prints the elements, e.g. merchants=[m1, m2], instead of the array's
            // identity text.
            return "ActionDashboardFragmentToMerchantsDialog(merchants=${merchants.contentToString()})"
        }
    }

    /**
     * url and merchant are nullable; putString stores a null value under its key rather than
     * leaving the key out.
     */
    private data class ToApplyForLoanDialogAction(val url: String?, val merchant: String?, val loanType: LoanType) : NavDirections {
        override val actionId: Int
            get() = R.id.action_dashboardFragment_to_applyForLoanDialog
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", url)
                result.putString("merchant", merchant)

                // LoanType is handed to putSerializable with no cast, so it is Serializable; this
                // first branch is taken only if LoanType also implements Parcelable, otherwise the
                // value goes in through putSerializable under "loanType".
                if (Parcelable::class.java.isAssignableFrom(LoanType::class.java)) {
                    result.putParcelable("loanType", loanType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LoanType::class.java)) {
                    result.putSerializable("loanType", loanType)
                } else {
                    throw UnsupportedOperationException(LoanType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }

        override fun toString(): String {
            return "ActionDashboardFragmentToApplyForLoanDialog(url=${url}, merchant=${merchant}, loanType=${loanType})"
        }
    }

    /**
     * obj is declared as Parcelable, so any Parcelable value can travel alongside the key string
     * and the GenericItem list.
     */
    private data class ToGenericDialogAction(val key: String, val obj: Parcelable, val list: Array<GenericItem>) : NavDirections {
        override val actionId: Int
            get() = R.id.action_dashboardFragment_to_genericDialog
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("key", key)

                // The check compares Parcelable with itself, so it is always true and obj goes in
                // through putParcelable under "obj".
                if (Parcelable::class.java.isAssignableFrom(Parcelable::class.java)) {
                    result.putParcelable("obj", obj)
                } else if (Serializable::class.java.isAssignableFrom(Parcelable::class.java)) {
                    result.putSerializable("obj", obj as Serializable)
                } else {
                    throw UnsupportedOperationException(Parcelable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // GenericItem is accepted by putParcelableArray, so it is Parcelable; the list
                // goes in under "list".
                result.putParcelableArray("list", list)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToGenericDialogAction) return false
            if (this.key != other.key) return false
            if (this.obj != other.obj) return false
            if (this.list != other.list) return false
            return true
        }

        /**
         * Standard 31-multiplier combination of key, obj and the list contents; e.g. with key hash
         * 1, obj hash 2 and list content hash 3 the result is (31*1+2)*31+3 = 1026.
         */
        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + obj.hashCode()
            result = 31 * result + list.contentHashCode()
            return result
        }

        override fun toString(): String {
            return "ActionDashboardFragmentToGenericDialog(key=${key}, obj=${obj}, list=${list.contentToString()})"
        }
    }

    /**
     * Passes a caller-chosen flag under "fromDashboard"; unlike the eKYC flag it has no default,
     * so every caller must supply it.
     */
    private data class ToOtpOfflineEkycAction(val fromDashboard : Boolean) : NavDirections {
        override val actionId: Int
            get() = R.id.action_dashboardFragment_to_otpOfflineEkyc
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("fromDashboard", fromDashboard)
                return result
            }

        override fun toString(): String {
            return "ActionDashboardFragmentToOtpOfflineEkyc(fromDashboard=${fromDashboard})"
        }
    }

    /**
     * The url is non-null here, unlike in the apply-for-loan action, so callers must resolve it
     * before navigating.
     */
    private data class ToWebViewAction(val url: String, val type: WebViewType) : NavDirections {
        override val actionId: Int
            get() = R.id.action_dashboardFragment_to_webViewFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", url)
                // The when has no else branch: if WebViewType were neither Parcelable nor
                // Serializable, the Bundle would hold only "url" and no exception would be raised,
                // unlike the other actions.
                when {
                    Parcelable::class.java.isAssignableFrom(WebViewType::class.java) -> result.putParcelable("type", type as Parcelable)
                    Serializable::class.java.isAssignableFrom(WebViewType::class.java) -> result.putSerializable("type", type as Serializable)
                }
                return result
            }

        override fun toString(): String {
            return "ActionDashboardFragmentToWebViewFragment(url=${url}, type=${type})"
        }
    }

    /**
     * A named companion, so callers write DashboardFragmentDirections.toLoanDetails(loan); each
     * method wraps its arguments in the matching private action and returns it as NavDirections.
     */
    companion object ActionFactory {
        fun toLoanDetails(loan: PortfolioLoan): NavDirections {
            return ToLoanDetailsAction(loan)
        }
        fun toOfferDetails(offer: Offer): NavDirections {
            return ToOfferDetailsAction(offer)
        }
        fun toBarcode(loan: PortfolioLoan): NavDirections {
            return ToBarcodeAction(loan)
        }
        fun toPayment(loan: PortfolioLoan): NavDirections {
            return ToPaymentAction(loan)
        }
        fun toRepaymentList(loan: PortfolioLoan): NavDirections {
            return ToRepaymentListAction(loan)
        }
        fun toPdfOrEmail(loan: PortfolioLoan, type: PdfOrEmailType): NavDirections {
            return ToPdfOrEmailAction(loan, type)
        }
        /**
         * Calling toEkycVerification() with no argument gives an action whose Bundle holds
         * isUpdateEkyc = false.
         */
        fun toEkycVerification(isUpdateEkyc : Boolean = false): NavDirections {
            return ToEkycVerificationAction(isUpdateEkyc)
        }
        /**
         * The action keeps a reference to this same array object, so changing its elements
         * afterwards changes what the arguments getter packs.
         */
        fun toMerchantsDialog(merchants: Array<Merchant>): NavDirections {
            return ToMerchantsDialogAction(merchants)
        }
        fun toApplyForLoanDialog(url: String?, merchant: String?, loanType: LoanType): NavDirections {
            return ToApplyForLoanDialogAction(url, merchant, loanType)
        }
        fun toGenericDialog(key: String, obj: Parcelable, list: Array<GenericItem>): NavDirections {
            return ToGenericDialogAction(key, obj, list)
        }
        fun toOtpOfflineEkyc(fromDashboard: Boolean): NavDirections {
            return ToOtpOfflineEkycAction(fromDashboard)
        }
        fun toWebView(url: String, type: WebViewType): NavDirections {
            return ToWebViewAction(url, type)
        }

        /**
         * Builds no action of its own: the action id and arguments come from
         * MessageDialogDirections.actionToMessageDialog, which receives all five values in this
         * order; only negativeButtonText may be null.
         */
        fun toResultDialog(title: String,
                           subtitle: String,
                           positiveButtonText: String,
                           negativeButtonText: String?,
                           resultKey: String
        ): NavDirections = MessageDialogDirections.actionToMessageDialog(title, subtitle, positiveButtonText, negativeButtonText, resultKey)
    }
}
