package com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute;

import com.jidesoft.filter.EqualFilter;
import com.jidesoft.filter.Filter;
import com.jidesoft.filter.InFilter;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base implementation for all options-list-based filter attributes.
 */
public abstract class AbstractOptionListFilterAttribute<O extends Serializable & Comparable<? super O>> extends AbstractFilterAttribute implements Serializable
{
	private static final long									serialVersionUID		= 8163100655794837273L;

	protected static final String								VAR_NAME_FOR_IN_CLAUSE	= "inClauseContent";

	/**
	 * The filter configuration.
	 */
	private final OptionListFilterAttributeConfiguration<O>		configuration;

	/**
	 * Returns the default configuration for this filter attribute. Uses an empty list.
	 */
	protected static <O extends Serializable & Comparable<? super O>> OptionListFilterAttributeConfiguration<O> getDefaultConfiguration()
	{
		// DEFAULT is raw-typed and holds an empty list, so the same instance is returned for every
		// option type O.
		return OptionListFilterAttributeConfiguration.DEFAULT;
	}

	public AbstractOptionListFilterAttribute(OptionListFilterAttributeConfiguration<O> theConfiguration)
	{
		this.configuration = theConfiguration;
	}

	@Override
	protected final OptionListFilterAttributeConfiguration<O> getConfiguration()
	{
		return this.configuration;
	}

	/**
	 * Returns the selected options for this filter. All entries of this list are selected as valid option values.
	 * Uses an empty list as default.
	 */
	public List<O> getSelectedOptions()
	{
		return this.getConfiguration().selectedOptions;
	}

	@Override
	public String getWhereCondition()
	{
		// Returns null, meaning no condition, when nothing is selected. This matches
		// hasFilterValues returning false.
		if (getSelectedOptions().isEmpty())
		{
			return null;
		}
		// The subclass constant must contain the {inClauseContent} placeholder for the selected
		// values to appear.
		final String inClauseContent = DataBaseUtility.getElementListForInClause(getSelectedOptions(), false);

		final Map<String, String> replacements = new HashMap<>();
		replacements.put(VAR_NAME_FOR_IN_CLAUSE, inClauseContent);

		final String whereConditionConstant = getWhereConditionConstant();
		return DataBaseUtility.resolvePlaceHolders(whereConditionConstant, replacements);
	}

	@Override
	public boolean hasFilterValues()
	{
		return !getSelectedOptions().isEmpty();
	}

	private List<String> getFilterValues()
	{
		return this.getLocalizedStringsForInternalValues(this.getSelectedOptions());
	}

	/**
	 * Creates an internal filter only if there are selected options.
	 */
	protected Filter createTableFilter()
	{
		// The table filter compares localized strings, not the internal values used in the SQL
		// condition.
		final List<String> filterValues = this.getFilterValues();

		if (filterValues.isEmpty())
		{
			return null;
		}

		final Filter result;

		// A single value uses an EqualFilter. Two or more values use an InFilter.
		if (filterValues.size() > 1)
		{
			result = new InFilter(filterValues.toArray());
		}
		else
		{
			result = new EqualFilter(filterValues.get(0));
		}
		return result;
	}

	/**
	 * Returns the localized / UI-suited string representation for all available options.
	 */
	public abstract List<String> getAllLocalizedOptions();

	public abstract AbstractOptionListFilterAttribute createFilterAttribute(OptionListFilterAttributeConfiguration<O> theConfiguration);

	/**
	 * Returns {@code true} if the given option value is usable.
	 */
	public boolean isOptionEnabled(O option)
	{
		return true;
	}

	/**
	 * Returns the localized / UI-suited string representation for the given internal value.
	 *
	 */
	public abstract String getLocalizedStringForInternalValue(O theValue);

	/**
	 * Returns the internal value for a UI-suited string representation.
	 */
	public abstract O getInternalValueForLocalizedString(String localeValue);

	/**
	 * Returns the corresponding locale {@link String}.
	 */
	public final List<String> getLocalizedStringsForInternalValues(List<O> internalValues)
	{
		// Empty input returns an immutable empty list. Otherwise a new list is returned, in input
		// order and with duplicates kept.
		if (internalValues.isEmpty())
		{
			return Collections.emptyList();
		}

		final List<String> result = new ArrayList<>();
		for (O internalValue : internalValues)
		{
			result.add(getLocalizedStringForInternalValue(internalValue));
		}

		return result;
	}

	/**
	 * Returns the corresponding {@code <O>}-value.
	 */
	public final List<O> getInternalValuesForLocalizedStrings(List<String> localeValues)
	{
		if (localeValues.isEmpty()) // NOPMD
		{
			return Collections.emptyList();
		}

		List<O> result = new ArrayList<O>();
		for (String localeValue : localeValues)
		{
			result.add(getInternalValueForLocalizedString(localeValue));
		}

		return result;
	}

	/**
	 * Base implementation for a {@link AbstractOptionListFilterAttribute}'s configuration.
	 */
	public static class OptionListFilterAttributeConfiguration<O extends Serializable & Comparable<? super O>>
			implements IFilterAttributeConfiguration
	{
		private static final long	serialVersionUID	= -5856003117548098777L;
		private static final OptionListFilterAttributeConfiguration	DEFAULT				=
				new OptionListFilterAttributeConfiguration(Collections.emptyList());

		/**
		 * The selected options.
		 */
		private final List<O>			selectedOptions;

		/**
		 * Creates a new configuration with the given selected options.
		 *
		 * @param theSelectedOptions
		 *            All internal values to be selected initially. The order does not matter. No {@code null}, but can
		 *            be empty.
		 */
		public OptionListFilterAttributeConfiguration(final List<O> theSelectedOptions)
		{
			if (theSelectedOptions == null)
			{
				throw new IllegalArgumentException();
			}
			// Empty input shares the immutable empty list. Other input is copied and wrapped, so
			// later changes to the caller's list do not affect this configuration.
			if (theSelectedOptions.isEmpty())
			{
				this.selectedOptions = Collections.emptyList();
			}
			else
			{
				this.selectedOptions = Collections.unmodifiableList(new ArrayList<>(theSelectedOptions));
			}
		}

		@Override
		public boolean equals(Object obj)
		{
			if (this == obj)
			{
				return true;
			}
			if (obj == null || getClass() != obj.getClass())
			{
				return false;
			}
			final OptionListFilterAttributeConfiguration<O> other = (OptionListFilterAttributeConfiguration) obj;
			// The order of the options does not affect equality.
			return CollectionUtility.areEqualWithoutOrder(this.selectedOptions, other.selectedOptions);
		}

		@Override
		public int hashCode()
		{
			// A sorted copy keeps hashCode consistent with the order-free equals. For example, [B,
			// A] and [A, B] both hash as [A, B].
			final List<O> selectedOptionsCopy = new ArrayList<>(this.selectedOptions);
			CollectionUtility.sortNullSafe(selectedOptionsCopy);
			return selectedOptionsCopy.hashCode();
		}
	}

}
