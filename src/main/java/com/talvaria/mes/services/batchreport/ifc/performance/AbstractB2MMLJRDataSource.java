package com.talvaria.mes.services.batchreport.ifc.performance;

import com.talvaria.mes.services.batchreport.ifc.IMESJRDataSource;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.data.JRAbstractBeanDataSource;

/**
 * Superclass for JRDataSources which accept a list of Java Beans (POJO) for report printing. This class acts same as
 * com.talvaria.mes.services.batchreport.ifc.IMESJRDataSource
 * 
 * 
 */
public abstract class AbstractB2MMLJRDataSource extends JRAbstractBeanDataSource implements IMESJRDataSource {

	private final Collection data;
	private Iterator iterator = null;
	private Object currentBean = null;

	/**
	 * Create an IMESJRDataSource providing a collection.
	 * 
	 * @param beanCollection provide the collection with the POJO&#39;s.
	 */
	protected AbstractB2MMLJRDataSource(Collection beanCollection) {
		this(beanCollection, true);
	}

	/**
	 * 
	 * @param beanCollection provide the collection with the POJO&#39;s.
	 * @param isUseFieldDescription whether the field descriptions are used to access the bean properties.
	 */
	private AbstractB2MMLJRDataSource(Collection beanCollection, boolean isUseFieldDescription) {
		super(isUseFieldDescription);
		this.data = beanCollection;
		// A null collection leaves the iterator null, so next() returns false, isLast() returns
		// true and getSize() returns 0.
		if (data != null) {
			iterator = data.iterator();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.services.batchreport.ifc.IMESJRDataSource#moveFirst()
	 */
	@Override
	public void moveFirst() throws JRException {
		if (this.data != null) {
			// A fresh iterator lets the report read the beans again from the start. currentBean
			// keeps the last bean until next() succeeds.
			iterator = data.iterator();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see net.sf.jasperreports.engine.JRDataSource#next()
	 */
	@Override
	public boolean next() throws JRException {
		boolean ret = false;
		if (iterator != null) {
			ret = iterator.hasNext();
			if (ret) {
				// currentBean changes only when an element exists, so after the end it still holds
				// the last bean.
				currentBean = iterator.next();
			}
		}
		return ret;
	}

	@Override
	public boolean isLast() {
		// Only peeks with hasNext() and never advances the iterator.
		return this.iterator == null || !this.iterator.hasNext();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see net.sf.jasperreports.engine.data.JRAbstractBeanDataSource#getFieldValue(net.sf.jasperreports.engine.JRField)
	 */
	@Override
	public Object getFieldValue(JRField jrField) throws JRException {
		// Before the first successful next() the bean is null.
		return this.getFieldValue(this.currentBean, jrField);
	}

	@Override
	public Object getCurrentBean() {
		return this.currentBean;
	}

	public Collection getCollection() {
		// Read-only view; later changes to the underlying collection stay visible through it.
		return Collections.unmodifiableCollection(data);
	}

	@Override
	public int getSize() {
		return data == null ? 0 : data.size();
	}
}
