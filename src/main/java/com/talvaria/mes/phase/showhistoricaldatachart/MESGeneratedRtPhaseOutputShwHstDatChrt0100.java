/*
 * Maps one runtime phase output record of the application table "RS_PhOutShwHstDatChrt0100" to a
 * typed object with a single Boolean value, stored in the column RS_chartAvailable. The getter
 * reads that value from the underlying dgtATRow. The setter writes it back and then fires a
 * "chartAvailable" property change, so bound listeners see the change. Static factories create
 * filters for this table, and getFilteredObjects runs a filter and returns the concrete subclass
 * objects. A class-wide descriptor list is built once at class load and describes the one output.
 * Static and instance callers both get it as a read-only list.
 */
package com.talvaria.mes.phase.showhistoricaldatachart;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MESGeneratedRtPhaseOutputShwHstDatChrt0100 extends MESRtPhaseOutput
{
    /**
     * Must stay equal to the filter class's table name, or objects and their filters would address
     * different tables.
     */
    protected static final String ATDEFINITION_NAME = "RS_PhOutShwHstDatChrt0100";

    @Override
    public String getATDefinitionName()
    {
        return ATDEFINITION_NAME;

    }

    public MESGeneratedRtPhaseOutputShwHstDatChrt0100(long key)
    {
        super(key);
    }

    public MESGeneratedRtPhaseOutputShwHstDatChrt0100(MESGeneratedRtPhaseOutputShwHstDatChrt0100 original)
    {
        super(original);
    }

    public MESGeneratedRtPhaseOutputShwHstDatChrt0100(ATRow row)
    {
        super(row);
    }

    public MESGeneratedRtPhaseOutputShwHstDatChrt0100()
    {
        super();
    }

    public static MESRtPhaseOutputShwHstDatChrt0100Filter createFilter(Server server)
    {
        return new MESRtPhaseOutputShwHstDatChrt0100Filter(server);
    }

    /**
     * The filter's no-argument constructor takes its server from PCContext, so this variant needs
     * that context to be set up.
     */
    public static MESRtPhaseOutputShwHstDatChrt0100Filter createFilter()
    {
        return new MESRtPhaseOutputShwHstDatChrt0100Filter();
    }

    public static List<MESRtPhaseOutputShwHstDatChrt0100> getFilteredObjects(MESRtPhaseOutputShwHstDatChrt0100Filter filter)
    {
        // Each matching row is returned as a MESRtPhaseOutputShwHstDatChrt0100, the concrete
        // subclass, not as this generated base type.
        return MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseOutputShwHstDatChrt0100.class);
    }

    /**
     * refresh
     *
     * @return boolean
     */
	@Override
	public boolean refresh()
    {
        // Succeeds only when the inherited refresh succeeds; this class adds no further refresh
        // steps.
        if (!super.refresh())
        {
            return false;
        }

        return true;
    }

    public Boolean getChartAvailable()
    {
        // The table column is "RS_chartAvailable", while events and descriptors use the property
        // name "chartAvailable".
        return (Boolean)dgtATRow.getValue("RS_chartAvailable");
    }

    public void setChartAvailable(Boolean RS_chartAvailable)
    {
        // The old value is read before the row is changed, so the event carries the previous state
        // rather than the new one twice.
        Boolean oldValue = getChartAvailable();
        dgtATRow.setValue("RS_chartAvailable", RS_chartAvailable);
        pcs.firePropertyChange("chartAvailable", oldValue, RS_chartAvailable);
    }

    @Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public void Save(Time newTimestamp, String comment, AccessPrivilege privilege) throws DatasweepException
    {
        Response response = new Response();

        if (response.isError())
        {
            throw new DatasweepException(response);
        }

        super.Save(newTimestamp, comment, privilege);
    }

    /**
     * Shared by all instances and filled only in the static block below.
     */
    private final static List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS = new ArrayList<IBuildingBlockOutputDescriptor>();

    static
    {
        IBuildingBlockOutputDescriptor outputDescriptor = null;

        // ObjectFactory picks the constructor with the parameter types (String, String, Class) and
        // passes the property key, its display label and its value type in that order.
        outputDescriptor = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
        new Class[]{String.class, String.class, Class.class}, new Object[]{"chartAvailable", "Chart available", Boolean.class});
        OUTPUT_DESCRIPTORS.add(outputDescriptor);
    }

    public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass()
    {
        // Returns a read-only view, so callers cannot add or remove entries in the shared
        // class-wide list.
        return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
    }

    public List<IBuildingBlockOutputDescriptor> getOutputDescriptors()
    {
        // Delegates to the static list, so asking an instance gives the same single descriptor as
        // asking the class.
        return getOutputDescriptorsOfClass();
    }

}
