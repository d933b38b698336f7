/*
 * Sort directions, each holding its lowercase string form in type.
 */
package io.fenlenix.neeowallet.model.data

enum class SortedType(val type: String) {
    DESC("desc"), ASC("asc")
}
