/*
 * Checked exception that appends a fixed version suffix to every message; the cause-only
 * constructor uses a generic message, not the cause's text.
 */
package io.datasource;

public class DataSourceException extends Exception {
    public DataSourceException(String message) {
        super(message + ". Version: 2.7.0");
    }

    public DataSourceException(String message, Throwable cause) {
        super(message + ". Version: 2.7.0", cause);
    }

    public DataSourceException(Throwable cause) {
        super("No explanation error. Version: 2.7.0", cause);
    }
}
