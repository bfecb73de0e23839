package com.talvaria.mes.services.inventory.ifc;

/**
 * Container for TransactionHistoryContext objects containing both the
 * data per Input and per Output.<br>
 * In case of single business transaction, you can use only one TransactionHistoryContext object
 * for both IN and OUT
 * 
 */
public class TransactionHistoryContextInfo
{
	private final TransactionHistoryContext transactionHistoryContextInput;
	private final TransactionHistoryContext transactionHistoryContextOutput;
	
	/**
	 * Input and output refer to the same object, so a change made through either getter shows on
	 * the other.
	 */
	public TransactionHistoryContextInfo(TransactionHistoryContext transactionHistoryContext)
	{
		this.transactionHistoryContextInput = transactionHistoryContext;
		this.transactionHistoryContextOutput = transactionHistoryContext;
	}
	
	
	/**
	 * this  constructor should be called if different data should be added for the IN and OUT
	 */
	public TransactionHistoryContextInfo(TransactionHistoryContext transactionHistoryContextInput,
							  			TransactionHistoryContext transactionHistoryContextOutput)
	{
		// Neither argument is checked, so a null side stays null and its getter returns null.
		this.transactionHistoryContextInput = transactionHistoryContextInput;
		this.transactionHistoryContextOutput = transactionHistoryContextOutput;
	}
	
	public TransactionHistoryContext getTransactionHistoryContextInput()
	{
		return transactionHistoryContextInput;
	}

	public TransactionHistoryContext getTransactionHistoryContextOutput()
	{
		return transactionHistoryContextOutput;
	}
}
