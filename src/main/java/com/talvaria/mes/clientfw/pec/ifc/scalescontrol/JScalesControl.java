/*
 * A Swing component that watches a Scales object and turns each reading into a Values snapshot for
 * the ScalesControlUI delegate to paint. setScales registers the component as a property listener.
 * propertyChange then sends new reading text, new tolerances and mode changes into
 * updateDosageBar. updateDosageBar parses the reading, negates it in operation mode 1, and builds
 * a Values from the stored limits, the tare and the scales. It then picks smoothing factors. The
 * appearance getters and setters share one Configuration object and repaint after most changes.
 */
package com.talvaria.mes.clientfw.pec.ifc.scalescontrol;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.scales.Scales;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

/**
 * The JScalesControl displays the current scales value and supports setpoint
 * tolerance reference values.
 * 
 */
public class JScalesControl extends JComponent implements PropertyChangeListener
{
    private static final long serialVersionUID = 0L;
    
	/**
	 * Template for the widest reading text: a sign, a thousands group, three decimals and a unit.
	 */
	public static final String BIGGEST_SCALES_DISPLAY_STRING = "-X,XXX.XXX kg";

    /**
     * Shown when no scales is attached, through the fallback in updateDosageBar().
     */
    private String initialText = "-"; 
    
    /** Current set of values */
    protected Values values = null;
    
    /** Configurable aspects of the display */
	protected Configuration config = null;

	/**
	 * Changed only through setScales, so that each addPropertyChangeListener here is paired with a
	 * removal.
	 */
	private Scales scales;

	/**
	 * Absolute limits in the order [below, nominal, above], which Values reads by index 0 to 2.
	 * Null means no tolerance bar, and setScales resets it to null on every scales change.
	 */
	private IMeasuredValue[] tolerances;
	
	/** The current tare value */
	private IMeasuredValue tare;
	
	/**
	 * Becomes true on the first call to either factor setter and is never reset. From then on,
	 * updateSmoothing uses the configured factors instead of the automatic ones.
	 */
	private boolean smoothFactorSet = false;
	/**
	 * Decides whether incoming tolerances are treated as deltas around the nominal and converted
	 * in convertTolerancesToLimits.
	 */
	private boolean isFTPS40 = false;

    /*
     * Initialization methods
     */
	public JScalesControl()
	{
		super();
		setOpaque(false);
		// Created before anything else, because every property getter and setter below
		// dereferences config.
		config = new Configuration();
		setDoubleBuffered(true);
		initUI();
	}//JScalesControl()

	private void initUI()
	{
        // Passing this lets the delegate read values and config. updateUI calls this same method,
        // so a look-and-feel change reinstalls this delegate rather than a default one.
        setUI(ScalesControlUI.createUI(this));
	}
	
	@Override
	public void updateUI()
	{
		initUI();
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		try
		{
			// Detaches the component from its scales, through setScales(null), when the object is
			// finalized.
			cleanUp();
		}
		finally
		{
			super.finalize();
		}
	}//finalize()

	public final void cleanUp()
	{
		// Unregisters from the current scales and clears the tolerances. That redraws with
		// initialText, and because scales is then null, only the text is replaced.
		setScales(null);
	}//cleanUp()

	private String getDisplayString(final String displayString)
	{
		return getDisplayString(scales, displayString);
	}
	
	/**
	 * Method returns necessary string representation of value from Scales
	 */
	public static String getDisplayString(final Scales theScales, final String displayString)
	{
		// The text is converted to a net weight only when weighing mode is 1, tare type is
		// non-zero and a nominal value exists. Operation mode 0 subtracts the nominal and any
		// other mode adds it. For example, a parsed 12.5 kg with a nominal of 10 kg in mode 0
		// yields the string of 2.5 kg. With no scales, or text that parses to null, the raw string
		// is returned unchanged.
		if (theScales != null)
		{
			IMeasuredValue value = theScales.parse(displayString);
			if (value != null)
			{
				if (1 == theScales.getScalesWeighingMode() &&
						0 != theScales.getTareType() &&
						null != theScales.getNominalValue())
				{
					try
					{
						IMeasuredValue netWeight = null;
						if (0 == theScales.getOperationMode())
						{
							netWeight = value.subtract(theScales.getNominalValue());
						}
						else
						{
							netWeight = value.add(theScales.getNominalValue());
						}
						return netWeight.toString();
					}
					catch (Exception e)
					{
						// An arithmetic failure is rethrown unchecked, so it reaches whoever fired
						// the property change.
						throw new RuntimeException(e);
					}
				}
				else
				{
					return value.toString();
				}
			}
		}
		return displayString;
	}
	
