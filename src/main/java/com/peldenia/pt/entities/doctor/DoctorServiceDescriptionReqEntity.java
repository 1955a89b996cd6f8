/*
 * Request body holding a single rid, set once in the constructor.
 */
package com.peldenia.pt.entities.doctor;

/**
 * 按 rid 查询的请求参数
 */
public class DoctorServiceDescriptionReqEntity {

    private String rid;

    public DoctorServiceDescriptionReqEntity(String rid) {
        this.rid = rid;
    }
}
