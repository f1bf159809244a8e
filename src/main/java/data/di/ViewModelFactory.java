/*
 * Empty interface that declares no members for implementers to provide.
 */
package data.di;

public interface ViewModelFactory {
}
