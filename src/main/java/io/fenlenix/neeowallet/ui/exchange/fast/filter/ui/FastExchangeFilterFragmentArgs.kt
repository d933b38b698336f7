/*
 * Holds the four navigation arguments of the fast exchange filter screen and converts them to and
 * from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write each value under a
 * fixed string key, picking Parcelable or Serializable storage by checking at runtime which
 * interface the declared class implements. fromBundle and fromSavedStateHandle read the same keys
 * back in the same order and rebuild the data class. The keys must match between each writer and
 * its reader, or a round trip fails with IllegalArgumentException. All four keys are required: a
 * missing key throws, and only additionalToken may hold null.
 */
package io.fenlenix.neeowallet.ui.exchange.fast.filter.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.fenlenix.neeowallet.model.data.PreferenceType
import io.fenlenix.neeowallet.model.data.exchange.fast.FastExchangeFilterToken
import io.fenlenix.neeowallet.model.database.entity.Token
import java.io.Serializable

/**
 * token, type and requestCode are non-null, and additionalToken is nullable. Its key must still be
 * present when reading, so a caller that has no additional token passes null explicitly rather
 * than leaving the key out.
 */
data class FastExchangeFilterFragmentArgs(
    val token: Token,
    val type: PreferenceType,
    val requestCode: String,
    val additionalToken: FastExchangeFilterToken?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class Token, not on the runtime instance, so every call takes
    // the same branch. If Token implements both interfaces, Parcelable wins because it is tested
    // first.
    if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
      result.putParcelable("token", this.token as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
      result.putSerializable("token", this.token as Serializable)
    } else {
      // Reached only if Token implements neither interface. Java and Kotlin enums implement
      // Serializable, so an enum type takes the Serializable branch instead of landing here.
      throw UnsupportedOperationException(Token::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The same Parcelable-then-Serializable choice is made per argument, so type may be stored
    // differently from token in the same Bundle.
    if (Parcelable::class.java.isAssignableFrom(PreferenceType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PreferenceType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(PreferenceType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The key is "request_code" while the property is requestCode. Both readers use the same
    // snake-case key, so a rename must touch all four methods together.
    result.putString("request_code", this.requestCode)
    if (Parcelable::class.java.isAssignableFrom(FastExchangeFilterToken::class.java)) {
      // The nullable cast lets a null additionalToken be stored while the key is still written,
      // which fromBundle requires even when the value is null.
      result.putParcelable("additionalToken", this.additionalToken as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FastExchangeFilterToken::class.java)) {
      result.putSerializable("additionalToken", this.additionalToken as Serializable?)
    } else {
      throw UnsupportedOperationException(FastExchangeFilterToken::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with the same keys, the same Parcelable-before-Serializable order and the
   * same exceptions, but writes into a new SavedStateHandle instead of a Bundle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Token::class.java)) {
      result.set("token", this.token as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Token::class.java)) {
      result.set("token", this.token as Serializable)
    } else {
      throw UnsupportedOperationException(Token::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(PreferenceType::class.java)) {
      result.set("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PreferenceType::class.java)) {
      result.set("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(PreferenceType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("request_code", this.requestCode)
    if (Parcelable::class.java.isAssignableFrom(FastExchangeFilterToken::class.java)) {
      result.set("additionalToken", this.additionalToken as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FastExchangeFilterToken::class.java)) {
      result.set("additionalToken", this.additionalToken as Serializable?)
    } else {
      throw UnsupportedOperationException(FastExchangeFilterToken::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FastExchangeFilterFragmentArgs {
      // Pointing the Bundle at this class's loader lets it find the app's own classes, such as
      // Token, when it unmarshals Parcelable values.
      bundle.classLoader = FastExchangeFilterFragmentArgs::class.java.classLoader
      val __token : Token?
      if (bundle.containsKey("token")) {
        if (Parcelable::class.java.isAssignableFrom(Token::class.java) ||
            Serializable::class.java.isAssignableFrom(Token::class.java)) {
          // The cast to Token? succeeds for null, so it is the check below, not the cast, that
          // enforces the non-null property.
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
      val __type : PreferenceType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(PreferenceType::class.java) ||
            Serializable::class.java.isAssignableFrom(PreferenceType::class.java)) {
          __type = bundle.get("type") as PreferenceType?
        } else {
          throw UnsupportedOperationException(PreferenceType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __requestCode : String?
      if (bundle.containsKey("request_code")) {
        // getString returns null both for a stored null and for a value that is not a String under
        // this key, so either case ends in the exception below.
        __requestCode = bundle.getString("request_code")
        if (__requestCode == null) {
          throw IllegalArgumentException("Argument \"request_code\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"request_code\" is missing and does not have an android:defaultValue")
      }
      val __additionalToken : FastExchangeFilterToken?
      if (bundle.containsKey("additionalToken")) {
        if (Parcelable::class.java.isAssignableFrom(FastExchangeFilterToken::class.java) ||
            Serializable::class.java.isAssignableFrom(FastExchangeFilterToken::class.java)) {
          __additionalToken = bundle.get("additionalToken") as FastExchangeFilterToken?
        } else {
          throw UnsupportedOperationException(FastExchangeFilterToken::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"additionalToken\" is missing and does not have an android:defaultValue")
      }
      // The three required locals are smart-cast to non-null here because every null path above
      // has already thrown.
      return FastExchangeFilterFragmentArgs(__token, __type, __requestCode, __additionalToken)
    }

    /**
     * Applies the same key names, check order and null rules as fromBundle, reading typed values
     * from the handle instead of an untyped Bundle. No class loader is set on this path.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        FastExchangeFilterFragmentArgs {
      val __token : Token?
      if (savedStateHandle.contains("token")) {
        if (Parcelable::class.java.isAssignableFrom(Token::class.java) ||
            Serializable::class.java.isAssignableFrom(Token::class.java)) {
          __token = savedStateHandle.get<Token?>("token")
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
      val __type : PreferenceType?
      if (savedStateHandle.contains("type")) {
        if (Parcelable::class.java.isAssignableFrom(PreferenceType::class.java) ||
            Serializable::class.java.isAssignableFrom(PreferenceType::class.java)) {
          __type = savedStateHandle.get<PreferenceType?>("type")
        } else {
          throw UnsupportedOperationException(PreferenceType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __requestCode : String?
      if (savedStateHandle.contains("request_code")) {
        // As with the Bundle path, a stored null for "request_code" is rejected even though the
        // key is present.
        __requestCode = savedStateHandle.get<String?>("request_code")
        if (__requestCode == null) {
          throw IllegalArgumentException("Argument \"request_code\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"request_code\" is missing and does not have an android:defaultValue")
      }
      val __additionalToken : FastExchangeFilterToken?
      if (savedStateHandle.contains("additionalToken")) {
        if (Parcelable::class.java.isAssignableFrom(FastExchangeFilterToken::class.java) ||
            Serializable::class.java.isAssignableFrom(FastExchangeFilterToken::class.java)) {
          __additionalToken = savedStateHandle.get<FastExchangeFilterToken?>("additionalToken")
        } else {
          throw UnsupportedOperationException(FastExchangeFilterToken::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // The key must exist even though its value may be null. A handle built by
        // toSavedStateHandle always has the key, so it passes this check even with a null
        // additionalToken.
        throw IllegalArgumentException("Required argument \"additionalToken\" is missing and does not have an android:defaultValue")
      }
      return FastExchangeFilterFragmentArgs(__token, __type, __requestCode, __additionalToken)
    }
  }
}
