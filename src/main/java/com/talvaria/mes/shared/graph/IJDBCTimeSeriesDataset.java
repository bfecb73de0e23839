/*
 * Common contract for single-series time datasets filled by executeQueryResult, which must run
 * before the item getters return any rows.
 */
package com.talvaria.mes.shared.graph;

import com.talvaria.mes.commons.livedata.ifc.SerializableResultSet;

/**
 * Abstract interface for the {@link JDBCTimeSeriesDataset} and {@link JDBCDigitalStateTimeSeriesDataset}
 * classes
 *
 *
 */
public interface IJDBCTimeSeriesDataset {
    public String getPlotFormat();


    public void setPlotFormat(String plotFormat);


    /**
     * Both shown implementations read column series + 1 of row item.
     */
    public Number getX(int series, int item);


    public int getItemCount(int series);


    public int getItemCount();


    public int getSeriesCount();


    public Comparable getSeriesKey(int series);


    public void executeQueryResult(SerializableResultSet serializableResultSet);
}
