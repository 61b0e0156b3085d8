package com.telvario.magic.mine.entity;

/**
 * Only data has a field here. The sample's code, message and cost have no field in this class.
 */
public class VersionInfoResponse {

    /**
     * code : 0
     * message : 处理成功
     * data : {"id":"001","json":"","versionName":"2.0","versionNumber":"1.0.1","downUrl":"","enable":1,"createTime":"2017-07-26 00:00:00","isForce":1}
     * cost : 0
     */

    public VersionInfoBean data;

}
