/*
 * Chooses which file path of picked media to use, by platform version and compression state.
 */
package com.lordefen.pinlequ.extension

import android.os.Build
import com.luck.picture.lib.entity.LocalMedia

val LocalMedia.usePath: String
    get() {
        // On Android Q and above, androidQToPath is used even for compressed media. Below Q,
        // compressPath is used when compressed, otherwise path.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                this.androidQToPath
            }
            this.isCompressed -> {
                this.compressPath
            }
            else -> {
                this.path
            }
        }
    }
@JvmName("usePathOf") fun LocalMedia.getUsePath(): String = usePath
