package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * Service to pause and continue runtime unit procedures.
 *
 */
public interface IS88RtUnitProcedurePauseService extends IMESService
    {
    /**
     * Pauses the given unit procedure.
     * @param rtUnitProcedure the runtime unit procedure
     * @return true if the pause has succeeded, false otherwise
     */
    boolean pause( IMESRtUnitProcedure rtUnitProcedure );
    /**
     * Continues the given unit procedure after a pause.
     * @param rtUnitProcedure the runtime unit procedure
     * @return true if continuing has succeeded, false otherwise
     */
    boolean continueAfterPause( IMESRtUnitProcedure rtUnitProcedure );
    /**
     * Checks whether pausing is enabled for the given unit procedure.
     * @param rtUnitProcedure the runtime unit procedure
     * @return false if pause is not enabled
     */
    boolean isPauseEnabled( IMESRtUnitProcedure rtUnitProcedure );
    /**
     * Checks whether the pause has been requested before.
     * @param rtUnitProcedure the runtime unit procedure
     * @return true if the pause had been requested before
     */
    boolean isPaused( IMESRtUnitProcedure rtUnitProcedure ); 
    }
