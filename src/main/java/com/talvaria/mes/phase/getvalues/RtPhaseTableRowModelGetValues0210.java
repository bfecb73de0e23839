/*
 * Holds the localized values of one table row for the get-values phase. Up to five values are
 * stored by position 0 to 4, and each has its own getter that returns an empty string instead of
 * null. Listener registration is delegated to a PropertyChangeSupport; the class itself never
 * fires events.
 */
package com.talvaria.mes.phase.getvalues;

import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.LinkedHashMap;
import java.util.Map;

public class RtPhaseTableRowModelGetValues0210 implements IMESBasePropertyChangeSupport
{
    /**
     * The constructor replaces this empty map with the caller's map without copying it, so later
     * changes by the caller show up in the getters. That map must not be null, because every
     * getter calls get on it.
     */
    private Map<Integer, String> localizedBundleValues = new LinkedHashMap<Integer,String>();
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);


    public RtPhaseTableRowModelGetValues0210(Map<Integer,String> theLocalizedBundleValues){
        localizedBundleValues = theLocalizedBundleValues;
    }

    /**
     * @return the value of the first bundle
     */
	public String getBundle1Value()
	{
		// Position 0 is the first bundle. Example: the map {0:"Yes", 2:"12.5"} gives "Yes" here,
		// "" from getBundle2Value and "12.5" from getBundle3Value.
		String value = localizedBundleValues.get(0);
		if(value != null)
		{
			return value;
		}
		return "";
	}
	
	/**
     * @return the value of the second bundle
     */
	public String getBundle2Value()
	{
		String value = localizedBundleValues.get(1);
		if(value != null)
		{
			return value;
		}
		return "";
	}

	/**
     * @return the value of the third bundle
     */
	public String getBundle3Value()
	{
		String value = localizedBundleValues.get(2);
		if(value != null)
		{
			return value;
		}
		return "";
	}

	/**
     * @return the value of the fourth bundle
     */
	public String getBundle4Value()
	{
		String value = localizedBundleValues.get(3);
		if(value != null)
		{
			return value;
		}
		return "";
	}
	
	/**
     * @return the value of the fifth bundle
     */
	public String getBundle5Value()
	{
		// Position 4 is the last one read. Entries under higher keys are kept in the map but never
		// shown.
		String value = localizedBundleValues.get(4);
		if(value != null)
		{
			return value;
		}
		return "";
	}

    /* (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport#addPropertyChangeListener(java.beans.PropertyChangeListener)
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        // Listeners added here receive only events fired through pcs, and none are fired by this
        // class.
        pcs.addPropertyChangeListener(listener);
        
    }

    /* (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport#removePropertyChangeListener(java.beans.PropertyChangeListener)
     */
    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
       pcs.removePropertyChangeListener(listener);
        
    }



}
