/*
 * Plain concatenation with no separator, so the extension must bring its own dot: compose("a",
 * ".txt") gives "a.txt".
 */
package app.common.text.format;

/**
 * Joins two parts of a name, such as a file name and its extension, into one string.
 */
public final class FileNameComposer {
    public static String compose(String name, String extension) {
        return name + extension;
    }

    private FileNameComposer() {
    }
}
