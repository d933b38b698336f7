/*
 * Holds the seven arguments of the transaction confirmation screen and converts them to and from a
 * Bundle or a SavedStateHandle under fixed string keys. Strings, the Int and the Boolean are
 * stored directly. Token and GasFeeState are stored as Parcelable or Serializable, depending on
 * which interface their class implements. Both readers require every key, refuse null for non-null
 * values and throw IllegalArgumentException otherwise. As a result, output from toBundle or
 * toSavedStateHandle passes every check of the matching reader.
 */
package io.fenlenix.neeowallet.ui.wallets.confirmTransaction

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.ui.wallets.sendCryptocurrency.GasFeeState
import java.io.Serializable

/**
 * Every field is required and non-null and none has a default. A Bundle or handle missing any key
 * therefore cannot become an instance.
 */
data class ConfirmTransactionFragmentArgs(
  val amount: String,
  val recipientAddress: String,
  val comment: String,
  val walletId: Int,
  val token: Token,
  val gasPrice: GasFeeState,
  val isExchanger: Boolean
) : NavArgs {
  /**
   * The keys written here must match those read in fromBundle exactly. Renaming a key on one side
   * only makes fromBundle throw for a missing argument.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("amount", this.amount)
    result.putString("recipientAddress", this.recipientAddress)
    result.putString("comment", this.comment)
    result.putInt("walletId", this.walletId)
    // Parcelable is tested before Serializable, so a class implementing both is written as
    // Parcelable. The class test gives the same answer on every call, so only one branch ever runs
    // for a given Token class.
    if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
      result.putParcelable("token", this.token as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
      result.putSerializable("token", this.token as Serializable)
    } else {
      throw UnsupportedOperationException(Token::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The gas fee state is stored the same way. If its class implements neither interface,
    // toBundle throws rather than return a bundle without this key.
    if (Parcelable::class.java.isAssignableFrom(GasFeeState::class.java)) {
      result.putParcelable("gasPrice", this.gasPrice as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GasFeeState::class.java)) {
      result.putSerializable("gasPrice", this.gasPrice as Serializable)
    } else {
      throw UnsupportedOperationException(GasFeeState::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("isExchanger", this.isExchanger)
    return result
  }

  /**
   * Mirrors toBundle key for key but stores the values in a SavedStateHandle, which
   * fromSavedStateHandle reads back with the same checks.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("amount", this.amount)
    result.set("recipientAddress", this.recipientAddress)
    result.set("comment", this.comment)
    result.set("walletId", this.walletId)
    // The same Parcelable-then-Serializable order as in toBundle applies here, with the same
    // exception when neither holds.
    if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
      result.set("token", this.token as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
      result.set("token", this.token as Serializable)
    } else {
      throw UnsupportedOperationException(Token::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(GasFeeState::class.java)) {
      result.set("gasPrice", this.gasPrice as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GasFeeState::class.java)) {
      result.set("gasPrice", this.gasPrice as Serializable)
    } else {
      throw UnsupportedOperationException(GasFeeState::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("isExchanger", this.isExchanger)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConfirmTransactionFragmentArgs {
      // The class loader is set before any read so that Token and GasFeeState can be rebuilt from
      // their parcelled or serialized form using the app's classes.
      bundle.classLoader = ConfirmTransactionFragmentArgs::class.java.classLoader
      val __amount : String?
      if (bundle.containsKey("amount")) {
        __amount = bundle.getString("amount")
        // A key that is present but holds null is rejected separately from a missing key, so the
        // two messages distinguish the cases.
        if (__amount == null) {
          throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      val __recipientAddress : String?
      if (bundle.containsKey("recipientAddress")) {
        __recipientAddress = bundle.getString("recipientAddress")
        if (__recipientAddress == null) {
          throw IllegalArgumentException("Argument \"recipientAddress\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recipientAddress\" is missing and does not have an android:defaultValue")
      }
      val __comment : String?
      if (bundle.containsKey("comment")) {
        __comment = bundle.getString("comment")
        if (__comment == null) {
          throw IllegalArgumentException("Argument \"comment\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"comment\" is missing and does not have an android:defaultValue")
      }
      val __walletId : Int
      if (bundle.containsKey("walletId")) {
        // getInt cannot return null: a key present with null or a non-Int value reads as 0 instead
        // of throwing, unlike in fromSavedStateHandle.
        __walletId = bundle.getInt("walletId")
      } else {
        throw IllegalArgumentException("Required argument \"walletId\" is missing and does not have an android:defaultValue")
      }
      val __token : Token?
      if (bundle.containsKey("token")) {
        if (Parcelable::class.java.isAssignableFrom(Token::class.java) ||
            Serializable::class.java.isAssignableFrom(Token::class.java)) {
          // The cast throws ClassCastException if the key holds an object of another type. A
          // stored null passes the cast and is rejected by the check below.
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
      val __gasPrice : GasFeeState?
      if (bundle.containsKey("gasPrice")) {
        if (Parcelable::class.java.isAssignableFrom(GasFeeState::class.java) ||
            Serializable::class.java.isAssignableFrom(GasFeeState::class.java)) {
          // Read and checked like token: first the type test, then the cast, then the null check.
          __gasPrice = bundle.get("gasPrice") as GasFeeState?
        } else {
          throw UnsupportedOperationException(GasFeeState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__gasPrice == null) {
          throw IllegalArgumentException("Argument \"gasPrice\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"gasPrice\" is missing and does not have an android:defaultValue")
      }
      val __isExchanger : Boolean
      if (bundle.containsKey("isExchanger")) {
        // Like walletId, a present key holding null or a non-Boolean value reads as false.
        __isExchanger = bundle.getBoolean("isExchanger")
      } else {
        throw IllegalArgumentException("Required argument \"isExchanger\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all seven values have passed their checks. The argument order matches
      // the constructor.
      return ConfirmTransactionFragmentArgs(__amount, __recipientAddress, __comment, __walletId,
          __token, __gasPrice, __isExchanger)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConfirmTransactionFragmentArgs {
      val __amount : String?
      if (savedStateHandle.contains("amount")) {
        __amount = savedStateHandle["amount"]
        if (__amount == null) {
          throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      val __recipientAddress : String?
      if (savedStateHandle.contains("recipientAddress")) {
        __recipientAddress = savedStateHandle["recipientAddress"]
        if (__recipientAddress == null) {
          throw IllegalArgumentException("Argument \"recipientAddress\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recipientAddress\" is missing and does not have an android:defaultValue")
      }
      val __comment : String?
      if (savedStateHandle.contains("comment")) {
        __comment = savedStateHandle["comment"]
        if (__comment == null) {
          throw IllegalArgumentException("Argument \"comment\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"comment\" is missing and does not have an android:defaultValue")
      }
      // Declared as Int? so that a stored null is caught and reported here, where fromBundle would
      // read it as 0.
      val __walletId : Int?
      if (savedStateHandle.contains("walletId")) {
        __walletId = savedStateHandle["walletId"]
        if (__walletId == null) {
          throw IllegalArgumentException("Argument \"walletId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"walletId\" is missing and does not have an android:defaultValue")
      }
      val __token : Token?
      if (savedStateHandle.contains("token")) {
        if (Parcelable::class.java.isAssignableFrom(Token::class.java) ||
            Serializable::class.java.isAssignableFrom(Token::class.java)) {
          __token = savedStateHandle["token"]
        } else {
          throw UnsupportedOperationException(Token::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__token == null) {
          throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
      }
      val __gasPrice : GasFeeState?
      if (savedStateHandle.contains("gasPrice")) {
        if (Parcelable::class.java.isAssignableFrom(GasFeeState::class.java) ||
            Serializable::class.java.isAssignableFrom(GasFeeState::class.java)) {
          __gasPrice = savedStateHandle["gasPrice"]
        } else {
          throw UnsupportedOperationException(GasFeeState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__gasPrice == null) {
          throw IllegalArgumentException("Argument \"gasPrice\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"gasPrice\" is missing and does not have an android:defaultValue")
      }
      // Declared as Boolean? so that a stored null is reported instead of becoming false.
      val __isExchanger : Boolean?
      if (savedStateHandle.contains("isExchanger")) {
        __isExchanger = savedStateHandle["isExchanger"]
        if (__isExchanger == null) {
          throw IllegalArgumentException("Argument \"isExchanger\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isExchanger\" is missing and does not have an android:defaultValue")
      }
      // Built only after every required key has been found and checked as non-null.
      return ConfirmTransactionFragmentArgs(__amount, __recipientAddress, __comment, __walletId,
          __token, __gasPrice, __isExchanger)
    }
  }
}
