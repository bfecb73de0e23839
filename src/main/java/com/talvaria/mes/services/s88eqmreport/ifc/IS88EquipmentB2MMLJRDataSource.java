package com.talvaria.mes.services.s88eqmreport.ifc;

import com.talvaria.mes.services.batchreport.ifc.IMESJRDataSource;

/**
 * <p>
 * Report data source for B2MMLV0600 equipment documents.
 * </p>
 */

public interface IS88EquipmentB2MMLJRDataSource extends IMESJRDataSource {

    /**
     * Prepares the expression mappings this data source resolves report fields with.
     */
    void initExpressionMappings();

}
