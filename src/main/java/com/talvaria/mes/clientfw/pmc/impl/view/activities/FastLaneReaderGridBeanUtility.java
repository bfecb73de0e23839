/*
 * Builds column descriptors for a grid that reads its rows through SQL instead of through bean
 * objects. The public method reads the two table names from UDAs of the data dictionary class
 * once, then hands each column name to the per-column builder. The builder handles two forms of
 * name. A name containing "//" is a formatted specification that carries its own name, data type
 * and message name. Any other name is resolved through the bean's extended property descriptor
 * into a table-qualified column, a numeric item type and a choice list. Both forms end with the
 * same label message id in the bean's message pack.
 */
package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridBeanUtility;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoicePropertyHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FastLaneReaderGridBeanUtility extends GridBeanUtility {
    private static final Log LOGGER = LogFactory.getLog(FastLaneReaderGridBeanUtility.class);

    public FastLaneReaderGridBeanUtility(ExtendedBeanInfo ebi) {
        super(ebi);
    }

    /**
     * Returns one slot per column name. Table names come from the class UDAs X_tableName and
     * X_udaTableName. If anything throws, it is logged as an error and the partly filled
     * array is returned, so later slots stay null.
     */
    public FastLaneReaderColumnDescriptor[] buildFastLaneReaderColumnDescriptors(String beanClassName, String[] columnNames, boolean withShortLabel) {
        FastLaneReaderColumnDescriptor[] columns = new FastLaneReaderColumnDescriptor[columnNames.length];
        try {
            // Both casts sit inside the try, so a UDA value that is not a String ends in the catch
            // with every slot null.
            String tableName = (String) DataDictionaryUtility.getUdaOfDataDictionaryClass(beanClassName, "X_tableName");
            String tableNameUda = (String) DataDictionaryUtility.getUdaOfDataDictionaryClass(beanClassName, "X_udaTableName");
            for (int i = 0; i < columnNames.length; i++) {
                columns[i] = buildFastLaneReaderColumnDescriptor(columnNames[i], tableName, tableNameUda, withShortLabel);
            }
        } catch (Exception e) {
            LOGGER.error("Could not build FastLaneReaderColumnDescriptors!", e);
        }
        return columns;
    }

    protected FastLaneReaderColumnDescriptor buildFastLaneReaderColumnDescriptor(String name, String tableName, String tableNameUda, boolean withShortLabel) {
        FastLaneReaderColumnDescriptor result = new FastLaneReaderColumnDescriptor();
        ExtendedBeanInfo ebi = getExtendedBeanInfo();
        result.setMessagePack(ebi.getMessagePack().getName());
        String messageName = "";
        // The parts come from the inherited getColNameAndFormat. With fewer than three parts, name
        // and data type stay unset and messageName stays empty, so the message id becomes just
        // "_Label" or "_ShortLabel".
        if (name.contains("//")) {
            String[] nameAndFormat = getColNameAndFormat(name);
            if (nameAndFormat.length > 2) {
                String theName = nameAndFormat[2];
                // The default data type is 4. For "T.COL/6" the second "/" segment gives 6, but
                // setName still receives "T.COL/6" with the suffix. A segment that is not numeric
                // throws NumberFormatException into the caller's catch, leaving that slot and all
                // later slots null.
                short dataType = 4;
                if (theName.contains("/")) {
                    dataType = Short.parseShort(theName.split("/")[1]);
                }
                result.setName(theName);
                result.setDataType(dataType);
                messageName = nameAndFormat[1].replace("\"", "");
            }
        } else {
            ExtendedPropertyDescriptor pd = ebi.getExtendedPropertyDescriptor(name);
            DataDictionaryElement dde = pd.getDataDictionaryElement();
            messageName = name;
            // A filter column defined on the element's named UDA overrides the column name derived
            // from the property name.
            String filterColumn = MESNamedUDADataDictionaryElement.getFilterColumn(dde);
            if (StringUtils.isEmpty(filterColumn)) {
                filterColumn = buildColumnName(name);
            }
            String clName = MESChoicePropertyHelper.getChoiceListName(pd);
            result.setDataType(MesClassUtility.convertToItemTypeNumeric(getPropertyClass(pd)));
            // Properties whose names start with "UDA" are qualified by the UDA table and all
            // others by the main table, for example "UDA_x" becomes tableNameUda + "." + column.
            if (name.startsWith("UDA")) {
                result.setName(tableNameUda + "." + filterColumn);
            } else {
                result.setName(tableName + "." + filterColumn);
            }
            result.setChoiceListName(clName);
        }
        // For messageName "partNumber" and withShortLabel true, the message id is
        // "partNumber_ShortLabel".
        StringBuilder builder = new StringBuilder();
        builder.append(messageName);
        builder.append(withShortLabel ? "_ShortLabel" : "_Label");
        String messageId = builder.toString();
        result.setMessageId(messageId);
        return result;
    }
}
