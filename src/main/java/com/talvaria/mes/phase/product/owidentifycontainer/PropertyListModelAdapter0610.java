package com.talvaria.mes.phase.product.owidentifycontainer;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.IEquipmentPropertyListModelDelegate;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.IEquipmentPropertyListRtPhaseData;
import com.talvaria.mes.parameter.equipmentpropertylist.MESParamEqPropertyList0100;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.IEquipmentPropertyListItemDescriptor;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;
import com.talvaria.mes.shared.product.wd.IDelegate0610;

import java.util.List;

/**
 * Adapter providing the equipment property list data of the identify container phase to the equipment property
 * list model.
 * 
 */
public class PropertyListModelAdapter0610 implements IEquipmentPropertyListModelDelegate
{
	/**
	 * The delegate to be used to convert the received requests to method calls of the executor instance
	 */
	private final IDelegate0610<IOWIdentifyContainerModel0610> containerModelDelegate;

	/**
	 * Name of the process parameter used to fetch the Equipment Property List data (process parameter bundle) for
	 * Equipment requirement row
	 */
	private static final String PARAMETER_BUNDLE_EQUIPMENT_PROPERTY_LIST = "Equipment property list"; //$NON-NLS-1$

	/**
	 * Keeps only the delegate. Executor and model are fetched on every call, so each answer
	 * reflects their current state.
	 */
	public PropertyListModelAdapter0610(IDelegate0610<IOWIdentifyContainerModel0610> containerModelDelegate)
	{
		this.containerModelDelegate = containerModelDelegate;
	}

	@Override
	public List<IS88ProcessParameterBundle> getDynamicProcessParameterBundlesList()
	{
		// Delivered straight from the executor on every call, without caching.
		return containerModelDelegate.getExecutor().getDynamicProcessParameterBundlesList();
	}

	@Override
	public IEquipmentPropertyListItemDescriptor getEquipmentPropertyListItem(IS88ProcessParameterBundle ppBundle)
	{
		// The lookup uses the process parameter name. A bundle whose parameter is named
		// differently does not resolve to the property list parameter.
		return getParamEquipmentPropertyList(ppBundle
				.getInternalIdentifierOfProcessParameter(PARAMETER_BUNDLE_EQUIPMENT_PROPERTY_LIST));
	}

	/**
	 * This will fetch process parameter Equipment Property List from the executor via internalIdentifier.
	 * 
	 * @param internalIdentifier
	 *            the activity parameter internal identifier to request its active value
	 * @return the parameterEPropertyList
	 */
	private MESParamEqPropertyList0100 getParamEquipmentPropertyList(String internalIdentifier)
	{
		// Because the result is returned as IEquipmentPropertyListItemDescriptor,
		// MESParamEqPropertyList0100 must implement that interface.
		final MESParamEqPropertyList0100 eqPropertyList = containerModelDelegate
				.getExecutor().getProcessParameterData(MESParamEqPropertyList0100.class, internalIdentifier);
		return eqPropertyList;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.IEquipmentPropertyListModelDelegate#
	 * getRtPhaseData()
	 */
	public IEquipmentPropertyListRtPhaseData getRtPhaseData()
	{
		// The model's runtime phase data must implement IEquipmentPropertyListRtPhaseData.
		// Otherwise this cast throws ClassCastException.
		return (IEquipmentPropertyListRtPhaseData) containerModelDelegate.getModel().getRtPhaseData();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.IEquipmentPropertyListModelDelegate#getStatus()
	 */
	public IPhaseExecutor.Status getStatus()
	{
		return containerModelDelegate.getModel().getStatus();
	}
}
