/*
 * Integer counter that starts at a given value, advances one step at a time and can be reset. The
 * default starts at 1 with a max of 10.
 */
package app.util2;

public class Counter {

    public int current;
    public final int start;
    public final int max;

    public Counter() {
        this(1, 10);
    }

    public Counter(int start, int max) {
        this.start = start;
        this.current = start;
        this.max = max;
    }

    public int getCurrent() {
        return current;
    }

    public int getMax() {
        return max;
    }

    public String getMaxText() {
        return String.valueOf(max);
    }

    public String getCurrentText() {
        return String.valueOf(current);
    }

    public Boolean isAtStart() {
        return current == start;
    }

    /**
     * There is no check against max: from 10 with max 10, this gives 11.
     */
    public void increment() {
        current = current + 1;
    }

    public void reset() {
        current = start;
    }
}
