package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Converter implementation for {@link String} instances containing state names.
 *
 * Converts Strings that contain internal state names to states names in the current locale and vice versa.
 *
 * <b>This class is abstract.<b><br>
 * Subclass it and provide a state provider. The converter should be registered with the appropriate state provider
 * context for the target classes which use it (e.g. {@link StatusItem}).<br>
 *
 */
public abstract class MESBaseStateConverter implements IPSObjectConverter
{
	private static final Log	LOGGER	= LogFactory.getLog(MESBaseStateConverter.class);

	/**
	 * Returns <b>true</b> if {@code object} implements one of the interfaces supported by this converter.
	 */
	@Override
	public boolean supportToString(final Object object, final ConverterContext context)
	{
		// Support depends on both the context type and the runtime class of the object.
		return doesObjectTypeMatch(object, context);
	}

	/**
	 * Compare the object to the objectType of the mesconverterContext's statusItems.
	 *
	 * @param object
	 *            the object to compare
	 * @param context
	 *            the context to compare with
	 * @return true if they match false in any other case
	 */
	private boolean doesObjectTypeMatch(final Object object, final ConverterContext context)
	{
		// Without a state converter context there are no status items to translate with.
		if (!(context instanceof MESBaseStateConverterContext))
		{
			return false;
		}

		if (object == null)
		{
			// null is always supported as object value
			return true;
		}

		final MESBaseStateConverterContext mesContext = (MESBaseStateConverterContext) context;
		// The class must match exactly; subclasses of the expected type are rejected. Only String
		// passes, since getObjectType always returns String.class.
		if (!mesContext.getObjectType().equals(object.getClass()))
		{
			// A mismatch is logged as an error and also reported as unsupported, so the caller can
			// fall back to another converter.
			LOGGER.error(
					"Object type does not match: converter expected " + mesContext.getObjectType().getSimpleName()
							+ ", object to convert was " + object.getClass().getSimpleName());
			return false;
		}
		return true;
	}

	/**
	 * Returns the state's localized name for the object (database name).
	 */
	@Override
	@SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "secure cast to MESBaseStateConverterContext")
	public String toString(final Object object, final ConverterContext context)
	{
		// The cast relies on supportToString having checked the context type first. A name not
		// found among the status items yields null.
		return ((MESBaseStateConverterContext) context).translateObjectToLocalizedStatusName(object);
	}

	/** {@inheritDoc} */
	@Override
	public boolean supportFromString(final String string, final ConverterContext context)
	{
		// Only the context type is checked; any string, including null, is accepted.
		return context instanceof MESBaseStateConverterContext;
	}

	/** {@inheritDoc} */
	@Override
	@SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "secure cast to MESBaseStateConverterContext")
	public Object fromString(final String string, final ConverterContext context)
	{
		// A localized name not found among the status items yields null.
		return ((MESBaseStateConverterContext) context).translateLocalizedStatusNameToObject(string);
	}
}
