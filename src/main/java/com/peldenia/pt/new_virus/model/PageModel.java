/*
 * Paging request for the history: current page, page size and reagent type, all written through
 * setters. The int fields default to 0, so a request whose setters were never called carries page
 * 0 and size 0.
 */
package com.peldenia.pt.new_virus.model;

import java.io.Serializable;

/**
 * One page of the detection history for a reagent type. current counts from 1.
 */
public class PageModel implements Serializable {
    private int current;
    private int size;
    /**
     * 试剂类型
     */
    private String reagentType;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setReagentType(String reagentType) {
        this.reagentType = reagentType;
    }

    @Override
    public String toString() {
        return "PageModel{" +
                "current=" + current +
                ", size=" + size +
                ", reagentType='" + reagentType + '\'' +
                '}';
    }
}
