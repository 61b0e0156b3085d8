package network;

/**
 * The statistics service of the Stat client, which AnalyticsTracker holds.
 */
public interface EventService {
}
