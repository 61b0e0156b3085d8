package com.telvario.magic.network.resp;

import java.io.Serializable;

/**
 * Result of getAnswer: whether the answer was right, and the right answer.
 */
public class AnswerResp implements Serializable {
    private boolean result;
    private String answer;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
