/*
 * File-system and content-URI helpers. Some list, create and delete files under a directory path,
 * usually one built by Context.path inside the app cache. Others turn a content or document Uri
 * into a File. Document URIs read their document id and map "primary" or "raw" ids to a path.
 * Other URIs read the MediaStore DATA column. Each Uri lookup returns null when the query yields
 * no cursor or no first row.
 */
package com.solmetix.findphone.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log

import androidx.documentfile.provider.DocumentFile

import java.io.File
import java.io.IOException

/**
 * Maps each entry name in the directory through payload, in the order listFiles gives. When
 * listFiles returns null (path missing or not a directory), the result is an empty list.
 */
fun <T> getFilesFromPath(path: String, payload: (String) -> T): ArrayList<T> {
    val directory = File(path)
    val resultList = arrayListOf<T>()

    directory.listFiles()?.forEach {
        val fileName = it.name
        resultList.add(payload.invoke(fileName))
        Log.i("check_pathes", it.toString())
    }

    return resultList
}

/**
 * For example, directory "sounds" gives cacheDir's absolute path + "/sounds".
 */
fun Context.path(directory: String) = this.cacheDir.absolutePath + File.separator + directory

/**
 * Calls createFile(content, path) and passes the resulting File to callback on the same thread.
 */
fun saveFile(content: String, path: String, callback: (file: File) -> Unit) {
    callback.invoke(createFile(content, path))
}

/**
 * If the directory is missing, mkdirs creates it first. createNewFile leaves an existing file
 * untouched, so repeat calls keep its contents.
 */
fun createFile(fileName: String, path: String): File {
    val filePath = path + File.separator + fileName
    return if (File(path).exists()) {
        File(filePath).createNewFile()
        File(filePath).exists()
        File(filePath).canWrite()
        File(filePath)
    } else {
        File(path).mkdirs()
        File(filePath).createNewFile()
        File(filePath)
    }
}

/**
 * callback runs whether or not the file existed and whether or not delete succeeded.
 */
fun deleteFile(fileName: String, path: String, callback: () -> Unit) {
    val file = File(path + File.separator + fileName)

    if (file.exists()) {
        file.delete()
    }
    callback.invoke()
}

/**
 * Document URIs go to fromDocumentUri and all other URIs to fromContentUri.
 */
fun uriToFile1(context: Context, uri: Uri): File? {
    return if (DocumentsContract.isDocumentUri(context, uri)) {
        fromDocumentUri(context, uri)
    } else {
        fromContentUri(context, uri)
    }
}

/**
 * When the query has a first row, the path comes from getFileAbsolutePath, which queries the same
 * document again.
 */
private fun fromDocumentUri(context: Context, uri: Uri): File? {
    val contentResolver = context.contentResolver
    val documentFile = DocumentFile.fromSingleUri(context, uri)
    val cursor = contentResolver.query(uri, null, null, null, null)

    return cursor?.use {
        if (it.moveToFirst()) {
            val displayName = it.getString(it.getColumnIndex("_display_name"))
            val documentId = it.getString(it.getColumnIndex("document_id"))
            getFileAbsolutePath(context, Uri.parse(documentFile?.uri.toString()))?.let { File(it) }
        } else {
            null
        }
    }
}

/**
 * A null contentUri throws at the !! operator. A missing DATA column throws from
 * getColumnIndexOrThrow. No cursor, no row or a null path each give null.
 */
@Throws(IOException::class)
fun getFileFromUri(contentResolver: ContentResolver, contentUri: Uri?): File? {
    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
    val cursor = contentResolver.query(contentUri!!, filePathColumn, null, null, null)
    cursor ?: return null
    return cursor.use {
        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        if (!cursor.moveToFirst()) return null
        val filePath = cursor.getString(columnIndex) ?: return null
        File(filePath)
    }
}

/**
 * Reads the MediaStore DATA column of the first row as the file path.
 */
private fun fromContentUri(context: Context, uri: Uri): File? {
    val contentResolver = context.contentResolver
    val projection = arrayOf(MediaStore.Images.Media.DATA)
    val cursor = contentResolver.query(uri, projection, null, null, null)

    return cursor?.use {
        if (it.moveToFirst()) {
            val filePath = it.getString(it.getColumnIndex(projection[0]))
            File(filePath)
        } else {
            null
        }
    }
}

// Resolves "primary:" and "raw:" document ids to a file path; other ids give null
private fun getFileAbsolutePath(context: Context, uri: Uri): String? {
    var result: String? = null

    val contentResolver = context.contentResolver
    val cursor = contentResolver.query(uri, null, null, null, null)
    cursor?.use {
        if (it.moveToFirst()) {
            val documentId = it.getString(it.getColumnIndex("document_id"))
            // For example, "primary:Music/a.mp3" splits into "primary" and "Music/a.mp3", giving
            // the external storage directory + "/Music/a.mp3".
            val id = documentId.split(":")
            val type = id[0]

            result = if (type.equals("primary", ignoreCase = true)) {
                Environment.getExternalStorageDirectory().toString() + "/" + id[1]
            } else if (type.equals("raw", ignoreCase = true)) {
                id[1]
            } else {
                null
            }
        }
    }

    return result
}