	private void updateDosageBar(String displayString)
	{
		IMeasuredValue current = null;
		
		if (scales != null)
		{
			// Non-numeric text such as an under- or overflow indicator may parse to null. Values
			// then keeps no current reading and classifies the case by its text.
			current = scales.parse(displayString);
		}
		if (getTolerances() != null)
		{
			// current is non-null only when scales was present for parsing. In mode 1 a reading of
			// -3.2 kg becomes 3.2 kg before it is compared with the limits, while the shown text
			// still comes from getDisplayString.
			if (current != null && scales.getOperationMode() == 1)
			{
				current = current.negate();
			}

			// Values dereferences the scales in initialize. This branch therefore relies on
			// tolerances being set only while a scales is attached.
			setValues(new Values(getDisplayString(displayString), current, getTare(), getTolerances(), scales));
			// Must follow setValues, because it writes the factors into the newly created Values.
			updateSmoothing();
		}
		else
		{
			// Without tolerances (with scales) a fresh Values holding only the text replaces any
			// earlier limits and reading. Without scales (cleanUp) only the text is replaced.
			if (scales != null)
			{
				setValues(new Values(getDisplayString(displayString), scales));
			}
			else
			{
				setDisplayString(getDisplayString(displayString));
			}
		}
		repaint();
	}
	
	private void updateSmoothing()
	{
		// getToleranceRel gives (above - below) / (above + below). Limits of 9.95 and 10.05 give
		// 0.1 / 20 = 0.005, which takes the smooth branch with 4.0 and 0.95, while wider bands use
		// 1.0 for both.
		if (smoothFactorSet)
		{
			// User has set a parameter - use this parameter
			values.setToleranceFactor(config.getToleranceFactor());
			values.setValueFactor(config.getValueFactor());
		}
		else if (values.getToleranceRel() <= 0.005)
		{
			// Relative tolerance is below 0,5% - we make this smooth
			values.setToleranceFactor(4.0);
			values.setValueFactor(0.95);
		}
		else
		{
			values.setToleranceFactor(1.0);
			values.setValueFactor(1.0);
		}
	}

	private void updateDosageBar()
	{
		// Uses the scales' current text, or "-" when no scales is attached.
		updateDosageBar((scales != null) ? scales.getDisplayString() : initialText);
	}
	
	/**
	 * Sets the FTPS40 correction flag.
	 */
	public void setFTPS40Behavior(boolean isFTPS40)
	{
		// Affects only tolerances converted after this call; limits already stored stay as they
		// are.
		this.isFTPS40 = isFTPS40;
	}

	public final void setScales(Scales scales)
	{
		// True only when the old and new scales differ by equals, including null against non-null.
		// Setting the same scales again keeps its listener single and its tolerances intact.
		if ((this.scales != null && !this.scales.equals(scales))
		|| (scales != null && !scales.equals(this.scales)))
		{
			if (this.scales != null)
			{
				this.scales.removePropertyChangeListener(this);
			}

			this.scales = scales;
			// Runs after the field is assigned, so the redraw it triggers reads the new scales, or
			// initialText when the new value is null.
			setTolerances(null);
			
			if (this.scales != null)
			{
				this.scales.addPropertyChangeListener(this);
			}
		}
	}//setScales()

	/*
	 * Event handling methods. 
	 */
	@Override
	public final void propertyChange(PropertyChangeEvent evt)
	{
		String name = evt.getPropertyName();
		// A reading uses the event's text directly. Tolerances are converted and then stored,
		// which redraws. A mode change re-reads the scales' text, because both the net-weight
		// conversion and the negation depend on the modes. Other property names are ignored.
		if (name == "displayString")
		{
			updateDosageBar((String) evt.getNewValue());
		}
		else if (name == "tolerances")
		{
			// A null new value clears the tolerances and removes the bar.
			setTolerances(convertTolerancesToLimits((IMeasuredValue[]) evt.getNewValue()));
		}
		else if (name == "operationMode" ||
				name == "scalesWeighingMode" )
		{
			updateDosageBar();
		}
	}//propertyChange()

