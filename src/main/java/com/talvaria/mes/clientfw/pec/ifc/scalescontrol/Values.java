package com.talvaria.mes.clientfw.pec.ifc.scalescontrol;

import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.scales.Range;
import com.talvaria.scales.Scales;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents the current tolerance setting for a scales.
 * 
 */
class Values
{

	private static final Log LOGGER = LogFactory.getLog(Values.class);

    /** Last string displayed.  May be underflow or overflow indicators. */
    private String displayString;
    
    /** Current scales reading */
    private IMeasuredValue current;
    
    /** Tolerance values */
    private IMeasuredValue belowTolerance;
    private IMeasuredValue nominal;
    private IMeasuredValue aboveTolerance;
    
    /** The current tare value */
    private IMeasuredValue tare;

    private double maxValue;
    
    /** Multiplication factor to smooth the drawing at the value */
    private double valueFactor = 1.0;
    
    /** Multiplication factor to smooth the drawing at the tolerance */
    private double toleranceFactor = 1.0;
    
    private static String underFlowIndicator;
    
    private static String overFlowIndicator;

	/**
	 * Constructor used when only the display string is available.
	 */
    public Values(String displayString, Scales aScales)
	{
    	// No MeasuredValues - only constructor for display string
    	this.displayString = displayString;
    	initialize(aScales);
	}

    /**
	 * Value object to contain tolerance information for the scales.
	 * <p>
	 * The tolerance array will always have 3 elements.  Any element of the array may be null.  The order of
	 * the array is: [belowTolerance, nominal, aboveTolerance].
	 * <p>
	 * If the nominal value is null, that indicates that tolerance reporting is not required.
	 */
    public Values(String displayString, IMeasuredValue current, IMeasuredValue tare, IMeasuredValue[] tolerances, Scales aScales)
    {
    	this.displayString = displayString;
        this.current = current;
        this.tare = tare;
        // The array must be non-null with at least three elements, ordered below, nominal, above.
        belowTolerance = tolerances[0];
        nominal = tolerances[1];
        aboveTolerance = tolerances[2];
        initialize(aScales);
    }
    
    private void initialize(Scales aScales)
	{
    	DsMessages dsMessages = aScales.getDescriptor().getDsMessages();
		// The indicators are static and shared by every instance. They are loaded from the first
		// scales that has messages and kept after that, while a scales without messages resets
		// them to the fixed markers.
		if (StringUtils.isEmpty(underFlowIndicator) && dsMessages != null)
    	{
    		underFlowIndicator = dsMessages.getValue("SCALE_UNDERFLOW_INDICATOR");
    		overFlowIndicator = dsMessages.getValue("SCALE_OVERFLOW_INDICATOR");
    	}
    	else if (dsMessages == null)
    	{
    		//fall back for the cases if we have no localized messages
    		underFlowIndicator = "<<";
    		overFlowIndicator = ">>";  
    	}

		// Starts from the top of the last range; a tare lowers it. Example: upper 6 kg, tare 0.5
		// kg gives 5.5.
		maxValue = max(aScales).getValue().doubleValue();

		if (tare != null)
		{
			IMeasuredValue result = null;
			try
			{
				result = max(aScales).subtract(tare);
				if (null != result)
				{
					maxValue = result.getValue().doubleValue();
				}
			}
			catch (Exception e)
			{
				// On failure the untared maximum set above is kept.
				LOGGER.error("Exception when subtracting IMeasuredValues. ", e);
			}
		}
	}//initialize()

	private IMeasuredValue max(Scales aScales)
	{
		Range[] rangeArray = aScales.getDescriptor().getRanges();
		// Takes the last range as the highest; the range array must not be empty.
		Range range = rangeArray[rangeArray.length -1]; 
		return range.getUpper();
	}//max()
    
    public boolean hasTolerances()
    {
    	return (nominal != null && belowTolerance != null && aboveTolerance != null);
    }//hasTolerances()
    
    public boolean hasCurrent()
    {
    	return (current != null);
    }//hasCurrent()
    
