/*
 * Persistent object bound to the RS_ParamEqAllowedTrans0100 AT definition, exposing its
 * RS_AllowedTransitions column as a String property. The static helpers create filters on that
 * definition and turn a filter's matches into MESParamEqAllowedTrans0100 objects.
 */
package com.talvaria.mes.parameter.allowedtransitions;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

public class MESGeneratedParamEqAllowedTrans0100 extends BulkSaveableMESATObject {

	public String getATDefinitionName() {
		// Returns the static constant. A subclass that hides ATDEFINITION_NAME must also override
		// this getter for its own value to be used.
		return ATDEFINITION_NAME;
	}

	protected static final String ATDEFINITION_NAME = "RS_ParamEqAllowedTrans0100";

	public MESGeneratedParamEqAllowedTrans0100(long rowID) {
		super(rowID);
	}

	public MESGeneratedParamEqAllowedTrans0100(MESGeneratedParamEqAllowedTrans0100 other) {
		super(other);
	}

	public MESGeneratedParamEqAllowedTrans0100(ATRow atRow) {
		super(atRow);
	}

	public MESGeneratedParamEqAllowedTrans0100() {
		super();
	}

	public static MESParamEqAllowedTrans0100Filter createFilter(Server server) {
		return new MESParamEqAllowedTrans0100Filter(server);
	}

	public static MESParamEqAllowedTrans0100Filter createFilter() {
		return new MESParamEqAllowedTrans0100Filter();
	}

	public static List<MESParamEqAllowedTrans0100> getFilteredObjects(MESParamEqAllowedTrans0100Filter filter) {
		// Results are built as the MESParamEqAllowedTrans0100 subclass, not as this base type.
		return MESATObject.getFilteredMESATObjectList(filter, MESParamEqAllowedTrans0100.class);
	}

	@Override
	public boolean refresh() {
		// Adds nothing to the superclass refresh and returns its outcome either way.
		if (!super.refresh()) {
			return false;
		}
		return true;
	}

	/**
	 * Getter for property 'allowedTransitions'.
	 *
	 * @return Value for property 'allowedTransitions'.
	 */
	public String getAllowedTransitions() {
		return (String) dgtATRow.getValue("RS_AllowedTransitions");
	}

	/**
	 * Setter for property 'allowedTransitions'.
	 *
	 * @param allowedTransitions Value to set for property 'allowedTransitions'.
	 */
	public void setAllowedTransitions(String allowedTransitions) {
		// The old value is read before the write so that the change event carries both the old and
		// the new text.
		String oldValue = getAllowedTransitions();
		dgtATRow.setValue("RS_AllowedTransitions", allowedTransitions);
		pcs.firePropertyChange("allowedTransitions", oldValue, allowedTransitions);
	}
}
