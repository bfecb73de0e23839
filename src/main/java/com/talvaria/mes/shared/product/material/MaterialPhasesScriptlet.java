/*
 * JasperReports scriptlet for material-phase report sections, working on process data rows that
 * map column names to string values. getComment gathers the comments of header rows into one
 * localized block. sortData returns the rows as a new data source ordered by material id, with
 * header rows first. getField reads a column from the data source's current row. Message lookups
 * use two fixed message packs.
 */
package com.talvaria.mes.shared.product.material;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper.IProcessDataWrapper;
import com.talvaria.mes.services.batchreport.ifc.IMESB2MMLJRDataSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;

public class MaterialPhasesScriptlet extends JRDefaultScriptlet {

    private static final String ABSTRACT_PROC_MATERIAL_MSGPACK = "DataDictionary_Default_AbstractProcMaterialDAO";
    private static final String PHASE_PRODUCT_MATERIAL_MSGPACK = "PhaseProductMaterial0500";

    private static final String IS_HEADER_COL_NAME = "isHeader";
    private static final String MATERIAL_ID_COL_NAME = "materialID";

    /**
     * @param data processProduction wrapper list collection
     * @return comment as string
     */
    public String getComment(Collection<IBatchProductionRecordDocumentWrapper.IProcessDataWrapper> data) {
        // The header is built first but returned only when at least one row adds a comment;
        // otherwise the result is an empty string.
        StringBuilder returnString = new StringBuilder();
        returnString.append(I18nMessageUtility
                .getLocalizedMessage(MaterialPhasesScriptlet.PHASE_PRODUCT_MATERIAL_MSGPACK, "CommentHeader"));
        boolean hasComment = false;
        IProcessDataWrapper wrapper;
        String commentStr;

        for (Iterator<IProcessDataWrapper> iter2 = data.iterator(); iter2.hasNext();) {
            wrapper = iter2.next();
            // Boolean.valueOf is true only for "true" in any letter case; a missing value or any
            // other text marks the row as not a header.
            if (Boolean.valueOf(wrapper.getProcessValue(MaterialPhasesScriptlet.IS_HEADER_COL_NAME))) {
                {
                    commentStr = wrapper.getProcessValue("commentToExecutionStr");
                    // Null or empty comments are skipped without setting hasComment.
                    if (StringUtils.isEmpty(commentStr)) {
                        continue;
                    }
                    hasComment = true;
                    returnString.append(StringConstants.LINE_BREAK);
                    String materialName = wrapper.getProcessValue(MaterialPhasesScriptlet.MATERIAL_ID_COL_NAME);
                    // The id is cut after its first comma: "100,Flour" becomes "Flour" and
                    // "100,A,B" becomes "A,B". A comma at position 0 does not trigger the cut, so
                    // ",Flour" is kept whole.
                    if (materialName.indexOf(',') > 0) {
                        materialName = materialName.split(",", 2)[1];
                    }
                    returnString.append(I18nMessageUtility.getLocalizedMessage(MaterialPhasesScriptlet.PHASE_PRODUCT_MATERIAL_MSGPACK,
                            "CommentFormat", new Object[] { materialName, commentStr }));
                }
            }
        }

        if (hasComment) {
            return returnString.toString();
        }
        return "";
    }

    /**
     * @param data processProduction wrapper list collection
     * @return sorted JRDataSource
     */
    public JRDataSource sortData(Collection<IBatchProductionRecordDocumentWrapper.IProcessDataWrapper> data) {
        List<IBatchProductionRecordDocumentWrapper.IProcessDataWrapper> dataSorted = new ArrayList<>();
        // Sorting a copy leaves the caller's collection in its original order.
        dataSorted.addAll(data);

        Collections.sort(dataSorted, new Comparator<IProcessDataWrapper>() {
            @Override
            public int compare(IProcessDataWrapper o1, IProcessDataWrapper o2) {
                // Compares material ids as strings, so "10" sorts before "9".
                int materialIDCompare = ((o1.getProcessValue(MATERIAL_ID_COL_NAME))
                        .compareTo(o2.getProcessValue(MATERIAL_ID_COL_NAME)));
                if (materialIDCompare != 0) {
                    return materialIDCompare;
                }

                boolean o1Header = Boolean.parseBoolean(o1.getProcessValue(IS_HEADER_COL_NAME));
                boolean o2Header = Boolean.parseBoolean(o2.getProcessValue(IS_HEADER_COL_NAME));
                // Within one material id a header row sorts before the other rows; non-header rows
                // compare as equal and keep their relative order, since Collections.sort is
                // stable.
                if (o1Header) {
                    return -1;
                }
                if (o2Header) {
                    return 1;
                }
                return 0;
            }
        });

        Object[] args = new Object[] { dataSorted };
        // The data source is created through ObjectFactory using a Collection constructor, which
        // receives the sorted list.
        return (JRDataSource) ObjectFactory.getInstance().createObject(
                IMESB2MMLJRDataSource.class,
                new Class[] {
                        Collection.class },
                args);
    }

    /**
     * @param ds     data source of the entity
     * @param fieldID field of the entity
     * @return value of the entity as string
     */

    public String getField(JRDataSource ds, String fieldID) {
        // The data source must be an IMESB2MMLJRDataSource, otherwise the cast throws
        // ClassCastException; the value comes from whichever row the source is positioned on.
        IProcessDataWrapper dataRecord = (IProcessDataWrapper) ((IMESB2MMLJRDataSource) ds).getCurrentBean();
        return dataRecord.getProcessValue(fieldID);
    }

    /**
     * @param idName message identifier
     * @return grid header message
     */
    public String getLocalizedGridHeaderMessage(String idName) {
        // idName is used directly as a message key in the default data dictionary pack.
        return I18nMessageUtility.getLocalizedMessage(ABSTRACT_PROC_MATERIAL_MSGPACK, idName);
    }

}
