package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.property.editor.TimePropertyEditor;
import com.datasweep.plantops.swing.JCalendarTextField;
import com.datasweep.plantops.swing.JDateChooser;
import com.talvaria.mes.clientfw.commons.ifc.filters.DateTimeUtility;
import com.talvaria.mes.commons.base.ifc.editor.IMESDatePropertyEditor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyDescriptor;
import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

/**
 * Special time/date property editors.
 */
public class MESDatePropertyEditor
extends TimePropertyEditor
implements IMESDatePropertyEditor
{
    /**
     * Date choose UI component.
     */
    private JDateChooser dateChooser;

    /**
     * Can be assigned in ctr.
     */
    private String configuredPattern = null;

    /**
     * Evaluated pattern, cached after the first evaluation.
     */
    private MESDateUtility.DatePatternHolder evaluatedPattern = null;

    /**
     * Policy for rounding time/date value from input.
     */
    private DateTimeUtility.HowToRoundTimePolicy timeRoundingPolicy = DateTimeUtility.HowToRoundTimePolicy.DoNotRound;

    /**
     * Policy for showing empty date/time "empty value".
     */
    private DateTimeUtility.HowToDisplayNullValuePolicy displayNullValuePolicy =
        DateTimeUtility.HowToDisplayNullValuePolicy.AsEmptyString;

    /**
     * Calendar before value change.
     */
    private Calendar beforeValue = null;

    /**
     * Time pattern.
     */
    private static final String TIME_FORMAT_PATTERN = "M/d/yyyy h:mm:ss a z";

    /**
     * Date format of data dictionary entry or configured by attribute.
     */
    private DateFormat evaluatedDateFormat;

    /**
     * Cached focus listener that is added to the date chooser.
     */
    private final DateFocusListener dateFocusListener = new DateFocusListener(); 
    	
    /**
     * Constructs a new date editor.
     */
    public MESDatePropertyEditor()
    {
        super();
        // findJDateChooser is final, so calling it from the constructor cannot reach an override.
        // It reads the panel that super() has just built, and it throws if no chooser is a direct
        // child, so construction fails.
        dateChooser = this.findJDateChooser();
        ((JPanel)dateChooser.getComponent(0)).setBorder(null);        
    }

    /**
     * Constructs a new date editor.
     * 
     * @param dateTimeFormat The date format.
     */
    public MESDatePropertyEditor(String dateTimeFormat)
    {
        this();
        // Setting this after this() still works because the pattern is not evaluated until init or
        // the first format call.
        this.configuredPattern = dateTimeFormat;
    }

    /**
     * The JDateChooser is stored in 'panel' internally, the first component found of type
     * 'JDateChooser' is returned. If not found a RuntimeException is thrown.
     * 
     * @return JDateChooser in property editor UI.
     */
    public final JDateChooser findJDateChooser()
    {
        Component[] components = super.panel.getComponents();

        // Only direct children of the panel are searched, and the first match wins.
        for (int i=0; i < components.length; i++)
        {
            Component c = components[i];

            if (c instanceof JDateChooser) 
            {
                return (JDateChooser) c;
            }
        }

        throw new MESRuntimeException("could not find 'JDateChooser' component in data propoerty editor UI");
    }

    /**
     * Evaluates the 'normalized' date/time pattern.
     * 
     * Priority:
     *   1. configuredPattern (from attribute)
     *   2. localDateFormat
     *   3. evaluated message ID from data dictionary.
     * 
     * @param dataDictElem Data dictionary instance (of property to edit).
     * @param localDateFormat Local date time format if not null.
     * @return 'Normalized' date time pattern.
     */
    protected MESDateUtility.DatePatternHolder getConfiguredPattern(DataDictionaryElement dataDictElem, String localDateFormat)
    {
    	MESDateUtility.MessageIDHolder messageIDHolder;

        if (null != this.configuredPattern)
        {
            messageIDHolder = new MESDateUtility.MessageIDHolder(this.configuredPattern);
        }
        else if (null != localDateFormat)
        {
            messageIDHolder = new MESDateUtility.MessageIDHolder(localDateFormat);
        }
        else
        {
            // get date/time pattern from DD of property
            messageIDHolder = MESDateUtility.getDateTimeMessageID(dataDictElem);  
        }

        return MESDateUtility.getDateTimePattern(messageIDHolder);
    }

     /**
     * Returns the date/time pattern of the data dictionary element for the property descriptor.
     * 
     * @param propDescr Property descriptor (of property to edit).
     * @return 'Normalized' date formatter pattern. 
     */
    public String getFormatString(PropertyDescriptor propDescr, String localDateFormat)
    {
        return getPatternString(DataDictionaryUtility.getDataDictionaryElement(propDescr), localDateFormat).getPattern();		
    }

    /**
     * Returns the normalized pattern to avoid repeated evaluation.
     * 
     * @param dataDictElem The data dictionary element.
     * @return Returns the normalized pattern.
     */
    private MESDateUtility.DatePatternHolder getPatternString(DataDictionaryElement dataDictElem, String localDateFormat)
    {
        // The first call fixes the pattern for the life of this editor. Later calls with another
        // element or local format get the cached pattern.
        if (null == this.evaluatedPattern)
        {
            this.evaluatedPattern = this.getConfiguredPattern(dataDictElem, localDateFormat);
        }

        return this.evaluatedPattern;
    }

    /**
     * Returns a DateFormat for the pattern of the data dictionary element.
     * 
     * @param dataDictElem The data dictionary element.
     * @return The DateFormat, or one with the default pattern if none could be evaluated.
     */
    protected DateFormat getDateFormat(DataDictionaryElement dataDictElem, String localDateFormat)
    {
        DateFormat simpleDateFormat = MESDateUtility.getDateTimeFormat(this.getPatternString(dataDictElem, localDateFormat));

        // Falls back to a fixed US-locale pattern: month and day without leading zeros, 12-hour
        // clock with AM/PM and a zone abbreviation.
        if (simpleDateFormat == null)
        {
            simpleDateFormat = new SimpleDateFormat(TIME_FORMAT_PATTERN, Locale.US);    // fall back to default pattern
        }

        return simpleDateFormat;
    }

    public Format getFormat(PropertyDescriptor propDescr, String localDateFormat)
    {
        return this.getDateFormat(DataDictionaryUtility.getDataDictionaryElement(propDescr), localDateFormat);
    }

    @Override
    public void init(PropertyDescriptor pd)
    {
        if (null != dateChooser)
        {
            // evaluate the date format the first time a DD element should be available
            this.evaluatedDateFormat =
                this.getDateFormat(DataDictionaryUtility.getDataDictionaryElement(pd), null);
            // The chooser keeps this same DateFormat instance, so time-zone changes made in
            // getAsText also affect what the chooser shows.
            dateChooser.setFormatter(this.evaluatedDateFormat);
        }

        super.init(pd);
        // Clears the value after init. With beforeValue still null, the equality check skips the
        // update and only the empty display is applied.
        this.setValue(null);
    }

    public String formatValue(Object timeValue, String localDateFormat, PropertyDescriptor pd)
    {
        return this.formatValue(timeValue, localDateFormat, DataDictionaryUtility.getDataDictionaryElement(pd));
    }

    public String formatValue(Object timeValue, String localDateFormat, DataDictionaryElement dataDictElem)
    {
        String timeStr = null;

        if (timeValue instanceof Time)
        {
            Time time = (Time)timeValue;
            DateFormat tempFormat = this.getDateFormat(dataDictElem, localDateFormat);

            // This class's getDateFormat never returns null, because of the fallback.
            if (null != tempFormat)
            {
                // Uses the value's own zone, so the text shows the calendar's wall-clock time
                // rather than the JVM default zone.
                tempFormat.setTimeZone(time.getCalendar().getTimeZone());
                timeStr = tempFormat.format(time.getCalendar().getTime());
            }
        }

        // Any value that is not a Time, including a Calendar or null, yields null.
        return timeStr;
    }
    
    /**
     * Shows 'empty value' in UI.
     */
    private void showEmptyValue()
    {
        Object emptyValue = DateTimeUtility.getEmptyValue(this.displayNullValuePolicy);

        // An empty value of any other type leaves the text unchanged.
        if (emptyValue instanceof Time)
        {
            // No data dictionary element is passed, so this relies on the pattern already cached
            // by init.
            String timeStr = this.formatValue(emptyValue, null, (DataDictionaryElement) null);
            this.dateChooser.getCalendarTextField().setText(timeStr); 
        }
        else if (emptyValue instanceof String)
        {
            this.dateChooser.getCalendarTextField().setText((String)emptyValue);
        }        

        this.dateChooser.getChooserComboPanel().getJCheckBox().setSelected(false);
    }

    @Override
    public void setValue(Object value)
    {
        Object actValue = null;
        Calendar actCalendar = null;

        // Any other type, including null, leaves actCalendar null and is treated as an empty
        // value.
        if (value instanceof Time)
        {
            Time time = (Time)value;
            actCalendar = time.getCalendar();
            actValue = value;
        }
        else if (value instanceof Calendar)
        {
            boolean isFirstCall = (this.beforeValue == null);

            actCalendar = (Calendar)value;

            // beforeValue is null for the first value and after the editor was cleared, so
            // rounding applies only then and not on re-applied values.
            if (isFirstCall)    // round only if there was no previous value
            {
                actCalendar = DateTimeUtility.doRoundClockTime(actCalendar, this.timeRoundingPolicy, false);
            }

            actValue = actCalendar;
        }

        // Calendar.equals compares the instant and calendar settings such as the zone. Re-applying
        // an unchanged value, as the focus and action listeners do, therefore fires no update.
        if (!Objects.equals(this.beforeValue, actCalendar))
        {
            this.beforeValue = actCalendar;
            this.dateChooser.setValue(actCalendar);
            super.setValue(actValue);
        }
        // Runs even when nothing changed, so re-applying null clears the field again.
        if(null == actCalendar)
        {
            this.showEmptyValue();
            JCalendarTextField ctf = this.dateChooser.getCalendarTextField();
            ctf.setCalendar(null);
            ctf.setText("");
        }
    }

    /**
     * Adds the focus listener to this editor, removes it from the date chooser and adds the
     * cached DateFocusListener to the date chooser instead.
     */
    @Override
    public void addFocusListener(FocusListener l) {
		super.addFocusListener(l);
		// The same cached listener instance is passed on every call.
		this.dateChooser.removeFocusListener(l);		// Remove wrapped-listener from calendar
		this.dateChooser.addAnotherFocusListener(this.dateFocusListener);	// Add cached custom listener
	}

    private class DateFocusListener implements FocusListener {
		@Override
		public void focusGained(FocusEvent arg0) {			
		}

		@Override
		public void focusLost(FocusEvent arg0) { // re-apply the current value
	    	// The equality check in setValue makes this a no-op for unchanged non-empty values. An
	    	// empty value gets its display re-cleared.
	    	setValue(getValue());
		}
    }
    
    @Override
    public void addMouseListener(MouseListener l)
    {
        super.addMouseListener(l);
        // One new action listener per registered mouse listener.
        this.dateChooser.addActionListener(new DateChangedListener(l));
    }
  

    /* Re-applies the value on date selection and forwards a mouse click to the wrapped listener. */
	private class DateChangedListener implements ActionListener {
	    private MouseListener mouseListener = null;
	    
	    public DateChangedListener(MouseListener l) {
	    	this.mouseListener = l;
	    }
	
		@Override
		public void actionPerformed(ActionEvent e) {
			// Only the SET_VALUE command re-applies the value. Every action is still forwarded as
			// a click.
			if("SET_VALUE".equals(e.getActionCommand())) {
		    	setValue(getValue());
			}
			
			// The action source must be a Component, or the cast throws.
			Component c = (Component) e.getSource();
		    // A synthetic click with fixed arguments. Nothing is taken from the action event
		    // except the source.
		    MouseEvent origmouseEvent = new MouseEvent(c, 1, 0, 1, 1, 1, 1, false);
		    this.mouseListener.mouseClicked(origmouseEvent);
					
		}
    }

    /**
     * Sets a value as text with the current format.
     * 
     * @param text The formatted time/date text.
     */
    public void setAsText(String text)
    {
        // Both null and "" clear the value. Whitespace-only text is parsed and fails.
        if (StringUtils.isEmpty(text))
        {
            this.setValue(null);
            return;
        }

        Date date;
        try 
        {
            // evaluatedDateFormat is assigned only in init, so init must run before this.
            date = this.evaluatedDateFormat.parse(text);
        }
        catch (ParseException pe)
        {
            throw new MESRuntimeException("Cannot parse time/date: " + text, pe);
        }

        // The parsed instant is kept, but the calendar uses the JVM default zone and locale.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Goes through setValue, so rounding applies if the editor was empty.
        this.setValue(cal);
    }

    /**
     * Returns the value as text with the format of the data dictionary.
     *
     * @return The formatted time/date or an empty string.
     */
    public String getAsText()
    {
        Object value = this.getValue();

        if (value == null)
        {
            return "";
        }

        Calendar cal = null;

        if (value instanceof Calendar)
        {
            cal = (Calendar)value;
        }
        else if (value instanceof Time)
        {
            Time theTime = (Time)value;
            cal = theTime.getCalendar();
        }
        else
        {
            throw new MESRuntimeException("Cannot convert time/date: " + value);
        }

        // Changes the zone of the shared cached format, and the change persists after this call.
        this.evaluatedDateFormat.setTimeZone(cal.getTimeZone());
        return this.evaluatedDateFormat.format(cal.getTime());
    }

    /**
     * Sets the policy for rounding time/date values from input of user.
     * @param thePolicy Policy for rounding time/date values.
     */
    public void setTimeRoundingPolicy(DateTimeUtility.HowToRoundTimePolicy thePolicy)
    {
        this.timeRoundingPolicy = thePolicy;
    }

    /**
     * Sets the policy for rounding time/date values from input of user.
     * @param thePolicy Policy for rounding time/date values.
     */
    public void setTimeRoundingPolicy(int thePolicy)
    {
        DateTimeUtility.HowToRoundTimePolicy[] polices = DateTimeUtility.HowToRoundTimePolicy.values();
        // The int is an ordinal into the policy enum. Values outside 0 to length-1 are ignored and
        // the previous policy stays.
        if (0 <= thePolicy && thePolicy < polices.length)
        {
            this.timeRoundingPolicy = polices[thePolicy];
        }
    }

    /**
     * Sets policy how to display null or empty date/time values.
     * 
     * @param wayToDisplay The way how to display null or empty values.
     */
    public void setDisplayNullValuePolicy(DateTimeUtility.HowToDisplayNullValuePolicy wayToDisplay)
    {
        this.displayNullValuePolicy = wayToDisplay;

        // Re-applies the value so an empty display picks up the new policy.
        this.setValue(this.getValue()); 
    }
}
