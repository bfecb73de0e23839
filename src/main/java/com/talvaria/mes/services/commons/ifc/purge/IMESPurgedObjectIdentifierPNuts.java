package com.talvaria.mes.services.commons.ifc.purge;

import com.talvaria.mes.services.commons.ifc.purge.generated.IMESGeneratedPurgedObjectIdentifierPNuts;

/**
 * IMESPurgedObjectIdentifierPNuts
 */

public interface IMESPurgedObjectIdentifierPNuts
    extends IMESGeneratedPurgedObjectIdentifierPNuts
{
}

// eof
