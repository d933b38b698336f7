/*
 * Carries the send screen's three arguments, isExchanger, token and walletId, and converts them to
 * and from a Bundle or a SavedStateHandle. Each writer and its matching reader use the same string
 * keys, so renaming a key in only one place makes the reader throw. Readers reject any missing key
 * or null value with IllegalArgumentException. The token is stored as Parcelable when Token
 * implements it and as Serializable otherwise; any other Token type throws
 * UnsupportedOperationException in every direction.
 */
package io.fenlenix.neeowallet.ui.wallets.sendCryptocurrency

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.fenlenix.neeowallet.model.database.entity.Token
import java.io.Serializable

data class SendCryptocurrencyFragmentArgs(
  val isExchanger: Boolean,
  val token: Token,
  val walletId: Int
) : NavArgs {
  /**
   * Writes all three values under the keys fromBundle reads. The token branch depends on Token's
   * class hierarchy, checked at runtime, not on the instance.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isExchanger", this.isExchanger)
    // Parcelable is tested first, so a Token implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
      result.putParcelable("token", this.token as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
      result.putSerializable("token", this.token as Serializable)
    } else {
      throw UnsupportedOperationException(Token::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putInt("walletId", this.walletId)
    return result
  }

  /**
   * Mirrors toBundle for SavedStateHandle, with the same keys and token checks, so
   * fromSavedStateHandle can read the values back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isExchanger", this.isExchanger)
    if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
      result.set("token", this.token as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
      result.set("token", this.token as Serializable)
    } else {
      throw UnsupportedOperationException(Token::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("walletId", this.walletId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SendCryptocurrencyFragmentArgs {
      // Sets the class loader before any read so the token's class can be resolved when the
      // Bundle's contents are unparcelled.
      bundle.setClassLoader(SendCryptocurrencyFragmentArgs::class.java.classLoader)
      val __exchanger : Boolean
      // Primitive getters return a default such as false or 0 for absent keys, so presence is
      // checked first to tell a missing key from a real false.
      if (bundle.containsKey("isExchanger")) {
        __exchanger = bundle.getBoolean("isExchanger")
      } else {
        throw IllegalArgumentException("Required argument \"isExchanger\" is missing and does not have an android:defaultValue")
      }
      val __token : Token?
      if (bundle.containsKey("token")) {
        if (Parcelable::class.java.isAssignableFrom(Token::class.java) ||
            Serializable::class.java.isAssignableFrom(Token::class.java)) {
          // The cast lets a stored null through, and the next check rejects it; a value of another
          // type fails the cast with ClassCastException.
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
      val __walletId : Int
      if (bundle.containsKey("walletId")) {
        __walletId = bundle.getInt("walletId")
      } else {
        throw IllegalArgumentException("Required argument \"walletId\" is missing and does not have an android:defaultValue")
      }
      return SendCryptocurrencyFragmentArgs(__exchanger, __token, __walletId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SendCryptocurrencyFragmentArgs {
      // Unlike the Bundle path, SavedStateHandle gives nullable boxed values, so each primitive is
      // checked for null as well as for presence.
      val __exchanger : Boolean?
      if (savedStateHandle.contains("isExchanger")) {
        __exchanger = savedStateHandle["isExchanger"]
        if (__exchanger == null) {
          throw IllegalArgumentException("Argument \"isExchanger\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isExchanger\" is missing and does not have an android:defaultValue")
      }
      val __token : Token?
      if (savedStateHandle.contains("token")) {
        if (Parcelable::class.java.isAssignableFrom(Token::class.java) ||
            Serializable::class.java.isAssignableFrom(Token::class.java)) {
          // Typed get returns whatever is stored under the key; a null result is rejected just
          // below.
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
      val __walletId : Int?
      if (savedStateHandle.contains("walletId")) {
        __walletId = savedStateHandle["walletId"]
        if (__walletId == null) {
          throw IllegalArgumentException("Argument \"walletId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"walletId\" is missing and does not have an android:defaultValue")
      }
      return SendCryptocurrencyFragmentArgs(__exchanger, __token, __walletId)
    }
  }
}
