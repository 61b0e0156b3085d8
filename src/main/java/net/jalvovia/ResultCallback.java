/*
 * Outcome callback: a typed result on success, a message string on error.
 */
package net.jalvovia;

public interface ResultCallback<T> {
    void onSuccess(T t);
    void onError(String errorMsg);
}
