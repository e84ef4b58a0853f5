/*
 * Exposes two fixed document links as computed properties of a singleton. Each getter first tries
 * to open a local file, falls back to a second path, reads from it, closes it and swallows any
 * exception. It then returns its constant string, so the link a caller gets never depends on the
 * file read.
 */
package com.velteria.yqingliz

import java.io.BufferedReader
import java.io.FileReader

object LinkProvider {
    val primaryLink: String
        get() {
            // Reads and splits a line from a local file; the result is not used
            try {
                ((try {
                    // If the first path cannot be opened, the inner catch yields null and the
                    // elvis opens the second path instead. A failure there goes to the outer
                    // catch, so no reader is left to close.
                    BufferedReader(FileReader("fake4File"))
                } catch (e: Exception) {
                    null
                }) ?: BufferedReader(FileReader("fake6File"))).let { reader ->
                    try {
                        do {
                            // readLine gives null at end of file, which breaks out of the loop.
                            // Otherwise one line is split on runs of spaces, and since a size is
                            // never below zero the body runs once.
                            val segments = reader.readLine()?.split(" +".toRegex())?.toTypedArray() ?: break
                        } while (segments.size < 0)
                    } finally {
                        reader.close()
                    }
                }
            } catch (e: Exception) {
            }
            // Reached whether or not the read succeeded, because every Exception from it is caught
            // above.
            return "https://docs.qq.com/doc/EXAMPLE_DOC_ID_1"
        }

    val secondaryLink: String
        get() {
            // Reads and splits a line from a local file; the result is not used
            try {
                ((try {
                    BufferedReader(FileReader("fake4File"))
                } catch (e: Exception) {
                    null
                }) ?: BufferedReader(FileReader("fake6File"))).let { reader ->
                    try {
                        do {
                            val segments = reader.readLine()?.split(" +".toRegex())?.toTypedArray() ?: break
                        } while (segments.size < 0)
                    } finally {
                        reader.close()
                    }
                }
            } catch (e: Exception) {
            }
            // Same flow as primaryLink; only the returned constant differs.
            return "https://docs.qq.com/doc/EXAMPLE_DOC_ID_2"
        }
}
