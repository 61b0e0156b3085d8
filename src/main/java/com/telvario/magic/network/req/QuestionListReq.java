/*
 * Holds a program id and a questions id as plain strings with accessors; both start null, and the
 * class can be serialized.
 */
package com.telvario.magic.network.req;

import java.io.Serializable;

public class QuestionListReq implements Serializable
{
    private String programId;
    private String questionsId;

    public String getProgramId() {
        return programId;
    }

    public String getQuestionsId() {
        return questionsId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setQuestionsId(String questionsId) {
        this.questionsId = questionsId;
    }
}
