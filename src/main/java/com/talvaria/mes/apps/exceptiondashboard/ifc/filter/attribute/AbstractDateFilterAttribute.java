package com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.serialization.TimeSerializationProxyUTC;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Base implementation for all date/time-based filters.
 */
public abstract class AbstractDateFilterAttribute extends AbstractFilterAttribute implements Serializable
{
	private static final long							serialVersionUID								= 2142136246259254975L;

	protected static final String							FROM_VAR_NAME_IN_WHERE_CONDITION				= "fromTimestamp";
	protected static final String							TO_VAR_NAME_IN_WHERE_CONDITION					= "toTimestamp";
	protected static final String							DATE_ATTRIBUTE_VAR_NAME_IN_WHERE_CONDITION		= "dateAttribute";

	/**
	 * Both ends of BETWEEN are inclusive, the same as the >= and <= forms below. getWhereCondition
	 * fills only the from and to placeholders. The {dateAttribute} placeholder is not replaced in
	 * this class.
	 */
	protected static final String							WHERE_CONDITION_FROM_TO							= "{" + DATE_ATTRIBUTE_VAR_NAME_IN_WHERE_CONDITION + "} "
																												+ "BETWEEN "
																												+ "{" + FROM_VAR_NAME_IN_WHERE_CONDITION + "} "
																												+ "AND "
																												+ "{" + TO_VAR_NAME_IN_WHERE_CONDITION + "}";
	protected static final String							WHERE_CONDITION_AFTER							= "{" + DATE_ATTRIBUTE_VAR_NAME_IN_WHERE_CONDITION + "} "
																												+ ">= "
																												+ "{" + FROM_VAR_NAME_IN_WHERE_CONDITION + "}";
	protected static final String							WHERE_CONDITION_BEFORE							= "{" + DATE_ATTRIBUTE_VAR_NAME_IN_WHERE_CONDITION + "} "
																												+ "<= "
																												+ "{" + TO_VAR_NAME_IN_WHERE_CONDITION + "}";

	/**
	 * The filter configuration.
	 */
	private final DateFilterAttributeConfiguration			configuration;

	/**
	 * Returns the default configuration for this filter attribute. Uses {@link DateFilterMode#DEFAULT_MODE} without
	 * any times or duration.
	 */
	protected static DateFilterAttributeConfiguration getDefaultConfiguration()
	{
		return DateFilterAttributeConfiguration.DEFAULT;
	}

	// ======================================== INSTANCE =========================================

	/**
	 * Creates a new filter attribute with the given the configuration.
	 */
	public AbstractDateFilterAttribute(final DateFilterAttributeConfiguration theConfiguration)
	{
		configuration = theConfiguration;
	}

	@Override
	protected final DateFilterAttributeConfiguration getConfiguration()
	{
		return configuration;
	}

	/**
	 * Returns the mode used to filter by date/time.
	 */
	public DateFilterMode getFilterMode()
	{
		return getConfiguration().filterMode;
	}

	/**
	 * Returns the time to filter after. Used in {@link DateFilterMode#BETWEEN_DATE_AND_DATE}.
	 */
	public Time getFilterFromTime()
	{
		return getConfiguration().fromTime;
	}

	/**
	 * Returns the time to filter before. Used in {@link DateFilterMode#BETWEEN_DATE_AND_DATE}.
	 */
	public Time getFilterToTime()
	{
		return getConfiguration().toTime;
	}

	/**
	 * Returns the duration to filter with. Used in {@link DateFilterMode#WITHIN_LAST_DURATION} and
	 * {@link DateFilterMode#MORE_THAN_DURATION_AGO}.
	 */
	public MESDuration getFilterDuration()
	{
		return getConfiguration().duration;
	}

	/**
	 * Returns the time that has to be after and the time it has to be before. Consideres the current configuration.
	 */
	private Pair<Time, Time> getFromAndToTime()
	{
		// determine the current time for both relative filter modes
		Time currentServerTime = PCContext.getCurrentServerTime();

		// Both bounds are set in every supported branch. A bound left null means that side of the
		// interval is open.
		Time fromTime;
		Time toTime;

		// The relative modes measure from the server time read above. The bounds are recomputed on
		// every call, so the same configuration moves forward with the clock.
		switch (getFilterMode())
		{
			case BETWEEN_DATE_AND_DATE:
			{
				// just use the configured values
				fromTime = getFilterFromTime();
				toTime = getFilterToTime();
				break;
			}
			case WITHIN_LAST_DURATION:
			{
				// start the filter from duration ago
				toTime = null;
				// With a server time of 10:00 and a duration of 2 hours, this gives times from
				// 08:00 onwards, with no upper bound.
				fromTime = MESDuration.subtract(currentServerTime, getFilterDuration());
				break;
			}
			case MORE_THAN_DURATION_AGO:
			{
				// stop the filter at the end of duration ago
				fromTime = null;
				// With a server time of 10:00 and a duration of 2 hours, this gives times up to
				// 08:00, with no lower bound.
				toTime = MESDuration.subtract(currentServerTime, getFilterDuration());
				break;
			}
			default:
			{
				throw new MESRuntimeException("Unsupported mode " + getFilterMode());
			}
		}

		// Either side may be null. In BETWEEN_DATE_AND_DATE both may be null.
		return new ImmutablePair<>(fromTime, toTime);
	}

