/*
 * Runs tasks in a loop, taking each one from a TaskRunner under its lock and running it outside
 * the lock, until nextTask returns null. With FINE logging on, it times each run and logs its
 * start, finish or failure. On a throwable it resubmits itself to the runner's executor so the
 * loop goes on in another thread, then rethrows, which ends this thread's loop.
 */
package app.taskqueue

import app.util.TaskLogger
import app.util.formatNanos
import java.util.logging.Level

/**
 * Runner thread.
 */
internal class TaskRunnerWorker(private val taskQueue: TaskRunner) : Runnable {
    override fun run() {
        while (true) {
            val task: Task? = synchronized(this.taskQueue) {
                this.taskQueue.nextTask()
            }
            if (task == null)
                break

            val queue = task.queue!!
            val loggable = TaskRunner.logger.isLoggable(Level.FINE)
            val startNanos = if (loggable) {
                val now = System.nanoTime()
                TaskLogger.log(task, queue, "starting")
                now
            } else {
                -1L
            }
            try {
                TaskRunner.runTask(taskQueue, task)
            } catch (e: Throwable) {
                try {
                    // Keep the runner loop going on another thread before rethrowing.
                    taskQueue.taskExecutor.executor.execute(this)
                    throw e
                } finally {
                    if (loggable) {
                        val elapsedNanos = System.nanoTime() - startNanos
                        TaskLogger.log(task, queue, "failed a run in ${elapsedNanos.formatNanos()}")
                    }
                }
            }
            if (loggable) {
                val elapsedNanos = System.nanoTime() - startNanos
                TaskLogger.log(task, queue, "finished run in ${elapsedNanos.formatNanos()}")
            }
        }
    }
}
