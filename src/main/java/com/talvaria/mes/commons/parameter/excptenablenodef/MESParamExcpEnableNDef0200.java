package com.talvaria.mes.commons.parameter.excptenablenodef;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

/**
 * Enable or disable an exception in a parameter section with risk class and message NOT DEFINED
 */
public class MESParamExcpEnableNDef0200 extends MESGeneratedParamExcpEnableNDef0200 implements IMESProcessParameterData {

	/**
	 * Constructor to instantiate an object of the type {@link MESParamExcpEnableNDef0200} with the given ATRow id
	 *
	 * @param id
	 *            The atrow id of the MESParamExcpEnableNDef0200 that shall be instantiated
	 */
	public MESParamExcpEnableNDef0200(long id) {
		super(id);
		// Every constructor applies defaults after super. A loaded row with empty columns is
		// therefore changed in memory and fires property change events.
		setDefaultValues();
	}

	/**
	 * Copy constructor to instantiate an object of the type {@link MESParamExcpEnableNDef0200}
	 *
	 * @param paramExcpEnableNDef
	 *            The object of type {@link MESParamExcpEnableNDef0200} that shall be copied
	 */
	public MESParamExcpEnableNDef0200(MESParamExcpEnableNDef0200 paramExcpEnableNDef) {
		super(paramExcpEnableNDef);
		setDefaultValues();
	}

	/**
	 * Constructor to instantiate an object of the type {@link MESParamExcpEnableNDef0200} with the given ATRow.
	 * <i>Attention:</i> The given ATRow has to be of the type RS_ParamExcpEnableNDef0200.
	 *
	 * @param atRow
	 *            {@link ATRow} constructed by Server with either a table row ot an Instance of the type {@link MESParamExcpEnableNDef0200}
	 */
	public MESParamExcpEnableNDef0200(ATRow atRow) {
		super(atRow);
		setDefaultValues();
	}

	/**
	 * Constructor to instantiate an object of the type RS_ParamExcpEnableNDef0200
	 */
	public MESParamExcpEnableNDef0200() {
		super();
		setDefaultValues();
	}

	/**
	 * {@link IMESProcessParameterData}
	 */
	@Override
	public String getDataAsString() {
		// The result has the form "<enabled text>; <risk class text>; <message>". A null message
		// leaves a trailing "; ".
		final String separator = "; ";
		final String riskAssessmentListName = "RiskClass";

		// The Boolean is unboxed here. Its default keeps it non-null, but calling setEnabled(null)
		// afterwards makes this throw NullPointerException.
		String translatedMessage = I18nMessageUtility.getLocalizedMessage("ui_Common",
		                                                                  getEnabled() ? "Boolean_true"
		                                                                               : "Boolean_false");
		// A null localized risk class text is turned into an empty string.
		translatedMessage = translatedMessage + separator
				+ StringUtils.defaultString(MESChoiceListHelper.getChoiceElement(riskAssessmentListName,
				                                                                 getRiskAssessment()).getLocalizedMessage());
		return StringUtils.defaultString(translatedMessage + separator +
		       StringUtils.defaultString(getMessage()));
	}

	/**
	 * Only null columns are filled, so values that are already stored are kept. The defaults are
	 * disabled and the high risk class.
	 */
	private void setDefaultValues() {
		if (getEnabled() == null) {
			setEnabled(false);
		}
		if (getRiskAssessment() == null) {
			setRiskAssessment(IMESExceptionRecord.RiskClass.high.getChoiceElement().getValue());
		}
	}
}
