/*
 * Picks the initial BatchQuality state for a batch. An expired expiration time wins first, then a
 * part whose material type is intra-material, then a default. Each of the three target states is
 * fetched from the listener helper on first need and cached in a static field, so later batches
 * reuse that first lookup instead of asking again.
 */
package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.fsm.StatusFSMInitializer;
import com.talvaria.mes.commons.base.ifc.functional.ITimeService;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.AbstractBatchQualityTransitionEventListener;
import com.talvaria.mes.services.recipe.ifc.EnumMaterialType;

public class BatchQualityStatusInitializer
    extends StatusFSMInitializer<Batch>
{
    /**
     * These caches are filled once when null and never reset, so the state found for the first
     * batch that reaches a branch is reused for every later batch for the lifetime of the class.
     */
    private static State targetBatchStatusIfIntraMaterial = null;
    private static State targetBatchStatusDefault = null;
    private static State targetBatchStatusIfExpired = null;

    /**
     * Constructor
     */
    public BatchQualityStatusInitializer()
    {
        // Binds this initializer to the "BatchQuality" state machine.
        super("BatchQuality");
    }

    @Override
    protected String getInitialStateName(final Batch batch)
    {
        final Time expirationTime = batch.getExpirationTime();
        // A null expiration time skips this branch, so a batch without an expiry date is
        // classified by material type only.
        if (expirationTime != null
            && ServiceFactory.getService(ITimeService.class).isBatchExpired(expirationTime))
        {
            if (targetBatchStatusIfExpired == null)
            {
                targetBatchStatusIfExpired = AbstractBatchQualityTransitionEventListener.getTargetBatchStatusIfExpired(batch);
            }
            return targetBatchStatusIfExpired.getName();
        }
        else if (EnumMaterialType.INTRA_MATERIAL.equals(MESNamedUDAPart.getMaterialType(batch.getPart())))
        {
            // The intra-material state is resolved from whichever batch first takes this branch
            // and then reused.
            if (targetBatchStatusIfIntraMaterial == null)
            {
                targetBatchStatusIfIntraMaterial = AbstractBatchQualityTransitionEventListener.getTargetBatchStatusIfIntraMaterial(batch);
            }
            return targetBatchStatusIfIntraMaterial.getName();
        }
        else
        {
            if (targetBatchStatusDefault == null)
            {
                // Reached for batches that are not expired and whose part is not intra-material,
                // including parts with no material type.
                targetBatchStatusDefault = AbstractBatchQualityTransitionEventListener.getTargetBatchStatusDefault(batch);
            }
            return targetBatchStatusDefault.getName();
        }
    }

}
