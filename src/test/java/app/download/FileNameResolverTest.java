/*
 * Checks how FileNameResolver.resolveFileName picks a download's file name. A Content-Disposition
 * header comes first, then the last path segment of the address, and the MIME type supplies a
 * fallback base name or the extension. Each case calls the singleton through resolve.
 */
package app.download;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileNameResolverTest {
    /**
     * Calls the resolver object's INSTANCE.
     */
    private static String resolve(String url, String contentDisposition, String mimeType) {
        return FileNameResolver.INSTANCE.resolveFileName(url, contentDisposition, mimeType);
    }

    @Test
    public void contentDispositionComesFirst() {
        // The backslash escapes inside the quoted filename are undone, so the name keeps its inner
        // quotes.
        assertEquals("my \"best\" report.pdf",
                resolve("http://h/x.bin", "attachment; filename=\"my \\\"best\\\" report.pdf\"", "application/pdf"));
        // The UTF-8 percent-encoded filename* value is chosen over the plain filename, and %C3%AF
        // and %20 decode to the ï and the space.
        assertEquals("na\u00efve file.txt", resolve("http://h/x.bin",
                "attachment; filename=\"plain.txt\"; filename*=UTF-8''na%C3%AFve%20file.txt", "text/plain"));
        // The directory parts of the header's name are dropped, leaving c.zip.
        assertEquals("c.zip", resolve("http://h/x.bin", "attachment; filename=a/b/c.zip", null));
    }

    @Test
    public void addressThenMimeTypeGiveTheName() {
        // The query string is ignored, so its name=other.txt does not win over the path.
        assertEquals("archive.zip", resolve("http://h/f/archive.zip?name=other.txt", null, null));
        // A path that ends in a slash has no name, so the base "downloadfile" is used, with .html
        // from text/html.
        assertEquals("downloadfile.html", resolve("http://h/dir/", null, "text/html"));
        assertEquals("paper.pdf", resolve("http://h/paper", null, "application/pdf"));
        // An unknown text/ subtype gives .txt, while an unknown other type or no type at all gives
        // .bin.
        assertEquals("notes.txt", resolve("http://h/notes", null, "text/x-unknown"));
        assertEquals("blob.bin", resolve("http://h/blob", null, "application/x-unknown"));
        assertEquals("blob.bin", resolve("http://h/blob", null, null));
    }

    @Test
    public void extensionFollowsTheMimeType() {
        // A known MIME type replaces the address's extension: .png becomes .jpg.
        assertEquals("photo.jpg", resolve("http://h/photo.png", null, "image/jpeg"));
        // An extension the resolver does not map is kept even when the MIME type is known.
        assertEquals("data.custom", resolve("http://h/data.custom", null, "image/jpeg"));
        assertEquals("site.tar.gz", resolve("http://h/site.tar.gz", null, "application/x-unknown"));
    }
}
