package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.datasweep.compatibility.client.MeasuredValue;
import com.jidesoft.grid.SortableTableModel;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoicePropertyHelper;
import com.talvaria.mes.commons.base.ifc.comparator.PSComparatorContext;
import com.talvaria.mes.commons.base.ifc.comparator.PSObjectComparatorManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.i18n.IMESPropertyEditor;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

import java.io.Serializable;
import java.text.Collator;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Table model for rows of string arrays
 */
public class StringArrayModel extends AbstractGridTableModel {
    private static final long serialVersionUID = -3320579253367505127L;

    private static final Log LOGGER = LogFactory.getLog(StringArrayModel.class);
    private static final String ATTRIBUTE_CHOICE_LIST_NAME = "ATTRIBUTE_CHOICE_LIST_NAME";

    private final List<String[]> arrayData;

    private final List<FastLaneReaderJideColumnDescriptor> gridColumnDescriptors;

    private final transient SortableTableModel.ColumnComparatorContextProvider stringDataComporatorContextProvider = new StringDataComparatorContextProvider();

    private final List<PSComparatorContext> comparatorContexts = new ArrayList<PSComparatorContext>();

    /**
     * Default constructor
     *
     * @param stringArray      the string array (2-dim)
     * @param columns          the column descriptors
     * @param useShortLabel    flag which defines, if the short label is used as column
     *                         header in the grid or not
     * @param withSelectColumn indicates wether we have an additional select column
     * @param withTouchScreen  indicates wether we are used on a touch screen
     */
    public StringArrayModel(final Object[] stringArray, final List<FastLaneReaderJideColumnDescriptor> columns, final boolean useShortLabel, final boolean withSelectColumn, final boolean withTouchScreen) {
        super(withSelectColumn, withTouchScreen, stringArray.length);
        gridColumnDescriptors = columns;
        // Arrays.asList is fixed-size, so it is copied into an ArrayList to let clear() remove
        // rows. The raw cast accepts any Object[]; every element must be a String[], or getValueAt
        // fails with a ClassCastException when it reads that row.
        arrayData = new ArrayList<String[]>((List) Arrays.asList(stringArray));
        // This must run before init(), because init() reads these descriptors through
        // getMESPropertyDescriptor. Building them also stores the choice list name that the
        // comparator selection later checks.
        mesPropertyDescriptors = buildJidePropertyDescriptors(gridColumnDescriptors);
        init(useShortLabel, withSelectColumn);
        // Default String ordering uses the locale collator, and NullComparator by default sorts
        // null cells after non-null ones. It is registered without a context, so it applies to
        // columns whose context is null.
        PSObjectComparatorManager.registerComparator(String.class, new NullComparator(Collator.getInstance()));
    }

    private void init(boolean useShortLabel, boolean withSelectColumn) {

        int columnCount = gridColumnDescriptors.size();

        super.init(withSelectColumn, columnCount);

        // This null placeholder keeps comparatorContexts aligned with the table's column indices.
        // The context provider looks contexts up by raw column index, including the select column.
        if (withSelectColumn) {
            comparatorContexts.add(null);
        }
        for (int col = 0; col < columnCount; col++) {
            FastLaneReaderJideColumnDescriptor colDescr = gridColumnDescriptors.get(col);

            String colTitle;
            IMESExtendedPropertyDescriptor propertyDescriptor = getMESPropertyDescriptor(col);
            ExtendedPropertyDescriptor epd = null;
            if (propertyDescriptor != null) {
                epd = propertyDescriptor.getExtendedPropertyDescriptor();
            }
            colTitle = getColumnTitle(useShortLabel, colDescr, epd);
            columnTitles.add(colTitle);

            // A null context means the column has no special comparator and sorts by the default
            // String comparator.
            PSComparatorContext comparatorContext = getComparatorContext(colDescr, epd);
            comparatorContexts.add(comparatorContext);
        }
    }

    private ExtendedPropertyDescriptor getPropertyDescriptor(FastLaneReaderJideColumnDescriptor colDescr) {
        String dataDictClass = colDescr.getDataDictClass();
        if (StringUtils.isEmpty(dataDictClass)) {
            return null;
        }

        ExtendedBeanInfo bi = ExtendedBeanUtility.getExtendedBeanInfo(dataDictClass);
        if (bi == null) {
            return null;
        }

        String dataDictElement = colDescr.getDataDictElement();
        if (StringUtils.isEmpty(dataDictElement)) {
            return null;
        }

        ExtendedPropertyDescriptor epd = bi.getExtendedPropertyDescriptor(dataDictElement);
        if (epd == null) {
            return null;
        }

        // The choice list name is stored on the descriptor so getColumnComparatorContext can
        // recognise choice columns by this attribute.
        String choiceListName = colDescr.getChoiceListName();
        if (choiceListName != null) {
            epd.setValue(ATTRIBUTE_CHOICE_LIST_NAME, choiceListName);
        }

        return epd;
    }

