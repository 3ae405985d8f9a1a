/*
 * PortfolioLoan holds one loan contract's figures and copies itself through an Android Parcel by
 * hand. writeToParcel writes every field in a fixed order, and the private constructor reads them
 * back in that same order. CREATOR is how Android reaches that constructor. Each nullable number
 * is preceded by an int marker, 1 when the value follows and 0 when nothing follows. The mutable
 * index, shownInLoans and credexContractStatus are carried along with the fixed contract values.
 */
package com.lorvedor.credex.android.common.models.portfolio

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PortfolioLoan(
    val credexMaturityDate: String,
    val credexGrantedLoanAmount: Double,
    val credexNextInstallmentAmount: Double?,
    val credexNextInstallmentDueDate: String?,
    val credexTenor: Int,
    val credexContractType: LoanType,
    val credexEarlyRepaymentAmount: Double,
    val credexContractID: String,
    val credexTotalContractAmount: Double,
    val credexOverdueDays: Int,
    val credexOverdueAmount: Double,
    val credexInterestRate: Double,
    val credexDAE: Double,
    val credexInsurance: Double,
    val credexAnalysisFee: Double,
    val credexMonthlyFees: Double,
    val credexBarCode: String,
    val credexAEGRM: Double,
    val credexInstleft: Int?,
    val credexAvailableRevolvingLimit: Double?,
    val credexTotalPaymentsWithoutFutureInstallments: Double?,
    var index: Int = 0,
    var shownInLoans: Boolean = true,
    var credexContractStatus: LoanStatus = LoanStatus.ACTIVE,
    val loanHistory: List<LoanHistory>?
): Parcelable {
    /**
     * Reads must match writeToParcel one for one, so adding, removing or reordering a field on
     * either side shifts every later read. The `!!` reads throw if the maturity date, contract ID,
     * bar code or status name arrives as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt().let { flag ->
            if (flag == 0) null else parcel.readDouble()
        },
        parcel.readString(),
        parcel.readInt(),
        parcelableCreator<LoanType>().createFromParcel(parcel),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt().let { flag ->
            if (flag == 0) null else parcel.readInt()
        },
        parcel.readInt().let { flag ->
            if (flag == 0) null else parcel.readDouble()
        },
        parcel.readInt().let { flag ->
            if (flag == 0) null else parcel.readDouble()
        },
        parcel.readInt(),
        parcel.readInt() != 0,
        LoanStatus.valueOf(parcel.readString()!!),
        parcel.readInt().let { flag ->
            if (flag == 0) null else {
                // The list is rebuilt from a size followed by that many inline items. For example,
                // two history entries arrive as 1, 2, item, item, and an absent list arrives as a
                // lone 0.
                val size = parcel.readInt()
                val list = ArrayList<LoanHistory>(size)
                repeat(size) { list.add(parcelableCreator<LoanHistory>().createFromParcel(parcel)) }
                list
            }
        }
    )

    /**
     * The write order here is the wire format that the private constructor decodes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(credexMaturityDate)
        parcel.writeDouble(credexGrantedLoanAmount)
        // A null installment amount writes only the 0 marker, so the reader consumes no double for
        // it and keeps its position.
        if (credexNextInstallmentAmount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(credexNextInstallmentAmount)
        } else {
            parcel.writeInt(0)
        }
        // The due date is written without a marker because writeString accepts null and readString
        // returns it, which the constructor keeps as null.
        parcel.writeString(credexNextInstallmentDueDate)
        parcel.writeInt(credexTenor)
        // LoanType writes itself inline with no null marker, so the constructor's
        // parcelableCreator<LoanType>().createFromParcel call must stay at this exact position.
        credexContractType.writeToParcel(parcel, flags)
        parcel.writeDouble(credexEarlyRepaymentAmount)
        parcel.writeString(credexContractID)
        parcel.writeDouble(credexTotalContractAmount)
        parcel.writeInt(credexOverdueDays)
        parcel.writeDouble(credexOverdueAmount)
        parcel.writeDouble(credexInterestRate)
        parcel.writeDouble(credexDAE)
        parcel.writeDouble(credexInsurance)
        parcel.writeDouble(credexAnalysisFee)
        parcel.writeDouble(credexMonthlyFees)
        parcel.writeString(credexBarCode)
        parcel.writeDouble(credexAEGRM)
        // The remaining-installments count uses the same marker scheme but stores an int, so the
        // reader calls readInt after seeing 1.
        if (credexInstleft != null) {
            parcel.writeInt(1)
            parcel.writeInt(credexInstleft)
        } else {
            parcel.writeInt(0)
        }
        if (credexAvailableRevolvingLimit != null) {
            parcel.writeInt(1)
            parcel.writeDouble(credexAvailableRevolvingLimit)
        } else {
            parcel.writeInt(0)
        }
        if (credexTotalPaymentsWithoutFutureInstallments != null) {
            parcel.writeInt(1)
            parcel.writeDouble(credexTotalPaymentsWithoutFutureInstallments)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(index)
        // The boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (shownInLoans) 1 else 0)
        // The status travels as its enum constant name, and LoanStatus.valueOf on the read side
        // throws if that name matches no constant.
        parcel.writeString(credexContractStatus.name)
        // Each item is written inline with no null marker of its own, which matches the
        // constructor's repeat loop.
        if (loanHistory != null) {
            parcel.writeInt(1)
            parcel.writeInt(loanHistory.size)
            for (item: LoanHistory in loanHistory) {
                item.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up a static field by that name to
     * rebuild instances, and createFromParcel here simply delegates to the private constructor.
     */
    companion object CREATOR : Parcelable.Creator<PortfolioLoan> {
        override fun createFromParcel(parcel: Parcel): PortfolioLoan {
            return PortfolioLoan(parcel)
        }

        override fun newArray(size: Int): Array<PortfolioLoan?> {
            return arrayOfNulls(size)
        }
    }
}
