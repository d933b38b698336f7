/*
 * Carries the single WriteSeedState argument of the write-seed-phrase screen and moves it into or
 * out of a Bundle or a SavedStateHandle under the key "state". The two to-methods write the value
 * and the two from-methods read it back, so both sides must use that same key. Reading throws
 * IllegalArgumentException when the key is absent or holds null, because the argument has no
 * default.
 */
package io.fenlenix.neeowallet.ui.wizard.writeSeedPhrase

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class WriteSeedPhraseFragmentArgs(
        val state: WriteSeedState
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // An enum class implements Serializable but not Parcelable, so for WriteSeedState this
        // test is false and the next branch stores the value with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(WriteSeedState::class.java)) {
            result.putParcelable("state", this.state as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WriteSeedState::class.java)) {
            result.putSerializable("state", this.state as Serializable)
        } else {
            throw UnsupportedOperationException(WriteSeedState::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(WriteSeedState::class.java)) {
            // The same type test as in toBundle, so a handle built here can be read back by
            // fromSavedStateHandle under the same key.
            result.set("state", this.state as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WriteSeedState::class.java)) {
            result.set("state", this.state as Serializable)
        } else {
            throw UnsupportedOperationException(WriteSeedState::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WriteSeedPhraseFragmentArgs {
            // Set before reading, so that a serialized value is resolved with the app's class
            // loader.
            bundle.setClassLoader(WriteSeedPhraseFragmentArgs::class.java.classLoader)
            val __state : WriteSeedState?
            if (bundle.containsKey("state")) {
                if (Parcelable::class.java.isAssignableFrom(WriteSeedState::class.java) ||
                        Serializable::class.java.isAssignableFrom(WriteSeedState::class.java)) {
                    // A value under "state" that is not a WriteSeedState makes this cast throw
                    // ClassCastException.
                    __state = bundle.get("state") as WriteSeedState?
                } else {
                    throw UnsupportedOperationException(WriteSeedState::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but null is rejected just like a missing key, so the
                // constructor always gets a non-null state.
                if (__state == null) {
                    throw IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"state\" is missing and does not have an android:defaultValue")
            }
            return WriteSeedPhraseFragmentArgs(__state)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WriteSeedPhraseFragmentArgs {
            // Same rules as fromBundle, but no class loader is set here.
            val __state : WriteSeedState?
            if (savedStateHandle.contains("state")) {
                if (Parcelable::class.java.isAssignableFrom(WriteSeedState::class.java) ||
                        Serializable::class.java.isAssignableFrom(WriteSeedState::class.java)) {
                    __state = savedStateHandle.get<WriteSeedState?>("state")
                } else {
                    throw UnsupportedOperationException(WriteSeedState::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__state == null) {
                    throw IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"state\" is missing and does not have an android:defaultValue")
            }
            return WriteSeedPhraseFragmentArgs(__state)
        }
    }
}
