/*
 * Process-wide singleton offering a single call entry point with no parameters.
 */
package com.lordefen.pinlequ.utils

object CustomerHelper {
    fun call() {
    }
}
