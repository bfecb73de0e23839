package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

/**
 * PNuts for Business Object "Runtime Unit Procedure"
 */

public interface IMESGeneratedRtUnitProcedurePNuts extends IMESATObjectPNuts
{
	Response clearReferencesOnCompletedToAllowGarbageCollection();

	/**
	 * Every accessor returns a Response wrapper, so read values and write errors must be taken
	 * from it rather than from a return type.
	 */
	Response getCompleted(); // PNuts Method - read

	Response getInitialWorkCenter(); // PNuts Method - read

	Response getStarted(); // PNuts Method - read

	Response getWorkCenter(); // PNuts Method - read

	Response getOrderStep(); // PNuts Method - read

	Response getParent(); // PNuts Method - read

	Response getStation(); // PNuts Method - read

	Response getUnitProcedure(); // PNuts Method - read

	Response getAttachmentModeLong(); // PNuts Method - read

	/**
	 * State can be read three ways: as the choice element, as its meaning text or as its numeric
	 * value.
	 */
	Response getState(); // PNuts Method - read

	Response getStateAsMeaning(); // PNuts Method - read

	Response getStateAsValue(); // PNuts Method - read

	Response getInstanceCount(); // PNuts Method - read

	Response getUpStartable(); // PNuts Method - read

	Response getRuntimeActivitySetKey(); // PNuts Method - read

	Response setCompleted(Time completed); // PNuts Method - write

	Response setInitialWorkCenter(WorkCenter initialWorkCenter); // PNuts Method - write

	Response setStarted(Time started); // PNuts Method - write

	Response setWorkCenter(WorkCenter workCenter); // PNuts Method - write

	Response setOrderStep(OrderStep orderStep); // PNuts Method - write

	Response setParent(IMESRtProcedure parent); // PNuts Method - write

	Response setStation(Station station); // PNuts Method - write

	Response setUnitProcedure(IMESUnitProcedure unitProcedure); // PNuts Method - write

	Response setAttachmentModeLong(Long attachmentModeLong); // PNuts Method - write

	Response setInstanceCount(Long instanceCount); // PNuts Method - write

	Response setRuntimeActivitySetKey(Long runtimeActivitySetKey); // PNuts Method - write

	/**
	 * These three setters are alternative ways to set the one state field: by choice element, by
	 * meaning text or by numeric value.
	 */
	Response setState(IMESChoiceElement state); // PNuts Method - write

	Response setStateAsMeaning(String state); // PNuts Method - write

	Response setStateAsValue(Long state); // PNuts Method - write

	Response setUpStartable(Long upStartable); // PNuts Method - write
}
