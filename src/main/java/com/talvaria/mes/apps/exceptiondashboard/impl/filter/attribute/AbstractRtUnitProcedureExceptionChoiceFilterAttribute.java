/*
 * Base for choice-list filter attributes whose Long options map to one column of the table aliased
 * exc. getWhereCondition turns the selected options into SQL from a template formatted with the
 * column name, then fills the braces through DataBaseUtility. It chooses an IS NULL test, a
 * null-tolerant IN test or a plain IN test. Labels and sort order come from a property descriptor
 * of IExceptionReviewTableRowModel that is looked up on first use and then cached.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.jidesoft.filter.Filter;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractChoiceListFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractOptionListFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.ITableFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.IExceptionReviewTableRowModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractRtUnitProcedureExceptionChoiceFilterAttribute
	extends AbstractChoiceListFilterAttribute
	implements ITableFilterAttribute {

	private static final long serialVersionUID = -2788347191031348982L;

	/**
	 * Placeholder names visible to subclasses; each must match the braces in the template that it
	 * fills.
	 */
	protected static final String VAR_NAME_FOR_IN_CLAUSE = "inClauseContent";
	protected static final String VAR_NAME_NVL_FUNCTION = "notNullValue";
	protected static final String VAR_NAME_NOT_NULL_VALUE = "firstNotNullValue";

	private static final String IS_NULL_CONDITION = "exc.%s IS NULL";
	private static final String WHERE_CONDITION = "exc.%s IN ( {" + VAR_NAME_FOR_IN_CLAUSE + "} )";

	private static final String WHERE_CONDITION_WITH_NULL_VALUES =
			"%s(exc.%s,{" + VAR_NAME_NOT_NULL_VALUE + "}) IN ( {" + VAR_NAME_FOR_IN_CLAUSE + "} )";

	private final String sqlColumnName;

	private transient IMESExtendedPropertyDescriptor propertyDescriptor;

	/**
	 * The column name is inserted verbatim after exc. in every template, so it must be a bare
	 * column of that alias.
	 */
	public AbstractRtUnitProcedureExceptionChoiceFilterAttribute(
			final AbstractOptionListFilterAttribute.OptionListFilterAttributeConfiguration<Long> theConfiguration,
			final String theColumnName) {
		super(theConfiguration);
		sqlColumnName = theColumnName;
	}

	private String getIsNullConditionConstant() {
		return String.format(IS_NULL_CONDITION, this.sqlColumnName);
	}

	@Override
	public String getWhereConditionConstant() {
		return String.format(WHERE_CONDITION, this.sqlColumnName);
	}

	private String getWhereConditionConstantWithNullValues() {
		// The first %s receives the database's null replacement function and the second receives
		// the column.
		return String.format(WHERE_CONDITION_WITH_NULL_VALUES, DataBaseUtility.getNullReplacementFunction(), this.sqlColumnName);
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.UNIT_PROCEDURE_STATISTICS;
	}

	@Override
	public String getWhereCondition() {
		// Stays null when nothing is selected.
		String result = null;

		if(!this.getSelectedOptions().isEmpty()) {
			final String inClauseContent =
					DataBaseUtility.getElementListForInClause(this.getSelectedOptions(), false);
			// A null or empty rendering of the selection falls back to testing the column for
			// NULL.
			if(StringUtils.isEmpty(inClauseContent)) {
				result = getIsNullConditionConstant();
			} else if(this.hasNullValue()) {
				final Long firsNotNullValue = this.getFirstNotNullValue();
				final Map<String, String> replacements = new HashMap<String, String>();
				replacements.put(VAR_NAME_FOR_IN_CLAUSE, inClauseContent);
				replacements.put(VAR_NAME_NOT_NULL_VALUE,DataBaseUtility.convertToDbStringConstant(firsNotNullValue));
				result = DataBaseUtility.resolvePlaceHolders(
						this.getWhereConditionConstantWithNullValues(), replacements);
			} else {
				final Map<String, String> replacements = new HashMap<String, String>();
				replacements.put(VAR_NAME_FOR_IN_CLAUSE, inClauseContent);
				result = DataBaseUtility.resolvePlaceHolders(
						this.getWhereConditionConstant(), replacements);
			}
		}

		return result;
	}

	private Long getFirstNotNullValue() {
		Long result = null;

		// The raw cast assumes every selected option is a Long or null; any other element fails
		// with a ClassCastException during this loop.
		for(final Long value : (List<Long>) (List) this.getSelectedOptions()) {
			if(value != null) {
				result = value;
				break;
			}
		}

		return result;
	}

	private boolean hasNullValue() {
		boolean result = false;

		for(final Long value : (List<Long>) (List) this.getSelectedOptions()) {
			if(value == null) {
				result = true;
				break;
			}
		}

		return result;
	}

	@Override
	public String getDisplayName() {
		String displayName;
		// The details view takes its label from the property descriptor; otherwise the subclass
		// supplies a default.
		if (this.isDetailsView()) {
			displayName = this.getPropertyDescriptor().getDisplayName();
		} else {
			displayName = getDefaultDisplayName();
		}
		return displayName;
	}

	public abstract String getDefaultDisplayName();

	@Override
	public Filter getTableFilter() {
		// Builds a new table filter on each call.
		return this.createTableFilter();
	}

	@Override
	public Long getSortIndex() {
		return this.getPropertyDescriptor().getSortIndex();
	}

	/**
	 * Held in a transient field, so after deserialization the field is null and the descriptor is
	 * looked up again on first use.
	 */
	private IMESExtendedPropertyDescriptor getPropertyDescriptor() {
		if(this.propertyDescriptor == null) {
			this.propertyDescriptor = getPropertyDescriptor(
					IExceptionReviewTableRowModel.class, this.getPropertyName());
		}
		return this.propertyDescriptor;
	}
}
