/*
 * JasperReports scriptlet for material-phase report sections, reading process data rows whose
 * values are strings keyed by column name. It also collects comments, sorts rows and reads fields.
 * It reports whether any identified row carries a logistic unit, and formats a unit-and-sublot
 * pair with a localized marker when the unit is missing. It also builds a material display string
 * from the id and description. Localized texts come from the material, identify and account
 * message packs. Wherever the material id is shown, only the text after its first comma is used.
 */
package com.talvaria.mes.shared.product.material;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper.IProcessDataWrapper;
import com.talvaria.mes.services.batchreport.ifc.IMESB2MMLJRDataSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;

public class MaterialPhasesScriptlet0710 extends JRDefaultScriptlet{

    private static final String ABSTRACT_PROC_MATERIAL_MSGPACK = "DataDictionary_Default_AbstractProcMaterialDAO0710";
    private static final String PHASE_PRODUCT_MATERIAL_MSGPACK = "PhaseProductMaterial0710";
    private static final String PHASE_IDENTIFY_MATERIAL_MSGPACK = "PhaseProductIdentifyMaterial0710";

    private static final String EMPTY_FIELD_MARKER_MSGID = "ReportFormat_EmptyLogisticUnitMarker";
    private static final String LU_SUBLOT_FORMAT_MSGID = "ReportFormat_LogisticUnitSublot";

    private static final String IS_HEADER_COL_NAME = "isHeader";
    protected static final String MATERIAL_ID_COL_NAME = "materialID";
    
