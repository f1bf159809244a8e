/*
 * Runs the action for one control of SettingView, chosen by the index SettingView passes in.
 * Indexes 0 and 1 are OK and Cancel of the bookmark form, 2 and 3 are OK and Cancel of the
 * speed-dial form, 4 and 5 open those forms, 6 clears history, 7 exits and 8 shows the about
 * sub-panel. Each step gets SettingView through the supplier and finds its children by id. Opening
 * actions set inSubPanel and lastFocusedView and prefill fields from currentTabState. OK and
 * Cancel reset inSubPanel, show the main list again and focus the entry that opened the form.
 */
package com.obritra.vsmartbrowser.ui.setting

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.browser.main.MainFragment
import app.data.entity.BookmarkWebPage
import app.data.entity.SpeedDial
import app.ids.ViewIds
import app.web.tabstate.WebTabState
import com.obritra.vsmartbrowser.R
import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView
import common.ui.view.util.ViewUtils

// Click handler for the setting panel's entries and buttons, selected by index.
class ClickAction(private val index: Int, private val settingView: () -> SettingView) :
    kotlin.Function1<View, Unit> {
    override fun invoke(v: View) {
        when (index) {
            0 -> {
                // These toasts only warn and the method carries on; the null-or-empty checks on
                // tmpWebPage below decide whether anything is saved.
                val title = settingView().findViewById<EditText>(ViewIds.edtBookmarkTitle).text.toString()
                if (title.isEmpty()) {
                    ViewUtils.showToast(
                        settingView().context,
                        settingView().context.getString(R.string.bookmark_title_empty_msg)
                    )
                }
                val address =
                    settingView().findViewById<EditText>(ViewIds.edtBookmarkAddress).text.toString()
                if (address.isEmpty()) {
                    ViewUtils.showToast(
                        settingView().context,
                        settingView().context.getString(R.string.bookmark_address_empty_msg)
                    )
                }

                // The bookmark text is taken as typed, without trimming, so a title of two spaces
                // passes the empty check and is saved as two spaces.
                val tmpWebPage = WebTabState().apply {
                    currentTitle =
                        settingView().findViewById<EditText>(ViewIds.edtBookmarkTitle).text.toString()
                    currentOriginalUrl =
                        settingView().findViewById<EditText>(ViewIds.edtBookmarkAddress).text.toString()
                }

                if (tmpWebPage.currentTitle.isNullOrEmpty()) {
                    ViewUtils.showToast(
                        settingView().context,
                        R.string.input_name
                    )
                } else {
                    if (tmpWebPage.currentOriginalUrl.isNullOrEmpty()) {
                        ViewUtils.showToast(
                            settingView().context,
                            R.string.input_address
                        )
                    } else {
                        // Creation time and the thumbnail and favicon hashes come from the
                        // snapshot of the current tab, not from the form. With no snapshot, they
                        // keep whatever a new WebTabState holds.
                        settingView().currentTabState?.apply {
                            tmpWebPage.timeCreated = timeCreated
                            tmpWebPage.thumbnailHash = thumbnailHash
                            tmpWebPage.faviconHash = faviconHash
                        }

                        // Null fields fall back to empty strings, and the favicon entry is built
                        // from the address by ViewUtils.faviconUrl. The callback is cast to
                        // MainFragment.MainCallbackImpl. Without a callback nothing is saved, but
                        // the form still closes below.
                        settingView().settingCallback?.let {
                            (it as MainFragment.MainCallbackImpl).fragment.viewModel.addBookmark(
                                BookmarkWebPage(
                                    0L,
                                    tmpWebPage.currentOriginalUrl ?: "",
                                    tmpWebPage.currentTitle ?: "",
                                    tmpWebPage.thumbnailHash ?: "",
                                    tmpWebPage.currentOriginalUrl?.let { url -> ViewUtils.faviconUrl(url) }
                                        ?: "",
                                    tmpWebPage.timeCreated,
                                    false, 1
                                )
                            )
                        }

                        // Clearing inSubPanel makes the back key act on the main list again. The
                        // form is then swapped for the main list, and focus returns to the
                        // add-to-bookmark entry.
                        settingView().inSubPanel = false
                        settingView().findViewById<LinearLayout>(ViewIds.viewSettingContainer).visibility = View.VISIBLE
                        settingView().findViewById<LinearLayout>(ViewIds.viewAddBookmark).visibility = View.GONE
                        settingView().findViewById<TextView>(ViewIds.tvAddToBookmark).requestFocus()
                    }
                }
                return
            }
            // Cancel closes the bookmark form with the same steps as a successful save, but saves
            // nothing.
            1 -> {
                settingView().inSubPanel = false
                settingView().findViewById<LinearLayout>(ViewIds.viewSettingContainer).visibility = View.VISIBLE
                settingView().findViewById<LinearLayout>(ViewIds.viewAddBookmark).visibility = View.GONE
                settingView().findViewById<TextView>(ViewIds.tvAddToBookmark).requestFocus()
                return
            }
            2 -> {
                val title = settingView().findViewById<EditText>(
                    ViewIds.edtSpeedDialTitle
                ).text.toString()
                if (title.isEmpty()) {
                    ViewUtils.showToast(
                        settingView().context,
                        settingView().context.getString(R.string.bookmark_title_empty_msg)
                    )
                }
                val address = settingView().findViewById<EditText>(
                    ViewIds.edtSpeedDialAddress
                ).text.toString()
                if (address.isEmpty()) {
                    ViewUtils.showToast(
                        settingView().context,
                        settingView().context.getString(R.string.bookmark_address_empty_msg)
                    )
                }

                // Unlike the bookmark form, title and address are trimmed here. So "  news  " is
                // stored as "news", and a title made only of spaces is refused with the input_name
                // toast.
                val tmpWebPage = WebTabState().apply {
                    currentTitle = settingView().findViewById<EditText>(
                        ViewIds.edtSpeedDialTitle
                    ).text.toString().trim()
                    currentOriginalUrl = settingView().findViewById<EditText>(
                        ViewIds.edtSpeedDialAddress
                    ).text.toString().trim()
                }

                if (tmpWebPage.currentTitle.isNullOrEmpty()) {
                    ViewUtils.showToast(
                        settingView().context,
                        R.string.input_name
                    )
                } else {
                    if (tmpWebPage.currentOriginalUrl.isNullOrEmpty()) {
                        ViewUtils.showToast(
                            settingView().context,
                            R.string.input_address
                        )
                    } else {
                        settingView().currentTabState?.apply {
                            tmpWebPage.timeCreated = timeCreated
                            tmpWebPage.thumbnailHash = thumbnailHash
                            tmpWebPage.faviconHash = faviconHash
                        }

                        // The new speed dial goes to the SpeedDialView found in the main
                        // fragment's view, with an empty completion lambda. The empty string and
                        // -1 are passed on as given.
                        settingView().settingCallback?.let {
                            (it as MainFragment.MainCallbackImpl).fragment.requireView().findViewById<SpeedDialView>(
                                ViewIds.flSpeedDial
                            ).addSpeedDial(
                                SpeedDial(
                                    0L,
                                    tmpWebPage.currentTitle ?: "",
                                    tmpWebPage.currentOriginalUrl ?: "",
                                    "", -1
                                )
                            ) {}
                        }

                        settingView().inSubPanel = false
                        settingView().findViewById<LinearLayout>(ViewIds.viewSettingContainer).visibility =
                            View.VISIBLE
                        settingView().findViewById<LinearLayout>(ViewIds.viewAddSpeedDial).visibility =
                            View.GONE
                        settingView().findViewById<TextView>(ViewIds.tvAddToSpeedDial).requestFocus()
                    }
                }
                return
            }
            // Cancel closes the speed-dial form without saving and refocuses the add-to-speed-dial
            // entry.
            3 -> {
                settingView().inSubPanel = false
                settingView().findViewById<LinearLayout>(ViewIds.viewSettingContainer).visibility = View.VISIBLE
                settingView().findViewById<LinearLayout>(ViewIds.viewAddSpeedDial).visibility = View.GONE
                settingView().findViewById<TextView>(ViewIds.tvAddToSpeedDial).requestFocus()
                return
            }
            // Remembering this entry lets SettingView's back handling return focus here. OK is
            // focused both before and after the fields are prefilled from the tab snapshot. With
            // no snapshot, the fields keep their previous text.
            4 -> {
                settingView().lastFocusedView = settingView().findViewById<TextView>(
                    ViewIds.tvAddToSpeedDial
                )

                settingView().inSubPanel = true
                settingView().findViewById<LinearLayout>(ViewIds.viewSettingContainer).visibility = View.GONE
                settingView().findViewById<LinearLayout>(ViewIds.viewAddSpeedDial).visibility = View.VISIBLE
                settingView().findViewById<Button>(ViewIds.btnOk).requestFocus()
                settingView().currentTabState?.let {
                    settingView().findViewById<EditText>(ViewIds.edtSpeedDialTitle).setText(it.currentTitle)
                    settingView().findViewById<EditText>(ViewIds.edtSpeedDialAddress).setText(it.currentOriginalUrl)
                }
                settingView().findViewById<Button>(ViewIds.btnOk).requestFocus()
                return
            }
            // Same steps as index 4, applied to the bookmark form and its own OK button.
            5 -> {
                settingView().lastFocusedView = settingView().findViewById<TextView>(
                    ViewIds.tvAddToBookmark
                )

                settingView().inSubPanel = true
                settingView().findViewById<LinearLayout>(ViewIds.viewSettingContainer).visibility = View.GONE
                settingView().findViewById<LinearLayout>(ViewIds.viewAddBookmark).visibility = View.VISIBLE
                settingView().findViewById<Button>(ViewIds.btnBookmarkOk).requestFocus()
                settingView().currentTabState?.let {
                    settingView().findViewById<EditText>(ViewIds.edtBookmarkTitle).setText(it.currentTitle)
                    settingView().findViewById<EditText>(ViewIds.edtBookmarkAddress).setText(it.currentOriginalUrl)
                }
                settingView().findViewById<Button>(ViewIds.btnBookmarkOk).requestFocus()
                return
            }
            // The focus target is stored before the dialog opens; history is cleared only from the
            // dialog's OK button.
            6 -> {
                settingView().lastFocusedView = settingView().findViewById<TextView>(
                    ViewIds.tvClearHistory
                )

                settingView().showClearHistoryDialog()
                return
            }
            // Exit confirmation is left to the main fragment. Without a callback, the click only
            // stores the focus target.
            7 -> {
                settingView().lastFocusedView = settingView().findViewById<TextView>(
                    ViewIds.tvExit
                )

                settingView().settingCallback?.let {
                    (it as MainFragment.MainCallbackImpl).fragment.confirmExit()
                }
                return
            }
            // The about text is formatted from about_detail with the app name and a fixed version
            // string. The about container takes focus, and inSubPanel lets the back key close it.
            8 -> {
                settingView().lastFocusedView = settingView().findViewById<TextView>(
                    ViewIds.tvAbout
                )

                settingView().inSubPanel = true
                settingView().findViewById<LinearLayout>(ViewIds.viewSettingContainer).visibility = View.GONE
                settingView().findViewById<LinearLayout>(ViewIds.viewAbout).visibility = View.VISIBLE
                settingView().findViewById<LinearLayout>(ViewIds.viewAbout).requestFocus()

                settingView().findViewById<TextView>(ViewIds.tvAboutDetail).text =
                    settingView().context.getString(
                        R.string.about_detail,
                        settingView().context.getString(R.string.app_name),
                        "1.0.8"
                    )
                return
            }
            else -> throw NullPointerException()
        }
    }
}
