/*
 * Abstract base for one failed equipment validation. It holds a failure type, the checked property
 * holder and, only for EQM_PROPERTIES_NOT_MATCH, a growing list of per-property sub-results. The
 * constructor decides whether that list can grow. addPropertyTypeValidationFailure appends to it,
 * and getPropertiesErrorMessage joins each sub-result's localized message with line breaks. The
 * nested enum turns a requirement, the checked holder and one extra string into a localized
 * message in the MESSAGE_CAT category, and each constant picks its own message key and argument
 * order.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This class contains the required data to produce error messages about failed validations of equipment. 
 * For each type of validation failure there exist an entry in the enum {@link EqmValidationFailureType}.
 */
public abstract class EquipmentValidationErrorResult implements IValidationError{
	
	/**
	 * Message category that every enum constant passes to I18nMessageUtility.
	 */
	public static final String MESSAGE_CAT = "eqm.validation";
	
	/**
	 * Joins the sub-result messages so that each property error stands on its own line.
	 */
	public static final String ERROR_MSG_SEPARATOR = StringConstants.LINE_BREAK;
    
    private final EqmValidationFailureType failureType;
    /**
     * Defaults to the shared immutable Collections.EMPTY_LIST through an unchecked raw assignment,
     * so adding to it would throw UnsupportedOperationException. Only the constructor swaps in a
     * mutable list.
     */
    private List<EquipmentPropertyValidationResult> propertyValidationResults = Collections.EMPTY_LIST;
    private final IEquipmentPropertyHolder validatedEquipmentHolder;
    
    public EquipmentValidationErrorResult(final EqmValidationFailureType failure, final IEquipmentPropertyHolder theEquipmentPropertyHolder) {
        failureType = failure;
        // Only the property-mismatch type gets a mutable list. For every other type, including a
        // null failure, hasPropertiesResult stays false and getPropertiesErrorMessage returns
        // null.
        if (EqmValidationFailureType.EQM_PROPERTIES_NOT_MATCH.equals(failure)) {
        	propertyValidationResults = new ArrayList<>();
        }
        validatedEquipmentHolder = theEquipmentPropertyHolder;
    }

	public EqmValidationFailureType getFailureType() {
		return failureType;
	}

	public IEquipmentPropertyHolder getValidatedEquipment() {
		return validatedEquipmentHolder;
	}
	
	/**
	 * Adds a result of a single equipment property type validation.
	 * @param subResult contains the details about the failed validation of two properties.
	 * @throws java.lang.IllegalStateException if the current type of the result does not support property validation results
	 */
	public <T> void addPropertyTypeValidationFailure(
			final EquipmentPropertyValidationResult subResult) {
		// Any other type still holds the immutable empty list, so it is rejected here with
		// IllegalStateException before the add is reached.
		if (!EqmValidationFailureType.EQM_PROPERTIES_NOT_MATCH.equals(failureType)) {
			throw new java.lang.IllegalStateException("Only EQM_PROPERTIES_NOT_MATCH supports property type validation errors. ");
		}
		// Sub-results keep insertion order, and duplicates are not filtered.
		propertyValidationResults.add(subResult);			
	}

	public boolean hasPropertiesResult() {
		return !propertyValidationResults.isEmpty();
	}
	
	/**
	 * Returns the internal list itself, so for property-mismatch results any change a caller makes
	 * to it shows up in later calls.
	 */
	public List<EquipmentPropertyValidationResult> getPropertiesResult() {
		return propertyValidationResults;
	}
	
	/**
	 * Maps each sub-result, in list order, to its required/actual property pair and returns a new
	 * list, which is empty when there are no sub-results.
	 */
	protected <R extends IValueMinMaxBean> List<EquipmentPropertyValidationResult.PairRequiredActualProperty<R>> createListFailedProperties() {
		List<EquipmentPropertyValidationResult.PairRequiredActualProperty<R>> list = new ArrayList<>();
        for (EquipmentPropertyValidationResult result : propertyValidationResults) {
        	list.add(result.getRequiredActualProperty());
        }
        return list;
	}

