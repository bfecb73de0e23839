/*
 * Boolean filter attribute for process order items that tests the X_isWFProductionRelevant_I
 * column of alias mrUDA against the selected options. Its label comes from a message read once,
 * when the class is initialized.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractBooleanFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractOptionListFilterAttribute;

import java.io.Serializable;

public class MasterWorkflowProductionRelevantFilterAttribute 
    extends AbstractBooleanFilterAttribute
    implements Serializable {

	private static final long serialVersionUID = -1766830746206066676L;
	
	private static final String MASTER_WORKFLOW_PRODUCTION_RELEVANT_FILTER_NAME_LABEL =
			PRCFilterMessages.getMessage("MasterWorkflowProductionRelevant_Label");	
	
    /**
     * The {inClauseContent} placeholder is left unresolved here; its name matches the one in the
     * choice attributes' templates, and the column is written directly rather than through
     * String.format.
     */
    private static final String WHERE_CONDITION =
    		"mrUDA.X_isWFProductionRelevant_I IN ( {inClauseContent} )";
    
	public MasterWorkflowProductionRelevantFilterAttribute() {
		// Uses the option-list default configuration, with its type inferred as Boolean options
		// from the parameter of the constructor below.
		this(AbstractOptionListFilterAttribute.getDefaultConfiguration());
	}

	public MasterWorkflowProductionRelevantFilterAttribute(
			final OptionListFilterAttributeConfiguration<Boolean> theConfiguration) {
		super(theConfiguration);
		
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.PROCESS_ORDER_ITEM;
	}

	@Override
	public String getDisplayName() {
  		return MASTER_WORKFLOW_PRODUCTION_RELEVANT_FILTER_NAME_LABEL;
	}
	
	@Override
	public String getWhereConditionConstant() {
		return WHERE_CONDITION;
	}
	
    /**
     * Factory returning a new instance of this class for the given configuration.
     */
    @Override
    public AbstractOptionListFilterAttribute createFilterAttribute(
    		final OptionListFilterAttributeConfiguration<Boolean> theConfiguration) {
	    return new MasterWorkflowProductionRelevantFilterAttribute(theConfiguration);
    }
}
