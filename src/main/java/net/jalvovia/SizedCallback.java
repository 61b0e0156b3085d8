/*
 * Result callback that also receives a size as a long.
 */
package net.jalvovia;

public interface SizedCallback<T> extends ResultCallback<T> {
    void onSize(long size);
}
