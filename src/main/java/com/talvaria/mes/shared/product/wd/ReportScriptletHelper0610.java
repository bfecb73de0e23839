/*
 * Static helpers for JasperReports scriptlets that read values from Xerces DOM report data and
 * format display strings. getProcessValueString takes the first ProcessData element and scans its
 * ProcessValue descendants for one whose first ID text equals the requested id. It then reads that
 * entry's ValueString through getValue. getBOMPosition joins a BOM position and split position
 * into one label, or returns the supplied unknown text.
 */
package com.talvaria.mes.shared.product.wd;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;
import org.apache.xerces.dom.DeferredElementImpl;
import org.w3c.dom.NodeList;

public abstract class ReportScriptletHelper0610 extends JRDefaultScriptlet {

    public static String getProcessValueString(DeferredElementImpl reportData, String processValueId) {
        NodeList processDataElementList = reportData.getElementsByTagName("ProcessData");
        // No ProcessData element means no value, returned as null rather than an error.
        if (processDataElementList.getLength() == 0) {
            return null;
        }
        DeferredElementImpl processDataElement = (DeferredElementImpl) processDataElementList.item(0);
        NodeList processValues = processDataElement.getElementsByTagName("ProcessValue");
        NodeList children;
        DeferredElementImpl processValue;
        for (int i = 0; i < processValues.getLength(); i++) {
            processValue = (DeferredElementImpl) processValues.item(i);
            children = processValue.getElementsByTagName("ID");
            // Each ProcessValue must contain an ID element; the first match wins, and an id with
            // no match gives null after the loop.
            if (processValueId.equals(children.item(0).getTextContent())) {
                return getValue(processValue, "ValueString");

            }
        }
        return null;
    }

    public static String getValue(DeferredElementImpl reportData, String valueIdentifier) {
        NodeList elementList = reportData.getElementsByTagName(valueIdentifier);
        // Takes the first matching element anywhere below the given element; at least one must
        // exist, since item(0) is null on an empty list.
        return elementList.item(0).getTextContent();
    }

    public static String getDisplayText(String text, String defaultText) {
        return StringUtils.defaultIfEmpty(text, defaultText);
    }

    /**
    *
    * @param bomPosition
    * value of BOMPosition from BR file
    * @param bomSplitPosition
    * value of BOMSplitPosition from BR file
    * @param unknownText
    * already translated unknown text
    * @return the BOM position, with the split position appended if present, or the unknown text
    */
    public static String getBOMPosition(String bomPosition, String bomSplitPosition, String unknownText) {
        // Either marker returns the unknown text even when the other value is usable; position 10
        // with split UNKNOWN gives the unknown text.
        if ("ZZZZZZZ".equals(bomPosition) || "UNKNOWN".equals(bomSplitPosition)) {
            return unknownText;
        }
        // A null position becomes an empty string, so null with split 3 gives .3; position 10 with
        // split 2 gives 10.2, and with split 0 or null just 10.
        StringBuilder concatenatedBOMPosition = new StringBuilder(StringUtils.defaultString(bomPosition));
        if (bomSplitPosition != null && !"0".equals(bomSplitPosition)) {
            //@formatter:off
            // A split position of 0 is not appended
            concatenatedBOMPosition
                .append(".")
                .append(bomSplitPosition);
            //@formatter:on
        }
        return concatenatedBOMPosition.toString();
    }
}
