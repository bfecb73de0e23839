package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Base interface for all data converters.
 */
public interface IDataConverterPNuts extends IMESServicePNuts {

    // Intentionally blank.

}
