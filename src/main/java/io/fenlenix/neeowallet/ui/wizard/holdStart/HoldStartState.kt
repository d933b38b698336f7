/*
 * Phases of the hold-start screen, switched by HoldStartViewModel.handleHoldStart.
 */
package io.fenlenix.neeowallet.ui.wizard.holdStart

/**
 * LOADING while the start screen decides where the user goes; WAIT_CLICK shows the buttons.
 */
enum class HoldStartState {
    LOADING,
    WAIT_CLICK
}
