/*
 * Wraps one runtime phase-output row of the AT definition named by ATDEFINITION_NAME and exposes
 * its single text column RS_out, encoding on write and decoding on read as the phase-data class
 * does. Besides the filter helpers and Save, which passes its arguments to the superclass, it
 * holds a class-wide list of output descriptors. The static initializer builds that list once, and
 * both getOutputDescriptorsOfClass and getOutputDescriptors return it read-only.
 */
package com.talvaria.mes.phase.product.gettextvalue;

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

public class MESGeneratedRtPhaseOutputGetTextValue0201 extends MESRtPhaseOutput
{
	protected static final String ATDEFINITION_NAME = "RS_PhOutGetTextValue0201";

	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	public MESGeneratedRtPhaseOutputGetTextValue0201(long oid)
	{
		super(oid);
	}

	public MESGeneratedRtPhaseOutputGetTextValue0201(MESGeneratedRtPhaseOutputGetTextValue0201 rhs)
	{
		super(rhs);
	}

	public MESGeneratedRtPhaseOutputGetTextValue0201(ATRow rhs)
	{
		super(rhs);
	}

	public MESGeneratedRtPhaseOutputGetTextValue0201()
	{
	}

	public static MESRtPhaseOutputGetTextValue0201Filter createFilter(Server srv)
	{
		return new MESRtPhaseOutputGetTextValue0201Filter(srv);
	}

	public static MESRtPhaseOutputGetTextValue0201Filter createFilter()
	{
		return new MESRtPhaseOutputGetTextValue0201Filter();
	}

	public static List<MESRtPhaseOutputGetTextValue0201> getFilteredObjects(MESRtPhaseOutputGetTextValue0201Filter searchFilter)
	{
		List<MESRtPhaseOutputGetTextValue0201> retVal = MESATObject.getFilteredMESATObjectList(searchFilter, MESRtPhaseOutputGetTextValue0201.class);
		return retVal;
	}

	public String getOut()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_out"));
	}

	public void setOut(String value)
	{
		// Read before the write so the "out" change event carries the decoded old text and the new
		// text as given.
		String oldValue = getOut();
		dgtATRow.setValue("RS_out", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("out", oldValue, value);
	}

	@Override
	@SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public void Save(Time dt, String comment, AccessPrivilege ap) throws DatasweepException
	{
		Response rsp = new Response();
		if (rsp.isError())
		{
			throw new DatasweepException(rsp);
		}
		super.Save(dt, comment, ap);
	}

	/**
	 * Shared by every instance; after class initialization it holds exactly one descriptor.
	 */
	private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS;

	static
	{
		OUTPUT_DESCRIPTORS = new ArrayList<IBuildingBlockOutputDescriptor>();
		IBuildingBlockOutputDescriptor outputDescriptor;

		Class<?>[] argumentTypes;
		Object[] arguments;

		// ObjectFactory gets parallel arrays: argumentTypes selects a constructor with parameters
		// (String, String, Class), and arguments supplies "out", "Value" and String.class in that
		// order. An unchecked exception from the factory here fails class initialization.
		argumentTypes	= new Class<?>[] {String.class, String.class, Class.class};
		arguments 		= new Object[] {"out", "Value", String.class};
		outputDescriptor = ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, argumentTypes, arguments); 
		OUTPUT_DESCRIPTORS.add(outputDescriptor);
	}
	
	public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass()
	{
		// Each call returns a read-only view over the shared list, so callers cannot add or remove
		// descriptors.
		return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
	}
	
	@Override
	public List<IBuildingBlockOutputDescriptor> getOutputDescriptors()
	{
		return getOutputDescriptorsOfClass();
	}

}
