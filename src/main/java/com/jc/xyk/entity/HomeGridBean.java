package com.jc.xyk.entity;

/**
 * One grid cell: a label and the drawable id of its icon.
 */
public class HomeGridBean {

    private String name;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
