/*
 * Defers subclass work until the transaction commits, or runs it at once outside a transaction.
 */
package com.talvaria.mes.commons.base.ifc.services;

public abstract class AfterCommitRunnableBase extends AfterTransactionRunnable {

	protected AfterCommitRunnableBase() {
		super(true);
	}

	@Override
	public final void run() {
		toRunAfterCommit();
	}

	protected abstract void toRunAfterCommit();

}
