/*
 * Wraps one runtime phase-data row of the AT definition "RS_PhDatShwHstDatChrt0100" and exposes
 * its columns as typed bean properties. Every string getter reads a column from the inherited
 * dgtATRow, casts it to String and decodes it for display; every string setter encodes the value
 * before writing it back. The two byte-array columns are read and written as stored, with no
 * encoding. Each setter reads the old value first, writes the new one, then fires a change event
 * through the inherited pcs. Static helpers build filters and run them to list matching objects,
 * and Save hands persistence to the superclass.
 */
package com.talvaria.mes.phase.showhistoricaldatachart;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Serial warnings are suppressed for the whole class, which declares no serialVersionUID of its
 * own.
 */
@SuppressWarnings("serial")
public class MESGeneratedRtPhaseDataShwHstDatChrt0100 extends MESRtPhaseData {

    /**
     * getATDefinitionName returns the same literal rather than this constant, so renaming the
     * definition means changing both places.
     */
    protected final static String ATDEFINITION_NAME = "RS_PhDatShwHstDatChrt0100";

    /**
     * The name returned here selects the AT definition whose columns the RS_ keys below refer to.
     */
    @Override
    public String getATDefinitionName() {
        return "RS_PhDatShwHstDatChrt0100";
    }

    /**
     * Each constructor only forwards its argument to the MESRtPhaseData constructor of the same
     * shape; none of them sets any column here.
     */
    public MESGeneratedRtPhaseDataShwHstDatChrt0100(long id) {
        super(id);
    }

    /**
     * Takes an instance of this class and hands it to the superclass copy path; what is shared or
     * duplicated is decided there.
     */
    public MESGeneratedRtPhaseDataShwHstDatChrt0100(MESGeneratedRtPhaseDataShwHstDatChrt0100 chrt) {
        super(chrt);
    }

    /**
     * Wraps a row that has already been loaded, so the getters read that row's values directly.
     */
    public MESGeneratedRtPhaseDataShwHstDatChrt0100(ATRow row) {
        super(row);
    }

    /**
     * The no-argument form runs the superclass's default constructor implicitly.
     */
    public MESGeneratedRtPhaseDataShwHstDatChrt0100() {
    }

    /**
     * The server-bound filter variant; the overload below builds a filter without naming a server.
     */
    public static MESRtPhaseDataShwHstDatChrt0100Filter createFilter(Server server) {
        return new MESRtPhaseDataShwHstDatChrt0100Filter(server);
    }

    public static MESRtPhaseDataShwHstDatChrt0100Filter createFilter() {
        return new MESRtPhaseDataShwHstDatChrt0100Filter();
    }

    /**
     * Results are typed by the MESRtPhaseDataShwHstDatChrt0100 class token passed to the shared
     * helper, so the list holds that type rather than this generated base class.
     */
    public static List<MESRtPhaseDataShwHstDatChrt0100> getFilteredObjects(MESRtPhaseDataShwHstDatChrt0100Filter objFilterValue) {
        return MESATObject.getFilteredMESATObjectList(objFilterValue, MESRtPhaseDataShwHstDatChrt0100.class);
    }

    /**
     * No columns are reloaded here beyond what the superclass does; the result equals
     * super.refresh(), false on failure and true otherwise.
     */
    @Override
    public boolean refresh() {
        if (!super.refresh()) {
            return false;
        }
        return true;
    }

