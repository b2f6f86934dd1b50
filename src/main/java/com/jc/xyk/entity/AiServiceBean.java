package com.jc.xyk.entity;

import java.io.Serializable;

/**
 * One smart-service reply: the question (title) and its answer (content).
 */
public class AiServiceBean implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
