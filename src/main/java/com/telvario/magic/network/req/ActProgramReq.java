package com.telvario.magic.network.req;

import java.io.Serializable;

/**
 * Request body of getActProgram: the programme whose activity is asked for.
 */
public class ActProgramReq implements Serializable {
    private String programId;

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }
}
