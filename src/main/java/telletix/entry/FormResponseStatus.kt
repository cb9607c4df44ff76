/*
 * Three display states that both form response entry variants map to before drawing their shared
 * bubble.
 */
package telletix.entry

internal enum class FormResponseStatus {
    Loading,
    Error,
    Submitted,
}
