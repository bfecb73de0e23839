/*
 * Sorts Keyed objects by the time of each one's transaction, newest first. The constructor looks
 * up each object's transaction id, fetches the transaction infos for all ids in one batch call,
 * and stores each object's time in a map. compare only reads that map, so objects not passed to
 * the constructor, or without a transaction id, get a null time, and Time.compare decides where
 * they sort.
 */
package com.talvaria.mes.commons.base.ifc;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.ui.Time;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class KeyedComparator.
 *
 * @param <E> Any Keyed
 */
@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
public final class KeyedComparator<E extends Keyed> implements Comparator<Object> {

    /** The transaction times. */
    private final Map<E, Time> trxTimes = new HashMap<E, Time>();

    /**
     * The Constructor.
     *
     * @param argKeyedAuditRevisions List&lt;E&gt;
     */
    public KeyedComparator(List<E> argKeyedAuditRevisions) {
        List<String> trxIds = new ArrayList<String>();
        Map<E, String> atrTransactionIMap = new HashMap<E, String>();

        for (E kAR : argKeyedAuditRevisions) {
            String trxId = TransactionInfo.getTransactionId(kAR);
            atrTransactionIMap.put(kAR, trxId);
            if (trxId != null) {
                trxIds.add(trxId);
            }
        }

        // Every id collected above must have an entry in the returned map, or getTime below fails
        // on null.
        Map<String, TransactionInfo> trxInfos = TransactionInfo.getTransactionInfos(trxIds);
        for (E kAR : argKeyedAuditRevisions) {
            String trxId = atrTransactionIMap.get(kAR);
            if (trxId != null) {
                trxTimes.put(kAR, trxInfos.get(trxId).getTime());
            } else {
                trxTimes.put(kAR, null);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(Object o1, Object o2) {
        // newest transaction time first
        Time time1 = trxTimes.get((E) o1);
        Time time2 = trxTimes.get((E) o2);
        // The arguments are swapped (time2 before time1), which makes later times sort first.
        return Time.compare(time2, time1);
    }
}
