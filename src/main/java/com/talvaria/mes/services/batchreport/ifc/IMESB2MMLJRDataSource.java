package com.talvaria.mes.services.batchreport.ifc;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.util.Collection;

/**
 * Data source on B2MML beans for JasperReports.
 */

public interface IMESB2MMLJRDataSource extends IMESJRDataSource {
   
    /**
     * Initializes the expression mappings.
     * 
     * @deprecated
     */
    @Deprecated
    void initExpressionMappings();

    /**
     * Create a {@link IMESB2MMLJRDataSource} implementation object via the {@link ObjectFactory}.
     *
     * @param theBeanCollection The collection of beans to derive the implementation object.
     *
     * @return The created {@link IMESB2MMLJRDataSource} implementation object.
     */
    static IMESB2MMLJRDataSource createB2MMLJRDataSource(final Collection<?> theBeanCollection) {
        
        // cs and os are parallel arrays: one constructor parameter of type Collection and its
        // value.
        final Class[] cs = new Class[] { Collection.class };
        final Object[] os = new Object[] { theBeanCollection };

        // The factory is asked for the IMESB2MMLJRDataSource type rather than a concrete class.
        return ObjectFactory.getInstance().createObject(IMESB2MMLJRDataSource.class, cs, os);
    }
}
