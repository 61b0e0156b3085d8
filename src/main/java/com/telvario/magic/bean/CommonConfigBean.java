package com.telvario.magic.bean;

/*
remarks	备注
keyDesc	参数描述
keyType	参数类型
id	主键
paramKey	参数键
createBy	创建人
modifyTime	修改时间
createTime	创建时间
*/
public class CommonConfigBean
{

    /**
     * Every value, including the times, is a String, and unset ones stay null.
     */
    public String keyVal;
    public String keyType;
    public String id;
    public String paramKey;
    public String paramNm;
    public String keyDesc;
    public String remarks;
    public String createTime;
    public String modifyTime;
    public String createBy;
}
