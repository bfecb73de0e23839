package com.talvaria.mes.services.s88eqmexportimport.ifc.builder;

/**
 * Callback hook for some operation that is performed before an entity is saved.
 * 
 */
public interface IBeforeSaveRunnable {

	/**
	 * Runs the operation.
	 * 
	 * @param importBuilderResult
	 *            import result
	 */
	void run(final IEqmImportBuilderResult importBuilderResult);
}
