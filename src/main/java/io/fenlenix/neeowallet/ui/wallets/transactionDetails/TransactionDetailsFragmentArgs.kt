/*
 * Converts the screen's three arguments to and from a Bundle. Each type is written as Parcelable
 * if its class implements Parcelable, otherwise as Serializable, and otherwise
 * UnsupportedOperationException is thrown. Reading applies the same type test, then requires every
 * key to be present and non-null, or throws IllegalArgumentException naming the argument. Both
 * directions use the same key names, so a key renamed in one must be renamed in the other.
 */
package io.fenlenix.neeowallet.ui.wallets.transactionDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.database.entity.Transaction
import io.fenlenix.neeowallet.ui.wallets.tokenDetails.TransactionAdapter
import java.io.Serializable

/**
 * Arguments for the transaction details screen, under the keys "transaction", "token" and
 * "extraData" written by TokenDetailsFragmentDirections.toDetails.
 */
data class TransactionDetailsFragmentArgs(
    val transaction: Transaction,
    val token: Token,
    val extraData: TransactionAdapter
) : NavArgs {
    /**
     * The checks test the declared classes, not the runtime objects, so the branch taken is fixed
     * for each type and is the same on every call.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried first, so a type implementing both interfaces is always stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
            result.putParcelable("transaction", this.transaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
            result.putSerializable("transaction", this.transaction as Serializable)
        } else {
            // Throws instead of leaving the key out, so a type that can't be bundled fails when
            // the bundle is written, not when it is read.
            throw UnsupportedOperationException(Transaction::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Token goes through the same Parcelable-then-Serializable order.
        if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
            result.putParcelable("token", this.token as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
            result.putSerializable("token", this.token as Serializable)
        } else {
            throw UnsupportedOperationException(Token::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // extraData, typed as TransactionAdapter, goes through the same order too.
        if (Parcelable::class.java.isAssignableFrom(TransactionAdapter::class.java)) {
            result.putParcelable("extraData", this.extraData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransactionAdapter::class.java)) {
            result.putSerializable("extraData", this.extraData as Serializable)
        } else {
            throw UnsupportedOperationException(TransactionAdapter::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // When this returns, all three keys are set.
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionDetailsFragmentArgs {
            // Sets the class loader first, so stored values of app classes can be rebuilt when
            // read.
            bundle.setClassLoader(TransactionDetailsFragmentArgs::class.java.classLoader)
            val __transaction : Transaction?
            if (bundle.containsKey("transaction")) {
                // Same type test as toBundle, so a type that could never have been written is
                // refused before any read.
                if (Parcelable::class.java.isAssignableFrom(Transaction::class.java) ||
                        Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
                    // get returns the stored value in either form. The cast to the nullable type
                    // lets a stored null through to the check below, while a value of another type
                    // fails with ClassCastException.
                    __transaction = bundle.get("transaction") as Transaction?
                } else {
                    throw UnsupportedOperationException(Transaction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key that holds null is rejected with the same exception type as a
                // missing key.
                if (__transaction == null) {
                    throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so an absent key always throws.
                throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
            }
            // Token is read with the same sequence of key check, type test, cast and null check.
            val __token : Token?
            if (bundle.containsKey("token")) {
                if (Parcelable::class.java.isAssignableFrom(Token::class.java) ||
                        Serializable::class.java.isAssignableFrom(Token::class.java)) {
                    // The cast accepts null so that the check below, not the cast, reports it.
                    __token = bundle.get("token") as Token?
                } else {
                    throw UnsupportedOperationException(Token::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__token == null) {
                    throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
            }
            // extraData follows the same sequence, cast to TransactionAdapter.
            val __extraData : TransactionAdapter?
            if (bundle.containsKey("extraData")) {
                if (Parcelable::class.java.isAssignableFrom(TransactionAdapter::class.java) ||
                        Serializable::class.java.isAssignableFrom(TransactionAdapter::class.java)) {
                    // A stored value of another class fails this cast with ClassCastException.
                    __extraData = bundle.get("extraData") as TransactionAdapter?
                } else {
                    throw UnsupportedOperationException(TransactionAdapter::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__extraData == null) {
                    throw IllegalArgumentException("Argument \"extraData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"extraData\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all three values are present and non-null, so the constructor gets
            // no nulls.
            return TransactionDetailsFragmentArgs(__transaction, __token, __extraData)
        }
    }
}
