/*
 * An AssetData whose content is the given file.
 */
package me.tango.android.biganimation.domain

import java.io.File

class AssetFileData(val file: File) : AssetData()
