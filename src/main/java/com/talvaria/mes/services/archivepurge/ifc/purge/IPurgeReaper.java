package com.talvaria.mes.services.archivepurge.ifc.purge;

import java.util.List;

/**
 * Purge reaper.
 */
public interface IPurgeReaper {

    /**
     * Call to purge all entries in a purge graph.
     * 
     * @return the purge log entries.
     * @throws PurgeException
     *             Gets thrown, if an error occurs.
     */
    List<IMESPurgeLog> purge() throws PurgeException;
}
