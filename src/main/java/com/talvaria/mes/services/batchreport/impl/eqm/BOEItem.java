package com.talvaria.mes.services.batchreport.impl.eqm;

import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.batchreport.ifc.IBOEItem;

import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.IDType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;

/**
 * Base implementation of item of list of BOE assignments reports.
 * This class share internal references to recipe element ({@link RecipeElementType}) and {@link BatchParameterType equipment parameter}
 * and provides default implementation of accessing data of them.
 * 
 */
public abstract class BOEItem implements IBOEItem
{
	/**
	 * The recipe element instance refered as first part of the equipment assignment.
	 */
	private final RecipeElementType recipeElement;
	
	/**
	 * The equipment parameter instance refered as last part of the equipment assignment.
	 */
	protected final BatchParameterType equipmentParameter;
	
	
	
	/**
	 * Constructor of item of list of BOE assignments reports.
	 * 
	 * @param re The recipe element instance refered as first part of the equipment assignment.
	 * @param eqmParam The equipment parameter instance refered as last part of the equipment assignment.
	 */
	public BOEItem(RecipeElementType re, BatchParameterType eqmParam)
	{
		// Both references are stored as given and dereferenced by the getters below, so neither
		// may be null.
		this.recipeElement = re;
		this.equipmentParameter = eqmParam;

	}	

	@Override
	public IDType getRecipeElementIdentifier()
	{
		return recipeElement.getID();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDType getEquipmentIdentifier()
	{
		return this.equipmentParameter.getID();
	}

	/**
	 * @return Returns the string value of equipment identifider.
	 */
	protected String getIdentifier()
	{	
		return getEquipmentIdentifier().getStringValue();
	}

	@Override
	public Boolean getLockFrozen()
	{
		// Reports only whether a lock-frozen level is present, not which level it is.
		return equipmentParameter.isSetLockFrozenLevel();
	}

	@Override
	public String getLocalizedUsageType()
	{
		// The usage type is resolved as a meaning in the "EquipmentType" choice list and shown in
		// its localized form.
		return MESChoiceListHelper.getChoiceItem("EquipmentType", this.equipmentParameter.getUsageType())
				.getLocalizedMessage();
	}
	
	@Override
	public String toString()
	{
		// For example, recipe element "UP1" and equipment "Mixer" give "UP1.Mixer".
		return getRecipeElementIdentifier().getStringValue() + "." + getIdentifier();
	}
}
