/*
 * Builds the converter context for a target-state cell from a finite state model (FSM). Each
 * constructor resolves one step and passes it on: descriptor, then data dictionary element, then
 * FSM name, then the FSM itself. The last constructor collects the FSM's edit states followed by
 * its verification states and turns them into status items. It then appends a fixed
 * "AllValidStates" item and hands the array to the base context under the name
 * "MesTargetStateConverter". With no FSM, the array holds only that final item.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The class represents the context for a {@link MESTargetStateConverter}. It sets the parameters
 * for the converter depending on a given FSM settings.
 */
@SuppressWarnings("PMD.AvoidDuplicateLiterals")
public class MESTargetStateConverterContext extends MESBaseStateConverterContext {

	private static final long serialVersionUID = 1L;

	/**
	 * Static final, so the label is looked up once, in the locale in effect when the class is
	 * initialized.
	 */
	public static final String ALL_VALID_STATES_LABEL =
			I18nMessageUtility.getLocalizedMessage("MESVersioningMsgPack", "AllValidStates_Label"); //$NON-NLS-1$ //$NON-NLS-2$
	
	public MESTargetStateConverterContext(IMESExtendedPropertyDescriptor beanPropDescr) {
		this(beanPropDescr.getDataDictionaryElement(), beanPropDescr.getPropertyType());
	}

	public MESTargetStateConverterContext(DataDictionaryElement ddElement, Class<?> objectType) {
		this(MESNamedUDADataDictionaryElement.getFsmName(ddElement), objectType);
	}

	public MESTargetStateConverterContext(String nameOfFSM, Class<?> objectType) {
		this(getFlexibleStateModel(nameOfFSM), objectType);
	}

	public MESTargetStateConverterContext(FlexibleStateModel fsm, Class<?> objectType) {
		super("MesTargetStateConverter", objectType, createStatusItemsForEditVerificationAndAllValidStates(fsm)); //$NON-NLS-1$
	}

	/**
	 * A null or empty name yields null, which getEditAndVerificationStatesOfFSM turns into an
	 * empty state list instead of a lookup failure.
	 */
	private static FlexibleStateModel getFlexibleStateModel(String nameOfFSM) {
		// no FSM if nameOfFSM is empty
		if (StringUtils.isEmpty(nameOfFSM)) {
			return null;
		}

		return FSMConfigHelper.getFlexibleStateModel(nameOfFSM);
	}

	/**
	 * Item order is edit states, then verification states, then AllValidStates last. Example: an
	 * FSM with 2 edit states and 1 verification state gives 4 items, while a null FSM gives a
	 * one-item array.
	 */
	private static StatusItem[] createStatusItemsForEditVerificationAndAllValidStates(FlexibleStateModel fsm) {
		final List<StatusItem> statusItems = toStatusItems(getEditAndVerificationStatesOfFSM(fsm));
		statusItems.add(new StatusItem("AllValidStates", ALL_VALID_STATES_LABEL)); //$NON-NLS-1$
		return statusItems.toArray(new StatusItem[statusItems.size()]);
	}

	/**
	 * The two lists are concatenated without removing duplicates, so a state in both lists appears
	 * twice. The null branch returns an immutable empty list.
	 */
	protected static List<State> getEditAndVerificationStatesOfFSM(FlexibleStateModel fsm) {
		if (fsm == null) {
			return Collections.emptyList();
		} else {
			final List<State> fsmStates = new ArrayList<State>();
			final List<State> editStates = VersioningUtility.getEditStatesOfFSM(fsm);
			final List<State> verificationStates = VersioningUtility.getVerificationStatesOfFSM(fsm);
			fsmStates.addAll(editStates);
			fsmStates.addAll(verificationStates);
			return fsmStates;
		}
	}

}
