/*
 * Drives a phase that generates equipment entities from a template entity, prints one label per
 * entity, and can later reprint one generated entity's label. The completion check first validates
 * the template identifier, the entity count and the template's status against the configured
 * minimum. When all checks pass, generation runs at once. A status failure opens a signable
 * exception instead; generation then runs inside that exception's transaction callback, and
 * exceptionSigned triggers auto-completion. Reprinting goes from the action view's button event
 * through propertyChange, identifier validation and a user exception, whose signature prints the
 * label.
 */
package com.talvaria.mes.phase.eqgeneratetemplatebased;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.parameter.eqmtplstatuscheckdef.MESParamEqTplStChckDef0100;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentTemplateEntityStatusValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.MESS88TemplateEntityArchivedException;
import com.talvaria.mes.services.s88equipment.ifc.utils.EquipmentLabelPrinter;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * Phase Executor/View Controller - RtPhaseExecutorEqGenTplBased0100.java
 * <p/>
 * This class represents the phase executor/view controller.
 *
 */
public class RtPhaseExecutorEqGenTplBased0100 extends AbstractPhaseExecutor0200<RtPhaseModelEqGenTplBased0100, RtPhaseViewEqGenTplBased0100, RtPhaseExceptionViewEqGenTplBased0100, RtPhaseActionViewEqGenTplBased0100>
{
	/**
	 * Property name raised by the action view's confirm button and matched in propertyChange.
	 */
	public static final String POST_REPRINT_GENERATED_ENTITY_LABEL_EVENT = "reprintGeneratedEntityLabel";
	public static final String MSGPACK = "PhaseEqmEqGenTemplateBased0100";

	/**
	 * Define the SystemTriggeredExceptions related to this Phase!<br>
	 * (If no exception, just extend with empty brackets)
	 * 
	 */
	enum SystemTriggeredExceptions 
	{
		/**
		 * The constant's toString value is the check key compared in performPhaseCompletionCheck,
		 * exceptionTransactionCallback and exceptionSigned.
		 */
		CHECK_KEY_VALIDATION_CHECK;
	}
	
	/**
	 * Define the UserTriggeredExceptions related to this Phase!<br>
	 * (If no exception, just extend with empty brackets)
	 * 
	 */
	enum UserTriggeredExceptions 
	{
		/**
		 * Its toString value is the check key for the reprint exception, matched again in
		 * exceptionSigned.
		 */
		POST_REPRINT_GENERATED_ENTITY_LABEL_CHECK_KEY;
	}

	/**
	 * These three fields are filled by checkTemplateEntityStatusValidationError and read by
	 * checkValidationError. An empty validationErrorMsg means the status check passed, and maxRisk
	 * then stays null.
	 */
	private String	validationErrorMsg						= "";
	private String	dialogMsg								= "";
	private IMESExceptionRecord.RiskClass		maxRisk = null;
	/**
	 * Kept so the reprint handler can read the identifier typed into the action view; only
	 * createActionView sets it.
	 */
	private RtPhaseActionViewEqGenTplBased0100	actionView;

	/**
	 * Set when a reprint exception is filled and read when that exception is signed, so the
	 * signature must follow the fill.
	 */
	private IMESS88Equipment	generatedEntityToReprint	= null;

	public RtPhaseExecutorEqGenTplBased0100(IPhaseCompleter inPhaseCompleter, IMESRtPhase inRtPhase)
	{
		super(inPhaseCompleter, inRtPhase);
	}

	public RtPhaseExecutorEqGenTplBased0100(IMESPhase inPhase, ActivitySetStep inStep)
	{
		super(inPhase, inStep);
	}

	@Override
	protected RtPhaseActionViewEqGenTplBased0100 createActionView(RtPhaseModelEqGenTplBased0100 theModel)
	{
		actionView=new RtPhaseActionViewEqGenTplBased0100(getModel());
        return actionView;
	}

	@Override
	protected RtPhaseExceptionViewEqGenTplBased0100 createExceptionView(RtPhaseModelEqGenTplBased0100 theModel)
	{
		return new RtPhaseExceptionViewEqGenTplBased0100(getModel());
	}

	@Override
	protected RtPhaseModelEqGenTplBased0100 createModel()
	{
		return new RtPhaseModelEqGenTplBased0100(this);
	}