    private String getColumnTitle(boolean useShortLabel, FastLaneReaderJideColumnDescriptor colDescr, ExtendedPropertyDescriptor epd) {
        String colTitle = colDescr.getName();
        String msgUri = colDescr.getMessagePack();
        String msgId = colDescr.getMessageId();
        // Title precedence: a localized message when both pack and id are set, then the
        // descriptor's short or full label, and finally the raw column name.
        if (!StringUtils.isEmpty(msgUri) && !StringUtils.isEmpty(msgId)) {
            colTitle = I18nMessageUtility.getLocalizedMessage(msgUri, msgId);
        } else if (epd != null) {
            colTitle = useShortLabel ? epd.getShortLabel() : epd.getDisplayName();
        }
        return colTitle;
    }

    @Override
    protected int getHorizontalAlignment(int col) {
        int horizontalAlignment = gridColumnDescriptors.get(col).getHorizontalAlignment();
        // A stored alignment of 0 means not set, and real values are stored one higher. For
        // example, a stored 3 yields 2.
        if (horizontalAlignment > 0) {
            return horizontalAlignment - 1;
        }

        IMESExtendedPropertyDescriptor pd = getMESPropertyDescriptor(col);
        if (pd == null) {
            // -1 is returned when no descriptor is available to derive a default alignment.
            return -1;
        }
        ExtendedPropertyDescriptor epd = pd.getExtendedPropertyDescriptor();
        if (epd == null) {
            return -1;
        }
        boolean isChoiceProperty = MESChoicePropertyHelper.isChoiceProperty(epd);
        return getDefaultHorizontalAlignment(epd.getPropertyType(), isChoiceProperty);
    }

    /**
     * @param descriptors the column descriptors
     * @return the property descriptors, one per column (null where none could be determined)
     */
    private List<IMESExtendedPropertyDescriptor> buildJidePropertyDescriptors(final List<FastLaneReaderJideColumnDescriptor> descriptors) {
        List<IMESExtendedPropertyDescriptor> result = initMESPropertyDescriptors();
        for (FastLaneReaderJideColumnDescriptor descr : descriptors) {
            IMESExtendedPropertyDescriptor propertyDescriptor = null;
            ExtendedPropertyDescriptor epd = getPropertyDescriptor(descr);
            if (epd != null) {
                // we can create only a property descriptor if we have an extended property descriptor
                propertyDescriptor = MESExtendedBeanIntrospectionSupport.createBeanProperty(epd);
            }

            result.add(propertyDescriptor);
        }
        return result;
    }

    private PSComparatorContext getComparatorContext(FastLaneReaderJideColumnDescriptor colDescr, ExtendedPropertyDescriptor epd) {
        Comparator<String> comparator = getColumnComparatorContext(colDescr.getDataType(), epd);
        if (null == comparator) {
            return null;
        }
        String pdClass = colDescr.getDataDictClass();
        // Context name is the data dictionary class plus the column name, e.g. "Order.qty".
        // Columns sharing both values use the same context name.
        String name = pdClass + "." + colDescr.getName();  //$NON-NLS-1$
        PSComparatorContext context = new StringDataComparatorContext(name);
        PSObjectComparatorManager.registerComparator(String.class, comparator, context);

        return context;
    }

    /**
     * Retrieves the format we can use to parse data for the given column
     * (previously converted to a string column)
     * <p/>
     * <p/>
     * The implementation takes the column descriptor and asks for the
     * format used by the editor.
     *
     * @param epd the column descriptor
     * @return the format or null if it could not be determined
     */
    public static Format getEditorFormat(final ExtendedPropertyDescriptor epd) {
        IMESPropertyEditor editor = ColumnDescriptor.getPropertyEditor(epd);
        if (editor == null) {
            return null;
        }
        return editor.getFormat(epd, null);
    }

    @Override
    public int getRowCount() {
        return arrayData.size();
    }

    @Override
    public Object getValueAt(int row, int col) {
        String[] rowData = arrayData.get(row);
        // When there is no select column, the column index is shifted by one, so rowData[0] is
        // never shown. Each row array therefore needs at least one entry more than there are data
        // columns.
        int colIdx = col;
        if (hasSelectColumn()) {
            if (isSelectColumn(col)) {
                // The select column holds the row's selection state as a Boolean, matching
                // getColumnClass.
                return isRowSelected(row);
            }
        } else {
            // we have no select column, so we just fake it to skip it
            colIdx++;
        }
        return rowData[colIdx];
    }

