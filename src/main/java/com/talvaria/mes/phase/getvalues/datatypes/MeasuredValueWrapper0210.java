/*
 * Wraps a measured value so it can be sorted, compared for equality and drawn as a label in Swing
 * tables. Its text comes from MeasuredValueUtilities.toDisplayString, and both UI overloads
 * right-align it.
 */
package com.talvaria.mes.phase.getvalues.datatypes;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.phase.getvalues.ui.IDrawable0210;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MeasuredValueWrapper0210 implements Comparable<MeasuredValueWrapper0210>, IDrawable0210
{
	private IMeasuredValue					value;

	private static final Log	LOGGER	= LogFactory.getLog(MeasuredValueWrapper0210.class);

	@Override
	public int compareTo(final MeasuredValueWrapper0210 other)
	{
		// Any exception from the comparison is logged and -1 is returned, so this wrapper is
		// reported as smaller instead of the sort failing.
		try
		{
			return this.value.compareTo(other.getMValue());
		}
		catch(Exception e)
		{
			LOGGER.error(e.getLocalizedMessage());
		}
		return -1;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Hash and equality both use only the wrapped value, so equal wrappers hash alike.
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
		final MeasuredValueWrapper0210 other = (MeasuredValueWrapper0210) obj;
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

	/**
	 * Creates a wrapper for the given measured value.
	 *
	 * @param mValue
	 */
	public MeasuredValueWrapper0210(final IMeasuredValue mValue)
	{
		this.value = mValue;
	}

	public IMeasuredValue getMValue()
	{
		return this.value;
	}

	@Override
	public String getDrawString()
	{
		// A null value draws as an empty string, giving an empty label.
		if(this.value == null)
		{
			return "";
		}

		return MeasuredValueUtilities.toDisplayString(this.value);
	}

	@Override
	public JComponent getUIComponent(final int iPreferredWidth)
	{
		final JLabel label = PhaseSwingHelper.createMultiLineLabel(getDrawString(), iPreferredWidth);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		return label;
	}

	@Override
	public JComponent getUIComponent(final int iPreferredWidth, final int maxTextLength)
	{
		String sUIText;
		// A positive maxTextLength shortens the display text through StringUtilsEx; zero or less
		// shows it in full.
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

}
