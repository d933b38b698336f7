/*
 * Base fragment that ties each screen into the activity's back-callback registry and can block
 * screenshots. Each instance registers its key on resume and removes it on pause. Back presses
 * therefore reach the resumed fragment's onBackPressed, which by default navigates up. Subclasses
 * can hand control to the previously registered screen, or to a later one, through the protected
 * helpers.
 */
package io.fenlenix.neeowallet.ui.base

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import kotlin.random.Random

open class NavigationFragment(private val isSecure: Boolean = false) : Fragment() {

    /**
     * Identifies this instance in the registry for its whole lifetime.
     */
    private val uid = Random.nextInt()

    val navController: NavController by lazy {
        findNavController()
    }

    private val callbackResolver by lazy {
        // Throws ClassCastException on first use if the host activity does not implement
        // BackPressedCallbackResolver.
        requireActivity() as BackPressedCallbackResolver
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSecureFlags()
    }

    override fun onResume() {
        super.onResume()
        callbackResolver.addBackCallback(uid) { onBackPressed() }
    }

    override fun onPause() {
        callbackResolver.removeBackCallback(uid)
        super.onPause()
    }

    open fun onBackPressed() {
        navController.navigateUp()
    }

    protected fun callParentBackPressedCallback() {
        callbackResolver.callParentCallback(uid)
    }

    protected fun callChildBackPressedCallback() {
        callbackResolver.callChildCallback(uid)
    }

    private fun setSecureFlags() {
        // Sets or clears the flag on the shared activity window. Each fragment's creation
        // therefore overwrites whatever the previous screen chose.
        if (isSecure) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
