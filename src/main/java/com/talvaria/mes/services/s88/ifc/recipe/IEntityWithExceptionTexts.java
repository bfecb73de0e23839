package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.DsList;

/**
 * Interface for entities, that uses new exception handling solution.
 *
 */
public interface IEntityWithExceptionTexts {

	/**
	 * Lists of exception Text keys from the exception text table, used in operator context. 
	 * @return list of keys
	 */
	public DsList getOperatorExceptionTxts();

	/**
	 * Lists of exception Text keys from the exception text table, used in operator context. 
	 * @param operatorExceptionTxts	list of key
	 */
	public void setOperatorExceptionTxts(DsList operatorExceptionTxts);

	/**
	 * Lists of exception Text keys from the exception text table, used in review context. 
	 * @return	list of keys
	 */
	public DsList getReviewerExceptionTxts();

	/**
	 * Lists of exception Text keys from the exception text table, used in review context. 
	 * @param reviewerExceptionTxts	list of key
	 */
	public void setReviewerExceptionTxts(DsList reviewerExceptionTxts);

}
