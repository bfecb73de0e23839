package com.talvaria.mes.phase.getvalues.datatypes;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.phase.getvalues.ui.IDrawable0210;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Wraps a string for display and sorting in a table; a null value is drawn as an empty string.
 */
public class StringWrapper0210 implements IDrawable0210, Comparable<StringWrapper0210>
{
	private String	value;

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.value == null) ? 0 : this.value.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj)
	{
		if(this == obj)
		{
			return true;
		}
		if(obj == null)
		{
			return false;
		}
		if(getClass() != obj.getClass())
		{
			return false;
		}
		final StringWrapper0210 other = (StringWrapper0210) obj;
		if(this.value == null)
		{
			if(other.value != null)
			{
				return false;
			}
		}
		else if(!this.value.equals(other.value))
		{
			return false;
		}
		return true;
	}

	@Override
	public int compareTo(final StringWrapper0210 o)
	{
		// A null value reports less than a non-null value; two null values are equal.
		return ObjectUtilsEx.compare(this.value, o.getValue());
	}

	@Override
	public String getDrawString()
	{
		if(this.value == null)
		{
			return "";
		}
		return this.value;
	}

	/**
	 * Returns the UI component to be embedded in table
	 */
	@Override
	public JComponent getUIComponent(final int iPreferredWidth)
	{
		final JLabel label = PhaseSwingHelper.createMultiLineLabel(getDrawString(), iPreferredWidth);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		return label;
	}

	/**
	 * Returns the UI component to be embedded in table. Also restricts to max chars.
	 */

	@Override
	public JComponent getUIComponent(final int iPreferredWidth, final int maxTextLength)
	{
		String sUIText;
		// A length of zero or less means no truncation; both variants right-align the label.
		if(maxTextLength > 0)
		{
			sUIText = StringUtilsEx.cutToMaxLengthIfNecessary(getDrawString(), maxTextLength);
		}
		else
		{
			sUIText = getDrawString();
		}
		final JLabel label = PhaseSwingHelper.createMultiLineLabel(sUIText, iPreferredWidth);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		return label;
	}

	public String getValue()
	{
		return this.value;
	}

	/**
	 * Creates a wrapper for the given string value.
	 *
	 * @param stringValue
	 */
	public StringWrapper0210(final String stringValue)
	{
		this.value = stringValue;
	}

}
