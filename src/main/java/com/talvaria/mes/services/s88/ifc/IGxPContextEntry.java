/*
 * Read-only contract exposing the current and last production context as strings for batch,
 * sublot, location, process order, order step with its input and output, part and involved
 * material. It also carries property change support and the base object type.
 */
package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;

public interface IGxPContextEntry extends IMESBasePropertyChangeSupport, IMESObject  {
	
	/**
	 * Every item has a current and a last getter; GxPContextEntry returns an empty string when the
	 * context or the object is absent.
	 */
	public abstract String getCurrentBatchName();

	public abstract String getCurrentSublotName();

	public abstract String getCurrentLocationName();

	public abstract String getCurrentProcessOrderName();

	public abstract String getCurrentOrderStepName();

	public abstract String getCurrentOrderStepInputName();

	public abstract String getCurrentOrderStepOutputName();

	public abstract String getCurrentPartName();

	public abstract String getCurrentInvolvedMaterialName();

	public abstract String getLastBatchName();

	public abstract String getLastSublotName();

	public abstract String getLastLocationName();

	public abstract String getLastProcessOrderName();

	public abstract String getLastOrderStepName();

	public abstract String getLastOrderStepInputName();

	public abstract String getLastOrderStepOutputName();

	public abstract String getLastPartName();

	public abstract String getLastInvolvedMaterialName();
	
	
	
	

}
