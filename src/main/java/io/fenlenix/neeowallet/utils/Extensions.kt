package io.fenlenix.neeowallet.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingSource
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import android.widget.Toast

import timber.log.Timber

/**
 * Drops null emissions, so the callback only ever sees non-null values.
 */
fun <T> LiveData<T>?.observeNullable(owner: LifecycleOwner, observer: (T) -> Unit) {
    this?.observe(owner, object : Observer<T> {
        override fun onChanged(t: T?) {
            if (t != null) {
                observer(t)
            }
        }
    })
}

fun View.setVisibility(isVisible : Boolean) {
    visibility = if(isVisible) View.VISIBLE else View.GONE
}

/**
 * Keeps the view's space in the layout when hidden, unlike setVisibility, which collapses it.
 */
fun View.setHardVisibility(isVisible: Boolean) {
    visibility = if(isVisible) View.VISIBLE else View.INVISIBLE
}


fun Fragment.showMessage(message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun Fragment.hideKeyboard() {
    // Nothing is hidden when the fragment is detached, because activity is then null.
    val inputMethodManager = (activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager) ?: return
    inputMethodManager.hideSoftInputFromWindow(
        view?.windowToken,
        0
    )
}

fun logError(e: Throwable) {
    Timber.e(e)
}

fun logDebug(e: Throwable) {
    Timber.d(e)
}

fun Fragment.openUrl(url: String, title: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    startActivity(Intent.createChooser(intent, title))
}

/**
 * Skips equal values so observers are not notified twice for the same state.
 */
@Synchronized fun <T> MutableLiveData<T>.setDifferent(value: T) {
    if(getValue() != value) setValue(value)
}


/**
 * The anonymous TypeToken keeps the generic type, so lists and maps parse into their element
 * types.
 */
inline fun <reified T> Gson.fromJson(json: String) =
    this.fromJson<T>(json, object : TypeToken<T>() {}.type)

/**
 * Shows the load state below the list for append, and above it for refresh and then prepend.
 */
fun <T : Any, V : RecyclerView.ViewHolder> PagingDataAdapter<T, V>.withLoadStateAdapters(header : LoadStateAdapter<*>, footer : LoadStateAdapter<*>) : ConcatAdapter{
    addLoadStateListener { loadStates ->
        // Header follows the refresh state until refresh is done, then the prepend state.
        header.loadState = if (loadStates.refresh is LoadState.NotLoading)
            loadStates.prepend
        else
            loadStates.refresh
        footer.loadState = loadStates.append
    }
    return ConcatAdapter(header, this, footer)
}

/**
 * Invalidates this paging source on every change of its tables, so the list reloads. Room's own
 * paging source ignores a change that lands during its first load, and the list would then keep
 * the rows it read before.
 */
fun <T : Any> PagingSource<Int, T>.invalidatedOnChange(database: RoomDatabase, vararg tables: String): PagingSource<Int, T> {
    val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }
    database.invalidationTracker.addObserver(observer)
    registerInvalidatedCallback { database.invalidationTracker.removeObserver(observer) }
    return this
}