    public String getPropertiesErrorMessage() {
		// Returns null rather than an empty string, so callers must check for it; every
		// non-property failure type ends up here.
		if (propertyValidationResults.isEmpty()) {
			return null;
		}
		final List<String> errWrapper = new ArrayList<>();
		for (EquipmentPropertyValidationResult prop : propertyValidationResults) {
			errWrapper.add(prop.getI18nErrorMessage());
		}
		// For example, two sub-results with the messages "A" and "B" yield "A", then a line break,
		// then "B".
		return StringUtils.join(errWrapper, ERROR_MSG_SEPARATOR);
	}



	/**
	 * Each constant supplies its own getI18nErrorMessage. The message key and which of the three
	 * inputs fill the placeholders differ per constant.
	 */
	public static enum EqmValidationFailureType {
    	EQM_CLASS_NOT_MATCH {
    		@Override
			public String getI18nErrorMessage(
					final IEquipmentValidationRequirement reqEqu,
					final IEquipmentPropertyHolder actEqu, final String arg) {
				// The placeholders are the required identifier followed by the actual holder's
				// identifier, and arg is ignored.
				return I18nMessageUtility.getLocalizedMessage(MESSAGE_CAT,
						"eqmClassNotMatch_ErrorMsg",
						new String[] {
								reqEqu.getIdentifier(),
								actEqu.getIdentifier()
						});
			}
    	},
    	EQM_ENTITY_NOT_MATCH {
    		@Override
			public String getI18nErrorMessage(
					final IEquipmentValidationRequirement reqEqu,
					final IEquipmentPropertyHolder actEqu, final String arg) {
				return I18nMessageUtility
						.getLocalizedMessage(MESSAGE_CAT,
								"eqmEntityNotMatch_ErrorMsg", new String[] {
										reqEqu.getIdentifier(),
										actEqu.getIdentifier() });
			}
    	},
    	EQM_PROPERTIES_NOT_MATCH {
    		@Override
			public String getI18nErrorMessage(IEquipmentValidationRequirement reqEqu,
					IEquipmentPropertyHolder actEqu, String arg) {
				// arg fills the third placeholder, after the required and actual identifiers.
				return I18nMessageUtility
						.getLocalizedMessage(MESSAGE_CAT,
								"eqmPropertiesNotMatch_ErrorMsg", new String[] {
										reqEqu.getIdentifier(),
										actEqu.getIdentifier(),
										arg}); // the $3 property errors
			}
    	},
    	EQM_STATUS_GRAPHS_NOT_MATCH {
    		@Override
			public String getI18nErrorMessage(IEquipmentValidationRequirement reqEqu,
					IEquipmentPropertyHolder actEqu, String arg) {
				return I18nMessageUtility
						.getLocalizedMessage(MESSAGE_CAT,
								"eqmStatusGraphsNotMatch_ErrorMsg", new String[] {
										reqEqu.getIdentifier(),
										actEqu.getIdentifier(),
										arg });
			}
    	},
    	EQM_PARENT_ENTITY_ALREADY_EXISTS {
    		@Override
			public String getI18nErrorMessage(
					IEquipmentValidationRequirement existingParentEntity,
					IEquipmentPropertyHolder childEntity, String arg) {
				// The order is reversed here: the child (the holder parameter) comes first, then
				// the existing parent (the requirement parameter), then arg.
				return I18nMessageUtility
						.getLocalizedMessage(MESSAGE_CAT,
								"childEntityAlreadyHasParentEntity_ErrorMsg", new String[] {
										childEntity.getIdentifier(),
										existingParentEntity.getIdentifier(),
										arg });
			}
    	},
    	EQM_INVALID_ENTITY_STATUS {
    		@Override
			public String getI18nErrorMessage(IEquipmentValidationRequirement reqEqu,
					IEquipmentPropertyHolder propertyHolder, String arg) {
    			// The holder must be an IMESS88Equipment or MESRuntimeException is thrown. The
    			// requirement and arg are ignored, and the message shows the equipment's status by
    			// its localized name.
    			if (! (propertyHolder instanceof IMESS88Equipment) ) {
    				throw new MESRuntimeException("IMESS88Equipment expected");
	    		}
	    		IMESS88Equipment equipment = (IMESS88Equipment) propertyHolder;
				return I18nMessageUtility
						.getLocalizedMessage(MESSAGE_CAT,
								"invalidEqmEntityStatus_ErrorMsg", new String[] {
										equipment.getIdentifier(),
										equipment.getStatus().getLocalizedName() });
			}
    	},
    	EQM_INVALID_TEMPLATE_ENTITY_STATUS {
    		@Override
			public String getI18nErrorMessage(IEquipmentValidationRequirement reqEqu,
					IEquipmentPropertyHolder propertyHolder, String arg) {
    			// The same pattern for template entities: a wrong holder type throws
    			// MESRuntimeException, and the message uses the entity's identifier and localized
    			// status.
    			if (! (propertyHolder instanceof IS88TemplateEntity) ) {
    				throw new MESRuntimeException("IS88TemplateEntity expected");
	    		}
	    		IS88TemplateEntity entity = (IS88TemplateEntity) propertyHolder;
				return I18nMessageUtility
						.getLocalizedMessage(MESSAGE_CAT,
								"invalidEqmTemplateEntityStatus_ErrorMsg", new String[] {
										entity.getIdentifier(),
										entity.getStatus().getLocalizedName() });
			}
    	},
    	EQM_INVALID_CLASS_STATUS {
    		@Override
    		public String getI18nErrorMessage(IEquipmentValidationRequirement eqRequirement,
    				IEquipmentPropertyHolder eqEntity, String arg) {
    			// Here the requirement, not the holder, must be an equipment class. The message
    			// gives the entity identifier, the class identifier and the class status, and arg
    			// is ignored.
    			if (! (eqRequirement instanceof IMESS88EquipmentClass) ) {
    				throw new MESRuntimeException("IMESS88EquipmentClass expected");
    			}
    			IMESS88EquipmentClass imessec = (IMESS88EquipmentClass) eqRequirement;
    			return I18nMessageUtility
    					.getLocalizedMessage(MESSAGE_CAT,
    							"invalidEqmClassStatus_ErrorMsg", new String[] {
    							eqEntity.getIdentifier(),
    							imessec.getIdentifier(),
    							imessec.getStatus().getLocalizedName() });
    		}
    	},
    	EQM_INVALID_CLASS_STATUS_REFERENCED {
    		@Override
    		public String getI18nErrorMessage(IEquipmentValidationRequirement eqRequirement,
    				IEquipmentPropertyHolder eqEntity, String arg) {
    			// This performs the same checks and uses the same arguments as
    			// EQM_INVALID_CLASS_STATUS; only the message key differs.
    			if (! (eqRequirement instanceof IMESS88EquipmentClass) ) {
    				throw new MESRuntimeException("IMESS88EquipmentClass expected");
    			}
    			IMESS88EquipmentClass imessec = (IMESS88EquipmentClass) eqRequirement;
    			return I18nMessageUtility
    					.getLocalizedMessage(MESSAGE_CAT,
    							"invalidEqmClassStatusReferenced_ErrorMsg", new String[] {
    							eqEntity.getIdentifier(),
    							imessec.getIdentifier(),
    							imessec.getStatus().getLocalizedName() });
    		}
    	},
    	EQM_CHILD_ALREADY_HAS_NO_PARENT {
    		@Override
			public String getI18nErrorMessage(IEquipmentValidationRequirement unused,
					IEquipmentPropertyHolder childEntity,
					String identifierOfFormerParentEntity) {
				// The requirement is not used. The third parameter carries the former parent's
				// identifier into the second placeholder.
				return I18nMessageUtility.getLocalizedMessage(MESSAGE_CAT,
						"childEntityAlreadyHasNoParentEntity_ErrorMsg",
						new String[] { childEntity.getIdentifier(),
								identifierOfFormerParentEntity });
			}
    	};

    	/**
       	 * Builds the localized error message for this failure type.
       	 * @return the localized error message
       	 */
    	public abstract String getI18nErrorMessage(
    			IEquipmentValidationRequirement eqRequirement,
                IEquipmentPropertyHolder eqEntity,
                String propertyNameIdentifier);
    }

}
