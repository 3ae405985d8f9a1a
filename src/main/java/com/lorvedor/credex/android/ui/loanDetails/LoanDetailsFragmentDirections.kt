/*
 * Builds the navigation actions the loan details screen can take. Each companion method wraps its
 * inputs in a small NavDirections object that holds an action id and the values to send. The
 * bundle is assembled anew each time arguments is read. Each value goes in through putParcelable
 * or putSerializable, chosen from its declared class, and the bundle throws
 * UnsupportedOperationException when that class is neither. Each action overrides equals, hashCode
 * and toString over its own fields.
 */
package com.lorvedor.credex.android.ui.loanDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.ui.generic.GenericItem
import com.lorvedor.credex.android.ui.pdfOrEmail.PdfOrEmailType
import java.io.Serializable
import java.util.Arrays

/**
 * Private constructor, so only the companion's factory methods are used to get directions.
 */
class LoanDetailsFragmentDirections private constructor() {
  companion object {
    /**
     * The fragment passes "loan_actions" here and registers its result listener under the same
     * key.
     */
    fun toGenericDialog(
      key: String,
      obj: Parcelable,
      list: Array<GenericItem>
    ): NavDirections = ActionToGenericDialog(key,obj,list)

    fun toBarCodeFragment(loan: PortfolioLoan): NavDirections = ActionToBarCodeFragment(loan)

    /**
     * The fragment passes ScheduleRepayments from the action dialog or ZeroBalance from the
     * details event.
     */
    fun toPdfOrEmailFragment(loan: PortfolioLoan, type: PdfOrEmailType): NavDirections =
        ActionToPdfOrEmailFragment(loan,type)

    fun toRepaymentFragment(loan: PortfolioLoan): NavDirections = ActionToRepaymentFragment(loan)

    fun toRepaymentListFragment(loan: PortfolioLoan): NavDirections = ActionToRepaymentListFragment(loan)
  }

  private class ActionToGenericDialog(
    private val key: String,
    private val obj: Parcelable,
    private val list: Array<GenericItem>
  ) : NavDirections {
    /**
     * The keys "key", "obj" and "list" must match the argument names the dialog destination
     * declares, or it will not find them.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("key", this.key)
      // obj is declared as Parcelable, so the first test always holds and obj is stored with
      // putParcelable.
      @Suppress("CAST_NEVER_SUCCEEDS")
      if (Parcelable::class.java.isAssignableFrom(Parcelable::class.java)) {
        result.putParcelable("obj", this.obj as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Parcelable::class.java)) {
        result.putSerializable("obj", this.obj as Serializable)
      } else {
        throw UnsupportedOperationException(Parcelable::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The items go in as one Parcelable array, so they reach the dialog in the order the
      // fragment built them.
      result.putParcelableArray("list", this.list)
      return result
    }

    /**
     * The navigation graph looks up this action id from the current destination.
     */
    override val actionId: Int get()  = R.id.action_loadDetailsFragment_to_genericDialog

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as ActionToGenericDialog

      if (key != other.key) return false
      if (obj != other.obj) return false
      if (list != other.list) return false

      return true
    }

    /**
     * Folds the fields with the usual 31 multiplier and hashes the item array by content. With key
     * hash k, obj hash o and content hash l, the result is 31*(31*k+o)+l.
     */
    override fun hashCode(): Int {
      var result = key.hashCode()
      result = 31 * result + obj.hashCode()
      result = 31 * result + list.contentHashCode()
      return result
    }

    override fun toString(): String =
      "ActionLoadDetailsFragmentToGenericDialog(key=$key, obj=$obj, list=${Arrays.toString(list)})"
  }

  /**
   * Sends only the loan, under the "loan" key, for the bar-code screen.
   */
  private class ActionToBarCodeFragment(
    private val loan: PortfolioLoan
  ) : NavDirections {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The declared class PortfolioLoan is tested, not the runtime object, so every loan takes
      // the same branch.
      if (Parcelable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
        result.putParcelable("loan", this.loan as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
        result.putSerializable("loan", this.loan as Serializable)
      } else {
        throw UnsupportedOperationException(PortfolioLoan::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override val actionId: Int get()  = R.id.action_loanDetailsFragment_to_barCodeFragment

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as ActionToBarCodeFragment

      if (loan != other.loan) return false

      return true
    }

    override fun hashCode(): Int = loan.hashCode()

    override fun toString(): String = "ActionLoanDetailsFragmentToBarCodeFragment(loan=$loan)"
  }

  /**
   * Carries two arguments, "loan" and "type", each stored after the same
   * Parcelable-or-Serializable check on its declared class.
   */
  private class ActionToPdfOrEmailFragment(
    private val loan: PortfolioLoan,
    private val type: PdfOrEmailType
  ) : NavDirections {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
        result.putParcelable("loan", this.loan as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
        result.putSerializable("loan", this.loan as Serializable)
      } else {
        throw UnsupportedOperationException(PortfolioLoan::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // PdfOrEmailType is tested apart from the loan. If it is neither Parcelable nor
      // Serializable, building the bundle throws even though the loan was already stored.
      if (Parcelable::class.java.isAssignableFrom(PdfOrEmailType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PdfOrEmailType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      } else {
        throw UnsupportedOperationException(PdfOrEmailType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override val actionId: Int get()  = R.id.action_loanDetailsFragment_to_pdfOrEmailFragment

    /**
     * Two of these are equal only when both the loan and the type are equal, so the same loan with
     * different types gives different directions.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as ActionToPdfOrEmailFragment

      if (loan != other.loan) return false
      if (type != other.type) return false

      return true
    }

    override fun hashCode(): Int {
      var result = loan.hashCode()
      result = 31 * result + type.hashCode()
      return result
    }

    override fun toString(): String =
      "ActionLoanDetailsFragmentToPdfOrEmailFragment(loan=$loan, type=$type)"
  }

  /**
   * Carries only the loan, like the bar-code action, but leads to the repayment screen through its
   * own action id.
   */
  private class ActionToRepaymentFragment(
    private val loan: PortfolioLoan
  ) : NavDirections {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
        result.putParcelable("loan", this.loan as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
        result.putSerializable("loan", this.loan as Serializable)
      } else {
        throw UnsupportedOperationException(PortfolioLoan::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override val actionId: Int get()  = R.id.action_loanDetails_to_repaymentFragment

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as ActionToRepaymentFragment

      if (loan != other.loan) return false

      return true
    }

    override fun hashCode(): Int = loan.hashCode()

    override fun toString(): String = "ActionLoanDetailsToRepaymentFragment(loan=$loan)"
  }

  /**
   * Same shape as the repayment action. The fragment uses it when the dialog's request-repayments
   * item is clicked.
   */
  private class ActionToRepaymentListFragment(
    private val loan: PortfolioLoan
  ) : NavDirections {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
        result.putParcelable("loan", this.loan as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
        result.putSerializable("loan", this.loan as Serializable)
      } else {
        throw UnsupportedOperationException(PortfolioLoan::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override val actionId: Int get()  = R.id.action_loanDetails_to_repaymentListFragment

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as ActionToRepaymentListFragment

      if (loan != other.loan) return false

      return true
    }

    override fun hashCode(): Int = loan.hashCode()

    override fun toString(): String = "ActionLoanDetailsToRepaymentListFragment(loan=$loan)"
  }
}