	private IMeasuredValue[] convertTolerancesToLimits(IMeasuredValue[] tolerances)
	{
		if (isFTPS40)
		{
			// In FTPS40 mode the tolerances arrive relative to the nominal value:
			// [below delta, nominal, above delta]. Convert them to absolute limits.
			if (tolerances == null)
			{
				return null;
			}
			else
			{
				// For example, [0.05, 10.00, 0.10] becomes [9.95, 10.00, 10.10]. A null element or
				// a short array throws inside this try and is rethrown as MESRuntimeException.
				try
				{
					// Below = nominal - tolerance, Above = nominal + tolerance
					return new IMeasuredValue[] {tolerances[1].subtract(tolerances[0]), tolerances[1], tolerances[1].add(tolerances[2])};
				}
				catch (Exception e)
				{
					throw new MESRuntimeException(e);
				}
			}
		}
		else
		{
			// Outside FTPS40 mode the tolerances are already taken to be absolute limits.
			return tolerances;
		}
	}
	
	public final Scales getScales()
	{
		return scales;
	}//getScales()

	private void setTolerances(IMeasuredValue[] tolerances)
	{
		this.tolerances = tolerances;
		// Redraws at once, so the new limits appear without waiting for the next reading.
		updateDosageBar();
	}

	private IMeasuredValue[] getTolerances()
	{
		return tolerances;
	}
	
	/**
	 * Sets the Tare.
	 */
	public void setTare(IMeasuredValue theTare)
	{
		tare = theTare;
		// The tare goes into the next Values, where the maximum value becomes the top range minus
		// the tare.
		updateDosageBar();
	}
	
	private IMeasuredValue getTare()
	{
		return tare;
	}

	/**
	 * @return The factor used for smoothing the adjustment to a new value.
	 */
	public double getValueFactor()
	{
		return config.getValueFactor();
	}//getValueFactor()

	/**
	 * @param valueFactor The valueFactor to set
	 */
	public void setValueFactor(double valueFactor)
	{
		config.setValueFactor(valueFactor);
		// Takes effect at the next updateDosageBar with tolerances. A repaint alone does not
		// rewrite the factors of the current Values.
		smoothFactorSet = true;
		repaint();
	}//setValueFactor()

	/**
	 * @return The factor used for smoothing the adjustment of the tolerance.
	 */
	public double getToleranceFactor()
	{
		return config.getToleranceFactor();
	}//getToleranceFactor()

	/**
	 * @param toleranceFactor The toleranceFactor to set
	 */
	public void setToleranceFactor(double toleranceFactor)
	{
		config.setToleranceFactor(toleranceFactor);
		smoothFactorSet = true;
		repaint();
	}//setToleranceFactor()

	protected int xPosIntolerance(int totalToleranceWidth, int xStart, double position)
	{
		// Maps a position linearly onto the tolerance band in pixels. With width 200, xStart 10,
		// limits 0 and 4 and position 1, it returns 10 + 50 = 60. Positions outside the limits
		// land outside the band.
		return xStart + (int) (totalToleranceWidth * (position - values.getBelowTolerance()) / (values.getAboveTolerance() - values.getBelowTolerance()));
	}

	public synchronized void setValues(Values values)
	{
		this.values = values;
		repaint();
	}//setValues()

	/**
	 * Keeps existing limits and the existing reading, and replaces only the text.
	 */
	public synchronized void setDisplayString(String displayString)
	{
		if (values == null)
		{
			this.values = new Values(displayString, scales);
		}
		else
		{
			this.values.setDisplayString(displayString);
		}
		repaint();
	}//setDisplayString()

	public boolean isInTolerance()
	{
		if (values == null)
		{
			return false;
		}
		else
		{
			// Also false when there are no tolerances, no reading, or an under- or overflow text.
			return values.getDrawingMode().equals(DrawingMode.IN_TOLERANCE);
		}
	}//isInTolerance()
	
    /*
     * Property getters/setters.  All calls get routed to the configuration object.
     */

	public Color getCurrentValueColor()
	{
		return config.getCurrentValueColor();
	}//getCurrentValueColor()

	public void setCurrentValueColor(Color currentValueColor)
	{
		config.setCurrentValueColor(currentValueColor);
		repaint();
	}//setCurrentValueColor()
	
	public Color getLegendColor()
	{
		return config.getLegendColor();
	}//getLegendColor()

