package com.telvario.magic.network.req;

import java.io.Serializable;

/**
 * Request body of getKnowledgeDetails: the course (knowledge) to open.
 */
public class KnowledgeDetailsReq implements Serializable {
    private String knowledgeId;

    public KnowledgeDetailsReq() {
    }

    public KnowledgeDetailsReq(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }
}
