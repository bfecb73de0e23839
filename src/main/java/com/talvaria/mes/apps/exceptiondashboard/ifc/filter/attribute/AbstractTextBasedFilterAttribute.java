package com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute;

import com.jidesoft.filter.WildcardFilter;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Base implementation for all filters that are based on strings.
 */
public abstract class AbstractTextBasedFilterAttribute extends AbstractFilterAttribute implements Serializable
{
	private static final long								serialVersionUID							= 1147944121969360394L;

	/**
	 * Escape character used in the LIKE clauses and for escaping the search string.
	 */
	private static final char								SQL_ESCAPE_CHARACTER						= '\\';

	private static final String								SEARCHSTRING_VAR_NAME_IN_WHERE_CONDITION	= "searchString";
	private static final String								COLUMNNAME_VAR_NAME_IN_WHERE_CONDITION		= "columnName";

	/**
	 * The column placeholder is resolved once per column in getWhereConditionConstant. The search
	 * placeholder is resolved on each call of getWhereCondition. The ESCAPE character must match
	 * the one passed to escapeDbStringValue.
	 */
	private static final String								BASE_WHERE_CONDITION_CASE_SENSITIVE			= "{"
			+ COLUMNNAME_VAR_NAME_IN_WHERE_CONDITION + "} "
			+ "LIKE " + convertToDbPlaceholder(SEARCHSTRING_VAR_NAME_IN_WHERE_CONDITION)
			+ " ESCAPE "
			+ "'" + SQL_ESCAPE_CHARACTER + "'";
	/**
	 * LOWER is applied to both the column and the pattern, so matching ignores case.
	 */
	private static final String								BASE_WHERE_CONDITION_CASE_INSENSITIVE		= "LOWER({"
			+ COLUMNNAME_VAR_NAME_IN_WHERE_CONDITION + "}) "
			+ "LIKE LOWER(" + convertToDbPlaceholder(SEARCHSTRING_VAR_NAME_IN_WHERE_CONDITION) + ")"
			+ " ESCAPE "
			+ "'" + SQL_ESCAPE_CHARACTER + "'";

	/**
	 * The filter configuration.
	 */
	private final TextBasedFilterAttributeConfiguration		configuration;

	// Cached WHERE condition constant, built on first use
	private transient String								whereConditionConstant						= null;


	/**
	 * Returns the default configuration for this filter attribute. Uses no search string and assumes case-insensitive
	 * matching.
	 */
	protected static TextBasedFilterAttributeConfiguration getDefaultConfiguration()
	{
		return TextBasedFilterAttributeConfiguration.DEFAULT;
	}

	/**
	 * Creates a placeholder that will be replaced by the provided {@link String} once the query is executed by a
	 * {@link DataBaseUtility} function.
	 */
	private static String convertToDbPlaceholder(String placeHolderName)
	{
		return DataBaseUtility.toSQLStringConstant("{" + placeHolderName + "}");
	}


	// ********************* INSTANCE *********************

	/**
	 * Created a new filter attribute for the given configuration.
	 * @param theConfiguration
	 *            No {@code null}.
	 */
	public AbstractTextBasedFilterAttribute(final TextBasedFilterAttributeConfiguration theConfiguration)
	{
		this.configuration = theConfiguration;
	}

	@Override
	protected final TextBasedFilterAttributeConfiguration getConfiguration()
	{
		return this.configuration;
	}

	/**
	 * Returns the string to search for.
	 * Uses no search string as default.
	 */
	public final String getSearchString()
	{
		return this.getConfiguration().searchString;
	}

	/**
	 * Returns if the matching is case-sensitive.
	 * Uses false as default.
	 */
	public final boolean isCaseSensitive()
	{
		return this.getConfiguration().caseSensitive;
	}

	/**
	 * Returns the used mode to determine how to match the search string.
	 * Uses {@link TextPositionMatchMode#ANYWHERE} as default.
	 */
	public final TextPositionMatchMode getMatchPositionMode()
	{
		return this.getConfiguration().matchPositionMode;
	}

	@Override
	public String getWhereConditionConstant()
	{
		if (this.whereConditionConstant != null)
		{
			return this.whereConditionConstant;
		}

		final String baseWhereCondition;
		if (isCaseSensitive())
		{
			baseWhereCondition = BASE_WHERE_CONDITION_CASE_SENSITIVE;
		}
		else
		{
			baseWhereCondition = BASE_WHERE_CONDITION_CASE_INSENSITIVE;
		}

		final StringBuilder whereConditionConstantBuilder = new StringBuilder();
		final String[] columnNames = getColumnNames();

		// Multiple columns are wrapped in parentheses so the OR chain stays grouped when the
		// condition is combined with others. For example, columns A and B give "(condA OR condB)".
		// No columns give an empty string.
		if (columnNames.length > 1)
		{
			whereConditionConstantBuilder.append('(');
		}

		// Check if OR is needed or not for the search in multiple columns
		boolean firstColumn = true;
		for (final String columnName : columnNames)
		{
			final Map<String, String> replacements = new HashMap<>();
			replacements.put(AbstractTextBasedFilterAttribute.COLUMNNAME_VAR_NAME_IN_WHERE_CONDITION, columnName);

			final String localizedWhereCondition = DataBaseUtility.resolvePlaceHolders(baseWhereCondition, replacements, true);
			if (columnNames.length > 1 && !firstColumn)
			{
				whereConditionConstantBuilder.append(" OR ");
			}

			whereConditionConstantBuilder.append(localizedWhereCondition);

			firstColumn = false;
		}

		if (columnNames.length > 1)
		{
			whereConditionConstantBuilder.append(')');
		}

		this.whereConditionConstant = whereConditionConstantBuilder.toString();
		return this.whereConditionConstant;
	}

