/*
 * Declares query conditions on runtime process parameters, grouped by stored property. Each for...
 * method takes one value for one property and returns the specific IMESRtProcessParameterFilter,
 * so calls can be chained in one expression. Any of these builders may throw the checked
 * DatasweepException. getFilteredObjects hands back the matching records as a typed list rather
 * than through the base filter type.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcessParameter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcessParameterFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

import java.util.List;

public interface IMESGeneratedRtProcessParameterFilter extends IMESATObjectFilter {

	public List<IMESRtProcessParameter> getFilteredObjects();
	/**
	 * Long keys offer only equal, not-equal, greater-than-or-equal and less-than. An inclusive
	 * upper bound b is therefore written as LessThan(b + 1): keys up to 20 use LessThan(21).
	 */
	public IMESRtProcessParameterFilter forRefDataKeyEqualTo(
		Long refDataKey
		) throws DatasweepException;
	
	public IMESRtProcessParameterFilter forRefDataKeyGreaterThanOrEqualTo(
		Long refDataKey
		) throws DatasweepException;
	
	public IMESRtProcessParameterFilter forRefDataKeyLessThan(
		Long refDataKey
		) throws DatasweepException;
	
	public IMESRtProcessParameterFilter forRefDataKeyNotEqualTo(
		Long refDataKey
		) throws DatasweepException;
	
	public IMESRtProcessParameterFilter forRefKeyEqualTo(
		Long refKey
		) throws DatasweepException;
	
	public IMESRtProcessParameterFilter forRefKeyGreaterThanOrEqualTo(
		Long refKey
		) throws DatasweepException;
	
	public IMESRtProcessParameterFilter forRefKeyLessThan(
		Long refKey
		) throws DatasweepException;
	
	public IMESRtProcessParameterFilter forRefKeyNotEqualTo(
		Long refKey
		) throws DatasweepException;
	
	/**
	 * The process parameter link is compared by equality only, against a given instance. No
	 * ordering tests exist for it.
	 */
	public IMESRtProcessParameterFilter forRefProcessParameterEqualTo(
		IMESProcessParameterInstance refProcessParameter
		) throws DatasweepException;
	
	public IMESRtProcessParameterFilter forRefProcessParameterNotEqualTo(
		IMESProcessParameterInstance refProcessParameter
		) throws DatasweepException;
	
	/**
	 * The String type property gets Containing and StartingWith in addition to exact equal and
	 * not-equal. No ordering comparisons are declared for it.
	 */
	public IMESRtProcessParameterFilter forRefTypeContaining(
		String refType
		) throws DatasweepException;
	
	public IMESRtProcessParameterFilter forRefTypeEqualTo(
		String refType
		) throws DatasweepException;
	
	public IMESRtProcessParameterFilter forRefTypeNotEqualTo(
		String refType
		) throws DatasweepException;
	
	public IMESRtProcessParameterFilter forRefTypeStartingWith(
		String refType
		) throws DatasweepException;
	
}
