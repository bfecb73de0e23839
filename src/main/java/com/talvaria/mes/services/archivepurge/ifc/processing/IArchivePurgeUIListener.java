package com.talvaria.mes.services.archivepurge.ifc.processing;

/**
 * Interface for an UI event listener for archiving and purging.
 *
*/
public interface IArchivePurgeUIListener {

    /**
     * Allows to report progress messages to the UI.
     *
     * @param progressMessage progress message to report to the UI
     */
    public void observeProgressMessage(String progressMessage);

}
