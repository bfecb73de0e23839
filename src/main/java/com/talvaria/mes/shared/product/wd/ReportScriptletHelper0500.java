package com.talvaria.mes.shared.product.wd;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;
import org.apache.xerces.dom.DeferredElementImpl;
import org.w3c.dom.NodeList;

/**
 * For usage by the Jaspersoft report designer scripts.
 *
 */
public abstract class ReportScriptletHelper0500 extends JRDefaultScriptlet
{


    /**
     * @param printLogNodeEntry
     *            The main PrintLogNodeEntry.
     * @param processDataType
     *            The type of the desired process data.
     * @return The (string) value of the matching ProcessData. If no matching ProcessData is found, null is returned.
     */
    public static String getProcessValueString(DeferredElementImpl printLogNodeEntry, String processDataType)
    {

        // getElementsByTagName matches descendants at any depth. Only the first ProcessData
        // element found is searched.
        NodeList processDataNode = printLogNodeEntry.getElementsByTagName("ProcessData");

        // no process data found - return
        if (processDataNode.getLength() == 0)
        {
            return null;
        }

        NodeList processValue = ((DeferredElementImpl) processDataNode.item(0))
            .getElementsByTagName("ProcessValue");

        for (int i = 0; i < processValue.getLength(); i++)
        {
            DeferredElementImpl processValueElement = (DeferredElementImpl) processValue.item(i);

            // Every ProcessValue must contain an ID element. Otherwise item(0) is null and this
            // throws a NullPointerException. The first matching ID wins.
            if (processDataType.equals(processValueElement.getElementsByTagName("ID").item(0).getTextContent()))
            {
                return getValue(processValueElement, "ValueString");
            }

        }

        return null;
    }

    /**
     * @param element
     *            The DeferredElementImpl.
     * @param tagName
     *            The name of the tag.
     * @return The associated value for the specified element and tag name.
     */
    public static String getValue(DeferredElementImpl element, String tagName)
    {
        // Throws a NullPointerException if the element has no child with this tag name.
        return element.getElementsByTagName(tagName).item(0).getTextContent();
    }

    /**
     * @param fieldValue
     *            The value of the corresponding text field.
     * @param defaultText
     *            The text to use if fieldValue is empty.
     * @return The value of fieldValue if it is not empty, otherwise defaultText.
     */
    public static String getDisplayText(String fieldValue, String defaultText)
    {
        return StringUtils.defaultIfEmpty(fieldValue, defaultText);
    }

    /**
     * @param itemNo
     *            The item number.
     * @param operationID
     *            The operation ID, appended to the item number unless it is "0".
     * @param unknownValue
     *            The value to return if the item number or operation ID is unknown.
     * @return The BOM position built from item number and operation ID, or unknownValue.
     */
    public static String getBOMPosition(String itemNo, String operationID, String unknownValue)
    {
        // Either sentinel returns unknownValue before any position is built.
        if ("ZZZZZZZ".equals(itemNo) || "UNKNOWN".equals(operationID))
        {
            return unknownValue;
        }

        // A null itemNo becomes "". For example, itemNo null with operationID "5" gives ".5".
        StringBuilder position = new StringBuilder(StringUtils.defaultString(itemNo));

        // Examples: ("10", "20") gives "10.20"; ("10", "0") and ("10", null) both give "10".
        if ((operationID != null) && !"0".equals(operationID))
        {
            position.append(".").append(operationID);
        }

        return position.toString();

    }

}