    /**
     * @param data processProduction wrapper list collection
     * @return comment as string
     */
    public String getComment(Collection<IBatchProductionRecordDocumentWrapper.IProcessDataWrapper> data) {
        StringBuilder returnString = new StringBuilder();
        returnString.append(I18nMessageUtility
                .getLocalizedMessage(MaterialPhasesScriptlet0710.PHASE_PRODUCT_MATERIAL_MSGPACK, "CommentHeader"));
        // Stays false until a header row has a non-empty comment; without one, the prepared header
        // is discarded and an empty string is returned.
        boolean hasComment = false;
        IProcessDataWrapper wrapper;
        String commentStr;

        for (Iterator<IProcessDataWrapper> iter2 = data.iterator(); iter2.hasNext();) {
            wrapper = iter2.next();
            // Only a value of "true", in any letter case, marks a header row; null or other text
            // does not.
            if (Boolean.valueOf(wrapper.getProcessValue(MaterialPhasesScriptlet0710.IS_HEADER_COL_NAME))) {
                {
                    commentStr = wrapper.getProcessValue("commentToExecutionStr");
                    if (StringUtilsEx.isEmpty(commentStr)) {
                        continue;
                    }
                    hasComment = true;
                    returnString.append(StringConstants.LINE_BREAK);
                    String materialName = wrapper.getProcessValue(MaterialPhasesScriptlet0710.MATERIAL_ID_COL_NAME);
                    // Any comma, including one at position 0, cuts the id: "100,Flour" gives
                    // "Flour", ",Flour" gives "Flour", and "100,A,B" gives "A,B".
                    if (materialName.indexOf(',') >= 0) {
                        materialName = materialName.split(",", 2)[1];
                    }
                    returnString.append(I18nMessageUtility.getLocalizedMessage(MaterialPhasesScriptlet0710.PHASE_PRODUCT_MATERIAL_MSGPACK,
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
     * @param data collection containing the process data
     * @return Boolean boolean value true or false
     */
    public Boolean hasLogisticUnits(Collection<IProcessDataWrapper> data) {
        // An empty collection leaves this FALSE.
        Boolean result = Boolean.FALSE;
        for (Iterator<IProcessDataWrapper> iter2 = data.iterator(); iter2.hasNext();) {
                IProcessDataWrapper wrapper = iter2.next();
                // A row counts only if it is not flagged unidentified and has a non-empty logistic
                // unit id; the loop stops at the first such row.
                if (!Boolean.valueOf(wrapper.getProcessValue("isUnidentified")) && StringUtilsEx.isNotEmpty(wrapper.getProcessValue("logisticUnitID"))) {
                    result = Boolean.TRUE;
                    break;
                }
        }
        return result;
    }
    
    /**
     * @param data processProduction wrapper list collection
     * @return sorted JRDataSource
     */
    public JRDataSource sortData(Collection<IBatchProductionRecordDocumentWrapper.IProcessDataWrapper> data) {
            List<IProcessDataWrapper> dataSorted = new ArrayList<>();
            // Sorting a copy leaves the input collection in its original order.
            dataSorted.addAll(data);

            // Orders rows by material id as strings, then puts header rows first within the same
            // id; the stable sort keeps the remaining rows in their input order.
            Collections.sort(dataSorted, (o1, o2) -> {
                int materialIDCompare = ((o1.getProcessValue(MaterialPhasesScriptlet0710.MATERIAL_ID_COL_NAME))
                        .compareTo(o2.getProcessValue(MaterialPhasesScriptlet0710.MATERIAL_ID_COL_NAME)));
                if (materialIDCompare != 0) {
                    return materialIDCompare;
                }

                boolean o1Header = Boolean.parseBoolean(o1.getProcessValue(MaterialPhasesScriptlet0710.IS_HEADER_COL_NAME));
                boolean o2Header = Boolean.parseBoolean(o2.getProcessValue(MaterialPhasesScriptlet0710.IS_HEADER_COL_NAME));
                if (o1Header) {
                    return -1;
                }
                if (o2Header) {
                    return 1;
                }
                return 0;
            });
            
        Object[] args = new Object[] { dataSorted };
        // The sorted copy is passed to the data source's Collection constructor through
        // ObjectFactory.
        return (JRDataSource) ObjectFactory.getInstance().createObject(
                IMESB2MMLJRDataSource.class,
                new Class[] { Collection.class },
                args);
    }

    /**
     * @param ds first param for datasource the entity 
     * @param fieldID second param for the index of entity
     * @return value of the entity as string
     */
	public String getField(JRDataSource ds,String fieldID) {
		// Requires an IMESB2MMLJRDataSource, otherwise the cast throws ClassCastException; the
		// value comes from the row the source is currently on.
		IProcessDataWrapper dataRecord = (IProcessDataWrapper)((IMESB2MMLJRDataSource)ds).getCurrentBean();
		return dataRecord.getProcessValue(fieldID);
	}

    /**
     * @param idName
     * @return grid header message
     */
	public String getLocalizedGridHeaderMessage(String idName) {
		return I18nMessageUtility.getLocalizedMessage(ABSTRACT_PROC_MATERIAL_MSGPACK, idName);
	}
	
    /**
     * @param msgID
     * @return the message identifier with I18nMessageUtility
     */
    public String getLocalizedMessageMatIdent(final String msgID) {
        return I18nMessageUtility.getLocalizedMessage(MaterialPhasesScriptlet0710.PHASE_IDENTIFY_MATERIAL_MSGPACK, msgID);
    }
    
    /**
     * @param msgID
     * @return the message identifier with I18nMessageUtility
     */
    public String getLocalizedMessageMatAccount(final String msgID) {
        // Reads from the account-material pack, whereas getLocalizedMessageMatIdent uses the
        // identify pack.
        return I18nMessageUtility.getLocalizedMessage("PhaseProductAccountMaterial0710", msgID);
    }
    
    /**
     * Format the logistic unit and the sublot.
     * 
     * @param logisticUnitID The logistic unit identifier.
     * @param sublotID The sublot identifier.
     * @return Formatted log unit and sublot string.
     */
    public String getFormattedLUSublot(final String logisticUnitID, final String sublotID) {
        // An empty unit id is replaced by the localized marker, so the template always receives
        // some unit text; sublotID is passed through unchanged.
        String logUnitID = StringUtilsEx.isEmpty(logisticUnitID)
                ? I18nMessageUtility.getLocalizedMessage(PHASE_IDENTIFY_MATERIAL_MSGPACK, EMPTY_FIELD_MARKER_MSGID)
                : logisticUnitID;

        // Unit and sublot fill placeholders {0} and {1}, e.g. unit "LU1" and sublot "S1" give the
        // arguments ["LU1", "S1"].
        return I18nMessageUtility.getLocalizedMessage(PHASE_IDENTIFY_MATERIAL_MSGPACK, LU_SUBLOT_FORMAT_MSGID,
                new String[] { logUnitID, sublotID });
    }
	
    /**
     * @param phaseData process data of the phase
     * @return formatted string representing a material
     */
    public String getMaterialDisplayString(IProcessDataWrapper phaseData) {

        String materialDescription = phaseData.getProcessValue("materialDescription");

        String materialId = getMaterialIDFrom(phaseData);

        // isBlank treats null, empty and whitespace-only descriptions alike, e.g. id "100,Flour"
        // with description "  " yields just "Flour".
        if (StringUtils.isBlank(materialDescription)) {
            return materialId;
        }
        else { 
            // Otherwise the stripped id and the description fill the Material_DisplayString
            // template, in that order.
            return I18nMessageUtility.getLocalizedMessage(PHASE_PRODUCT_MATERIAL_MSGPACK, "Material_DisplayString", new String[] { materialId, materialDescription});
        }
    }
    
    /**
     * @param phaseData process data of the phase
     * @return material identified string
     */
    private String getMaterialIDFrom(IProcessDataWrapper phaseData) {
        String materialIdStr = phaseData.getProcessValue(MATERIAL_ID_COL_NAME);
       
        // Same cut as in getComment: "100,A,B" gives "A,B", and an id without a comma is returned
        // unchanged.
        if (materialIdStr.indexOf(',') >= 0) {
            materialIdStr = materialIdStr.split(",", 2)[1];
        }
        return materialIdStr;
    }
}
