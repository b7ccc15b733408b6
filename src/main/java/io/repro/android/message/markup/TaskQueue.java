/*
 * A single-worker queue in which matching tasks are merged, so one execution serves every future
 * waiting on it. enqueue pairs the task with a new future and works under the queue's monitor. It
 * merges into the running entry, puts HIGHEST tasks at the head after marking the running entry
 * cancelled and requeueing it, or appends LOWEST tasks unless an equal entry already waits. A
 * worker thread is started when none exists, drains the queue from the head, and clears worker
 * once it finds the queue empty. The queue monitor guards queue, runningTask and worker, and the
 * futures read their results under their own lock.
 */
package io.repro.android.message.markup;

import io.repro.android.DebugLog;
import io.repro.android.Logger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A priority task queue.
 * When executed, the return value will be provided for callbacks.
 */
class TaskQueue<V> {
    /**
     * A task to be enqueued.
     */
    interface Task<V> {
        /**
         * Task to execute.
         * @return the result. this will be provided for callbacks.
         */
        V execute();
        /**
         * Decides whether two tasks are interchangeable; QueuedTask.equals delegates here, so it
         * drives every merge.
         */
        boolean matches(Task other);
        /**
         * Called when a HIGHEST enqueue preempts this task while it runs; execute is not
         * interrupted, but its result is then dropped.
         */
        void onCancel();

        @Override
        int hashCode(); // note: task must be hashable.
    }

    /**
     * Future for a task.
     */
    protected static class TaskFuture<V> implements Future<V> {
        /**
         * Written by setResult and read by get, both under lock.
         */
        private V result;
        private final CountDownLatch latch = new CountDownLatch(1);
        private final Object lock = new Object();

        TaskFuture() {
        }

        /**
         * Stores the result and releases waiting callers.
         *
         * @param result the result.
         */
        void setResult(V result) {
            Logger.debug("setResult " + this);
            synchronized (lock) {
                this.result = result;
            }
            // Counting down after the result is stored means any caller released by the latch
            // reads the stored value.
            latch.countDown();
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // not supported
            DebugLog.report("not supported");
            return false;
        }

        @Override
        public boolean isCancelled() {
            // not supported
            DebugLog.report("not supported");
            return false;
        }

        @Override
        public boolean isDone() {
            return latch.getCount() <= 0;
        }

        @Override
        public V get() throws InterruptedException {
            Logger.debug("await before " + this);
            // Waits until setResult is called. A preempted entry is requeued and delivers its
            // result on the later run.
            latch.await();
            Logger.debug("await after " + this);
            synchronized (lock) {
                return result;
            }
        }

