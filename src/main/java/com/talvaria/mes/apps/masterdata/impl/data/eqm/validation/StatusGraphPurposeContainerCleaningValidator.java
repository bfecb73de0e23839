/*
 * Checks that a status graph whose purpose is container cleaning has the triggers that purpose
 * requires. The constructor stores the data holder, derives an editable flag from the target state
 * and fills the shared required-trigger set. validate skips graphs with any other purpose and
 * passes the check to EquipmentValidationSupport. On failure it adds a general message and, when
 * the support produces one, a message naming the missing triggers. The editable flag decides
 * whether both messages are warnings or errors.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.validation;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractObjectValidator;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.EquipmentValidationSupport;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.StatusGraphValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphPurpose;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class StatusGraphPurposeContainerCleaningValidator extends AbstractObjectValidator 
{
	private static final String CONTAINER_CLEANING_GRAPH_MISSING_MSGID = 
	            "EquipmentTypeValidation_ContCleaningGraphConfig_ErrorMsg";
	private static final String MISSING_TRIGGERS_MSGID = "EquipmentTypeValidation_GraphRequiredTriggersMissing_ErrorMsg";
	
	private IEquipmentStatusGraphDataHolder dataHolder;
	private boolean targetStateIsEditable;
	
	/**
	 * Static, so all instances share it. Each construction adds the same three names, and the set
	 * keeps each name once.
	 */
	private static final Set<String> REQUIRED_TRIGGERS = new HashSet<String>();
	/**
	 * An empty set is passed, so the check receives no required states.
	 */
	private static final Set<String> REQUIRED_STATES = Collections.emptySet();
	
	public StatusGraphPurposeContainerCleaningValidator(IEquipmentStatusGraphDataHolder pDataHolder, State pTargetState)
	{
		dataHolder = pDataHolder;
		targetStateIsEditable = pTargetState.getSemanticPropertyByName("mes.statusControlled.Editable") != null;
		REQUIRED_TRIGGERS.add("CONT_ID");
		REQUIRED_TRIGGERS.add("CONT_LOADED");
		REQUIRED_TRIGGERS.add("CONT_EMPTY");
	}
	
	@Override
	public boolean validate(List<IValidationMessage> validationMessages) 
	{
		// A graph with any other purpose passes at once and adds no message.
		if (dataHolder.getPurpose() != S88StatusGraphPurpose.CONTAINER_CLEANING.getChoiceElement())
		{
			return true;
		}
		StatusGraphValidationResult result = EquipmentValidationSupport.checkContainerCleaningStatusGraph(
				dataHolder.getObject(),
				dataHolder.getPurpose(),
				REQUIRED_TRIGGERS, REQUIRED_STATES);
		
		if (result.isNotOk())
		{
			// An editable target state gives WARNING; otherwise ERROR. Both messages use this
			// level.
			IValidationMessage.ValidationLevel level = canValidationIssuesStillBeFixed() 
                    ? IValidationMessage.ValidationLevel.WARNING : IValidationMessage.ValidationLevel.ERROR;
            validationMessages.add(EquipmentValidationSupport.createStandardValidationDetailMessage(
            		level, CONTAINER_CLEANING_GRAPH_MISSING_MSGID,
            		new String[] { S88StatusGraphPurpose.CONTAINER_CLEANING.getLocalizedRepresentation() } ));
            // The missing-trigger message is added only when the support returns one.
            Optional<? extends IValidationMessage> vMsg = EquipmentValidationSupport.addMissingTriggers(result, level, MISSING_TRIGGERS_MSGID);    
            if (vMsg.isPresent())
          		validationMessages.add(vMsg.get());
		}
		
		// The return value comes from the result itself, not from the messages added.
		return result.isOk();
	}
	
	@Override
    protected boolean canValidationIssuesStillBeFixed() 
	{
		return targetStateIsEditable;
	}
}