	@Override
	public final String getWhereCondition()
	{
		TextPositionMatchMode mode = getMatchPositionMode();
		// A null mode is treated as ANYWHERE, the same as the default branch.
		if (mode == null)
		{
			mode = TextPositionMatchMode.ANYWHERE;
		}
		// Escaped with SQL_ESCAPE_CHARACTER, the character declared in the ESCAPE clause. The two
		// must stay the same.
		final String escapedSearchString = DataBaseUtility.escapeDbStringValue(getSearchString(), SQL_ESCAPE_CHARACTER, true, true);
		final String adaptedSearchString;
		switch (mode)
		{
			case ANYWHERE:
				// ANYWHERE wraps both sides in a wildcard, FROM_START appends one, and EXACTLY
				// adds none.
				adaptedSearchString = "%%" + escapedSearchString + "%%";
				break;
			case EXACTLY:
				adaptedSearchString = escapedSearchString;
				break;
			case FROM_START:
				adaptedSearchString = escapedSearchString + "%%";
				break;
			default:
			{
				adaptedSearchString = "%%" + escapedSearchString + "%%";
				break;
			}
		}

		final Map<String, String> replacements = new HashMap<>();
		replacements.put(SEARCHSTRING_VAR_NAME_IN_WHERE_CONDITION, adaptedSearchString);

		return DataBaseUtility.resolvePlaceHolders(getWhereConditionConstant(), replacements);
	}

	/**
	 * Provides names of the columns that should be searched.
	 */
	protected abstract String[] getColumnNames();

	@Override
	public boolean hasFilterValues()
	{
		// A null or empty search string means no filtering.
		return StringUtilsEx.isNotEmpty(getSearchString());
	}

	public abstract AbstractTextBasedFilterAttribute createFilterAttribute(final TextBasedFilterAttributeConfiguration theConfiguration);

	/**
	 * Creates an internal filter only if the entered search string is not empty.
	 */
	protected WildcardFilter createTableFilter()
	{
		String internalSearchString = getSearchString();
		if (StringUtils.isEmpty(internalSearchString))
		{
			return null;
		}

		// The table filter does not use the configured match position mode or case sensitivity.
		final WildcardFilter result = new WildcardFilter(internalSearchString);
		result.setBeginWith(false);
		result.setEndWith(false);

		return result;
	}
	// --------------------------------------------------------------------------
	// Configuration stuff
	// --------------------------------------------------------------------------

	/**
	 * Base implementation for a {@link AbstractTextBasedFilterAttribute}s configuration.
	 */
	public static class TextBasedFilterAttributeConfiguration implements IFilterAttributeConfiguration
	{
		private static final long						serialVersionUID	= -1780393150104365022L;
		/**
		 * The default has no search string, is case-insensitive and uses ANYWHERE.
		 */
		private static final TextBasedFilterAttributeConfiguration	DEFAULT				= new TextBasedFilterAttributeConfiguration(null, false, TextPositionMatchMode.ANYWHERE);

		/**
		 * The string to search for.
		 */
		private final String			searchString;
		/**
		 * Is the search case-sensitive?
		 */
		private final boolean			caseSensitive;
		/**
		 * The determined mode to use for locating the string to search.
		 */
		private final TextPositionMatchMode	matchPositionMode;

		/**
		 * Creates a new text-based configuration with the given settings.
		 *
		 * @param theExpression
		 *            The text to search for. Can be {@code null} for no internal filtering.
		 * @param caseSensitivity
		 *            {@code true} to match case, {@code false} if casing is irrelevant.
		 * @param positionMatchMode
		 *            No {@code null}.
		 */
		public TextBasedFilterAttributeConfiguration(final String theExpression, final boolean caseSensitivity,
				final TextPositionMatchMode positionMatchMode)
		{
			if (positionMatchMode == null)
			{
				throw new IllegalArgumentException();
			}
			this.searchString = theExpression;
			this.caseSensitive = caseSensitivity;
			this.matchPositionMode = positionMatchMode;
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
			TextBasedFilterAttributeConfiguration other = (TextBasedFilterAttributeConfiguration) obj;
			return ObjectUtilsEx.areEqual(searchString, other.searchString)
					&& caseSensitive == other.caseSensitive
					&& matchPositionMode == other.matchPositionMode;
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + (searchString == null ? 0 : searchString.hashCode());
			// 1231 and 1237 are the values Boolean.hashCode returns for true and false.
			result = prime * result + (caseSensitive ? 1231 : 1237);
			result = prime * result + matchPositionMode.hashCode();
			return result;
		}
	}

	/**
	 * Mode used to search within a string to check if it matches a condition.
	 */
	public enum TextPositionMatchMode
	{
		/**
		 * The value to test for matches only at the start of the string.
		 */
		FROM_START,
		/**
		 * The value must match the string exactly.
		 */
		EXACTLY,
		/**
		 * The value may occur at any place within the string to match.
		 */
		ANYWHERE;
	}
}
