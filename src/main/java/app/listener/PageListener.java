/*
 * Declares callbacks for reporting a changed page range and setting the current value.
 */
package app.listener;

public interface PageListener {
    public void onRangeChanged(int page, int limit);
    public void setCurrent(int current);
}
