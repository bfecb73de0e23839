package com.talvaria.mes.commons.versioning.ifc.fsm.helper;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ManagerSupport;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.TransitionInfo;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * This class manages the transaction for status transitions of the status model.
 */
public abstract class AbstractStatusTransitionTransaction
{
	/**
	 * Called to apply a status transition.
	 *
	 * @param contextObjectForChange If the specified transition execution must be signed the context object must be
	 *                                specified.
	 * @param transitionName The internal name of the transition to be performed. Must not be <code>null</code> nor
	 *                                empty.
	 * @param signatureExecutor If the specified transition execution must be signed the executor must be specified.
	 *                                Passing <code>null</code> here will lead to unsigned transitions.
	 * @return the transition return data
	 * @throws MESTransitionFailedException If the status transition could not be applied successfully.
	 */
	public TransitionReturnData applyStatusTransition( final Keyed contextObjectForChange,
																		final String transitionName, final IESignatureExecutor signatureExecutor )
			throws MESTransitionFailedException
	{
		// Without an executor the transition runs directly. No transaction call is made here, and
		// no context or signature is recorded.
		if ( signatureExecutor == null )
		{
			return performRawStatusTransition( transitionName );
		}

		try
		{
			// The transition, the added contexts and the signature save run in one transaction
			// call, so they succeed or fail together.
			return TransactionInterceptor.callInTransactionImpl(
					new Callable<TransitionReturnData>()
					{
						@Override
						public TransitionReturnData call() throws MESTransitionFailedException
						{
							final TransitionReturnData transitionReturnData = performRawStatusTransition(
									transitionName );

							// Contexts can only be added after the transition, because the history
							// context comes from its return data. The save comes last.
							addContextForStatusTransitionToSignature( contextObjectForChange, transitionReturnData,
									signatureExecutor );

							signatureExecutor.save();
							return transitionReturnData;
						}
					} );
		}
		catch ( MESTransitionFailedException e )
		{
			// This is rethrown unchanged so the generic handler below does not wrap it a second
			// time.
			throw e;
		}
		catch ( Exception e )
		{
			// Any other exception, including runtime errors from adding contexts or saving, is
			// wrapped together with the context object.
			final MESError mesError = new MESError( contextObjectForChange, e );
			throw new MESTransitionFailedException( mesError );
		}
	}

	/**
	 * Called to perform a status Transition.
	 *
	 * @param transitionName The internal name of the transition to be performed. Must not be <code>null</code> nor
	 *                                empty.
	 * @return the return data of the transition.
	 * @throws MESTransitionFailedException If the status transition could not be performed successfully.
	 */
	protected abstract TransitionReturnData performRawStatusTransition( final String transitionName )
			throws MESTransitionFailedException;

	/**
	 * Method to add contexts.
	 * @param contextObjectForChange  the object on which status should be changed
	 * @param transitionReturnData    the return data from transition execution
	 * @param signatureExecutor       the executor of the signature
	 */
	protected void addContextForStatusTransitionToSignature( final Keyed contextObjectForChange,
																			 final TransitionReturnData transitionReturnData,
																			 final IESignatureExecutor signatureExecutor )
	{
		signatureExecutor.addContext( contextObjectForChange );
		addObjectStateHistoryToSignatureContext( signatureExecutor, transitionReturnData );
	}

	/**
	 * Adds the generated ObjectStateHistory as a context to a signature. Exactly one transition info element is
	 * expected in the transition return data.
	 *
	 * @param sigExec                  The signature executor to which the context is added. Must not be
	 *                                  <code>null</code>.
	 * @param statusTransitionResult   Some status transition data from which we retrieve the ObjectStateHistory.
	 * @throws MESRuntimeException If the transition return data has no or more than one element.
	 */
	static void addObjectStateHistoryToSignatureContext( final IESignatureExecutor sigExec,
																							 final TransitionReturnData statusTransitionResult )
	{
		final List transitionInfoItems = statusTransitionResult.getTransitionInfoItems();
		// Exactly one transition info item is required. With zero or several, the history to
		// attach would be ambiguous, so the method throws.
		if ( transitionInfoItems.size() == 1 )
		{
			final TransitionInfo firstOpSpecInfo = (TransitionInfo) transitionInfoItems.get( 0 );
			final ObjectStateHistory objectStateHistory = firstOpSpecInfo.getObjectStateHistory();
			// The history is marked unchanged before it becomes a signature context; keep this
			// order.
			ManagerSupport.markUnchanged( objectStateHistory );
			sigExec.addContext( objectStateHistory );
		}
		else
		{
			throw new MESRuntimeException( "Transition return data has no or more than one element." );
		}
	}
}
