package com.talvaria.mes.services.archivepurge.ifc.processing.event;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

/**
 * Processing result for a {@link IMESArchivePurgeEvent}.
 * Processing result holds the result state and an optional 
 * message for an error.
 *
*/
public interface IArchivePurgeProcessingResult {

    /**
     * Retrieves the setting for the Processing State.
     *
     * @return Processing State
     *
     */
    public IMESChoiceElement getProcessingState();

    /**
     * Determines whether this processing result is successful or not.
     *
     * @return true if the processing result is a success,
     *         false otherwise.
     *
     */
    public boolean hasProcessingSucceeded();

    /**
     * Determines whether this processing result is unsuccessful or not.
     *
     * @return true if the processing result is not a success,
     *         false otherwise.
     *
     */
    public boolean hasProcessingFailed();

    /**
     * Retrieves the setting for the Error Message.
     *
     * @return Error Message
     *
     */
    public String getErrorMessage();

}
