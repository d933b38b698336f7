/*
 * Two float intervals, one for the source side and one for the target side.
 */
package io.fenlenix.neeowallet.model.data

data class ExchangeRange(val fromMin: Float, val fromMax: Float, val toMin: Float, val toMax: Float)
