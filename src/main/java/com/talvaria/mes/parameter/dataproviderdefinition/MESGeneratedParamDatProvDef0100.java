package com.talvaria.mes.parameter.dataproviderdefinition;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.services.s88.ifc.execution.PhaseDataReference;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Generierte Klasse Parameterdatenprovider-Definition 0100.
 */
public abstract class MESGeneratedParamDatProvDef0100 extends BulkSaveableMESATObject {

    /**
     * AT definition whose rows this class reads and writes. The filter class repeats the same
     * name, so the two must change together.
     */
    protected static final String ATDEFINITION_NAME = "RS_ParamDatProvDef0100";

    public String getATDefinitionName() {
        // The constant is qualified by class name, so a subclass's own ATDEFINITION_NAME is not
        // picked up. A subclass bound to another AT definition must override this method, as
        // MESRtParamDatProvDef0100 does.
        return MESGeneratedParamDatProvDef0100.ATDEFINITION_NAME;
    }

    /**
     * Konstruktor.
     *
     * @param oid OID des ATRow-Objektes.
     */
    public MESGeneratedParamDatProvDef0100(final long oid) {
        super(oid);
    }

    /**
     * Konstruktor.
     *
     * @param source object whose values are copied
     */
    public MESGeneratedParamDatProvDef0100(final MESGeneratedParamDatProvDef0100 source) {
        super(source);
    }

    /**
     * Konstruktor.
     *
     * @param row ATRowImpl-Objekt, welches dekoriert wird.
     */
    public MESGeneratedParamDatProvDef0100(final ATRow row) {
        super(row);
    }

    /**
     * Konstruktor.
     */
    public MESGeneratedParamDatProvDef0100() {
        super();
    }

    /**
     * Erstellen eines Filters fuer dieses Objekt.
     *
     * @param server Server des Filters.
     * @return MESParamDatProvDef0100Filter
     */
    public static MESParamDatProvDef0100Filter createFilter(final Server server) {
        return new MESParamDatProvDef0100Filter(server);
    }

    /**
     * Erstellen eines Filters fuer dieses Objekt.
     *
     * @return MESParamDatProvDef0100Filter
     */
    public static MESParamDatProvDef0100Filter createFilter() {
        return new MESParamDatProvDef0100Filter();
    }

    /**
     * Gefilterte Objekte zurueckgeben.
     *
     * @param filter Filter
     * @return List
     */
    public static List<MESParamDatProvDef0100> getFilteredObjects(final MESParamDatProvDef0100Filter filter) {
        // Matches are always requested as MESParamDatProvDef0100 objects, whichever filter
        // subclass is passed in.
        return MESATObject.getFilteredMESATObjectList(filter, MESParamDatProvDef0100.class);
    }

    /**
     * Wird nach einem ATRow-Refresh aufgerufen.
     */
    @Override
    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();
    }

    /**
     * Liefert DataReference.
     * @return PhaseDataReference
     */
    public PhaseDataReference getDataReference() {
        // The column holds a string. Turning it into a PhaseDataReference is left to the subclass,
        // which must use the exact inverse of convertDataReferenceToString.
        return this.convertDataReferenceFromString((String) dgtATRow.getValue("RS_DataReference"));
    }

    /**
     * Als String in PhaseDataReference umwandeln.
     * @param dataReferenceStr String
     * @return PhaseDataReference
     */
    protected abstract PhaseDataReference convertDataReferenceFromString(String dataReferenceStr);

    /**
     * Setzt DataReference.
     *
     * @param dataReference PhaseDataReference
     */
    public void setDataReference(final PhaseDataReference dataReference) {
        // The old value is read before the write so listeners get the previous reference. It is
        // rebuilt from the stored string, while the new value is the argument as passed.
        final PhaseDataReference oldDataReference = this.getDataReference();
        dgtATRow.setValue("RS_DataReference", this.convertDataReferenceToString(dataReference));
        pcs.firePropertyChange("dataReference", oldDataReference, dataReference);
    }

    /**
     * Als PhaseDataReference in String umwandeln.
     * @param dataReference PhaseDataReference
     * @return String
     */
    protected abstract String convertDataReferenceToString(PhaseDataReference dataReference);

    /**
     * Liefert DataScope.
     *
     * @return Long, elementId aus der Auswahlliste PhaseDataProviderScope.
     */
    public Long getDataScope() {
        // The value is an element id of the PhaseDataProviderScope choice list, not an enum. The
        // cast expects the column to hold a Long.
        return (Long) dgtATRow.getValue("RS_DataScope");
    }

    /**
     * Setzt DataScope.
     *
     * @param dataScope Long, elementId aus der Auswahlliste PhaseDataProviderScope.
     */
    public void setDataScope(final Long dataScope) {
        // Same order as every setter here: capture the old value, write the column, then fire the
        // event under the bean property name.
        final Long oldDataScope = this.getDataScope();
        dgtATRow.setValue("RS_DataScope", dataScope);
        pcs.firePropertyChange("dataScope", oldDataScope, dataScope);
    }

    /**
     * Liefert DisplayDataTable.
     *
     * @return Boolean
     */
    public Boolean getDisplayDataTable() {
        return (Boolean) dgtATRow.getValue("RS_DisplayDataTable");
    }

    /**
     * Setzt DisplayDataTable.
     *
     * @param displayDataTable Boolean
     */
    public void setDisplayDataTable(final Boolean displayDataTable) {
        final Boolean oldDisplayDataTable = this.getDisplayDataTable();
        dgtATRow.setValue("RS_DisplayDataTable", displayDataTable);
        pcs.firePropertyChange("displayDataTable", oldDisplayDataTable, displayDataTable);
    }

    /**
     * Bereitet die Daten fuer das Speichern vor.
     *
     * @param isBulkSave boolean
     * @return Response
     */
    @Override
    public Response prepareATRowForSave(final boolean isBulkSave) {
        return super.prepareATRowForSave(isBulkSave);
    }

    /**
     * Objekt speichern.
     *
     * @param time time of the save
     * @param aCommentary Kommentar zur Gueltigkeitsaenderung
     * @param anAccessPrivilegesForChange AccessPrivileges
     * @exception DatasweepException DatasweepException
     */
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    @Override
    public final void Save(final Time time, final String aCommentary, final AccessPrivilege anAccessPrivilegesForChange) throws DatasweepException {
        // Final, so subclasses cannot change how the object is saved. It only passes its arguments
        // on.
        super.Save(time, aCommentary, anAccessPrivilegesForChange);
    }
}