    @Override
    public Class<?> getColumnClass(int col) {
        if (isSelectColumn(col)) {
            return Boolean.class;
        }
        // all columns are string columns, the renderer has to do all the fancy stuff like markers
        return String.class;
    }

    /**
     * Returns the string arrays behind our table model.
     *
     * @return the string arrays as unmodifiableList
     */
    public List<String[]> getObjects() {
        return Collections.unmodifiableList(arrayData);
    }

    /**
     * returns the ith string array or if index out of bound an empty string array
     *
     * @param index the row index
     * @return the string array of the row
     */
    @Override
    public String[] getObject(int index) {
        // Out-of-range indices yield an empty array rather than null or an exception.
        if ((0 <= index) && (index < arrayData.size())) {
            return arrayData.get(index);
        }
        else {
            return new String[]{};
        }

    }

    /**
     * Removes all elements from the model
     */
    @Override
    public void clear() {
        // The size is read before clearing because getRowCount reflects arrayData. The event is
        // fired only when rows actually existed.
        int size = getRowCount();
        if (size > 0) {
            arrayData.clear();
            fireTableRowsDeleted(0, size - 1);
        }
    }

    public SortableTableModel.ColumnComparatorContextProvider getStringDataComporatorContextProvider() {
        return stringDataComporatorContextProvider;
    }

    /**
     * This method create a comparator for the specified dataType switch
     *
     * @param dataType the data type of the column
     * @param propertyDescriptor the property descriptor of the column, may be null
     * @return the comparator or null if the strings are compared as they are
     */
    private static Comparator getColumnComparatorContext(int dataType, ExtendedPropertyDescriptor propertyDescriptor) {

        boolean isChoice = (propertyDescriptor != null) && (propertyDescriptor.getValue(ATTRIBUTE_CHOICE_LIST_NAME) != null);
        Comparator comparator = null;

        // Codes 1 and 2 compare as long integers, 10 as measured values, 3 and 5 as floating-point
        // numbers, and 6 as dates. Any other code returns null, and the cell strings are compared
        // as text.
        switch (dataType) {
            case 1:
                comparator = new IntStringDataComparator(propertyDescriptor);
                break;
            // Code 2 falls back to text ordering when the column has a choice list name.
            case 2:
                if (isChoice) {
                    // special case, integer values, stored in a string column, but as choice: just compare a strings
                    break;
                }
                comparator = new IntStringDataComparator(propertyDescriptor);
                break;
            case 10:
                comparator = new MeasuredValueStringDataComparator(propertyDescriptor);
                break;
            case 3:
            case 5:
                comparator = new FloatStringDataComparator(propertyDescriptor);
                break;
            case 6:
                comparator = new DateStringDataComparator(propertyDescriptor);
                break;
            default:
                break;
        }

        return comparator;
    }

    /**
     * Base class for comparators of string cell values using the column's property descriptor
     */
    static private abstract class StringDataComparator implements Comparator<String>, Serializable {
        private static final long serialVersionUID = -5407622919549532890L;

        /**
         * Transient, so the descriptor is not serialized with the comparator.
         */
        protected final transient ExtendedPropertyDescriptor propDescr;

        /**
         * Construct this comparator with the given descriptor
         *
         * @param propDescr the property descriptor
         */
        public StringDataComparator(ExtendedPropertyDescriptor propDescr) {
            super();
            this.propDescr = propDescr;
        }
    }

    static private class MeasuredValueStringDataComparator extends StringDataComparator {
        private static final long serialVersionUID = -1776930542425592319L;

        public MeasuredValueStringDataComparator(ExtendedPropertyDescriptor propDescr) {
            super(propDescr);
        }

        @Override
        public int compare(String firstString, String secondString) {
            // Both strings are parsed in the current environment locale, so the result depends on
            // the active locale.
            Locale currentLocale = PCContext.getEnvironment().getCurrentLocale();
            MeasuredValue m1;
            try {
                m1 = MeasuredValueUtilities.createMV(firstString, currentLocale);
            } catch (NumberFormatException nfe) {
                LOGGER.error("Could not parse measured value: " + firstString, nfe);
                // A value that cannot be parsed is treated as equal to the other value and logged,
                // so sorting continues.
                return 0;
            }
            MeasuredValue m2;
            try {
                m2 = MeasuredValueUtilities.createMV(secondString, currentLocale);
            } catch (NumberFormatException nfe) {
                LOGGER.error("Could not parse measured value: " + secondString, nfe);
                return 0;
            }
            try {
                return MeasuredValueUtilities.compareEx(m1, m2, false);
            } catch (MESIncompatibleUoMException uoeException) {
                LOGGER.error("Comparing measured values failed", uoeException);
                return 0;
            }
        }
    }

