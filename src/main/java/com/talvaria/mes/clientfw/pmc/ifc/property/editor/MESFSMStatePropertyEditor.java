package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.State;
import com.datasweep.plantops.property.editor.EnumPropertyEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESFSMStateConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESFSMStateConverterContext;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.IMESPropertyEditor;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;

import java.beans.PropertyDescriptor;
import java.text.Format;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Property editor that offers the states of a Flexible State Model as enumeration items. The model
 * is named in the constructor, at the usage site or in the data dictionary.
 */
public class MESFSMStatePropertyEditor
    extends EnumPropertyEditor
    implements IMESPropertyEditor
{
    /**
     * FSM state converter. Shared, it works on converter contexts.
     */
    private static final MESFSMStateConverter CONVERTER = new MESFSMStateConverter();

    /**
     * FSM state converter context.
     */
    private MESFSMStateConverterContext converterContext = null;

    /**
     * Name of the FSM, can be assigned in ctr (e.g. static coded).
     */
    private String fsmName = null;

    /**
     * Parameterless constructor as required for JavaBean property editors.
     */
    public MESFSMStatePropertyEditor()
    {
        super();
    }

    /**
     * Constructor to specify the Flexible State Model (FSM) name.
     * 
     * @param nameOfFSM The name of the FSM.
     */
    public MESFSMStatePropertyEditor(String nameOfFSM)
    {
        this();
        this.fsmName = nameOfFSM;
    }

    /**
     * Initializes the FSM converter context with respect of priority:
     * <ol>
     * <li>from constructor (fsmName),</li>
     * <li>configured in attribute (can be null),</li>
     * <li>from data dictionary of non-null.</li>
     * </ol>
     * 
     * @param dataDictElem Data Dictionary element.
     * @param localFSMName Optionally configured FSM name at usage site (maybe null).
     * @param objectType Type of object.
     */
    private void initializeConverterContext(DataDictionaryElement dataDictElem, String localFSMName, Class<?> objectType)
    {
        // The context is built once. The first caller's FSM name and object type fix it for this
        // editor.
        if (this.converterContext == null)
        {
            String className = this.getFSMName(dataDictElem, localFSMName);

            // Both a null and an empty FSM name fail with the element named in the message.
            if (StringUtils.isEmpty(className))
            {
                String text = "Property editor 'MESFSMStatePropertyEditor' has no "
                    + "Flexible State Model (FSM) for " + "DD element '" + dataDictElem + "'.";
                throw new MESRuntimeException(text);
            }

            this.converterContext = new MESFSMStateConverterContext("MesFSMStateConverter", className, objectType);
        }
    }

    /**
     * Returns the name of FSM from constructor or Data Dictionary.
     * 
     * @param dataDictElem The data dictionary element.
     * @param localFSMName Optionally configured FSM name at usage site (maybe null).
     * @return Name of FSM.
     */
    protected String getFSMName(DataDictionaryElement dataDictElem, String localFSMName)
    {
        String theFSMName;

        if (this.fsmName != null)
        {
            theFSMName = this.fsmName;
        }
        else if (localFSMName != null)
        {
            theFSMName = localFSMName;
        }
        else
        {
            theFSMName = MESNamedUDADataDictionaryElement.getFsmName(dataDictElem);
        }

        return theFSMName;
    }

    /**
     * Returns the FSM element items for the property descriptor.
     * 
     * @param pd Property descriptor.
     * @return The FSM element items.
     */
    protected Object[] getFSMStates(PropertyDescriptor pd)
    {
        // No type check here, so the context takes whatever property type the descriptor declares.
        this.initializeConverterContext(DataDictionaryUtility.getDataDictionaryElement(pd), null, pd.getPropertyType());

        List<State> states = this.converterContext.getStates();

        if (states == null)
        {
            // A null state list gives no items at all, not even the blank entry.
            return new Object[0];
        }

        // determine empty value and add empty value to list
        int stateCount = states.size();
        stateCount++; // add empty value
        // Each state takes three slots: text, value and index. For 4 states, stateCount becomes 5
        // and the array holds 15 slots.
        Object[] enumItems = new Object[3 * stateCount];

        // each item is a triple of text, value and index
        int itemIndex = 0;
        int stateIndex = 0;

        enumItems[itemIndex++] = ""; // text is empty state name
        enumItems[itemIndex++] = ""; // value is empty string of enum
        enumItems[itemIndex++] = -1L; // index of -1
        // The blank entry uses index -1, so real states are numbered from 1: the first state gets
        // 1, the second 2.
        stateIndex++;

        for (State state : states)
        {
            // The shown text is localized, but the stored value is the state's name.
            enumItems[itemIndex++] = VersioningUtility.getLocalizedStateName(state);
            enumItems[itemIndex++] = state.getName();
            enumItems[itemIndex++] = stateIndex++;
        }

        return enumItems;
    }

    @Override
    public void init(PropertyDescriptor pd)
    {
        pd.setValue("enumerationValues", this.getFSMStates(pd));
        super.init(pd);
    }

    public void setAsText(String text)
    {
        // nothing to do
    }

    public String getAsText()
    {
        // nothing to do
        return null;
    }

    public String formatValue(Object stateValue, String localFSMName, PropertyDescriptor pd)
    {
        return this.formatValue(stateValue, localFSMName, DataDictionaryUtility.getDataDictionaryElement(pd));
    }

    public String formatValue(Object stateValue, String localFSMName, DataDictionaryElement dataDictElem)
    {
        if (stateValue != null)
        {
            // Null values, or values the converter cannot render, give null.
            this.initializeConverterContext(dataDictElem, localFSMName, stateValue.getClass());

            if (CONVERTER.supportToString(stateValue, this.converterContext))
            {
                return CONVERTER.toString(stateValue, this.converterContext);
            }
        }

        return null;
    }

    public Format getFormat(PropertyDescriptor pd, String lf)
    {
        // No Format or pattern is provided for FSM states.
        return null;
    }

    public String getFormatString(PropertyDescriptor pd, String lf)
    {
        return null;
    }
}
