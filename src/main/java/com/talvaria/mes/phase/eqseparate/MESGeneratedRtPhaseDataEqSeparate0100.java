/*
 * Maps the phase data of this phase onto an AT row named by ATDEFINITION_NAME, through the
 * inherited dgtATRow and pcs. Each property pairs a getter that reads one RS_ column with a setter
 * that captures the old value, writes the column and then notifies listeners. String columns pass
 * through StringUtilsEx in both directions: encodeStringForDB on write and decodeStringForUI on
 * read, so callers only see UI-form strings. Boolean and byte[] columns are stored and returned
 * without conversion.
 */
package com.talvaria.mes.phase.eqseparate;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

/**
 * fragment of partial class PhaseDataEqseparate0100. Contains all generated source-code (database schema mapping etc.)
 */
public abstract class MESGeneratedRtPhaseDataEqSeparate0100 extends MESRtPhaseData
{

	/**
	 * Name of the AT definition holding the phase data
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhDatEqSeparate0100";

	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	/**
	 * Constructor used in object identification
	 */
	public MESGeneratedRtPhaseDataEqSeparate0100(final long aObjectID)
	{
		super(aObjectID);
	}

	/**
	 * Copy constructor.
	 */
	public MESGeneratedRtPhaseDataEqSeparate0100(final MESGeneratedRtPhaseDataEqSeparate0100 original)
	{
		super(original);
	}

	/**
	 * Constructor wrapping an existing AT row
	 */
	public MESGeneratedRtPhaseDataEqSeparate0100(final ATRow theDgtATRow)
	{
		super(theDgtATRow);
	}

	/**
	 * dummy constructor for UI-only editing and display! Do not use for real
	 * phase tasks!
	 * 
	 */
	public MESGeneratedRtPhaseDataEqSeparate0100()
	{
	}

	/**
	 * Only delegates to the superclass; this class declares no instance fields of its own that
	 * would need resyncing after a refresh.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * @return CP_RootEntityIdentifier
	 */
	public String getRootEntityIdentifier()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_rootEntityIdentifier"));
	}

	/**
	 * @param RootEntityIdentifier
	 *            CP_RootEntityIdentifier
	 */
	public void setRootEntityIdentifier(String RootEntityIdentifier)
	{
		// The old value is read before setValue overwrites the column; it comes back decoded, so
		// the event compares it with the caller's argument in the same UI form.
		String before = getRootEntityIdentifier();

		dgtATRow.setValue("RS_rootEntityIdentifier", StringUtilsEx.encodeStringForDB(RootEntityIdentifier));
		// Listeners see the bean-style name rootEntityIdentifier, not the RS_ column name, and
		// receive the argument as passed rather than the encoded stored form.
		pcs.firePropertyChange("rootEntityIdentifier", before, RootEntityIdentifier);
	}

	/**
	 * @return CP_RootEntityShortDescr
	 */
	public String getRootEntityShortDescr()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_rootEntityShortDescr"));
	}

	/**
	 * @param RootEntityShortDescr
	 *            CP_RootEntityShortDescr
	 */
	public void setRootEntityShortDescr(String RootEntityShortDescr)
	{
		String before = getRootEntityShortDescr();

		dgtATRow.setValue("RS_rootEntityShortDescr", StringUtilsEx.encodeStringForDB(RootEntityShortDescr));
		pcs.firePropertyChange("rootEntityShortDescr", before, RootEntityShortDescr);
	}

	/**
	 * @return CP_ChildEntityIdentifier
	 */
	public String getChildEntityIdentifier()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_childEntityIdentifier"));
	}

	/**
	 * @param ChildEntityIdentifier
	 *            CP_ChildEntityIdentifier
	 */
	public void setChildEntityIdentifier(String ChildEntityIdentifier)
	{
		String before = getChildEntityIdentifier();

		dgtATRow.setValue("RS_childEntityIdentifier", StringUtilsEx.encodeStringForDB(ChildEntityIdentifier));
		pcs.firePropertyChange("childEntityIdentifier", before, ChildEntityIdentifier);
	}

	/**
	 * @return CP_ChildEntityShortDescr
	 */
	public String getChildEntityShortDescr()
	{
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_childEntityShortDescr"));
	}

	/**
	 * @param ChildEntityShortDescr
	 *            CP_ChildEntityShortDescr
	 */
	public void setChildEntityShortDescr(String ChildEntityShortDescr)
	{
		String before = getChildEntityShortDescr();

		dgtATRow.setValue("RS_childEntityShortDescr", StringUtilsEx.encodeStringForDB(ChildEntityShortDescr));
		pcs.firePropertyChange("childEntityShortDescr", before, ChildEntityShortDescr);
	}

	/**
	 * @return CP_KeepSubgroup
	 */
	public Boolean getKeepSubgroup()
	{
		// The cast assumes the column holds a Boolean; no default to false is applied here, so
		// whatever getValue returns for an unset column is handed back.
		return (Boolean) dgtATRow.getValue("RS_keepSubgroup");
	}

	/**
	 * @param KeepSubgroup
	 *            CP_keepSubgroup
	 */
	public void setKeepSubgroup(Boolean KeepSubgroup)
	{
		Boolean before = getKeepSubgroup();

		// Boolean columns are written as given with no encoding step, so a null argument is passed
		// straight to setValue.
		dgtATRow.setValue("RS_keepSubgroup", KeepSubgroup);
		pcs.firePropertyChange("keepSubgroup", before, KeepSubgroup);
	}

	/**
	 * @return CP_KeepBinding
	 */
	public Boolean getKeepBinding()
	{
		return (Boolean) dgtATRow.getValue("RS_keepBinding");
	}

	/**
	 * @param KeepBinding
	 *            CP_keepBinding
	 */
	public void setKeepBinding(Boolean KeepBinding)
	{
		Boolean before = getKeepBinding();

		dgtATRow.setValue("RS_keepBinding", KeepBinding);
		pcs.firePropertyChange("keepBinding", before, KeepBinding);
	}

	/**
	 * @return CP_childGridData
	 */
	public byte[] getChildGridData()
	{
		return (byte[]) dgtATRow.getValue("RS_childGridData");
	}

	/**
	 * @param ChildGridData
	 *            CP_childGridData
	 */
	public void setChildGridData(byte[] ChildGridData)
	{
		byte[] before = getChildGridData();

		// The array reference goes to the row as is, and the event's old and new values are the
		// arrays themselves.
		dgtATRow.setValue("RS_childGridData", ChildGridData);
		pcs.firePropertyChange("childGridData", before, ChildGridData);
	}

	/**
	 * Only delegates; the Response from the superclass is returned unchanged.
	 */
	@Override
	protected Response prepareATRowForSave()
	{
		return super.prepareATRowForSave();
	}

}
