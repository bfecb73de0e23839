/*
 * Immutable value for one pause, holding a start and a completion date, either of which may be
 * null. Dates are copied on the way in and on the way out, so no caller can change a stored event.
 * Equality and hashing use both dates, and the natural order sorts by start, then by completion.
 */
package com.talvaria.mes.commons.shared.phase.trigger.report;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.ObjectUtils;

public class PauseEvent0200 implements Comparable<PauseEvent0200> {

    private final Date pauseStarted;

    private final Date pauseCompleted;

    public PauseEvent0200(final Date aPauseStarted, final Date aPauseCompleted) {
        super();

        // Copying keeps later changes to the caller's Date objects from altering this event.
        pauseStarted = (aPauseStarted == null) ? null : (Date)aPauseStarted.clone();
        pauseCompleted = (aPauseCompleted == null) ? null : (Date)aPauseCompleted.clone();
    }

    public Date getPauseStarted() {
        if (pauseStarted == null) {
            return null;
        }
        // Returns a fresh copy so the stored start date cannot be modified through the result.
        return new Date(pauseStarted.getTime());
    }

    public Date getPauseCompleted() {
        if (pauseCompleted == null) {
            return null;
        }
        return new Date(pauseCompleted.getTime());
    }

    @Override
    public int hashCode() {
        return Objects.hash(pauseStarted, pauseCompleted);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        PauseEvent0200 other = (PauseEvent0200)obj;

        // Compares the same two fields that hashCode uses, so equal events hash alike; null dates
        // compare equal to each other.
        return ObjectUtils.equals(pauseStarted, other.pauseStarted) && ObjectUtils.equals(pauseCompleted, other.pauseCompleted);
    }

    @Override
    public int compareTo(final PauseEvent0200 aOther) {
        // Example: (10:00, null) and (10:00, 10:05) tie on start, so the missing completion
        // decides and the first event sorts earlier.
        int result = compareDate(pauseStarted, aOther.getPauseStarted());
        if (result != 0) {
            return result;
        }
        return compareDate(pauseCompleted, aOther.getPauseCompleted());
    }

    private int compareDate(final Date aDate1, final Date aDate2) {

        // A missing date sorts before any present date, and two missing dates count as equal.
        return ObjectUtils.compare(aDate1, aDate2);
    }

}
