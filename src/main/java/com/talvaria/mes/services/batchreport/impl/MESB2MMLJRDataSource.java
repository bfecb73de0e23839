package com.talvaria.mes.services.batchreport.impl;

import com.talvaria.mes.services.batchreport.ifc.IMESB2MMLJRDataSource;
import com.talvaria.mes.services.batchreport.impl.performance.AbstractMESB2MMLJRDataSource;

import java.util.Collection;
import java.util.Iterator;

/**
 * A simple JRDataSource implementation using a collection of «bean» objects as input.
 */
public class MESB2MMLJRDataSource extends AbstractMESB2MMLJRDataSource implements IMESB2MMLJRDataSource {

	/**
	 * Input data.
	 */
	private Collection data = null;

	/**
	 * Current bean iterator.
	 */
	private Iterator iterator = null;

	/**
	 * Constructs an instance of this data source and initialize the bean fields, from the
	 * <code>MESJRBeanFieldDescription</code> annotations.
	 * 
	 * @param beanCollection the Collection input data
	 */
	public MESB2MMLJRDataSource(Collection beanCollection) {
		// The one-argument constructor always initializes the field descriptions.
		this(beanCollection, true);
	}

	/**
	 * Constructs an instance of this data source.
	 * 
	 * @param beanCollection the Collection input data
	 * @param isUseFieldDescription if false do not initialize. It is <code>true</code> in public
	 *            constructor.
	 */
	public MESB2MMLJRDataSource(Collection beanCollection, boolean isUseFieldDescription) {
		super(isUseFieldDescription);
		data = beanCollection;
		// For null or empty input the iterator stays null, so next() returns false and isLast()
		// returns true at once.
		if (data != null && !data.isEmpty()) {
			iterator = data.iterator();
		}
	}

	/**
	 * Moves the data source cursor to the first record of input data. If this method is not called,
	 * the first call to next() will position the cursor on the first data record. This method can
	 * be used to reposition the cursor after already having iterated through some or all of the
	 * data.
	 */
	public void moveFirst() {
		if (this.data != null) {
			// Null data leaves the cursor unchanged. An empty collection gets an iterator that
			// yields nothing.
			this.iterator = this.data.iterator();
		}
	}

	/**
	 * Returns the data collection.
	 * 
	 * @return data collection
	 */
	public Collection getData() {
		return data;
	}

	@Deprecated()
	public int getRecordCount() {
		return getSize();
	}

	public IMESB2MMLJRDataSource cloneDataSource() {
		// The clone shares the same collection, starts a fresh cursor and always uses field
		// descriptions, whatever this instance was built with.
		return new MESB2MMLJRDataSource(this.data);
	}

	/**
	 * Moves the cursor to the next record of the input data and create a wrapping bean. Called by
	 * the engine.
	 * 
	 * @see net.sf.jasperreports.engine.JRDataSource#next()
	 */
	public boolean next() {
		boolean hasNext = false;
		if (iterator != null) {
			hasNext = iterator.hasNext();
			if (hasNext) {
				Object beanObject = iterator.next();
				// Once the data is exhausted, the current bean is not reset.
				setCurrentBean(beanObject);
			}
		}
		return hasNext;
	}

	public boolean isLast() {
		// No iterator exists for null or empty input data
		return iterator == null || !iterator.hasNext();
	}

	public int getSize() {
		final int size;
		// The size counts the whole collection, regardless of the cursor position.
		if (data == null) {
			size = 0;
		} else {
			size = data.size();
		}
		return size;
	}

}
