/*
 * Wraps one runtime phase-data row of the AT definition named by ATDEFINITION_NAME and exposes its
 * single text column RS_Value. Text is written through StringUtilsEx.encodeStringForDB and read
 * back through decodeStringForUI, so callers handle the UI form while the row holds the encoded
 * form. The static helpers build a MESRtPhaseDataGetTextValue0201Filter and run it to get typed
 * MESRtPhaseDataGetTextValue0201 objects.
 */
package com.talvaria.mes.phase.product.gettextvalue;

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

public class MESGeneratedRtPhaseDataGetTextValue0201 extends MESRtPhaseData
{
	/**
	 * Returned by getATDefinitionName and equal to the name the matching filter class uses, so
	 * objects and filters address the same definition.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhDatGetTextValue0201";

	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	public MESGeneratedRtPhaseDataGetTextValue0201(long oid)
	{
		super(oid);
	}

	public MESGeneratedRtPhaseDataGetTextValue0201(MESGeneratedRtPhaseDataGetTextValue0201 rhs)
	{
		super(rhs);
	}

	public MESGeneratedRtPhaseDataGetTextValue0201(ATRow rhs)
	{
		super(rhs);
	}

	public MESGeneratedRtPhaseDataGetTextValue0201()
	{
	}

	public static MESRtPhaseDataGetTextValue0201Filter createFilter(Server srv)
	{
		return new MESRtPhaseDataGetTextValue0201Filter(srv);
	}

	public static MESRtPhaseDataGetTextValue0201Filter createFilter()
	{
		return new MESRtPhaseDataGetTextValue0201Filter();
	}

	public static List<MESRtPhaseDataGetTextValue0201> getFilteredObjects(MESRtPhaseDataGetTextValue0201Filter searchFilter)
	{
		// Equivalent to searchFilter.getFilteredObjects(); passing the subclass type makes each
		// list element a MESRtPhaseDataGetTextValue0201.
		List<MESRtPhaseDataGetTextValue0201> retVal = MESATObject.getFilteredMESATObjectList(searchFilter, MESRtPhaseDataGetTextValue0201.class);
		return retVal;
	}

	public String getValue()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_Value"));
	}

	public void setValue(String value)
	{
		// The old value is read before the write so the change event carries the decoded old text
		// and the new text as given.
		String oldValue = getValue();
		dgtATRow.setValue("RS_Value", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("value", oldValue, value);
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

}