        @Override
        public V get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
            Logger.debug("await before " + this);
            boolean ok = latch.await(timeout, unit);
            Logger.debug("await after " + this);
            synchronized (lock) {
                // A timeout throws instead of returning, so a null result means the task really
                // returned null.
                if (!ok) {
                    // timed out
                    throw new TimeoutException();
                }
                return result;
            }
        }
    }

    enum Priority {
        HIGHEST,
        LOWEST
    }

    /**
     * One queue entry: a task, its priority and every future that will receive its single result.
     */
    protected static class QueuedTask<V> {
        protected Task<V> task;
        Priority priority;
        private LinkedList<TaskFuture<V>> callbacks = new LinkedList<>();
        private boolean cancelled = false;

        QueuedTask(Task<V> task, Priority priority, TaskFuture<V> callback) {
            this.task = task;
            this.priority = priority;
            this.callbacks.add(callback);
        }

        /**
         * Priority only rises; for example, LOWEST merged with HIGHEST becomes HIGHEST. another
         * loses its callback list and must not be used afterwards.
         */
        void mergeFrom(QueuedTask<V> another) {
            if (another.priority == Priority.HIGHEST) {
                this.priority = Priority.HIGHEST;
            }
            this.callbacks.addAll(another.callbacks);
            another.callbacks = null;
        }

        void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        /**
         * Marks the entry so the worker discards the current run's result, leaving its futures
         * pending until it runs again.
         */
        boolean cancel() {
            task.onCancel();
            cancelled = true;
            return true;
        }

        boolean isCancelled() {
            return cancelled;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality goes through task.matches, which LinkedList.contains, indexOf and the
            // runningTask check in enqueue rely on.
            if (QueuedTask.class.equals(obj.getClass())) {
                return task.matches(((QueuedTask)obj).task);
            } else {
                return super.equals(obj);
            }
        }

        @Override
        public int hashCode() {
            // Hashes by task so that entries which match also hash alike.
            return task.hashCode();
        }

        @Override
        public String toString() {
            return priority + "#" + task + "#" + callbacks;
        }
    }

    protected final LinkedList<QueuedTask<V>> queue = new LinkedList<>();
    protected QueuedTask<V> runningTask;
    protected Thread worker;

    class TaskRunner implements Runnable {
        @Override
        public void run() {
            while (true) {
                QueuedTask<V> task;
                Task<V> t;
                synchronized (queue) {
                    task = queue.pollFirst();
                    if (task == null) {
                        // Clearing worker under the same lock that enqueue holds means a
                        // concurrent enqueue either finds the new entry taken here or sees null
                        // and starts a fresh thread.
                        worker = null;
                        break;
                    }
                    runningTask = task;
                    Logger.debug("execution start: " + runningTask);
                    // Resets the flag so that an entry preempted earlier delivers its result on
                    // this run.
                    task.setCancelled(false);
                    t = task.task;
                }
                // Runs outside the lock so enqueue can merge into or preempt this task while it
                // executes.
                V result = t.execute();
                synchronized (queue) {
                    Logger.debug("execution end: " + runningTask);
                    if (!runningTask.isCancelled()) {
                        // Includes futures merged into the running entry after execution began.
                        for (Iterator<TaskFuture<V>> iterator = runningTask.callbacks.iterator(); iterator.hasNext();) {
                            TaskFuture<V> callback = iterator.next();
                            callback.setResult(result);
                        }
                    } else {
                        Logger.debug("execution was cancelled: " + runningTask);
                    }
                    runningTask = null;
                }
            }
        }
    }

    protected synchronized boolean isRunning() {
        return running;
    }

    /**
     * Enqueues a task.
     *
     * @param task the task to execute.
     * @param priority priority of this task
     * @return the future.
     */
    Future<V> enqueue(Task<V> task, Priority priority) {
        final TaskFuture<V> future = new TaskFuture<>();
        final QueuedTask<V> qt = new QueuedTask<>(task, priority, future);
        synchronized (queue) {
            Logger.debug("enqueueTask: task = " + qt);
            // A matching task already running gets the new future added, so it receives this run's
            // result without a second execution.
            if (runningTask != null && runningTask.equals(qt)) {
                runningTask.mergeFrom(qt);
                Logger.debug("enqueueTask: merged to running task = " + runningTask);
            } else if (qt.priority == Priority.HIGHEST) {
                // cancel always returns true. The interrupted task goes to the head, and qt is
                // then placed in front of it.
                if (runningTask != null && !runningTask.isCancelled() && runningTask.cancel()) {
                    queue.offerFirst(runningTask);
                    Logger.debug("enqueueTask: cancelled running task = " + runningTask);
                }
                // Folds an equal waiting entry into qt, so only one copy remains. For example,
                // with C running and queue [A, B], enqueuing HIGHEST A' (matching A) gives [C, A,
                // B] first and then [A', C, B].
                if (queue.contains(qt)) {
                    int index = queue.indexOf(qt);
                    final QueuedTask<V> old = queue.remove(index);
                    qt.mergeFrom(old);
                    Logger.debug("enqueueTask: merged another task = " + qt);
                }
                queue.offerFirst(qt);
                Logger.debug("enqueueTask: added to head");
            } else if (qt.priority == Priority.LOWEST) {
                // A matching waiting entry keeps its place and priority and only gains the new
                // future.
                if (queue.contains(qt)) {
                    int index = queue.indexOf(qt);
                    final QueuedTask<V> old = queue.get(index);
                    old.mergeFrom(qt);
                    Logger.debug("enqueueTask: merged by another task = " + old);
                } else {
                    queue.offerLast(qt);
                    Logger.debug("enqueueTask: added to tail");
                }
            }
            // Starts a worker only when none is active; the worker drains the queue and then
            // stops.
            if (worker == null && !isRunning()) {
                worker = new Thread(new TaskRunner(), "io.repro.android.message.data.TaskExecutor#enqueueTask");
                worker.start();
            }
        }
        return future;
    }

    private boolean running = false;
}
