/*
 * Weigh exception view for OW models whose only addition is the fall-through label text, read from
 * the wd_UIMessage0500 bundle.
 */
package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

public abstract class OWAbstractWeighExceptionView0500<ModelType extends IOWCommonWeighModel0500> extends WDOWAbstractWeighExceptionView0500<ModelType>
{
	private static final long serialVersionUID = 1L;

	public OWAbstractWeighExceptionView0500(
			IDelegate0500<ModelType> owCommonDelegate)
	{
		super(owCommonDelegate);
	}

	@Override
	protected String getLocalizedFallThroughLabelText()
	{
		return I18nMessageUtility.getLocalizedMessage("wd_UIMessage0500", "exceptionDisplayTextOW_FallThrough"); // Resourced //$NON-NLS-1$ //$NON-NLS-2$
	}
}
