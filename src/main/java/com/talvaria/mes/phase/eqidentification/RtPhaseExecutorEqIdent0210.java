package com.talvaria.mes.phase.eqidentification;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.EquipmentPropertyListPlugin;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialogWithDetails;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.equipmentobject.MESParamEqObject0200;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.phasecompletionmode.MESParamCompletionMode0200;
import com.talvaria.mes.commons.parameter.phasecompletionmode.PhaseCompletionMode0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.parameter.eqmstatuscheckdef.MESParamEqStatCheckDef0100;
import com.talvaria.mes.parameter.phaseidentificationmode.PhaseIdentificationMode0100;
import com.talvaria.mes.phase.eqidentification.propertylist.EquipmentPropertyListAdapter0210;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IGxPContextMapService;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.MESReleaseGroupException;
import com.talvaria.mes.services.s88.ifc.execution.ExecuteInBoundContextConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentClassStatusValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentEntityStatusValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentGroupRuleValidationResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentIdentificationResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentReqValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentRuleValidationResult;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentEntityBarcodeParser;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESFSMEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.beans.PropertyChangeEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RtPhaseExecutorEqIdent0210 extends
		AbstractPhaseExecutor0200<RtPhaseModelEqIdent0210, RtPhaseViewEqIdent0210, RtPhaseExceptionViewEqIdent0210, RtPhaseActionViewEqIdent0210>
{
	/** Logger of the class. */
	private static final Log LOGGER = LogFactory.getLog( RtPhaseExecutorEqIdent0210.class );

	/** Name of message pack for the localized messages. */
	public static final String MSGPACK = "PhaseEqmEqIdentification0210";

	/** Name of message pack for EQM validation messages. */
	private static final String MSGPACK_EQM_VALIDATION = "eqm.validation";

	/** Name of message pack for the expiry trigger failure message */
	private static final String MSG_PACK_ERROR_EQUIPMENT_EXPIRY_TRIGGER_FAILURE = "pec_ExceptionMessage";

	/** key to retrieve message for the expiry trigger failure message */
	private static final String ERROR_EQUIPMENT_EXPIRY_TRIGGER_FAILURE = "cannotIdentifyExpiryTriggerFailure_ErrorMsg";

	/** key to retrieve message for the expiry trigger failure message for group*/
	private static final String ERROR_EQUIPMENT_EXPIRY_TRIGGER_FAILURE_ON_GROUP = "cannotIdentifyExpiryTriggerGroupFailure_ErrorMsg";

	/** The identified equipment. */
	private IMESS88Equipment equipmentIdentified;

	/** The scanned/entered equipment. */
	private IMESS88Equipment equipmentScanned;

	/** Reference to the equipment execution service. */
	private final IS88EquipmentExecutionService eqmS88ExecutionService = ServiceFactory
			.getService( IS88EquipmentExecutionService.class );

	/** The S88 equipment service. */
	private final IS88EquipmentService eqmS88Service = ServiceFactory
			.getService( IS88EquipmentService.class );

	/** The class status validation errors (empty if no class status validation error) */
	private List<EquipmentClassStatusValidationErrorResult> classStatusValidationError;

	/** The entity status validation error or <code>null</code> if no entity status validation error */
	private EquipmentEntityStatusValidationErrorResult entityStatusValidationError;

	/** The equipment property validation errors or <code>null</code> if no property validation error */
	private EquipmentReqValidationErrorResult propertyRequirementsValidationError;

	/** The validation error message if validation failed or an empty String */
	private String validationErrorMsg = "";

	/** The exception message in the exception dialog if validation failed or an empty String */
	private String dialogMsg = "";

	/** The risk assessment class or <code>null</code> if no risk */
	private IMESExceptionRecord.RiskClass maxRisk = null;

	/** The plugin to control the equipment property list. Will be instantiated on demand. */
	private EquipmentPropertyListPlugin propertyListPlugin;

	/**
	 * Parametrized constructor.
	 *
	 * @param inPhaseCompleter
	 *            The phase completer.
	 * @param inRtPhase
	 *            The real-time phase.
	 */
	public RtPhaseExecutorEqIdent0210( final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase )
	{
		super( inPhaseCompleter, inRtPhase );
	}

	/**
	 * Constructor with phase and activity set step.
	 */
	public RtPhaseExecutorEqIdent0210( final IMESPhase inPhase, final ActivitySetStep inStep )
	{
		super( inPhase, inStep );
	}

	/**
	 * Called when an exception dialog is cancelled. Only a cancelled validation check writes the
	 * denial logbook entries and releases the equipment. The pending identifier is cleared in
	 * every case.
	 */
	public void exceptionCanceled( final String checkKey )
	{
		ShowErrorDialogException errorDialogMsg = null;
		try ( final AutoWaitCursor waitCursor = new AutoWaitCursor( this.getView() ) )
		{
			if ( "VALIDATION_CHECK".equals( checkKey ) )
			{
				writeLogbookEntries();
				try
				{
					// A failed release is kept and shown after the cursor closes; the pending
					// identifier is still cleared.
					this.releaseEquipment( equipmentIdentified );
				} catch ( final ShowErrorDialogException e )
				{
					errorDialogMsg = e;
				}
			}
			getModel().setEquipmentExceptionIdentifier( null );
		}
		// The error dialog opens only after the wait cursor is closed by the try-with-resources
		// block.
		if ( errorDialogMsg != null )
		{
			errorDialogMsg.showErrorDialog();
		}
	}

	/**
	 * Runs when an exception is signed. Undo releases the identified equipment; a signed
	 * validation check binds the equipment that failed validation. Other keys leave the pending
	 * identifier untouched.
	 */
	protected void exceptionTransactionCallback( final String checkKey,
			final IMESExceptionRecord exceptionRecord,
			final IESignatureExecutor sigExecutor )
	{
		ShowErrorDialogException errorDialogMsg = null;
		try ( final AutoWaitCursor waitCursor = new AutoWaitCursor( this.getView() ) )
		{
			if ( "UNDO_IDENTIFICATION".equals( checkKey ) ) 
			{
				try
				{
					this.releaseEquipment( getModel().getIdentifiedEquipment() );
				} catch ( final ShowErrorDialogException e )
				{
					errorDialogMsg = e;
				}
				getModel().setEquipmentExceptionIdentifier( null );
			} else if( "VALIDATION_CHECK".equals( checkKey ) )
			{
				try
				{
					// equipmentIdentified still holds the equipment that failed validation, set
					// during the scan that opened this dialog.
					bindEquipment( equipmentIdentified );
				} catch ( final ShowErrorDialogException e )
				{
					errorDialogMsg = e;
				}
				getModel().setEquipmentExceptionIdentifier( null );
			}
		}
		if ( errorDialogMsg != null )
		{
			errorDialogMsg.showErrorDialog();
		}
	}

	/**
	 * Resumes identification with the identifier stored before the exception view opened, for
	 * example after a manual entry was signed.
	 */
	public void doAfterReturnFromExceptionView()
	{
		ShowErrorDialogException errorDialogMsg = null;
		try ( final AutoWaitCursor waitCursor = new AutoWaitCursor( this.getView(), true ) )
		{
			if ( getModel().getEquipmentExceptionIdentifier() != null )
			{
				try
				{
					// Runs the full scan path, including the single-binding and grouping checks.
					identifyAndBindEquipment( getModel().getEquipmentExceptionIdentifier() );
				} catch ( final ShowErrorDialogException e )
				{
					errorDialogMsg = e;
				}
				getModel().setEquipmentExceptionIdentifier( null );
			}
		}
		if ( errorDialogMsg != null )
		{
			errorDialogMsg.showErrorDialog();
		}
	}

	@Override
	protected RtPhaseModelEqIdent0210 createModel()
	{
		return new RtPhaseModelEqIdent0210( this );
	}

	@Override
	protected RtPhaseViewEqIdent0210 createView( final RtPhaseModelEqIdent0210 theModel )
	{
		return new RtPhaseViewEqIdent0210( theModel );
	}

	@Override
	protected RtPhaseExceptionViewEqIdent0210 createExceptionView( final RtPhaseModelEqIdent0210 theModel )
	{
		return new RtPhaseExceptionViewEqIdent0210( theModel );
	}

	@Override
	protected RtPhaseActionViewEqIdent0210 createActionView( final RtPhaseModelEqIdent0210 theModel )
	{
		return new RtPhaseActionViewEqIdent0210( theModel );
	}

	/**
	 * Signing the skip exception records a SKIPPED result and its phase data before auto-complete
	 * is triggered, so the completion check sees a signed skip.
	 */
	public void exceptionSigned( final String checkKey )
	{
		try ( final AutoWaitCursor waitCursor = new AutoWaitCursor( this.getView() ) )
		{
			if ( checkKey.equals( "IDENTIFICATION_SKIPPED" ) )
			{
				getModel().setPhaseResult( RtPhaseModelEqIdent0210.PhaseResult.SKIPPED );
				getModel().createPhaseData();
				triggerAutoCompleteAfterReturnFromExceptionView();
			}
		}
	}

	protected void performPhaseCompletion()
	{
		equipmentIdentified = null;
	}

	@Override
	protected void autoCompletePhase()
	{
		// Auto-complete is used only on the skip path. A successful scan confirms the phase
		// through the view in handleBarcode instead.
		if ( isExceptionSigned( "IDENTIFICATION_SKIPPED" ) )
		{
			super.autoCompletePhase();
		}
	}

	private String getLocalizedMessage( final String msgID, final String... args )
	{
		return I18nMessageUtility.getLocalizedMessage( MSGPACK, msgID, args );
	}

	/**
	 * The phase may complete only if equipment is identified or the skip exception is signed.
	 * Otherwise the user sees an error and completion is refused.
	 */
	protected boolean performPhaseCompletionCheck()
	{
		if ( getModel().getIdentifiedEquipment() == null )
		{
			if ( !isExceptionSigned( "IDENTIFICATION_SKIPPED" ) )
			{
				PhaseViewHelper0200.showErrorDialog( getRtPhase(),
						getLocalizedMessage( "EqNotIdentified_ErrorMsg" ) );
				return false;
			}
		}
		return true;
	}

	@Override
	public void propertyChange( final PropertyChangeEvent evt )
	{
		super.propertyChange( evt );
		final String propertyName = evt.getPropertyName();
		// Every event stores its new value as the pending identifier, so events delivered here
		// must carry a String or null.
		getModel().setEquipmentExceptionIdentifier( (String) evt.getNewValue() );
		if ( propertyName.equals( "IDENTIFY_MANUALLY" ) )
		{
			try
			{
				// If the identifier is known, the manual-identification exception is prepared for
				// it.
				equipmentIdentified = checkEqExist( getModel().getEquipmentExceptionIdentifier() );
			} catch ( final ShowErrorDialogException e )
			{
				equipmentIdentified = null;
				e.showErrorDialog();
			}

			if ( equipmentIdentified != null )
			{
				fillManualIdentificationException();
			} else
			{
				// For a blank or unknown identifier no exception is offered and the pending
				// identifier is cleared.
				getModel().setEquipmentExceptionIdentifier( null );
			}
		} else if ( propertyName.equals( "UNDO_IDENTIFICATION" ) )
		{
			fillUndoIdentificationException();
		} else if ( propertyName.equals( "IDENTIFICATION_SKIPPED" ) )
		{
			fillSkipIdentificationException();
		}
	}

	protected void handleBarcode( final String barcode )
	{
		// If the identification has been skipped, abort identification logic
		if ( getModel().isExceptionSigned( "IDENTIFICATION_SKIPPED" ) )
		{
			return;
		}

		LOGGER.debug( "handleBarcode " + barcode );
		final IEquipmentEntityBarcodeParser equipmentEntityBarcodeParser = eqmS88Service
				.getEquipmentEntityBarcodeParser();
		try
		{
			// The parser keeps the result of parse, so getIdentifier is only valid after a
			// successful parse.
			equipmentEntityBarcodeParser.parse( barcode );
		} catch ( final MESInvalidBarcodeException e )
		{
			PhaseViewHelper0200.showErrorDialog( getRtPhase(), e.getLocalizedMessage() );
			return;
		}
		final String identifier = equipmentEntityBarcodeParser.getIdentifier();
		boolean identSuccess;
		try
		{
			try ( final AutoWaitCursor waitCursor = new AutoWaitCursor( getView() ) )
			{
				identSuccess = identifyAndBindEquipment( identifier );
			}
		} catch ( final ShowErrorDialogException e )
		{
			e.showErrorDialog();
			return;
		}

		// Confirmation is fired only in auto-complete mode and only when identification and
		// binding both succeeded.
		if ( identSuccess && isModeAutoComplete() )
		{
			this.getView().firePhaseConfirmed();
		}
	}

	/**
	 * @return <code>true</code> if the phase completion mode indicates that the phase is completed with auto-complete click
	 */
	private boolean isModeAutoComplete()
	{
		final MESParamCompletionMode0200 parCompletionMode = getProcessParameterData( MESParamCompletionMode0200.class,
				"Mode" );
		final PhaseCompletionMode0200 phaseCompletionMode = parCompletionMode.getPhaseCompletionMode();
		// Comparing on the constant makes a null completion mode count as not auto-complete.
		return PhaseCompletionMode0200.AUTO_COMPLETE.equals( phaseCompletionMode );
	}

	/**
	 * Identifies the equipment with the given identifier and binds it to the phase. Invalid equipment or identifiers are reported via
	 * {@link ShowErrorDialogException}.
	 *
	 * @param equipmentIdentifier
	 *            The in parameter
	 * @return successfully identification
	 * @throws ShowErrorDialogException
	 */
	private boolean identifyAndBindEquipment( final String equipmentIdentifier ) throws ShowErrorDialogException
	{
		LOGGER.debug( "identifyEquipment(): " + equipmentIdentifier );
		// A blank identifier is ignored without an error and reports no success.
		if ( StringUtils.isEmpty( equipmentIdentifier ) )
		{
			return false;
		}

		// just bind once
		if ( getModel().getIdentifiedEquipment() != null )
		{
			/* In parameter: 'equipment to be identified' */
			/* In parameter: 'equipment identified originally' */
			final String errorMsg = getLocalizedMessage( "EqReqAlreadyIdent_ErrorMsg", equipmentIdentifier, //
					getModel().getIdentifiedEquipment().getIdentifier() );
			// A phase binds at most one equipment. A second scan is rejected and the message names
			// both the new and the existing identifier.
			throw new ShowErrorDialogException( getRtPhase(), errorMsg );
		}

		// The grouping-parent precondition is checked before the identifier is looked up, so an
		// unmet precondition is reported even for an unknown identifier.
		checkGroupingPrecondition( equipmentIdentifier );

		try ( final AutoWaitCursor waitCursor = new AutoWaitCursor( getView() ) )
		{
			return doIdentifyAndBindEquipment( equipmentIdentifier );
		}
	}

	/**
	 * Steps run in a fixed order: look up, resolve by identification mode, grouping check,
	 * expiry-trigger identification, property list, class requirements, status and property
	 * validation, and bind last. Binding happens only when every earlier step passes; a false
	 * return or a thrown error leaves the equipment unbound by this method.
	 */
	private boolean doIdentifyAndBindEquipment( final String equipmentIdentifier ) throws ShowErrorDialogException
	{
		// A blank identifier yields null here without an error. An unknown identifier throws
		// before any field is changed.
		equipmentScanned = checkEqExist( equipmentIdentifier );
		// equipment should always be set so that exception can be displayed. This is the unidentified equipment.
		equipmentIdentified = equipmentScanned;
		if ( equipmentScanned == null )
		{
			return false;
		}

		// refresh assignments to get the current context
		equipmentScanned.refreshAssignments();
		equipmentScanned.refreshAncestorReferences();
		// The refreshed assignments and ancestor references decide below whether the scan resolves
		// to itself or to its group root.
		equipmentIdentified = getEquipmentIdentifiedByEquipmentScanned();
		equipmentIdentified.refreshAssignments();

		checkGroupingCondition( equipmentIdentified );

		// On an expiry-trigger failure the equipment has already been released and the details
		// shown.
		if ( !identifyAndCheckExpiryTriggerFailures( equipmentIdentified ) )
		{
			return false;
		}

		updatePropertyList();
		// A class mismatch throws here after releasing, so validation and binding are not reached.
		checkClassRequirements( equipmentIdentified );
		if ( !checkValidationError( equipmentIdentified ) )
		{
			return false;
		}

		bindEquipment( equipmentIdentified );
		return true;
	}

	/**
	 * Precondition: If a grouping parent is given via process input expression, the parent entity must exist and be bound to the current unit
	 * procedure context.
	 * <p>
	 *
	 * @param equipmentScanned
	 * @throws ShowErrorDialogException
	 */
	private void checkGroupingPrecondition( final String equipmentScanned ) throws ShowErrorDialogException
	{
		final MESParamEqObject0200 parameterParentEntity = getModel().getParameterGroupingParent();
		final boolean parentExists = parameterParentEntity != null && parameterParentEntity.getEquipmentObject() != null;

		final IMESProcessParameterInstance parParentGroupWithoutData = getModel()
				.getParameterGroupingParentWithoutData();
		final boolean inputExpressionExists = parParentGroupWithoutData != null && parParentGroupWithoutData.hasInputExpression( "equipmentObject" );
		
		// Because && binds tighter than ||, this fails in two cases: the grouping-parent parameter
		// is defined with an input expression but resolved to no equipment, or it resolved to
		// equipment that is not bound in the current unit procedure context. A missing parameter
		// never fails, and a parameter with no input expression and no equipment passes too.
		final boolean throwException = ( parameterParentEntity != null //
		&& inputExpressionExists && !parentExists //
		|| parameterParentEntity != null //
				&& parentExists //
				&& !parentIsBoundInCurrentUnitProcedureContext( parameterParentEntity.getEquipmentObject() ) );
		if ( throwException )
		{
			final String errorMsg = getLocalizedMessage( "EqParentDoesNotExistButIsRequired_ErrorMsg", equipmentScanned );
			throw new ShowErrorDialogException( getRtPhase(), errorMsg );
		}
	}

	private boolean parentIsBoundInCurrentUnitProcedureContext( final IMESS88Equipment parent )
	{
		return eqmS88ExecutionService.isBoundInCurrentUnitProcedureContext( parent, getRtPhase() );
	}

	private IMESS88Equipment getEquipmentIdentifiedByEquipmentScanned() throws ShowErrorDialogException
	{
		final PhaseIdentificationMode0100 phaseIdentificationMode = getModel().getParameterIdentificationMode()
				.getPhaseIdentificationMode();
		final String scannedIdentifier = equipmentScanned.getIdentifier();
		// Switching on an enum throws NullPointerException if the mode is null, so the
		// identification-mode parameter must always be set.
		switch ( phaseIdentificationMode )
		{
			// A child entity is accepted only if "identify in current binding context" is enabled,
			// no grouping parent comes from the parameter, and the entity already has a parent.
			// Every other case throws the same "not a bound child" message.
			case CHILD_ENTITY:
			{
				if ( !equipmentScanned.isMemberOfGroup() )
				{
					// The message is the same as for a child that is not accepted below.
					final String errorMessage = getLocalizedMessage( "EqIsNotBoundChildOfGroup_ErrorMsg", scannedIdentifier );
					throw new ShowErrorDialogException( getRtPhase(), errorMessage );
				}

				final boolean isBindingContext = getModel().getParameterIdentifyInCurrentBindingContext().getEnabled();
				final IMESS88Equipment forcedParent = getModel().getGroupingParentFromParameter();
				if ( isBindingContext && forcedParent == null && equipmentScanned.getParentEntity() != null )
				{
					return equipmentScanned;
				}
				final String message = getLocalizedMessage( "EqIsNotBoundChildOfGroup_ErrorMsg", scannedIdentifier );
				throw new ShowErrorDialogException( getRtPhase(), message );
			}
			case GROUP_OF_ENTITIES:
			{
				if ( !equipmentScanned.isMemberOfGroup() )
				{
					final String errorMessage = getLocalizedMessage( "EqNotPartOfGroup_ErrorMsg", scannedIdentifier );
					throw new ShowErrorDialogException( getRtPhase(), errorMessage );
				}
				// A group member identifies the whole group through its root.
				return equipmentScanned.getRootEntity();
			}
			case SINGLE_ENTITY:
			{
				if ( equipmentScanned.isMemberOfGroup() )
				{
					final IMESS88Equipment parentEntity = equipmentScanned.getRootEntity();
					// The message names the group root the scanned entity belongs to.
					final String errorMessage = getLocalizedMessage( "EqPartOfGroup_ErrorMsg", scannedIdentifier, parentEntity.getIdentifier() );
					throw new ShowErrorDialogException( getRtPhase(), errorMessage );
				} else
				{
					return equipmentScanned;
				}
			}
			case ENTITY_OR_GROUP:
				if ( equipmentScanned.isMemberOfGroup() )
				{
					return equipmentScanned.getRootEntity();
				} else
				{
					return equipmentScanned;
				}
			// At this point equipmentIdentified still equals equipmentScanned, so any mode not
			// listed falls back to the scanned entity.
			default:
				return equipmentIdentified;
		}
	}

	/**
	 * Checks that a scanned equipment may be bound as child to the group parent given by the process parameter.
	 *
	 * @param eq
	 *            The equipment to be checked.
	 * @throws ShowErrorDialogException
	 *             If the equipment is not a valid child of the group parent.
	 */
	private void checkGroupingCondition( final IMESS88Equipment eq ) throws ShowErrorDialogException
	{
		/*
		 * Parameter entity of group may be optional. If the parameter exists and its equipment is given: check that
		 * eq.checkForNoParentChildEntityCycle( equipmentFromParameter ) is true and that eq has no parent yet.
		 */
		final MESParamEqObject0200 parameterParentEntity = getModel().getParameterGroupingParent();
		// No grouping parameter, or no equipment in it, means there is no grouping constraint to
		// check.
		if ( parameterParentEntity == null )
		{
			return;
		}

		final IMESS88Equipment currentParent = parameterParentEntity.getEquipmentObject();
		if ( currentParent == null )
		{
			return;
		}
		LOGGER.debug( "Parameter'Parent entity of group' exists and value of ident is:" + currentParent.getIdentifier() );

		/* 1) eq is not child of parent of parameter (does not create a cycle) */
		if ( !eq.checkForNoParentChildEntityCycle( currentParent ) )
		{
			final String errorMsg = I18nMessageUtility.getLocalizedMessage( MSGPACK_EQM_VALIDATION,
					"eqmGroupCycle_ErrorMsg", new String[] { eq.getIdentifier() } );
			LOGGER.error( errorMsg );
			throw new ShowErrorDialogException( getRtPhase(), errorMsg );
		}

		/* 2) eq is not part of any other group */
		if ( eq.getParentEntity() != null )
		{
			final String errorMsg = I18nMessageUtility.getLocalizedMessage( MSGPACK_EQM_VALIDATION,
					"eqmIsAlreadyChildOfAGroup_ErrorMsg", new String[] { eq.getIdentifier(),
					eq.getParentEntity().getIdentifier() } );
			LOGGER.error( errorMsg );
			throw new ShowErrorDialogException( getRtPhase(), errorMsg );
		}

		LOGGER.debug( "Currenty entity has no parent yet. Delivers true." );
	}

	/**
	 * Order is bind, link to the grouping parent from the parameter, then set the GxP context. The
	 * model records the equipment only after all three succeed.
	 */
	private void bindEquipment( final IMESS88Equipment eq ) throws ShowErrorDialogException
	{
		try
		{
			bindWithDescendants( eq );
			final IMESS88Equipment forcedParent = getModel().getGroupingParentFromParameter();
			if( forcedParent != null )
			{
				eqmS88ExecutionService.changeParentOfChildEntity( eq, forcedParent, getRtPhase() );
				LOGGER.debug( String.format( "Equipment '%s' successfully linked to Grouping Parent '%s'.", eq.getIdentifier(),
						forcedParent.getIdentifier() ) );
			}
			// Any exception from the three steps leads to a release and a GxP reset. If the
			// release itself fails, its error propagates and the reset is skipped.
			setGxPContextWithDescendants( eq );
		} catch ( final Exception e )
		{
			// If something has been bound already, then all that is bound, is now unbound during cleanup.
			releaseEquipment( eq );
			// The gxp context is reset even if it never has been set in order
			// to avoid handling differentiated cases.
			try
			{
				resetGxPContextWithDescendants( eq );
			} catch ( final Exception e1 )
			{
				// If the GxP reset also fails, both messages are shown, the original one first.
				throw new ShowErrorDialogException( getRtPhase(), e, e1 );
			}
			throw new ShowErrorDialogException( getRtPhase(), e );
		}

		getModel().setScannedEquipment( equipmentScanned );
		getModel().setIdentifiedEquipment( eq );
	}
	
	private void bindWithDescendants( final IMESS88Equipment eq ) throws Exception
	{
		final boolean identifyInCurrentBindingContext = getModel().getParameterIdentifyInCurrentBindingContext()
				.getEnabled();
		// When "identify in current binding context" is enabled, the equipment is expected to be
		// bound already and nothing is bound here. Release and GxP handling follow the same flag.
		if ( !identifyInCurrentBindingContext )
		{
			if ( eq.isMemberOfGroup() )
			{
				eqmS88ExecutionService.bindExcGroup( eq, getRtPhase() );
			} else
			{
				eqmS88ExecutionService.bindExc( eq, getRtPhase() );
			}
			LOGGER.debug( String.format( "Equipment '%s'  bound, because parameter 'identify in current binding context' is FALSE.",
					eq.getIdentifier() ) );
		} else
		{
			LOGGER.debug( String.format( "Equipment '%s' not bound again, parameter 'identify in current binding context' is TRUE.",
					eq.getIdentifier() ) );
		}
	}
	
	private void setGxPContextWithDescendants( final IMESS88Equipment eq ) throws Exception
	{
		final boolean identifyInCurrentBindingContext = getModel().getParameterIdentifyInCurrentBindingContext()
				.getEnabled();
		if ( !identifyInCurrentBindingContext )
		{
			final IGxPContextMapService contextMapService = ServiceFactory.getService( IGxPContextMapService.class );
			final GxPContextMap gxPContextMap = contextMapService.createGxPContextForOrderStep( getOrderStep() );
			// The same configuration is used for setting and for resetting the GxP context.
			final ExecuteInBoundContextConfiguration configuration = new ExecuteInBoundContextConfiguration( false, false, true ); 
			if ( eq.isMemberOfGroup() )
			{
				eqmS88ExecutionService.setGxPContextOnGroup( eq, getRtPhase(), gxPContextMap, configuration, true  );
			} else
			{
				eqmS88ExecutionService.setGxPContext( eq, getRtPhase(), gxPContextMap, configuration, true );
			}
			LOGGER.debug( String.format( "GXP context for Equipment '%s' set, because 'identify in current binding context' is FALSE.",
					eq.getIdentifier() ) );
		} else
		{
			LOGGER.debug( String.format( "GXP context for Equipment '%s' NOT set, because 'identify in current binding context' is TRUE.",
					eq.getIdentifier() ) );
		}
	}
	
	private void resetGxPContextWithDescendants( final IMESS88Equipment eq ) throws Exception
	{
		final boolean identifyInCurrentBindingContext = getModel().getParameterIdentifyInCurrentBindingContext()
				.getEnabled();
		if ( !identifyInCurrentBindingContext )
		{
			final IGxPContextMapService contextMapService = ServiceFactory.getService( IGxPContextMapService.class );
			final GxPContextMap gxPContextMap = contextMapService.createGxPContextForOrderStep( getOrderStep() );
			final ExecuteInBoundContextConfiguration configuration = new ExecuteInBoundContextConfiguration( false, false, true ); 
			if ( eq.isMemberOfGroup() )
			{
				eqmS88ExecutionService.resetGxPContextOnGroup( eq, gxPContextMap, getRtPhase(), null, configuration  );
			} else
			{
				eqmS88ExecutionService.resetGxPContext( eq, gxPContextMap, getRtPhase(), null, configuration );
			}
			LOGGER.debug( String.format( "GXP context for Equipment '%s' reset, because 'identify in current binding context' is FALSE.",
					eq.getIdentifier() ) );
		} else
		{
			LOGGER.debug( String.format( "GXP context for Equipment '%s' NOT reset, because 'identify in current binding context' is TRUE.",
					eq.getIdentifier() ) );
		}
	}

	/**
	 * Loads the equipment by its barcode from the S88 service.
	 *
	 * @param eqmIdentifier
	 *            Identifier of the equipment.
	 * @return The equipment or <code>null</code> if the identifier is empty.
	 * @throws ShowErrorDialogException
	 *             The equipment was not found.
	 */
	private IMESS88Equipment checkEqExist( final String eqmIdentifier ) throws ShowErrorDialogException
	{
		IMESS88Equipment result = null;
		if ( StringUtils.isNotEmpty( eqmIdentifier ) )
		{
			result = eqmS88Service.getEquipmentEntityByBarcode( eqmIdentifier );
			if ( result == null )
			{
				final String errorMsg = getLocalizedMessage( "EqNotExist_ErrorMsg", eqmIdentifier );
				throw new ShowErrorDialogException( getRtPhase(), errorMsg );
			}
		}
		return result;
	}

	/**
	 * Check if there are errors (returned by the service method) when retrieving/updating expiry trigger once the equipment has been identified and
	 * bind (needs an update of the status) Display particular popup in case of error Release the equipment if error
	 *
	 * @param eq
	 *            the identified equipment
	 * @return <code>false</code> if there is at least one error, else return <code>true</code>.
	 * @throws ShowErrorDialogException
	 */
	private boolean identifyAndCheckExpiryTriggerFailures( final IMESS88Equipment eq ) throws ShowErrorDialogException
	{
		try
		{
			return identifyAndCheckExpiryTriggerFailuresWithDescendants( eq );
		} catch ( final Exception e )
		{
			throw new ShowErrorDialogException( getRtPhase(), e );
		}
	}

	private boolean identifyAndCheckExpiryTriggerFailuresWithDescendants( final IMESS88Equipment eq ) throws Exception
	{
		// Identification of the equipment, or of every group member, runs in one transaction. The
		// per-equipment errors are only collected inside it.
		final List<Pair<IMESS88Equipment, String>> expiryTriggerFailures =
				TransactionInterceptor.callInTransactionImpl( new Callable<List<Pair<IMESS88Equipment, String>>>()
				{
					@Override
					public List<Pair<IMESS88Equipment, String>> call() throws Exception
					{
						final IMESRtPhase rtPhase = getRtPhase();
						final boolean identifyInCurrentBindingContext = getModel().getParameterIdentifyInCurrentBindingContext()
								.getEnabled();
						final List<Pair<IMESS88Equipment, String>> errorsPerEquipment = new ArrayList<>();
						if ( eq.isMemberOfGroup() )
						{
							final List<Pair<IMESS88Equipment, EquipmentIdentificationResult>> results =
									eqmS88ExecutionService.identifyEquipmentGroup( eq, rtPhase,
											identifyInCurrentBindingContext );
							for ( final Pair<IMESS88Equipment, EquipmentIdentificationResult> result : results )
							{
								final IMESS88Equipment equipment = result.getFirst();
								final EquipmentIdentificationResult identificationResult = result.getSecond();
								final Pair<IMESS88Equipment, String> identErrorsForEquipment = checkExpiryTriggerFailures( equipment,
										identificationResult );
								if ( identErrorsForEquipment != null )
								{
									errorsPerEquipment.add( identErrorsForEquipment );
								}
							}
						} else
						{
							final EquipmentIdentificationResult identificationResult = eqmS88ExecutionService.identifyEquipment( eq, rtPhase,
									identifyInCurrentBindingContext );
							final Pair<IMESS88Equipment, String> identErrorsForEquipment = checkExpiryTriggerFailures( eq, identificationResult );
							if ( identErrorsForEquipment != null )
							{
								errorsPerEquipment.add( identErrorsForEquipment );
							}
						}
						return errorsPerEquipment;
					}
				} );
		// The dialog and the release run after the transaction has returned. One failing member
		// releases the whole equipment passed in.
		if ( !CollectionUtility.isEmpty( expiryTriggerFailures ) )
		{
			displayExpiryTriggerFailures( expiryTriggerFailures );
			releaseEquipment( eq );
			return false;
		}
		return true;
	}

	/**
	 * Check if there are errors (returned by the service method) when updating expiry trigger dates once the equipment has been identified and
	 * bound
	 *
	 * @param eq
	 *            the identified equipment
	 * @param identificationResult
	 *            the identification result of the equipment
	 * @return the equipment with its error message or <code>null</code> if no error.
	 */
	private Pair<IMESS88Equipment, String> checkExpiryTriggerFailures( final IMESS88Equipment eq,
			final EquipmentIdentificationResult identificationResult )
	{
		final String errorMessage = identificationResult.getCombinedErrorMsgWithContextOfExpiryTriggerFailures();
		// A null or empty combined message counts as no failure.
		if ( StringUtils.isEmpty( errorMessage ) )
		{
			return null;
		} else
		{
			return new Pair<IMESS88Equipment, String>( eq, errorMessage );
		}
	}

	private void displayExpiryTriggerFailures( final List<Pair<IMESS88Equipment, String>> expiryTriggerFailures )
	{
		// Messages are joined with a blank line between them. For example, failures "A" and "B"
		// give "A", two line breaks, then "B".
		String message = StringUtils.EMPTY;
		IMESS88Equipment eqWithFailure = null;
		for ( final Pair<IMESS88Equipment, String> errorPerEquipment : expiryTriggerFailures )
		{
			if ( message.isEmpty() )
			{
				message = errorPerEquipment.getSecond();
			} else
			{
				message += StringConstants.LINE_BREAK + StringConstants.LINE_BREAK + errorPerEquipment.getSecond();
			}
			eqWithFailure = errorPerEquipment.getFirst();
		}

		// The list must not be empty, or eqWithFailure stays null. The title names the root of the
		// last failing equipment and uses the group text when that root is a group member.
		final IMESS88Equipment root = eqWithFailure.getRootEntity();
		final String msgKey = root.isMemberOfGroup() ? ERROR_EQUIPMENT_EXPIRY_TRIGGER_FAILURE_ON_GROUP :
				ERROR_EQUIPMENT_EXPIRY_TRIGGER_FAILURE;
		final String title = I18nMessageUtility.getLocalizedMessage( MSG_PACK_ERROR_EQUIPMENT_EXPIRY_TRIGGER_FAILURE, msgKey,
				new String[] { root.getIdentifier() } );
		final ErrorDialogWithDetails errorDialog = new ErrorDialogWithDetails();
		errorDialog.showDialog( title, message );
	}

	/**
	 * Updates the equipment property list plugin.
	 */
	private void updatePropertyList()
	{
		initializePropertyListPluginIfNeeded();
		propertyListPlugin.updateEquipmentPropertyList( equipmentIdentified );
	}

	/**
	 * Package-local getter for the equipment property list plugin. The plugin is (lazily) instantiated.
	 *
	 * @return The lazily instantiated equipment property list plugin.
	 */
	EquipmentPropertyListPlugin getPropertyListPluginExecutor()
	{
		initializePropertyListPluginIfNeeded();
		return propertyListPlugin;
	}

	/**
	 * Instantiates the plugin if needed.
	 */
	private void initializePropertyListPluginIfNeeded()
	{
		// Created on first use and then reused, so the property list update and the getter share
		// one plugin.
		if ( propertyListPlugin == null )
		{
			propertyListPlugin = new EquipmentPropertyListPlugin(
					new EquipmentPropertyListAdapter0210( this ) );
		}
	}

	/**
	 * Checks if the equipment satisfies all required equipment classes. If the equipment has a wrong class, an exception message is thrown.
	 *
	 * @param eq
	 *            The equipment to be checked.
	 * @throws ShowErrorDialogException
	 *             The equipment does not have the required classes.
	 */
	private void checkClassRequirements( IMESS88Equipment eq ) throws ShowErrorDialogException
	{
		final EquipmentReqValidationErrorResult classRequirementsValidationError = eqmS88ExecutionService.checkClassRequirements( eq, getRtPhase() );
		// Release is called even when nothing was bound yet. In the only caller
		// equipmentIdentified is the eq passed in.
		if ( classRequirementsValidationError != null )
		{
			// EQ not bound yet in case of direct creation but nevertheless unbind
			releaseEquipment( equipmentIdentified );

			final EquipmentValidationErrorResult.EqmValidationFailureType failureType = classRequirementsValidationError.getFailureType();
			// Only a class mismatch is shown to the user; any other failure type is unexpected and
			// raises a runtime exception.
			if ( failureType.equals( EquipmentValidationErrorResult.EqmValidationFailureType.EQM_CLASS_NOT_MATCH ) )
			{
				throw new ShowErrorDialogException( getRtPhase(), classRequirementsValidationError.getI18nErrorMessage() );
			} else
			{
				throw new MESRuntimeException( "Failure type '" + failureType + "' not expected" );
			}
		}
	}

	/**
	 * Checks the class state, entity state and properties of the equipment against the phase parameters. If a check fails, the exception dialog is
	 * displayed with the highest risk of the failed checks; if the exception is rejected, logbook entries are written and the equipment is
	 * released.
	 *
	 * @param eq
	 *            The equipment to be checked.
	 * @return <code>true</code> if all validations pass.
	 * @throws ShowErrorDialogException
	 *             if releasing the equipment fails.
	 */
	private boolean checkValidationError( final IMESS88Equipment eq ) throws ShowErrorDialogException
	{
		// The accumulators are reset on every run so messages and risk from an earlier scan do not
		// carry into this one. The checks after this rely on an empty validationErrorMsg to know
		// they are the first to report.
		dialogMsg = "";
		validationErrorMsg = "";
		maxRisk = null;

		// Check class and entity state and the properties
		checkClassStatusValidationError( eq );
		checkEntityStatusValidationError( eq );
		checkPropertyRequirementsValidationError( eq );
		final List<IMESS88Equipment> childEquipments = eq.getDescendants();
		// Descendants are sorted by identifier so their entity-status messages appear in a
		// predictable order. The sort reorders the list returned by getDescendants in place.
		Collections.sort( childEquipments, new EntityIdentifierComparator() );
		for ( final IMESS88Equipment childEq : childEquipments )
		{
			checkEntityStatusValidationError( childEq );
		}

		if ( !validationErrorMsg.isEmpty() )
		{
			// Display exception dialog; result 2 means the exception has been rejected
			if ( RtPhaseExceptionViewEqIdent0210.displayParametrizedExceptionDialogAndReturnResult( maxRisk,
					"VALIDATION_CHECK", this, dialogMsg, validationErrorMsg ) == 2 )
			{
				// Rejection code has been selected -> write logbook entries
				writeLogbookEntries();
				releaseEquipment( eq );
			}
			// Any validation failure returns false, whatever the dialog outcome. On acceptance the
			// equipment is bound later, in exceptionTransactionCallback under "VALIDATION_CHECK",
			// which reuses equipmentIdentified.
			return false;
		}

		return true;
	}

	/**
	 * Checks the equipment class status and collects the messages for the exception dialog. Throws an {@link MESRuntimeException} if an unexpected
	 * failure type occurs.
	 *
	 * @param eq
	 *            The equipment to be checked.
	 * @throws ShowErrorDialogException
	 *             Releasing the equipment failed.
	 */
	private void checkClassStatusValidationError( final IMESS88Equipment eq ) throws ShowErrorDialogException
	{
		// Read parameter "Equipment status check"
		final MESParamEqStatCheckDef0100 parEqStatCheck = getProcessParameterData( MESParamEqStatCheckDef0100.class,
				"Equipment status check" );

		final String classStatus = parEqStatCheck.getMinimumClassStatus();
		// Validates equipmentIdentified rather than eq; in the only caller the two are the same
		// object.
		classStatusValidationError = eqmS88ExecutionService.checkClassStateExtended( equipmentIdentified, getRtPhase(), classStatus );
		if ( !classStatusValidationError.isEmpty() )
		{
			// Sorted by equipment identifier, then class identifier, then failure type, so the
			// message order is stable between runs.
			Collections.sort( classStatusValidationError, new EquipmentClassStatusValidationClassIdentifierComparator() );
			String exceptionMsg = "";
			String checkMsg = "";
			for ( EquipmentClassStatusValidationErrorResult classStatusValidationError : classStatusValidationError )
			{
				final EquipmentValidationErrorResult.EqmValidationFailureType failureType = classStatusValidationError.getFailureType();
				// Set on every iteration from the same parameter, so the value is the same for all
				// class errors.
				maxRisk = IMESExceptionRecord.RiskClass.valueOf( MESChoiceListHelper.getChoiceElement( "RiskClass", parEqStatCheck.getRiskAssessment() ) );
				exceptionMsg += classStatusValidationError.getI18nErrorMessage() + StringConstants.LINE_BREAK;
				if ( failureType.equals( EquipmentValidationErrorResult.EqmValidationFailureType.EQM_INVALID_CLASS_STATUS )
						|| failureType.equals( EquipmentValidationErrorResult.EqmValidationFailureType.EQM_INVALID_CLASS_STATUS_REFERENCED ) )
				{
					final String msg = getLocalizedMessage( "RequiredMinimumStatus_Label", classStatus ) + StringConstants.LINE_BREAK;
					checkMsg += classStatusValidationError.getI18nErrorMessage() + StringConstants.LINE_BREAK + msg;
				} else
				{
					// EQ not bound yet in case of direct creation but nevertheless unbind
					final IMESS88EquipmentClass eqClass = classStatusValidationError.getValidatedClass();
					if ( eqClass != null )
					{
						eqmS88ExecutionService.writeLogbookEntryDenialClassStatus( equipmentIdentified, eqClass, getRtPhase() );
					}
					// Any failure type other than an invalid class status is treated as
					// unexpected. A logbook entry is written when the class is known, the
					// equipment is released, and the phase gets a runtime exception instead of a
					// dialog.
					releaseEquipment( eq );
					throw new MESRuntimeException( "Failure type '" + failureType + "' not expected" );
				}
			}
			// The dialog text lists the service messages only. The detail text also adds the
			// required minimum class status after each one.
			dialogMsg = parEqStatCheck.getExceptionText() + StringConstants.LINE_BREAK + exceptionMsg;
			validationErrorMsg = parEqStatCheck.getExceptionText() + StringConstants.LINE_BREAK + checkMsg;
		}
	}

	/**
	 * Checks the equipment entity status and collects the messages for the exception dialog. Throws an {@link MESRuntimeException} if an unexpected
	 * failure type occurs.
	 *
	 * @param eq
	 *            The equipment to be checked.
	 * @throws ShowErrorDialogException
	 *             Releasing the equipment failed.
	 */
	private void checkEntityStatusValidationError( final IMESS88Equipment eq ) throws ShowErrorDialogException
	{
		// Read parameter "Equipment status check"
		final MESParamEqStatCheckDef0100 parEqStatCheck = getProcessParameterData( MESParamEqStatCheckDef0100.class,
				"Equipment status check" );

		final String entityStatus = parEqStatCheck.getMinimumEntityStatus();
		entityStatusValidationError = eqmS88ExecutionService.checkEntityState( eq, getRtPhase(), entityStatus );
		if ( entityStatusValidationError != null )
		{
			final EquipmentValidationErrorResult.EqmValidationFailureType failureType = entityStatusValidationError.getFailureType();
			// This reads the same "Equipment status check" parameter as the class check, so
			// overwriting maxRisk here keeps the same value.
			maxRisk = IMESExceptionRecord.RiskClass.valueOf( MESChoiceListHelper.getChoiceElement( "RiskClass", parEqStatCheck.getRiskAssessment() ) );
			// If the class check reported first, the dialog shows the generic "multiple
			// exceptions" text. The detail text then gets a blank line and this entity message
			// with its required minimum status.
			if ( validationErrorMsg.isEmpty() )
			{
				dialogMsg = parEqStatCheck.getExceptionText() + StringConstants.LINE_BREAK + entityStatusValidationError.getI18nErrorMessage();
				validationErrorMsg = parEqStatCheck.getExceptionText() + StringConstants.LINE_BREAK;
			} else
			{
				dialogMsg = getLocalizedMessage( "MultipleExceptions_ErrorMsg" );
				validationErrorMsg += StringConstants.LINE_BREAK + StringConstants.LINE_BREAK;
			}

			if ( failureType.equals( EquipmentValidationErrorResult.EqmValidationFailureType.EQM_INVALID_ENTITY_STATUS ) )
			{
				final String msg = getLocalizedMessage( "RequiredMinimumStatus_Label", entityStatus );
				validationErrorMsg += entityStatusValidationError.getI18nErrorMessage() + StringConstants.LINE_BREAK + msg;
			} else
			{
				eqmS88ExecutionService.writeLogbookEntryDenialEntityStatus( eq, getRtPhase() );
				// For a grouped equipment the whole group is released from its root. A standalone
				// equipment is released by itself.
				releaseEquipment( eq.getRootEntity() != null ? eq.getRootEntity() : eq );
				throw new MESRuntimeException( "Failure type '" + failureType + "' not expected" );
			}
		}
	}

	/**
	 * Checks if the equipment satisfies all required equipment properties and collects the messages for the exception dialog. Throws an
	 * {@link MESRuntimeException} if an unexpected failure type occurs.
	 *
	 * @param eq
	 *            The equipment to be checked.
	 * @throws ShowErrorDialogException
	 *             Releasing the equipment failed.
	 */
	private void checkPropertyRequirementsValidationError( final IMESS88Equipment eq ) throws ShowErrorDialogException
	{
		// The property check runs on equipmentIdentified; only descendants get the entity-status
		// check.
		propertyRequirementsValidationError = eqmS88ExecutionService.checkPropertyRequirements( equipmentIdentified, getRtPhase() );
		if ( propertyRequirementsValidationError != null )
		{
			final EquipmentValidationErrorResult.EqmValidationFailureType failureType = propertyRequirementsValidationError.getFailureType();
			if ( failureType.equals( EquipmentValidationErrorResult.EqmValidationFailureType.EQM_PROPERTIES_NOT_MATCH ) )
			{
				// Property failures take their exception text and risk from the "Property value
				// check" parameter, not from the status check parameter.
				final MESParamExceptionDef0300 parExceptionDef = getProcessParameterData( MESParamExceptionDef0300.class, "Property value check" );
				final IMESExceptionRecord.RiskClass newMaxRisk = AbstractPhaseExceptionView0200.getRiskAssessmentObject( parExceptionDef );
				if ( validationErrorMsg.isEmpty() )
				{
					dialogMsg = AbstractPhaseExceptionView0200.buildExceptionText( parExceptionDef,
							getLocalizedMessage( "EqReqNotSufficient_ErrorMsg", eq.getIdentifier() ) );
					maxRisk = newMaxRisk;
				} else
				{
					dialogMsg = getLocalizedMessage( "MultipleExceptions_ErrorMsg" );
					// maxRisk is non-null here, because every check that writes validationErrorMsg
					// also sets maxRisk. The higher risk class by enum order wins.
					if ( maxRisk.compareTo( newMaxRisk ) < 0 )
					{
						maxRisk = newMaxRisk;
					}
					validationErrorMsg += StringConstants.LINE_BREAK + StringConstants.LINE_BREAK;
				}
				final String exceptionMsg = getLocalizedMessage( "EqReqNotSufficient_ErrorMsg", eq.getIdentifier() );
				final String logbookMsg = createConcatenatedPropertyValueCheckExceptionMsg( propertyRequirementsValidationError );
				validationErrorMsg += AbstractPhaseExceptionView0200.buildExceptionText( parExceptionDef, exceptionMsg + logbookMsg );
			} else
			{
				eqmS88ExecutionService.writeLogbookEntryDenialPropertyReqs( equipmentIdentified, getRtPhase() );
				releaseEquipment( eq );
				throw new MESRuntimeException( "Failure type '" + failureType + "' not expected" );
			}
		}
	}

	/**
	 * Writes log book entries for each entity/class status or property validation error.
	 */
	private void writeLogbookEntries()
	{
		// Iterates the results of the last class-status check. It must only run after
		// checkValidationError has set that list, as it does on the "VALIDATION_CHECK" path.
		for ( EquipmentClassStatusValidationErrorResult classStatusValidationError : classStatusValidationError )
		{
			eqmS88ExecutionService.writeLogbookEntryDenialClassStatus( equipmentIdentified, classStatusValidationError.getValidatedClass(), rtPhase );
		}
		if ( entityStatusValidationError != null )
		{
			eqmS88ExecutionService.writeLogbookEntryDenialEntityStatus( equipmentIdentified, getRtPhase() );
		}
		if ( propertyRequirementsValidationError != null )
		{
			eqmS88ExecutionService.writeLogbookEntryDenialPropertyReqs( equipmentIdentified, getRtPhase() );
		}
	}

	/**
	 * Creates a concatenated message for all equipment property value check results of the provided
	 * {@link EquipmentReqValidationErrorResult}.
	 *
	 * @param result
	 *            The equipment property validation result.
	 * @return A concatenated log message.
	 */
	private String createConcatenatedPropertyValueCheckExceptionMsg( EquipmentReqValidationErrorResult result )
	{
		StringBuilder rtn = new StringBuilder();
		for ( EquipmentPropertyValidationResult listViewResult : result.getPropertiesResult() )
		{
			// Group rule results are tested first, so a result matching both types gets the group
			// format. Entries are appended without a separator.
			if ( listViewResult instanceof EquipmentGroupRuleValidationResult )
			{
				rtn.append( createErrorMessageForEquipmentGroupRuleValidationResult( (EquipmentGroupRuleValidationResult) listViewResult ) );
			} else if ( listViewResult instanceof EquipmentRuleValidationResult )
			{
				rtn.append( createErrorMessageForEquipmentRuleValidationResult( (EquipmentRuleValidationResult) listViewResult ) );
			} else
			{
				rtn.append( createErrorMessageForEquipmentPropertyValidationResult( listViewResult ) );
			}
		}
		return rtn.toString();
	}

	/**
	 * Returns a localized error message based on the provided validation result of an simple equipment property.
	 *
	 * @param validationResult
	 *            The validation result.
	 * @return The localized validation result.
	 */
	private String createErrorMessageForEquipmentPropertyValidationResult( final EquipmentPropertyValidationResult validationResult )
	{
		StringBuilder rtn = new StringBuilder();

		final IMESEquipmentPropertyReq propReq = (IMESEquipmentPropertyReq) validationResult.getRequired();
		final String id = propReq.getIdentifier();
		final String rep = propReq.getUIRepresentation();
		final String reqValue = getRequiredValue( validationResult, propReq );
		final String actualValue = getActualPropertyValue( validationResult );
		final IMESEquipmentPropertyType type = propReq.getEquipmentPropertyType();
		// A requirement without a property type shows an empty type identifier.
		final String typeId = type != null ? type.getIdentifier() : "";
		rtn.append( getLocalizedMessage( "PropertyValueCheck_ExceptionMsg", id, rep, typeId, reqValue, actualValue ) );
		return rtn.toString();
	}

	/**
	 * Returns a localized error message based on the provided validation result of an equipment property rule result.
	 *
	 * @param ruleValidationResult
	 *            The validation result.
	 * @return The localized validation result.
	 */
	private String createErrorMessageForEquipmentRuleValidationResult( final EquipmentRuleValidationResult ruleValidationResult )
	{
		StringBuilder rtn = new StringBuilder();

		final IMESEquipmentPropertyReq propReq = (IMESEquipmentPropertyReq) ruleValidationResult.getRequired();
		final String id = propReq.getIdentifier();
		final String rep = propReq.getUIRepresentation();
		final String reqValue = getRequiredValue( ruleValidationResult, propReq );
		final String actualValue = getActualPropertyValue( ruleValidationResult );
		final IMESS88Equipment eqRule = ruleValidationResult.getEquipmentEntity();
		final String eqId = eqRule != null ? eqRule.getIdentifier() : "";
		rtn.append(
				getLocalizedMessage( "PropertyValueCheck_Rule_ExceptionMsg", id, rep, reqValue, actualValue, eqId ) );

		// When a rule produced no actual result, the service's error message is added on a new
		// line.
		if ( ruleValidationResult.getActualResult() == null )
		{
			rtn.append( StringConstants.LINE_BREAK );
			rtn.append( ruleValidationResult.getI18nErrorMessage() );
		}
		return rtn.toString();
	}

	/**
	 * Returns a localized error message based on the provided validation result of an equipment property group rule result.
	 *
	 * @param groupRuleValidationResult
	 *            The validation result.
	 * @return The localized validation result.
	 */
	private String createErrorMessageForEquipmentGroupRuleValidationResult(
			final EquipmentGroupRuleValidationResult groupRuleValidationResult )
	{
		StringBuilder rtn = new StringBuilder();

		final IMESEquipmentPropertyReq propReq = (IMESEquipmentPropertyReq) groupRuleValidationResult.getRequired();
		final String id = propReq.getIdentifier();
		final String rep = propReq.getUIRepresentation();
		final String reqValue = getRequiredValue( groupRuleValidationResult, propReq );
		for ( List<EquipmentRuleValidationResult> ruleResultList : groupRuleValidationResult.getEquipmentGroupRuleValidationResultsPerType().values() )
		{
			// One message per list. The actual value and any error text come from the first result
			// in each list, so every list must have at least one entry.
			final String actualValue = getActualPropertyValue( ruleResultList.get( 0 ) );
			// Collect identifier of equipment to print list of identifiers in one message
			final List<IMESS88Equipment> equipmentRuleList = EquipmentGroupRuleValidationResult.getEquipmentEntities( ruleResultList );
			List<String> eqIdList = new ArrayList<>();
			for ( IMESS88Equipment eqRule : equipmentRuleList )
			{
				final String eqId = eqRule != null ? eqRule.getIdentifier() : "";
				eqIdList.add( eqId );
			}
			// Sorted so the identifier list is stable; for example "T2","T1" is listed as T1
			// before T2. A missing entity appears as an empty identifier.
			Collections.sort( eqIdList );
			final String eqList = StringUtilsEx.buildCommaSeparatedListForUI( eqIdList );
			rtn.append(
					getLocalizedMessage( "PropertyValueCheck_Rule_ExceptionMsg", id, rep, reqValue, actualValue, eqList ) );

			if ( ruleResultList.get( 0 ).getActualResult() == null )
			{
				rtn.append( StringConstants.LINE_BREAK );
				rtn.append( ruleResultList.get( 0 ).getI18nErrorMessage() );
			}
		}
		return rtn.toString();
	}

	/**
	 * Returns the value for the required equipment property.
	 *
	 * @param validationResult
	 *            The validation result.
	 * @param propReq
	 *            The required property.
	 * @return The required equipment property value.
	 */
	private String getRequiredValue( final EquipmentPropertyValidationResult validationResult,
			final IMESEquipmentPropertyReq propReq )
	{
		if ( validationResult instanceof EquipmentRuleValidationResult )
		{
			// Rule requirements always expect a true rule result, so the required value is shown
			// as the localized true.
			return I18nMessageUtility.getI18NValue( true );
		} else if ( propReq != null )
		{
			return propReq.getValueOnlyDisplayString();
		} else
		{
			return I18nMessageUtility.getNALabel();
		}
	}

	/**
	 * Returns the actual value of an equpment property.
	 *
	 * @param validationResult
	 *            The validation result.
	 * @return The actual property value as a string.
	 */
	private String getActualPropertyValue( final EquipmentPropertyValidationResult validationResult )
	{
		// Get the actual value from the equipment property, if a value exists for a property of type FSM.
		final IMESEquipmentProperty property = validationResult.getProperty();
		// An FSM property shows its raw value even when the result is a rule result. N/A is shown
		// when it has no value.
		if ( property instanceof IMESFSMEquipmentProperty )
		{
			return property.getPropertyValue() != null ? property.getPropertyValue().toString() : I18nMessageUtility.getNALabel();
		} else if ( validationResult instanceof EquipmentRuleValidationResult )
		{
			return I18nMessageUtility.getI18NValue( ( (EquipmentRuleValidationResult) validationResult ).getActualResult() );
		} else
		{
			return property != null ? property.getValueOnlyDisplayString() : I18nMessageUtility.getNALabel();
		}
	}

	/**
	 * Unbinds the given equipment.
	 *
	 * @param eq
	 *            Equipment
	 * @throws ShowErrorDialogException
	 *             Error message string if an error occurs during releasing.
	 */
	private void releaseEquipment( final IMESS88Equipment eq ) throws ShowErrorDialogException
	{
		// eq must not be null, because its identifier is logged first.
		LOGGER.debug( "unbindEquipment: " + eq.getIdentifier() );
		try
		{
			releaseWithDescendants( eq );
			final IMESS88Equipment forcedParent = getModel().getGroupingParentFromParameter();
			// The link to the grouping parent from the parameter is removed only if the equipment
			// currently has a parent.
			if( forcedParent != null && eq.getParentEntity() != null )
			{
				eqmS88ExecutionService.changeParentOfChildEntity( eq, null, getRtPhase() );
				LOGGER.debug( String.format( "Equipment '%s' successfully separated from Grouping Parent '%s'.", eq.getIdentifier(),
						forcedParent.getIdentifier() ) );
			}
		} catch ( final MESReleaseGroupException e )
		{
			// Only the first error is shown
			final String errorMessage = e.getAllErrors().get( 0 ).getSecond();
			// Only the first error's message of a group release failure is shown.
			throw new ShowErrorDialogException( getRtPhase(), errorMessage );
		} catch ( final Exception e )
		{
			throw new ShowErrorDialogException( getRtPhase(), e );
		}

		// The model is cleared only after a successful release, so a failed release leaves the
		// recorded binding in place.
		getModel().setScannedEquipment( null );
		getModel().setIdentifiedEquipment( null );
		getModel().setEquipmentExceptionIdentifier( null );
	}
	
	private void releaseWithDescendants( final IMESS88Equipment eq ) throws Exception
	{
		final boolean identifyInCurrentBindingContext = getModel().getParameterIdentifyInCurrentBindingContext()
				.getEnabled();
		// Mirrors bindWithDescendants: group members are released as a group, others alone.
		if ( !identifyInCurrentBindingContext )
		{
			final IMESRtPhase rtPhase = getRtPhase();
			if ( eq.isMemberOfGroup() )
			{
				eqmS88ExecutionService.releaseExcGroup( eq, rtPhase );
			} else
			{
				eqmS88ExecutionService.releaseExc( eq, rtPhase );
			}
			LOGGER.debug(
					String.format( "Equipment '%s' released, because parameter 'identify in current binding context' is FALSE.", eq.getIdentifier() ) );
		} else
		{
			LOGGER.debug( String.format( "Equipment '%s' NOT released, because parameter 'identify in current binding context' is TRUE.", eq.getIdentifier() ) );
		}
	}

	/**
	 * Fills the exception definition for the manual equipment identification.
	 */
	private void fillManualIdentificationException()
	{
		RtPhaseExceptionViewEqIdent0210.fillParameterizedException(
				"Enter identifier manually", "IDENTIFY_MANUALLY", this,
				getLocalizedMessage( "EnterIdentifierManually_ExceptionMsg", getModel().getEquipmentExceptionIdentifier() ) );
	}

	/**
	 * Fills the exception definition for undo the equipment identification.
	 */
	private void fillUndoIdentificationException()
	{
		// Undo is offered only when the entered identifier matches the identified equipment.
		// Identified equipment must be present, since its identifier is read.
		if ( getModel().getEquipmentExceptionIdentifier().equals( getModel().getIdentifiedEquipment().getIdentifier() ) )
		{
			RtPhaseExceptionViewEqIdent0210.fillParameterizedException(
					"Undo identification", "UNDO_IDENTIFICATION", this,
					PhaseViewHelper0200.formatIdentifierAndShortDescription(
							MSGPACK, "UndoIdentNoShortDescription_ExceptionMsg", "UndoIdentWithShortDescription_ExceptionMsg",
							getModel().getIdentifiedEquipment().getIdentifier(), getModel().getIdentifiedEquipment().getShortDescription() ) );
		}
	}

	/**
	 * Fills the exception definition for skip the equipment identification.
	 */
	private void fillSkipIdentificationException()
	{
		RtPhaseExceptionViewEqIdent0210.fillParameterizedException(
				"Skip identification", "IDENTIFICATION_SKIPPED", this,
				getLocalizedMessage( "skipIdentification_ExceptionMsg", getModel().getEquipmentExceptionIdentifier() ) );
	}

	/**
	 * Compare equipment by identifier.
	 */
	private static final class EntityIdentifierComparator implements Comparator<IMESS88Equipment>, Serializable
	{
		/** Serial Version UID. */
		private static final long serialVersionUID = -2995514814171078847L;

		@Override
		public int compare( final IMESS88Equipment o1, final IMESS88Equipment o2 )
		{
			// Orders descendants by identifier for the status messages.
			return ObjectUtilsEx.compare( o1.getIdentifier(), o2.getIdentifier() );
		}
	}

	/**
	 * Compare class status validation errors.
	 */
	private static final class EquipmentClassStatusValidationClassIdentifierComparator implements
			Comparator<EquipmentClassStatusValidationErrorResult>, Serializable
	{
		/** Serial Version UID. */
		private static final long serialVersionUID = -2995514814171078847L;

		@Override
		public int compare( final EquipmentClassStatusValidationErrorResult o1,
				final EquipmentClassStatusValidationErrorResult o2 )
		{
			int compare = ObjectUtilsEx.compare( o1.getValidatedEquipment().getIdentifier(), o2.getValidatedEquipment().getIdentifier() );
			if ( compare != 0 )
			{
				return compare;
			}
			IMESS88EquipmentClass eqClass1 = o1.getValidatedClass();
			IMESS88EquipmentClass eqClass2 = o2.getValidatedClass();
			// A missing class compares as an empty identifier. For example, (E2,C1), (E1,C2),
			// (E1,C1) sort as (E1,C1), (E1,C2), (E2,C1).
			compare = ObjectUtilsEx.compare( eqClass1 != null ? eqClass1.getIdentifier() : "",
					eqClass2 != null ? eqClass2.getIdentifier() : "" );
			if ( compare != 0 )
			{
				return compare;
			}
			// The failure type ordinal is the final tie-breaker, so entries for the same equipment
			// and class keep a fixed order.
			return ObjectUtilsEx.compare( o1.getFailureType().ordinal(), o2.getFailureType().ordinal() );
		}
	}

	/**
	 * This class is used to display an exception dialog with a specific text.
	 */
	private static class ShowErrorDialogException extends Exception
	{
		/** Serial version ID. */
		private static final long serialVersionUID = 1L;

		/** Reference to the phase. */
		private final IMESRtPhase rtPhase;

		/** List of error messages. */
		private final List<String> localizedErrorMessages = new ArrayList<>();

		/**
		 * Default constructor.
		 *
		 * @param inRtPhase
		 *            the phase.
		 * @param localizedMessage
		 *            Error message string.
		 */
		private ShowErrorDialogException( final IMESRtPhase inRtPhase, final String localizedMessage )
		{
			rtPhase = inRtPhase;
			localizedErrorMessages.add( localizedMessage );
		}

		/**
		 * Creates the exception from the messages of the given errors.
		 *
		 * @param inRtPhase
		 *            the phase.
		 * @param errors
		 *            The errors whose localized messages are shown.
		 */
		private ShowErrorDialogException( final IMESRtPhase inRtPhase, final Exception... errors )
		{
			// Messages are kept in argument order, so a dialog for (e, e1) shows e first.
			rtPhase = inRtPhase;
			for ( final Exception error : errors )
			{
				localizedErrorMessages.add( error.getLocalizedMessage() );
			}
		}

		/**
		 * Shows a dialog with a specific description.
		 */
		private void showErrorDialog()
		{
			// Each message opens its own dialog, one after another. Callers call this after their
			// wait-cursor block has closed.
			for ( final String localizedMsg : localizedErrorMessages )
			{
				PhaseViewHelper0200.showErrorDialog( rtPhase, localizedMsg );
			}
		}
	}
}
