/*
 * Holds a list of tasks together with a separate uncompleted-task count.
 */
package com.obvavan.video.ui.money.model

data class TaskResult(
    val task: List<TaskItem>,
    val uncompletedCount: Int
)
