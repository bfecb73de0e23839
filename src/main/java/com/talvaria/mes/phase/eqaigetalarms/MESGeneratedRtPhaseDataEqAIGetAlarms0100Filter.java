/*
 * Builds queries over the rows of the RS_PhDatEqAIGetAlarms0100 definition and returns the matches
 * as MESRtPhaseDataEqAIGetAlarms0100 objects. Both constructors bind the filter to that definition
 * name, using either a server passed in by the caller or the one held by PCContext. Each for...
 * method adds one condition on a single column through an inherited ATRowFilter helper and returns
 * that helper's result cast to MESRtPhaseDataEqAIGetAlarms0100Filter, so conditions can be written
 * one after another. Once the conditions are in place, getFilteredObjects is called to obtain the
 * matching objects. String columns offer equal, not-equal, containing and starting-with
 * conditions, while the parent, Long and Time columns offer only equal and not-equal.
 */
package com.talvaria.mes.phase.eqaigetalarms;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

//------------------------------------------------------------------------------
@SuppressWarnings("squid:S1192") // String literals should not be duplicated
public class MESGeneratedRtPhaseDataEqAIGetAlarms0100Filter extends ATRowFilter {

    /**
     * Fixed version number for Java serialization; if filters are serialized, changing this value
     * makes data written under the old number unreadable by the new class.
     */
    private static final long serialVersionUID = 1L;

    //	------------------------------------------------------------------------------
    private static final String ATDEFINITION_NAME = "RS_PhDatEqAIGetAlarms0100";

    //	------------------------------------------------------------------------------
    public MESGeneratedRtPhaseDataEqAIGetAlarms0100Filter(Server server) {
        // Uses the same definition name constant as the other constructor, so only the server
        // differs; this form lets a caller query a server other than the one PCContext supplies.
        super(server, ATDEFINITION_NAME);
    }

    //	------------------------------------------------------------------------------
    public MESGeneratedRtPhaseDataEqAIGetAlarms0100Filter() {
        // Reads the server from PCContext.getServerImpl() when the filter is constructed, so this
        // constructor relies on that context being able to provide a server at that moment.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    //  ------------------------------------------------------------------------------
    /**
     * Creates a list of all objects filtered by this filter.
     * @return the list of all the objects filtered by this filter
     */
    public List <MESRtPhaseDataEqAIGetAlarms0100> getFilteredObjects(){
         // Passes this filter and the class literal to MESATObject.getFilteredMESATObjectList; the
         // class literal is what ties the list elements to MESRtPhaseDataEqAIGetAlarms0100, so it
         // must be changed together with the declared return type. Add all wanted conditions
         // before calling it.
         return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataEqAIGetAlarms0100.class);
    }

