/*
 * Carries the two navigation arguments of the fast exchange screen, buyType and token, under the
 * keys "buyType" and "token". The arguments can be written to and read from either a Bundle or a
 * SavedStateHandle. The token is stored as Parcelable if the Token class implements that
 * interface, otherwise as Serializable, and otherwise writing it throws
 * UnsupportedOperationException. Both readers apply the same check, require both keys to be
 * present and reject a null token, so each write method produces data that its matching reader
 * accepts.
 */
package io.fenlenix.neeowallet.ui.exchange.fast.list.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import io.fenlenix.neeowallet.model.database.entity.Token

import java.io.Serializable

/**
 * Both properties are non-null and have no defaults, so each reader must find both keys.
 */
data class FastExchangeFragmentArgs(
  val buyType: Boolean,
  val token: Token
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("buyType", this.buyType)
    // The check looks at the declared Token class, not the runtime object, so every call takes the
    // same branch.
    if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
      result.putParcelable("token", this.token as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
      result.putSerializable("token", this.token as Serializable)
    } else {
      throw UnsupportedOperationException(Token::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("buyType", this.buyType)
    if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
      result.set("token", this.token as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
      result.set("token", this.token as Serializable)
    } else {
      throw UnsupportedOperationException(Token::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FastExchangeFragmentArgs {
      // The class loader is set before reading so that a Parcelable Token can be recreated from
      // the app's own classes.
      bundle.setClassLoader(FastExchangeFragmentArgs::class.java.classLoader)
      val __buyType : Boolean
      // A missing key throws instead of falling back to getBoolean's default of false, so an
      // absent flag is never read as a sell request.
      if (bundle.containsKey("buyType")) {
        __buyType = bundle.getBoolean("buyType")
      } else {
        throw IllegalArgumentException("Required argument \"buyType\" is missing and does not have an android:defaultValue")
      }
      val __token : Token?
      if (bundle.containsKey("token")) {
        if (Parcelable::class.java.isAssignableFrom(Token::class.java) ||
            Serializable::class.java.isAssignableFrom(Token::class.java)) {
          // A stored value that is neither null nor a Token fails this cast with
          // ClassCastException.
          __token = bundle.get("token") as Token?
        } else {
          throw UnsupportedOperationException(Token::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected as well, so a non-null token is
        // guaranteed.
        if (__token == null) {
          throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
      }
      return FastExchangeFragmentArgs(__buyType, __token)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FastExchangeFragmentArgs {
      val __buyType : Boolean?
      if (savedStateHandle.contains("buyType")) {
        // Unlike Bundle.getBoolean, the handle returns a boxed value that can be null, so null is
        // checked explicitly.
        __buyType = savedStateHandle["buyType"]
        if (__buyType == null) {
          throw IllegalArgumentException("Argument \"buyType\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"buyType\" is missing and does not have an android:defaultValue")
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
        // As in fromBundle, a key that is present but holds null fails here rather than producing
        // an args object with a missing token.
        if (__token == null) {
          throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
      }
      return FastExchangeFragmentArgs(__buyType, __token)
    }
  }
}
