package ui.history;

import j.k.z;

/**
 * Has no state of its own; HistoryFragment obtains it by its class.
 */
public final class HistoryViewModel extends z {}
