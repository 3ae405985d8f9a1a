/*
 * Carries the account-created screen's result type and update flag, rebuilt from a Bundle in which
 * each key is optional. A missing type falls back to Success and a missing flag falls back to
 * false. Unlike the flag, a type key holding null is rejected, so the type field is never null.
 */
package com.lorvedor.credex.android.ui.register

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

class AccountCreatedFragmentArgs(
    val type: RegisteredAccountType = RegisteredAccountType.Success,
    val isUpdateEkyc: Boolean = false
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountCreatedFragmentArgs) return false

        if (type != other.type) return false
        if (isUpdateEkyc != other.isUpdateEkyc) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Booleans hash as 1 or 0, so Success with true gives 31 * Success.hashCode() + 1.
        result = 31 * result + (if (isUpdateEkyc) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AccountCreatedFragmentArgs(type=$type, isUpdateEkyc=$isUpdateEkyc)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountCreatedFragmentArgs {
            bundle.classLoader = AccountCreatedFragmentArgs::class.java.classLoader

            val type: RegisteredAccountType?
            if (bundle.containsKey("type")) {
                // Both checks test RegisteredAccountType itself, which is an enum and so
                // Serializable. This branch is therefore taken, and the else throw is not reached
                // for this type.
                if (Parcelable::class.java.isAssignableFrom(RegisteredAccountType::class.java) ||
                    Serializable::class.java.isAssignableFrom(RegisteredAccountType::class.java)
                ) {
                    type = bundle.get("type") as RegisteredAccountType?
                } else {
                    throw UnsupportedOperationException(RegisteredAccountType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                type = RegisteredAccountType.Success
            }
            val isUpdateEkyc: Boolean
            if (bundle.containsKey("isUpdateEkyc")) {
                isUpdateEkyc = bundle.getBoolean("isUpdateEkyc")
            } else {
                isUpdateEkyc = false
            }
            return AccountCreatedFragmentArgs(type, isUpdateEkyc)
        }
    }
}
