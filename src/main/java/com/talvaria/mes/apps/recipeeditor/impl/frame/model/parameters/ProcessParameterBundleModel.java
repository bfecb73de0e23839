/*
 * Groups the bundle of a master process parameter. Every other bundle member is filed by the exact
 * runtime class of its parameter data, and each group is sorted by the instance sort index.
 * getParameters returns the master alone when the class matches the master's data class, and the
 * matching group otherwise. The model creates one slave table model per group plus one master
 * table model. addParameters and updateParameters re-sort a group; removeParameters keeps the
 * remaining order.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionLink;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcessParameterBundleModel {

	private final Map<Class<? extends IMESProcessParameterData>, List<IProcessParameter>> slaveParameters;
	private final IProcessParameter masterParameter;

	public ProcessParameterBundleModel(IProcessParameter masterOfBundle) {
		slaveParameters = new HashMap<>();
		masterParameter = masterOfBundle;

		// The bundle list is copied so that removing the master does not change the list owned by
		// the parent element.
		List<IProcessParameter> parametersOfBundle = new ArrayList<>(
				masterParameter.getParent().getBundleOfProcessParameter(masterParameter));
		parametersOfBundle.remove(masterParameter);

		for (IProcessParameter processParameter : parametersOfBundle) {
			// Keys are exact runtime classes, so subclasses of the same data type form separate
			// groups.
			Class<? extends IMESProcessParameterData> parameterDataClass = processParameter.getParameterData().getClass();
			if (slaveParameters.containsKey(parameterDataClass)) {
				slaveParameters.get(parameterDataClass).add(processParameter);
			} else {
				List<IProcessParameter> parametersOfClass = new ArrayList<>();
				parametersOfClass.add(processParameter);
				slaveParameters.put(parameterDataClass, parametersOfClass);
			}
		}

		// order each class by sort index
		for (Map.Entry<Class<? extends IMESProcessParameterData>, List<IProcessParameter>> businessObjectParametersEntry : slaveParameters
				.entrySet()) {
			// List.sort is stable, so parameters with equal sort indexes keep their order from the
			// bundle.
			businessObjectParametersEntry.getValue().sort((param1, param2) -> param1.getInstance().getSortIndex()
					.compareTo(param2.getInstance().getSortIndex()));
		}
	}

	public IProcessParameter getMasterParameter() {
		return masterParameter;
	}

	public List<IProcessParameter> getParameters(Class<? extends IMESProcessParameterData> parameterClass) {
		if (masterParameter.getParameterData().getClass().equals(parameterClass)) {
			return Arrays.asList(masterParameter);
		} else {
			// The unmodifiable view wraps the live group, so later add or remove calls show
			// through it.
			return Collections.unmodifiableList(slaveParameters.get(parameterClass));
		}
	}

	public List<ProcessParameterSlavesAttributesTableModel> createSlaveParameterTableModels() {
		List<ProcessParameterSlavesAttributesTableModel> tableModelList = new ArrayList<>();
		// HashMap iteration order is unspecified, so the order of the returned table models is not
		// defined.
		for (Map.Entry<Class<? extends IMESProcessParameterData>, List<IProcessParameter>> slaveParametersEntry : slaveParameters
				.entrySet()) {
			Class<? extends IMESProcessParameterData> slaveBusinessObjectClass = slaveParametersEntry.getKey();
			// Groups whose data class implements IMESParamInstructionLink use the constructor with
			// the extra false argument; every other group uses the two-argument constructor.
			if (IMESParamInstructionLink.class.isAssignableFrom(slaveBusinessObjectClass)) {
				tableModelList.add(new ProcessParameterSlavesAttributesTableModel(slaveBusinessObjectClass, this, false));
			} else {
				tableModelList.add(new ProcessParameterSlavesAttributesTableModel(slaveBusinessObjectClass, this));
			}
		}

		return tableModelList;
	}

	public ProcessParameterMasterAttributesTableModel createMasterParameterTableModel() {
		return new ProcessParameterMasterAttributesTableModel(this);
	}

	public void addParameters(Class<? extends IMESProcessParameterData> slaveParameterClass,
			List<IProcessParameter> addParameters) {
		// Only adds to a group that already exists, then re-sorts the whole group by sort index.
		slaveParameters.get(slaveParameterClass).addAll(addParameters);
		sortProcessParametersBySortIndex(slaveParameters.get(slaveParameterClass));
	}

	public void removeParameters(Class<? extends IMESProcessParameterData> slaveParameterClass,
			List<IProcessParameter> removedParameters) {
		// Removal keeps the relative order of the remaining parameters, so no re-sort is needed.
		slaveParameters.get(slaveParameterClass).removeAll(removedParameters);
	}

	private void sortProcessParametersBySortIndex(List<IProcessParameter> processParameters) {
		processParameters.sort(
				(param1, param2) -> param1.getInstance().getSortIndex().compareTo(param2.getInstance().getSortIndex()));
	}

	/**
	 * Call this after sort indexes in a group have changed to restore the ordering.
	 */
	public void updateParameters(Class<? extends IMESProcessParameterData> slaveParameterClass) {
		sortProcessParametersBySortIndex(slaveParameters.get(slaveParameterClass));
	}
}
