package com.telvario.magic.services.entity;

import com.telvario.common.entity.BaseResult;
import java.io.Serializable;

/**
 * Result of a share, posted as SHARE_RESULT: the channel (type) and retCode success/cancel/failed.
 */
public class ShareResult extends BaseResult implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
