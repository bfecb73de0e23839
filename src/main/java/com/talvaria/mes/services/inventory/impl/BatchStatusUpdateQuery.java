/*
 * Finds the keys of batches in the BatchQuality machine whose current state carries a semantic
 * property matching their date situation. The four cases are: no dates at all, a passed retest
 * date without an expiry date, a passed retest date with an expiry date still ahead, and a passed
 * expiry date. These are the same four cases BatchStatusUpdater.process checks per batch. The SQL
 * is built once at class initialisation, run against active data, and each returned key text is
 * parsed to a Long.
 */
package com.talvaria.mes.services.inventory.impl;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BatchStatusUpdateQuery
    implements IBatchStatusUpdateQuery
{
    /**
     * Index of batch_key in each result row; the SELECT returns only that column.
     */
    private static final int KEY = 0;

    private static final String DB_CURRENT_UTC_TIMESTAMP_PLACEHOLDER = "{NOW_UTC}";

    /**
     * Case one: neither an expiration time nor a retest date is set. A batch with no UDA_Batch row
     * also has a NULL retest column here, because of the outer join.
     */
    private static final String CONDITION_1 = String.format("(B.%s IS NULL AND U.%s IS NULL AND SP.sem_prop_name = '%s')",
                                                            "expiration_time_u",
                                                            "X_retestDate_u",
                                                            "bq.expiration.noRetestNoExpiryDate");

    /**
     * Case two: there is no expiration time and the retest date lies before the database's current
     * UTC time.
     */
    private static final String CONDITION_2 = String.format("(B.%s IS NULL AND U.%s < %s AND SP.sem_prop_name = '%s')",
                                                            "expiration_time_u",
                                                            "X_retestDate_u",
                                                            DB_CURRENT_UTC_TIMESTAMP_PLACEHOLDER,
                                                            "bq.expiration.retestDateExpired");

    /**
     * Case three: the expiry lies ahead but the retest date has passed. Because it needs expiry
     * greater than now, it never overlaps case four; an expiry exactly equal to now matches
     * neither case.
     */
    private static final String CONDITION_3 = String.format("(B.%s > %s AND U.%s < %s AND SP.sem_prop_name = '%s')",
                                                            "expiration_time_u",
                                                            DB_CURRENT_UTC_TIMESTAMP_PLACEHOLDER,
                                                            "X_retestDate_u",
                                                            DB_CURRENT_UTC_TIMESTAMP_PLACEHOLDER,
                                                            "bq.expiration.retestDateExpired");

    /**
     * Case four: the expiry has passed, whatever the retest date is.
     */
    private static final String CONDITION_4 = String.format("(B.%s < %s AND SP.sem_prop_name = '%s')",
                                                            "expiration_time_u",
                                                            DB_CURRENT_UTC_TIMESTAMP_PLACEHOLDER,
                                                            "bq.expiration.expiryDateExpired");

    /**
     * The LEFT join keeps batches that lack a UDA_Batch row. DISTINCT collapses duplicate keys
     * produced when the inner joins fan out over several properties or config items.
     */
    private static final String BASIC_QUERY = String.format("SELECT    DISTINCT B.batch_key "
                                                            + "FROM       BATCH B "
                                                            + "LEFT OUTER JOIN UDA_Batch U ON U.object_key = B.batch_key "
                                                            + "INNER JOIN OBJECT_STATE OS ON OS.object_key = B.batch_key "
                                                            + "INNER JOIN STATE S ON OS.state_key = S.state_key "
                                                            + "INNER JOIN FSM ON FSM.fsm_key = OS.fsm_key "
                                                            + "INNER JOIN SEM_PROP_LIST SPL ON SPL.sem_prop_list_key = S.sem_prop_list_key  "
                                                            + "INNER JOIN SEMANTIC_PROPERTY SP ON SP.sem_prop_key  = SPL.sem_prop_key "
                                                            + "INNER JOIN FSM_CONFIG_ITEM FSMCI ON FSMCI.fsm_key = FSM.fsm_key "
                                                            + "WHERE FSMCI.fsm_relationship_name = '%s' AND (%s OR %s OR %s OR %s) ",
                                                            "BatchQuality",
                                                            CONDITION_1,
                                                            CONDITION_2,
                                                            CONDITION_3,
                                                            CONDITION_4);

    /**
     * The placeholder is replaced once, when the class is initialised, with the text TimeUtility
     * gives for the database's current UTC time.
     */
    private static final String QUERY = BASIC_QUERY.replace(DB_CURRENT_UTC_TIMESTAMP_PLACEHOLDER, TimeUtility.getDBCurrentUTCTimeFunction());

    @SuppressWarnings("unchecked")
    @Override
    public Collection<Long> execute()
    {
        try
        {
            // Each row is a String array; the cast of the returned list is unchecked.
            final List<String[]> results = (List<String[]>)(PCContext.getFunctions()).getArrayDataFromActive(QUERY);
            // The list is pre-sized to the row count, since exactly one key is added per row.
            final Collection<Long> ids = new ArrayList<Long>(results.size());
            for (final String[] rs : results)
            {
                // For example, the row {"1042"} yields 1042L.
                ids.add(Long.parseLong(rs[KEY]));
            }
            return ids;
        }
        catch (final NumberFormatException e)
        {
            // A non-numeric key ends the whole call with an unchecked MESRuntimeException, and the
            // keys parsed so far are discarded.
            throw new MESRuntimeException(e);
        }

    }
}
