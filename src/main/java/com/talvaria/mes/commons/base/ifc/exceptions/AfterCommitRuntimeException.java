package com.talvaria.mes.commons.base.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.services.ExpectedUncheckedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is a special Runtime exception used as indicator that runtime
 * exceptions have been created outside the running method scope, e.g. after
 * the commit. It collects these exceptions together with the result of the
 * method.
 * 
 */
@ExpectedUncheckedException
public class AfterCommitRuntimeException extends MESRuntimeException implements ICombinableRuntimeException {

// =================== CONSTANTS ======================================


	private static final long serialVersionUID = 1L;

//=================== ATTRIBUTES =====================================
	
	private List<MESRuntimeException> afterCommitExceptions = new ArrayList<>();
	private Object result = null;

//=================== PROPERTIES =====================================

	/**
	 * @return an unmodifiable view of the afterCommitExceptions
	 */
	public List<MESRuntimeException> getAfterCommitExceptions() {
		// The view reflects later combineWith additions.
		return Collections.unmodifiableList(afterCommitExceptions);
	}
	
//=================== CONSTRUCTION ===================================
	
	/**
	 * @param theAfterCommitExceptions the exceptions
	 * @param theResult the result object
	 */
	public AfterCommitRuntimeException(final List<MESRuntimeException> theAfterCommitExceptions, final Object theResult)
    {
		// The caller's list is kept, not copied: combineWith adds to it, so it must be modifiable,
		// and the caller sees the additions.
		this.afterCommitExceptions = theAfterCommitExceptions;
		this.result = theResult;
	}
	
// =================== OPERATIONS =====================================

	/*
	 * always true
	 */
	@Override
	public boolean canCombineWith(final MESRuntimeException other)
    {
		// Any other exception is accepted.
		return true;
	}

	/*
	 * For simplicity just take all exception we get.
	 */
	@Override
	public ICombinableRuntimeException combineWith(final MESRuntimeException other)
    {
		// The other exception is added as one entry, even if it is itself an
		// AfterCommitRuntimeException; its result is not taken over.
		this.afterCommitExceptions.add(other);
		return this;
	}
	

// =================== ACCESSORS ======================================

	/**
	 * @return the result object
	 */
	public Object getResult() {
		return this.result;
	}


	 /**
	 * @param result the result object
	 */
	@Override
	public void setResult(Object result) {
		this.result = result;
	}

}
