package com.talvaria.mes.services.batchreport.ifc;

import net.sf.jasperreports.engine.JRDataSource;

/**
 *
 * JasperReports data source with access to the current bean, its position and the size.
 */

public interface IMESJRDataSource extends JRDataSource {

    /**
     * Get the bean that Jasper Reports is active with.
     */
    Object getCurrentBean();

    /**
     * Returns {@code true} if the bean returned by this instance is the last within the
     * data source, {@code false} if it isn't. To be called anywhere in between the first
     * {@code next()} and the last {@code next()}.
     * <p/>
     * Remark: Do not call this method in between the last call of {@code next()} and
     * its previous call of {@code next()}. If you do, you will get {@code false}
     * as result but it would be right to get {@code true} as result. In other words:
     * If the last call of {@code next()} returns {@code false} -> no call of
     * {@code isLast()} is allowed. But if the last call of {@code next()} returns
     * {@code true} -> you can call {@code isLast()} in order to determine whether
     * it was the very last {@code next()} or there will be one ore more
     * subsequent calls of {@code next()}.
     */
    boolean isLast();

    /**
     * Returns the size of the data source. Please pay attention, this method not necessarily
     * returns same value as method {@code Collection.size()} of the underlying collection.
     */
    int getSize();
}
