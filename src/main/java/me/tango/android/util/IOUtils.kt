/*
 * Unpacks a zip file into a directory, with two small file helpers it relies on. extractArchive
 * reads entries one at a time. For each file entry, it checks the target path against the
 * destination's canonical path, creates the parent directories, and copies the entry's bytes into
 * a new file. Each stream is closed in a finally block, and errors from closing are dropped.
 */
package me.tango.android.util

import java.io.BufferedInputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * An IOException thrown while closing is swallowed, and a null receiver does nothing.
 */
fun Closeable?.closeSilently() {
    try {
        this?.close()
    } catch (ignore: IOException) {
    }
}

@Throws(FileNotFoundException::class)
fun File.ensureDirectory() = when {
    exists() ->
        if (!isDirectory) throw FileNotFoundException("File exists, is not directory: $this") else Unit

    // mkdirs also returns false if the directory appeared in the meantime, so exists is checked
    // again before throwing.
    !mkdirs() && !exists() ->
        throw FileNotFoundException("Failed to create directory: $this")

    else -> {
    }
}

@Throws(IOException::class)
private fun newExtractedZipEntryFile(destDir: File, zipEntry: ZipEntry): File {
    val destFile = File(destDir, zipEntry.name)

    val canonicalPath = destFile.canonicalPath
    // The trailing separator stops a sibling such as "dest2" from passing the prefix check for
    // "dest".
    val canonicalDestDir = destDir.canonicalPath + File.separator
    // Reject entries that would escape the destination directory
    if (!canonicalPath.startsWith(canonicalDestDir)) {
        throw IOException("Entry is outside of the target dir: " + zipEntry.name)
    }

    val parent = destFile.parentFile
    parent.ensureDirectory()
    return destFile
}

fun extractArchive(zipFile: File, destDir: File) {
    var zipStream: ZipInputStream? = null
    try {
        zipStream = ZipInputStream(FileInputStream(zipFile).buffered())
        while (true) {
            // nextEntry returns null at the end of the archive, which ends the loop. Directory
            // entries are skipped because file entries create their own parent directories.
            zipStream.nextEntry?.let { entry ->
                if (!entry.isDirectory) {
                    extractCurrentZipEntry(newExtractedZipEntryFile(destDir, entry), zipStream)
                }
            } ?: break
        }
    } finally {
        zipStream?.closeSilently()
    }
}

private fun extractCurrentZipEntry(destFile: File, zis: ZipInputStream) {
    var fos: FileOutputStream? = null
    try {
        fos = FileOutputStream(destFile)
        // copyTo stops at the end of the current entry, which leaves the stream ready for the next
        // nextEntry call.
        zis.copyTo(fos)
    } finally {
        fos?.closeSilently()
    }
}
