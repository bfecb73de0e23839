package com.talvaria.mes.phase.eqaigetalarms;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//------------------------------------------------------------------------------
@SuppressWarnings("squid:S1191")
public class MESGeneratedRtPhaseOutputEqAIGetAlarms0100 extends MESRtPhaseOutput {

    //------------------------------------------------------------------------------
    protected static final String ATDEFINITION_NAME = "RS_PhOutEqAIGetAlarms0100";

    //------------------------------------------------------------------------------
    public String getATDefinitionName(){
        // This name decides which AT definition the rows of this output belong to. It must match
        // the name used by the filter classes.
        return ATDEFINITION_NAME;
    }

    //------------------------------------------------------------------------------
    /**
     * Creates an instance for the given object key.
     */
    public MESGeneratedRtPhaseOutputEqAIGetAlarms0100(long key)
    {
        super(key);
    }

    //------------------------------------------------------------------------------
    /**
     * Copy constructor
     */
    public MESGeneratedRtPhaseOutputEqAIGetAlarms0100(MESGeneratedRtPhaseOutputEqAIGetAlarms0100 obj)
    {
        // Copy constructor; copying is done entirely by the superclass.
        super(obj);
    }

    //------------------------------------------------------------------------------
    public MESGeneratedRtPhaseOutputEqAIGetAlarms0100(ATRow source)
    {
        super(source);
    }

    //------------------------------------------------------------------------------
    /**
     * Default constructor to create new unpersisted instance of this class
     */
    public MESGeneratedRtPhaseOutputEqAIGetAlarms0100() {
        super();
    }

    //------------------------------------------------------------------------------
    public static MESRtPhaseOutputEqAIGetAlarms0100Filter createFilter(Server server){
         // The filter is built on the given server for the output AT definition, not the
         // phase-data one.
         return new MESRtPhaseOutputEqAIGetAlarms0100Filter(server);
    }

    //------------------------------------------------------------------------------
    public static MESRtPhaseOutputEqAIGetAlarms0100Filter createFilter(){
         // Same as createFilter(Server), but the filter resolves its server itself.
         return new MESRtPhaseOutputEqAIGetAlarms0100Filter();
    }

    //------------------------------------------------------------------------------
    /**
     * Creates a list of all objects filtered by the given filter.
     * @param filter the filter to apply for the query
     * @return the list of all the objects filtered by this filter
     */
    public static List <MESRtPhaseOutputEqAIGetAlarms0100> getFilteredObjects(MESRtPhaseOutputEqAIGetAlarms0100Filter filter){
         // Static variant: the caller supplies the filter, and its conditions must be set before
         // this call.
         return MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseOutputEqAIGetAlarms0100.class);
    }

    //------------------------------------------------------------------------------
    /**
     * Refresh all attributes from the SDK object.
     *
     * @return true if successful
     */
    @Override
    public boolean refresh()
    {
        // Adds nothing to the superclass refresh. A false from super is passed straight through.
        if (!super.refresh()) return false;
        return true;
    }

    //------------------------------------------------------------------------------
    /**
     * Gets the overallStatus attribute
     * @return the attribute
     */
    public String getOverallStatus()
    {
        // The raw column value is cast to String. A non-String value in RS_overallStatus throws
        // ClassCastException. The value is decoded for UI display, the inverse of the encoding in
        // setOverallStatus.
        return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_overallStatus"));
    }

    //------------------------------------------------------------------------------
    /**
     * Sets the overallStatus attribute
     * @param overallStatus the attribute value
     */
    public void setOverallStatus(String overallStatus)
    {
        // The old value is read before setValue. Reading it afterwards would fire the event with
        // old and new both equal to the new value. Listeners receive the unencoded values, not the
        // stored encoded form.
        String previousOverallStatus = getOverallStatus();
        dgtATRow.setValue("RS_overallStatus", StringUtilsEx.encodeStringForDB(overallStatus));
        pcs.firePropertyChange("overallStatus", previousOverallStatus, overallStatus);
    }

    //------------------------------------------------------------------------------
    /**
     * Gets the alarmTags attribute
     * @return the attribute
     */
    public String getAlarmTags()
    {
        // Same decode and cast rule as getOverallStatus, on RS_alarmTags.
        return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_alarmTags"));
    }

    //------------------------------------------------------------------------------
    /**
     * Sets the alarmTags attribute
     * @param alarmTags the attribute value
     */
    public void setAlarmTags(String alarmTags)
    {
        // Old value captured first for the change event, as in setOverallStatus.
        String previousAlarmTags = getAlarmTags();
        dgtATRow.setValue("RS_alarmTags", StringUtilsEx.encodeStringForDB(alarmTags));
        pcs.firePropertyChange("alarmTags", previousAlarmTags, alarmTags);
    }

    //------------------------------------------------------------------------------
    /**
     * Saves this instance.
     *
     * @param time  the reference time of the save
     * @param comment comment for the save
     * @param whatPriv the privilege needed on the object to see the changes,
     * may be <b>null</b>
     * @throws DatasweepException If this fails the module throws an exception.
     */
    @Override
    @SuppressWarnings("squid:S100") // need to override generated method
    @SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION", justification="super class")
    public void Save(Time time, String comment, AccessPrivilege whatPriv) throws DatasweepException{
        Response resp = new Response();
        if (resp.isError()) throw new DatasweepException(resp);
        super.Save(time, comment, whatPriv);
    }

     //------------------------------------------------------------------------------
    /**
     * Defines the descriptors for a building block output class.
     * @see IBuildingBlockOutputDescriptor
     */
    private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS = new ArrayList<> ();
    static {
        // Runs once at class load; a failure here fails initialization of the whole class.
        // Descriptor names must match the property names fired in the setters ("overallStatus",
        // "alarmTags"). The argument types must match the (String, String, Class) signature passed
        // alongside them. List order is overallStatus, then alarmTags.
        IBuildingBlockOutputDescriptor descr = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class[]{String.class, String.class, Class.class}, new Object[]{"overallStatus", "Overall status", String.class});
        OUTPUT_DESCRIPTORS.add(descr);
        descr = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class[]{String.class, String.class, Class.class}, new Object[]{"alarmTags", "Alarm tags", String.class});
        OUTPUT_DESCRIPTORS.add(descr);
    }

    //------------------------------------------------------------------------------
    /**
     * Gets a list of descriptors of this building block output class.
     * @return Unmodifiable list of class descriptors
     */
    public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass() {
        // Returns a read-only view of the same static list on every call. Callers cannot add or
        // remove descriptors.
        return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
    }

    //------------------------------------------------------------------------------
    /**
     * Gets a list of descriptors of this building block output class.
     * @return Unmodifiable list of class descriptors
     */
    public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
        // The instance method returns the class-wide list, so every instance reports identical
        // descriptors.
        return getOutputDescriptorsOfClass();
    }


}
