/*
 * Reads the whole file into memory and returns its bytes as Base64 text.
 */
@file:JvmName("FileEncoding")

package encoding

import java.io.File
import java.util.Base64

fun toBase64(file: File): String = Base64.getEncoder().encodeToString(file.readBytes())
