/*
 * Serializable holder of five public string fields, with no logic or checks.
 */
package com.telvario.magic.bean;

import java.io.Serializable;

public class QualityRspDTO implements Serializable {

    public String id;
    public String resId;
    public String url;
    public String upId;
    public String type;
}