    static private class DateStringDataComparator extends StringDataComparator {
        private static final long serialVersionUID = 291431300269138600L;

        public DateStringDataComparator(ExtendedPropertyDescriptor propDescr) {
            super(propDescr);
        }

        @Override
        public int compare(String firstString, String secondString) {
            // Nulls sort after all non-null dates.
            if (firstString == null && secondString == null) {
                return 0;
            } else if (firstString == null) {
                return 1;
            } else if (secondString == null) {
                return -1;
            }
            // The editor format must be a DateFormat, or this cast throws a ClassCastException. A
            // missing format makes every pair compare as equal.
            DateFormat format = (DateFormat) getEditorFormat(propDescr);
            if (format == null) {
                LOGGER.error("Could not parse date string, not date format configured");
                return 0;
            }
            Date s1;
            try {
                s1 = format.parse(firstString);
            } catch (ParseException ee) {
                LOGGER.error("Could not parse date string: " + firstString, ee);
                return 0;
            }
            Date s2;
            try {
                s2 = format.parse(secondString);
            } catch (ParseException ee) {
                LOGGER.error("Could not parse date string: " + secondString, ee);
                return 0;
            }
            return s1.compareTo(s2);
        }
    }

    static private class FloatStringDataComparator extends StringDataComparator {
        private static final long serialVersionUID = 3984839626903401760L;

        public FloatStringDataComparator(ExtendedPropertyDescriptor propDescr) {
            super(propDescr);
        }

        @Override
        public int compare(String firstString, String secondString) {
            if (firstString == null && secondString == null) {
                return 0;
            } else if (firstString == null) {
                return 1;
            } else if (secondString == null) {
                return -1;
            }
            // The editor format must be a DecimalFormat, or this cast throws a ClassCastException.
            DecimalFormat format = (DecimalFormat) getEditorFormat(propDescr);
            if (format == null) {
                LOGGER.error("Could not parse float string, not number format configured");
                return 0;
            }
            Number s1;
            try {
                s1 = format.parse(firstString);
            } catch (ParseException ee) {
                LOGGER.error("Could not parse float string: " + firstString, ee);
                return 0;
            }
            // DecimalFormat.parse returns a Long for integral text and a Double otherwise.
            // Converting the Long lets the Double cast below succeed. For example, "2" becomes
            // 2.0, which then sorts before 2.5.
            if (s1 instanceof Long) {
                s1 = ((Long) s1).doubleValue();
            }
            Number s2;
            try {
                s2 = format.parse(secondString);
            } catch (ParseException ee) {
                LOGGER.error("Could not parse float string: " + secondString, ee);
                return 0;
            }
            if (s2 instanceof Long) {
                s2 = ((Long) s2).doubleValue();
            }
            // Both values are Double here unless parse returned some other Number subtype, which
            // would fail this cast.
            return ((Double) s1).compareTo((Double) s2);
        }
    }

    static private class IntStringDataComparator extends StringDataComparator {
        private static final long serialVersionUID = -21912337951229809L;

        public IntStringDataComparator(ExtendedPropertyDescriptor propDescr) {
            super(propDescr);
        }

        @Override
        public int compare(String firstString, String secondString) {
            // Nulls sort after all non-null values.
            if (firstString == null && secondString == null) {
                return 0;
            } else if (firstString == null) {
                return 1;
            } else if (secondString == null) {
                return -1;
            }
            // The text must be a plain decimal long. Empty, fractional or grouped text is logged
            // and treated as equal to the other value, and the editor format is not used.
            try {
                return (Long.valueOf(Long.parseLong(firstString))).compareTo(Long.valueOf(Long.parseLong(secondString)));
            } catch (NumberFormatException nfe) {
                LOGGER.error("Could not parse integer string: " + firstString + " / " + secondString, nfe);
                return 0;
            }
        }
    }

    static private class StringDataComparatorContext extends PSComparatorContext {
        private static final long serialVersionUID = 1073877801865952798L;

        /**
         * Construct this thin wrapper around a name.
         *
         * @param name the name given by the item descriptor or something similar as string.
         */
        public StringDataComparatorContext(final String name) {
            super(name);
        }
    }

    /**
     * Having this provider will:
     * - translate the column number to a comparator context
     * - allow to access the comparator context later on
     */
    private class StringDataComparatorContextProvider implements SortableTableModel.ColumnComparatorContextProvider {

        @Override
        public PSComparatorContext getColumnComparatorContext(SortableTableModel tableModel, int colIndex) {
            // colIndex is the model column index, including the select column at 0 when present. A
            // null result selects the default String comparator.
            return comparatorContexts.get(colIndex);
        }

    }

}
