/*
 * Describes a keyed bean for one produced sublot info row: its own key, the produced sublot and
 * info keys, the output key, the initial weight and the sublot name, which has no setter.
 */
package com.talvaria.mes.services.commons.ifc.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;

public interface IProducedSublotInfoFastBeanModel extends IKeyedFastBeanModel {

	long getKey();

	void setKey(long theValue);

	long getProducedSublotKey();

	void setProducedSublotKey(long theValue);

	long getProducedSublotInfoKey();

	void setProducedSublotInfoKey(long theValue);

	long getOSOKey();

	void setOSOKey(long theValue);

	MeasuredValue getInitialWeight();

	void setInitialWeight(MeasuredValue theValue);

	String getSublotName();
}
