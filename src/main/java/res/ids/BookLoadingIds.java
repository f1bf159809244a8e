/*
 * Holds three fixed int identifiers under names used for book loading.
 */
package res.ids;

public final class BookLoadingIds {

    public static final int book_loading_background = 2131034142;

    public static final int book_loading_book = 2131034143;

    public static final int book_loading_page = 2131034144;
}
