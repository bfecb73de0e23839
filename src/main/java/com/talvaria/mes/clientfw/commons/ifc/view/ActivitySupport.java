/*
 * Base for activities whose real work is a subclass's doWork, reached through the final
 * activityExecute. That method shows a wait cursor while doWork runs and turns any exception into
 * a Response instead of letting it escape. The other lifecycle and configuration callbacks are
 * empty or return null, so subclasses override only what they need. The Boolean helpers fall back
 * to false.
 */
package com.talvaria.mes.clientfw.commons.ifc.view;

import com.datasweep.compatibility.client.Response;
import com.talvaria.activity.Activity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

/**
 * Abstract class to serve as baseclass for activities in MES.
 *
 */
public abstract class ActivitySupport extends Activity
{
	public final Response activityExecute()
	{
		// try-with-resources closes the wait cursor whether doWork returns or throws.
		try (AutoWaitCursor waitCursor = new AutoWaitCursor())
		{
			return doWork();
		}
		catch( Exception e )
		{
			// The exception goes first to the exception handler service, then into an Error on a
			// fresh Response, so the caller receives the failure as a result.
			IExceptionHandler exceptionHandler = getExceptionHandler();
			exceptionHandler.handleUnexpectedProblem( e );
			Response response = new Response();
			com.datasweep.compatibility.client.Error err = new com.datasweep.compatibility.client.Error( e, PCContext.getServerImpl() );
			response.addError( err );
			return response;
		}
	}

	/**
	 * Does the actual work of the activity while a wait cursor is shown.
	 */
	protected abstract Response doWork();

	@Override
	public ItemDescriptor[] configurationDescriptors()
	{
		return null;
	}

	@Override
	protected void configurationItemSet( String name, Object value )
	{
		// Currently do nothing
	}

	@Override
	protected void configurationLoaded()
	{
		// Currently do nothing
	}

	@Override
	public String[] getActivityEvents()
	{
		return null;
	}

	@Override
	public String getBaseName()
	{
		// Uses the fully qualified class name, package included.
		return this.getClass().getName();
	}

	@Override
	public ItemDescriptor[] inputDescriptors()
	{
		return null;
	}

	@Override
	protected void inputItemSet(String aName, Object aNewVal)
	{
		// do nothing by default
	}

	@Override
	public ItemDescriptor[] outputDescriptors()
	{
		return null;
	}
	
	@Override
	public void shutdown()
	{
		// do nothing by default		
	}
	
	@Override
	public void startup()
	{
		// do nothing by default
	}

	public final IExceptionHandler getExceptionHandler()
	{
		return ServiceFactory.getService( IExceptionHandler.class );
	}

	public final boolean getBooleanConfigurationItem(String aConfigurationName)
	{
		// A null item yields false, and a non-Boolean value makes the cast throw
		// ClassCastException.
		Boolean result = (Boolean) this.getInputItem(aConfigurationName);
		return result == null ? false : result.booleanValue();
	}

	public final boolean getBooleanInputItem(String aInputName)
	{
		Boolean result = (Boolean) this.getInputItem(aInputName);
		return result == null ? false : result.booleanValue();
	}
}