    /**
     * The cast assumes the column holds a String; a value of another type would raise
     * ClassCastException before decoding.
     */
    public String getEqIdentifier() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_eqIdentifier"));
    }

    public void setEqIdentifier(String eqIdentifierValue) {
        // The old value is read before the row is changed; if it were read after setValue,
        // listeners would receive identical old and new values.
        String eqIdentifier = getEqIdentifier();
        // The event below carries the caller's unencoded value, so listeners see the UI form, not
        // the stored form.
        dgtATRow.setValue("RS_eqIdentifier", StringUtilsEx.encodeStringForDB(eqIdentifierValue));
        pcs.firePropertyChange("eqIdentifier", eqIdentifier, eqIdentifierValue);
    }

    public String getEqShortDescription() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_eqShortDescription"));
    }

    public void setEqShortDescription(String eqShortDescriptionValue) {
        String eqShortDescription = getEqShortDescription();
        dgtATRow.setValue("RS_eqShortDescription", StringUtilsEx.encodeStringForDB(eqShortDescriptionValue));
        pcs.firePropertyChange("eqShortDescription", eqShortDescription, eqShortDescriptionValue);
    }

    /**
     * executedQuery1 through executedQuery16 follow the same pattern, each tied to its own
     * RS_executedQueryN column and to an event named executedQueryN.
     */
    public String getExecutedQuery1() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_executedQuery1"));
    }

    /**
     * The event name must match the property name so bean listeners can recognise it; copying this
     * setter for a new slot means changing the column key and the event name together.
     */
    public void setExecutedQuery1(String executedQuery1Value) {
        String executedQuery1 = getExecutedQuery1();
        dgtATRow.setValue("RS_executedQuery1", StringUtilsEx.encodeStringForDB(executedQuery1Value));
        pcs.firePropertyChange("executedQuery1", executedQuery1, executedQuery1Value);
    }

    public String getExecutedQuery2() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_executedQuery2"));
    }

    public void setExecutedQuery2(String executedQuery2Value) {
        String executedQuery2 = getExecutedQuery2();
        dgtATRow.setValue("RS_executedQuery2", StringUtilsEx.encodeStringForDB(executedQuery2Value));
        pcs.firePropertyChange("executedQuery2", executedQuery2, executedQuery2Value);
    }

    public String getExecutedQuery3() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_executedQuery3"));
    }

    public void setExecutedQuery3(String executedQuery3Value) {
        String executedQuery3 = getExecutedQuery3();
        dgtATRow.setValue("RS_executedQuery3", StringUtilsEx.encodeStringForDB(executedQuery3Value));
        pcs.firePropertyChange("executedQuery3", executedQuery3, executedQuery3Value);
    }

    public String getExecutedQuery4() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_executedQuery4"));
    }

    public void setExecutedQuery4(String executedQuery4Value) {
        String executedQuery4 = getExecutedQuery4();
        dgtATRow.setValue("RS_executedQuery4", StringUtilsEx.encodeStringForDB(executedQuery4Value));
        pcs.firePropertyChange("executedQuery4", executedQuery4, executedQuery4Value);
    }

    public String getExecutedQuery5() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_executedQuery5"));
    }

    public void setExecutedQuery5(String executedQuery5Value) {
        String executedQuery5 = getExecutedQuery5();
        dgtATRow.setValue("RS_executedQuery5", StringUtilsEx.encodeStringForDB(executedQuery5Value));
        pcs.firePropertyChange("executedQuery5", executedQuery5, executedQuery5Value);
    }

    public String getExecutedQuery6() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_executedQuery6"));
    }

    public void setExecutedQuery6(String executedQuery6Value) {
        String executedQuery6 = getExecutedQuery6();
        dgtATRow.setValue("RS_executedQuery6", StringUtilsEx.encodeStringForDB(executedQuery6Value));
        pcs.firePropertyChange("executedQuery6", executedQuery6, executedQuery6Value);
    }

    public String getExecutedQuery7() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_executedQuery7"));
    }

    public void setExecutedQuery7(String executedQuery7Value) {
        String executedQuery7 = getExecutedQuery7();
        dgtATRow.setValue("RS_executedQuery7", StringUtilsEx.encodeStringForDB(executedQuery7Value));
        pcs.firePropertyChange("executedQuery7", executedQuery7, executedQuery7Value);
    }

    public String getExecutedQuery8() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_executedQuery8"));
    }

    public void setExecutedQuery8(String executedQuery8Value) {
        String executedQuery8 = getExecutedQuery8();
        dgtATRow.setValue("RS_executedQuery8", StringUtilsEx.encodeStringForDB(executedQuery8Value));
        pcs.firePropertyChange("executedQuery8", executedQuery8, executedQuery8Value);
    }

    public String getExecutedQuery9() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_executedQuery9"));
    }

    public void setExecutedQuery9(String executedQuery9Value) {
        String executedQuery9 = getExecutedQuery9();
        dgtATRow.setValue("RS_executedQuery9", StringUtilsEx.encodeStringForDB(executedQuery9Value));
        pcs.firePropertyChange("executedQuery9", executedQuery9, executedQuery9Value);
    }

    /**
     * Index 10 onward uses two-digit suffixes, so the key is "RS_executedQuery10", not a padded
     * form.
     */
    public String getExecutedQuery10() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_executedQuery10"));
    }

    public void setExecutedQuery10(String executedQuery10Value) {
        String executedQuery10 = getExecutedQuery10();
        dgtATRow.setValue("RS_executedQuery10", StringUtilsEx.encodeStringForDB(executedQuery10Value));
        pcs.firePropertyChange("executedQuery10", executedQuery10, executedQuery10Value);
    }

    public String getExecutedQuery11() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_executedQuery11"));
    }

    public void setExecutedQuery11(String executedQuery11Value) {
        String executedQuery11 = getExecutedQuery11();
        dgtATRow.setValue("RS_executedQuery11", StringUtilsEx.encodeStringForDB(executedQuery11Value));
        pcs.firePropertyChange("executedQuery11", executedQuery11, executedQuery11Value);
    }

    public String getExecutedQuery12() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_executedQuery12"));
    }

    public void setExecutedQuery12(String executedQuery12Value) {
        String executedQuery12 = getExecutedQuery12();
        dgtATRow.setValue("RS_executedQuery12", StringUtilsEx.encodeStringForDB(executedQuery12Value));
        pcs.firePropertyChange("executedQuery12", executedQuery12, executedQuery12Value);
    }

    public String getExecutedQuery13() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_executedQuery13"));
    }

    public void setExecutedQuery13(String executedQuery13Value) {
        String executedQuery13 = getExecutedQuery13();
        dgtATRow.setValue("RS_executedQuery13", StringUtilsEx.encodeStringForDB(executedQuery13Value));
        pcs.firePropertyChange("executedQuery13", executedQuery13, executedQuery13Value);
    }

    public String getExecutedQuery14() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_executedQuery14"));
    }

    public void setExecutedQuery14(String executedQuery14Value) {
        String executedQuery14 = getExecutedQuery14();
        dgtATRow.setValue("RS_executedQuery14", StringUtilsEx.encodeStringForDB(executedQuery14Value));
        pcs.firePropertyChange("executedQuery14", executedQuery14, executedQuery14Value);
    }

    /**
     * The sixteen query slots are independent; writing one leaves the others untouched.
     */
    public String getExecutedQuery15() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_executedQuery15"));
    }

    public void setExecutedQuery15(String executedQuery15Value) {
        String executedQuery15 = getExecutedQuery15();
        dgtATRow.setValue("RS_executedQuery15", StringUtilsEx.encodeStringForDB(executedQuery15Value));
        pcs.firePropertyChange("executedQuery15", executedQuery15, executedQuery15Value);
    }

    public String getExecutedQuery16() {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_executedQuery16"));
    }

    public void setExecutedQuery16(String executedQuery16Value) {
        String executedQuery16 = getExecutedQuery16();
        dgtATRow.setValue("RS_executedQuery16", StringUtilsEx.encodeStringForDB(executedQuery16Value));
        pcs.firePropertyChange("executedQuery16", executedQuery16, executedQuery16Value);
    }

    /**
     * The row's array is returned without decoding, so a caller sees the stored bytes in whatever
     * form the row holds them.
     */
    public byte[] getImageObjectScreen() {
        return (byte[]) dgtATRow.getValue("RS_imageObjectScreen");
    }

    public void setImageObjectScreen(byte[] imageObjectScreenValue) {
        // As with the string setters, the old array is fetched before the write so the change
        // event can report it.
        byte[] imageObjectScreen = getImageObjectScreen();
        // No encoding is applied to binary columns; the array goes to the row as given.
        dgtATRow.setValue("RS_imageObjectScreen", imageObjectScreenValue);
        pcs.firePropertyChange("imageObjectScreen", imageObjectScreen, imageObjectScreenValue);
    }

    /**
     * Holds its own column and event name, separate from imageObjectScreen, so either image can be
     * replaced on its own.
     */
    public byte[] getImageObjectReport() {
        return (byte[]) dgtATRow.getValue("RS_imageObjectReport");
    }

    public void setImageObjectReport(byte[] imageObjectReportValue) {
        byte[] imageObjectReport = getImageObjectReport();
        dgtATRow.setValue("RS_imageObjectReport", imageObjectReportValue);
        pcs.firePropertyChange("imageObjectReport", imageObjectReport, imageObjectReportValue);
    }


    /**
     * The capitalised method name is required to override the superclass signature, hence the
     * naming warning is suppressed.
     */
    @SuppressFBWarnings(value = { "NM_METHOD_NAMING_CONVENTION" }, justification = "super class")
    @Override
    public void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        // A Response that reports an error is turned into a DatasweepException, which stops the
        // superclass save from running.
        Response response = new Response();
        if (response.isError()) throw new DatasweepException(response);
        // Persistence of the row, including the column values set above, is delegated with the
        // caller's time, comment and access privilege.
        super.Save(time, comment, accessPrivilege);
    }

}
