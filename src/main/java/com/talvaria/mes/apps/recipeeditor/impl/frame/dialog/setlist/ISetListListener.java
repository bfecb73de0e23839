/*
 * Callbacks a set list sends to its listeners. Two report an object added to or removed from a
 * SetListCategory. The rest each report the selection of one kind of object: part, ERP BOM item,
 * privilege, equipment class, property type, work center or station, capability, building block
 * template or temporary paste block.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.EventListener;

public interface ISetListListener extends EventListener
{
	public void objectAdded(Object object, SetListCategory category);

	public void objectRemoved(Object object, SetListCategory category);

	public void partSelected(Part part);

	public void erpBomItemSelected(IMESERPBomItem erpBomItem);

	public void privilegeSelected(AccessPrivilege privilege);

	public void equipmentClassSelected(IMESS88EquipmentClass equipmentClass);

	public void equipmentPropertyTypeSelected(IMESEquipmentPropertyType equipmentPropertyType);

	/**
	 * equipmentSelected is overloaded for WorkCenter and Station, so the method called is chosen
	 * by the argument's static type.
	 */
	public void equipmentSelected(WorkCenter workCenter);

	public void equipmentSelected(Station station);

	public void capabilitySelected(IRecipeEntityCapability capability);

	/**
	 * The usage type travels with the template, so a receiver can build a handler for entity or
	 * group use.
	 */
	public void buildingBlockTemplateSelected(IBuildingBlockTemplate selectedTemplate, BuildingBlockUsageType usageType);

	public void temporaryBuildingBlockForPasteSelected(TemporaryBuildingBlockForPaste temporaryBuildingBlock);

}
