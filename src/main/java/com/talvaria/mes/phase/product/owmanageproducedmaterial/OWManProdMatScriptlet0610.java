package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;
import com.talvaria.mes.services.batchreport.ifc.IMESB2MMLJRDataSource;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentService;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.shared.product.wd.ReportScriptletHelper0610;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;

import org.apache.commons.lang3.StringUtils;

/**
 * Contains methods which can be embedded into reports.
 */
public class OWManProdMatScriptlet0610 extends ReportScriptletHelper0610 {
    /**
     * Process data key whose value orders the rows in sortData.
     */
    private static final String SUBLOT_IDENT = "tableSublotIdent";
    /**
     * Resolved once when the class is initialised, in the locale current at that moment.
     */
    private static final String NOT_AVAILABLE = I18nMessageUtility.getLocalizedMessage("pec_UIMessage", "notApplicable_Message");

	/**
	 * Used to display a named value in the report.
	 *
	 * @return Localized String describing the name of the position in the bill of materials.
	 */
    public String getBOMPositionLabel() {
	    return I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "ReportLabel_Position");
	}

    /**
     * Used to display a named value in the report.
     *
     * @return Localized label for a Material
     */
    public String getMaterialLabel() {
        return I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "ReportLabel_Material");
    }

    /**
     * Used to display a named value in the report.
     *
     * @return Localized String describing the name of a batch.
     */
    public String getBatchLabel() {
        return I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "ReportLabel_Batch");
    }

    /**
     * Used to lookup identified sublot from the sublot key, to be displayed in the report.
     *
     * @param sublotKey Sublot Key.
     * @return Name of the identified Sublot, if any.
     */
	public String getIdentifiedSublot(String sublotKey) {

	    // A null or empty key means nothing was identified.
	    if (StringUtils.isEmpty(sublotKey)) {
	        //there was nothing identified
	        return getNothingIdentifiedText();
	    }

	    try {
	        // The key must be a decimal long. A non-numeric key throws NumberFormatException,
	        // which the catch below does not wrap.
	        long key = Long.parseLong(sublotKey);

            // The cast goes through Object so the compiler accepts the conversion from the
            // manager's declared return type.
            final Sublot sublot = (Sublot) (Object) PCContext.getServerImpl().getSublotManager().getObject(key);
            return I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "ReportFormated_Sublot", new String[]{sublot.getName()});

        } catch (DatasweepException e) {
            // Checked lookup failures are rethrown unchecked so report code need not declare them.
            throw new MESRuntimeException(e);
        }

	}

    /**
     * Used to lookup identified container from the container key, to be displayed in the report.
     *
     * @param containerKey Container Key.
     * @return Name of the identified Container, if any.
     */
    public String getIdentifiedContainer(String containerKey) {
        if (StringUtils.isEmpty(containerKey)) {
            // there was nothing identified
            return getNothingIdentifiedText();
        }
        // The key is an S88 equipment key. The loaded equipment is wrapped as MES equipment, and a
        // null wrapper yields the not-applicable name.
        long key = Long.parseLong(containerKey);
        final IS88EquipmentService s88EquipmentService = ServiceFactory.getService(IS88EquipmentService.class);
        final IMESS88Equipment rootEqpEq = s88EquipmentService.loadEquipmentByKey(key);
        final IMESEquipmentService mesEquipmentService = ServiceFactory.getService(IMESEquipmentService.class);
        final IMESContainerEquipment container = (IMESContainerEquipment) mesEquipmentService.createMESEquipment(rootEqpEq);
        String name = NOT_AVAILABLE;
        if (container != null) {
            name = container.getName();
        }
        // Formatted with the same message key as a sublot name.
        return I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610","ReportFormated_Sublot",new String[]{name});
    }

    /**
     * Used to display a named value in the report.
     *
     * @return Localized String describing that nothing has been identified.
     */
    public String getNothingIdentifiedText() {
        return I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "ReportFormated_NoSublot");
    }

    /**
     * Used to display a named value in the report.
     *
     * @param matIdent Material identifier.
     * @param matShortDesc Material short description.
     *
     * @return Localized String describing a Material.
     */
    public String getMaterial(String matIdent, String matShortDesc) {

        return I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "ReportFormated_Material", new String[]{matIdent, matShortDesc});

    }

    /**
     * Gets a process data field from the datasource.
     *
     * @param ds JRDataSource.
     * @param fieldID Identifier of the field to retrieve.
     * @return Value of the specified process data field.
     */
    public String getField(JRDataSource ds, String fieldID) {

        // ds must be an IMESB2MMLJRDataSource whose current bean is an IProcessDataWrapper;
        // otherwise a ClassCastException is thrown.
        return ((IBatchProductionRecordDocumentWrapper.IProcessDataWrapper) ((IMESB2MMLJRDataSource) ds).getCurrentBean())
                .getProcessValue(fieldID);
    }


    /**
     * Sort the collection of proces data by the sublot identifier.
     * @param data process data to sort
     * @return data source containing the sorted process data
     */
    public JRDataSource sortData(Collection<IBatchProductionRecordDocumentWrapper.IProcessDataWrapper> data) {
        // Sorts a copy, so the caller's collection keeps its order.
        List<IBatchProductionRecordDocumentWrapper.IProcessDataWrapper> toSort = new ArrayList<>(data);
        Collections.sort(toSort, new Comparator<IBatchProductionRecordDocumentWrapper.IProcessDataWrapper>() {
            @Override
            public int compare(com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper.IProcessDataWrapper o1, com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper.IProcessDataWrapper o2) {
                // Plain string comparison, not numeric: "10" sorts before "9". Every entry needs a
                // value for SUBLOT_IDENT.
                return o1.getProcessValue(SUBLOT_IDENT).compareTo(o2.getProcessValue(SUBLOT_IDENT));
            }
        });
        // Built through ObjectFactory with the constructor that takes one Collection, wrapping the
        // sorted list.
        return (JRDataSource)ObjectFactory.getInstance().createObject(IMESB2MMLJRDataSource.class, new Class[]{Collection.class}, new Object[]{toSort});

    }

    /**
     * Gets localizes message by the message key provided.
     * Table fragments have to be removed from string
     * @param messageKey   Message Key
     * @return localized message
     */
    public String getLocalizedMessageForTable(final String messageKey) {
        return replaceHTMLcode(I18nMessageUtility.getLocalizedMessage(OWManProdMatRow0610.MSGCAT, messageKey));
    }

    /**
     * Builds a string for displaying all 3 values that belongs to the batch.
     * @param matIdent name of the material
     * @param shortDescription the shroit description
     * @param batchIdent name of the batch
     * @return html tags removed
     */
    public String getMaterialAndBatch(final String matIdent, final String shortDescription, final String batchIdent) {
        return replaceHTMLcode(I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "MaterialAndBatch_DisplayString",
                new String[]{matIdent, shortDescription, batchIdent}));
    }

    private String replaceHTMLcode(String from) {
        // Strips the HTML wrapper and turns line breaks into newlines, e.g. "<html>A<br>B</html>"
        // becomes "A\nB".
        return from.replace("<html>", "").replace("</html>", "").replace("<br>", "\n").replace("</br>", "");
    }

    /**
     * Get Localized Status of the Sublot
     * @param choicevalueAsString sublot output status value as string
     * @return localized sublot status
     */
    public String getLocalizedSublotStatus(final String choicevalueAsString) {
        // The value is parsed as the int code of SublotOutputStatus. Empty input gives the
        // not-applicable text.
        return StringUtils.isEmpty(choicevalueAsString) ? NOT_AVAILABLE
                : SublotOutputStatus.get(Integer.parseInt(choicevalueAsString)).getLocalizedName();
    }
    
    /**
     * Get Localized status of the material (sublot and bulk materials)
     * @param choicevalueAsString position status choice value as string
     * @return localized material status
     */
    public String getLocalizedMaterialStatus(final String choicevalueAsString) {
        // The value is parsed as a long choice value of the OSOPositionStatus list, as in the
        // row's getStatus.
        return StringUtils.isEmpty(choicevalueAsString) ? NOT_AVAILABLE
                : MESChoiceListHelper.
                getChoiceElement("OSOPositionStatus", Long.valueOf(Long.parseLong(choicevalueAsString))).
                getLocalizedMessage();
    }

    /**
     * @param lowerTolerance lower limit
     * @param upperTolerance upper limit
     * @return lowerTol - upperTol as given string format
     */
    public String getLimits(final String lowerTolerance, final String upperTolerance) {
        // Each limit is replaced on its own, e.g. ("5", "") gives "5" and the not-applicable text.
        String lowerTol = StringUtils.isEmpty(lowerTolerance) ? NOT_AVAILABLE : lowerTolerance;
        String upperTol = StringUtils.isEmpty(upperTolerance) ? NOT_AVAILABLE : upperTolerance;
        return I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "ReportFormated_Limits",
                new String[]{lowerTol, upperTol});
    }

    /**
     * Returns the formated string of the expected number of sublots.
     * @param minNrOfSublots minimum number of sublots
     * @param maxNrOfSublots maximum number of sublots
     * @return formatted expected number of sublots
     */
    public String getSublotsExpected(final String minNrOfSublots, final String maxNrOfSublots) {

        // Same rule as the limits: a missing minimum or maximum is replaced independently.
        String min = StringUtils.isEmpty(minNrOfSublots) ? NOT_AVAILABLE : minNrOfSublots;
        String max = StringUtils.isEmpty(maxNrOfSublots) ? NOT_AVAILABLE : maxNrOfSublots;

        return I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "ReportFormated_ExpectedNrOfSublots",
                new String[]{min, max});
    }

    /**
     * Returns measuered value as string representing the yield
     * @param yieldAsString the yield wihtout unit
     * @return yield as percentage display string
     */
    public String getYield(final String yieldAsString) {
        // The stored yield is a scalar without unit. It is parsed in the current locale, so its
        // decimal separator must match, then converted to a percentage for display.
        return StringUtils.isEmpty(yieldAsString) ? NOT_AVAILABLE :
                MeasuredValueUtilities.toDisplayString(MeasuredValueUtilities.convertScalarToPercentage( MeasuredValueUtilities.createMV(yieldAsString, I18nMessageUtility.getCurrentLocale())));
    }

    /**
     * Returns the prorate numeric value
     * @param prorateAsString prorate value as string
     * @return the prorate value or the not applicable text
     */
    public String getProrate(final String prorateAsString) {
        // Passed through unformatted; only empty input is replaced.
        return StringUtils.isEmpty(prorateAsString) ? NOT_AVAILABLE : prorateAsString;
    }

    /**
     * Returns the measuered PlannedQuantity value as a String must be numeric
     * @param plannedQtyAsString planned quantity as string
     * @return the planned quantity or the not applicable text
     */
    public String getPlannedQty(final String plannedQtyAsString) {
        // Passed through unformatted, unlike getPlannedQtyOrig, which wraps the value in a
        // message.
        return StringUtils.isEmpty(plannedQtyAsString) ? NOT_AVAILABLE : plannedQtyAsString;
    }

    /**
     * Returns the planned orig Quantity value as numeric String
     * @param plannedQtyOrigAsString original planned quantity as string
     * @return formatted original planned quantity
     */
    public String getPlannedQtyOrig(final String plannedQtyOrigAsString) {
        String plannedOrigQty = StringUtils.isEmpty(plannedQtyOrigAsString) ? NOT_AVAILABLE : plannedQtyOrigAsString;
        return I18nMessageUtility.getLocalizedMessage(
                "ow_ManProdMat0610", "ReportFormated_PlannedQtyOrig", new String[]{ plannedOrigQty });
    }

    /**
     * Returns localized string for a given messageKey in context of this class
     * @param messageKey the message Key
     * @return the localized string
     */
    public String getLocalizedMessageForLabel(final String messageKey) {
        return I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", messageKey);
    }

    }
