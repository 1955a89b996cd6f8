package com.peldenia.pt.entities.base;

/**
 * 没有数据的返回
 */
public class EmptyEntity {
}
