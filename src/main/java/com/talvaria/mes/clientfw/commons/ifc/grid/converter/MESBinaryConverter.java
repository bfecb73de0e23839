package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;

import java.util.StringTokenizer;

/**
 * Converter for binary object, i.e. byte arrays. The bytes of the binary object are converted to a hex number, the
 * individual bytes separated by a blank.<br>
 * <br>
 */
public class MESBinaryConverter implements IPSObjectConverter
{
	/** {@inheritDoc} */
	@Override
	public boolean supportToString(final Object object, final ConverterContext context)
	{
		// Reported as supported for any object, but toString casts to byte[] and fails for other
		// types.
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public String toString(final Object object, final ConverterContext context)
	{
		// The cast precedes the null check; null passes the cast and yields null.
		final byte[] byteArray = (byte[]) object;
		if (byteArray == null)
		{
			return null;
		}
		// Example: bytes {0x0a, -1} become "0a ff"; the format prints negative bytes as their
		// unsigned value. An empty array gives "".
		final StringBuilder str = new StringBuilder();
		for (int i = 0; i < byteArray.length; i++)
		{
			if (i > 0)
			{
				str.append(" ");
			}
			// append byte as two hex digits
			str.append(String.format("%02x", byteArray[i]));
		}
		return str.toString();
	}

	/** {@inheritDoc} */
	@Override
	public boolean supportFromString(final String string, final ConverterContext context)
	{
		// Any string is reported as supported; malformed input shows up as a null result from
		// fromString.
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public Object fromString(final String string, final ConverterContext context)
	{
		if (string == null)
		{
			return null;
		}
		// Tokens are split on blanks only, so runs of blanks do not create empty entries. An empty
		// or all-blank string gives an empty array.
		final StringTokenizer strTokens = new StringTokenizer(string, " ");
		final int size = strTokens.countTokens();
		final byte[] object = new byte[size];
		for (int i = 0; i < size; i++)
		{
			final String byteStr = strTokens.nextToken();
			try
			{
				// accept unsigned hex digits as written by toString (e.g. "ff")
				final int value = Integer.parseInt(byteStr, 16);
				// The accepted range is -128 to 255; values from 128 to 255 wrap to negative
				// bytes, e.g. "ff" becomes 255 and then -1.
				if (value < Byte.MIN_VALUE || value > 0xff)
				{
					// Any out-of-range token makes the whole result null rather than a partial
					// array.
					return null;
				}
				object[i] = (byte) value;
			}
			catch (final NumberFormatException ex)
			{
				// A token that is not hex makes the whole result null.
				return null;
			}
		}
		return object;
	}

	/**
	 * Registers the converter in the PS ObjectConverterManager using the {@code byte[]} class as
	 * key.
	 */
	public static void register()
	{
		final MESBinaryConverter converter = new MESBinaryConverter();
		// Keyed by the byte[] class, so it applies to every byte-array property.
		PSObjectConverterManager.registerConverter(byte[].class, converter);
	}
}
