/*
 * Supplies the drawable reference value that the expected-value extension shows.
 */
package com.talvaria.mes.shared0200.product.ui.extensions;

public interface IExpectedValueValidationUIConf<NativeDatatype extends IDrawable> extends IUIExtensionConf {
	
	public NativeDatatype getWrappedReferenceValue();
	
}
