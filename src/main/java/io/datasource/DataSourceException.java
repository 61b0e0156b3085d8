package io.datasource;

/**
 * All messages get the version suffix; a cause-only error gets fixed text.
 */
public class DataSourceException extends Exception {
    public DataSourceException(String str) {
        super(str + ". Version: 2.7.0");
    }

    public DataSourceException(String str, Throwable th) {
        super(str + ". Version: 2.7.0", th);
    }

    public DataSourceException(Throwable th) {
        super("No explanation error. Version: 2.7.0", th);
    }
}
