/*
 * A concrete parameter data provider definition. It supplies the string conversion behind the
 * parent's getDataReference and setDataReference, sets default values only when built with no
 * arguments, and formats the scope and table flag as one display text.
 */
package com.talvaria.mes.parameter.dataproviderdefinition;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.execution.EnumPhaseDataProviderScope;
import com.talvaria.mes.services.s88.ifc.execution.PhaseDataReference;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * Parameterdatenprovider-Definition.
 */
public class MESParamDatProvDef0100 extends MESGeneratedParamDatProvDef0100 implements
        IMESProcessParameterData {

    /**
     * Konstruktor.
     *
     * @param oid OID des ATRow-Objektes.
     */
    public MESParamDatProvDef0100(final long oid) {
        super(oid);
    }

    /**
     * Konstruktor.
     *
     * @param source Objekt, dessen Werte kopiert werden.
     */
    public MESParamDatProvDef0100(final MESParamDatProvDef0100 source) {
        super(source);
    }

    /**
     * Konstruktor.
     *
     * @param row ATRowImpl-Objekt, welches dekoriert wird.
     */
    public MESParamDatProvDef0100(final ATRow row) {
        super(row);
    }

    /**
     * Konstruktor.
     */
    public MESParamDatProvDef0100() {
        super();
        // Only this constructor sets defaults. The oid, copy and row constructors keep the values
        // they load or copy. Each default setter also fires a property change event.
        setDefaultValues();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected PhaseDataReference convertDataReferenceFromString(final String dataReferenceStr) {
        // The parent's getDataReference calls this with the raw RS_DataReference column value.
        return PhaseDataReference.fromPersistentString(dataReferenceStr);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String convertDataReferenceToString(final PhaseDataReference dataReference) {
        return PhaseDataReference.toPersistentString(dataReference);
    }

    /**
     * Data as String.
     * 
     * @return String (not null)
     */
    public String getDataAsString() {
        final String separator = "; ";
        // The result starts empty, so a scope with no matching choice element gives a text that
        // begins with the separator, such as "; " followed by the flag text.
        String result = "";

        // The stored Long scope is used as the element id in the PhaseDataProviderScope choice
        // list.
        final IMESChoiceElement element =
                MESChoiceListHelper.getChoiceElement("PhaseDataProviderScope", this.getDataScope());
        if (element != null) {
            result = element.getLocalizedMessage();
        }

        // The flag part is appended in every case, giving scope text, then "; ", then flag text.
        result += separator + I18nMessageUtility.getI18NValue(this.getDisplayDataTable());
        return result;
    }

    /**
     * Setzt Eigenschaften auf Defaultwerte.
     */
    private void setDefaultValues() {
        this.setDisplayDataTable(Boolean.TRUE);
        // The scope is stored as the long element id of the enum constant.
        this.setDataScope(EnumPhaseDataProviderScope.ACROSS_ALL_OPERATIONS.longValue());
    }

}
