package com.talvaria.mes.clientfw.commons.ifc.grid.comparator;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;
import com.talvaria.mes.commons.base.ifc.comparator.PSComparatorContext;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.util.Comparator;

/**
 * Comparator that compares a string representation of two objects of type T. The string is determined via the given
 * ConverterContext and ObjectConverter.<br>
 */
public class ConvertedStringComparator<T> implements Comparator<T>
{
	/**
	 * The converter and context are fixed at construction; every comparison formats both operands
	 * through this same pair.
	 */
	private ObjectConverter	objectConverter;
	private ConverterContext	converterContext;

	public ConvertedStringComparator(final ObjectConverter objectConverter, final ConverterContext converterContext)
	{
		this.objectConverter = objectConverter;
		this.converterContext = converterContext;
	}

	/** {@inheritDoc} */
	@Override
	public int compare(final T o1, final T o2)
	{
		// Ordering follows the formatted text, not the objects, so two distinct objects that
		// format to the same string compare as 0.
		return ObjectUtilsEx.compare(convertToString(o1), convertToString(o2));
	}

	private String convertToString(final T object)
	{
		return objectConverter.toString(object, converterContext);
	}

	/**
	 * Returns an instance of PSComparatorContext which is based on the ConverterContext.
	 *
	 * @return PSComparatorContext based on the ConverterContext
	 */
	public PSComparatorContext getContext()
	{
		// Builds a new context on each call, copying only the name and user object of the
		// converter context.
		return new PSComparatorContext(converterContext.getName(), converterContext.getUserObject());
	}
}
