/*
 * Merges disk lookup with unpacking so one object fills both roles.
 */
package me.tango.android.dassets.data

interface DADiskSourceUnpacker: DADiskSource, DAUnpacker
