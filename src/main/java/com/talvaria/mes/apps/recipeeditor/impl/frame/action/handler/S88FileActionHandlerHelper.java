/*
 * Static helpers for the S88 file action handlers. One checks that the check messages stored with
 * a saved, unmodified file match a fresh structure check. The other turns a Datasweep error into a
 * localized message. assureCheckMessagesUpToDate recomputes the expected messages through
 * IRecipePersistenceService while a wait cursor and a DEBUG timing measurement are active, and
 * compares them with the file's messages as ordered lists. Only when the lists differ does it run
 * the size and content check and the ordering check. Both log details at error level, and the file
 * is reported as out of date if either fails. The message mapping uses only the first error of the
 * response and returns null when it has no localized text for it.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.action.handler;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.IRDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.CheckMessageComparator;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESLocalizedExceptionSuppressingLog;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

class S88FileActionHandlerHelper {

	private static final Log LOGGER = LogFactory.getLog( S88FileActionHandlerHelper.class );

	public static void assureCheckMessagesUpToDate( IS88File file, IRDEditorInstance editor ) throws MESException {
		// Precondition: a new or modified file fails with an unchecked MESRuntimeException,
		// because its stored messages cannot be compared with a fresh check.
		if( file.isNew() || file.isModified() ) {
			throw new MESRuntimeException( "file must neither be new nor modified" );
		}

		try ( AutoWaitCursor c = createAutoWaitCursor( editor ) ) {
			try ( AutoTimeMeasurementUtility autoTime = new AutoTimeMeasurementUtility( "message up-to-date check", LOGGER, Level.DEBUG ) ) {
				IRecipePersistenceService persistenceService = ServiceFactory.getService( IRecipePersistenceService.class );
				List<ICheckMessage> expectedCheckMessages = persistenceService.checkRecipeStructureModel( file.getRecipeStructureModel() );
				// List.equals compares element by element in order, so the fast path below
				// succeeds only for the same messages in the same sequence.
				List<ICheckMessage> actualCheckMessages = new ArrayList<>( file.getCheckMessagesModel().getMessages() );
				if( !expectedCheckMessages.equals( actualCheckMessages ) ) {
					// Both checks are run into variables before being combined, so each logs its
					// findings even when the other one already failed.
					boolean numberAndContentAreConsistent = assureExpectedAndActualMessagesAreEqualAsSets( expectedCheckMessages, actualCheckMessages );
					boolean orderingIsConsistent = assureOrderingOfActualMessagesIsCorrect( actualCheckMessages );
					// If the lists differ but both checks pass, no exception is thrown. For
					// example, expected [A,B] and actual [B,A] pass when the comparator does not
					// rank B after A.
					if( !orderingIsConsistent || !numberAndContentAreConsistent ) {
						throw new MESLocalizedExceptionSuppressingLog( "ui_RecipeDesigner", "ExpandS88Structure_CheckMessagesNotUpToDate_ErrorMsg", //$NON-NLS-1$ //$NON-NLS-2$
								new Object[] { file.getFileName() } );

					}
				}
			}
		}
	}
	/**
	 * Shows the wait cursor on the root pane of the editor frame; the caller closes it with
	 * try-with-resources.
	 */
	private static AutoWaitCursor createAutoWaitCursor( IRDEditorInstance editor ) {
		return new AutoWaitCursor( editor.getFrame().getRootPane() );
	}
	/**
	 * Compares sizes, then the content in both directions with removeAll. Duplicates are not
	 * counted one by one: expected [A,A,B] and actual [A,B,B] have equal sizes and leave both
	 * removal lists empty, so the result is true.
	 */
	private static boolean assureExpectedAndActualMessagesAreEqualAsSets( List<ICheckMessage> expectedCheckMessages, List<ICheckMessage> actualCheckMessages ) {
		boolean result = true;

		int numExpected = expectedCheckMessages.size();
		int numActual = actualCheckMessages.size();
		if( numExpected != numActual ) {
			result = false;
			LOGGER.error( "Number of actual and expected messages differ: " + numActual + " / " + numExpected );
		}

		List<ICheckMessage> unexpectedMessages = new ArrayList<>();
		unexpectedMessages.addAll( actualCheckMessages );
		// removeAll drops every occurrence of any message that also appears in the expected list.
		unexpectedMessages.removeAll( expectedCheckMessages );
		if( !unexpectedMessages.isEmpty() ) {
			result = false;
			LOGGER.error( "One or more actual messages are unexpected:" );
			for( ICheckMessage unexpectedMessage : unexpectedMessages ) {
				// indexOf gives the first occurrence, so an unexpected message listed twice is
				// logged with the same index both times.
				int idx = actualCheckMessages.indexOf( unexpectedMessage );
				LOGGER.error( "UNEXPECTED MESSAGE [" + idx + "]: " + unexpectedMessage + " # " + unexpectedMessage.getCheck().getClass().getSimpleName() );
			}
		}

		List<ICheckMessage> missingMessages = new ArrayList<>();
		missingMessages.addAll( expectedCheckMessages );
		missingMessages.removeAll( actualCheckMessages );
		if( !missingMessages.isEmpty() ) {
			result = false;
			LOGGER.error( "One or more expected messages are missing:" );
			for( ICheckMessage missingMessage : missingMessages ) {
				int idx = expectedCheckMessages.indexOf( missingMessage );
				LOGGER.error( "MISSING MESSAGE [" + idx + "]: " + missingMessage + " # " + missingMessage.getCheck().getClass().getSimpleName() );
			}
		}

		return result;
	}
	private static boolean assureOrderingOfActualMessagesIsCorrect( List<ICheckMessage> actualCheckMessages ) {
		// Checks only adjacent pairs and stops at the first pair the comparator ranks as
		// descending; a list with zero or one message passes.
		for( int i = 1; i < actualCheckMessages.size(); i++ ) {
			ICheckMessage m1 = actualCheckMessages.get( i - 1 );
			ICheckMessage m2 = actualCheckMessages.get( i );
			if( CheckMessageComparator.INSTANCE.compare( m1, m2 ) > 0 ) {
				LOGGER.error( "message ordering problem found at index " + ( i - 1 ) + " and " + i );
				LOGGER.error( "[" + ( i - 1 ) + "]: " + m1 );
				LOGGER.error( "[" + i + "]: " + m2 );
				return false;
			}
		}
		return true;
	}

	public static String getLocalizedErrorMessageForPCError( DatasweepException dsException, String titleMsgID ) {
		// Only the first error is used; an empty error array gives null.
		com.datasweep.compatibility.client.Error[] errors = dsException.getResponse().getErrors();
		if( errors.length == 0 ) {
			return null;
		}
		com.datasweep.compatibility.client.Error error = errors[ 0 ];
		String pcMsgID = error.getMessageId();
		// Provider message ids without a mapping give null, so the caller has to fall back to its
		// own message.
		String openErrorMsgID = getErrorMessageIDForPCError( pcMsgID );
		if( openErrorMsgID == null ) {
			return null;
		}
		String titleMsg = SFCEditorMessages.getMessage( titleMsgID );
		String errorMsg = error.getLocalizedErrorMessage();
		// The resolved title text and the provider's localized error text are passed as the two
		// message arguments.
		String localizedErrorMsg = SFCEditorMessages.getMessage( openErrorMsgID, new Object[] { titleMsg, errorMsg } );
		return localizedErrorMsg;
	}
	private static String getErrorMessageIDForPCError( String pcMessageID ) {
		// Only this one provider message id is mapped; every other id returns null.
		if( "0102".equals( pcMessageID ) ) { //$NON-NLS-1$
			return "ObjectKeyDoesNotExist_ErrorMsg"; //$NON-NLS-1$
		}
		return null;
	}

}
