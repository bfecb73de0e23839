/*
 * Builds the action area of the weighing phase view, which offers at most one action: printing
 * labels for the model's printed sublots. getActionButtonTexts decides whether that button exists
 * and what it reads. One printed sublot shows its name, several show a localized reprint text, and
 * none gives no button. createActionPanel builds the panel for action index 0 only and throws for
 * any other index.
 */
package com.talvaria.mes.phase.product.owweigh;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.product.wd.ActionSublotHelper0610;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighActionView0610;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;

import org.apache.commons.lang3.StringUtils;

public class OWWeighActionView0610 extends WDOWAbstractWeighActionView0610<IOWWeighModel0610>
{

	private static final long serialVersionUID = 1L;


	public OWWeighActionView0610(final IDelegate0610<IOWWeighModel0610> delegate)
	{
		super(delegate);
	}

	@Override
	protected void createActionPanel(final int actionIndex)
	{
		// Stacks the created panels vertically inside this view.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		if (actionIndex == 0)
		{
			ActionSublotHelper0610.createActionPanels4PrintSublot(this, getModel().getPrintedSublots());
		}
		else
		{
			// Only index 0 is supported, matching the single button that getActionButtonTexts can
			// return.
			throw new MESRuntimeException("unsupported actionIndex");
		}
	}

	@Override
	protected List<String> getActionButtonTexts()
	{
		final List<String> retVal = new ArrayList<String>();
		final String actionTxt = getActionButtonTextPrintSublots();
		// A null or empty text leaves the list empty, so no action button is offered.
		if (!StringUtils.isEmpty(actionTxt))
		{
			retVal.add(actionTxt);
		}
		return retVal;
	}

	private String getActionButtonTextPrintSublots()
	{

		final List<Sublot> printedSublots = getModel().getPrintedSublots();
		if (printedSublots != null && !printedSublots.isEmpty())
		{
			// With exactly one sublot the button shows that sublot's name; with two or more it
			// shows the localized text under key reprintSublotLabelsActionBtnTxt.
			return printedSublots.size() == 1 ? getSublotName(printedSublots.get(0))
					: I18nMessageUtility.getLocalizedMessage("wd_Weigh0610", "reprintSublotLabelsActionBtnTxt");
		}
		else
		{
			return null;
		}
	}

}