	public void setLegendColor(Color legendColor)
	{
		config.setLegendColor(legendColor);
		repaint();
	}//setLegendColor()

	public Color getCurrentValueMarkerColor()
	{
		return config.getCurrentValueMarkerColor();
	}//getCurrentValueMarkerColor()

	public void setCurrentValueMarkerColor(Color currentValueMarkerColor)
	{
		config.setCurrentValueMarkerColor(currentValueMarkerColor);
		repaint();
	}//setCurrentValueMarkerColor()

	Color getMaxValueMarkerColor()
	{
		return config.getMaxValueMarkerColor();
	}//getMaxValueMarkerColor()

	void setMaxValueMarkerColor(Color maxValueMarkerColor)
	{
		// Unlike the public setters, this one does not repaint, so the change shows at the next
		// paint.
		config.setMaxValueMarkerColor(maxValueMarkerColor);
	}//setMaxValueMarkerColor()

	Color getNominalValueMarkerColor()
	{
		return config.getNominalValueMarkerColor();
	}//getNominalValueMarkerColor()

	void setNominalValueMarkerColor(Color nominalValueMarkerColor)
	{
		config.setNominalValueMarkerColor(nominalValueMarkerColor);
	}//setNominalValueMarkerColor()

	public Color getBelowToleranceSouthColor()
	{
		return config.getBelowToleranceSouthColor();
	}//getBelowToleranceSouthColor()

	public void setBelowToleranceSouthColor(Color belowToleranceSouthColor)
	{
		config.setBelowToleranceSouthColor(belowToleranceSouthColor);
		repaint();
	}//setBelowToleranceSouthColor()

	public Color getBelowToleranceNorthColor()
	{
		return config.getBelowToleranceNorthColor();
	}//getBelowToleranceNorthColor()

	public void setBelowToleranceNorthColor(Color belowToleranceNorthColor)
	{
		config.setBelowToleranceNorthColor(belowToleranceNorthColor);
		repaint();
	}//setBelowToleranceNorthColor()

	public Color getInToleranceSouthColor()
	{
		return config.getInToleranceSouthColor();
	}//getInToleranceSouthColor()

	public void setInToleranceSouthColor(Color inToleranceSouthColor)
	{
		config.setInToleranceSouthColor(inToleranceSouthColor);
		repaint();
	}//setInToleranceSouthColor()

	public Color getInToleranceNorthColor()
	{
		return config.getInToleranceNorthColor();
	}//getInToleranceNorthColor()

	public void setInToleranceNorthColor(Color inToleranceNorthColor)
	{
		config.setInToleranceNorthColor(inToleranceNorthColor);
		repaint();
	}//setInToleranceNorthColor()

	public Color getAboveToleranceSouthColor()
	{
		return config.getAboveToleranceSouthColor();
	}//getAboveToleranceSouthColor()

	public void setAboveToleranceSouthColor(Color aboveToleranceSouthColor)
	{
		config.setAboveToleranceSouthColor(aboveToleranceSouthColor);
		repaint();
	}//setAboveToleranceSouthColor()

	public Color getAboveToleranceNorthColor()
	{
		return config.getAboveToleranceNorthColor();
	}//getAboveToleranceNorthColor()

	public void setAboveToleranceNorthColor(Color aboveToleranceNothColor)
	{
		config.setAboveToleranceNorthColor(aboveToleranceNothColor);
		repaint();
	}//setAboveToleranceNorthColor()

	public Font getCurrentValueFont()
	{
		return config.getCurrentValueFont();
	}//getCurrentValueFont()
    
    public void setCurrentValueFont(Font font)
    {
		config.setCurrentValueFont(font);
		repaint();
    }//setCurrentValueFont()

	public Font getLegendFont()
	{
		return config.getLegendFont();
	}//getLegendFont()

	public void setLegendFont(Font legendFont)
	{
		config.setLegendFont(legendFont);
		repaint();
	}//setLegendFont()

	public boolean isCurrentValueDisplayed()
	{
		return config.isCurrentValueDisplayed();
	}//isCurrentValueDisplayed()

	public void setCurrentValueDisplayed(boolean currentValueDisplayed)
	{
		config.setCurrentValueDisplayed(currentValueDisplayed);
		repaint();
	}//setCurrentValueDisplayed()
}//class JScalesControl
