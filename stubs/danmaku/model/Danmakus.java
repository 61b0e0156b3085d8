/*
 * Stand-in for the danmaku engine's item set (what a click on the danmaku view reports).
 */
package danmaku.model;

public class Danmakus {
}