    //  ------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException {
        // Compares the X_parent column with value.getKey() rather than with the phase object, so
        // two phase instances sharing a key select the same rows. A null phase throws a
        // NullPointerException before any condition is added.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameEqualTo("X_parent", value.getKey());
    }

    //  ------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException {
        // Excludes rows whose X_parent equals the phase's key; like the equal-to form it
        // dereferences value at once, so a null phase throws instead of selecting rows that have
        // no parent.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("X_parent", value.getKey());
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forEqIdentifierEqualTo(String eqIdentifier) throws DatasweepException {
        // Column names here and in every method below are plain string literals that must match
        // the columns of RS_PhDatEqAIGetAlarms0100 exactly; the compiler does not check them, so
        // renaming a column means editing each literal by hand.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameEqualTo("RS_eqIdentifier", eqIdentifier);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forEqIdentifierNotEqualTo(String eqIdentifier) throws DatasweepException {
        // The cast in this and every other method succeeds only when the base-class call returns a
        // MESRtPhaseDataEqAIGetAlarms0100Filter; any other result throws a ClassCastException at
        // this line.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("RS_eqIdentifier", eqIdentifier);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forEqIdentifierContaining(String eqIdentifier) throws DatasweepException {
        // Hands the argument unchanged to the base class's containing comparison, so any rules on
        // case, wildcards or null come from ATRowFilter and not from this method.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameContaining("RS_eqIdentifier", eqIdentifier);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forEqIdentifierStartingWith(String eqIdentifier) throws DatasweepException {
        // Same pattern using the base class's starting-with comparison; each of the nine String
        // columns in this class gets exactly these four variants: equal, not-equal, containing and
        // starting-with.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameStartingWith("RS_eqIdentifier", eqIdentifier);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forEqShortDescriptionEqualTo(String eqShortDescription) throws DatasweepException {
        // Values are passed to the condition exactly as given. The setters of
        // MESGeneratedRtPhaseOutputEqAIGetAlarms0100, by contrast, store strings through
        // StringUtilsEx.encodeStringForDB, so keep that difference in mind when a filter value is
        // compared with text stored in encoded form.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameEqualTo("RS_eqShortDescription", eqShortDescription);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forEqShortDescriptionNotEqualTo(String eqShortDescription) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("RS_eqShortDescription", eqShortDescription);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forEqShortDescriptionContaining(String eqShortDescription) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameContaining("RS_eqShortDescription", eqShortDescription);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forEqShortDescriptionStartingWith(String eqShortDescription) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameStartingWith("RS_eqShortDescription", eqShortDescription);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmPropIdentifierEqualTo(String alarmPropIdentifier) throws DatasweepException {
        // Conditions on RS_alarmPropIdentifier follow the same four-method string pattern;
        // combining one of them with a parent condition narrows the result to one phase's rows for
        // that property.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameEqualTo("RS_alarmPropIdentifier", alarmPropIdentifier);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmPropIdentifierNotEqualTo(String alarmPropIdentifier) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("RS_alarmPropIdentifier", alarmPropIdentifier);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmPropIdentifierContaining(String alarmPropIdentifier) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameContaining("RS_alarmPropIdentifier", alarmPropIdentifier);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmPropIdentifierStartingWith(String alarmPropIdentifier) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameStartingWith("RS_alarmPropIdentifier", alarmPropIdentifier);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmPropShortDescrEqualTo(String alarmPropShortDescr) throws DatasweepException {
        // RS_alarmPropShortDescr is a separate column from RS_eqShortDescription, so each
        // description column needs its own condition; one call does not search both.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameEqualTo("RS_alarmPropShortDescr", alarmPropShortDescr);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmPropShortDescrNotEqualTo(String alarmPropShortDescr) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("RS_alarmPropShortDescr", alarmPropShortDescr);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmPropShortDescrContaining(String alarmPropShortDescr) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameContaining("RS_alarmPropShortDescr", alarmPropShortDescr);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmPropShortDescrStartingWith(String alarmPropShortDescr) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameStartingWith("RS_alarmPropShortDescr", alarmPropShortDescr);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forOverallAlarmStatusEqualTo(Long overallAlarmStatus) throws DatasweepException {
        // RS_overallAlarmStatus takes a boxed Long and has only equal and not-equal forms; a null
        // Long is passed on as null, and the base class decides what that matches.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameEqualTo("RS_overallAlarmStatus", overallAlarmStatus);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forOverallAlarmStatusNotEqualTo(Long overallAlarmStatus) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("RS_overallAlarmStatus", overallAlarmStatus);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forOverallAlarmStatI18NEqualTo(String overallAlarmStatI18N) throws DatasweepException {
        // RS_overallAlarmStatI18N is a String column with all four text comparisons, so text
        // matches go here, while exact numeric status matches use the Long column above.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameEqualTo("RS_overallAlarmStatI18N", overallAlarmStatI18N);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forOverallAlarmStatI18NNotEqualTo(String overallAlarmStatI18N) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("RS_overallAlarmStatI18N", overallAlarmStatI18N);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forOverallAlarmStatI18NContaining(String overallAlarmStatI18N) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameContaining("RS_overallAlarmStatI18N", overallAlarmStatI18N);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forOverallAlarmStatI18NStartingWith(String overallAlarmStatI18N) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameStartingWith("RS_overallAlarmStatI18N", overallAlarmStatI18N);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forOverAllExceptionEqualTo(String overAllException) throws DatasweepException {
        // RS_overAllException conditions follow the string pattern; the containing form is the one
        // to use when only part of the stored text is known.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameEqualTo("RS_overAllException", overAllException);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forOverAllExceptionNotEqualTo(String overAllException) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("RS_overAllException", overAllException);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forOverAllExceptionContaining(String overAllException) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameContaining("RS_overAllException", overAllException);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forOverAllExceptionStartingWith(String overAllException) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameStartingWith("RS_overAllException", overAllException);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forStoppedAtEqualTo(Time stoppedAt) throws DatasweepException {
        // RS_stoppedAt is a Time column with only exact equal and not-equal comparisons; this
        // class adds no before or after method, so a period cannot be selected with the methods
        // shown here.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameEqualTo("RS_stoppedAt", stoppedAt);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forStoppedAtNotEqualTo(Time stoppedAt) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("RS_stoppedAt", stoppedAt);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagIdentifierEqualTo(String alarmTagIdentifier) throws DatasweepException {
        // RS_alarmTagIdentifier is the first of the per-tag columns; the conditions below on
        // index, status, quality, timestamp and exception each target their own column and must be
        // combined explicitly.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameEqualTo("RS_alarmTagIdentifier", alarmTagIdentifier);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagIdentifierNotEqualTo(String alarmTagIdentifier) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("RS_alarmTagIdentifier", alarmTagIdentifier);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagIdentifierContaining(String alarmTagIdentifier) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameContaining("RS_alarmTagIdentifier", alarmTagIdentifier);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagIdentifierStartingWith(String alarmTagIdentifier) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameStartingWith("RS_alarmTagIdentifier", alarmTagIdentifier);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagIndexEqualTo(Long alarmTagIndex) throws DatasweepException {
        // Takes a boxed Long, so an int argument does not compile: forAlarmTagIndexEqualTo(3) is
        // rejected because Java does not box int to Long, while forAlarmTagIndexEqualTo(3L) boxes
        // to Long 3 and compares RS_alarmTagIndex with it.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameEqualTo("RS_alarmTagIndex", alarmTagIndex);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagIndexNotEqualTo(Long alarmTagIndex) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("RS_alarmTagIndex", alarmTagIndex);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagStatusEqualTo(Long alarmTagStatus) throws DatasweepException {
        // RS_alarmTagStatus takes a Long and offers only equal and not-equal comparisons, like the
        // other numeric columns; the same long-literal rule applies to its arguments.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameEqualTo("RS_alarmTagStatus", alarmTagStatus);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagStatusNotEqualTo(Long alarmTagStatus) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("RS_alarmTagStatus", alarmTagStatus);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagStatusI18NEqualTo(String alarmTagStatusI18N) throws DatasweepException {
        // RS_alarmTagStatusI18N is the text column alongside the numeric tag status and takes all
        // four string comparisons.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameEqualTo("RS_alarmTagStatusI18N", alarmTagStatusI18N);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagStatusI18NNotEqualTo(String alarmTagStatusI18N) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("RS_alarmTagStatusI18N", alarmTagStatusI18N);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagStatusI18NContaining(String alarmTagStatusI18N) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameContaining("RS_alarmTagStatusI18N", alarmTagStatusI18N);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagStatusI18NStartingWith(String alarmTagStatusI18N) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameStartingWith("RS_alarmTagStatusI18N", alarmTagStatusI18N);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagQualityEqualTo(Long alarmTagQuality) throws DatasweepException {
        // RS_alarmTagQuality is a Long column; passing 0L selects rows whose quality is exactly
        // zero, and the not-equal form below selects every row with a different value.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameEqualTo("RS_alarmTagQuality", alarmTagQuality);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagQualityNotEqualTo(Long alarmTagQuality) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("RS_alarmTagQuality", alarmTagQuality);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagTimestampEqualTo(Time alarmTagTimestamp) throws DatasweepException {
        // Matches RS_alarmTagTimestamp only on an exactly equal Time value; any difference in the
        // value passed makes the row fall outside an equal-to condition.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameEqualTo("RS_alarmTagTimestamp", alarmTagTimestamp);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagTimestampNotEqualTo(Time alarmTagTimestamp) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("RS_alarmTagTimestamp", alarmTagTimestamp);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagExceptionEqualTo(String alarmTagException) throws DatasweepException {
        // RS_alarmTagException is the last String column and offers the same four comparisons as
        // the others.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameEqualTo("RS_alarmTagException", alarmTagException);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagExceptionNotEqualTo(String alarmTagException) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("RS_alarmTagException", alarmTagException);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagExceptionContaining(String alarmTagException) throws DatasweepException {
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameContaining("RS_alarmTagException", alarmTagException);
    }

    //	------------------------------------------------------------------------------
    public MESRtPhaseDataEqAIGetAlarms0100Filter forAlarmTagExceptionStartingWith(String alarmTagException) throws DatasweepException {
        // Last generated condition; a new column added to the definition needs its own methods
        // here, following the same literal-name, base-call and cast pattern, or it cannot be
        // filtered through this class.
        return (MESRtPhaseDataEqAIGetAlarms0100Filter) forColumnNameStartingWith("RS_alarmTagException", alarmTagException);
    }

    //	------------------------------------------------------------------------------
}
