package app.taskqueue

/**
 * A task which can be scheduled with a [TaskRunner].
 */
abstract class Task internal constructor (
  /** The task's descriptive name. Used for debug logging.  */
  val name: String,
  /** Whether this task may be canceled.  */
  val cancelable: Boolean
) {
  /** The queue using this task.  */
  var queue: TaskQueue? = null

  /** The task's scheduled execution time in nanoseconds; starts at -1.  */
  internal var nextExecuteNanoTime =
      -1L

  /** Runs the task once and returns a value used to schedule its next run.  */
  abstract fun runOnce(): Long

  /**
   * Returns the name so log lines and debug output identify the task.
   */
  override fun toString() = name
}
