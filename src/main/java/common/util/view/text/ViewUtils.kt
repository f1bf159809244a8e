/*
 * Exposes the favicon-address helper under the name formatUrl; it returns a favicon URL.
 */
package common.util.view.text

import common.ui.view.util.ViewUtils as Views

object ViewUtils {

    /** The favicon address of a page (see common.ui.view.util.ViewUtils.faviconUrl). */
    @JvmStatic
    fun formatUrl(url: String): String? = Views.faviconUrl(url)
}
