/*
 * Turns a tolerance definition into one localized line of text, the string that
 * IMESProcessParameterData asks for. getDataAsString formats the planned value, low tolerance and
 * high tolerance in that order through toDisplayString, then places the three results into the
 * nominalWithTolerances_Format message of the wd_UIMessage pack.
 */
package com.talvaria.mes.parameter.product.tolerancedefinition;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * MESParamTolDefinition0100 : Object wrapper of AT RS_ParamTolDefinition0100
 */
public class MESParamTolDefinition0100 extends MESGeneratedParamTolDefinition0100 implements IMESProcessParameterData {

	private static final String WD_SHARED_VERSION = "0500";
	/**
	 * Concatenation gives the pack name "wd_UIMessage0500", so changing WD_SHARED_VERSION switches
	 * the message pack that is read.
	 */
	private static final String MSG_PACK_WD_UI = "wd_UIMessage" + MESParamTolDefinition0100.WD_SHARED_VERSION;
	private static final String MSG_PACK_PEC_UI = "pec_UIMessage";

	private static final String NOT_APPLICABLE_MSG_ID = "notApplicable_Message";

	public MESParamTolDefinition0100 (long id) {
		super(id);
	}
	
	public MESParamTolDefinition0100 (MESParamTolDefinition0100 object) {
		super(object);
	}
	
	public MESParamTolDefinition0100 (ATRow atRow) {
		super(atRow);
	}
	
	public MESParamTolDefinition0100 () {
		super();
	}

	public String getDataAsString() {
		String nominalDisplayString = this.toDisplayString(this.getPlannedValue());
		String lowToleranceDisplayString = this.toDisplayString(this.getLowTolerance());
		String highToleranceDisplayString = this.toDisplayString(this.getHighTolerance());
		return I18nMessageUtility.getLocalizedMessage(MESParamTolDefinition0100.MSG_PACK_WD_UI,
				"nominalWithTolerances_Format",
				new Object[] {nominalDisplayString, lowToleranceDisplayString, highToleranceDisplayString});
	}

	private String toDisplayString(MeasuredValue measuredValue) {
		// A null column never reaches MeasuredValueUtilities; for example, with no low tolerance
		// set, the second format argument becomes the not-applicable text from pec_UIMessage while
		// the other two show their measured values.
		return (measuredValue == null) ?
				this.getNotApplicableMessage() : MeasuredValueUtilities.toDisplayString(measuredValue);
	}

	private String getNotApplicableMessage() {
		return I18nMessageUtility.getLocalizedMessage(MESParamTolDefinition0100.MSG_PACK_PEC_UI,
				MESParamTolDefinition0100.NOT_APPLICABLE_MSG_ID);
	}

}
