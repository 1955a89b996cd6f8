/*
 * Single display flag; an unset value reads false, so the entry stays hidden.
 */
package com.peldenia.pt.entity.user;

/**
 * 是否显示会诊入口
 */
public class ConsultDisplay {

    private boolean display;

    public boolean isDisplay() {
        return display;
    }
}
