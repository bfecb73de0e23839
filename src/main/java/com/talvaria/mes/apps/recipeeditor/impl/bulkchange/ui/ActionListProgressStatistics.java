package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionProgressForTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.ReplacementStatus;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Calculates statistics from ActionListTableModel (overall progress, error count, ...)
 *
 *
 */
class ActionListProgressStatistics
{
    private static final Log LOGGER = LogFactory.getLog(ActionListProgressStatistics.class);

    /**
     * Counts and progress are valid only after refresh(). setExecuting and setCancelRequested do
     * not recompute them.
     */
    private ActionListTableModel tableModel;

    private boolean isExecuting;
    private boolean isCancelRequested;

    private int overallTargetCount;
    private int notStartedTargetCount;
    private int inProgressTargetCount;
    private int finishedTargetCount;
    private int canceledTargetCount;
    private int successfulTargets;
    private int targetsWithErrors;
    private int targetsWithWarnings;
    private double overallProgress;
    private BulkChangeExecutionProgress executionProgress;

    /**
     * create new progress statistics
     *
     * @param actionListTableModel
     *            model to calculate statistics on
     */
    public ActionListProgressStatistics(final ActionListTableModel actionListTableModel)
    {
        tableModel = actionListTableModel;
    }

    /**
     * checks if execution of bulk change is in progress
     *
     * @return true if bulk change is running + false
     */
    public boolean isExecuting()
    {
        return isExecuting;
    }

    /**
     * set state of bulk change (running or not)
     *
     * @param executing
     *            state of bulk change execution
     */
    public void setExecuting(final boolean executing)
    {
        isExecuting = executing;
    }

    /**
     * checks if cancelling of bulk change execution is in progress
     *
     * @return is cancelling of bulk change is in progress
     */
    public boolean isCancelRequested()
    {
        return isCancelRequested;
    }

    /**
     * set if there was a cancel request
     *
     * @param canceling
     *            is cancel requested?
     */
    public void setCancelRequested(final boolean canceling)
    {
        isCancelRequested = canceling;
    }

    /**
     * refresh statistics from table model
     */
    public void refresh()
    {
        // The counters are reset first, so repeated refreshes do not accumulate.
        clear();

        // This counts every row, including those with a null status that updateForObject skips. An
        // empty table gives 0 == 0 and so reports NOT_STARTED unless a cancel is requested.
        overallTargetCount = tableModel.getRowCount();

        @SuppressWarnings("unchecked") final List<ActionListObject> rows = tableModel.getObjects();
        for (final ActionListObject object : rows)
        {
            updateForObject(object);
        }

        // numbers consistent?
        if (isCancelRequested)
        {
            // cancel before completion of action list
            executionProgress = BulkChangeExecutionProgress.CANCEL_REQUESTED;

        }
        else if (notStartedTargetCount == overallTargetCount)
        {
            // execution not yet started if target count equals to actions to be performed
            executionProgress = BulkChangeExecutionProgress.NOT_STARTED;

        }
        else if (finishedTargetCount == overallTargetCount)
        {
            // execution of all actions finished.
            executionProgress = BulkChangeExecutionProgress.FINISHED;
        }
        else if (canceledTargetCount > 0)
        {
            // execution has been canceled before completion
            executionProgress = BulkChangeExecutionProgress.CANCELED;
        }
        else if ((inProgressTargetCount > 0) || (notStartedTargetCount > 0))
        {
            // targets are left to process: still running, or aborted if execution has stopped
            if (isExecuting())
            {
                // This is reached only with no cancel request, no canceled row and not every row
                // finished. A cancel request takes precedence over every count.
                executionProgress = BulkChangeExecutionProgress.IN_PROGRESS;
            }
            else
            {
                // Rows left unfinished after execution stopped without a cancel request are
                // reported as aborted.
                executionProgress = BulkChangeExecutionProgress.ABORTED;
            }
        }
        else if (isExecuting())
        {
            // This is reached when counts don't add up, e.g. 3 rows with 2 finished and 1 with a
            // null status: nothing is pending, yet finished (2) differs from overall (3).
            LOGGER.warn("Failed to determine execution progress, probably still executing: " + this);
            executionProgress = BulkChangeExecutionProgress.IN_PROGRESS;
        }
        else
        {
            LOGGER.error("Failed to determine execution progress! " + this);
            // The same inconsistency while not executing is treated as an error and throws.
            // executionProgress then stays null from clear().
            throw new MESRuntimeException("Failed to determine execution progress! " + this);
        }
    }

