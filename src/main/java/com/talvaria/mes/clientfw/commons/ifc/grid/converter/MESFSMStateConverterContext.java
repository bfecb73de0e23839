package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;

import java.util.List;

/**
 * Context for FSM states conversion.
 */
public class MESFSMStateConverterContext extends MESBaseStateConverterContext {
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * List of all states of the FlexibleStateModel.
	 */
	private transient List<State> states = null;

	/**
	 * Constructs a {@link MESFSMStateConverterContext} object for given property descriptor.
	 * 
	 * @param name
	 *            the converter name
	 * @param beanPropDescr
	 *            property descriptor containing FlexibleStateModel name
	 */
	public MESFSMStateConverterContext(String name, IMESExtendedPropertyDescriptor beanPropDescr) {
		// The chained constructors resolve the FSM name, then the model, then its states, each
		// once during construction.
		this(name, beanPropDescr.getDataDictionaryElement(), beanPropDescr.getPropertyType());
	}

	private MESFSMStateConverterContext(String name, DataDictionaryElement ddElement, Class<?> objectType) {
		this(name, MESNamedUDADataDictionaryElement.getFsmName(ddElement), objectType);
	}

	/**
	 * Constructs a {@link MESFSMStateConverterContext} object for given FlexibleStateModel.
	 * 
	 * @param name
	 *            the converter name
	 * @param nameOfFSM
	 *            the name of the FlexibleStateModel
	 * @param objectType
	 *            type of state property value
	 */
	public MESFSMStateConverterContext(String name, String nameOfFSM, Class<?> objectType) {
		this(name, FSMConfigHelper.getFlexibleStateModel(nameOfFSM), objectType);
	}

	private MESFSMStateConverterContext(String name, FlexibleStateModel fsm, Class<?> objectType) {
		this(name, VersioningUtility.getAllStatesOfFSM(fsm), objectType);
	}

	/**
	 * The items must be computed before super runs, which is why a static helper and chained
	 * private constructors are used before states is assigned.
	 */
	private MESFSMStateConverterContext(String name, List<State> allStates, Class<?> objectType) {
		super(name, objectType, toStatusItemArray(allStates));
		// states is transient, so after deserialization it is null while the StatusItems held by
		// the superclass remain.
		this.states = allStates;
	}

	private static StatusItem[] toStatusItemArray(List<State> allStates) {
		List<StatusItem> itemList = toStatusItems(allStates);
		return itemList.toArray(new StatusItem[itemList.size()]);
	}

	/**
	 * This can return null for a deserialized instance.
	 */
	public List<State> getStates() {
		return states;
	}
}
