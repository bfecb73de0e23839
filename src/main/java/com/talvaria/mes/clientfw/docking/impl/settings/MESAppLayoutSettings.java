/*
 * Represents one stored application layout settings record, passing every constructor straight to
 * the generated base and adding only a readable toString. The base class holds the user, client
 * type, perspective, settings type and settings data columns. The service reads these records
 * through the filter, or creates one when no match exists.
 */
package com.talvaria.mes.clientfw.docking.impl.settings;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.clientfw.docking.ifc.settings.IMESAppLayoutSettings;
import com.talvaria.mes.clientfw.docking.impl.settings.generated.MESGeneratedAppLayoutSettings;

/**
 * 
 * <p><b>MES Web Applicator Client</b></p>
 *
 * Dynamic Layout Manager, main app layout settings.
 * 
 */
public class MESAppLayoutSettings extends MESGeneratedAppLayoutSettings implements IMESAppLayoutSettings {

    /**
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#MESATObject()
     */
    public MESAppLayoutSettings() {
        super();
    }

    /**
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#MESATObject(long)
     */
    public MESAppLayoutSettings(long key) {
        super(key);
    }

    /**
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#MESATObject(com.datasweep.compatibility.client.ATRow)
     */
    public MESAppLayoutSettings(ATRow baseATRow) {
        super(baseATRow);
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Builds text of the form "type - clientTypeMeaning(perspective ) [key]", with a literal
        // space before the closing parenthesis. A missing client type makes getClientTypeAsMeaning
        // return null, which StringBuilder prints as "null".
        final StringBuilder result = new StringBuilder();
        result.append(this.getSettingsType());
        result.append(" - ");
        result.append(this.getClientTypeAsMeaning());
        result.append("(");
        result.append(this.getClientPerspective());
        result.append(" ) [");
        result.append(this.getKey());
        result.append("]");
        return result.toString();
    }
}
