/*
 * Adapts an S88 material parameter to the recipe editor's material-parameter view. Most accessors
 * forward to the wrapped instance from getInstance(); only the planned-quantity mode (enum versus
 * stored value) and the quantity-fixed flag (boolean versus Long) are converted. Static helpers
 * decide whether a property change affects the MFC, using a fixed set of property names that only
 * count while the parameter is flagged MFC-relevant. Removal is vetoed when the parent refuses
 * MFC-relevant changes. Packaging-level property events are dropped before the inherited observer
 * sees them, and the display and debug strings combine the material identifier with the optional
 * MFC position.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import java.beans.PropertyChangeEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class MaterialParameter extends ParameterWrapper<IMESMaterialParameter> implements IMaterialParameter
{
	/**
	 * Names of properties whose change counts as MFC-relevant while the parameter is flagged
	 * MFC-relevant; both static blocks fill it, ending with 12 distinct names.
	 */
	private static final Set<String> ADDITIONAL_MFC_RELEVANT_MATERIAL_PARAM_PROPERTIES = new HashSet<String>();
	static
	{
		ADDITIONAL_MFC_RELEVANT_MATERIAL_PARAM_PROPERTIES.add("plannedQuantity");
		ADDITIONAL_MFC_RELEVANT_MATERIAL_PARAM_PROPERTIES.add("material");
		ADDITIONAL_MFC_RELEVANT_MATERIAL_PARAM_PROPERTIES.add("MFCPosition");
	}

	/**
	 * Weighing-related property names; within this class they are only used to extend the
	 * MFC-relevant set.
	 */
	private static final Set<String> WEIGHING_RELATED_MATERIAL_PARAM_PROPERTIES = new HashSet<String>();
	static
	{
		WEIGHING_RELATED_MATERIAL_PARAM_PROPERTIES.add("allowedWeighingMethods");
		WEIGHING_RELATED_MATERIAL_PARAM_PROPERTIES.add("defaultWeighingMethod");
		WEIGHING_RELATED_MATERIAL_PARAM_PROPERTIES.add("lowerToleranceAbsolute");
		WEIGHING_RELATED_MATERIAL_PARAM_PROPERTIES.add("lowerToleranceRelative");
		WEIGHING_RELATED_MATERIAL_PARAM_PROPERTIES.add("upperToleranceAbsolute");
		WEIGHING_RELATED_MATERIAL_PARAM_PROPERTIES.add("upperToleranceRelative");
		WEIGHING_RELATED_MATERIAL_PARAM_PROPERTIES.add("weighingType");
		WEIGHING_RELATED_MATERIAL_PARAM_PROPERTIES.add("plannedPotency");
		WEIGHING_RELATED_MATERIAL_PARAM_PROPERTIES.add("quantityFixed");

		// Static initializers run in textual order, so the first set is already filled when this
		// line merges the 9 weighing names into it.
		ADDITIONAL_MFC_RELEVANT_MATERIAL_PARAM_PROPERTIES.addAll(WEIGHING_RELATED_MATERIAL_PARAM_PROPERTIES);
	}

	
	public static List<IMESMaterialParameter> extractS88Instances(final List<IMaterialParameter> parameters)
	{
		// The raw cast turns the generic helper's result into the material-specific list type
		// without copying it here.
		return (List) extractS88InstancesGeneric(parameters);
	}
	
	public static IMaterialParameter findParameterWithS88Instance(
			final List<IMaterialParameter> parameters, final IMESMaterialParameter s88parameterToSearch)
	{
		return findParameterWithS88InstanceGeneric(parameters, s88parameterToSearch);
	}

	public static boolean isPropertyChangeMFCRelevant(IMaterialParameter materialParameter, String nameOfChangedProperty)
	{
		// A change of the MFCRelevant flag itself always counts, whatever the flag's value, so
		// switching it off is still reported as relevant.
		if ("MFCRelevant".equals(nameOfChangedProperty))
		{
			return true;
		}
		
		// Otherwise only listed names count, and only while the flag is set; e.g. plannedQuantity
		// gives true when flagged and false when not, and usageName gives false either way.
		if (materialParameter.isMFCRelevant())
		{
			return ADDITIONAL_MFC_RELEVANT_MATERIAL_PARAM_PROPERTIES.contains(nameOfChangedProperty);
		}
		else return false;
	}

	public MaterialParameter(IMESMaterialParameter parameter, IRecipeElement parent)
	{
		super(parameter, parent);
	}
	
	@Override
	public ParameterType getType()
	{
		return ParameterType.MATERIAL;
	}
	
	@Override
	public ParameterType.ParameterSubType getSubType()
	{
		IMESMaterialParameter.TYPE type = getInstance().getType();
		// Maps the S88 flow direction onto the editor sub-type: INPUT gives IN, OUTPUT gives OUT,
		// and any other value throws IllegalStateException.
		switch(type)
		{
		case INPUT:
			return ParameterType.ParameterSubType.IN;
		case OUTPUT:
			return ParameterType.ParameterSubType.OUT;
		default:
			throw new IllegalStateException("bad flow type " + type);
		}
	}

	// custom implementation of canBeRemoved if parameter is MFC-relevant
	@Override
	public boolean canBeRemoved()
	{
		if (isMFCRelevant())
		{
			// An MFC-relevant parameter is locked when the parent refuses MFC-relevant changes; in
			// every other case the inherited rule decides.
			if (getParent().areMFCRelevantChangesAllowed() == false)
			{
				return false;
			}
		}
		
		return super.canBeRemoved();
	}
	
	// BEGIN java bean accessors	
	@Override
	public boolean isMFCRelevant()
	{
		return getInstance().isMFCRelevant();
	}
	
	public void setMFCRelevant(boolean MFCRelevant)
	{
		getInstance().setMFCRelevant(MFCRelevant);
	}
	
	@Override
	public String getUsageName()
	{
		return getInstance().getUsageName();
	}
	
	public void setUsageName(String usageName)
	{
		getInstance().setUsageName(usageName);
	}	

	@Override
	public Part getMaterial()
	{
		return getInstance().getMaterial();
	}

	@Override
	public void replaceMaterial(Part material)
	{
		getInstance().replaceMaterial(material);
	}
	
	@Override
	public String getMaterialIdentifier()
	{
		return getInstance().getMaterialIdentifier();
	}
	
	@Override
	public String getMFCPosition()
	{
		return getInstance().getMFCPosition();
	}

	public void setMFCPosition(String MFCPosition)
	{
		getInstance().setMFCPosition(MFCPosition);
	}

	/**
	 * Please note: The value returned by this method may be undefined (=null).
	 * 
	 * @return the weighing sequence or null
	 */
	public Long getWeighingSequence()
	{
		return getInstance().getWeighingSequence();
	}
	
	public void setWeighingSequence(Long weighingSequence)
	{
		getInstance().setWeighingSequence(weighingSequence);
	}
	
	@Override
	public boolean hasWeighingSequence()
	{
		// Only null means no sequence; a stored value of 0 still counts as having one.
		return getWeighingSequence() != null;
	}
	
	@Override
	public MeasuredValue getPlannedQuantity()
	{
		return getInstance().getPlannedQuantity();
	}
	
	@Override
	public void setPlannedQuantity(MeasuredValue qty)
	{
		getInstance().setPlannedQuantity(qty);
	}
	
	@Override
	public PlannedQuantityMode getPlannedQuantityMode()
	{
		// Converts the stored value back through PlannedQuantityMode.valueOf; the setter below
		// stores the mode's choice element, so the two methods convert in opposite directions.
		return PlannedQuantityMode.valueOf(getInstance().getPlannedQuantityMode());
	}

	public void setPlannedQuantityMode(PlannedQuantityMode plannedQuantityMode)
	{
		getInstance().setPlannedQuantityMode(plannedQuantityMode.getChoiceElement());
	}

	@Override
	public MeasuredValue getPlannedPotency()
	{
		return getInstance().getPlannedPotency();
	}

	@Override
	public MeasuredValue getLowerToleranceRelative()
	{
		return getInstance().getLowerToleranceRelative();
	}

	@Override
	public MeasuredValue getLowerToleranceAbsolute()
	{
		return getInstance().getLowerToleranceAbsolute();
	}

	@Override
	public MeasuredValue getUpperToleranceRelative()
	{
		return getInstance().getUpperToleranceRelative();
	}
	
	@Override
	public MeasuredValue getUpperToleranceAbsolute()
	{
		return getInstance().getUpperToleranceAbsolute();
	}

	@Override
	public MeasuredValue getTargetWeight()
	{
		return getInstance().getTargetWeight();
	}

	@Override
	public MeasuredValue getTargetWeightLowerToleranceRelative()
	{
		// The instance uses the abbreviated LTL/UTL names; the Rel and Abs suffixes map one to one
		// onto the relative and absolute tolerance getters.
		return getInstance().getTargetWeightLTLRel();
	}

	@Override
	public MeasuredValue getTargetWeightLowerToleranceAbsolute()
	{
		return getInstance().getTargetWeightLTLAbs();
	}

	@Override
	public MeasuredValue getTargetWeightUpperToleranceRelative()
	{
		return getInstance().getTargetWeightUTLRel();
	}

	@Override
	public MeasuredValue getTargetWeightUpperToleranceAbsolute()
	{
		return getInstance().getTargetWeightUTLAbs();
	}

	@Override
	public IMESChoiceElement getWeighingType()
	{
		return getInstance().getWeighingType();
	}

	@Override
	public Long getAllowedWeighingMethods() {
		return getInstance().getAllowedWeighingMethods();
	}

	public void setAllowedWeighingMethods(Long allowedWeighingMethods) {
		getInstance().setAllowedWeighingMethods(allowedWeighingMethods);
	}

	@Override
	public IMESChoiceElement getDefaultWeighingMethod() {
		return getInstance().getDefaultWeighingMethod();
	}

	public void setDefaultWeighingMethod(IMESChoiceElement defaultWeighingMethod) {
		getInstance().setDefaultWeighingMethod(defaultWeighingMethod);
	}

	public void setWeighingType(final IMESChoiceElement weighingType)
	{
		getInstance().setWeighingType(weighingType);
	}

	@Override
	public boolean isQuantityFixed()
	{
		// The flag is stored as a Long and read through MesClassUtility.longToBool with false as
		// its second argument; the setter writes it back with boolToLong.
		return MesClassUtility.longToBool(getInstance().getQuantityFixed(), false);
	}

	@Override
	public void setQuantityFixed(final boolean fixedQty)
	{
		getInstance().setQuantityFixed(MesClassUtility.boolToLong(fixedQty));
	}
	
	@Override
	public List<IPackagingLevelBean> getPackingLevels()
	{
		return getInstance().getPackingLevels();
	}
	
	@Override
	public IPackagingLevelBean getPackagingLevel(int levelNumber)
	{
		return getInstance().getPackagingLevel(levelNumber);
	}
	
	public void updatePackagingLevel(IPackagingLevelBean bean)
	{
		getInstance().updatePackagingLevel(bean);
	}

	// END java bean accessors	
	
	@Override
	protected void observeS88ParameterPropertyChange(PropertyChangeEvent evt)
	{
		// filter packaging level property change (S88EntityWithPackagingLevel)
		if (evt.getPropertyName().startsWith("packagingLevel_"))
		{
			// Any property whose name starts with packagingLevel_ stops here and never reaches the
			// inherited observer; every other name is passed on below.
			return;
		}
		
		super.observeS88ParameterPropertyChange(evt);
	}
	
	
	@Override
	public String getDisplayName()
	{
	    StringBuilder sb = new StringBuilder();
	    
	    // isBlank is true for null, empty and whitespace-only positions, so those give just the
	    // identifier; e.g. position A1 and identifier MAT-100 give "A1/MAT-100", while a blank
	    // position gives "MAT-100".
	    if (!StringUtils.isBlank(getMFCPosition()))
	    {
	        sb.append(getMFCPosition());
	        sb.append("/");
	    }
	    sb.append(getMaterialIdentifier());
	    
	    return sb.toString();
	}

	@Override
	public String toString()
	{
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        // Calls getSubType, so toString throws the same IllegalStateException for an unrecognized
        // flow type.
        sb.append(" [").append(getSubType()).append("] ");
        sb.append(getMaterialIdentifier());
        sb.append("/");
        sb.append(getMaterial().getDescription());
        
        // Unlike getDisplayName, the position comes last here; e.g. an input with identifier
        // MAT-100, description Flour and position A1 gives "MaterialParameter [IN]
        // MAT-100/Flour/A1".
        if (!StringUtils.isBlank(getMFCPosition()))
        {
            sb.append("/");
            sb.append(getMFCPosition());
        }
        
        return sb.toString();
    }
}
