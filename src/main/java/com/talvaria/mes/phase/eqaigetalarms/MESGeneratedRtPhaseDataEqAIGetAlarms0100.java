package com.talvaria.mes.phase.eqaigetalarms;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/****************************************** Do not modify this file (Generated Code) ******************************************/
/**
 * RtPhaseData table object following naming convention
 */
public class MESGeneratedRtPhaseDataEqAIGetAlarms0100 extends MESRtPhaseData {
    /**
     * The attribute type's name in the factory model.
     * 
     */
    protected final static String ATDEFINITION_NAME = "RS_PhDatEqAIGetAlarms0100"; //$NON-NLS-1$

    /**
     * Getter for the attribute type's name
     * 
     * @return name of the attribute type
     */
    public String getATDefinitionName() {
        // Names the attribute type whose row backs this object, given by ATDEFINITION_NAME.
        return ATDEFINITION_NAME;
    }

    /**
     * Constructor: Creates a new in memory object representing a RtPhaseData row.
     *
     * @param identifier value of the identifier attribute
     */
    public MESGeneratedRtPhaseDataEqAIGetAlarms0100(final long identifier) {
        // Creates an in-memory row for the given identifier.
        super(identifier);
    }

    /**
     * copy-ctor.
     *
     * @param other
     */
    public MESGeneratedRtPhaseDataEqAIGetAlarms0100(final MESGeneratedRtPhaseDataEqAIGetAlarms0100 other) {
        // Copy constructor; super builds the copy from other.
        super(other);
    }

    /**
     * ctor for child-classes.
     *
     * @param atRow the AT row
     */
    public MESGeneratedRtPhaseDataEqAIGetAlarms0100(final ATRow atRow) {
        // Wraps an existing AT row, for use by subclasses.
        super(atRow);
    }

    /**
     * Default constructor.
     */
    public MESGeneratedRtPhaseDataEqAIGetAlarms0100() {
        // Creates an object with no identifier or row given.
        super();
    }
    
    /**
     * create new filter object to be used by method getFilteredObjects.
     * 
     * @param server the server to use
     * @return empty filter object
     */
    public static MESRtPhaseDataEqAIGetAlarms0100Filter createFilter(Server server) {
        // Returns an empty filter bound to the given server, to pass to getFilteredObjects.
        return new MESRtPhaseDataEqAIGetAlarms0100Filter(server);
    }

    /**
     * create new filter object to be used by method getFilteredObjects.
     * 
     * @return empty filter object
     */
    public static MESRtPhaseDataEqAIGetAlarms0100Filter createFilter() {
        // Same as above but without a server argument.
        return new MESRtPhaseDataEqAIGetAlarms0100Filter();
    }

