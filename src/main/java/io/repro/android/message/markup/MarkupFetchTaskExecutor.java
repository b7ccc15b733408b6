/*
 * Adds ordering and cancellation rules for markup fetch tasks on top of TaskQueue. HIGHEST tasks
 * go to the head of the queue after the running task is cancelled and the worker interrupted;
 * other priorities go to the tail. A worker thread is started when none exists and nothing is
 * running. removeTasksFor lets a successful fetch prune the other pending tasks for the same
 * message.
 */
package io.repro.android.message.markup;

import java.util.Iterator;
import java.util.concurrent.Future;

import io.repro.android.Logger;
import io.repro.android.message.model.InAppMessage;

class MarkupFetchTaskExecutor<V> extends TaskQueue<V> {
    @Override
    Future<V> enqueue(Task<V> task, Priority priority) {
        TaskFuture<V> future = new TaskFuture<>();

        final QueuedTask<V> queuedTask = new QueuedTask<>(task, priority, future);

        synchronized(queue) {
            final String taskDesc = "MarkupFetchTaskExecutor#enqueueTask: task = " + queuedTask;
            Logger.debug(taskDesc);

            // A foreground fetch pre-empts the running task, which may be a prefetch sleeping
            // through its retry delay; interrupting the worker breaks that sleep or wait.
            if (queuedTask.priority == Priority.HIGHEST) {
                if (runningTask != null) {
                    runningTask.cancel();
                    worker.interrupt();

                    Logger.debug("MarkupFetchTaskExecutor#enqueueTask: cancelled running task = " + runningTask);
                }
                queue.offerFirst(queuedTask);
                Logger.debug("MarkupFetchTaskExecutor#enqueueTask: added to head");
            } else {
                queue.offerLast(queuedTask);
                Logger.debug("MarkupFetchTaskExecutor#enqueueTask: added to tail");
            }

            if(this.worker == null && !isRunning()) {
                worker = new Thread(new TaskRunner(), "io.repro.android.message.data.MarkupFetchTaskExecutor#enqueueTask");
                worker.start();
            }
        }

        return future;
    }

    /**
     * Cancels the running task without interrupting the worker, then drops every queued task.
     */
    void clear() {
        if(runningTask != null) {
            runningTask.cancel();
        }

        queue.clear();
        Logger.debug("MarkupFetchTaskExecutor: Cleared fetching queue.");
    }

    void removeTasksFor(InAppMessage message, MarkupFetchTask exceptFor) {
        // 実行中のタスクが対象のメッセージのもので、LOWEST指定(一括ダウンロード)のもの、かつ
        // 同じでない(引数のタスクを除外している)ならキャンセル
        if(runningTask != null && runningTask.task instanceof MarkupFetchTask) {
            MarkupFetchTask runningFetchTask = (MarkupFetchTask)runningTask.task;

            // A running task is cancelled only if it is a LOWEST prefetch for the same message ID;
            // a running HIGHEST task is left alone.
            if(runningFetchTask.getMessage().getId().equals(message.getId())
                    && runningTask.priority == Priority.LOWEST
                    && !runningFetchTask.matches(exceptFor))
            {
                runningTask.cancel();
            }
        }

        Iterator<QueuedTask<V>> it = queue.iterator();
        while(it.hasNext()) {
            final QueuedTask<V> task = it.next();
            if(task.task instanceof MarkupFetchTask) {
                MarkupFetchTask fetchTask = (MarkupFetchTask) task.task;

                // Queued tasks are removed whatever their priority when the ID matches; a null
                // exceptFor matches nothing, so every queued task for that message goes.
                if(fetchTask.getMessage().getId().equals(message.getId())
                        && !fetchTask.matches(exceptFor))
                {
                    it.remove();
                }
            }
        }
    }
}