    @Override
    public String toString()
    {
        return "ActionListProgressStatistics [isExecuting=" + isExecuting + ", isCancelRequested=" + isCancelRequested + ", overallTargetCount=" + overallTargetCount + ", notStartedTargetCount="
                + notStartedTargetCount + ", inProgressTargetCount=" + inProgressTargetCount + ", finishedTargetCount=" + finishedTargetCount + ", canceledTargetCount=" + canceledTargetCount
                + ", successfulTargets=" + successfulTargets + ", targetsWithErrors=" + targetsWithErrors + ", targetsWithWarnings=" + targetsWithWarnings + ", overallProgress=" + overallProgress
                + ", executionProgress=" + executionProgress + "]";
    }

    private void clear()
    {
        overallTargetCount = 0;
        notStartedTargetCount = 0;
        inProgressTargetCount = 0;
        finishedTargetCount = 0;
        canceledTargetCount = 0;
        targetsWithErrors = 0;
        targetsWithWarnings = 0;
        successfulTargets = 0;

        overallProgress = 0;

        // This stays null between clear() and the end of refresh(), and afterwards if refresh()
        // throws.
        executionProgress = null;
    }

    private void updateForObject(final ActionListObject actionListObject)
    {
        // Rows with a null status fall into no bucket but are still part of overallTargetCount.
        ReplacementStatus statusOfReplacement = actionListObject.getStatusOfReplacement();

        if (statusOfReplacement == null)
        {
            return;
        }

        BulkChangeExecutionProgressForTarget executionProgress = actionListObject.getExecutionProgress();

        if ((statusOfReplacement == ReplacementStatus.IN_PROGRESS) && (executionProgress == BulkChangeExecutionProgressForTarget.DONE))
        {
            // An IN_PROGRESS row with DONE progress counts as successful, matching the icon
            // ActionListObject shows for it.
            statusOfReplacement = ReplacementStatus.SUCCESSFUL;
        }

        switch (statusOfReplacement)
        {
        case FAILED:
            targetsWithErrors++;
            finishedTargetCount++;
            // Finished rows add 1 each and in-progress rows add their partial progress. For
            // example, two finished rows plus one at 0.5 give 2.5.
            overallProgress += 1;
        break;

        case WARNING:
            targetsWithWarnings++;
            finishedTargetCount++;
            overallProgress += 1;
        break;

        case SUCCESSFUL:
            successfulTargets++;
            finishedTargetCount++;
            overallProgress += 1;
            if (executionProgress != BulkChangeExecutionProgressForTarget.DONE)
            {
                LOGGER.info("status is SUCCESSFUL, but progress is not DONE (" + executionProgress + ")");
            }
        break;

        case CANCELED:
            // Canceled rows add no progress and are not counted as finished.
            canceledTargetCount++;
        break;

        case IN_PROGRESS:
            inProgressTargetCount++;
            // An IN_PROGRESS row must have execution progress set, or this throws a
            // NullPointerException.
            overallProgress += executionProgress.getProgress();
        break;

        case TO_BE_DONE:
            notStartedTargetCount++;
        break;

        default:
            // A new ReplacementStatus constant must be given a bucket here, or refresh() throws.
            throw new MESRuntimeException("Unhandled status " + statusOfReplacement);
        }
    }

    /**
     * @return overall target count
     */
    public int getOverallTargetCount()
    {
        return overallTargetCount;
    }

    /**
     * @return count of targets, that are not started yet.
     */
    public int getNotStartedTargetCount()
    {
        return notStartedTargetCount;
    }

    /**
     * @return count of targets, that are being processed
     */
    public int getInProgressTargetCount()
    {
        return inProgressTargetCount;
    }

    /**
     * @return count of targets, that are finished. (successfull, warning, error)
     */
    public int getFinishedTargetCount()
    {
        return finishedTargetCount;
    }

    /**
     * @return count of targets that have been canceled
     */
    public int getCanceledTargetCount()
    {
        return canceledTargetCount;
    }

    /**
     * @return count of successfull targets
     */
    public int getSuccessfulTargets()
    {
        return successfulTargets;
    }

    /**
     * @return count of targets, that failed (error)
     */
    public int getTargetsWithErrors()
    {
        return targetsWithErrors;
    }

    /**
     * @return count of targets with warning
     */
    public int getTargetsWithWarnings()
    {
        return targetsWithWarnings;
    }

    /**
     * @return overall progress in "number of finished targets"
     */
    public double getOverallProgress()
    {
        return overallProgress;
    }

    /**
     * @return overall progress of execution (not started, in progress, canceling requested, canceled, finished, aborted)
     */
    public BulkChangeExecutionProgress getExecutionProgress()
    {
        return executionProgress;
    }
}
