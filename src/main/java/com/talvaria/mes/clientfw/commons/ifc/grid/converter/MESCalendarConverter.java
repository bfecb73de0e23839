package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.ui.Time;
import com.jidesoft.converter.ConverterContext;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESTimestamp;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Converter for {@link Calendar} instances. Converts the calendars to string and vice versa using the DateFormat
 * specified in the {@link ConverterContext} as an user objects. Variable objectClass indicates if {@code fromString}
 * will create a Calendar instance or an instance of class Time, depending to the value of objectClass. If this instance
 * will be registered in the {@link PSObjectConverterManager}, objectClass either equals Calendar, or Time, should be set
 * to its default value (which is Calendar)
 *
 * <p>
 * Supported object classes:
 * <ul>
 * <li>{@link Calendar}
 * <li>{@link Time}
 * <li>{@link MESTimestamp}
 * </ul>
 *
 */
public class MESCalendarConverter implements IPSObjectConverter
{
	/** Converter context to register this converter */
	public static final PSConverterContext			CONVERTER_CONTEXT	= new PSConverterContext("MESCalendarConverter");

	/**
	 * Membership is tested with equals, so only these exact classes pass; subclasses such as
	 * GregorianCalendar are rejected as object class.
	 */
	private static final List<Class>	SUPPORTED_CLASSES	= new ArrayList<>();
	/**
	 * Filled once at class load and not changed afterwards.
	 */
	static
	{
		SUPPORTED_CLASSES.add(Calendar.class);
		SUPPORTED_CLASSES.add(Time.class);
		SUPPORTED_CLASSES.add(MESTimestamp.class);
	}

	/**
	 * Only affects fromString: Time gives a Time, MESTimestamp throws, and anything else gives a
	 * Calendar.
	 */
	private final Class<?>										objectClass;
	/**
	 * When non-null it overrides whatever format the context carries; when null the format must
	 * come from the context user object.
	 */
	private final DateFormat									dateFormat;

	/**
	 * Does the registration of the ObjectConverter with all supported classes (see {@link #SUPPORTED_CLASSES}) using the
	 * shared converter context (see {@link #CONVERTER_CONTEXT}).
	 * <p>
	 * An additional instance of {@link MESCalendarConverter} with a defined {@link DateFormat} is additionally
	 * registered for {@link Time} class.
	 */
	public static void register()
	{
		// These converters have no own format, so they depend on the format carried by the context
		// of each call.
		final PSConverterContext context = CONVERTER_CONTEXT;
		for (final Class clazz : SUPPORTED_CLASSES)
		{
			// One instance per supported class, each configured to return that class from
			// fromString.
			PSObjectConverterManager.registerConverter(clazz, new MESCalendarConverter(clazz), context);
		}
		/*
		 * an additional ObjectConverter with a defined DateFormat additionally to the converter with the shared context
		 * is necessary in some special cases
		 */
		if (!PCContext.isPerformingDSXAssemble())
		{
			// This converter has its own full date-time format and is registered without a
			// context, so it works even when the caller's context has no format. It is skipped
			// during DSX assemble.
			final DateFormat dtf = MESDateUtility.getDateTimeFormatFull();
			final MESCalendarConverter calendarConverter = new MESCalendarConverter(Time.class, dtf);
			PSObjectConverterManager.registerConverter(Time.class, calendarConverter);
		}
	}

	/**
	 * Constructor
	 *
	 * @see {@link #MESCalendarConverter(Class,DateFormat)}
	 */
	public MESCalendarConverter()
	{
		// Defaults to Calendar with no own format, so the format must come from the context.
		this(Calendar.class, null);
	}

	/**
	 * Constructor
	 *
	 * @see {@link #MESCalendarConverter(Class,DateFormat)}
	 */
	public MESCalendarConverter(final Class<?> objectCls)
	{
		this(objectCls, null);
	}

	/**
	 * Constructor
	 *
	 * @param objectCls
	 *            use Time as clazz if you want that {@link #fromString(String, ConverterContext)} returns an instance of
	 *            {@link Time}, in any other cases, an instance of {@link Calendar} will be returned.
	 * @param dateFormat
	 *            the DateFormat to convert a calendar to a string or vice versa.
	 */
	public MESCalendarConverter(final Class<?> objectCls, final DateFormat dateFormat)
	{
		// Unsupported classes fail at construction rather than at the first conversion.
		if (!SUPPORTED_CLASSES.contains(objectCls))
		{
			throw new MESRuntimeException("only Calendar, Time and MESTimestamp supported as object class");
		}
		this.objectClass = objectCls;
		this.dateFormat = dateFormat;
	}

	/**
	 * Support depends only on having a format; the object type is not checked here, and toString
	 * throws for unsupported types.
	 */
	@Override
	public boolean supportToString(final Object object, final ConverterContext context)
	{
		/* only supported if an DateFormat is available in the context's user object */
		return getDateFormat(context) != null;
	}

	/**
	 * Returns null for null input even when no format is available.
	 */
	@Override
	public String toString(final Object object, final ConverterContext context)
	{
		if (object == null)
		{
			return null;
		}
		// Every supported input is normalized to Time before formatting.
		final Time time;
		if (object instanceof Calendar)
		{
			time = new Time((Calendar) object);
		}
		else if (object instanceof Time)
		{
			time = (Time) object;
		}
		else if (object instanceof MESTimestamp)
		{
			time = ((MESTimestamp) object).getTime();
		}
		else
		{
			// The type is checked before the format, so an unsupported type throws even when a
			// format is present.
			throw new MESRuntimeException("unsupported class " + object.getClass());
		}
		final DateFormat dateFormat = getDateFormat(context);
		if (dateFormat == null)
		{
			throw new MESRuntimeException("no date format specified");
		}
		return formatTime(time, dateFormat);
	}

