package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.commons.base.ifc.serialization.IATRowTreeNode;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDescriptionConverter;
import com.talvaria.mes.services.batchrecord.impl.S88DataUtility;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.DescriptionType;

/**
 * Implementation of {@link IDescriptionConverter}.<br>
 */
public class DescriptionConverter implements IDescriptionConverter
{
    /* (non-Javadoc)
     * @see IDescriptionConverter#convert(IMESControlRecipe)
     */
    @Override
	public DescriptionType convert(IMESControlRecipe entity)
    {
        // The control recipe description always carries the "|ControlRecipe" suffix, so it is
        // never empty and an element is always returned.
        return convert(getDescriptionString(entity));
    }

    /* (non-Javadoc)
     * @see IDescriptionConverter#convert(IRecipeEntity)
     */
    @Override
	public DescriptionType convert(final IRecipeEntity recipeEntity)
    {
    	// A null description becomes "" and then, through convert(String), a null element.
    	return convert(getDescriptionOrDefault(recipeEntity.getDescription()));
    }

    /* (non-Javadoc)
     * @see IDescriptionConverter#convert(IRuntimeEntity)
     */
    @Override
	public DescriptionType convert(final IRuntimeEntity runtimeEntity)
    {
    	return convert(getDescriptionString(runtimeEntity));
    }

    /**
     * @param description description text.
     * @return a description element, or null if the given text is empty.
     */
    public DescriptionType convert(String description)
	{
    	// isEmpty is true for null and "", but whitespace such as " " still produces an element.
    	if (StringUtils.isEmpty(description))
    		return null;

        DescriptionType descriptionType = DescriptionType.Factory.newInstance();
        descriptionType.setStringValue(description);
        return descriptionType;
	}

    /* (non-Javadoc)
     * @see IDescriptionConverter#convert(MasterRecipe)
     */
    @Override
	public DescriptionType convert(MasterRecipe entity)
    {
        // As with recipe entities, a missing master recipe description results in a null element.
        return convert(getDescriptionOrDefault(getDescriptionString(entity)));
    }

	/**
	 * Convert given description to a default description, if the given description is null.
	 *
	 * @param descr
	 * @return the description or a default description, never null.
	 */
	protected String getDescriptionOrDefault(final String descr) {
		// defaultString maps null to "" and leaves any other value unchanged.
		final String actDescr = StringUtils.defaultString(descr);
		return actDescr;
	}

    /**
     * @param entity Recipe entity.
     * @return Description string of the given recipe entity.
     */
    protected String getDescriptionString(Categorical entity)
    {
        return entity.getDescription();
    }

    /**
     * @param controlRecipe a {@link ControlRecipe}.
     * @return Description of a given control recipe.
     */
    protected String getDescriptionString(ControlRecipe controlRecipe)
    {
        // The batch name is preferred, and the control recipe name is used only when no batch is
        // found.
        Batch batch = S88DataUtility.getBatch(controlRecipe);
        if (batch != null)
        {
            return batch.getName();
        }
        else
        {
            return controlRecipe.getName();
        }
    }

    /**
     * Compute a description for the given {@link IMESControlRecipe}.
     *
     * @param controlRecipe control recipe.
     * @return Description for the given {@link IMESControlRecipe}.
     */
    protected String getDescriptionString(IMESControlRecipe controlRecipe)
    {
        // For example, batch "B1" gives "B1|ControlRecipe", and a null name gives
        // "null|ControlRecipe".
        return getDescriptionString(controlRecipe.getControlRecipe()) + "|ControlRecipe";
    }

    /**
     * Compute a description for the given {@link IMESProcedure}.
     *
     * @param procedure procedure.
     * @return Description for the given {@link IMESProcedure}.
     */
    protected String getDescriptionString(IMESProcedure procedure) {
        return procedure.getName();
    }

    /**
     * Compute a description for the given {@link IRuntimeEntity}.
     *
     * @param runtimeEntity Runtime entity.
     * @return the given runtime entity computes its own description.
    */
    protected String getDescriptionString(IRuntimeEntity runtimeEntity) {
        return runtimeEntity.getExtendedName();
    }

	public DescriptionType convert(IATRowTreeNode atRowTreeNode)
	{
		// Reads the "X_description" column, and any value that is not a String throws
		// ClassCastException here.
		return convert((String) atRowTreeNode.getATRow().getValue("X_description"));
	}

	@Override
	public DescriptionType convert(IBuildingBlockTemplate bbTemp) {
		return convert(bbTemp.getDescription());
	}

}
