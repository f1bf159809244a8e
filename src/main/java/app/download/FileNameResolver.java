/*
 * Works out a download's file name from a Content-Disposition header, the URL and a MIME type.
 * resolveFileName prefers the header's filename* value, decoded by decodePercentEncoded, then its
 * quoted or bare filename, then the URL's last path segment, then a fixed default. The name is
 * split at its first dot into base and extension, the extension is filled in or swapped using the
 * MIME type, and both go to FileNameComposer.
 */
package app.download;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.text.format.FileNameComposer;

public final class FileNameResolver {
    public static final FileNameResolver INSTANCE = new FileNameResolver();

    /**
     * Matches only an attachment disposition. Group 1 is the filename value, quoted or up to the
     * next semicolon, and group 2 is the text inside the quotes. Groups 3 and 4 are the charset
     * and encoded value of a trailing filename*, and they are present together or not at all.
     */
    public static final Pattern CONTENT_DISPOSITION_PATTERN = Pattern.compile(
            "attachment\\s*;\\s*filename\\s*=\\s*(\"((?:\\\\.|[^\"\\\\])*)\"|[^;]*)\\s*"
                    + "(?:;\\s*filename\\*\\s*=\\s*(utf-8|iso-8859-1)'[^']*'(\\S*))?",
            Pattern.CASE_INSENSITIVE);

    /**
     * One match per output byte: a %XX escape or one listed literal character. Characters matching
     * neither are skipped by find().
     */
    public static final Pattern PERCENT_ENCODED_PATTERN = Pattern.compile(
            "%[0-9a-f]{2}|[0-9a-z!#$&+-.^_`|~]", Pattern.CASE_INSENSITIVE);

    /**
     * @param url the URL to fetch the content
     * @param contentDisposition contentDisposition
     * @param mimeType mimeType
     * @return filename
     */
    public final String resolveFileName(String url, String contentDisposition, String mimeType) {
        String extension = null;
        String fileName;
        if (contentDisposition != null) {
            try {
                Matcher matcher = CONTENT_DISPOSITION_PATTERN.matcher(contentDisposition);
                if (matcher.find()) {
                    String group = matcher.group(4);
                    String group2 = matcher.group(3);
                    // filename* wins, so attachment; filename="a.txt";
                    // filename*=utf-8''my%20file.txt resolves to my file.txt.
                    if (group != null) {
                        fileName = decodePercentEncoded(group, group2);
                    } else {
                        group = matcher.group(2);
                        if (group != null) {
                            // unescape backslash-quoted characters of the quoted filename
                            fileName = group.replaceAll("\\\\(.)", "$1");
                        } else {
                            fileName = matcher.group(1);
                        }
                    }
                } else {
                    fileName = null;
                }
            } catch (IllegalStateException | UnsupportedEncodingException e) {
                // An unknown charset leaves the name null, so the URL fallback runs.
                fileName = null;
            }
            if (fileName != null) {
                // Keeps only what follows the last slash, so dir/report.pdf becomes report.pdf.
                int index = fileName.lastIndexOf('/') + 1;
                if (index > 0) {
                    fileName = fileName.substring(index);
                }
            }
        } else {
            fileName = null;
        }
        if (fileName == null) {
            String decodedUrl = Uri.decode(url);
            if (decodedUrl != null) {
                int queryIndex = decodedUrl.indexOf('?');
                if (queryIndex > 0) {
                    decodedUrl = decodedUrl.substring(0, queryIndex);
                }
                if (!decodedUrl.endsWith("/")) {
                    int index = decodedUrl.lastIndexOf('/') + 1;
                    if (index > 0) {
                        fileName = decodedUrl.substring(index);
                    }
                }
            }
        }
        if (fileName == null) {
            fileName = "downloadfile";
        }
        int dotIndex = fileName.indexOf('.');
        if (dotIndex < 0) {
            // no extension in the name: derive one from the MIME type
            if (mimeType != null) {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (extension != null) {
                    extension = "." + extension;
                }
            }
            // When MimeTypeMap gives no extension, text/html gives .html and other text/ types
            // give .txt. Anything else, or no MIME type, gives .bin.
            if (extension == null) {
                if (mimeType != null) {
                    String toLowerCase = mimeType.toLowerCase(Locale.ROOT);
                    if (toLowerCase.startsWith("text/")) {
                        if (mimeType.equalsIgnoreCase("text/html")) {
                            extension = ".html";
                        } else {
                            extension = ".txt";
                        }
                    } else {
                        extension = ".bin";
                    }
                } else {
                    extension = ".bin";
                }
            }
        } else {
            // replace the extension when it does not match the given MIME type
            if (mimeType != null) {
                // Only the text after the last dot is checked, and an extension MimeTypeMap does
                // not know is kept. For photo.png with image/jpeg the types differ, so the mapped
                // extension for image/jpeg replaces .png.
                int lastDotIndex = fileName.lastIndexOf('.');
                MimeTypeMap singleton = MimeTypeMap.getSingleton();
                String substring = fileName.substring(lastDotIndex + 1);
                String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(substring);
                if (mimeTypeFromExtension != null && !mimeTypeFromExtension.equalsIgnoreCase(mimeType)) {
                    extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                    if (extension != null) {
                        extension = "." + extension;
                    }
                }
            }
            if (extension == null) {
                // The extension runs from the first dot, so archive.tar.gz keeps .tar.gz and the
                // base becomes archive.
                extension = fileName.substring(dotIndex);
            }
            fileName = fileName.substring(0, dotIndex);
        }
        return FileNameComposer.compose(fileName, extension);
    }

    /**
     * Each match becomes one byte, taken from its hex value or its char code. The bytes are then
     * decoded with the named charset, which throws UnsupportedEncodingException for an unsupported
     * name.
     */
    public final String decodePercentEncoded(String value, String encoding)
            throws UnsupportedEncodingException {
        Matcher matcher = PERCENT_ENCODED_PATTERN.matcher(value);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        while (matcher.find()) {
            String symbol = matcher.group();
            int code;
            if (symbol.startsWith("%")) {
                String hex = symbol.substring(1);
                code = Integer.parseInt(hex, 16);
            } else {
                code = symbol.charAt(0);
            }
            stream.write(code);
        }

        return stream.toString(encoding);
    }

    public FileNameResolver() {
    }
}
