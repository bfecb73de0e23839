package com.talvaria.mes.commons.base.ifc.utility;

/**
 * A Handle provided by the {@link ITaskProgressTracker}. Using this the progress of the current task can be given.
 */
public interface ITaskProgressTrackerHandle
{
    /**
     * Can be used if the task size is not known
     */
    public static final int TASK_SIZE_UNKNOWN = Integer.MAX_VALUE;

    /**
     * Set the total size of the current task.
     * 
     * @param taskSize set to {@link #TASK_SIZE_UNKNOWN} if the task size is not known
     */
    public abstract void setTaskSize(int taskSize);

    /**
     * Sets the current progress.
     * The progress must be a value between 0 and the given task size.
     * 
     * @param progress the progress of the current task.
     */
    public abstract void setTaskProgress(int progress);

    /**
     * Check if the user requested a cancel of the task.
     * 
     * @return <code>true</code> if a cancel has been requested.
     */
    public abstract boolean isCancelRequested();
}
