package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * Base interface for all data converters.
 */
public interface IDataConverter extends IMESService {

}
