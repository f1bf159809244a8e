package app.data.datasource.local;

import data.di.BookmarkRepository;
import f.a.p0;
import f.a.w;

public final class BookmarkRepositoryImpl implements BookmarkRepository {
    public final BookmarkDao bookmarkDao;
    public final w ioDispatcher;

    /**
     * When (mask & 2) is set, the passed dispatcher is replaced even if it is non-null. So mask 2
     * with a null dispatcher still passes the check below.
     */
    public BookmarkRepositoryImpl(BookmarkDao dao,
                                   w ioDispatcher,
                                  int $mask) {
        super();
        // bit 2 of the mask selects the default dispatcher
        if (($mask & 2) != 0) {
            ioDispatcher =p0.b;
        }
        // If the call below returns, throw null raises a NullPointerException, so a null dao is
        // never stored.
        if (dao == null) {
            n.s.c.h.a("bookmarkDAO");
            throw null;
        }
        if (ioDispatcher == null) {
            n.s.c.h.a("ioDispatcher");
            throw null;
        }
        this.bookmarkDao = dao;
        this.ioDispatcher = ioDispatcher;
    }
}
