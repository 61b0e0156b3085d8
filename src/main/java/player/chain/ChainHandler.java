/*
 * One step of a PlayerChain; each step decides whether to call proceed.
 */
package player.chain;

import org.jetbrains.annotations.NotNull;

public interface ChainHandler {
    void handle(@NotNull PlayerChain chain);
}