	@Override
	protected RtPhaseViewEqGenTplBased0100 createView(RtPhaseModelEqGenTplBased0100 theModel)
	{
		return new RtPhaseViewEqGenTplBased0100(getModel());
	}

	@Override
	protected void performPhaseCompletion()
	{
		getModel().setPhaseData();
		getModel().setPhaseOutput();
	}

	@Override
	protected boolean performPhaseCompletionCheck()
	{
		// check for exceptions signed
		return (getModel().isExceptionSigned(SystemTriggeredExceptions.CHECK_KEY_VALIDATION_CHECK.toString())) || generateEntitiesFromTemplateEntity();
	}
	
	private boolean checkValidationError(IS88TemplateEntity templateEntity)
	{
		// Reset first, so messages and risk from an earlier check cannot leak into this one.
		dialogMsg = "";
		validationErrorMsg = "";
		maxRisk = null;
		checkTemplateEntityStatusValidationError(templateEntity);
		if (!validationErrorMsg.isEmpty() )
		{
			// A non-empty message opens the parametrized exception dialog with the derived risk.
			// The method then reports failure, so completion does not go ahead in this pass.
			RtPhaseViewEqGenTplBased0100.displayParametrizedExceptionDialogAndReturnResult(
			        maxRisk,
			        SystemTriggeredExceptions.CHECK_KEY_VALIDATION_CHECK.toString(),
			        this,
			        dialogMsg,
			        validationErrorMsg);
			
			return false;
		}
		else
		{
			return true;
		}
	}
	
	private void checkTemplateEntityStatusValidationError(IS88TemplateEntity templateEntity)
	{
		IS88EquipmentExecutionService equipmentExecutionService = ServiceFactory.getService(IS88EquipmentExecutionService.class);
		MESParamEqTplStChckDef0100 templateEquipmentStatusCheckDefinition = getModel().getTemplateEquipmentStatusCheckDefinition();
		String minTplEntityStatus = templateEquipmentStatusCheckDefinition.getMinTplEntityStatus();
		// A null result means the template entity meets the configured minimum status; all three
		// fields then stay as reset.
		EquipmentTemplateEntityStatusValidationErrorResult validationErrorResult = equipmentExecutionService.checkTemplateEntityState(templateEntity, getRtPhase(), minTplEntityStatus);
		if (validationErrorResult != null)
		{
			EquipmentValidationErrorResult.EqmValidationFailureType failureType = validationErrorResult.getFailureType();
			// The risk class is the "RiskClass" choice list element for the configured risk
			// assessment. Enum.valueOf throws if that element is not a RiskClass constant name.
			maxRisk =IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass", templateEquipmentStatusCheckDefinition.getRiskAssessment()));

			// Both messages start with the configured exception text and a line break. The dialog
			// message adds the service's error text; the validation message also adds the required
			// minimum status.
			dialogMsg = templateEquipmentStatusCheckDefinition.getExceptionText()+
								StringConstants.LINE_BREAK+
			                    validationErrorResult.getI18nErrorMessage();
			
            validationErrorMsg = templateEquipmentStatusCheckDefinition.getExceptionText()+
            						StringConstants.LINE_BREAK;
            // Only an invalid template status is handled. Any other failure type aborts with a
            // runtime exception after dialogMsg is already set.
            if (!failureType.equals(EquipmentValidationErrorResult.EqmValidationFailureType.EQM_INVALID_TEMPLATE_ENTITY_STATUS))
            {
            	throw new MESRuntimeException("Failure type '" + failureType + "' not expected");
            }
            validationErrorMsg += validationErrorResult.getI18nErrorMessage() +
            					StringConstants.LINE_BREAK +
            					getLocalizedMessage("RequiredMinimumStatus_Label", minTplEntityStatus);	
		}
	}
	
