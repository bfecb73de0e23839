/*
 * Choice-list filter attribute for process order items that tests the selected Long options
 * against the X_workflowType_I column of alias mrUDA. Its label comes from a message read once,
 * when the class is initialized.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractChoiceListFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractOptionListFilterAttribute;

public class MasterWorkflowTypeFilterAttribute extends AbstractChoiceListFilterAttribute {

	private static final long serialVersionUID = 6238842865042121129L;
	
	private static final String MASTER_WORKFLOW_TYPE_FILTER_NAME_LABEL =
			PRCFilterMessages.getMessage("MasterWorkflowType_Label");	
	
    /**
     * Holds an unresolved {inClauseContent} placeholder for the list of selected options.
     */
    private static final String WHERE_CONDITION =
    		"mrUDA.X_workflowType_I IN ( {inClauseContent} )";

    /**
     * Uses the default configuration, typed as Long options by the constructor below.
     */
    public MasterWorkflowTypeFilterAttribute() {
		this(AbstractOptionListFilterAttribute.getDefaultConfiguration());
	}

	public MasterWorkflowTypeFilterAttribute(
			final OptionListFilterAttributeConfiguration<Long> theConfiguration) {
		super(theConfiguration);
		
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.PROCESS_ORDER_ITEM;
	}

	@Override
	public String getDisplayName() {
  		return MASTER_WORKFLOW_TYPE_FILTER_NAME_LABEL;
	}
	
	@Override
	public String getWhereConditionConstant() {
		return WHERE_CONDITION;
	}
	
	/**
	 * Returns a new ChoiceListCache, built from WorkflowType and true, on each call.
	 */
	@Override
	protected ChoiceListCache createChoiceListCache() {
		return new ChoiceListCache(
				"WorkflowType", true);
	}
	
    /**
     * Factory returning a new instance of this class for the given configuration.
     */
    @Override
    public AbstractOptionListFilterAttribute createFilterAttribute(
    		final OptionListFilterAttributeConfiguration<Long> theConfiguration) {
	    return new MasterWorkflowTypeFilterAttribute(theConfiguration);
    }	
}
