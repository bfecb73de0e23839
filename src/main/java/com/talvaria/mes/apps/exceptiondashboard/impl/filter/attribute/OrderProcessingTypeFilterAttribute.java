package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractChoiceListFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractOptionListFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.ProcessOrderItemFilter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Choice list filter on the S88 processing type of order items. The types excluded by
 * ProcessOrderItemFilter are never offered.
 */
public class OrderProcessingTypeFilterAttribute extends AbstractChoiceListFilterAttribute {

	/** Default serial version UID for serialization. */
	private static final long serialVersionUID = -2174633008886026893L;

	// display labels
	private static final String ORDER_S88_PROCESSING_TYPE_FILTER_NAME_LABEL = PRCFilterMessages
			.getMessage("OrderProcessingType_Label");

	/**
	 * {inClauseContent} is not resolved in this class.
	 */
	private static final String WHERE_CONDITION =
		"poiUDA.X_processingType_I IN ( {inClauseContent} )";
	
	private static final IMESChoiceListEnum[] ALL_CHOICE_ENUMS;
	
	static {
		// Built once when the class loads, in the declaration order of S88ProcessingType, so the
		// choices keep that order.
		S88ProcessingType[] s88ProcessingTypes = S88ProcessingType.values();
		List<IMESChoiceListEnum> allFilteredTypes = new ArrayList<IMESChoiceListEnum>();
		for (S88ProcessingType type : s88ProcessingTypes) {
			Long longInternalValue = type.longValue();
			// contains compares by equals on a boxed Long, so an excluded value stored as another
			// number type, such as Integer, would not match.
			if (ProcessOrderItemFilter.EXCLUDED_PROCESSING_TYPES_INTERNAL_VALUES.contains(longInternalValue)) {
				continue;
			}
			allFilteredTypes.add(type);
		}
		// A zero-length array lets toArray size the result. The array is empty if every type is
		// excluded.
		ALL_CHOICE_ENUMS = allFilteredTypes.toArray(new IMESChoiceListEnum[0]);
	}

	/**
	 * Creates a new {@link AbstractOptionListFilterAttribute} using the passed configuration.
	 * 
	 * @param theConfiguration
	 *            the configuration object with which this
	 *            {@link AbstractOptionListFilterAttribute} will be initialized
	 * 
	 */
	public OrderProcessingTypeFilterAttribute(
			final OptionListFilterAttributeConfiguration<Long> theConfiguration) {
		super(theConfiguration);
	}

	/**
	 * Convenience constructor that is used to create an instance by default.
	 */
	@SuppressWarnings({ "deprecation", "nls" })
	public OrderProcessingTypeFilterAttribute() {
		this(AbstractOptionListFilterAttribute.getDefaultConfiguration());
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.PROCESS_ORDER_ITEM;
	}

	/**
	 * Returns an instance of this class whose selected values are restricted to the batch
	 * processing type.
	 * 
	 * @return the base filter instance
	 */
	public static OrderProcessingTypeFilterAttribute getBaseFilterInstance() {
		// Preselects only BATCH, the same internal value that the batch processing filter compares
		// against.
		return new OrderProcessingTypeFilterAttribute(
				new OptionListFilterAttributeConfiguration<Long>(Collections.singletonList(S88ProcessingType.BATCH.longValue())));
	}

	@Override
	public String getDisplayName() {
		return ORDER_S88_PROCESSING_TYPE_FILTER_NAME_LABEL;
	}

	public String getWhereConditionConstant() {
		return WHERE_CONDITION;
	}

	@Override
	public AbstractOptionListFilterAttribute createFilterAttribute(
			OptionListFilterAttributeConfiguration<Long> theConfiguration) {
		return new OrderProcessingTypeFilterAttribute(theConfiguration);
	}

	protected ChoiceListCache createChoiceListCache() {
		// The cache is built from the filtered choices only, never from every S88ProcessingType
		// value.
		return new ChoiceListCache(ALL_CHOICE_ENUMS, true);
	}

	

}// end public class OrderProcessingTypeFilterAttribute extends AbstractChoiceListFilterAttribute
