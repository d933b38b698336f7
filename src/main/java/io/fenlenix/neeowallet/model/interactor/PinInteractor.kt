/*
 * Saves PIN codes through the repository and checks entries against the stored hash.
 */
package io.fenlenix.neeowallet.model.interactor

import at.favre.lib.crypto.bcrypt.BCrypt

import io.fenlenix.neeowallet.model.repository.PinRepository

class PinInteractor(private val pinRepository: PinRepository) {

    fun savePin(pinCode: String) {
        pinRepository.savePinCode(pinCode)
    }

    fun isPinCorrect(pinCode: String): Boolean {
        // BCrypt verification takes the salt and cost from the stored hash itself.
        return BCrypt.verifyer().verify(pinCode.toCharArray(), pinRepository.getPinCodeHash()).verified
    }
}
