/*
 * Cancels a coroutine Job only while it is still active.
 */
package io.fenlenix.neeowallet.utils

import kotlinx.coroutines.Job

fun Job.cancelIfActive() {
    if (isActive) cancel()
}
