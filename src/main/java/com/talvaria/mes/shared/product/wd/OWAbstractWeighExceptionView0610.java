package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

/**
 * Weigh Exception Phase view contains location picking, scanner input fields, and other UI elements 
 * for official weighing.
 *
 */
public abstract class OWAbstractWeighExceptionView0610<ModelType extends IOWCommonWeighModel0610>
		extends WDOWAbstractWeighExceptionView0610<ModelType> {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructs the Weigh Exception View
	 * @param delegate Delegate, handling component events for the User Interface.
	 */
	public OWAbstractWeighExceptionView0610(final IDelegate0610<ModelType> delegate)  {
		super(delegate);
	}
	/**
	 * Get the localized fall-through label text.
	 * @return The localized fall-through label text.
	 */
	@Override
	protected String getLocalizedFallThroughLabelText() {
		// Uses the OW-specific fall-through text from the "wd_UIMessage0610" bundle in place of
		// the text from the base view.
		return I18nMessageUtility.getLocalizedMessage("wd_UIMessage0610", "exceptionDisplayTextOW_FallThrough");   //$NON-NLS-1$ //$NON-NLS-2$		
	}
}
