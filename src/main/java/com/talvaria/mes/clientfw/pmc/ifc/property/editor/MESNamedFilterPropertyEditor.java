/*
 * Combo-box property editor whose choices come from a named filter. init asks the inner reader for
 * the property's data and the data dictionary for its mandatory flag. fillComboBox then turns each
 * result into a display string, sorts the strings and installs them as a new model. A filter name
 * given to the constructor overrides the one the data dictionary names. The value is held as a
 * string, with empty text standing for null.
 */
package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.NamedFilter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryClass;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

import java.beans.PropertyDescriptor;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESNamedFilterPropertyEditor extends MESNotEditableListPropertyEditor {

    private static final Log LOGGER = LogFactory.getLog(MESNamedFilterPropertyEditor.class);

    private String filterName = null;

    /**
     * The inner reader reads filterName at each call, so the constructor setting it after this
     * field is created still takes effect.
     */
    private MESNamedFilterConvertedDataReader dataReader = new MyNamedFilterDataReader();

    public MESNamedFilterPropertyEditor() {
        super();
    }

    public MESNamedFilterPropertyEditor(String nameOfNamedFilter) {
        this();
        this.filterName = nameOfNamedFilter;
    }

    /**
     * A DatasweepException is logged with the property name and leaves the combo box as it was;
     * other exceptions propagate.
     */
    @Override
    public void init(PropertyDescriptor propDescr) {
        try {
            final List<Object> data = getData(propDescr);
            boolean mandatory = DataDictionaryUtility.getDataDictionaryElement(propDescr).getMandatory();
            fillComboBox(data, mandatory);
        } catch (DatasweepException e) {
            String msg =
                       MESRuntimeException.buildMessage(
                           "init(" + propDescr.getName() + ")", e);
            LOGGER.error(msg, e);
        }
    }

    protected NamedFilter getNamedFilter(final PropertyDescriptor propDescr) {
        return dataReader.getNamedFilter(propDescr);
    }

    protected String getNamedFilterName(PropertyDescriptor propDescr) {
        return dataReader.getNamedFilterName(propDescr);
    }

    protected List<Object> getData(final PropertyDescriptor propDescr) throws DatasweepException {
        return dataReader.getData(propDescr);
    }

    protected List<Object> getData(Filter ftpcFilter, Class dataClass) throws DatasweepException {
        return dataReader.getData(ftpcFilter, dataClass);
    }

    protected void fillComboBox(List<Object> values, boolean isMandatory) {
        // A null or empty result leaves the model unchanged, so even the blank choice is not
        // added.
        if (null != values && 0 != values.size()) {

            if (!isMandatory) {
                // This changes the caller's list. The blank entry goes through the toString branch
                // and sorts first: for rows named B and A, an optional property shows "", A, B.
                values.add(0, "");
            }

            String[] strings = new String[values.size()];

            int i = 0;
            for (Object object : values) {
                // AT rows show their name column value, falling back to the bean display name when
                // that value is empty or unavailable.
                if (object instanceof ATRow) {
                    String identifier = getIdentifier((ATRow) object);
                    if (StringUtils.isEmpty(identifier)) {
                        strings[i] = ExtendedBeanUtility.getDisplayName(object);
                    } else {
                        strings[i] = identifier;
                    }
                } else if (object instanceof Keyed) {
                    strings[i] = ExtendedBeanUtility.getDisplayName(object);
                } else {
                    // object can be converted to string for strings[i] value
                    strings[i] = object.toString();
                }
                i++;
            }

            sortItems(strings);
        }
    }

    /**
     * Returns null when the AT has no data dictionary class, the class has no name column, or the
     * AT definition lacks that column.
     */
    private String getIdentifier(ATRow row) {
        ATDefinition atDefinition = row.getATDefinition();

        DataDictionaryClass dataDictionaryClass =
                                                     DataDictionaryUtility.getDataDictionaryClassForAT(atDefinition.getName());
        if (null == dataDictionaryClass) {
            return null;
        }

        String nameColumnName = MESNamedUDADataDictionaryClass.getNameColumnName(dataDictionaryClass);
        if (StringUtils.isEmpty(nameColumnName)) {
            return null;
        }

        if (null == atDefinition.getATColumnDefinition(nameColumnName)) {
            return null;
        }

        return (String) row.getValue(nameColumnName);
    }

    /**
     * Sorting uses natural String order, so it is case-sensitive, with upper-case letters first.
     */
    private void sortItems(String[] items) {
        if (null != items) {
            Arrays.sort(items);

            JComboBox innerComboBox = getComboBox();
            // Temporary disabling the setModel() from modifying the source.
            innerComboBox.removeActionListener(this);
            innerComboBox.setModel(new DefaultComboBoxModel<>(items));
            innerComboBox.addActionListener(this);
        }
    }

    // ------- end of private methods -------

    /**
     * Parses the property value from a textual representation to an object backing the property editor
     * 
     * @param text
     *            The property value in textual representation
     */
    public void setAsText(String text) {
        // Empty text, as chosen from the blank entry, is stored as null.
        setValue(("".equals(text) ? null : text));
    }

    /**
     * Formats the property value into a textual representation.
     * 
     * @return The property value in textual representation
     */
    public String getAsText() {
        // Null is shown as empty text, mirroring setAsText.
        String result = (String) getValue();
        return (null != result) ? result : "";
    }

    class MyNamedFilterDataReader extends MESNamedFilterConvertedDataReader {

        @Override
        public String getNamedFilterName(DataDictionaryElement dataDictElement) {
            String nameOfNamedFilter;
            if (null == filterName) {
                nameOfNamedFilter = super.getNamedFilterName(dataDictElement);
            } else {
                nameOfNamedFilter = filterName;
            }

            return nameOfNamedFilter;
        }

    }

}
