/*
 * Adapts a JasperReports bean collection data source to IMESJRDataSource by reading the
 * superclass's internal currentBean and iterator fields through reflection, which exposes the
 * current row and whether any rows remain.
 */
package com.talvaria.mes.services.batchreport.ifc;

import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.util.Collection;
import java.util.Iterator;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class MESBeanCollectionDataSource extends JRBeanCollectionDataSource
		implements IMESJRDataSource {

	public MESBeanCollectionDataSource(Collection beanCollection) {
		super(beanCollection);
	}

	@Override
	public Object getCurrentBean() {
		return ReflectionUtility.getFieldValue(this, "currentBean");
	}

	@Override
	public boolean isLast() {
		Iterator iterator = (Iterator) ReflectionUtility.getFieldValue(this,
				"iterator");
		return !iterator.hasNext();
	}

	@Override
	public int getSize() {
		// A null collection counts as zero rows instead of failing.
		if (getData() == null) {
			return 0;
		} else {
			return getData().size();
		}
	}
}
