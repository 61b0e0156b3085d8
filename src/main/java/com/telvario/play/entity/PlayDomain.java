/*
 * Playback host settings: cache time, main and backup host timeouts, retry hosts with their
 * interval and status, plus chemestatus.
 */
package com.telvario.play.entity;

import java.util.List;

public class PlayDomain {
    public int cacheTime;
    public int chemestatus;
    public int mainHostTimeout;
    public int backupHostTimeout;
    public List<HostInfo> retryHosts;
    public int retryInterval;
    public int retryStatus;
}
