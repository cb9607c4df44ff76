/*
 * Contract for types that report an integer element count through size().
 */
package util

interface Sized {
    fun size(): Int
}
