/*
 * Serializable settings for a comment input: a hint, an error toast, the current text and a
 * maximum length, each behind a plain getter and setter.
 */
package com.telvario.magic.bean;

import java.io.Serializable;

public class CommentsInfo implements Serializable {

    /**
     * The fixed id keeps previously serialized instances readable, though changing a field's type
     * can still break that.
     */
    private static final long serialVersionUID = 9035937040187470786L;
    private String commentsHint;
    /**
     * Defaults to 0, and no setter here checks commentsText against it.
     */
    private int commentsMaxLen;
    private String commentsErrToast;
    private String commentsText;

    public String getCommentsErrToast() {
        return commentsErrToast;
    }

    public void setCommentsErrToast(String commentsErrToast) {
        this.commentsErrToast = commentsErrToast;
    }

    public String getCommentsHint() {
        return commentsHint;
    }

    public void setCommentsHint(String commentsHint) {
        this.commentsHint = commentsHint;
    }

    public int getCommentsMaxLen() {
        return commentsMaxLen;
    }

    public void setCommentsMaxLen(int commentsMaxLen) {
        this.commentsMaxLen = commentsMaxLen;
    }

    public String getCommentsText() {
        return commentsText;
    }

    public void setCommentsText(String commentsText) {
        this.commentsText = commentsText;
    }
}
