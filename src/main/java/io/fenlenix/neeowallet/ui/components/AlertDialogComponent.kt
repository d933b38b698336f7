/*
 * Helpers that build Material alert dialogs from one-button or two-button layout bindings. Each
 * helper inflates a binding, wraps its root in a dialog, sets the text and button labels, wires
 * click listeners that dismiss before running any action, and then shows the dialog. The
 * permission dialog opens this app's system settings page, and the debug dialog stays open after
 * copying. The information dialog becomes non-cancelable when given a callback.
 */
package io.fenlenix.neeowallet.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.DialogOneButtonBinding
import io.fenlenix.neeowallet.databinding.DialogTwoButtonBinding
import io.fenlenix.neeowallet.model.providers.getResString

fun showPermissionDialog(context: Context, @StringRes messageRes: Int) {
    val binding = DialogTwoButtonBinding.inflate(LayoutInflater.from(context))
    // The dialog is created before the listeners are set so the click lambdas can capture it and
    // dismiss it.
    val dialog = MaterialAlertDialogBuilder(context)
        .setView(binding.root)
        .create()

    binding.text.setText(messageRes)
    binding.positiveButton.setText(R.string.text_settings)
    binding.negativeButton.setText(R.string.text_ok)

    binding.positiveButton.setOnClickListener {
        dialog.dismiss()
        val intent = Intent()

        intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
        // ACTION_APPLICATION_DETAILS_SETTINGS needs a package: URI naming the target app. Here it
        // names the caller's own package.
        intent.data = Uri.parse("package:${context.packageName}")
        context.startActivity(intent)
    }
    binding.negativeButton.setOnClickListener {
        dialog.dismiss()
    }

    dialog.show()
}

fun showDebugDialog(context: Context, message: String, copyCallback: () -> Unit) {
    val binding = DialogTwoButtonBinding.inflate(LayoutInflater.from(context))
    val dialog = MaterialAlertDialogBuilder(context)
        .setView(binding.root)
        .create()

    // Non-cancelable, so only the OK button closes it. Back presses and outside taps are ignored.
    dialog.setCancelable(false)

    binding.negativeButton.setText(R.string.text_ok)
    binding.positiveButton.setText(R.string.text_copy)

    binding.negativeButton.setOnClickListener {
        dialog.dismiss()
    }
    binding.positiveButton.setOnClickListener {
        // Copy does not dismiss, so the user can copy and still read the message.
        copyCallback.invoke()
    }

    binding.text.setText(message)

    dialog.show()
}

fun showInformationDialog(context: Context, @StringRes messageRes: Int, callback: (() -> Unit)? = null) {
    // Resolves the resource through getResString rather than the passed context, then delegates to
    // the String overload.
    showInformationDialog(context, getResString(messageRes), callback)
}

fun showInformationDialog(context: Context, message: String, callback: (() -> Unit)? = null) {
    val binding = DialogOneButtonBinding.inflate(LayoutInflater.from(context))

    val dialog = MaterialAlertDialogBuilder(context)
        .setView(binding.root)
        .create()

    binding.text.setText(message)
    binding.positiveButton.setText(R.string.text_ok)
    binding.positiveButton.setOnClickListener {
        // Dismissed before the callback runs, so the dialog is already closing when the callback
        // acts.
        dialog.dismiss()
        callback?.invoke()
    }
    // Cancelable only without a callback. A given callback can then be reached only through the
    // button and is never skipped by a back press or an outside tap.
    dialog.setCancelable(callback == null)
    dialog.show()
}

/**
 * The positive button dismisses and then runs the callback, while the negative button only
 * dismisses. Default cancelability applies, so a back press or outside tap closes the dialog
 * without calling positiveCallback.
 */
fun showTwoButtonDialog(
    context: Context,
    @StringRes messageRes: Int,
    @StringRes positiveButtonText: Int,
    @StringRes negativeButtonText: Int,
    positiveCallback: () -> Unit
) {
    val binding = DialogTwoButtonBinding.inflate(LayoutInflater.from(context))
    val dialog = MaterialAlertDialogBuilder(context)
        .setView(binding.root)
        .create()

    binding.positiveButton.setText(positiveButtonText)
    binding.negativeButton.setText(negativeButtonText)
    binding.positiveButton.setOnClickListener {
        dialog.dismiss()
        positiveCallback.invoke()
    }
    binding.negativeButton.setOnClickListener {
        dialog.dismiss()
    }
    binding.text.setText(messageRes)

    dialog.show()
}

/**
 * Same as the resource overload but takes an already-resolved message string.
 */
fun showTwoButtonDialog(
    context: Context,
    message: String,
    @StringRes positiveButtonText: Int,
    @StringRes negativeButtonText: Int,
    positiveCallback: () -> Unit
) {
    val binding = DialogTwoButtonBinding.inflate(LayoutInflater.from(context))
    val dialog = MaterialAlertDialogBuilder(context)
        .setView(binding.root)
        .create()

    binding.positiveButton.setText(positiveButtonText)
    binding.negativeButton.setText(negativeButtonText)
    binding.positiveButton.setOnClickListener {
        dialog.dismiss()
        positiveCallback.invoke()
    }
    binding.negativeButton.setOnClickListener {
        dialog.dismiss()
    }
    binding.text.setText(message)

    dialog.show()
}
