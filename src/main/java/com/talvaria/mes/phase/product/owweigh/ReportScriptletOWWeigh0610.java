/*
 * Supplies localized texts to the weighing report: each label getter looks up a fixed message id
 * in the "wd_Weigh0610" message pack through getLocalizedMessage. The printed sublot list is
 * formatted by the pallet weighing class, so the report shows it with the same localized
 * separator.
 */
package com.talvaria.mes.phase.product.owweigh;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.product.wd.AbstractPhaseScriptlet0610;

public class ReportScriptletOWWeigh0610 extends AbstractPhaseScriptlet0610 {

	public String getWeightLabel() {
		return getLocalizedMessage("ReportLabel_Weight");
	}

	public String getTotalQuantityLabel() {
		return getLocalizedMessage("ReportLabel_totalQuantityLabel");
	}

	public String getTotalStatusLabel() {
		return getLocalizedMessage("ReportLabel_totalStatusLabel");
	}

	public String getResultLabel() {
		return getLocalizedMessage("ReportLabel_WeighingResult");
	}

	public String getWasReplacedLabel() {
		return getLocalizedMessage("ReportLabel_WasReplacedLabel");
	}

	public String getIsLastSplitPositionLabel() {
		return getLocalizedMessage("ReportLabel_IsLastSplitPositionLabel");
	}

	public String getTargetSublotLabel() {
		return getLocalizedMessage("ReportLabel_TargetSublotLabel");
	}

	/**
	 * Delegates so that report and pallet logic split on " ; " and join with the same localized
	 * separator.
	 */
	public String getPrintedSublots(final Object printedSublots) {
		return PalletWeighingMethodOWWeigh0610.getPrintedSublots(printedSublots);
	}

	public String getBOMPositionLabel() {
		return getLocalizedMessage("ReportLabel_BOMPosition");
	}

	public String getIsManualScaleLabel() {
		return getLocalizedMessage("ReportLabel_ManualScale");
	}

	public String getNetScaleValueEnteredLabel() {
		return getLocalizedMessage("ReportLabel_NetScaleValueEntered");
	}

	public String getGrossScaleValueEnteredLabel() {
		return getLocalizedMessage("ReportLabel_GrossScaleValueEntered");
	}

	/**
	 * Get localized message
	 *
	 * @param msgId
	 *            the message id
	 * @return the localized message
	 */
	protected String getLocalizedMessage(final String msgId) {
		// Every label getter here routes through this lookup, so a message id missing from the
		// pack affects only that one label.
		return I18nMessageUtility.getLocalizedMessage("wd_Weigh0610", msgId);
	}

}
