/*
 * Decides when execute is called whether this runnable runs now or is queued on the transaction
 * context from TransactionInterceptor. With a zero call count a commit runnable runs at once;
 * otherwise it is appended to the commit or rollback list.
 */
package com.talvaria.mes.commons.base.ifc.services;

import java.util.List;

abstract class AfterTransactionRunnable implements Runnable {

	private final boolean executeOnCommit;

	public AfterTransactionRunnable( boolean executeAfterCommit ) {
		executeOnCommit = executeAfterCommit;
	}

	public void execute() {
		TransactionInterceptor.TransactionCtx txCtx = TransactionInterceptor.LOCAL_TRANSACTION_CTX.getTxCtx();
		// With a zero call count, a rollback runnable does nothing.
		if ( txCtx.callCount == 0 ) {
			if ( executeOnCommit ) {
				this.run();
			}
		} else {
			if ( executeOnCommit ) {
				register( txCtx.executeAfterCommit, this );
			} else {
				register( txCtx.executeAfterRollback, this );
			}
		}
	}

	protected <T extends AfterTransactionRunnable> void register( List<Runnable> runnables, T runnable ) {
		runnables.add( runnable );
	}

}
