package com.talvaria.mes.commons.base.ifc;

/**
 * The type parameter is the type of the object returned by getWrappedObject.
 */
public interface IWrapsClass<WrappedClass>
{

	/**
	 * Gets the wrapped object.
	 * @return WrappedClass object
	 */
	WrappedClass getWrappedObject();

}
