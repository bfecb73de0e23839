package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.core.utility.Utility;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;

import java.beans.PropertyDescriptor;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Description: A combo box-based property editor for selecting message IDs.
 * </p>
 * 
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class MESMessageIDPropertyEditor extends MESNotEditableListPropertyEditor
{

    /**
     * The logger.
     */
    private static final Log LOGGER = LogFactory.getLog(MESMessageIDPropertyEditor.class);

    /**
     * The message pack name (may be <code>null</code>).
     */
    private String msgPackName = null;

    /**
     * Creates a new MESMessageIDPropertyEditor.
     */
    public MESMessageIDPropertyEditor()
    {
        super();
    }

    /**
     * Creates a new MESMessageIDPropertyEditor with a given MessagePack name.
     */
    public MESMessageIDPropertyEditor(String nameOfMsgPack)
    {
        this();
        msgPackName = nameOfMsgPack;
    }

    protected static String getMsgPackNameFromDD(PropertyDescriptor propDescr)
    {
        return MESNamedUDADataDictionaryElement.getListName(DataDictionaryUtility.getDataDictionaryElement(propDescr));
    }

    // A name passed to the constructor wins. Without one, the list name of the property's data
    // dictionary element is used.
    protected String getMsgPackName(PropertyDescriptor propDescr)
    {
        final String result;

        if (null == msgPackName)
        {
            result = getMsgPackNameFromDD(propDescr);
        }
        else
        {
            result = msgPackName;
        }

        return result;
    }

    /**
     * Determine the message IDs and fill the drop-down list they are displayed with.
     * 
     * @see EditorSupport#init(PropertyDescriptor)
     */
    @Override
    public void init(PropertyDescriptor propDescr)
    {
        // If the message pack cannot be read, the error is logged, msgIDs stays null and the combo
        // box keeps its current entries.
        List msgIDs = null;
        try
        {
            msgIDs = I18nMessageUtility.getMsgPack(getMsgPackName(propDescr)).getMessageIDs();
        }
        catch (Exception e)
        {
            LOGGER.error("In init(" + propDescr.getName() + "): " + e.getLocalizedMessage(), e);
        }
        fillComboBox(msgIDs);

    }

    /**
     * Fill the combo box with the given values.
     * 
     * @param values the values to fill combo box with
     */
    public void fillComboBox(List values)
    {
        // A null list or a failed conversion leaves the model untouched. The IDs are sorted
        // ascending.
        if (values != null)
        {

            String[] msgIds = (String[])Utility.toArray(String.class, values);
            if (msgIds != null)
            {
                Arrays.sort(msgIds);
                JComboBox comboBox = getComboBox();
                // The editor stays detached as action listener while the model is replaced, so the
                // swap is not taken as a user selection.
                comboBox.removeActionListener(this);
                comboBox.setModel(new DefaultComboBoxModel<String>(msgIds));
                comboBox.addActionListener(this);
            }
        }
    }

    // Empty text and a null value map onto each other: getAsText of an unset editor gives "" and
    // setAsText("") clears it.
    public void setAsText(String text)
    {
        setValue("".equals(text) ? null : text);
    }

    public String getAsText()
    {
        String txt = (String)getValue();
        return txt != null ? txt : "";
    }

}
