/*
 * Minimal parameter filter that returns matching parameters as a list or as a count.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.DatasweepException;

import java.util.List;

public interface IS88ParameterFilter
{

	public List<? extends IS88Parameter> getFilteredObjects();

	public long getCount() throws DatasweepException;

}
