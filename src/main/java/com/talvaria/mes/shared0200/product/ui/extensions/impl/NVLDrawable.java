package com.talvaria.mes.shared0200.product.ui.extensions.impl;

import com.talvaria.mes.shared0200.product.ui.extensions.IDrawable;

public class NVLDrawable {
	
	/**
	 * Never returns null: a null argument yields a new NullDrawable, and anything else is returned
	 * unchanged.
	 */
	public static IDrawable getSave(IDrawable displayable) {
		if (displayable == null)
			return new NullDrawable();
		else
			return displayable;
	}

}
