package com.talvaria.mes.services.inventory.impl;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.Collection;

/**
 * Source of the batch keys that BatchStatusUpdater processes.
 */
public interface IBatchStatusUpdateQuery
    extends IMESService
{
    /**
     * Executes the query
     * 
     * @return the batch keys
     */
    Collection<Long> execute();
}
