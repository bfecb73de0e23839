package com.talvaria.mes.parameter.dataproviderdefinition;

import com.datasweep.compatibility.client.ATRow;

/**
 * Parameterdatenprovider-Definition RS_RtParDatProvDef0100.
 */
public class MESRtParamDatProvDef0100 extends MESParamDatProvDef0100 {
    /**
     * Assigneddatatype name.
     */
    protected static final String ATDEFINITION_NAME = "RS_RtParDatProvDef0100";

    /** Property name. */
    public static final String DISPLAY_DATA_TABLE_PROPERTY_NAME = "displayDataTable";

    /**
     * Liefert den Namen der AT-Definition.
     *
     * @return String
     */
    @Override
    public String getATDefinitionName() {
        // Needed because the base method names its own constant by class. Hiding ATDEFINITION_NAME
        // alone would leave these objects on RS_ParamDatProvDef0100.
        return MESRtParamDatProvDef0100.ATDEFINITION_NAME;
    }

    /**
     * Konstruktor.
     *
     * @param oid OID des ATRow-Objektes.
     */
    public MESRtParamDatProvDef0100(final long oid) {
        super(oid);
    }

    /**
     * Konstruktor.
     *
     * @param source Objekt, dessen Werte kopiert werden.
     */
    public MESRtParamDatProvDef0100(final MESParamDatProvDef0100 source) {
        // Accepts any MESParamDatProvDef0100 as source, not only runtime ones.
        super(source);
    }

    /**
     * Konstruktor.
     *
     * @param row ATRowImpl-Objekt, welches dekoriert wird.
     */
    public MESRtParamDatProvDef0100(final ATRow row) {
        super(row);
    }

    /**
     * Konstruktor.
     */
    public MESRtParamDatProvDef0100() {
        // Gets the defaults set in the no-argument constructor of MESParamDatProvDef0100.
        super();
    }
}
