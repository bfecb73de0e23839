package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Event processor that attempts to mark an operation of a running unit procedure as startable.
 */
public class EBRSetOperationStartableProcessor extends AbstractEBRASEventProcessor
{
    /** Logger for this class. */
    private static final Log LOGGER = LogFactory.getLog(EBRSetOperationStartableProcessor.class);

    /** The main EBR server functionality. */
    private final EBRDistributedExecutionActivity ebrServerActivity;

    /** The ASInfo object the operation belongs to. */
    private final IDistributedASInformation distributedASInfo;

    /** The runtime activity set step of the operation that should be marked startable. */
    private final RuntimeActivitySetStep runtimeActivitySetStep;

    /**
     * 
     * @param ebrServerAct
     *            The main EBR server functionality.
     * @param asInfo
     *            The ASInfo object the operation belongs to.
     * @param rtStep
     *            The runtime activity set step of the operation that should be marked startable.
     */
    public EBRSetOperationStartableProcessor(EBRDistributedExecutionActivity ebrServerAct, IDistributedASInformation asInfo,
            RuntimeActivitySetStep rtStep)
    {
        this.ebrServerActivity = ebrServerAct;
        this.distributedASInfo = asInfo;
        this.runtimeActivitySetStep = rtStep;
    }

    @Override
    protected boolean isTransactional()
    {
        return false;
    }

    @Override
    protected void processEvent()
    {
        // Holding the ASInfo lock keeps the null check and the call together relative to other
        // code that synchronizes on the same object.
        synchronized (distributedASInfo)
        {
            // A missing runtime entity is taken to mean the ASInfo was shut down. The event is
            // dropped and not retried.
            if (distributedASInfo.getRtEntity() == null)
            {
                LOGGER.warn("The procedure ASInfo object does not contain a runtime entity. It seems like it was "
                        + "shutdown. This event processor will not be rescheduled.");
                return;
            }

            ebrServerActivity.setOperationStartable(distributedASInfo, runtimeActivitySetStep);
        }
    }

    @Override
    public String toString()
    {
        // getRtEntity() may be null here; string concatenation then prints "null" instead of
        // throwing.
        return getClass().getSimpleName() + " for " + distributedASInfo + "; " + distributedASInfo.getRtEntity()
                + "; runtime activity set step " + runtimeActivitySetStep.getKey();
    }
}