	/**
	 * Creates the time interval to use in the correct format to use based on the given times. Will keep empty bounds
	 * {@code null}. Converts the times to UTC and then calls
	 * {@link TimeUtility#timeStamp2DbDateTimeString(Time)} for formatting.
	 */
	private Pair<String, String> getFromAndToTimeStringsForSql(final Time fromTime, final Time toTime)
	{
		final String fromTimestampString;
		// Times are converted to UTC before formatting, so the SQL literal does not depend on the
		// time zone the Time carries.
		if (fromTime != null)
		{
			fromTimestampString = TimeUtility.timeStamp2DbDateTimeString(fromTime.toUniversalTime());
		}
		else
		{
			fromTimestampString = null;
		}
		final String toTimestampString;
		if (toTime != null)
		{
			toTimestampString = TimeUtility.timeStamp2DbDateTimeString(toTime.toUniversalTime());
		}
		else
		{
			toTimestampString = null;
		}

		return new ImmutablePair<>(fromTimestampString, toTimestampString);
	}

	/**
	 * Determines the minimal required {@link SqlDateFilterMode} based on the current configuration and returns the
	 * matching constant.
	 */
	@Override
	public String getWhereConditionConstant()
	{
		// The chosen constant must reference only the bounds that getFromAndToTime leaves
		// non-null. getWhereCondition also puts the null bound into the replacements, and that
		// bound must not appear in the condition.
		final SqlDateFilterMode minimalSqlFilerMode;
		switch (getFilterMode())
		{
			case BETWEEN_DATE_AND_DATE:
			{
				if (getFilterFromTime() != null && getFilterToTime() != null)
				{
					minimalSqlFilerMode = SqlDateFilterMode.FROM_TO_DATE;
				}
				else if (getFilterFromTime() != null)
				{
					minimalSqlFilerMode = SqlDateFilterMode.AFTER_DATE;
				}
				else if (getFilterToTime() != null)
				{
					minimalSqlFilerMode = SqlDateFilterMode.BEFORE_DATE;
				}
				else
				{
					// No bound is set. The subclass receives a null mode, and hasFilterValues
					// returns false for this configuration.
					minimalSqlFilerMode = null;
				}
				break;
			}
			case WITHIN_LAST_DURATION:
			{
				minimalSqlFilerMode = getFilterDuration() != null ? SqlDateFilterMode.AFTER_DATE : null;
				break;
			}
			case MORE_THAN_DURATION_AGO:
			{
				minimalSqlFilerMode = getFilterDuration() != null ? SqlDateFilterMode.BEFORE_DATE : null;
				break;
			}
			default:
			{
				throw new MESRuntimeException("Unsupported mode " + getFilterMode());
			}
		}
		return getWhereConditionConstant(minimalSqlFilerMode);
	}

	/**
	 * Returns the WHERE clause constant for the given mode with placeholders as used in
	 * {@link #getWhereCondition()}.
	 */
	public abstract String getWhereConditionConstant(SqlDateFilterMode filterMode);

	@Override
	public String getWhereCondition()
	{
		// The bounds and the constant are derived separately from the same final configuration.
		// They stay consistent only while both switches treat the modes alike.
		final Pair<Time, Time> fromAndTOdateTimes = getFromAndToTime();
		final Time fromTime = fromAndTOdateTimes.getLeft();
		final Time toTime = fromAndTOdateTimes.getRight();

		final Pair<String, String> fromAndToTimeStringsForSql = getFromAndToTimeStringsForSql(fromTime, toTime);

		final String fromTimeString = fromAndToTimeStringsForSql.getLeft();
		final String toTimeString = fromAndToTimeStringsForSql.getRight();

		final Map<String, String> replacements = new HashMap<>();
		replacements.put(FROM_VAR_NAME_IN_WHERE_CONDITION, fromTimeString);
		replacements.put(TO_VAR_NAME_IN_WHERE_CONDITION, toTimeString);

		return DataBaseUtility.resolvePlaceHolders(getWhereConditionConstant(), replacements);
	}

	@Override
	public boolean hasFilterValues()
	{
		switch (getFilterMode())
		{
			case BETWEEN_DATE_AND_DATE:
			{
				// Must stay in line with getWhereConditionConstant: true exactly when that method
				// picks a non-null SQL mode.
				return getFilterFromTime() != null || getFilterToTime() != null;
			}
			case WITHIN_LAST_DURATION:
			{
				return getFilterDuration() != null;
			}
			case MORE_THAN_DURATION_AGO:
			{
				return getFilterDuration() != null;
			}
			default:
			{
				throw new MESRuntimeException("Unsupported mode " + getFilterMode());
			}
		}
	}

	public boolean containsTime()
	{
		return true;
	}

	public abstract AbstractDateFilterAttribute createFilterAttribute(DateFilterAttributeConfiguration theConfiguration);

