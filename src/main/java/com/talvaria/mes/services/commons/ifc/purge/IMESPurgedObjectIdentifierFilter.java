package com.talvaria.mes.services.commons.ifc.purge;

import com.talvaria.mes.services.commons.ifc.purge.generated.IMESGeneratedPurgedObjectIdentifierFilter;

/**
 * IMESPurgedObjectIdentifierFilter
 */

public interface IMESPurgedObjectIdentifierFilter
    extends IMESGeneratedPurgedObjectIdentifierFilter
{ 
}

// eof
