/*
 * Turns a compact recipe parameter that stands for an equipment requirement into a B2MML batch
 * equipment requirement. The parent attribute table row gives the ID and the custom attributes.
 * The recipe service expands that row into an equipment requirement parameter, which supplies the
 * lock and freeze settings, the position, the usage name and the equipment class or equipment
 * constraint. Each child row becomes an equipment property requirement that is linked back to that
 * parameter before the property requirement converter turns it into a constraint entry.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBatchEquipmentRequirementConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IEquipmentPropertyRequirementConverter;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentRecipeService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.LockFreezeLevelAndDepth;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactHierarchicalParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.BatchEquipmentRequirementType;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.ConstraintType;

public class BatchEquipmentRequirementConverter implements IBatchEquipmentRequirementConverter
{
	public BatchEquipmentRequirementType convert(final ICompactParameter compactParameter) 
	{
		// Passes false as codeNewLines, which only reaches the custom attribute conversion at the
		// end.
		return convert(compactParameter, false);
	}
	
	@Override
	public BatchEquipmentRequirementType convert(final ICompactParameter compactParameter, boolean codeNewLines) 
	{
		// The cast requires a hierarchical compact parameter, since both the parent row and the
		// child property rows are read from it; other implementations fail with a
		// ClassCastException.
		final ICompactHierarchicalParameter compactHierarchicalParameter = (ICompactHierarchicalParameter)compactParameter; 		
		final ATRow atRow = compactHierarchicalParameter.getParentATRow();
		
		IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);	
		final IMESEquipmentReqParameter equipmentParameter = s88RecipeService.createEquipmentRequirementParameter(atRow);
		
		BatchEquipmentRequirementType batchEquipmentRequirementType = BatchEquipmentRequirementType.Factory.newInstance();
		
		// ID
		batchEquipmentRequirementType.addNewID().setStringValue(atRow.getName());		
		
		// set the frozen level and depth
		if(equipmentParameter.getLockFrozen() != null)
		{
			// The stored lock value is widened from int to long to match fromPersistentValue. The
			// helper then splits the result into separate level and depth fields through the two
			// setter references.
			LockFreezeLevelAndDepth lockFreezeLevelAndDepth = LockFreezeLevelAndDepth.fromPersistentValue((long) equipmentParameter.getLockFrozen().intValue());
			LockFreezeB2MMLHelper.setLockFreezeLevelAndDepthInBML(lockFreezeLevelAndDepth,
						batchEquipmentRequirementType::setLockFrozenLevel,
						batchEquipmentRequirementType::setLockFrozenDepth);
		}
		
		// Locked
		if(equipmentParameter.getLocked() != null)
		{
			// The optional fields are written only when present, so absent values leave the B2MML
			// elements unset instead of empty.
			batchEquipmentRequirementType.setLocked(equipmentParameter.getLocked());
		}	
		
		// BOEPosition
		if(StringUtils.isNotEmpty(equipmentParameter.getBOEPosition()))
		{
			batchEquipmentRequirementType.setBOEPosition(equipmentParameter.getBOEPosition());
		}
		
		// UsageName
		if(StringUtils.isNotEmpty(equipmentParameter.getUsageName()))
		{
			batchEquipmentRequirementType.setUsageName(equipmentParameter.getUsageName());
		}
		
		// CONSTRAINT
		ConstraintType equipmentConstraint = batchEquipmentRequirementType.addNewConstraint();
		
		// ConstraintID
		if(equipmentParameter.getS88EquipmentClass() != null)
		{
			// The class branch and the equipment branch each add their own ID, so a constraint can
			// hold zero, one or two IDs, with the class ID first.
			equipmentConstraint.addNewID().setStringValue(equipmentParameter.getS88EquipmentClass().getATRow().getName());
			equipmentConstraint.setS88EquipmentClass(equipmentParameter.getS88EquipmentClass().getIdentifier());
			equipmentConstraint.setS88EquipmentClassShortDescription(equipmentParameter.getS88EquipmentClass().getShortDescription());
		}
		
		// ConstraintID
		if(equipmentParameter.getS88Equipment() != null)
		{
			equipmentConstraint.addNewID().setStringValue(equipmentParameter.getS88Equipment().getATRow().getName());
			equipmentConstraint.setS88Equipment(equipmentParameter.getS88Equipment().getIdentifier());
			equipmentConstraint.setS88EquipmentShortDescription(equipmentParameter.getS88Equipment().getShortDescription());
		}
		
		// PROPERTY REQUIREMENTS		
		List<ATRow> equipmentPropertiesRequirementATRows = compactHierarchicalParameter.getChildATRows();
		IS88EquipmentRecipeService equipmentRecipeService = ServiceFactory.getService(IS88EquipmentRecipeService.class);
		IEquipmentPropertyRequirementConverter converter = ServiceFactory.getService(IEquipmentPropertyRequirementConverter.class);
		
		// Entries are added to this list directly, with no later set call, so the list returned
		// here must be backed by the constraint.
		List propertRequirementTypeList = equipmentConstraint.getPropertyRequirementsList();
		
		for(ATRow propertyATRow : equipmentPropertiesRequirementATRows)
		{
			final IMESEquipmentPropertyReq propReq = equipmentRecipeService.createEquipmentPropertyRequirement(propertyATRow);
			// The parent parameter is attached before conversion, so each property requirement is
			// tied to this equipment requirement when the converter sees it.
			propReq.setEquipmentReqParameter(equipmentParameter);
			propertRequirementTypeList.add(converter.convert(propReq));
		}
		
		// Also include the custom customer specific attributes as CUSTOM batch values in B2ML
		List<BatchValueType> batchValueTypeList = ATRowConversionHelper.getBatchValueTypesForCustomerSpecificColumns(atRow, codeNewLines);
		for(BatchValueType currentBatchValueType : batchValueTypeList)
		{
			batchEquipmentRequirementType.getCustomAttributesList().add(currentBatchValueType);
		}
		
		return batchEquipmentRequirementType;	
	}
}
