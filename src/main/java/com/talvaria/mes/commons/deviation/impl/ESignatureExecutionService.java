/*
 * Collects an electronic signature for an access privilege and, if it succeeds, saves it inside a
 * transaction. Every public overload passes its arguments, with nulls for the ones left out, down
 * to one private method. That method gets an executor for the privilege and gives it an optional
 * parent frame, an info list and the context objects. It runs the executor, then saves and calls
 * the callback in one transaction. The execute variants turn the resulting signature into a
 * boolean.
 */
package com.talvaria.mes.commons.deviation.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutionService;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.SignatureSaveCallback;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JFrame;

public class ESignatureExecutionService implements IESignatureExecutionService
{

	@Override
	public IMESSignature createSignatureWithContext(final String attachedAccessPrivName,
		final SignatureSaveCallback runOnSave, final Keyed attachedContext)
	{

		return this.createSignatureWithMultiContext(attachedAccessPrivName, runOnSave, attachedContext);
	}
	
	@Override
	public boolean executeSignatureWithContext(final String attachedAccessPrivName, SignatureSaveCallback runOnSave, final Keyed attachedContext)
	{
		return executeSignatureWithMultiContext(attachedAccessPrivName, runOnSave, attachedContext);
	}

	@Override
	public boolean executeSignatureWithMultiContext(String attachedAccessPrivName,
		SignatureSaveCallback runOnSave, Keyed... attachedContextObjects)
	{
		// A null info list means no infos are attached, because the private method only passes on
		// a non-empty list.
		return executeSignatureWithMultiContextAndInfos(attachedAccessPrivName, runOnSave, null, attachedContextObjects);
	}

	@Override
	public IMESSignature createSignatureWithMultiContext(final String attachedAccessPrivName,
		SignatureSaveCallback runOnSave, final Keyed... attachedContextObjects)
	{
		return createSignatureWithMultiContextAndInfos(attachedAccessPrivName, runOnSave, null, null, attachedContextObjects);
	}
	
	@Override
	public IMESSignature createSignatureWithMultiContext(final String attachedAccessPrivName,
			SignatureSaveCallback runOnSave, final JFrame parentFrame, final Keyed... attachedContextObjects)
	{
		return createSignatureWithMultiContextAndInfos(attachedAccessPrivName, runOnSave, null, parentFrame, attachedContextObjects);
	}

	@Override
	public boolean executeSignatureWithMultiContextAndInfos(String attachedAccessPrivName, SignatureSaveCallback runOnSave, Collection infoList,
			Keyed... attachedContextObjects)
	{
		// Returns true only when a signature was saved; a failed or cancelled execution gives a
		// null signature and so false.
		return createSignatureWithMultiContextAndInfos(attachedAccessPrivName, runOnSave, infoList, null, attachedContextObjects) != null;
	}


	@Override
	public IMESSignature createSignatureWithContext(final String attachedAccessPrivName,final Keyed attachedContext)
	{
		// The cast ties the null to the callback parameter, so it is not taken as a context
		// object.
		return this.createSignatureWithContext(attachedAccessPrivName, (SignatureSaveCallback) null, attachedContext);
	}

	@Override
	public IMESSignature createSignatureWithMultiContext(final String attachedAccessPrivName, 
		final Keyed... attachedContextObjects)
	{
    	// Without the cast, a bare null here could match more than one
    	// createSignatureWithMultiContext overload; the cast picks the one that takes a callback.
    	return this.createSignatureWithMultiContext(attachedAccessPrivName, (SignatureSaveCallback) null, attachedContextObjects);
	}

	@Override
	public boolean executeSignatureWithContext(final String attachedAccessPrivName, final Keyed attachedContext)
	{
		return executeSignatureWithContext(attachedAccessPrivName, (SignatureSaveCallback) null, attachedContext);
	}

	@Override
	public boolean executeSignatureWithMultiContextAndInfos(String attachedAccessPrivName, Collection infoList,
			Keyed... attachedContextObjects)
	{
		return executeSignatureWithMultiContextAndInfos(attachedAccessPrivName, (SignatureSaveCallback) null, infoList,
				attachedContextObjects);
	}

	@Override
	public boolean executeSignatureWithMultiContext(String attachedAccessPrivName, Keyed... attachedContextObjects)
	{
		return executeSignatureWithMultiContext(attachedAccessPrivName, (SignatureSaveCallback) null, attachedContextObjects);
	}


	private IMESSignature createSignatureWithMultiContextAndInfos(final String attachedAccessPrivName,
		final SignatureSaveCallback runOnSave, final Collection infoList, JFrame parentFrame, final Keyed... attachedContextObjects)
	{
		final boolean signatureOk;
		final IESignatureExecutor signatureExecutor = getSignatureExecutor(attachedAccessPrivName);
    	if(parentFrame != null)
    	{
    		signatureExecutor.setParentFrame(parentFrame);
    	}
		    	
    	// Infos are passed on only when the collection is non-empty and is a List; any other
    	// non-empty Collection is ignored without error.
    	if(!CollectionUtility.isEmpty(infoList) && infoList instanceof List<?>)
    	{
    		signatureExecutor.addInfo((List) infoList);
    	}
		// Categorical is tested first, so an object that is also Dependent or ATRow is added as
		// Categorical. Null elements are skipped, and any other type stops the call with an
		// exception before the executor runs.
		for(Keyed attachedContext : attachedContextObjects)
		{
			if(attachedContext instanceof Categorical)
			{
			    signatureExecutor.addContext((Categorical) attachedContext);
			}
			else if((Object) attachedContext instanceof Dependent)
			{
			    signatureExecutor.addContext((Dependent) (Object) attachedContext);
			}
			else if(attachedContext instanceof ATRow)
			{
			    signatureExecutor.addContext((ATRow) attachedContext);
			}
			else if(attachedContext != null)
			{
			    throw new MESRuntimeException("Cannot add object of type " + attachedContext.getClass().getSimpleName() + " to context");
			}
		}
    	
    	// Runs before the transaction opens; only its boolean result is carried into the callable.
    	signatureOk = signatureExecutor.execute();
    	
    	try {
			return TransactionInterceptor.callInTransactionImpl(new Callable<IMESSignature>(){

				@Override
				public IMESSignature call() 
				{
					IMESSignature signature = null;

					// The callback's updateContext and the save run only after a successful
					// execution, and updateContext always runs before save.
					if(signatureOk)
					{
						if(runOnSave != null)
						{
							runOnSave.updateContext(signatureExecutor);
						}

						signature = signatureExecutor.save();
					}
					
					// afterSave is called whether or not the signature was saved; after a failed
					// execution it receives a null signature.
					if(runOnSave != null)
					{
						runOnSave.afterSave(signatureExecutor, signature);
					}

					return signature;

				}
				
			});
		} catch (final Exception e) {
			throw new MESRuntimeException(e);
		}
    }

	/**
	 * Fetches the signature service from the ServiceFactory on every call and asks it for an
	 * executor bound to the named privilege.
	 */
	private IESignatureExecutor getSignatureExecutor(final String accessPrivilegesName)
	{
		return ServiceFactory.getService(IESignatureService.class).getESignatureExecutor(
				   accessPrivilegesName);
	}

}
