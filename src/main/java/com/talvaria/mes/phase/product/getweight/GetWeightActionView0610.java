/*
 * Builds the action panel of the weighing view, which offers reprinting of the label recorded in
 * the model. getActionButtonTexts yields at most one localized button, and only when the model's
 * printed label is not blank. That button's index 0 is the only index createActionPanel accepts.
 */
package com.talvaria.mes.phase.product.getweight;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.shared.product.wd.AbstractWeighActionView0610;
import com.talvaria.mes.shared.product.wd.ActionReprintLabelHelper0610;
import com.talvaria.mes.shared.product.wd.IDelegate0610;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;

/**
 * {@link AbstractWeighActionView0610}
 *
 */
public class GetWeightActionView0610 extends AbstractWeighActionView0610<IGetWeightModel0610> {

	private static final long serialVersionUID = 1L;

	public GetWeightActionView0610(final IDelegate0610<IGetWeightModel0610> delegate) {
		super(delegate);
	}

	@Override
	protected void createActionPanel(final int actionIndex) {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// Index 0 matches the single reprint button text; any other index raises
		// MESRuntimeException.
		if (actionIndex == 0) {
			List<String> printedLabels = new ArrayList<String>();
			printedLabels.add(getModel().getPrintedLabel());
			List<String> extensions = new ArrayList<String>();
			extensions.add(getModel().getExtensionExceptionTextForReprint());
			// The shared helper receives single-element lists pairing the printed label with its
			// reprint exception text.
			ActionReprintLabelHelper0610.createActionPanels4PrintLabels(this, printedLabels, extensions);
		} else {
			throw new MESRuntimeException("unsupported actionIndex");
		}
	}

	@Override
	protected List<String> getActionButtonTexts() {
		List<String> res = new ArrayList<>();
		String t = getActionButtonTextPrintLabel();
		// Drops the null returned when no label was printed, so the list is empty rather than
		// holding null.
		if (!StringUtilsEx.isEmpty(t)) {
			res.add(t);
		}
		return res;
	}

	private String getActionButtonTextPrintLabel() {
		if (StringUtilsEx.isNotBlank(getModel().getPrintedLabel())) {
			return I18nMessageUtility.getLocalizedMessage("GetWeight0610", "reprintLabelActionBtnTxt");
		}
		return null;
	}

}
