/*
 * One knowledge item, Serializable without a declared version id. It mixes string fields with
 * fastjson JSONArray and JSONObject trees that stay untyped, so readers fetch their contents by
 * key or index.
 */
package com.telvario.magic.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class KnowledgeBean implements Serializable {

	public String knowledgeColumn;
	public JSONArray qualityRspDTOs;
	public String followNum;
	public String merId;
	public JSONObject merGoodsOfKnowledge;
	public String playNum;
	public String followStatus;
	public String lectuerId;
	public JSONObject lectuerInfoOfKnowDetailRsp;
	public String knowledgeName;
	public String knowledgeDetail;
	public String subjectImg;
	public String knowledgeId;
	public String knowledgeSets;
	public String knowledgeType;
	public String subjectId;
	public String needPay;
	public String alreadyBuy;
	public String takeNum;
	
}
