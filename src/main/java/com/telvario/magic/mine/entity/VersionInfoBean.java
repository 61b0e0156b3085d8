package com.telvario.magic.mine.entity;

import java.util.Map;

/**
 * enable and isForce are int flags, 1 in the sample. versionNumber is the release's version code,
 * which the update checks compare with the app's. webH5Config maps string keys to string values.
 */
public class VersionInfoBean {

    /**
     * id : 001
     * json :
     * versionName : 2.0
     * versionNumber : 101
     * downUrl :
     * enable : 1
     * createTime : 2017-07-26 00:00:00
     * isForce : 1
     */

    public int enable;
    public int isForce;
    public String downUrl;
    public int versionNumber;
    public Map<String,String> webH5Config;
}
