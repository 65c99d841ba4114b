/*
 * Top-level file helpers: they read a file or stream into one newline-joined string and save bytes
 * under a fixed folder in the app's private files directory. They work like the same-named
 * CommonClass methods, except that the save function takes its folder name from
 * Utill.directeryName instead of a parameter.
 */
package com.bravanix.android.utils

import android.content.Context
import android.os.Build
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.file.Files
import java.nio.file.StandardOpenOption

@Throws(Exception::class)
fun getStringFromFile(filePath: String?): String {
    val fl = File(filePath)
    val fin = FileInputStream(fl)
    val reader = BufferedReader(InputStreamReader(fin))
    val sb = StringBuilder()
    // Each line, the last included, is followed by "\n", so a file holding "x" without a trailing
    // newline comes back as "x\n".
    var line = reader.readLine()
    while (line != null) {
        sb.append(line).append("\n")
        line = reader.readLine()
    }
    reader.close()
    val ret = sb.toString()
    fin.close()
    return ret
}

@Throws(Exception::class)
fun convertStreamToString(`is`: InputStream?): String {
    // Closing the reader at the end also closes the passed stream.
    val reader = BufferedReader(InputStreamReader(`is`))
    val sb = StringBuilder()
    var line = reader.readLine()
    while (line != null) {
        sb.append(line).append("\n")
        line = reader.readLine()
    }
    reader.close()
    return sb.toString()
}

/**
 * save file
 * @param context
 * @param sFileName name of file
 * @param sBody bytearray file
 */
fun  writeFileOnInternalStorage(context: Context, sFileName: String, sBody: ByteArray): String {


    // The folder name comes from Utill.directeryName, and mkdir makes only this one level under
    // filesDir.
    val dir = File(context.filesDir,Utill.directeryName)
    if (!dir.exists()) {
        dir.mkdir()
    }
    try {
        val targetFile = File(dir.absolutePath, sFileName)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Replaces an existing file and creates it if absent.
            Files.write(targetFile.toPath(), sBody, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)
        } else {

            if (!targetFile.exists()) {
                try {
                    targetFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }

            try {
                val f = FileOutputStream(targetFile)
                val pw = DataOutputStream(f)
                pw.write(sBody)
                pw.close()
            } catch (e: Exception) {
                e.printStackTrace()
                return "error"
            }

        }

        // Reached only after either branch wrote without an exception; callers tell the outcome
        // apart by comparing the result with "Saved" or "error".
        return "Saved"

    } catch (e: Exception) {
        e.printStackTrace()
        return "error"
    }

}
