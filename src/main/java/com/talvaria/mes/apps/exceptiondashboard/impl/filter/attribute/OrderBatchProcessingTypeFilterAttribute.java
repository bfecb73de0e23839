package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractBooleanFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractOptionListFilterAttribute;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.io.Serializable;

/**
 * This is a concrete {@link AbstractOptionListFilterAttribute} which is used to specify a filter 
 * that filters for orders A.K.A. process order items if they are to be processed batch wise.
 *
 */
public class OrderBatchProcessingTypeFilterAttribute extends AbstractBooleanFilterAttribute implements Serializable {

	/** The default serial version UID. */
	private static final long serialVersionUID = 5330442022015173991L;

	// display labels
	private static final String ORDER_BATCH_PROCESSING_TYPE_FILTER_NAME_LABEL = PRCFilterMessages
			.getMessage("OrderBatchProcessingType_Label");
	
	/**
	 * The numeric value of the BATCH processing type is appended when the class loads, so the
	 * condition is a fixed comparison against that number.
	 */
	private static final String WHERE_CONDITION_TRUE = 
			"poiUDA.X_processingType_I = "
			+ S88ProcessingType.BATCH.longValue();
	
	/**
	 * Matches every processing type other than BATCH. Under SQL comparison rules, a row with a
	 * NULL processing type matches neither this condition nor the TRUE one.
	 */
	private static final String WHERE_CONDITION_FALSE = 
			"poiUDA.X_processingType_I <> "
			+ S88ProcessingType.BATCH.longValue();


	/**
	 * Creates a new {@link AbstractOptionListFilterAttribute} using the passed configuration.
	 * 
	 * @param theConfiguration
	 *            the configuration object with which this
	 *            {@link AbstractOptionListFilterAttribute} will be initialized
	 * 
	 */
	public OrderBatchProcessingTypeFilterAttribute(
			final OptionListFilterAttributeConfiguration<Boolean> theConfiguration) {
		super(theConfiguration);
	}

	/**
	 * Convenience constructor that is used to create an instance by default.
	 */
	@SuppressWarnings({ "deprecation", "nls" })
	public OrderBatchProcessingTypeFilterAttribute() {
		// The default configuration comes from the option list base class. That call is flagged as
		// deprecated there, which the suppression covers.
		this(AbstractOptionListFilterAttribute.getDefaultConfiguration());
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.PROCESS_ORDER_ITEM;
	}

	@Override
	public String getDisplayName() {
		return ORDER_BATCH_PROCESSING_TYPE_FILTER_NAME_LABEL;
	}
	
	/**
	 * Only exactly one selected option gives a condition. Both no selection and a selection of
	 * both TRUE and FALSE return null.
	 */
	@Override
	public String getWhereCondition() {
		if (this.getSelectedOptions().isEmpty()) {
			return null;
		} else if (this.getSelectedOptions().size() == 1) {
			// Boolean.TRUE.equals treats a null option as not TRUE, so a single null selection
			// picks the non-batch condition.
			if (Boolean.TRUE.equals(this.getSelectedOptions().get(0))) {
				return WHERE_CONDITION_TRUE;
			} else {
				return WHERE_CONDITION_FALSE;
			}
		} else {
			return null;
		}
	}

	public String getWhereConditionConstant() {
		return null;
	}

	@Override
	public AbstractOptionListFilterAttribute createFilterAttribute(
			OptionListFilterAttributeConfiguration<Boolean> theConfiguration) {
		return new OrderBatchProcessingTypeFilterAttribute(theConfiguration);
	}



}
