package com.talvaria.mes.parameter.ipcexpectedvalueconfiguration;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

/**
 * IPC Expected Value Configuration.
 *
 */
public class MESParamIPCExpValConf0100 extends MESGeneratedParamIPCExpValConf0100 implements IMESProcessParameterData {

	/**
	 * Field holder.
	 *
	 */
	private static final class FieldHolder {

		/**
		 * Default risk assessment
		 */
		private static final Long DEFAULT_RISK_ASSESSMENT = IMESExceptionRecord.RiskClass.high.getChoiceElement()
				.getValue();

		/**
		 * Constructor.
		 */
		private FieldHolder() {
			// Nothing to do.
		}

	}

	/**
	 * Instantiates a new mes param IPC exp val conf 0100.
	 *
	 * @param pk
	 *            the pk
	 */
	public MESParamIPCExpValConf0100(long pk) {
		super(pk);
	}

	/**
	 * Instantiates a new mes param IPC exp val conf 0100.
	 *
	 * @param copy
	 *            the copy
	 */
	public MESParamIPCExpValConf0100(MESParamIPCExpValConf0100 copy) {
		super(copy);
	}

	/**
	 * Instantiates a new mes param IPC exp val conf 0100.
	 *
	 * @param baseATRow
	 *            the base AT row
	 */
	public MESParamIPCExpValConf0100(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Instantiates a new mes param IPC exp val conf 0100.
	 */
	public MESParamIPCExpValConf0100() {
		super();

		// Defaults are set only by the no-argument constructor: new rows start as high risk,
		// disabled and hidden. Rows loaded by key or ATRow keep their stored values.
		setRiskAssessment(FieldHolder.DEFAULT_RISK_ASSESSMENT);
		setEnabled(Boolean.FALSE);
		setShowInExecution(Boolean.FALSE);
	}

	/**
	 * This method is overwritten to have the default value preset.
	 * 
	 * @return the risk assessment value
	 */
	@Override
	public Long getRiskAssessment() {
		final Long value = super.getRiskAssessment();

		// A null stored risk reads as high. This keeps the RiskClass choice lookup in
		// getDataAsString from receiving null.
		return value != null ? value : FieldHolder.DEFAULT_RISK_ASSESSMENT;
	}

	/**
	 * This method is overwritten to have the default value preset.
	 * 
	 * @return the showInExecution value
	 */
	@Override
	public Boolean getShowInExecution() {
		final Boolean value = super.getShowInExecution();

		// Null reads as FALSE. getEnabled() has no such default, so it can still return null.
		return value != null ? value : Boolean.FALSE;
	}

	/**
	 * This method returns the data for the parameter as string. The separator is a ; including a white space after
	 * each ;
	 * 
	 * @return string of the values of the fields of MESParamIPCExpValConf0100
	 * @see com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData#getDataAsString()
	 */
	public String getDataAsString() {
		final String tmpEnabled = I18nMessageUtility.getI18NValue(getEnabled());
		final String tmpShowInExecution = I18nMessageUtility.getI18NValue(getShowInExecution());

		// Output is "<enabled>; <showInExecution>; <name>; <risk label>; <message>". Only the last
		// field has no trailing separator. A null name or message becomes empty, for example "...;
		// ; ...".
		StringBuilder result = new StringBuilder(tmpEnabled + "; ");
		result.append(tmpShowInExecution + "; ");
		result.append(StringUtils.defaultString(getExpectedValueName()) + "; ");
		// The result of getChoiceElement is used directly. getRiskAssessment() is never null, so
		// the lookup always gets a key.
		result.append(StringUtils.defaultString(
				MESChoiceListHelper.getChoiceElement("RiskClass", getRiskAssessment()).getLocalizedMessage())
				+ "; ");
		result.append(StringUtils.defaultString(getMessage()));

		return result.toString();
	}

}
