/*
 * Builds the navigation action from the request list screen to the request screen, carrying one
 * PortfolioLoan. Callers use the companion factory, which returns the private action class typed
 * only as NavDirections. The navigation component then reads its actionId and arguments to move to
 * the destination and hand over the loan.
 */
package com.lorvedor.credex.android.ui.request

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import java.io.Serializable

class RequestListFragmentDirections private constructor() {
    private data class ActionRequestListFragmentToRequestFragment(
        public val loan: PortfolioLoan
    ) : NavDirections {
        override public val actionId: Int = R.id.action_requestListFragment_to_requestFragment

        override public val arguments: Bundle
            get() {
                val result = Bundle()
                // The storage form is chosen at runtime, and Parcelable is tested before
                // Serializable, so a type that implements both is written as a Parcelable under
                // "loan".
                if (Parcelable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
                    result.putParcelable("loan", this.loan as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
                    result.putSerializable("loan", this.loan as Serializable)
                } else {
                    throw UnsupportedOperationException(
                            "${PortfolioLoan::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object {
        public fun actionRequestListFragmentToRequestFragment(loan: PortfolioLoan): NavDirections =
                ActionRequestListFragmentToRequestFragment(loan)
    }
}
