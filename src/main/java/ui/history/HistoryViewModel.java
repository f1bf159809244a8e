/*
 * Empty ViewModel for the history screen, with no state of its own.
 */
package ui.history;

import androidx.lifecycle.ViewModel;

public final class HistoryViewModel extends ViewModel {}
