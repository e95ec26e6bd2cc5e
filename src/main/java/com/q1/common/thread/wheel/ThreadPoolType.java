/*
 * Names the two places a task can run: main thread or background pool.
 */
package com.q1.common.thread.wheel;

/**
 * 任务运行的线程池：MAIN 为主（UI）线程，IO 为后台线程池。
 */
public enum ThreadPoolType {
    MAIN,
    IO
}
