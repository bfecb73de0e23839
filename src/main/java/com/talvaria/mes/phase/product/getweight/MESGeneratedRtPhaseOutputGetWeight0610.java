/*
 * Wraps one row of the "RS_PhOutGetWeight0610" application table and exposes its tare, weight and
 * result columns through getters and setters. These read and write the inherited dgtATRow, and
 * each setter fires a property-change event through pcs. The result column is encoded on write and
 * decoded on read through StringUtilsEx. A static block builds three output descriptors once, at
 * class load, and callers get them only as an unmodifiable view.
 */
package com.talvaria.mes.phase.product.getweight;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MESGeneratedRtPhaseOutputGetWeight0610 extends MESRtPhaseOutput
{

    /**
     * The generated output filter class uses the same definition name, so its queries return rows
     * of this table.
     */
    protected static final String ATDEFINITION_NAME = "RS_PhOutGetWeight0610";

    public String getATDefinitionName()
    {
        return ATDEFINITION_NAME;
    }





    public MESGeneratedRtPhaseOutputGetWeight0610(long key)
    {
        super(key);
    }

    /** Used when copying. */
    public MESGeneratedRtPhaseOutputGetWeight0610(MESGeneratedRtPhaseOutputGetWeight0610 source)
    {
        super(source);
    }

    public MESGeneratedRtPhaseOutputGetWeight0610(ATRow baseATRow)
    {
        super(baseATRow);
    }

    public MESGeneratedRtPhaseOutputGetWeight0610()
    {
        super();
    }

    /**
     * Hook to execute synchronization code after an ATRow refresh.
     */
    @Override
    protected void synchronizeAfterATRowRefresh()
    {
        // Adds no steps beyond the superclass hook; column-specific synchronization after a
        // refresh would go here.
        super.synchronizeAfterATRowRefresh();
    }


    public MeasuredValue getTare()
    {
        MeasuredValue retVal = (MeasuredValue) dgtATRow.getValue("RS_tare");
        return retVal;
    }

    /**
     * The old value is read before the write so that the change event carries both the previous
     * and the new value; the event uses the property name "tare", not the column name.
     */
    public void setTare(MeasuredValue value)
    {
        MeasuredValue oldValue = getTare();

        dgtATRow.setValue("RS_tare", value);
        pcs.firePropertyChange("tare", oldValue, value);
    }

    public MeasuredValue getWeight()
    {
        MeasuredValue retVal = (MeasuredValue) dgtATRow.getValue("RS_weight");
        return retVal;
    }

    public void setWeight(MeasuredValue value)
    {
        MeasuredValue oldValue = getWeight();

        dgtATRow.setValue("RS_weight", value);
        pcs.firePropertyChange("weight", oldValue, value);
    }

    /**
     * The stored string is decoded for display; setResult encodes before storing, so a value set
     * through setResult comes back in its decoded form.
     */
    public String getResult()
    {
        String retVal = (String) dgtATRow.getValue("RS_Result");
        retVal = StringUtilsEx.decodeStringForUI(retVal);
        return retVal;
    }

    public void setResult(String value)
    {
        // Taken through getResult, so listeners receive the old value decoded, matching the
        // undecoded new value passed in.
        String oldValue = getResult();

        dgtATRow.setValue("RS_Result", StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange("result", oldValue, value);
    }




    /**
     * Prepares the ATRow before it is saved.
     */
    @Override
    protected Response prepareATRowForSave()
    {
        // Returns the superclass response unchanged; no columns of this table need preparing
        // before save.
        Response result = super.prepareATRowForSave();

        return result;
    }


    //======================================================================
    // Description of building block outputs.
    //======================================================================

    private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS = new ArrayList<IBuildingBlockOutputDescriptor>();

    /**
     * Runs once when the class loads, so every instance shares the same three descriptors. Each is
     * created through ObjectFactory with the parameter types String, String, Class and matching
     * arguments. The order of the adds (tare, weight, Result) is the order of the list.
     */
    static
    {
        // Tare
        IBuildingBlockOutputDescriptor outputDescriptorTare = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
                new Class[] { String.class, String.class, Class.class }, new Object[] { "tare", "Tare", MeasuredValue.class });
        OUTPUT_DESCRIPTORS.add(outputDescriptorTare);

        // Weight
        IBuildingBlockOutputDescriptor outputDescriptorWeight = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
                new Class[] { String.class, String.class, Class.class }, new Object[] { "weight", "Weight", MeasuredValue.class });
        OUTPUT_DESCRIPTORS.add(outputDescriptorWeight);

        // Result
        IBuildingBlockOutputDescriptor outputDescriptorResult = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
                new Class[] { String.class, String.class, Class.class }, new Object[] { "Result", "Result", String.class });
        OUTPUT_DESCRIPTORS.add(outputDescriptorResult);
    }

    /**
     * Delegates to the static method so callers with or without an instance see the same
     * descriptors.
     */
    public List<IBuildingBlockOutputDescriptor> getOutputDescriptors()
    {
        return getOutputDescriptorsOfClass();
    }

    public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass()
    {
        // Each call wraps the shared list in a new read-only view; callers cannot add or remove
        // descriptors.
        return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
    }

}
