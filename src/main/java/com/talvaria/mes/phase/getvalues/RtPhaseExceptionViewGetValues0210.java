/*
 * Builds the exception view of the get-values phase. It uses the same vertical stack of one panel
 * plus separator per dynamic parameter bundle as the action view, but the panels come from
 * BundlePanelFactory0210.createExceptionPanel. Bundles whose type cannot be resolved get no panel.
 */
package com.talvaria.mes.phase.getvalues;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210.ParameterBundleType0210;
import com.talvaria.mes.phase.getvalues.ui.AbstractBaseBundlePanel0210;
import com.talvaria.mes.phase.getvalues.ui.BundlePanelFactory0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.awt.Component;

import javax.swing.BoxLayout;

public class RtPhaseExceptionViewGetValues0210 extends AbstractPhaseExceptionView0200<RtPhaseModelGetValues0210>
{
	private static final long serialVersionUID = 1L;

	public RtPhaseExceptionViewGetValues0210(final RtPhaseModelGetValues0210 theModel)
	{
		super(theModel);
	}

	@Override
	protected void createUI()
	{
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// Non-opaque, so the parent's background shows behind the stacked panels.
		setOpaque(false);

		if (getModel().hasDynamicProcessParameterBundles())
		{

			for (IS88ProcessParameterBundle parameterBundle : getModel().getDynamicProcessParameterBundleList())
			{
				Component parameterBundlePanel = createParameterBundlePanel(parameterBundle, this);
				// Bundles without a resolvable type return null here and are left out along with
				// their separator.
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

		ParameterBundleType0210 parameterBundleType = getModel().getDynamicProcessParameterBundleType(parameterBundle);

		if (parameterBundleType != null)
		{
			result = BundlePanelFactory0210.createExceptionPanel(parameterBundleType, getModel(), parameterBundle, parentView);
		}

		return result;
	}
}
