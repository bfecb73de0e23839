package com.talvaria.mes.services.archivepurge.ifc.processing;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.IArchivePurgeProcessingResult;

/**
 * Interface for an object processor. Object processors handle
 * archiving and purging on one object.
 *
 * Processors are passed to {@link IArchivePurgeProcessingCoreService}.
 *
 */
public interface IArchivePurgeProcessor {

    /**
     * MetaData about the object to be processed.
     *
     * @return {@link ArchivePurgeObjectMetaData}
     */
    public ArchivePurgeObjectMetaData getObjectMetaData();

    /**
     * MetaData about the processing.
     *
     * @return {@link ArchivePurgeProcessingMetaData}
     */
    public ArchivePurgeProcessingMetaData getProcessingMetaData();

    /**
     * Prepares the processor for processing.
     */
    public void beforeProcessing() throws MESException;

    /**
     * Checks if all prerequisites for processing are fulfilled. 
     * Throws an exception if any requirement is missing!
     */
    public void checkPrerequisites() throws MESException;
    
    /**
     * Processes the object.
     * Throws an exception if anything with respect to the processing did go wrong!
     */
    public void processObject() throws MESException;

    /**
     * Marks the object as successfully processed, so a correct
     * state can be reported later on.
     */
    public void markObjectAsSuccessfullyProcessed();

    /**
     * Called after processing with the processing result.
     * This method is used for cleaning up.
     *
     * @param processingResult result of the processing
     */
    public void afterProcessing(IArchivePurgeProcessingResult processingResult);

}
