package com.talvaria.mes.commons.versioning.ifc.fsm.helper;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.talvaria.mes.commons.base.ifc.services.MESResponse;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

import java.util.concurrent.Callable;

/**
 * @deprecated use new version {@link AbstractStatusTransitionTransaction} instead.
 */
@Deprecated
public abstract class AbstractStatusTransitionTransactionOld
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
	 * @param isTestOnly The <code>DS</code> test/real-flag.
	 * @return Response with transition return data
	 */
	public Response applyStatusTransition( final Keyed contextObjectForChange,
			final String transitionName, final IESignatureExecutor signatureExecutor, final boolean isTestOnly )
	{
		// Without an executor the raw Response is returned as is, including any error response.
		if ( signatureExecutor == null )
		{
			return performRawStatusTransition( transitionName, isTestOnly );
		}

		try
		{
			return TransactionInterceptor.callInTransactionImpl(
					new Callable<Response>()
					{
						@Override
						public Response call() throws DatasweepException
						{
							final Response transResponse = performRawStatusTransition( transitionName, isTestOnly );

							// Contexts are added and the signature is saved only for a successful
							// response. An error response is returned from inside the transaction
							// with nothing saved.
							if ( transResponse.isOk() )
							{
								// A successful response is expected to carry TransitionReturnData
								// as its result.
								final TransitionReturnData transitionReturnData = (TransitionReturnData) transResponse.getResult();

								addContextForStatusTransitionToSignature( contextObjectForChange, transitionReturnData,
										signatureExecutor );

								signatureExecutor.save();
							}

							return transResponse;
						}
			} );
		}
		catch ( Exception e )
		{
			// Exceptions are not thrown but converted into a response with the context object, so
			// callers must check the response for errors.
			return new MESResponse( contextObjectForChange, e );
		}
	}

	/**
	 * Called to perform a status Transition.
	 *
	 * @param transitionName The internal name of the transition to be performed. Must not be <code>null</code> nor
	 *                                empty.
	 * @param isTestOnly The <code>DS</code> test/real-flag.
	 * @return Response with transition return data
	 */
	protected abstract Response performRawStatusTransition( final String transitionName, final boolean isTestOnly );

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
		AbstractStatusTransitionTransaction.addObjectStateHistoryToSignatureContext( signatureExecutor, transitionReturnData );
	}
}
