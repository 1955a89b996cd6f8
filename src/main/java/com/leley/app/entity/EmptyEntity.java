package com.leley.app.entity;

/**
 * 没有数据的返回
 */
public class EmptyEntity {
}
