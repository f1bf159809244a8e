/*
 * Holds the history DAO that MainViewModel reads through historySource, together with the
 * dispatcher for history work, and refuses to be built with either one null.
 */
package app.data.datasource.local;

import data.di.DataContract;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryLocalDataSource implements DataContract {
    public final HistoryDao historyDao;
    public final CoroutineDispatcher ioDispatcher;

    /**
     * When (mask & 2) is set, the passed dispatcher is replaced even if it is non-null. So mask 2
     * with a null dispatcher still passes the check below.
     */
    public HistoryLocalDataSource(HistoryDao dao,
                                  CoroutineDispatcher ioDispatcher,
                                 int $mask) {
        super();
        // bit 2 of the mask selects the default dispatcher
        if (($mask & 2) != 0) {
            // Mask 1 keeps the passed dispatcher, while 2 or 3 replace it with Dispatchers.IO.
            ioDispatcher =Dispatchers.getIO();
        }
        // If the call below returns, throw null raises a NullPointerException, so a null dao is
        // never stored.
        if (dao == null) {
            Intrinsics.throwNpe("historyDAO");
            throw null;
        }
        if (ioDispatcher == null) {
            Intrinsics.throwNpe("ioDispatcher");
            throw null;
        }
        // Fields are assigned only after both null checks have passed.
        this.historyDao = dao;
        this.ioDispatcher = ioDispatcher;
    }
}
