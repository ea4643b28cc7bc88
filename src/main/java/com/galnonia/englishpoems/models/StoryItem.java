package com.galnonia.englishpoems.models;

import java.io.Serializable;

/**
 * A picture story of a notification: p is the image path, a the author's name and au the
 * author's page; favourite holds "0" or "1".
 */
public class StoryItem implements Serializable {
    private int id;
    private String p;
    private String a;
    private String au;
    private String favourite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getAu() {
        return au;
    }

    public void setAu(String au) {
        this.au = au;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }
}
