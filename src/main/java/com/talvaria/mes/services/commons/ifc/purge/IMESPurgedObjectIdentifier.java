package com.talvaria.mes.services.commons.ifc.purge;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.commons.ifc.purge.generated.IMESGeneratedPurgedObjectIdentifier;

/**
 * IMESPurgedObjectIdentifier
 */

public interface IMESPurgedObjectIdentifier
    extends IMESGeneratedPurgedObjectIdentifier, IMESObject
{
}

// eof
