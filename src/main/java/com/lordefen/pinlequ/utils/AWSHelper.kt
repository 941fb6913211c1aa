/*
 * Uploads local files to an S3 bucket through the AWS TransferUtility and reports the URL of each
 * stored object. The constructor chooses Cognito credentials normally, or fixed keys with a custom
 * path-style endpoint when RequestUtils.hostSetting is set. upload chains image uploads one after
 * another through toUpload, keeping progress in the shared index and imageUrl fields, so a second
 * upload on the same instance resets the first one's state. uploadFile stores voice files under
 * another prefix and records the URL in lastFileUrl.
 */
package com.lordefen.pinlequ.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.internal.StaticCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.lordefen.pinlequ.network.util.RequestUtils
import java.io.File

class AWSHelper(private val context: Context) {

    private var s3Client: AmazonS3Client
    private var transferUtility: TransferUtility

    companion object {
        private const val COGNITO_POOL_ID = "cn-north-1:YOUR_COGNITO_IDENTITY_POOL_ID"
        private const val COGNITO_POOL_REGION = "cn-north-1"
        private const val BUCKET_REGION = "cn-north-1"
        private const val BUCKET_NAME = "ocmlog"
        /**
         * A getter, so RequestUtils.hostUrl is consulted each time a URL is built rather than
         * once.
         */
        private val AWS_BASE_URL get() = RequestUtils.hostUrl("https://s3." + BUCKET_REGION + ".amazonaws.com.cn/")
        internal val TAG = AWSHelper::class.java.simpleName
    }

    init {
        // With the host setting, fixed credentials and the set host stand in for Cognito and S3.
        val localHost = RequestUtils.hostSetting
        val provider = if (localHost != null) StaticCredentialsProvider(BasicAWSCredentials("a", "s")) else CognitoCachingCredentialsProvider(
                context.applicationContext,
                COGNITO_POOL_ID,
                Regions.fromName(COGNITO_POOL_REGION)
        )
        s3Client = AmazonS3Client(provider)
        s3Client.setRegion(Region.getRegion(Regions.fromName(BUCKET_REGION)))
        if (localHost != null) {
            s3Client.setEndpoint(localHost)
            // Path-style access addresses the bucket as a path segment of the endpoint instead of
            // a subdomain.
            s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
        }
        transferUtility = TransferUtility.builder()
                .context(context.applicationContext)
                .s3Client(s3Client)
                .defaultBucket(BUCKET_NAME)
                .build()
    }


    private var imageUrl = ""
    private var index = 0
    fun upload(userId: Int, filePaths: List<String>, callback: UploadCallback) {
        index = 0
        imageUrl = ""
        toUpload(userId, filePaths, callback)
    }

    private fun toUpload(userId: Int, filePaths: List<String>, callback: UploadCallback) {
        // An empty list reaches this branch at once and reports success with an empty string.
        if (index == filePaths.size) {
            callback.success(imageUrl)
        } else {
            uploadImage(userId,File(filePaths[index]),object : UploadCallback{
                override fun success(url: String) {
                    // For two files uploaded as a then b, imageUrl becomes "a" and then "a,b".
                    imageUrl = if(index != 0) "$imageUrl,$url" else url
                    index++
                    toUpload(userId,filePaths,callback)
                }

                override fun fail(msg: String) {
                    // The first failure ends the chain; later files are not uploaded and no
                    // partial URL list is reported.
                    callback.fail(msg)
                }
            })
        }
    }

    fun uploadFile(filePath: String, userId: Int, callback: UploadCallback) {
        val uploadFile = File(filePath)
        // For userId 7 and file x.amr the key is "/pinlequ_voice/7/<millis>_x.amr"; the timestamp
        // keeps repeated uploads of the same name apart.
        val photoPath = "/pinlequ_voice/$userId/" + System.currentTimeMillis() + "_" + uploadFile.name
        // The completion callback reports this call's own URL.
        val fileUrl = AWS_BASE_URL + BUCKET_NAME + "/" + photoPath
        // Set before the transfer starts, so it holds this URL even when the upload later fails.
        lastFileUrl = fileUrl
        val transfer = transferUtility.upload(BUCKET_NAME, photoPath, uploadFile)
        transfer.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                if (state == TransferState.COMPLETED) {
                    // An exception thrown by the caller's success handler is logged here instead
                    // of reaching the transfer service.
                    try {
                        callback.success(fileUrl)
                    } catch (ex: Exception) {
                        Log.e(TAG, "Error during delete: ", ex)
                    }
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                Log.d(TAG, String.format("onProgressChanged: %d, total: %d, current: %d", id, bytesTotal, bytesCurrent))
            }

            override fun onError(id: Int, ex: Exception?) {
                Log.e(TAG, "Error during upload: $id", ex)
                // When ex is null the reported message is the string "null".
                callback.fail(ex?.message ?: ex.toString())
            }
        })
    }

    var lastFileUrl: String = ""
        private set

    fun uploadImage(userId: Int, file: File,callback: UploadCallback) {
        // Any name containing "png" anywhere maps to png, all others to jpg: "shot.jpeg" gives
        // jpg, "png_1.jpg" gives png.
        val extension = if(file.name.contains("png")) "png" else "jpg"
        val photoPath = "pinlequ/photos/$userId/" + System.currentTimeMillis() + "." + extension
        val urlPath = AWS_BASE_URL + BUCKET_NAME + "/" + photoPath
        val transfer = transferUtility.upload(BUCKET_NAME, photoPath, file)
        transfer.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                if (state == TransferState.COMPLETED) {
                    try {
                        callback.success(urlPath)
                    } catch (ex: Exception) {
                        Log.e(TAG, "Error during delete: ", ex)
                    }
                }
            }
            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                Log.d(TAG, String.format("onProgressChanged: %d, total: %d, current: %d", id, bytesTotal, bytesCurrent))
            }

            override fun onError(id: Int, ex: Exception?) {
                Log.e(TAG, "Error during upload: $id", ex)
                callback.fail(ex?.message ?: ex.toString())
            }
        })
    }

    /**
     * Reads the MediaStore DATA column of the first row; a null cursor, an empty result or any
     * thrown error yields null, and the cursor is always closed.
     */
    private fun getRealPathFromUri(contentUri: Uri): String? {
        var cursor: Cursor? = null
        try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(contentUri, proj, null, null, null)
                    ?: return null
            val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            return cursor.getString(column_index)
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Both methods have empty defaults, so an implementer overrides only the outcome it cares
     * about.
     */
    interface UploadCallback{
        fun success(url: String) {}
        fun fail(msg: String) {}
    }
}
