/*
 * A Serializable record of string ids, a type and a url, with no logic.
 */
package com.telvario.magic.mine.entity.mall;

import java.io.Serializable;

public class QualityRspDTO implements Serializable {

    public String id;
    public String type;
    public String url;
    public String resId;
    public String upId;
}
