package com.talvaria.mes.phase.eqaigetalarms.report;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.ai.ui.CommonReportScripletEqAIPhases0100;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Implementation for JR Reporting. This class is uses in the report to combine fields data from different subreports.
 */
public class ReportScriptletEqAIGetAlarms extends CommonReportScripletEqAIPhases0100 {

    /**
     * Container representing an alarm result - or, to be exact, an element of the alarm tag combination.
     */
    public static class AlarmTagResult implements Comparable<AlarmTagResult> {
        private final Long alarmTagIndex;
        private final String alarmTagIdentifier;
        private final String alarmTagStatus;
        private final Date alarmTagTimestamp;

        /**
         * Constructor.
         * 
         * @param alarmTagIndex
         *            index
         * @param alarmTagIdentifier
         *            tag ID
         * @param alarmTagStatus
         *            tag status
         * @param alarmTagTimestamp
         *            tag timestamp
         */
        public AlarmTagResult(String alarmTagIndex, String alarmTagIdentifier, String alarmTagStatus, String alarmTagTimestamp) {
            // A null or empty index becomes null and sorts before indexed entries. Non-numeric
            // text throws NumberFormatException.
            this.alarmTagIndex = StringUtils.isEmpty(alarmTagIndex) ? null : Long.valueOf(alarmTagIndex);
            this.alarmTagIdentifier = alarmTagIdentifier;
            this.alarmTagStatus = alarmTagStatus;
            this.alarmTagTimestamp = CommonReportScripletEqAIPhases0100.getDate(alarmTagTimestamp);
        }

        /**
         * @return the alarm tag identifier
         */
        public String getAlarmTagIdentifier() {
            return alarmTagIdentifier;
        }

        /**
         * @return the alarm tag status
         */
        public String getAlarmTagStatus() {
            return alarmTagStatus;
        }

        /**
         * @return the alarm tag timestamp
         */
        public Date getAlarmTagTimestamp() {
            // Returns a copy, so callers cannot change the stored timestamp through the returned
            // Date.
            return alarmTagTimestamp == null ? null : (Date) alarmTagTimestamp.clone();
        }

        @Override
        public int hashCode() {
            // Uses the same four fields that equals compares, which keeps hashCode consistent with
            // equals.
            return Objects.hash(alarmTagIdentifier, alarmTagIndex, alarmTagStatus, alarmTagTimestamp);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }

            AlarmTagResult other = (AlarmTagResult) obj;

            return StringUtils.equals(alarmTagIdentifier, other.alarmTagIdentifier)
                    && ObjectUtils.equals(alarmTagIndex, other.alarmTagIndex) && StringUtils.equals(alarmTagStatus, other.alarmTagStatus)
                    && ObjectUtils.equals(alarmTagTimestamp, other.alarmTagTimestamp);
        }

        /**
         * @return the alarm tag index
         */
        public Long getAlarmTagIndex() {
            return alarmTagIndex;
        }

        @Override
        public int compareTo(AlarmTagResult o) {
            // Ordering looks only at the index, so two results with equal or both-null indexes
            // compare as 0 even when equals is false.
            if (alarmTagIndex != null) {
                // Entries without index sort first.
                if (o.getAlarmTagIndex() == null) {
                    return 1;
                }
                return alarmTagIndex.compareTo(o.getAlarmTagIndex());
            }
            if (o.getAlarmTagIndex() != null) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * Get the list of alarm tag combination results.
     * 
     * @param alarmTagIndexList
     *            the indexes
     * @param alarmTagIdentifierList
     *            the tag identifiers
     * @param alarmTagStatusList
     *            the tag statuses
     * @param alarmTagTimestampList
     *            the tag timestamps
     * @return the list
     */
    public Collection getAlarmTagResultCollection(List<String> alarmTagIndexList, List<String> alarmTagIdentifierList,
            List<String> alarmTagStatusList, List<String> alarmTagTimestampList) {
        List results = new ArrayList();
        // The identifier list sets the count. The other three lists must be at least as long, or
        // get(i) throws IndexOutOfBoundsException.
        for (int i = 0; i < alarmTagIdentifierList.size(); i++) {
            results.add(new AlarmTagResult(alarmTagIndexList.get(i), alarmTagIdentifierList.get(i), alarmTagStatusList.get(i),
                    alarmTagTimestampList.get(i)));
        }
        // Collections.sort is stable, so results with equal or missing indexes keep the input
        // order.
        Collections.sort(results);
        return results;
    }

    public String getPhaseSpecificLocalizedMessage(String key) {
        // Uses the same message pack name as the view's MSGPACK constant; the two must stay in
        // sync.
        return I18nMessageUtility.getLocalizedMessage("PhaseEqmAIGetAlarms0100", key, true, false);
    }
}
