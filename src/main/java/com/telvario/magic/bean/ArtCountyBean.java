/*
 * Groups ArtAgentBean organizations under one county name, using public fields.
 */
package com.telvario.magic.bean;

import java.util.List;

public class ArtCountyBean {
    public String county;
    public List<ArtAgentBean> organizationList;
}