	/**
	 * A format is available either from this instance's own field or from the user object of the
	 * given context.
	 */
	@Override
	public boolean supportFromString(final String string, final ConverterContext context)
	{
		// support from string if a dateformat is available
		// which is the case in the registered ObjectConverter in the CONVERTER_CONTEXT
		return getDateFormat(context) != null;
	}

	@Override
	public Object fromString(final String string, final ConverterContext context)
	{
		// A missing format throws here, unlike toString, which returns null for null input first.
		final DateFormat dateFormat = getDateFormat(context);
		if (dateFormat == null)
		{
			throw new MESRuntimeException("no date format specified");
		}
		// The trailing true is passed unchanged to the parser; a null calendar is returned as is,
		// whatever the object class.
		final Calendar calendar = MESDateUtility.stringToCalendar(string, dateFormat, true);
		if (calendar != null)
		{
			// Only parsed values are converted to Time; a MESTimestamp target always throws once
			// parsing succeeds.
			if (objectClass == Time.class)
			{
				return new Time(calendar);
			}
			else if (objectClass == MESTimestamp.class)
			{
				throw new MESRuntimeException("Conversion from 'String' to 'MESTimestamp' not allowed");
			}
		}
		return calendar;
	}

	/** get the {@link DateFormat} from the given {@link ConverterContext} or local variable */
	private DateFormat getDateFormat(final ConverterContext context)
	{
		// The instance format has priority over the context.
		if (dateFormat != null)
		{
			return dateFormat;
		}
		// The context user object must be a DateFormat or null; any other type fails the cast.
		return (DateFormat) context.getUserObject();
	}

	/**
	 * Format a time using the date format associated with the data of the {@link DataDictionaryElement}.
	 *
	 * @param time
	 *            the time to format
	 * @param element
	 *            the {@link DataDictionaryElement} from which to retrieve the {@link DateFormat}
	 * @return a string representing the time value
	 */
	public static String formatTime(final Time time, final DataDictionaryElement element)
	{
		// The format is taken from the data dictionary element's date-time setting.
		return formatTime(time, MESDateUtility.getDateTimeFormat(element));
	}

	/**
	 * Format a time using the given {@link DateFormat}.
	 *
	 * @param time
	 *            the time to format
	 * @param dateFormat
	 *            the {@link DateFormat} to be used for conversion
	 * @return a string representing the time value
	 */
	public static String formatTime(final Time time, final DateFormat dateFormat)
	{
		return MESDateUtility.getLocalizedDateTime(time, dateFormat);
	}

	/**
	 * Create a {@link MESConverterContext} for datetime based on the extended property descriptor
	 *
	 * @param beanPropDescr
	 *            the bean property descriptor from which to get the {@link DataDictionaryElement}
	 * @return the {@link MESConverterContext} or null if no {@link DataDictionaryElement} available for the descriptor
	 */
	public static MESConverterContext createDateTimeConverterContext(final IMESExtendedPropertyDescriptor beanPropDescr)
	{
		// Delegates through the descriptor's data dictionary element.
		return createDateTimeConverterContext(beanPropDescr.getDataDictionaryElement());
	}

	/**
	 * Create a {@link MESConverterContext} for datetime based on the extended property descriptor
	 *
	 * @param beanPropDescr
	 *            the bean property descriptor from which to get the {@link DataDictionaryElement}
	 * @return the {@link MESConverterContext} or null if no {@link DataDictionaryElement} available for the descriptor
	 */
	public static MESConverterContext createDateTimeConverterContext(final ExtendedPropertyDescriptor beanPropDescr)
	{
		// Same as the overload above, for the data dictionary descriptor type.
		return createDateTimeConverterContext(beanPropDescr.getDataDictionaryElement());
	}

	/**
	 * Create a {@link MESConverterContext} for datetime based on the data dictionary element name holder
	 *
	 * @param ddElementHolder
	 *            the holder of the {@link DataDictionaryElement} name
	 * @return the {@link MESConverterContext} or null if no {@link DateFormat} can be retrieved
	 */
	public static MESConverterContext createDateTimeConverterContext(
			final IMESDateFormatConfig.DataDictElementNameHolder ddElementHolder)
	{
		// Resolves the element by name first, then delegates to the element overload.
		return createDateTimeConverterContext(MESDateUtility.getDataDictElement(ddElementHolder));
	}

	/**
	 * Create a {@link MESConverterContext} based on the given {@link DataDictionaryElement}
	 *
	 * @param ddElement
	 *            the {@link DataDictionaryElement}
	 * @return the {@link MESConverterContext} or null if no {@link DateFormat} can be retrieved
	 */
	public static MESConverterContext createDateTimeConverterContext(final DataDictionaryElement ddElement)
	{
		// Whatever format the element yields is passed on, including null.
		return createDateTimeConverterContext(MESDateUtility.getDateTimeFormat(ddElement));
	}

	/**
	 * Create a {@link MESConverterContext} with the {@link DateFormat} fixed as user object
	 *
	 * @param dateFormat
	 *            the {@link DateFormat}
	 * @return the {@link MESConverterContext}
	 */
	public static MESConverterContext createDateTimeConverterContext(final DateFormat dateFormat)
	{
		// Reuses the name of CONVERTER_CONTEXT so the converters registered under it are selected,
		// while this context carries its own format.
		return new MESConverterContext(CONVERTER_CONTEXT.getName(), dateFormat);
	}
}
