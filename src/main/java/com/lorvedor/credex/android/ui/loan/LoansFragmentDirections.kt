/*
 * Builds the navigation action that opens the loan filters dialog and carries the available and
 * selected LoanType arrays as arguments. Callers only call the companion factory. The factory
 * returns a private NavDirections implementation, whose actionId and argument Bundle the
 * Navigation component reads when it navigates.
 */
package com.lorvedor.credex.android.ui.loan

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.portfolio.LoanType

class LoansFragmentDirections {
    private class ActionLoansFragmentToLoanFiltersDialog(
        val availableFilters: Array<LoanType>,
        val selectedFilters: Array<LoanType>
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_loansFragment_to_loanFiltersDialog

        /**
         * The getter builds a new Bundle on each access. The keys it writes must match the
         * argument names the destination reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putParcelableArray accepts the array only because LoanType is Parcelable.
                result.putParcelableArray("availableFilters", this.availableFilters)
                result.putParcelableArray("selectedFilters", this.selectedFilters)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionLoansFragmentToLoanFiltersDialog) return false
            if (availableFilters != other.availableFilters) return false
            if (selectedFilters != other.selectedFilters) return false
            return true
        }

        override fun hashCode(): Int {
            // The two array content hashes are combined with a factor of 31. For example, hashes
            // of 2 and 5 give 31 * 2 + 5 = 67.
            var result = availableFilters.contentHashCode()
            result = 31 * result + selectedFilters.contentHashCode()
            return result
        }

        override fun toString(): String =
            "ActionLoansFragmentToLoanFiltersDialog(availableFilters=${availableFilters.contentToString()}, selectedFilters=${selectedFilters.contentToString()})"
    }

    companion object {
        /**
         * The declared return type is NavDirections, so callers never see the private action
         * class.
         */
        fun actionToLoanFiltersDialog(
            availableFilters: Array<LoanType>,
            selectedFilters: Array<LoanType>
        ): NavDirections =
            ActionLoansFragmentToLoanFiltersDialog(
                availableFilters = availableFilters,
                selectedFilters = selectedFilters
            )
    }
}