    /**
     * the MesATObject.getFilteredMESATObjectList( filter, MESRtPhaseDataEqAIGetAlarms0100.class ) are hidden by this method
     * 
     * @param filter the filter to use
     * @return list returned by the filter
     */
    public static List<MESRtPhaseDataEqAIGetAlarms0100> getFilteredObjects(MESRtPhaseDataEqAIGetAlarms0100Filter filter) {
        // Results are typed as the subclass MESRtPhaseDataEqAIGetAlarms0100, not this generated
        // class.
        return MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseDataEqAIGetAlarms0100.class);
    }
    
    /* (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#refresh()
     */
    @Override
    public boolean refresh() {
        // Returns the result of super.refresh and adds no attribute handling of its own.
        if (!super.refresh()) {
            return false;
        }
         
        return true;
    }
    
    /**
     * Getter-Method retrieving the value for attribute <i>RS_eqIdentifier</i>.
     * @return value for attribute <i>RS_eqIdentifier</i>.
     */
     public String getEqIdentifier() {
        // String attributes are stored DB-encoded and decoded on every read. Fails with a
        // ClassCastException if the stored value is not a String.
        return  StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_eqIdentifier")) ;  //$NON-NLS-1$ 
    }
     
    /** 
     * Setter-Method setting the attribute value for <i>RS_eqIdentifier</i>.
     * 
     * @param eqIdentifier Value for attribute <i>RS_eqIdentifier</i>.
     */
    public void setEqIdentifier(final String eqIdentifier) {
        // save old value
        final Object oldValue = getEqIdentifier();

        // The old value is read before the write. It is in decoded form, matching the raw argument
        // passed as the new value, so listeners compare like with like.
        dgtATRow.setValue("RS_eqIdentifier", StringUtilsEx.encodeStringForDB(eqIdentifier)) ; //$NON-NLS-1$
        
        // fire event.
        pcs.firePropertyChange(
            "eqIdentifier", //$NON-NLS-1$
            oldValue,
            eqIdentifier);
    }
     
    /**
     * Getter-Method retrieving the value for attribute <i>RS_eqShortDescription</i>.
     * @return value for attribute <i>RS_eqShortDescription</i>.
     */
     public String getEqShortDescription() {
        // Decoded on read, like the other String attributes.
        return  StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_eqShortDescription")) ;  //$NON-NLS-1$ 
    }
     
    /** 
     * Setter-Method setting the attribute value for <i>RS_eqShortDescription</i>.
     * 
     * @param eqShortDescription Value for attribute <i>RS_eqShortDescription</i>.
     */
    public void setEqShortDescription(final String eqShortDescription) {
        // save old value
        final Object oldValue = getEqShortDescription();

        // Encoded for the DB. The event carries the unencoded text under the name without the RS_
        // prefix.
        dgtATRow.setValue("RS_eqShortDescription", StringUtilsEx.encodeStringForDB(eqShortDescription)) ; //$NON-NLS-1$
        
        // fire event.
        pcs.firePropertyChange(
            "eqShortDescription", //$NON-NLS-1$
            oldValue,
            eqShortDescription);
    }
     
    /**
     * Getter-Method retrieving the value for attribute <i>RS_alarmPropIdentifier</i>.
     * @return value for attribute <i>RS_alarmPropIdentifier</i>.
     */
     public String getAlarmPropIdentifier() {
        // Decoded on read.
        return  StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_alarmPropIdentifier")) ;  //$NON-NLS-1$ 
    }
     
    /** 
     * Setter-Method setting the attribute value for <i>RS_alarmPropIdentifier</i>.
     * 
     * @param alarmPropIdentifier Value for attribute <i>RS_alarmPropIdentifier</i>.
     */
    public void setAlarmPropIdentifier(final String alarmPropIdentifier) {
        // save old value
        final Object oldValue = getAlarmPropIdentifier();

        // Encoded on write. The event name drops the RS_ prefix.
        dgtATRow.setValue("RS_alarmPropIdentifier", StringUtilsEx.encodeStringForDB(alarmPropIdentifier)) ; //$NON-NLS-1$
        
        // fire event.
        pcs.firePropertyChange(
            "alarmPropIdentifier", //$NON-NLS-1$
            oldValue,
            alarmPropIdentifier);
    }
     
    /**
     * Getter-Method retrieving the value for attribute <i>RS_alarmPropShortDescr</i>.
     * @return value for attribute <i>RS_alarmPropShortDescr</i>.
     */
     public String getAlarmPropShortDescr() {
        // Decoded on read.
        return  StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_alarmPropShortDescr")) ;  //$NON-NLS-1$ 
    }
     
    /** 
     * Setter-Method setting the attribute value for <i>RS_alarmPropShortDescr</i>.
     * 
     * @param alarmPropShortDescr Value for attribute <i>RS_alarmPropShortDescr</i>.
     */
    public void setAlarmPropShortDescr(final String alarmPropShortDescr) {
        // save old value
        final Object oldValue = getAlarmPropShortDescr();

        // Encoded on write. The event is fired only after the row is changed.
        dgtATRow.setValue("RS_alarmPropShortDescr", StringUtilsEx.encodeStringForDB(alarmPropShortDescr)) ; //$NON-NLS-1$
        
        // fire event.
        pcs.firePropertyChange(
            "alarmPropShortDescr", //$NON-NLS-1$
            oldValue,
            alarmPropShortDescr);
    }
     
    /**
     * Getter-Method retrieving the value for attribute <i>RS_overallAlarmStatus</i>.
     * @return value for attribute <i>RS_overallAlarmStatus</i>.
     */
     public Long getOverallAlarmStatus() {
        // Numeric attributes are stored as Long with no encoding. The cast fails if another type
        // is stored.
        return (Long) dgtATRow.getValue("RS_overallAlarmStatus") ; //$NON-NLS-1$ 
    }
     
    /** 
     * Setter-Method setting the attribute value for <i>RS_overallAlarmStatus</i>.
     * 
     * @param overallAlarmStatus Value for attribute <i>RS_overallAlarmStatus</i>.
     */
    public void setOverallAlarmStatus(final Long overallAlarmStatus) {
        // save old value
        final Object oldValue = getOverallAlarmStatus();

        // Stored unencoded. The event is named overallAlarmStatus.
        dgtATRow.setValue("RS_overallAlarmStatus", overallAlarmStatus) ; //$NON-NLS-1$
        
        // fire event.
        pcs.firePropertyChange(
            "overallAlarmStatus", //$NON-NLS-1$
            oldValue,
            overallAlarmStatus);
    }
     
    /**
     * Getter-Method retrieving the value for attribute <i>RS_overallAlarmStatI18N</i>.
     * @return value for attribute <i>RS_overallAlarmStatI18N</i>.
     */
     public String getOverallAlarmStatI18N() {
        // Decoded on read.
        return  StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_overallAlarmStatI18N")) ;  //$NON-NLS-1$ 
    }
     
    /** 
     * Setter-Method setting the attribute value for <i>RS_overallAlarmStatI18N</i>.
     * 
     * @param overallAlarmStatI18N Value for attribute <i>RS_overallAlarmStatI18N</i>.
     */
    public void setOverallAlarmStatI18N(final String overallAlarmStatI18N) {
        // save old value
        final Object oldValue = getOverallAlarmStatI18N();

        // Encoded on write. The event is named overallAlarmStatI18N.
        dgtATRow.setValue("RS_overallAlarmStatI18N", StringUtilsEx.encodeStringForDB(overallAlarmStatI18N)) ; //$NON-NLS-1$
        
        // fire event.
        pcs.firePropertyChange(
            "overallAlarmStatI18N", //$NON-NLS-1$
            oldValue,
            overallAlarmStatI18N);
    }
     
    /**
     * Getter-Method retrieving the value for attribute <i>RS_overAllException</i>.
     * @return value for attribute <i>RS_overAllException</i>.
     */
     public String getOverAllException() {
        // Decoded on read.
        return  StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_overAllException")) ;  //$NON-NLS-1$ 
    }
     
    /** 
     * Setter-Method setting the attribute value for <i>RS_overAllException</i>.
     * 
     * @param overAllException Value for attribute <i>RS_overAllException</i>.
     */
    public void setOverAllException(final String overAllException) {
        // save old value
        final Object oldValue = getOverAllException();

        // Encoded on write. The event is named overAllException.
        dgtATRow.setValue("RS_overAllException", StringUtilsEx.encodeStringForDB(overAllException)) ; //$NON-NLS-1$
        
        // fire event.
        pcs.firePropertyChange(
            "overAllException", //$NON-NLS-1$
            oldValue,
            overAllException);
    }
     
    /**
     * Getter-Method retrieving the value for attribute <i>RS_stoppedAt</i>.
     * @return value for attribute <i>RS_stoppedAt</i>.
     */
     public Time getStoppedAt() {
        // Time values are stored unencoded. The cast fails if another type is stored.
        return (Time) dgtATRow.getValue("RS_stoppedAt") ; //$NON-NLS-1$ 
    }
     
    /** 
     * Setter-Method setting the attribute value for <i>RS_stoppedAt</i>.
     * 
     * @param stoppedAt Value for attribute <i>RS_stoppedAt</i>.
     */
    public void setStoppedAt(final Time stoppedAt) {
        // save old value
        final Object oldValue = getStoppedAt();

        // Stored unencoded. The event is named stoppedAt.
        dgtATRow.setValue("RS_stoppedAt", stoppedAt) ; //$NON-NLS-1$
        
        // fire event.
        pcs.firePropertyChange(
            "stoppedAt", //$NON-NLS-1$
            oldValue,
            stoppedAt);
    }
     
    /**
     * Getter-Method retrieving the value for attribute <i>RS_alarmTagIdentifier</i>.
     * @return value for attribute <i>RS_alarmTagIdentifier</i>.
     */
     public String getAlarmTagIdentifier() {
        // Decoded on read.
        return  StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_alarmTagIdentifier")) ;  //$NON-NLS-1$ 
    }
     
    /** 
     * Setter-Method setting the attribute value for <i>RS_alarmTagIdentifier</i>.
     * 
     * @param alarmTagIdentifier Value for attribute <i>RS_alarmTagIdentifier</i>.
     */
    public void setAlarmTagIdentifier(final String alarmTagIdentifier) {
        // save old value
        final Object oldValue = getAlarmTagIdentifier();

        // Encoded on write. The event is named alarmTagIdentifier.
        dgtATRow.setValue("RS_alarmTagIdentifier", StringUtilsEx.encodeStringForDB(alarmTagIdentifier)) ; //$NON-NLS-1$
        
        // fire event.
        pcs.firePropertyChange(
            "alarmTagIdentifier", //$NON-NLS-1$
            oldValue,
            alarmTagIdentifier);
    }
     
    /**
     * Getter-Method retrieving the value for attribute <i>RS_alarmTagIndex</i>.
     * @return value for attribute <i>RS_alarmTagIndex</i>.
     */
     public Long getAlarmTagIndex() {
        // Stored as Long with no encoding.
        return (Long) dgtATRow.getValue("RS_alarmTagIndex") ; //$NON-NLS-1$ 
    }
     
    /** 
     * Setter-Method setting the attribute value for <i>RS_alarmTagIndex</i>.
     * 
     * @param alarmTagIndex Value for attribute <i>RS_alarmTagIndex</i>.
     */
    public void setAlarmTagIndex(final Long alarmTagIndex) {
        // save old value
        final Object oldValue = getAlarmTagIndex();

        // Stored unencoded. The event is named alarmTagIndex.
        dgtATRow.setValue("RS_alarmTagIndex", alarmTagIndex) ; //$NON-NLS-1$
        
        // fire event.
        pcs.firePropertyChange(
            "alarmTagIndex", //$NON-NLS-1$
            oldValue,
            alarmTagIndex);
    }
     
    /**
     * Getter-Method retrieving the value for attribute <i>RS_alarmTagStatus</i>.
     * @return value for attribute <i>RS_alarmTagStatus</i>.
     */
     public Long getAlarmTagStatus() {
        // Stored as Long with no encoding.
        return (Long) dgtATRow.getValue("RS_alarmTagStatus") ; //$NON-NLS-1$ 
    }
     
    /** 
     * Setter-Method setting the attribute value for <i>RS_alarmTagStatus</i>.
     * 
     * @param alarmTagStatus Value for attribute <i>RS_alarmTagStatus</i>.
     */
    public void setAlarmTagStatus(final Long alarmTagStatus) {
        // save old value
        final Object oldValue = getAlarmTagStatus();

        // Stored unencoded. The event is named alarmTagStatus.
        dgtATRow.setValue("RS_alarmTagStatus", alarmTagStatus) ; //$NON-NLS-1$
        
        // fire event.
        pcs.firePropertyChange(
            "alarmTagStatus", //$NON-NLS-1$
            oldValue,
            alarmTagStatus);
    }
     
    /**
     * Getter-Method retrieving the value for attribute <i>RS_alarmTagStatusI18N</i>.
     * @return value for attribute <i>RS_alarmTagStatusI18N</i>.
     */
     public String getAlarmTagStatusI18N() {
        // Decoded on read.
        return  StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_alarmTagStatusI18N")) ;  //$NON-NLS-1$ 
    }
     
    /** 
     * Setter-Method setting the attribute value for <i>RS_alarmTagStatusI18N</i>.
     * 
     * @param alarmTagStatusI18N Value for attribute <i>RS_alarmTagStatusI18N</i>.
     */
    public void setAlarmTagStatusI18N(final String alarmTagStatusI18N) {
        // save old value
        final Object oldValue = getAlarmTagStatusI18N();

        // Encoded on write. The event is named alarmTagStatusI18N.
        dgtATRow.setValue("RS_alarmTagStatusI18N", StringUtilsEx.encodeStringForDB(alarmTagStatusI18N)) ; //$NON-NLS-1$
        
        // fire event.
        pcs.firePropertyChange(
            "alarmTagStatusI18N", //$NON-NLS-1$
            oldValue,
            alarmTagStatusI18N);
    }
     
    /**
     * Getter-Method retrieving the value for attribute <i>RS_alarmTagQuality</i>.
     * @return value for attribute <i>RS_alarmTagQuality</i>.
     */
     public Long getAlarmTagQuality() {
        // Stored as Long with no encoding.
        return (Long) dgtATRow.getValue("RS_alarmTagQuality") ; //$NON-NLS-1$ 
    }
     
    /** 
     * Setter-Method setting the attribute value for <i>RS_alarmTagQuality</i>.
     * 
     * @param alarmTagQuality Value for attribute <i>RS_alarmTagQuality</i>.
     */
    public void setAlarmTagQuality(final Long alarmTagQuality) {
        // save old value
        final Object oldValue = getAlarmTagQuality();

        // Stored unencoded. The event is named alarmTagQuality.
        dgtATRow.setValue("RS_alarmTagQuality", alarmTagQuality) ; //$NON-NLS-1$
        
        // fire event.
        pcs.firePropertyChange(
            "alarmTagQuality", //$NON-NLS-1$
            oldValue,
            alarmTagQuality);
    }
     
    /**
     * Getter-Method retrieving the value for attribute <i>RS_alarmTagTimestamp</i>.
     * @return value for attribute <i>RS_alarmTagTimestamp</i>.
     */
     public Time getAlarmTagTimestamp() {
        // Stored as a Time with no encoding.
        return (Time) dgtATRow.getValue("RS_alarmTagTimestamp") ; //$NON-NLS-1$ 
    }
     
    /** 
     * Setter-Method setting the attribute value for <i>RS_alarmTagTimestamp</i>.
     * 
     * @param alarmTagTimestamp Value for attribute <i>RS_alarmTagTimestamp</i>.
     */
    public void setAlarmTagTimestamp(final Time alarmTagTimestamp) {
        // save old value
        final Object oldValue = getAlarmTagTimestamp();

        // Stored unencoded. The event is named alarmTagTimestamp.
        dgtATRow.setValue("RS_alarmTagTimestamp", alarmTagTimestamp) ; //$NON-NLS-1$
        
        // fire event.
        pcs.firePropertyChange(
            "alarmTagTimestamp", //$NON-NLS-1$
            oldValue,
            alarmTagTimestamp);
    }
     
    /**
     * Getter-Method retrieving the value for attribute <i>RS_alarmTagException</i>.
     * @return value for attribute <i>RS_alarmTagException</i>.
     */
     public String getAlarmTagException() {
        // Decoded on read.
        return  StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_alarmTagException")) ;  //$NON-NLS-1$ 
    }
     
    /** 
     * Setter-Method setting the attribute value for <i>RS_alarmTagException</i>.
     * 
     * @param alarmTagException Value for attribute <i>RS_alarmTagException</i>.
     */
    public void setAlarmTagException(final String alarmTagException) {
        // save old value
        final Object oldValue = getAlarmTagException();

        // Encoded on write. The event is named alarmTagException.
        dgtATRow.setValue("RS_alarmTagException", StringUtilsEx.encodeStringForDB(alarmTagException)) ; //$NON-NLS-1$
        
        // fire event.
        pcs.firePropertyChange(
            "alarmTagException", //$NON-NLS-1$
            oldValue,
            alarmTagException);
    }
    /**
     * The capitalized method name is set by the overridden superclass method, so the naming
     * warning is suppressed.
     */
    @SuppressFBWarnings(value={"NM_METHOD_NAMING_CONVENTION"}, justification="super class")
    @Override
    public void Save(
        final Time time,
        final String comment,
        final AccessPrivilege privilege)
            throws DatasweepException {
    
        final Response response = new Response();
        if (response.isError()) {
            throw new DatasweepException(response);
        }
        // Passes time, comment and privilege through unchanged. Any DatasweepException from
        // super.Save reaches the caller.
        super.Save(
              time,
              comment,
              privilege);
    }
}
