/*
 * Screen mode: MY_ADDRESS renders the address QR on load, and CREATE_REQUEST does not.
 */
package io.fenlenix.neeowallet.ui.wallets.myAddress

enum class MyAddressType {
    MY_ADDRESS, CREATE_REQUEST
}
