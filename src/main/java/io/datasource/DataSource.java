/*
 * Seekable byte source offering length, seek, buffered read and close, each of which can throw
 * DataSourceException.
 */
package io.datasource;

public interface DataSource {
    void close() throws DataSourceException;

    long length() throws DataSourceException;

    int read(byte[] buffer) throws DataSourceException;

    void seek(long position) throws DataSourceException;
}
