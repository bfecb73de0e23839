/*
 * Runtime phase output object backed by an AT row of the RS_PhOutEqAISetOPCVals0100 definition.
 * Its two outputs, a serialized byte array of output values and a Boolean all-set-successful flag,
 * are read from and written to that row by column name. Each setter fires a property change event.
 * A static list describes both outputs and is shared by every instance.
 */
package com.talvaria.mes.phase.eqaisetopcvalues;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MESGeneratedRtPhaseOutputEqAISetOPCVals0100 extends MESRtPhaseOutput
{
	
	protected static final String ATDEFINITION_NAME = "RS_PhOutEqAISetOPCVals0100";
	
	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}
	
	
	public MESGeneratedRtPhaseOutputEqAISetOPCVals0100(long key)
	{
		super(key);
	}
	
	public MESGeneratedRtPhaseOutputEqAISetOPCVals0100(MESGeneratedRtPhaseOutputEqAISetOPCVals0100 object)
	{
		super(object);
	}
	
	public MESGeneratedRtPhaseOutputEqAISetOPCVals0100(ATRow atRow)
	{
		super(atRow);
	}
	
	public MESGeneratedRtPhaseOutputEqAISetOPCVals0100() {}
	
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		super.synchronizeAfterATRowRefresh();
	}
	
	
	/**
	 * Casts whatever the row holds under RS_outputValuesSerializ to byte[]. A value of another
	 * type in that column throws ClassCastException.
	 */
	public byte[] getOutputValuesSerializ()
	{
		return (byte[])dgtATRow.getValue("RS_outputValuesSerializ");
	}
	
	public void setOutputValuesSerializ(byte[] value)
	{
		// The old value is read before the row is written, so listeners receive the value as it
		// was before the change. The event uses the property name without the RS_ prefix.
		byte[] oldValue = getOutputValuesSerializ();
		
		dgtATRow.setValue("RS_outputValuesSerializ", value);
		
		pcs.firePropertyChange("outputValuesSerializ", oldValue, value);
	}
	
	
	public Boolean getAllSetSuccessful()
	{
		return (Boolean)dgtATRow.getValue("RS_allSetSuccessful");
	}
	
	public void setAllSetSuccessful(Boolean value)
	{
		Boolean oldValue = getAllSetSuccessful();
		
		dgtATRow.setValue("RS_allSetSuccessful", value);
		
		pcs.firePropertyChange("allSetSuccessful", oldValue, value);
	}
	
	
	@Override
	protected Response prepareATRowForSave()
	{
		return super.prepareATRowForSave();
	}
	
	
	/**
	 * Built once when the class loads and shared by every instance. The order in which descriptors
	 * are added is the order callers see.
	 */
	private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS = new ArrayList<IBuildingBlockOutputDescriptor>();
	static
	{
		// The factory builds each descriptor through a constructor taking (String, String, Class):
		// the output name, a display label and the value type. The name matches the property name
		// used in the setter's change event.
		IBuildingBlockOutputDescriptor outputValuesSerializDescriptor = (IBuildingBlockOutputDescriptor)ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class<?>[] {String.class,String.class,Class.class}, new Object[] {"outputValuesSerializ","Output values",byte[].class});
		OUTPUT_DESCRIPTORS.add(outputValuesSerializDescriptor);
		IBuildingBlockOutputDescriptor allSetSuccessfulDescriptor = (IBuildingBlockOutputDescriptor)ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class<?>[] {String.class,String.class,Class.class}, new Object[] {"allSetSuccessful","Automation set successful",Boolean.class});
		OUTPUT_DESCRIPTORS.add(allSetSuccessfulDescriptor);
	}
	
	/**
	 * Returns a read-only view, so callers cannot add or remove descriptors from the shared static
	 * list.
	 */
	public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass()
	{
		return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
	}
	
	@Override
	public List<IBuildingBlockOutputDescriptor> getOutputDescriptors()
	{
		return getOutputDescriptorsOfClass();
	}
	
}
