package com.talvaria.mes.shared.graph;

import com.talvaria.mes.commons.livedata.ifc.SerializableResultSet;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jfree.data.Range;
import org.jfree.data.RangeInfo;
import org.jfree.data.xy.AbstractXYDataset;
import org.jfree.data.xy.TableXYDataset;
import org.jfree.data.xy.XYDataset;

/**
 * Time series data set for plots and comparison sets, filled from a
 * serializable result set.
 *
 *
 */
public class JDBCTimeSeriesDataset extends AbstractXYDataset implements IJDBCTimeSeriesDataset, XYDataset, TableXYDataset, RangeInfo {

	/** The logger. */
	private final static Log LOGGER = LogFactory.getLog(JDBCTimeSeriesDataset.class);

	/** The rows of the series returned out of the database. */
	private List<Object[]> rows;

	/** The maximum value of the series rows returned out of the database. */
	private double maxValue = 0.0D;

	/** The minimum value of the series rows returned out of the database. */
	private double minValue = 0.0D;

	/**
	 * @return the unit of measure of the parameter
	 */
	public String getUnitOfMeasure() {
		return unitOfMeasure;
	}

	/**
	 * @param unitOfMeasure
	 *            the unit of measure of the parameters to set
	 */
	public void setUnitOfMeasure(String unitOfMeasure) {
		this.unitOfMeasure = unitOfMeasure;
	}

	/** The plotFormat which stored at the time the data set was created */
	private String plotFormat;

	/** The unit of measure of the parameter assigned for the dataset */
	private String unitOfMeasure;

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

	/** true for Plot, false for comparison sets */
	private boolean isPlot;

	/**
	 * Creates a new time series data set with ident.
	 *
	 * @param ident
	 *            {@link #ident}
	 */
	public JDBCTimeSeriesDataset(String ident, boolean isPlot) {
		this(isPlot);
		this.ident = ident;
	}

	/**
	 * Create a JDBCTimeSeriesDataset from a JDBCDigitalStateTimeSeriesDataset
	 * 
	 * @param orig
	 *            the JDBCDigitalStateTimeSeriesDataset
	 */
	public JDBCTimeSeriesDataset(JDBCDigitalStateTimeSeriesDataset orig) {
		// Built as a comparison set, so executeQueryResult will not drop a repeated last value on
		// later reloads.
		this(false);

		// get the identifier
		this.ident = (String) orig.getSeriesKey(0);

		// determine the rows to be added
		int rowsCount = orig.getRows().size();
		// Copies only the first and last x positions with null y values, so the series spans the
		// same time range but draws nothing. Example: 5 rows give 2 rows at the times of rows 0
		// and 4, and 1 row gives 1 row.
		if (rowsCount > 0) {
			addNullValuedRow(orig.getRows().get(0));
		}

		if (rowsCount > 1) {
			addNullValuedRow(orig.getRows().get(rowsCount - 1));
		}
	}

	/**
	 * Adds a new row with a null value at the x-position of the input row
	 * 
	 * @param inputRow
	 *            the input so as to dimension the result
	 */
	private void addNullValuedRow(Object[] inputRow) {
		// Same length as the input. y is null and the remaining columns are copied by reference.
		Object[] newRow = new Object[inputRow.length];
		newRow[0] = null;
		// copy the rest of the values
		for (int i = 1; i < inputRow.length; i++) {
			newRow[i] = inputRow[i];
		}

		this.rows.add(newRow);
	}

	/**
	 * Creates a new time series data set without ident.
	 */
	public JDBCTimeSeriesDataset(boolean isPlot) {
		this.rows = new ArrayList();
		this.isPlot = isPlot;
	}

	@Override
	public Number getX(int series, int item) {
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
	public Number getY(int series, int item) {
		// A non-null y must be a Number; null is allowed and means no value.
		return (Number) this.rows.get(item)[0];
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
	public double getRangeLowerBound(boolean includeInterval) {
		// Bounds are set only by executeQueryResult and are 0 before then. includeInterval is
		// ignored.
		return this.minValue;
	}

	@Override
	public double getRangeUpperBound(boolean includeInterval) {
		return this.maxValue;
	}

	@Override
	public Range getRangeBounds(boolean includeInterval) {
		return new Range(this.minValue, this.maxValue);
	}

	@Override
	public void executeQueryResult(SerializableResultSet serializableResultSet) {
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

		Object[] origRow = null;
		for (int i = 0; i < serializableResultSet.getRows().size(); i++) {
			origRow = (Object[]) serializableResultSet.getRows().get(i);

			// Each row needs at least a value and a timestamp column.
			if (origRow.length < 2) {
				LOGGER.error(
						"Result set for plot with tag name " + this.ident + " should return at least 2 columns but returned only " + origRow.length);
				// Stops at the first short row; rows already added are kept and later rows are
				// skipped.
				break;
			}

			Object[] row = new Object[2];
			for (int j = 0; j < row.length; j++) {
				Object obj = origRow[j];
				switch (j) {
				case 0:
					row[j] = obj;
					break;
				case 1:
					// Column 1 must be a non-null Timestamp.
					row[j] = Long.valueOf(((Timestamp) obj).getTime());
					break;
				}
			}

			// Discarding the last entry of a plot, if it has the same y-value
			// as the entry before it.
			if ((this.isPlot) && (serializableResultSet.getRows().size() - 1 == i) && (i > 0)) {
				Object[] previousRow = (Object[]) serializableResultSet.getRows().get(i - 1);

				// Compares with the previous raw result row. A null previous value never matches,
				// so the last row is kept.
				if ((previousRow[0] != null) && (previousRow[0].equals(row[0])))
					break;
			}

			this.rows.add(row);
		}

		if (this.rows.size() == 0) {
			LOGGER.warn("Result set for plot with tag name " + this.ident + " is empty");
		}

		// No rows gives the range 0..0.
		if (this.rows.size() < 1) {
			this.maxValue = 0.0D;
			this.minValue = 0.0D;
		} else {
			// Infinite seeds let the first non-null value set both bounds. Null y values are
			// skipped.
			this.maxValue = Double.NEGATIVE_INFINITY;
			this.minValue = Double.POSITIVE_INFINITY;

			for (int i = 0; i < this.rows.size(); i++) {
				Object yValue = this.rows.get(i)[0];

				if (yValue != null) {
					// A non-null y that is not a Number throws here.
					double dVal = ((Number) yValue).doubleValue();

					if (dVal < this.minValue) {
						this.minValue = dVal;
					}

					if (dVal > this.maxValue) {
						this.maxValue = dVal;
					}
				}
			}

			// Did not find any usable number?
			if (this.maxValue == Double.NEGATIVE_INFINITY) {
				this.maxValue = 0.0D;
			}

			if (this.minValue == Double.POSITIVE_INFINITY) {
				this.minValue = 0.0D;
			}
		}

		// Listeners are notified only after the rows and the bounds are both updated.
		fireDatasetChanged();
	}
}
