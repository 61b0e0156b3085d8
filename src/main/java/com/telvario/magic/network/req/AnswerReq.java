/*
 * Holds one answer as three strings, the answer text plus a program id and a questions id, each
 * set and read through a plain accessor, and the whole object can be serialized.
 */
package com.telvario.magic.network.req;

import java.io.Serializable;

public class AnswerReq implements Serializable
{
    private String answerText;
    private String programId;
    private String questionsId;

    public String getAnswerText() {
        return answerText;
    }

    public String getProgramId() {
        return programId;
    }

    public String getQuestionsId() {
        return questionsId;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setQuestionsId(String questionsId) {
        this.questionsId = questionsId;
    }
}
