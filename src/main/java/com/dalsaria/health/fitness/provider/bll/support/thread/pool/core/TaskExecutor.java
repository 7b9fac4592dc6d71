/*
 * Hands out executors backed by one cached thread pool shared across the app. Each executor wraps
 * its tasks so that the running thread is named "task-" plus the tag, then restores the old name
 * afterwards. All callers share the pool regardless of tag.
 */
package com.dalsaria.health.fitness.provider.bll.support.thread.pool.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background pool. Work is submitted through a tag, which names the thread while the task
 * runs so logs show which caller it belongs to.
 */
public final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    /**
     * A cached pool reuses idle threads and creates a new one when none is free.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * An executor that runs each task on the shared pool under the name "task-" + tag.
     */
    public Executor withTag(int tag) {
        // Each call returns a new wrapper, but all wrappers submit to the same pool.
        return command -> pool.execute(() -> {
            Thread thread = Thread.currentThread();
            String name = thread.getName();
            thread.setName("task-" + tag);
            try {
                command.run();
            } finally {
                // Restoring in finally stops a pooled thread from keeping this tag into the next
                // task, even when the command throws.
                thread.setName(name);
            }
        });
    }
}
