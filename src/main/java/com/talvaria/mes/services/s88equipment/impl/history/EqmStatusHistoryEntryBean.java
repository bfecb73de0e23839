/*
 * Wraps a transition-history entry as an equipment status-history row, giving its time, action,
 * new status, signature data and signature comment. The action text and the signature are read
 * once, in the constructor. Equality and hash code depend only on the wrapped entry, so two beans
 * around equal entries are treated as the same row. createStatusHistoryEntries wraps a list one
 * element at a time and keeps the input order.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryEntry;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmStatusHistoryEntryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class EqmStatusHistoryEntryBean implements IEqmStatusHistoryEntryBean {
    private static final String MSG_ID_STATUS_HISTORY_SYSTEM_TRIGGERED_MSG = "Action_SystemTriggered_Msg";

    /**
     * Every getter except getAction, getSignature and getComment reads from this entry on each
     * call.
     */
    private final ITransitionHistoryEntry transitionHistoryEntry;
    private String transitionInstance;

    // additional fields for getting behaviour easily
    private final IMESSignature signature;

    /**
     * @param transHistoryEntry
     */
    public EqmStatusHistoryEntryBean(ITransitionHistoryEntry transHistoryEntry) {
        this.transitionHistoryEntry = transHistoryEntry;
        // Worked out once at construction, so a system-triggered message is looked up in the
        // current locale only at that time.
        this.transitionInstance = getTransitionInstanceName(transitionHistoryEntry);
        this.signature = transitionHistoryEntry.getAssignedSignature();
    }


    @Override
    public Time getTimestamp() {
        // Converts the entry's timestamp object to the Time type this interface returns.
        return transitionHistoryEntry.getTimestamp().getTime();
    }

    @Override
    public String getAction() {
        return transitionInstance;
    }

    @Override
    public String getLocalizedNewStatus() {
        // Returns the target status exactly as the transition entry stores it, with no further
        // lookup here.
        return transitionHistoryEntry.getToStatus();
    }

    @Override
    public String getSignature() {
        // Builds the text from the signature captured at construction, not by asking the entry
        // again.
        return SignatureUtil.buildSignatureData(signature);
    }

    @Override
    public String getComment() {
        return SignatureUtil.buildSignatureComment(signature);
    }

    /**
     * @param historyEntries
     * @return list of equipment status history entry beans
     */
    public static List<EqmStatusHistoryEntryBean> createStatusHistoryEntries(
            final List<ITransitionHistoryEntry> historyEntries) {
        // Builds a new list, so the caller's list is not changed.
        final List<EqmStatusHistoryEntryBean> entries = new ArrayList<>();
        for (final ITransitionHistoryEntry historyEntry : historyEntries) {
            entries.add(new EqmStatusHistoryEntryBean(historyEntry));
        }
        return entries;
    }

    /**
     * @param transitionHistoryEntry
     * @return transition instance name
     */
    private static String getTransitionInstanceName(ITransitionHistoryEntry transitionHistoryEntry) {
        String transitionInstance = transitionHistoryEntry.getTransitionInstance();

        // A null or empty transition instance means no user action was recorded, so the localized
        // "system triggered" message is shown instead.
        if (StringUtils.isEmpty(transitionInstance)) {
            transitionInstance = EqmStatusHistoryHelper
                    .getStatusHistoryMessage(MSG_ID_STATUS_HISTORY_SYSTEM_TRIGGERED_MSG);
        }
        return transitionInstance;
    }

    protected final Long getKey() {
        return transitionHistoryEntry.getKey();
    }

    public final String getTransition() {
        return transitionHistoryEntry.getTransition();
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return transitionHistoryEntry.toString();
    }

    @Override
    public int hashCode() {
        // Standard 31-based hash over the single wrapped entry; a null entry adds 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((transitionHistoryEntry == null) ? 0 : transitionHistoryEntry.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The exact class must match, so a subclass instance is never equal to a base instance.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final EqmStatusHistoryEntryBean other = (EqmStatusHistoryEntryBean) obj;
        // Objects.equals accepts a null wrapped entry on either side.
        if (!Objects.equals(transitionHistoryEntry, other.getTransHistEntry())) {
            return false;
        }
        return true;
    }


    /**
     * @return the wrapped transition history entry
     */
    private ITransitionHistoryEntry getTransHistEntry() {
        return transitionHistoryEntry;
    }

}
