/*
 * Adds payment type, result status, memo and a result string to BaseResult, each with a plain
 * getter and setter. Two public constants hold the payment-type names for WeChat Pay and Alipay.
 */
package com.telvario.common.entity;

public class PayResult extends  BaseResult{
	public final static String WX_PAY = "wxpay";
	public final static String ALI_PAY = "alipay";
	
	private String type;
	private String resultStatus;
	private String memo;
	// 同步返回结果
	private String result;


	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getType() {
		return type;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setResultStatus(String resultStatus) {
		this.resultStatus = resultStatus;
	}

	public void setType(String type) {
		this.type = type;
	}
}
