/*
 * Declares query conditions on runtime unit procedures, one group per stored property. Each for...
 * method returns IMESRtUnitProcedureFilter so conditions chain, and each may throw
 * DatasweepException. Long and Time properties get equal, not-equal, greater-than-or-equal and
 * less-than. The object links (work centers, order step, parent, station, unit procedure) get only
 * equal and not-equal. The state is filtered by its Long value, not by choice element or meaning.
 * getFilteredObjects returns matching records as a list of IMESRtUnitProcedure. Ordering is set
 * separately through addOrderByCreationTime.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.List;

public interface IMESGeneratedRtUnitProcedureFilter extends IMESATObjectFilter {

	public List<IMESRtUnitProcedure> getFilteredObjects();
	/**
	 * With no less-than-or-equal, an inclusive bound b is written LessThan(b + 1); attachment mode
	 * values up to 3 use LessThan(4).
	 */
	public IMESRtUnitProcedureFilter forAttachmentModeLongEqualTo(
		Long attachmentModeLong
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forAttachmentModeLongGreaterThanOrEqualTo(
		Long attachmentModeLong
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forAttachmentModeLongLessThan(
		Long attachmentModeLong
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forAttachmentModeLongNotEqualTo(
		Long attachmentModeLong
		) throws DatasweepException;
	
	/**
	 * Time comparisons use the same four operators as the Long properties, with the Time type of
	 * the getter.
	 */
	public IMESRtUnitProcedureFilter forCompletedEqualTo(
		Time completed
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forCompletedGreaterThanOrEqualTo(
		Time completed
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forCompletedLessThan(
		Time completed
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forCompletedNotEqualTo(
		Time completed
		) throws DatasweepException;
	
	/**
	 * Returns void, unlike the condition methods, so it cannot sit inside a chain and is called on
	 * its own. The short argument gives the sort direction for creation time.
	 */
	public void addOrderByCreationTime(short dir);
	
	/**
	 * Work center links compare by equality only, and the initial and current work center are
	 * filtered separately.
	 */
	public IMESRtUnitProcedureFilter forInitialWorkCenterEqualTo(
			WorkCenter initialWorkCenter
			) throws DatasweepException;
		
	public IMESRtUnitProcedureFilter forInitialWorkCenterNotEqualTo(
			WorkCenter initialWorkCenter
			) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forInstanceCountEqualTo(
		Long instanceCount
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forInstanceCountGreaterThanOrEqualTo(
		Long instanceCount
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forInstanceCountLessThan(
		Long instanceCount
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forInstanceCountNotEqualTo(
		Long instanceCount
		) throws DatasweepException;
	
	/**
	 * The order step link also supports only equal and not-equal.
	 */
	public IMESRtUnitProcedureFilter forOrderStepEqualTo(
			OrderStep orderStep
			) throws DatasweepException;
		
	public IMESRtUnitProcedureFilter forOrderStepNotEqualTo(
			OrderStep orderStep
			) throws DatasweepException;
	
	/**
	 * Selecting all unit procedures of one runtime procedure uses forParentEqualTo with that
	 * procedure.
	 */
	public IMESRtUnitProcedureFilter forParentEqualTo(
		IMESRtProcedure parent
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forParentNotEqualTo(
		IMESRtProcedure parent
		) throws DatasweepException;
	
	/**
	 * The runtime activity set key gets the full set of numeric comparisons, like the other Long
	 * properties.
	 */
	public IMESRtUnitProcedureFilter forRuntimeActivitySetKeyEqualTo(
		Long runtimeActivitySetKey
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forRuntimeActivitySetKeyGreaterThanOrEqualTo(
		Long runtimeActivitySetKey
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forRuntimeActivitySetKeyLessThan(
		Long runtimeActivitySetKey
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forRuntimeActivitySetKeyNotEqualTo(
		Long runtimeActivitySetKey
		) throws DatasweepException;
	
	/**
	 * Started times get the same four comparisons as completed times.
	 */
	public IMESRtUnitProcedureFilter forStartedEqualTo(
		Time started
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forStartedGreaterThanOrEqualTo(
		Time started
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forStartedLessThan(
		Time started
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forStartedNotEqualTo(
		Time started
		) throws DatasweepException;
	
	/**
	 * The state is matched by its stored Long value. A caller holding a choice element or meaning
	 * must first obtain that element's numeric value.
	 */
	public IMESRtUnitProcedureFilter forStateEqualTo(
		Long state
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forStateGreaterThanOrEqualTo(
		Long state
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forStateLessThan(
		Long state
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forStateNotEqualTo(
		Long state
		) throws DatasweepException;
	
	/**
	 * The station link is compared by equality only, as in the runtime station filter.
	 */
	public IMESRtUnitProcedureFilter forStationEqualTo(
		Station station
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forStationNotEqualTo(
		Station station
		) throws DatasweepException;
	
	/**
	 * The recipe unit procedure link supports only equal and not-equal tests.
	 */
	public IMESRtUnitProcedureFilter forUnitProcedureEqualTo(
		IMESUnitProcedure unitProcedure
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forUnitProcedureNotEqualTo(
		IMESUnitProcedure unitProcedure
		) throws DatasweepException;
	
	/**
	 * upStartable is compared numerically; the only available operators are equal, not-equal,
	 * greater-than-or-equal and less-than.
	 */
	public IMESRtUnitProcedureFilter forUpStartableEqualTo(
		Long upStartable
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forUpStartableGreaterThanOrEqualTo(
		Long upStartable
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forUpStartableLessThan(
		Long upStartable
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forUpStartableNotEqualTo(
		Long upStartable
		) throws DatasweepException;
	
	public IMESRtUnitProcedureFilter forWorkCenterEqualTo(
			WorkCenter workCenter
			) throws DatasweepException;
		
	public IMESRtUnitProcedureFilter forWorkCenterNotEqualTo(
			WorkCenter workCenter
			) throws DatasweepException;
}