	private String getLocalizedMessage(String msgID, String... args)
	{
		return I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorEqGenTplBased0100.MSGPACK, msgID, (Object[]) args);
	}

	protected boolean generateEntitiesFromTemplateEntity()
	{
		try (AutoWaitCursor cursor = new AutoWaitCursor(getView()))
		{
			// Every failing check has already shown a dialog, so a false result needs no further
			// message here.
			if (checkTemplateEntity())
			{
				return doGenerateEntitiesFromTemplateEntity();				
			}
			else
			{
				return false;
			}
		}
	}
	
	private boolean checkTemplateEntity()
	{
		String templateEntityIdentifier = getModel().getTemplateEntityIdentifier();
		// Checks run in order and stop at the first failure: blank identifier, unknown identifier,
		// archived status, missing count, non-positive count, then the configured status check.
		if (StringUtils.isBlank(templateEntityIdentifier))
		{
			showErrorDialog(getLocalizedMessage("UndefinedTemplateEntity_ErrorMsg"));
			return false;
		}
		
		IS88EquipmentService s88EquipmentService = ServiceFactory.getService(IS88EquipmentService.class);
		IS88TemplateEntity templateEntity = s88EquipmentService.loadTemplateEntityByIdentifier(templateEntityIdentifier);
		if (templateEntity == null)
		{
			showErrorDialog(getLocalizedMessage("TemplateEntityDoesNotExist_ErrorMsg", templateEntityIdentifier));
			return false;
		}
		// The entity is refreshed and stored in the model before the archived check, so later
		// steps work on current data. The model keeps the entity even if a later check fails.
		templateEntity.refresh();
		getModel().setTemplateEntity(templateEntity);
		
		State status = templateEntity.getStatus();
		// Compares the state's internal name, while the dialog shows its localized name.
		if ("Archived".equals(status.getName()))
		{
			showErrorDialog(getLocalizedMessage("TemplateEntityArchived_ErrorMsg", templateEntityIdentifier, status.getLocalizedName()));
			return false;
		}
		
		Long numberOfGeneratedEntities = getModel().getNumberOfGeneratedEntities();
		if (numberOfGeneratedEntities == null)
		{
			showErrorDialog(getLocalizedMessage("UndefinedNumberOfGeneratedEntities_ErrorMsg"));
			return false;
		}
		
		// For example, a count of 0 or -3 is rejected here, while 5 passes on to the status check.
		if (numberOfGeneratedEntities <= 0L)
		{
			showErrorDialog(getLocalizedMessage("InvalidNumberOfGeneratedEntities_ErrorMsg", numberOfGeneratedEntities.toString()));
			return false;
		}

		return checkValidationError(templateEntity);
	}
	
	private boolean doGenerateEntitiesFromTemplateEntity()
	{
		try (AutoWaitCursor cursor = new AutoWaitCursor(getView()))
		{
			IS88EquipmentExecutionService equipmentExecutionService = ServiceFactory.getService(IS88EquipmentExecutionService.class);
			IS88TemplateEntity templateEntity = getModel().getTemplateEntity();
			List<IMESS88Equipment> generatedEntities;
			try
			{
				// Generates the model's count of entities, passing the model's forced-status
				// parameter. The result is stored in the model before printing starts.
				generatedEntities = equipmentExecutionService.generateEntitiesFromTemplate(templateEntity, 
					getModel().getNumberOfGeneratedEntities(), getModel().getParamForceStatusOfGeneratedEntities());
				getModel().setGeneratedEntities(generatedEntities);	
				printEntityLabels(generatedEntities);
			}
			catch (MESS88TemplateEntityArchivedException e)
			{
				// A template found archived during generation yields false without storing or
				// printing; other exceptions propagate.
				return false;
			}
		}
		return true;
	}
	
	private void printEntityLabels(List<IMESS88Equipment> generatedEntities)
	{
		for(IMESS88Equipment equipment: generatedEntities)
		{
			// Prints one label per generated entity, in list order; an empty list prints nothing.
			EquipmentLabelPrinter.printEntityLabel(equipment, "", true);
		}
	}

	@Override
	protected void exceptionTransactionCallback(String inCheckKey, IMESExceptionRecord inExceptionRecord, IESignatureExecutor inSigExecutor)
	{
		try (AutoWaitCursor cursor = new AutoWaitCursor(getView()))
		{
			// Only the status validation key triggers generation here; callbacks for other keys do
			// nothing.
			if (SystemTriggeredExceptions.CHECK_KEY_VALIDATION_CHECK.toString().equals(inCheckKey))
			{
				// Runs inside the transaction of the signed status exception. A failed generation
				// aborts the transaction; otherwise completion follows in exceptionSigned.
				if (!doGenerateEntitiesFromTemplateEntity())
				{
					throw new MESRuntimeException("Generation of entities from template entity failed");
				}
			}
		}
	}

	@Override
	public void exceptionSigned(String checkKey)
	{
		if (UserTriggeredExceptions.POST_REPRINT_GENERATED_ENTITY_LABEL_CHECK_KEY.toString().equals(checkKey))
		{
			// Refreshed before printing, so the label reflects the entity's current data.
			generatedEntityToReprint.refresh();
			EquipmentLabelPrinter.printEntityLabel(generatedEntityToReprint, "", true);
		}
		else if (SystemTriggeredExceptions.CHECK_KEY_VALIDATION_CHECK.toString().equals(checkKey))
		{
			try (AutoWaitCursor cursor = new AutoWaitCursor(getView()))
			{
				// Once this key is signed, performPhaseCompletionCheck returns true on its first
				// operand and does not generate again.
				this.triggerAutoCompleteAfterReturnFromExceptionView();
			}
		}
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt)
	{
		// handle the event of the reprint label button
		if (evt.getPropertyName().equals(POST_REPRINT_GENERATED_ENTITY_LABEL_EVENT))
		{
			fillPostReprintGeneratedEntityLabelException();
		}

		// The superclass still receives every event, including the reprint one.
		super.propertyChange(evt);
	}
	
	private void fillPostReprintGeneratedEntityLabelException()
	{
		String generatedEntityIdentifierToReprint = actionView.getGeneratedEntityIdentifierToReprint();
		if (validateGeneratedEntityIdentifier(generatedEntityIdentifierToReprint))
		{
			IS88EquipmentService s88EquipmentService = ServiceFactory.getService(IS88EquipmentService.class);
			// Loaded as equipment by identifier. A null result stops with an error dialog and no
			// exception is filled.
			generatedEntityToReprint = s88EquipmentService.loadEquipmentByIdentifier(generatedEntityIdentifierToReprint);
			if (generatedEntityToReprint == null)
			{
				showErrorDialog(getLocalizedMessage("TemplateEntityDoesNotExist_ErrorMsg", generatedEntityIdentifierToReprint));
				return;
			}
			
			String actionButtonText = getLocalizedMessage("PostReprintLabelOfGeneratedEntity_ExceptionMsg", generatedEntityIdentifierToReprint);
			// Opens the user-triggered reprint exception; signing it leads to exceptionSigned,
			// which prints the label of the entity stored above.
			RtPhaseExceptionViewEqGenTplBased0100.fillParameterizedException("Reprint entity label", 
					UserTriggeredExceptions.POST_REPRINT_GENERATED_ENTITY_LABEL_CHECK_KEY.toString(), this, actionButtonText);
		}
	}
	
	private boolean validateGeneratedEntityIdentifier(String generatedEntityIdentifierToReprint)
	{
		// This local variable shadows the field of the same name. The checks yield at most one
		// message: blank identifier, no runtime phase data at all, or an identifier not among this
		// phase's recorded entities.
		String validationErrorMsg = "";
		if (StringUtils.isBlank(generatedEntityIdentifierToReprint))
		{
			validationErrorMsg = getLocalizedMessage("UndefinedEntity_ErrorMsg");
		}
		else
		{
			if (getModel().hasRtPhaseData())
			{
				if (!wasGeneratedByThisPhase(generatedEntityIdentifierToReprint))
				{
					validationErrorMsg = getLocalizedMessage("EntityNotGeneratedByThisPhase_ErrorMsg", generatedEntityIdentifierToReprint);
				}
			}
			else
			{
				validationErrorMsg = getLocalizedMessage("NoEntitiesGenerated_ErrorMsg");
			}
		}
		
		if (!StringUtils.isBlank(validationErrorMsg))
		{
			showErrorDialog(validationErrorMsg);
			return false;
		}
		else
		{
			return true;
		}
	}
	
	
	@SuppressWarnings("unchecked")
	private boolean wasGeneratedByThisPhase(String generatedEntityIdentifierToReprint)
	{
		// The double cast through List<?> retypes the model's runtime phase data as this phase's
		// data class. Each row's generated entity identifier is compared with String.equals, which
		// is exact and case-sensitive.
		for (MESRtPhaseDataEqGenTplBased0100 rtPhaseData: (List<MESRtPhaseDataEqGenTplBased0100>) (List<?>) getModel().getAllRtPhaseData())
		{
			if (rtPhaseData.getGenEntityIdentifier().equals(generatedEntityIdentifierToReprint))
			{
				return true;
			}
		}
		
		return false;
	}

}
