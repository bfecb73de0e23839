package com.talvaria.mes.commons.base.ifc.functional;

import com.datasweep.compatibility.ui.Time;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

/**
 * Timestamp data class.
 * 
 */
public class MESTimestamp implements Comparable<MESTimestamp> {
    private final Time time;
    private final Long sequenceIndex;

    /**
     * @param timestamp
     * @param seqIndex
     */
    public MESTimestamp(Time timestamp, Long seqIndex) {
        this.time = timestamp;
        this.sequenceIndex = seqIndex;
    }

    /**
     * @return the timestamp
     */
    public Time getTime() {
        return time;
    }

    /**
     * @return corresp. calendar
     */
    public Calendar getCalendar() {
        return time == null ? null : time.getCalendar();
    }

    /**
     * @return the sequenceIndex
     */
    public Long getSequenceIndex() {
        return sequenceIndex;
    }

    @Override
    public int compareTo(MESTimestamp o) {
        // Time decides the order, and the sequence index breaks ties. A null index sorts first,
        // as a null time does.
        int result = this.compareTo(o.time);
        if (result == 0) {
            result = Objects.compare(this.sequenceIndex, o.sequenceIndex, Comparator.nullsFirst(Comparator.naturalOrder()));
        }
        return result;
    }

    /**
     * @param time2
     * @return result of Time.compare
     */
    public int compareTo(Time time2) {
        return Time.compare(this.time, time2);
    }

    /**
     * @param d
     * @return compare time to a Date object (without sequence)
     */
    public int compareTo(Date d) {
        // Unlike getCalendar, this requires a non-null time.
        return time.getCalendar().getTime().compareTo(d);
    }

    /***
     * @param from start date
     * @param until end date
     * @return boolean to indicate whether timestamp is between from date (excl.) and until date (excl.)
     */
    public boolean isBetween(Date from, Date until) {
        // Both bounds are exclusive, so a timestamp equal to from or until is not between them. A
        // null bound counts as unbounded on that side.
        boolean fromBool = from != null ? (this.compareTo(from) > 0) : true;
        boolean tuBool = until != null ? (this.compareTo(until) < 0) : true;
        return fromBool && tuBool;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, which keeps hashing consistent with equality.
        return Objects.hash(time, sequenceIndex);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        MESTimestamp other = (MESTimestamp) obj;
        return Objects.equals(this.time, other.time) && Objects.equals(this.sequenceIndex, other.sequenceIndex);
    }

    @Override
    public String toString() {
        // A null time prints as an empty string.
        return Objects.toString(this.time, "");
    }

}
