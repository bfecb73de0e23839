/*
 * Exports process BOMs, naming each output file from the BOM name and revision joined by an
 * underscore and passed through correctFileName. All other behaviour is inherited.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DProcessBom;
import com.talvaria.mes.tools.dsx.Helper;

import java.util.Collections;
import java.util.List;

class DProcessBomDisassembler
    extends DefaultDKeyedDisassembler
{
    @Override
    public List<Class<? extends DKeyed>> getHandledClasses()
    {
        return Collections.<Class<? extends DKeyed>>singletonList(DProcessBom.class);
    }

    @Override
    public String getXMLOutputFileName(DKeyed dKeyedObject)
    {
        DProcessBom processBom = (DProcessBom)dKeyedObject;
        // For example, BOM Main at revision 2 gives Main_2 before correction.
        return Helper.correctFileName(processBom.getBomName() + "_" + processBom.getRevision(), null);
    }
}
