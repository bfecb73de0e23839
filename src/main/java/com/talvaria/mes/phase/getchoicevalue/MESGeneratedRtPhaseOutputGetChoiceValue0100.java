/*
 * Holds one phase's optionKey and optionText outputs as a row of the RS_PhOutGetChoiceValue0100
 * definition, the same definition its filter class queries. Getters read a column from dgtATRow
 * and decode it for display. Setters encode the value for storage, write it and fire a property
 * change. A static list of two output descriptors is built once when the class loads, and both
 * descriptor getters return a read-only view of it.
 */
package com.talvaria.mes.phase.getchoicevalue;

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

/**
 * Generated class to write display the data of ATDefinition MESRtPhaseOutputGetChoiceValue0100.
 */
public class MESGeneratedRtPhaseOutputGetChoiceValue0100 extends MESRtPhaseOutput
{

    /**
     * Returned by getATDefinitionName. It matches the name the output filter uses, so the rows
     * saved here and the rows queried there belong to the same definition.
     */
    protected static final String ATDEFINITION_NAME = "RS_PhOutGetChoiceValue0100";

    @Override
    public String getATDefinitionName()
    {
        return ATDEFINITION_NAME;
    }

    public MESGeneratedRtPhaseOutputGetChoiceValue0100(long id)
    {
        super(id);
    }

    /**
     * Copy constructor typed on the generated class, so the MESRtPhaseOutputGetChoiceValue0100
     * subclass can pass its own instances straight through.
     */
    public MESGeneratedRtPhaseOutputGetChoiceValue0100(MESGeneratedRtPhaseOutputGetChoiceValue0100 atObject)
    {
        super(atObject);
    }

    public MESGeneratedRtPhaseOutputGetChoiceValue0100(ATRow row)
    {
        super(row);
    }

    public MESGeneratedRtPhaseOutputGetChoiceValue0100()
    {
        super();
    }

    /**
     * Returns the concrete subclass filter, because the for... methods cast their results to that
     * subclass.
     */
    public static MESRtPhaseOutputGetChoiceValue0100Filter createFilter(Server server)
    {
        return new MESRtPhaseOutputGetChoiceValue0100Filter(server);
    }

    public static MESRtPhaseOutputGetChoiceValue0100Filter createFilter()
    {
        return new MESRtPhaseOutputGetChoiceValue0100Filter();
    }

    /**
     * Static counterpart of the filter's own getFilteredObjects, producing the same result class.
     */
    public static List<MESRtPhaseOutputGetChoiceValue0100> getFilteredObjects(MESRtPhaseOutputGetChoiceValue0100Filter filter)
    {
        return MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseOutputGetChoiceValue0100.class);
    }

    @Override
	public boolean refresh()
    {
        // Only the superclass result is checked and no further fields are reloaded, so true or
        // false passes through unchanged.
        boolean result = super.refresh();
        if (!result)
        {
            return false;
        }
        return true;
    }

    public String getOptionKey()
    {
        // The stored value must be a String or null, or this cast throws ClassCastException.
        // Decoding then converts the stored form into the form shown to users.
        String tmp = (String) dgtATRow.getValue("RS_optionKey");
        return StringUtilsEx.decodeStringForUI(tmp);
    }

    public void setOptionKey(String value)
    {
        // The old value is read, already decoded, before the row changes. Listeners therefore get
        // the previous value rather than the new one, and in the same form as the value passed in.
        String oldValue = getOptionKey();
        String tmp = StringUtilsEx.encodeStringForDB(value);
        dgtATRow.setValue("RS_optionKey", tmp);
        // The event carries the caller's unencoded value, not the encoded text written into the
        // row.
        pcs.firePropertyChange("optionKey", oldValue, value);
    }

    public String getOptionText()
    {
        String tmp = (String) dgtATRow.getValue("RS_optionText");
        return StringUtilsEx.decodeStringForUI(tmp);
    }

    /**
     * Follows the same read-old, encode, write, notify order as setOptionKey, on the RS_optionText
     * column.
     */
    public void setOptionText(String value)
    {
        String oldValue = getOptionText();
        String tmp = StringUtilsEx.encodeStringForDB(value);
        dgtATRow.setValue("RS_optionText", tmp);
        pcs.firePropertyChange("optionText", oldValue, value);
    }

    @SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@Override
	public void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException
    {
		Response response = new Response();
		if (response.isError())
		{
			throw new DatasweepException(response);
		}

        // The actual storage is done by the superclass, with the same time, comment and privilege.
        super.Save(time, comment, accessPrivilege);
    }

    /**
     * Shared by all instances. It is filled once in the static block and exposed only through
     * unmodifiable views.
     */
    private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS;
    static
    {
        OUTPUT_DESCRIPTORS = new ArrayList<>();
        IBuildingBlockOutputDescriptor cd = null;
        // Each descriptor is created through ObjectFactory with the constructor signature (String,
        // String, Class): output name, display label and value type. The order in which they are
        // added, optionKey then optionText, is the order callers see.
        cd = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class<?>[] {String.class, String.class, Class.class }, new Object[] {  "optionKey", "Option key", String.class });
        OUTPUT_DESCRIPTORS.add(cd);
        cd = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class<?>[] {String.class, String.class, Class.class }, new Object[] {  "optionText", "Option text", String.class });
        OUTPUT_DESCRIPTORS.add(cd);
    }

    public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass()
    {
        // This is a view, not a copy. Callers cannot add or remove entries, but they all share the
        // same descriptor objects.
        return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
    }

    @Override
	public List<IBuildingBlockOutputDescriptor> getOutputDescriptors()
    {
        // Gives instance-level access to the class-wide descriptors, so code that holds only an
        // output object can still list its outputs.
        return getOutputDescriptorsOfClass();
    }
}
