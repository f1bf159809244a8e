/*
 * Forwards focus marking to the shared helpers and adds a hex digest helper.
 */
package util

import android.content.Context
import android.view.View
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import common.ui.view.util.ViewUtils as Views

object ViewUtils {

    @JvmStatic
    fun handleFocusChange(hasFocus: Boolean, context: Context, view: View) = Views.applyFocus(hasFocus, context, view)

    /** A content hash of the bytes (MD5, hex), used as the thumbnail's file name; null if MD5 is missing. */
    @JvmStatic
    fun hash(bytes: ByteArray): String? = try {
        // Each byte becomes two lowercase hex digits, negative ones included, so the 16-byte
        // digest always gives 32 characters.
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
    } catch (e: NoSuchAlgorithmException) {
        null
    }
}
