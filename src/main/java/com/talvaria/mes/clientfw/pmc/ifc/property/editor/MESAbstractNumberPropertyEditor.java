package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.plantops.property.editor.EditorSupport;
import com.datasweep.plantops.property.editor.NumberDocument;
import com.datasweep.plantops.swing.UIConstants;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.i18n.IMESPropertyEditor;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.beans.PropertyDescriptor;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Objects;

import javax.swing.BoxLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * EditorSupport class for NumberDocument EditText.
 */
public abstract class MESAbstractNumberPropertyEditor extends EditorSupport implements IMESPropertyEditor {

    private static final Log LOGGER = LogFactory.getLog(MESAbstractNumberPropertyEditor.class);

    /**
     * Null when the one-argument constructor gets null; setValue then takes the class of the first
     * non-null value it receives.
     */
    private Class type;

    private JFormattedTextField textfield;

    /**
     * Zero or less means no length was configured, so getLength falls back to the data dictionary
     * element.
     */
    private int configuredLength = 0;

    /**
     * Zero or less disables the input length limit in MESNumberDocument.
     */
    private int evaluatedLength = 0;

    private String configuredFormat = null;

    /**
     * Cached by the first getFormatString call and never reset, so later calls ignore their
     * localNumberFormat argument.
     */
    private String evaluatedFormat = null;

