/*
 * Empty interface declaring no methods, used only as a type.
 */
package ui.callback;

public interface DialogCallback {}
