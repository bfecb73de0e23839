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
public abstract class AbstractStatusTransitionTransactionExc
{

	/**
	 * Applies a transition, optionally within a signature.
	 *
	 * @param contextObjectForChange we must know the object to add the context
	 * @param transitionName the transition name to be performed
	 * @param signatureExecutor the signature executor, or <code>null</code> for an unsigned transition
	 * @param testOnly   whether the transition is only tested
	 * @param withSave   whether the signature is saved
	 *
	 * @return the return data of the transition.
	 * @throws MESTransitionFailedException If the status transition could not be applied successfully.
	 */
	public TransitionReturnData applyStatusTransition( final Keyed contextObjectForChange, final String transitionName,
										final IESignatureExecutor signatureExecutor, final boolean testOnly, final boolean withSave )
			throws MESTransitionFailedException
	{
		// Without an executor the transition runs directly with testOnly, and withSave has no
		// effect.
		if ( signatureExecutor == null )
		{
			return performRawStatusTransition( transitionName, testOnly);
		}

		try
		{
			return TransactionInterceptor.callInTransactionImpl(
					new Callable<TransitionReturnData>()
					{
						@Override
						public TransitionReturnData call() throws MESTransitionFailedException
						{
							// testOnly is forwarded inside the transaction as well. Even a test
							// run must return exactly one transition info item, or adding the
							// context throws.
							final TransitionReturnData transitionReturnData = performRawStatusTransition( transitionName,testOnly );

							addContextForStatusTransitionToSignature( contextObjectForChange, transitionReturnData,
									signatureExecutor );
							// With withSave false the signature is left unsaved, and the caller
							// has to save it.
							if ( withSave )
							{
								signatureExecutor.save();
							}
							return transitionReturnData;
						}
					} );
		}
		catch ( MESTransitionFailedException te )
		{
			// This is rethrown unchanged so the generic handler below does not wrap it again.
			throw te;
		}
		catch ( Exception e )
		{
			// All other exceptions become a transition failure that carries the context object.
			final MESError mesError = new MESError( contextObjectForChange, e );
			throw new MESTransitionFailedException( mesError );
		}
	}

	/**
	 * Called to perform a status Transition.
	 *
	 * @param transitionName The internal name of the transition to be performed. Must not be <code>null</code> nor
	 *                                empty.
	 * @param testOnly whether the transition is only tested
	 * @return the return data of the transition.
	 * @throws MESTransitionFailedException If the status transition could not be performed successfully.
	 */
	protected abstract TransitionReturnData performRawStatusTransition( final String transitionName, final boolean testOnly)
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
		// This uses the shared one-item check from AbstractStatusTransitionTransaction.
		AbstractStatusTransitionTransaction.addObjectStateHistoryToSignatureContext( signatureExecutor, transitionReturnData );
	}

	/**
	 * Adds the generated ObjectStateHistory as a context to a signature. Exactly one transition info element is
	 * expected in the transition return data.
	 *
	 * @param sigExec                  The signature executor to which the context is added.
	 * @param statusTransitionResult   Some status transition data from which we retrieve the ObjectStateHistory.
	 * @throws MESRuntimeException If the transition return data has no or more than one element.
	 */
	static void addObjectStateHistoryToSignatureContext( final IESignatureExecutor sigExec,
																							 final TransitionReturnData statusTransitionResult )
	{
		final List transitionInfoItems = statusTransitionResult.getTransitionInfoItems();
		// Zero or several items are rejected, so the history context stays unambiguous.
		if ( transitionInfoItems.size() != 1 )
		{
			throw new MESRuntimeException( "Transition return data has no or more than one element." );
		}
		final ObjectStateHistory objectStateHistory = ( (TransitionInfo) transitionInfoItems.get( 0 ) )
				.getObjectStateHistory();
		ManagerSupport.markUnchanged( objectStateHistory );
		sigExec.addContext( objectStateHistory );
	}
}
