/*
 * One master host plus an ordered list of backup hosts, used inside PlayDomain retry hosts.
 */
package com.telvario.play.entity;

import java.util.List;

public class HostInfo {
    public List<String> backup;
    public String master;
}
