/*
 * Declares the query builder for RtOperation objects. Each for... method adds one condition and
 * returns IMESRtOperationFilter, so calls can chain, and getFilteredObjects returns the matches as
 * a list. Long and Time properties get equal, not-equal, greater-or-equal and less-than, while the
 * byte[], Boolean and object-reference properties get only equal and not-equal. State is filtered
 * by its Long value, not by choice element or meaning text. Every condition declares
 * DatasweepException, but addOrderByCreationTime and getFilteredObjects do not.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperationFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

import java.util.List;

 
public interface IMESGeneratedRtOperationFilter extends IMESATObjectFilter
{
	/**
	 * The list elements are typed as IMESRtOperation, not IMESGeneratedRtOperation.
	 */
	public List<IMESRtOperation> getFilteredObjects();
 

	/**
	 * completed uses the same >= and < pair as the Long fields. A time window is written as
	 * forCompletedGreaterThanOrEqualTo(start) with forCompletedLessThan(end), which includes start
	 * and excludes end.
	 */
	public IMESRtOperationFilter forCompletedEqualTo(Time param) throws DatasweepException;
	public IMESRtOperationFilter forCompletedGreaterThanOrEqualTo(Time param) throws DatasweepException;
	public IMESRtOperationFilter forCompletedLessThan(Time param) throws DatasweepException;
	public IMESRtOperationFilter forCompletedNotEqualTo(Time param) throws DatasweepException;

	public IMESRtOperationFilter forContextDataEqualTo(byte[] param) throws DatasweepException;
	public IMESRtOperationFilter forContextDataNotEqualTo(byte[] param) throws DatasweepException;

	/**
	 * Returns void and declares no exception, so it cannot sit inside a chain of for... calls.
	 * Call it on the filter object as a separate statement.
	 */
	public void addOrderByCreationTime(short order);

 
	public IMESRtOperationFilter forIgnoreOnOESRestartEqualTo(Boolean param) throws DatasweepException;
	public IMESRtOperationFilter forIgnoreOnOESRestartNotEqualTo(Boolean param) throws DatasweepException;

 
	/**
	 * The bounds give half-open ranges: >= 2 with < 4 selects instance counts 2 and 3.
	 */
	public IMESRtOperationFilter forInstanceCountEqualTo(Long param) throws DatasweepException;
	public IMESRtOperationFilter forInstanceCountGreaterThanOrEqualTo(Long param) throws DatasweepException;
	public IMESRtOperationFilter forInstanceCountLessThan(Long param) throws DatasweepException;
	public IMESRtOperationFilter forInstanceCountNotEqualTo(Long param) throws DatasweepException;

 
	public IMESRtOperationFilter forOperationEqualTo(IMESOperation param) throws DatasweepException;
	public IMESRtOperationFilter forOperationNotEqualTo(IMESOperation param) throws DatasweepException;

 
	public IMESRtOperationFilter forOperationRtTemplateEqualTo(IMESOperationRtTemplate param) throws DatasweepException;
	public IMESRtOperationFilter forOperationRtTemplateNotEqualTo(IMESOperationRtTemplate param) throws DatasweepException;

 
	/**
	 * Matches operations by their parent unit procedure object. Combined with forStateEqualTo, it
	 * narrows the result to one procedure's operations in one state.
	 */
	public IMESRtOperationFilter forParentEqualTo(IMESRtUnitProcedure param) throws DatasweepException;
	public IMESRtOperationFilter forParentNotEqualTo(IMESRtUnitProcedure param) throws DatasweepException;

 
	/**
	 * State takes a Long, the same type getStateAsValue returns. GreaterThanOrEqualTo and LessThan
	 * therefore compare numeric state values, not meaning text.
	 */
	public IMESRtOperationFilter forStateEqualTo(Long param) throws DatasweepException;
	public IMESRtOperationFilter forStateGreaterThanOrEqualTo(Long param) throws DatasweepException;
	public IMESRtOperationFilter forStateLessThan(Long param) throws DatasweepException;
	public IMESRtOperationFilter forStateNotEqualTo(Long param) throws DatasweepException;
 
	/**
	 * Matches by the Station object only.
	 */
	public IMESRtOperationFilter forStationEqualTo(Station param) throws DatasweepException;
	public IMESRtOperationFilter forStationNotEqualTo(Station param) throws DatasweepException;

}
