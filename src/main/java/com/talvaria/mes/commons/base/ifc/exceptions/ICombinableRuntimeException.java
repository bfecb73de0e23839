package com.talvaria.mes.commons.base.ifc.exceptions;

 /**
 * 
 * ICombinableRuntimeException interface.
 * <p>
 * Provides the method for combining two runtime exceptions which have a
 * reference to a result object.
 * 
 *
 */
public interface ICombinableRuntimeException {

	 /**
	 * Checks if this exception can be combined with the given RuntimeException.
	 * 
	 * @param other the other exception
	 * @return true if combineWith should be called.
	 */
	public boolean canCombineWith(MESRuntimeException other);

	/**
	 * Combines the given RuntimeException with this one. How this is done
	 * is up to the implementing exception.
	 * <p>
	 * Be aware that both participating exceptions may refer to the same
	 * result object.
	 * 
	 * @param other the other exception
	 * @return the combined RuntimeExceptions.
	 */
	public ICombinableRuntimeException combineWith(MESRuntimeException other);

	/**
	 * Sets the result object. See javadoc on {@link #combineWith(MESRuntimeException)}. 
	 * 
	 * @param result the result object
	 */
    public void setResult(Object result);

}
