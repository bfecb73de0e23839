package com.talvaria.mes.shared.graph;

import com.talvaria.mes.commons.livedata.ifc.SerializableResultSet;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Data structure for a series of tags for the boolean/string value to be
 * displayed in the so-called digital state charts out of the rows returned out
 * of the database.
 *
 *
 */
public class JDBCDigitalStateTimeSeriesDataset implements IJDBCTimeSeriesDataset {

	/** The logger. */
	private static final Log LOGGER = LogFactory.getLog(JDBCDigitalStateTimeSeriesDataset.class);

	/** The rows of the series returned out of the database. */
	private List<Object[]> rows = new ArrayList();

	/** The plotFormat which stored at the time the data set was created */
	private String plotFormat;

	/**
	 * @return the plotFormat
	 */
	public String getPlotFormat() {
		return plotFormat;
	}

	/**
	 * @param plotFormat
	 *            the plotFormat to set
	 */
	public void setPlotFormat(String plotFormat) {
		this.plotFormat = plotFormat;
	}

	/** The identity of the series. */
	private String ident;

	/**
	 * Creates a new time series data set with ident.
	 *
	 * @param ident
	 *            {@link #ident}
	 */
	public JDBCDigitalStateTimeSeriesDataset(String ident) {
		this();
		this.ident = ident;
	}

	/**
	 * Creates a new empty time series data series (ident will be set later on!).
	 */
	public JDBCDigitalStateTimeSeriesDataset() {
	}

	@Override
	public Number getX(int series, int item) {
		// Rows hold [value, time in millis]; with a single series only series 0 is valid.
		return (Number) this.rows.get(item)[(series + 1)];
	}

	/**
	 * Returns the y-value of a specific series item.
	 *
	 * @param series
	 *            the index of the series.
	 * @param item
	 *            the index of the item.
	 * @return The y-value of the specified series item.
	 */
	public String getY(int series, int item) {
		Object obj = this.rows.get(item)[0];
		// Non-string values are turned into text with toString; null stays null.
		return ((obj != null) && (!(obj instanceof String))) ? obj.toString() : (String)obj;
		
	}

	@Override
	public int getItemCount(int series) {
		return this.rows.size();
	}

	@Override
	public int getItemCount() {
		return getItemCount(0);
	}

	@Override
	public int getSeriesCount() {
		return 1;
	}

	@Override
	public Comparable getSeriesKey(int series) {
		return this.ident;
	}

	@Override
	public void executeQueryResult(SerializableResultSet serializableResultSet) {
		int cc = serializableResultSet.getColumnCount();

		// Row arrays are emptied before the list is cleared, so arrays obtained earlier through
		// getRows are emptied too.
		if (this.rows != null) {
			for (int i = 0; i < this.rows.size(); i++) {
				Object[] row = this.rows.get(i);
				for (int j = 0; j < row.length; j++) {
					row[j] = null;
				}
			}

			this.rows.clear();
		} else {
			this.rows = new ArrayList();
		}

		// Only the first two columns are read. Column 1 must be a Timestamp. With a single column,
		// row[1] stays null and getX returns null.
		for (Object[] origRow : (List<Object[]>) (List) serializableResultSet.getRows()) {
			Object[] row = new Object[2];
			for (int j = 0; j < Math.min(2, cc); j++) {
				Object obj = origRow[j];
				switch (j) {
				case 0:
					row[j] = obj;
					break;
				case 1:
					row[j] = Long.valueOf(((Timestamp) obj).getTime());
					break;
				default:
					LOGGER.error("Unknown data");
				}
			}
			this.rows.add(row);
		}

		if (this.rows.size() == 0) {
			// An empty result only logs a warning; the dataset stays usable with zero items.
			LOGGER.warn("Result set for digital state plot with tag name " + this.ident + " is empty");
		}
	}

	/**
	 * @return the rows of the series
	 */
	List<Object[]> getRows() {
		// Package-private and not copied; the JDBCTimeSeriesDataset copy constructor reads it.
		return rows;
	}
}