	/**
	 * Mode used to filter date/time attributes.
	 */
	public enum DateFilterMode
	{
		BETWEEN_DATE_AND_DATE,
		WITHIN_LAST_DURATION,
		MORE_THAN_DURATION_AGO;

		public static final DateFilterMode	DEFAULT_MODE	= BETWEEN_DATE_AND_DATE;
	}

	/**
	 * Defines additional modes only used for retrieving the baseline constants.
	 */
	protected enum SqlDateFilterMode
	{
		FROM_TO_DATE, // >= x && <= y
		AFTER_DATE, // >= x
		BEFORE_DATE; // <= y
	}

	/**
	 * Base implementation for a {@link AbstractDateFilterAttribute}'s configuration.
	 */
	public static class DateFilterAttributeConfiguration implements IFilterAttributeConfiguration
	{
		private static final long					serialVersionUID	= -1107769239135381966L;

		/**
		 * Shared by every filter that uses the default. It has no setters, so no caller can change
		 * it.
		 */
		private static final DateFilterAttributeConfiguration	DEFAULT				= new DateFilterAttributeConfiguration(DateFilterMode.DEFAULT_MODE,
				null, null, null);

		/**
		 * The used filter mode.
		 */
		private final DateFilterMode		filterMode;
		/**
		 * All filtered times must be after this time. Used in {@link DateFilterMode#BETWEEN_DATE_AND_DATE}.
		 */
		private transient Time				fromTime;
		/**
		 * All filtered times must be before this time. Used in {@link DateFilterMode#BETWEEN_DATE_AND_DATE}.
		 */
		private transient Time				toTime;
		/**
		 * Only times within this duration of the current time are returned by the filter or all that are older than this
		 * duration.
		 * Used in {@link DateFilterMode#WITHIN_LAST_DURATION} and {@link DateFilterMode#MORE_THAN_DURATION_AGO}.
		 */
		private final MESDuration			duration;

		/**
		 * Creates a configuration with the given values. Should contain either a finite start or end time if
		 * {@link DateFilterMode#BETWEEN_DATE_AND_DATE} is used or the used duration if either
		 * {@link DateFilterMode#WITHIN_LAST_DURATION} or {@link DateFilterMode#MORE_THAN_DURATION_AGO} is used.
		 * @param mode
		 *            No {@code null}.
		 */
		public DateFilterAttributeConfiguration(final DateFilterMode mode, final Time theFilterFromValue,
				final Time theFilterToValue, final MESDuration theDuration)
		{
			// A null mode is rejected here, so hashCode can call filterMode.hashCode() without a
			// null check.
			if (mode == null)
			{
				throw new IllegalArgumentException();
			}

			this.filterMode = mode;

			this.fromTime = theFilterFromValue;
			this.toTime = theFilterToValue;
			this.duration = theDuration;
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
			DateFilterAttributeConfiguration other = (DateFilterAttributeConfiguration) obj;
			return filterMode == other.filterMode
					&& ObjectUtilsEx.areEqual(fromTime, other.fromTime)
					&& ObjectUtilsEx.areEqual(toTime, other.toTime)
					&& ObjectUtilsEx.areEqual(duration, other.duration);
		}


		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + filterMode.hashCode();
			result = prime * result + hashCode(fromTime);
			result = prime * result + hashCode(toTime);
			result = prime * result + (duration == null ? 0 : duration.hashCode());
			return result;
		}

		/**
		 * Returns a hash code for the given {@link Time}. Folds the 64-bit time value into an int.
		 */
		private static int hashCode(Time t)
		{
			if (t == null)
			{
				return 0;
			}
			// The high 32 bits are XORed into the low 32 bits. For example, 0x0000000100000002
			// gives 1 ^ 2 = 3.
			final long longTimeValue = t.toLong();

			return (int) (longTimeValue ^ (longTimeValue >>> 32));
		}

		/**
		 * Writes this object to the given stream. The times are written as UTC serialization proxies.
		 *
		 * @param out
		 *            stream to write to
		 * @throws IOException
		 *             in case an I/O exception occurrs
		 */
		private void writeObject(ObjectOutputStream out) throws IOException
		{
			// The fields are written as filterMode and duration first, then fromTime, then toTime.
			// readObject must read them in the same order. A proxy is written even when the time
			// is null.
			out.defaultWriteObject();
			out.writeObject(new TimeSerializationProxyUTC(fromTime));
			out.writeObject(new TimeSerializationProxyUTC(toTime));
		}

		/**
		 * Reads this object from the given stream.
		 *
		 * @param in
		 *            stream to read from
		 * @throws IOException
		 *             in case an I/O exception occurrs
		 * @throws ClassNotFoundException
		 *             in case a definition for objects read was not found
		 */
		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
		{
			in.defaultReadObject();
			// readObject casts what it reads to Time, so it expects each proxy written above to
			// come back as a Time. Reordering these reads swaps the two bounds.
			fromTime = (Time) in.readObject();
			toTime = (Time) in.readObject();
		}
	}
}
