/*
 * Tags a Record: MEMORY for saveMemory entries, PERSISTENCE for records read back from storage.
 */
package com.q1.common.cache.domain;

/**
 * 记录来源
 */
public enum Source {
    MEMORY,
    PERSISTENCE
}