    public String getDisplayString()
    {
    	if (displayString == null)
    	{
    		// A single space keeps the rendered text non-empty.
    		return " ";
    	}
    	else
    	{
    		return this.displayString;
    	}
    }//getDisplayString()
    
    public void setDisplayString(String displayString)
    {
    	this.displayString = displayString;
    }//setDisplayString()
    
    public double getCurrent()
    {
    	// 0.0 also stands for "no reading"; use hasCurrent to tell them apart.
    	return current != null ? current.getValue().doubleValue() : 0.0;
    }//getCurrent()
    
    public double getBelowTolerance()
    {
    	// Call these three getters only when hasTolerances() is true; they dereference the stored
    	// limits.
    	return belowTolerance.getValue().doubleValue();
    }//getBelowTolerance()
    
    public double getNominal()
    {
    	return nominal.getValue().doubleValue();
    }//getNominal()
    
    public double getAboveTolerance()
    {
    	return aboveTolerance.getValue().doubleValue();
    }//getAboveTolerance()
    
    public String getBelowToleranceAsString()
    {
    	return asString(belowTolerance);
    }//getBelowToleranceAsString()
    
    public String getNominalAsString()
    {
    	return asString(nominal);
    }//getNominalAsString()
    
    public String getAboveToleranceAsString()
    {
    	return asString(aboveTolerance);
    }//getAboveToleranceAsString()

    /**
     * @return The relative tolerance, i.e. (aboveTolerance - belowTolerance) / (aboveTolerance + belowTolerance)
     */
    public double getToleranceRel()
    {
    	// Half the band width over its midpoint. Example: 99.5 and 100.5 give 1 / 200 = 0.005.
    	return (getAboveTolerance() - getBelowTolerance()) / (getAboveTolerance() + getBelowTolerance());
    }//getToleranceRel()
    
    public void setToleranceFactor(double toleranceFactor)
    {
    	this.toleranceFactor = toleranceFactor;
    }//setToleranceFactor()
    
    public double getToleranceFactor()
    {
    	return toleranceFactor;
    }//getToleranceFactor()
    
    public void setValueFactor(double valueFactor)
    {
    	this.valueFactor = valueFactor;
    }//setValueFactor()
    
    public double getValueFactor()
    {
    	return valueFactor;
    }//getValueFactor()

    private String asString(IMeasuredValue measuredValue)
    {
    	if (measuredValue == null)
    	{
    		return " ";
    	}
    	else
    	{
        	// The cast requires the concrete MeasuredValue class.
        	return MeasuredValueUtilities.toDisplayString((MeasuredValue)measuredValue);
    	}
    }//asString()

    /**
     * Gets the maximum scales value.  In most cases this will return upper range value, but
     * if the scales has a non-null tare value, then it will return top range - tare value.
	 *  
	 */
    public double getMaxValue()
    {
    	return maxValue;
    }//getMaxValue()

	public DrawingMode getDrawingMode()
	{
		// No tolerances
		if (!hasTolerances())
		{
			return DrawingMode.NO_TOLERANCES;
		}
		
		// Under/overflow
		if (StringUtils.equals(displayString, underFlowIndicator))
		{
			return DrawingMode.BELOW_TOLERANCE;
		}
		if (StringUtils.equals(displayString, overFlowIndicator))
		{
			return DrawingMode.ABOVE_TOLERANCE;
		}
		
		// No current
		if (!hasCurrent())
		{
			return DrawingMode.NO_CURRENT_VALUE;
		}
		
		// Tolerance value
		double current = getCurrent();
		// Both limits count as in tolerance; only strict excess falls outside.
		if (current < getBelowTolerance())
		{
			return DrawingMode.BELOW_TOLERANCE;
		}
		if (current > getAboveTolerance())
		{
			return DrawingMode.ABOVE_TOLERANCE;
		}
		
		return DrawingMode.IN_TOLERANCE;
	}//getDrawingMode()

}//class Values
