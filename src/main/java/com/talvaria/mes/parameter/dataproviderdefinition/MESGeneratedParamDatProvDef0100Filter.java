package com.talvaria.mes.parameter.dataproviderdefinition;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Generierte Klasse Filter fuer Parameterdatenprovider-Definition 0100.
 */
public abstract class MESGeneratedParamDatProvDef0100Filter extends MESATObjectFilter {
    /**
     * Serial Version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Assigneddatatype name.
     */
    private static final String ATDEFINITION_NAME = "RS_ParamDatProvDef0100";

    /**
     * Filter fuer ParamDatProvDefs erzeugen.
     *
     * @param server Server des Filters.
     */
    public MESGeneratedParamDatProvDef0100Filter(final Server server) {
        // Binds the filter to RS_ParamDatProvDef0100, the same AT definition as
        // MESGeneratedParamDatProvDef0100. If the two names differ, filters query a different
        // definition than the objects are stored in.
        super(server, MESGeneratedParamDatProvDef0100Filter.ATDEFINITION_NAME);
    }

    /**
     * Filter fuer ParamDatProvDefs erzeugen.
     */
    public MESGeneratedParamDatProvDef0100Filter() {
        // Uses the server held by PCContext instead of a passed one.
        super(PCContext.getServerImpl(), MESGeneratedParamDatProvDef0100Filter.ATDEFINITION_NAME);
    }

    /**
     * Filter fuer ParamDatProvDefs erzeugen.
     *
     * @param server Server des Filters.
     * @param atDefinitionName String
     */
    protected MESGeneratedParamDatProvDef0100Filter(final Server server, final String atDefinitionName) {
        // Lets subclasses apply the same column criteria to another AT definition with the same
        // RS_ columns, as MESGeneratedRtParamDatProvDef0100Filter does.
        super(server, atDefinitionName);
    }

    /**
     * Filtern der Daten welche dem Filter genuegen.
     *
     * @return dem Filter genuegende MESParamDatProvDef0100-Objekte
     */
    public List<MESParamDatProvDef0100> getFilteredObjects() {
        // Matches are returned as MESParamDatProvDef0100 objects.
        return MESATObject.getFilteredMESATObjectList(this, MESParamDatProvDef0100.class);
    }

    /**
     * Setzt Filterkriterium DataReference gleich dataReference.
     *
     * @param dataReference String
     * @return MESParamDatProvDef0100Filter
     * @exception DatasweepException DatasweepException
     */
    public MESGeneratedParamDatProvDef0100Filter forDataReferenceEqualTo(String dataReference) throws DatasweepException {
        // Compares against the stored string. Pass the form produced by
        // convertDataReferenceToString, which is PhaseDataReference.toPersistentString in
        // MESParamDatProvDef0100, not a display text.
        return (MESGeneratedParamDatProvDef0100Filter) forColumnNameEqualTo("RS_DataReference", dataReference);
    }

    /**
     * Setzt Filterkriterium DataReference ungleich dataReference.
     *
     * @param dataReference String
     * @return MESParamDatProvDef0100Filter
     * @exception DatasweepException DatasweepException
     */
    public MESGeneratedParamDatProvDef0100Filter forDataReferenceNotEqualTo(String dataReference) throws DatasweepException {
        return (MESGeneratedParamDatProvDef0100Filter) forColumnNameNotEqualTo("RS_DataReference", dataReference);
    }

    /**
     * Setzt Filterkriterium DataReference beinhaltet dataReference.
     *
     * @param dataReference String
     * @return MESParamDatProvDef0100Filter
     * @exception DatasweepException DatasweepException
     */
    public MESGeneratedParamDatProvDef0100Filter forDataReferenceContaining(String dataReference) throws DatasweepException {
        // Substring match on the persisted string form. The same format rule applies as for
        // forDataReferenceEqualTo.
        return (MESGeneratedParamDatProvDef0100Filter) forColumnNameContaining("RS_DataReference", dataReference);
    }

    /**
     * Setzt Filterkriterium DataReference faengt an mit dataReference.
     *
     * @param dataReference String
     * @return MESParamDatProvDef0100Filter
     * @exception DatasweepException DatasweepException
     */
    public MESGeneratedParamDatProvDef0100Filter forDataReferenceStartingWith(String dataReference) throws DatasweepException {
        // Prefix match on the persisted string form, so the prefix must follow the persistent
        // format.
        return (MESGeneratedParamDatProvDef0100Filter) forColumnNameStartingWith("RS_DataReference", dataReference);
    }

    /**
     * Setzt Filterkriterium DataScope gleich dataScope.
     *
     * @param dataScope Scope
     * @return MESParamDatProvDef0100Filter
     * @exception DatasweepException DatasweepException
     */
    public MESGeneratedParamDatProvDef0100Filter forDataScopeEqualTo(Long dataScope) throws DatasweepException {
        // dataScope is an element id of the PhaseDataProviderScope choice list, as written by
        // setDataScope.
        return (MESGeneratedParamDatProvDef0100Filter) forColumnNameEqualTo("RS_DataScope", dataScope);
    }

    /**
     * Setzt Filterkriterium DataScope ungleich dataScope.
     *
     * @param dataScope Scope
     * @return MESParamDatProvDef0100Filter
     * @exception DatasweepException DatasweepException
     */
    public MESGeneratedParamDatProvDef0100Filter forDataScopeNotEqualTo(Long dataScope) throws DatasweepException {
        return (MESGeneratedParamDatProvDef0100Filter) forColumnNameNotEqualTo("RS_DataScope", dataScope);
    }

    /**
     * Setzt Filterkriterium DisplayDataTable gleich displayDataTable.
     *
     * @param displayDataTable Boolean
     * @return MESParamDatProvDef0100Filter
     * @exception DatasweepException DatasweepException
     */
    public MESGeneratedParamDatProvDef0100Filter forDisplayDataTableEqualTo(Boolean displayDataTable) throws DatasweepException {
        // Matches the stored Boolean column written by setDisplayDataTable.
        return (MESGeneratedParamDatProvDef0100Filter) forColumnNameEqualTo("RS_DisplayDataTable", displayDataTable);
    }

    /**
     * Setzt Filterkriterium DisplayDataTable ungleich displayDataTable.
     *
     * @param displayDataTable Boolean
     * @return MESParamDatProvDef0100Filter
     * @exception DatasweepException DatasweepException
     */
    public MESGeneratedParamDatProvDef0100Filter forDisplayDataTableNotEqualTo(Boolean displayDataTable) throws DatasweepException {
        return (MESGeneratedParamDatProvDef0100Filter) forColumnNameNotEqualTo("RS_DisplayDataTable", displayDataTable);
    }
}
