/*
 * Names the XML output file of a DBom after its name and revision joined by an underscore, passed
 * through Helper.correctFileName.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DBom;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.talvaria.mes.tools.dsx.Helper;

import java.util.Collections;
import java.util.List;

/**
 * Handles DBom renamings.
 */
class DBomDisassembler extends DefaultDKeyedDisassembler {

    @Override
    public List<Class<? extends DKeyed>> getHandledClasses() {
        return Collections.singletonList(DBom.class);
    }

    /**
     * For name Frame and revision B, the raw name is Frame_B before correction.
     */
    @Override
    public String getXMLOutputFileName(DKeyed dKeyed) {
        DBom bom = (DBom) dKeyed;
        return Helper.correctFileName(bom.getBomName() + "_" + bom.getRevision(), null);
    }

}
