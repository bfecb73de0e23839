/*
 * Builds the user-visible text for data nodes and data objects from localized message patterns.
 * getParameterData runs each parameter's value as PNuts code against a data object and lays the
 * results out as a string array indexed by the parameter keys. createLabel and getI18NCaption pass
 * that array to I18nMessageUtility. For temporary user filters in multi-node templates,
 * getI18NCaption swaps in the default-filter message ids, then falls back to the default label and
 * the pane id. getCaption appends a count suffix, and the localized suffix and empty-count
 * patterns are cached in static fields on first use and not reset afterwards.
 */
package com.talvaria.mes.clientfw.pmc.ifc.action;

import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.NavigationPane;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Parameter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesPNutsUtility;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LabelWithDataGenerator {
    private static final Log LOGGER = LogFactory.getLog(LabelWithDataGenerator.class);

    /**
     * Compared as text with the template's configured data class in isDefaultFilter, so the
     * configuration string must match exactly; a null data class never matches.
     */
    private static final String FILTERCLASSNAME = "com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter";

    /**
     * Lazily filled by getCountSuffixMessage with the separator plus the localized count-suffix
     * pattern.
     */
    private static String countSuffix = null;

    /**
     * Prepended once to the cached suffix pattern so the count is separated from the caption by
     * one space.
     */
    private static final String COUNTSUFFIX_PLACEHOLDER = " ";

    /**
     * Lazily filled localized text that getNumberString shows instead of a negative record count.
     */
    private static String emptyCount = null;

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private LabelWithDataGenerator() {
        // do nothing
    }

    /*
     * Get the String holding substituted pattern and adjacent data.
     *
     * @param messagePack Message pack
     *
     * @param messageId Message id within the message pack
     *
     * @param parameters configuration parameters
     *
     * @param dataObject Any kind of data.
     *
     * @return String friendly to user
     */
    public static String createLabel(String messagePack, String messageId, Parameter[] parameters, Object dataObject) {
        // When dataObject is null, getParameterData returns null and the message is requested with
        // a null insert array.
        return I18nMessageUtility.getLocalizedMessage(messagePack, messageId, getParameterData(parameters, dataObject));
    }

    /**
     * Parameter keys are insert positions and values are PNuts expressions; parameters must be
     * non-null whenever dataObject is non-null. Example: keys "0" and "2" whose expressions yield
     * "A" and null give maxIndex 2 and the array ["A", "", ""]. Non-numeric keys are skipped
     * without evaluation, and a later parameter with the same key overwrites an earlier non-null
     * result.
     */
    public static String[] getParameterData(Parameter[] parameters, Object dataObject) {
        if (dataObject == null) {
            return null;
        }
        // Starting at -1 makes the result an empty array when no key parses as an integer; a key
        // of "-1" also leaves the array empty.
        int maxIndex = -1;

        Map<Integer, Object> paramData = new HashMap<Integer, Object>();

        for (int i = 0; i < parameters.length; i++) {

            try {
                // Parsing comes first, so a NumberFormatException skips the PNuts evaluation for
                // that parameter.
                int index = Integer.parseInt(parameters[i].getKey());
                maxIndex = Math.max(maxIndex, index);

                StringBuilder path = new StringBuilder();
                path.append(parameters[i].getValue());

                Object d = null;

                d = MesPNutsUtility.execPnutsCode(path.toString(), dataObject);

                if (d != null) {
                    paramData.put(index, d);
                }
                // else: there is no data for the parameter
            } catch (NumberFormatException e) {
                // key cannot be converted to an integer, so it is ignored
            } catch (SecurityException e) {
                // Only SecurityException is caught here: the slot stays empty and the loop
                // continues, while other runtime exceptions from the evaluation propagate.
                LOGGER.warn(e.getLocalizedMessage(), e);
            }
        }
        // Sized by the highest key rather than by the number of results, so keys with no data
        // leave gaps.
        String[] inserts = new String[maxIndex + 1];
        for (int i = 0; i < inserts.length; i++) {
            Object obj = paramData.get(i);
            if (obj != null) {
                inserts[i] = obj.toString();
            } else {
                // Gaps and null results become empty strings, so the message never receives a null
                // insert.
                inserts[i] = "";
            }
        }
        return inserts;
    }

    /**
     * Return translation/I18N of the caption of this DataNode.
     *
     * @param dataNode
     *            the data node to get the caption for
     * @return String friendly to user
     */
    public static String getI18NCaption(IDataNode dataNode) {
        NavigationPane navi = dataNode.getNavigationPane();
        if (navi == null) {
            // Without a navigation pane no message lookup happens and the node's displayed value
            // is used as it stands.
            return dataNode.getDisplayedValue();
        }
        String messagePack = navi.getMessagePack();
        String messageId = navi.getMessageId();
        DataTemplate template = dataNode.getTemplate();
        // Default-filter captions use their own pack and id; each missing one is logged and
        // replaced separately by the pane's normal value.
        if (isDefaultFilter(dataNode)) {
            String warnHead = "The navigation-pane '" + navi.getId() + " + of data-template '" + template.getId()
                    + "' has no";
            messagePack = navi.getDefaultFilterMessagePack();
            if (messagePack == null) {
                LOGGER.warn(warnHead + " default-filter-message-pack defined.");
                messagePack = navi.getMessagePack();
            }
            messageId = navi.getDefaultFilterMessageId();
            if (messageId == null) {
                LOGGER.warn(warnHead + " default-filter-message-id defined.");
                messageId = navi.getMessageId();
            }
        }
        String caption = null;
        if (messagePack == null) {
            LOGGER.warn("The navigation '" + navi.getId() + "' has no message pack defined.");
        } else if (messageId == null) {
            LOGGER.warn("The navigation '" + navi.getId() + "' has no message id defined.");
        } else {
            Object[] p = null;
            Object data = dataNode.getData();
            // Inserts come from the evaluated pane parameters when the node has data, otherwise
            // from its array data if non-empty, otherwise none.
            if (data != null) {
                p = getParameterData(navi.getParameter(), data);
            } else if (dataNode.getArrayData().length > 0) {
                p = dataNode.getArrayData();
            }
            caption = I18nMessageUtility.getLocalizedMessage(messagePack, messageId, p);
        }
        // Also covers a null result from getLocalizedMessage; the pane id is the last resort.
        if (caption == null) {
            caption = navi.getDefaultLabel();
        }
        if (caption == null) {
            caption = navi.getId();
        }
        return caption;
    }

    /**
     * True only when the template's data class is the filter class name, the data is an
     * IMESUFUserFilter, its getTemp flag is set and the template explodes to multiple nodes.
     */
    private static boolean isDefaultFilter(IDataNode dataNode) {
        DataTemplate template = dataNode.getTemplate();
        if (!StringUtils.equals(template.getDataClass(), FILTERCLASSNAME)) {
            return false;
        }
        Object data = dataNode.getData();
        if (!(data instanceof IMESUFUserFilter)) {
            return false;
        }
        return (((IMESUFUserFilter) data).getTemp() && template.getExplodeToMultipleNodes());
    }

    public static String getFilterMessage(String msgId) {
        return I18nMessageUtility.getLocalizedMessage("ui_Filters", msgId);
    }

    /**
     * The first call looks up "CountSuffix_Node" in the "ui_Filters" pack; later calls return the
     * cached string without another lookup.
     */
    protected static String getCountSuffixMessage() {
        if (countSuffix == null) {
            countSuffix = COUNTSUFFIX_PLACEHOLDER + LabelWithDataGenerator.getFilterMessage("CountSuffix_Node");
        }
        return countSuffix;
    }

    protected static String getEmptyCountMessage() {
        if (emptyCount == null) {
            emptyCount = LabelWithDataGenerator.getFilterMessage("EmptyCount_Node");
        }
        return emptyCount;
    }

    /**
     * Example: 0 gives "0", and -1 gives the localized empty-count text.
     */
    private static String getNumberString(long nrRecords) {
        String nr;
        if (nrRecords >= 0) {
            nr = Long.toString(nrRecords);
        } else {
            nr = LabelWithDataGenerator.getEmptyCountMessage();
        }
        return nr;
    }

    /**
     * Null means no suffix. Otherwise the found count goes in as the first placeholder argument
     * and the total as the second, e.g. 5 and 20 become "5" and "20".
     */
    protected static String getCount(IDataNode dataNode) {
        if (!dataNode.showCount()) {
            return null;
        }
        String nrFound = getNumberString(dataNode.getNrOfFoundRecords());
        String nrAll = getNumberString(dataNode.getNrOfAllRecords());
        Object[] args = new Object[] {nrFound, nrAll};
        String suffix = I18nMessageUtility.replacePlaceholders(LabelWithDataGenerator.getCountSuffixMessage(), args);
        return suffix;
    }

    /**
     * Get the String holding the I18n part of the caption of this DataNode, and
     * if the node shows a count, the count suffix with the number of found and
     * of all records.
     *
     * @return String friendly to user
     */
    public static String getCaption(IDataNode dataNode) {
        StringBuilder sb = new StringBuilder();
        sb.append(getI18NCaption(dataNode));

        // This local shadows the static countSuffix cache; it holds the formatted suffix, not the
        // pattern.
        String countSuffix = LabelWithDataGenerator.getCount(dataNode);
        if (countSuffix != null) {
            sb.append(countSuffix);
        }
        return sb.toString();
    }

}
