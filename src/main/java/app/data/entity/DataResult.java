/*
 * Wraps the outcome of a data request in one of three subclasses: Success carrying a value, Error
 * carrying a non-null exception, or Loading with a shared instance. Success and Error compare by
 * their payload, while Loading keeps identity equality, so code checks it against
 * Loading.instance. The base toString dispatches on the concrete type.
 */
package app.data.entity;

import androidx.annotation.NonNull;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public abstract class DataResult<R> {
    public DataResult() {
    }

    public static final class Success<T> extends DataResult<T> {
        public final T data;

        public Success(T data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "Success(data=" + this.data + ")";
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj ||
                    (obj instanceof Success && Objects.equals(data, ((Success) obj).data));
        }

        @Override
        public int hashCode() {
            // Null data is allowed and hashes to 0, which agrees with Objects.equals treating two
            // null payloads as equal.
            return data != null ? data.hashCode() : 0;
        }
    }

    public static final class Error<T> extends DataResult<T> {
        @NonNull
        public final Exception exception;

        public Error(@NonNull Exception exception) {
            this.exception = exception;
        }

        @Override
        public String toString() {
            return "Error(exception=" + this.exception + ")";
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj ||
                    (obj instanceof Error && Objects.equals(exception, ((Error) obj).exception));
        }

        @Override
        public int hashCode() {
            return exception != null ? exception.hashCode() : 0;
        }
    }

    public static final class Loading extends DataResult {
        /**
         * This is the shared instance that the base toString compares against.
         */
        public static final Loading instance = new Loading();

        public Loading() {
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Success and Error override toString, so this method reaches them only through a super
        // call; a Loading object other than instance fails the identity-based equals check and
        // throws NoWhenBranchMatchedException.
        if (this instanceof Success) {
            return "Success[data=" + ((Success) this).data + ']';
        } else if (this instanceof Error) {
            return "Error[exception=" + ((Error) this).exception + ']';
        } else if (Objects.equals(this, Loading.instance)) {
            return "Loading";
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
