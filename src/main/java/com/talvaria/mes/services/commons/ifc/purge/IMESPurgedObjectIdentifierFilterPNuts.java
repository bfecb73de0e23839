package com.talvaria.mes.services.commons.ifc.purge;

import com.talvaria.mes.services.commons.ifc.purge.generated.IMESGeneratedPurgedObjectIdentifierFilterPNuts;

/**
 * IMESPurgedObjectIdentifierFilterPNuts
 */

public interface IMESPurgedObjectIdentifierFilterPNuts
    extends IMESGeneratedPurgedObjectIdentifierFilterPNuts
{ 
}

// eof
