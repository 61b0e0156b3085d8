package events;

/**
 * Asks the programme screen to pause while a recommended video starts elsewhere.
 */
public class RecommendStartEvent {
}
