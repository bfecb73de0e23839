/*
 * Builds the action panel of the get-values phase. For action index 0 it stacks one panel per
 * dynamic process parameter bundle of the model, each followed by a separator.
 * BundlePanelFactory0210.createActionPanel picks each panel by the bundle's type. It also supplies
 * the action button texts: a single localized correction text, with a fixed fallback.
 */
package com.talvaria.mes.phase.getvalues;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210.ParameterBundleType0210;
import com.talvaria.mes.phase.getvalues.ui.AbstractBaseBundlePanel0210;
import com.talvaria.mes.phase.getvalues.ui.BundlePanelFactory0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;

import org.apache.commons.lang3.StringUtils;

public class RtPhaseActionViewGetValues0210 extends AbstractPhaseActionView0200<RtPhaseModelGetValues0210>
{
	private static final long serialVersionUID = 1L;

	public RtPhaseActionViewGetValues0210(final RtPhaseModelGetValues0210 theModel)
	{
		super(theModel);
	}

	@Override
	protected void createActionPanel(final int actionIndex)
	{
		// A vertical BoxLayout makes the bundle panels and separators appear top to bottom in the
		// order they are added.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		switch (actionIndex)
		{
		case 0:
			createBundleActionPanel();
			break;

		default:
			// Only index 0 is handled, so any other index fails at runtime. A new action needs its
			// own case here.
			throw new MESRuntimeException("unsupported actionIndex");
		}
	}

	@Override
	protected List<String> getActionButtonTexts()
	{
		List<String> buttonTextList = new ArrayList<>();

		String texCorrect = getActionButtonTextCorrection();

		// Only an empty localized text removes the button. The text is never null here because
		// getActionButtonTextCorrection substitutes a fallback.
		if (!StringUtils.isEmpty(texCorrect))
		{
			buttonTextList.add(texCorrect);
		}

		return buttonTextList;
	}

	private String getActionButtonTextCorrection()
	{
		String result = I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorGetValues0210.MSGPACK, "btnTextCorrect");

		// The fixed English text is used whenever the message pack lookup for "btnTextCorrect"
		// returns null.
		if (result == null)
		{
			result = "Correct (not I18N)";
		}

		return result;
	}

	private void createBundleActionPanel()
	{
		if (getModel().hasDynamicProcessParameterBundles())
		{

			for (IS88ProcessParameterBundle parameterBundle : getModel().getDynamicProcessParameterBundleList())
			{
				Component parameterBundlePanel = createParameterBundlePanel(parameterBundle, this);
				// A bundle whose type the model cannot resolve yields null and is skipped
				// completely, so it gets no separator either.
				if (parameterBundlePanel != null)
				{
					add(parameterBundlePanel);
					add(new PhaseSeparator());
				}
			}
		}
	}

	private Component createParameterBundlePanel(
			IS88ProcessParameterBundle parameterBundle,
			AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> parentView)
	{

		AbstractBaseBundlePanel0210 result = null;

		// A null type means the model maps this bundle to no known bundle type, and no panel is
		// built for it.
		ParameterBundleType0210 parameterBundleType = getModel().getDynamicProcessParameterBundleType(parameterBundle);

		if (parameterBundleType != null)
		{
			result = BundlePanelFactory0210.createActionPanel(parameterBundleType, getModel(), parameterBundle, parentView);
		}

		return result;
	}
}
