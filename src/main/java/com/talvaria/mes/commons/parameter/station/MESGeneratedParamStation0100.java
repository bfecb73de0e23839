package com.talvaria.mes.commons.parameter.station;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * This class provides access to AT-Objects. It accesses the
 * AtDefinition 'RS_ParamStation0100'
 * 
 * <b>It is not recommended to manually change this class. <br>
 * Instead, please make use of the class 'MESParamStation0100',
 * which extends 'MESGeneratedParamStation0100'.</b>
 * 
 */
public abstract class MESGeneratedParamStation0100 extends BulkSaveableMESATObject { // NOSONAR squid:S1610 squid:S1448
	/**
	 * Subclasses hide this constant with their own, and static fields are not dispatched, so a
	 * subclass must also override getATDefinitionName.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamStation0100";

	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESGeneratedParamStation0100(long concreteRowID) {
		super(concreteRowID);
	}

	public MESGeneratedParamStation0100(MESGeneratedParamStation0100 source) {
		super(source);
	}

	public MESGeneratedParamStation0100(ATRow baseATRow) {
		super(baseATRow);
	};

	public MESGeneratedParamStation0100() // NOSONAR squid:S1186
	{
	}

	/**
	 * RS_Identifier
	 */
	public String getIdentifier() // NOSONAR squid:S1133
	{
		return (String) dgtATRow.getValue("RS_Identifier");
	}

	/**
	 * RS_Identifier
	 */
	public void setIdentifier(String value) // NOSONAR squid:S1133
	{
		// The old value is read before writing so the change event carries it. A subclass
		// overriding getIdentifier changes that value, e.g. a stored null arrives as "".
		final String oldValue = getIdentifier();
		dgtATRow.setValue("RS_Identifier", value);
		pcs.firePropertyChange("identifier", oldValue, value);
	}

	/**
	 * Override of BulkSaveableATRow.Save in order to add the @SuppressFBWarnings
	 */
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@Override
	public final void Save(Time timeStamp, String comment, AccessPrivilege privilegeInfo) throws DatasweepException {
		// Final so subclasses cannot alter saving; this only forwards to the bulk-saveable base.
		super.Save(timeStamp, comment, privilegeInfo);
	}

}
