package com.talvaria.mes.shared.viewhelper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * This class provides helper methods to parse and encode choice fields.
 */
public class GetChoiceValueHelper0100
{

	/**
	 * Types of special characters that has to be treated
	 */
	private enum SpecialChar
	{
		/**
		 * Order matters and BACKSLASH must stay first: escaping "a;b" gives "a\;b", while with ';'
		 * first the backslash pass would turn it into "a\\;b". Parsing likewise consumes "\\"
		 * before it checks for "\;".
		 */
		BACKSLASH("\\"),
		SEMICOLON(";"),
		EQUALSIGN("=");
		
		private final String theChar;
		
		private SpecialChar(String theChar)
		{
			this.theChar = theChar;
		}
		
		private String getChar()
		{
			return theChar;
		}
		
		private String getEscapedChar()
		{
			return "\\" + theChar;
		}

		private String getPlaceholderChar()
		{
			// Placeholders are plain words, so escaped separators survive the splits on ';' and
			// '=' below.
			return "PlaceholderFor" + name() + "PlaceHolder";
		}

		private static String escapeAllSpecialChars( String value )
		{
			String result = value;
			for ( SpecialChar aChar : SpecialChar.values() )
			{
				result = result.replace(aChar.getChar(), aChar.getEscapedChar());
			}
			return result;
		}

		private static String replaceEscapeSpecialCharsWithPlaceholders( String value )
		{
			String result = value;
			for ( SpecialChar aChar : SpecialChar.values() )
			{
				result = result.replace(aChar.getEscapedChar(), aChar.getPlaceholderChar());
			}
			return result;
		}

		private static String restoreOriginalChars( String value )
		{
			String result = value;
			for ( SpecialChar aChar : SpecialChar.values() )
			{
				result = result.replace(aChar.getPlaceholderChar(), aChar.getChar());
			}
			return result;
		}

	}
	
	/**
	 * Parse given choice value items and provide a map. Following rules are
	 * regarded during parsing: <br>
	 * <ul>
	 * <li>ChoiceItems are separated by {@code ";"}.</li>
	 * <li>ChoiceItem and value are separated by {@code "="}.</li>
	 * <li>If ChoiceItems or values contain the separator chars, they can be
	 * escaped with the {@code "\"}. For example {@code "Hel\;lo=Wor\=ld"} will
	 * result in one parsed pair called "Hel;lo" and "Wor=ld".</li>
	 * <li>If the value part is empty (empty string) then this pair is not
	 * added into the parsed result.</li>
	 * <li>If a ChoiceItem has no equal sign e.g. "Hello;World" then these
	 * items are also not added into the result.</li>
	 * </ul>
	 * 
	 * @param choiceItems
	 *           the choice items string
	 * @return a map containing the parsed pairs in the same order as in
	 *         {@code choiceItems}
	 */
	static public Map<String, String> parseChoiceItems( String choiceItems )
	{
		Map<String, String> result = new LinkedHashMap<String, String>();

		// ';' and '=' are separator chars and '\' is the escape char; escaped
		// characters are replaced with an artificial string before splitting
		if ( choiceItems != null )
		{
			// remove (for now) the escaped versions of Separator-chars, so that
			// they can be used to reliable splitt this (basic) parsing
			String choiceStr = SpecialChar.replaceEscapeSpecialCharsWithPlaceholders(choiceItems);

			// split takes a regex, but ';' and '=' carry no regex meaning. Empty input yields one
			// empty item with no '=', so the map stays empty.
			String[] choiceSemicolonArr = choiceStr.split(SpecialChar.SEMICOLON.getChar());

			for (int distinctChoiceIndex = 0; distinctChoiceIndex < choiceSemicolonArr.length; distinctChoiceIndex++ )
			{
				if (choiceSemicolonArr[distinctChoiceIndex].contains(SpecialChar.EQUALSIGN.getChar()))
				{
					// split drops trailing empty strings, so "k=" gives one part and is skipped,
					// "=v" gives an empty key, and "a=b=c" gives three parts and is skipped.
					String[] possibleKeyValuePart = choiceSemicolonArr[distinctChoiceIndex].split(SpecialChar.EQUALSIGN.getChar());
					if (possibleKeyValuePart.length == 2)
					{
						String key = SpecialChar.restoreOriginalChars(possibleKeyValuePart[0]);
						String value = SpecialChar.restoreOriginalChars(possibleKeyValuePart[1]);
						// A repeated key overwrites the earlier value but keeps the earlier
						// position.
						result.put(key, value);
					}
				}
			}
		}

		return result;

	}

	/**
	 * Encode the given choice value items into a String. Following rules are
	 * regarded during encoding: <br>
	 * <ul>
	 * <li>ChoiceItems are separated by {@code ";"}.</li>
	 * <li>ChoiceItem and value are separated by {@code "="}.</li>
	 * <li>All occurrences of '\', ';' and '=' are escaped by '\'.</li>
	 * <li>ChoiceItem order won't be changed.</li>
	 * </ul>
	 */
	static public String encodeChoiceItems( Map<String, String> choiceItems )
	{
		// Keys and values must not be null, since replace is called on them. An empty value
		// encodes as "k=", which parseChoiceItems drops again.
		StringBuilder constructedString = new StringBuilder();

		Set<Map.Entry<String, String>> choiceItemsSet = choiceItems.entrySet();
		for (Map.Entry<String, String> mapEntry : choiceItemsSet)
		{
			// Every entry adds at least "=", so a non-empty builder means an entry came before.
			if (constructedString.length() > 0)
			{
				constructedString.append(SpecialChar.SEMICOLON.getChar());
			}
			constructedString.append(SpecialChar.escapeAllSpecialChars(mapEntry.getKey()))
					.append(SpecialChar.EQUALSIGN.getChar())
					.append(SpecialChar.escapeAllSpecialChars(mapEntry.getValue()));
		}

		return constructedString.toString();
	}
}
