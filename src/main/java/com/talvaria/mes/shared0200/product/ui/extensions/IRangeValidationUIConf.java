/*
 * Supplies a reference value and three nested pairs of drawable limits; the range extension pairs
 * LLL with HHH, LL with HH and L with H, and does not read the reference value.
 */
package com.talvaria.mes.shared0200.product.ui.extensions;

public interface IRangeValidationUIConf<NativeDatatype extends IDrawable> extends IUIExtensionConf {

	public NativeDatatype getWrappedReferenceValue();

	public NativeDatatype getWrappedLLLLimit();

	public NativeDatatype getWrappedLLLimit();

	public NativeDatatype getWrappedLLimit();

	public NativeDatatype getWrappedHLimit();

	public NativeDatatype getWrappedHHLimit();

	public NativeDatatype getWrappedHHHLimit(); 
	
}
