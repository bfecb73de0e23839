package com.talvaria.mes.clientfw.pmc.ifc.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ObjectManager;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

/**
 * Saves the affected Keyed bean through the object manager for its runtime class. Server failures
 * are shown as either a duplicate-name message or a generic save message.
 */
public class BasicSaveKeyedAction extends BasicAction {

	private static final long serialVersionUID = 1653940185059873827L;

	private ObjectManager objectManager;

	/**
	 * Saves the affected {@link Keyed} instance if the pre-save check is ok.
	 * 
	 * @return the result of {@link #save()}, or null if nothing was saved
	 * @throws ActionFailedException
	 */
	@Override
	public Object executeAction() throws ActionFailedException {
		Object retVal = null;
		// Resolved on each execution from the current bean's class, before save() uses it. A
		// subclass overriding save() can rely on it being set.
		objectManager = PCContext.getServerImpl().getObjectManager(getAffectedBeanObject().getClass());
		try {
			if (isPreSaveCheckOk()) {
				retVal = save();
			}
		} catch (DatasweepException dsException) {
			handleDatasweepException(dsException);
		} catch (MESRuntimeException mesException) {
			Throwable cause = mesException.getCause();
			if (cause instanceof DatasweepException) {
				handleDatasweepException((DatasweepException)cause);
			} else {
				throw mesException;
			}
		}
		return retVal;
	}

	/**
	 * If any checks have to be done before the save operation, do them here!
	 * 
	 * @throws DatasweepException
	 *             Throw this exception if the save should be aborted.
	 */
	protected boolean isPreSaveCheckOk() throws DatasweepException {
		return true;
	}

	/**
	 * You can implement this method if you wish another save operation than
	 * 'objectManager.save(instance, null, null, defaultAccessPrivilege)'.
	 * 
	 * @throws DatasweepException
	 *             Throw this exception if the save should be aborted.
	 */
	protected Object save() throws DatasweepException {
		objectManager.save(getAffectedObject(Keyed.class), null, null, PCContext.getDefaultAccessPrivilege());
		return null;
	}

	/**
	 * Requires the affected bean to be Keyed; otherwise getAffectedObject throws
	 * ActionConfigurationFailure.
	 */
	protected void handleDatasweepException( DatasweepException dsException ) {
		Keyed kobject = getAffectedObject( Keyed.class );
		String objectNameStr = ExtendedBeanUtility.getDisplayName( kobject );
		String instanceClassSimpleName = kobject.getClass().getSimpleName();

		if( isDuplicateEntryError( dsException )) {
			showDuplicateEntryMessage( objectNameStr, instanceClassSimpleName );
		}
		else { // all other cases
			showDatabaseErrorMessage( objectNameStr, instanceClassSimpleName);
		}
	}

	private boolean isDuplicateEntryError( DatasweepException dsException ) {
		com.datasweep.compatibility.client.Error dsErr;
		// Without a response the error counts as a generic save failure.
		Response response = dsException.getResponse();
		if( response == null ) {
			return false;
		}
		com.datasweep.compatibility.client.Error [] dsErrArr = response.getErrors();

		// Only the first error decides. Later errors in the response are ignored, and an empty
		// error array gives the generic message.
		if( dsErrArr.length > 0 ) {
			dsErr = dsErrArr[0];
			String msgID = dsErr.getMessageId();

			// error ids treated as an already existing object
			if ("8187".equals(dsErr.getMessageId()) || "0360".equals(msgID)) {
				return true;
			}
		}
		return false;
	}

	public void showDuplicateEntryMessage( String objectNameStr, String instanceClassSimpleName) {
		showErrorMessage( "duplicateNameErrorMessage", objectNameStr, instanceClassSimpleName );
	}
	public void showDatabaseErrorMessage( String objectNameStr, String instanceClassSimpleName ) {
		showErrorMessage( "SaveErrorMessage", objectNameStr, instanceClassSimpleName );
	}
	public void showErrorMessage( String msgId, String objectNameStr, String instanceClassSimpleName ) {
		handleException( ExtendedBeanUtility.getErrorMessage( msgId, new String[] { objectNameStr, instanceClassSimpleName }));
	}
}