    /**
     * This is the constructor. It must know the class of the datatype which is
     * represented by subtypes.
     *
     * @param numericType the class of object which subtypes represent.
     */
    public MESAbstractNumberPropertyEditor(final Class numericType) {
        textfield = new JFormattedTextField();
        // Replaces the field's default document before any document listener is added; calling
        // setDocument later drops listeners added through addDocumentListener.
        textfield.setDocument(new MESNumberDocument());
        textfield.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                // Pressing Enter stores the parsed text as the editor value.
                commit();
            }
        });
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(textfield);
        type = numericType;
    }

    public MESAbstractNumberPropertyEditor(final Class numericType, final int fieldLength, final String fieldFormat) {
        this(numericType);
        this.configuredLength = fieldLength;
        this.configuredFormat = fieldFormat;
    }

    /**
     * Document accepting numeric input, limited to the evaluated length.
     */
    private class MESNumberDocument extends NumberDocument {

        private static final long serialVersionUID = 1394945258327139685L;

        /**
         * The constructor.
         */
        protected MESNumberDocument() {
            super();
        }

        /**
         * Accepts any character Character.isDigit accepts, so no sign, decimal separator or
         * grouping character.
         */
        protected boolean isValid(char c) {
            return Character.isDigit(c);
        }

        /**
         * Only accept input that is valid for the number document and does not exceed the
         * evaluated length.
         *
         * @param s the string to check.
         *
         * @return true if valid; false if not.
         */
        @Override
        protected boolean isValid(String s) {
            boolean valid = super.isValid(s);
            // Counts the whole current text plus the insertion. With a limit of 5 and text "123",
            // inserting "45" is accepted and "456" is rejected.
            if (valid && evaluatedLength > 0) {
                valid = textfield.getText().length() + s.length() <= evaluatedLength;
            }
            return valid;
        }

    }

    public final int getEvaluatedLength() {
        return evaluatedLength;
    }

    protected final void setEvaluatedLength(final int evaluatedLength) {
        this.evaluatedLength = evaluatedLength;
    }

    /**
     * Set the document of the internal text field.
     * 
     * @param numericDocument The document to set.
     */
    protected void setDocument(NumberDocument numericDocument) {
        textfield.setDocument(numericDocument);
    }

    /**
     * Returns the string currently in the edit field, which the user has entered.
     * 
     * @return The string entered by the user.
     */
    protected String getEnteredText() {
        return textfield.getText();
    }

    /**
     * Commit changes executed by the user.
     */
    private void commit() {
        // Calls the superclass setValue directly so the text field is not rewritten from the value
        // it was just parsed from.
        super.setValue(getValue());
    }

    /**
     * Converts the given value object to a String.
     * 
     * @param value The value to be converted to a String.
     * @return The string created from the value.
     */
    protected String toValStr(final Object value) {
        return Objects.toString(value, "");
    }

    /**
     * Gets the string currently in the edit field.
     * 
     * @return The text of the edit field.
     */
    protected String getValStr() {
        return textfield.getText();
    }

    /**
     * Receives a new Object value as its input, and displays it on the GUI.
     *
     * @param value it is either a null, or an instance of java.lang.Number or a subclass
     * of this.
     */
    public void setValue(Object value) {
        // The text is always rewritten, and null shows as an empty field.
        super.setValue(value);
        textfield.setText(toValStr(value));
        if (value != null) {
            // Only fills in a missing type; a type given to the constructor is never replaced.
            if (type == null) {
                type = value.getClass();
            }
        }
    }

    /**
     * Gets the value of this property by parsing the text of the edit field.
     *
     * @return Currently stored numeric value. Might return null if it stores such. Otherwise
     * it is of the type given by 'type'.
     */
    public Object getValue() {
        // Parses the current text on every call; an empty field yields null.
        return fromString(getValStr());
    }

    // -----------------PropertyEditorSupport methods------------------------

    /**
     * Set the property value by parsing a given String.
     * 
     * @param text The text to parse into a numeric value.
     * 
     */
    public void setAsText(String text) {
        setValue(fromString(text));
    }

    /**
     * Gets the current property value as a String.
     *
     * @return The value as a String.
     */
    public String getAsText() {
        return toValStr(getValue());
    }

    /**
     * Tries to create the object of type {@code type} by feeding the given String to the
     * string constructor of {@code type}.
     * 
     * @param value to pass to the string constructor. If is has zero length, null is
     *            returned.
     * 
     * @return object of type {@code type} constructed by the string constructor of
     *         {@code type}, or null.
     */
    protected Object fromString(String value) {
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        try {
            Class[] paramTypes = { String.class };
            Object[] args = { value };
            // Uses the String constructor of type, so "12" with Long gives Long 12.
            return ReflectionUtility.createObject(type, paramTypes, args);
        } catch (Exception e) {
            LOGGER.error("Construction failed ", e);
            // Any failure falls back to the last stored value. Examples are "1a", or "3000000000"
            // for Integer.
            return super.getValue();
        }
    }

    /**
     * Adds a mouse listener to the text field.
     *
     * @param listener the mouse listener to add.
     */
    public void addMouseListener(MouseListener listener) {
        textfield.addMouseListener(listener);
    }

    public void addKeyListener(KeyListener listener) {
        textfield.addKeyListener(listener);
    }

    public void addFocusListener(FocusListener listener) {
        textfield.addFocusListener(listener);
    }

    public void addDocumentListener(final DocumentListener listener) {
        // Attaches to the document installed at this moment.
        textfield.getDocument().addDocumentListener(listener);
    }

    /**
     * Sets the border style of the property editor.
     *
     * @param value a short which should be a constant.
     */
    public void setBorderStyle(int value) {
        switch (value) {
        // Values 0 to 3 select a border; any other value keeps the current border but is still
        // passed on to the superclass.
        case 0:
            textfield.setBorder(UIConstants.noneBorder);
            break;
        case 1:
            textfield.setBorder(UIConstants.singleBorder);
            break;
        case 2:
            textfield.setBorder(UIConstants.fixed3dBorder);
            break;
        case 3:
            textfield.setBorder(UIConstants.raised3dBorder);
            break;
        default:
            break;
        }
        super.setBorderStyle(value);
    }

    protected int getLength(DataDictionaryElement dataDictElem) {
        int configuredLength;
        // A positive constructor length wins; otherwise the element is read, so it must not be
        // null then.
        if (0 < this.configuredLength) {
            configuredLength = this.configuredLength;
        } else {
            configuredLength = dataDictElem.getLength();
        }
        return configuredLength;
    }

    protected static String getDDFormat(DataDictionaryElement dataDictElem) {
        return MESNamedUDADataDictionaryElement.getNumericFormat(dataDictElem);
    }

    protected String getConfiguredFormat(DataDictionaryElement dataDictElem, String localNumberFormat) {
        String configuredFormat;
        // Order of precedence: constructor format, then the caller's local format, then the data
        // dictionary format.
        if (null != this.configuredFormat) {
            configuredFormat = this.configuredFormat;
        } else if (null != localNumberFormat) {
            configuredFormat = localNumberFormat;
        } else {
            configuredFormat = getDDFormat(dataDictElem);
        }
        return configuredFormat;
    }

    public String getFormatString(PropertyDescriptor propDescr, String localNumberFormat) {
        return getFormatString(DataDictionaryUtility.getDataDictionaryElement(propDescr), localNumberFormat);
    }

    private String getFormatString(DataDictionaryElement ddElement, String localNumberFormat) {
        if (null == evaluatedFormat) {
            evaluatedFormat = getConfiguredFormat(ddElement, localNumberFormat);
        }
        return evaluatedFormat;
    }

    protected DecimalFormat getDecimalFormat(DataDictionaryElement ddElement, String localNumberFormat) {

        // Assumes the locale's number instance is a DecimalFormat. applyPattern keeps the locale's
        // symbols, so "#,##0.00" renders 1234.5 as "1.234,50" in a German locale.
        DecimalFormat numberInstance = (DecimalFormat) NumberFormat.getNumberInstance(I18nMessageUtility
                .getCurrentLocale());

        String formatString = getFormatString(ddElement, localNumberFormat);
        if (null != formatString) {
            numberInstance.applyPattern(formatString);
        }
        return numberInstance;
    }

    protected NumberFormatter getNumberFormatter(DataDictionaryElement ddElement, String localNumberFormat) {
        DecimalFormat decimalFormat = getDecimalFormat(ddElement, localNumberFormat);
        return new NumberFormatter(decimalFormat);
    }

    public Format getFormat(PropertyDescriptor propDescr, String localNumberFormat) {
        return getDecimalFormat(DataDictionaryUtility.getDataDictionaryElement(propDescr), localNumberFormat);
    }

    protected void setFormatter(PropertyDescriptor propDescr) {
        NumberFormatter numberFormatter = getNumberFormatter(DataDictionaryUtility.getDataDictionaryElement(propDescr),
                null);
        if (null != numberFormatter) {
            DefaultFormatterFactory factory = new DefaultFormatterFactory(numberFormatter);
            this.textfield.setFormatterFactory(factory);
        }
    }

    @Override
    public void init(PropertyDescriptor propDescr) {
        // The length limit is evaluated before the base initialization runs.
        this.evaluatedLength = getLength(DataDictionaryUtility.getDataDictionaryElement(propDescr));
        super.init(propDescr);
    }

    @Override
    public String formatValue(Object numberValue, String numberFormat, PropertyDescriptor propDescr) {
        return formatValue(numberValue, numberFormat, DataDictionaryUtility.getDataDictionaryElement(propDescr));
    }

    public String formatValue(Object numberValue, String numberFormat, DataDictionaryElement ddElement) {
        String s = null;
        // Values of another class, including null, are shown via toString without the number
        // format.
        if (type.isInstance(numberValue)) {
            NumberFormatter numberFormatter = getNumberFormatter(ddElement, numberFormat);
            try {
                s = numberFormatter.valueToString(numberValue);
            } catch (ParseException e) {
                // A formatting failure is logged and null is returned.
                LOGGER.error("Could not format '" + numberValue + "'.", e);
            } catch (IllegalArgumentException e) {
                LOGGER.error("Could not format '" + numberValue + "'.", e);
            }
        } else {
            s = formatValue(numberValue);
        }

        return s;
    }

    public String formatValue(Object numberValue) {
        String s = null;
        if (null != numberValue ) {
            s = numberValue.toString();
        } else {
            s = "";
        }
        return s;
    }
}
