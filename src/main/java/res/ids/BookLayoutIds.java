/*
 * Holds three fixed int identifiers so callers can refer to them by name.
 */
package res.ids;

public final class BookLayoutIds {

    public static final int book_padding = 2131099727;

    public static final int book_border = 2131099726;

    public static final int page_border = 2131100024;
}
