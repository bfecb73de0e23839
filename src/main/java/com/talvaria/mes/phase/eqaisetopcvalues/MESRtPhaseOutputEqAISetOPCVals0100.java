/*
 * Runtime phase output that keeps a variable set of named output values in a map and stores that
 * map as one serialized byte blob column. The map is loaded lazily from the blob on the first read
 * or write and is written back into the blob just before the row is saved. Output descriptors are
 * built from the phase's process parameter bundles plus the static generated outputs, with the
 * blob itself left out.
 */
package com.talvaria.mes.phase.eqaisetopcvalues;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.phase.eqaisetopcvalues.datahandler.DataHandlerFactory0100;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.IDynamicRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.SerializationUtils;

public class MESRtPhaseOutputEqAISetOPCVals0100 extends MESGeneratedRtPhaseOutputEqAISetOPCVals0100 implements IDynamicRtPhaseOutput {

	/**
	 * Lazily filled cache of the dynamic outputs; null means it is neither loaded nor set, and it
	 * stays null while the blob is empty and nothing has been set.
	 */
	private Map<String, Object> outputMap;

	public MESRtPhaseOutputEqAISetOPCVals0100(long _objectId) {
		super(_objectId);
	}

	public MESRtPhaseOutputEqAISetOPCVals0100(MESRtPhaseOutputEqAISetOPCVals0100 source) {
		super(source);
	}

	public MESRtPhaseOutputEqAISetOPCVals0100(ATRow _row) {
		super(_row);
	}

	public MESRtPhaseOutputEqAISetOPCVals0100() {
		super();
	}

	public void setOutputValue(String name, Object value) {
		// Loading first keeps the stored entries; otherwise a fresh map holding only this entry
		// would replace the whole blob at the next save.
		restoreOutputMap();
		if (outputMap == null) {
			outputMap = new HashMap<>();
		}

		outputMap.put(name, value);
	}

	public Object getOutputValue(String name) {
		// This name is answered from its own generated column and never from the map.
		if ("allSetSuccessful".equals(name)) {
			return getAllSetSuccessful();
		}

		restoreOutputMap();
		return (null != outputMap) ? outputMap.get(name) : null;
	}

	/**
	 * The blob is read only while the map is still null. If a value was set first, the map
	 * created or loaded then is used.
	 */
	private void restoreOutputMap() {
		if (outputMap == null) {
			byte[] outputValuesSerializ = getOutputValuesSerializ();
			if (outputValuesSerializ != null) {
				outputMap = (Map<String, Object>) SerializationUtils.deserialize(outputValuesSerializ);
			}
		}
	}

	@Override
	public List<IBuildingBlockOutputDescriptor> getDynamicOutputDescriptors(IMESPhase phase) {
		ArrayList<IBuildingBlockOutputDescriptor> result = new ArrayList<>();

		int pos = 0;
		for (IS88ProcessParameterBundle parameterBundle : phase.getDynamicProcessParameterBundlesList()) {
			// Positions follow list order, so the first bundle gets 0 and the second gets 1.
			result.addAll(createOutputDescriptorFromProcessParameterBundle(parameterBundle, pos++));
		}

		// static outputs except the serialized value blob
		for (IBuildingBlockOutputDescriptor statOutputDesc : super.getOutputDescriptors()) {
			// contains relies on equals, so a static descriptor equal to a dynamic one is not
			// added twice, and dynamic descriptors always come first.
			if (!"outputValuesSerializ".equals(statOutputDesc.getName()) && !result.contains(statOutputDesc)) {
				result.add(statOutputDesc);
			}
		}

		return result;
	}

	@Override
	public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
		// Needs a parent with a phase, since the descriptors depend on that phase's bundles.
		return getDynamicOutputDescriptors(getParent().getPhase());
	}

	@Override
	protected Response prepareATRowForSave() {
		// A null map means no value was read or set, so the stored blob is left unchanged.
		if (outputMap != null) {
			setOutputValuesSerializ(SerializationUtils.serialize((HashMap<?, ?>) outputMap));
		}

		return super.prepareATRowForSave();
	}

	private List<IBuildingBlockOutputDescriptor> createOutputDescriptorFromProcessParameterBundle(IS88ProcessParameterBundle parameterBundle, int pos) {
		String name = parameterBundle.getUserDefinedIdentifier();

		// The handler is chosen by the data type of the bundle type named by the internal
		// identifier, and the user-defined identifier becomes the descriptor name.
		return DataHandlerFactory0100.getHandler(ParameterBundleType0100.fromIdentifier(parameterBundle.getInternalIdentifier()).getIDataType())
				.createOutputDescriptors(pos, name);
	}
}
