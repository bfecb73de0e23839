package com.talvaria.mes.services.recipe.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedGHSStatement;

/**
 * MES class generated for AT X_GHSStatement.
 */
public abstract class MESGeneratedGHSStatement extends MESATObject 
	implements IMESGeneratedGHSStatement 
{
	/**
	 * @return Returns the ATDefinition name for which this class is generated for
	 */
	public String getATDefinitionName()
	{
		// Column names are literals in this class. MESGeneratedGHSStatementFilter uses the same
		// literals, so both must change together.
		return "X_GHSStatement";
	}

	/**
	 * Used by implementation class to initialize the object using an existing key (primary key).
	 * 
	 * @param lKey the existing key (primary key) of this object
	 */
	public MESGeneratedGHSStatement(long lKey)
	{
		super(lKey);
	}

	/**
	 * Copy constructor.
	 * 
	 * @param source the object to copy
	 */
	public MESGeneratedGHSStatement(MESGeneratedGHSStatement source)
	{
		super(source);
	}	

	/**
	 * @param row the ATRow to be wrapped.
	 */
	public MESGeneratedGHSStatement(ATRow row)
	{
		super(row);
	}

	public MESGeneratedGHSStatement()
	{
		super();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() 
	{
		// There are no reference fields, so nothing is forwarded before the base refresh.
		super.synchronizeAfterATRowRefresh();
	}

	/* Class cached Attributes ************************************************************************** */ 
	
	/* ghsIdentifier *************************************************************************************** */
	
	public String getGhsIdentifier() 
	{
		return (String) dgtATRow.getValue("X_ghsIdentifier");
	}

	/**
	 * @param ghsIdentifier the ghsIdentifier to set
	 */
	public void setGhsIdentifier(String ghsIdentifier)
	{
		final String oldValue = getGhsIdentifier();
		dgtATRow.setValue("X_ghsIdentifier", ghsIdentifier);
		firePropertyChange("ghsIdentifier", oldValue, ghsIdentifier);
	}
	/* ghsType *************************************************************************************** */
	
	/**
	 * @return Returns the ghsType
	 * This Type must be one of the values in "GHSStatementType"
	 */
	public IMESChoiceElement getGhsType()
	{
		// Only the numeric value is stored in X_ghsType. It is resolved to an element of the
		// "GHSStatementType" list on each call.
		return MESChoiceListHelper.getChoiceElement("GHSStatementType", (Long)dgtATRow.getValue("X_ghsType"));
	}
	
	/**
	 * @return Returns the ghsType
	 */
	public final String getGhsTypeAsMeaning()
	{
		// getGhsType is called twice, so each call resolves the choice element twice.
		return null == getGhsType() ? null : getGhsType().getMeaning();
	}
	
	/**
	 * @return Returns the ghsType
	 */
	public final Long getGhsTypeAsValue()
	{
		return null == getGhsType() ? null : getGhsType().getValue();
	}
	
	/**
	 * @param ghsType the ghsType to set
	 * This Type must be one of the values in "GHSStatementType"
	 */
	public void setGhsType(IMESChoiceElement ghsType)
	{
		// Old values are captured before the write. Events then go out for the element, its
		// meaning and its value, so listeners bound to any of the three views are notified.
		final IMESChoiceElement oldElement = getGhsType();
		final String oldStringValue = oldElement != null ? oldElement.getMeaning() : null;
		final String newStringValue = ghsType != null ? ghsType.getMeaning() : null;
		final Long oldLongValue = oldElement != null ? oldElement.getValue() : null;
		final Long newLongValue = ghsType != null ? ghsType.getValue() : null;
		dgtATRow.setValue("X_ghsType", newLongValue);
		firePropertyChange("ghsType", oldElement, ghsType);
		firePropertyChange("ghsTypeAsMeaning", oldStringValue, newStringValue);
		firePropertyChange("ghsTypeAsValue", oldLongValue, newLongValue);
	}
	
	/**
	 * @param ghsType the ghsType to set
	 */
	public final void setGhsTypeAsMeaning(String ghsType)
	{
		// A null meaning clears X_ghsType; otherwise the meaning is first resolved to a
		// "GHSStatementType" element.
		setGhsType(null == ghsType ? null : MESChoiceListHelper.getChoiceElement("GHSStatementType", ghsType));
	}

	/**
	 * @param ghsType the ghsType to set
	 */
	public final void setGhsTypeAsValue(Long ghsType)
	{
		setGhsType(null == ghsType ? null : MESChoiceListHelper.getChoiceElement("GHSStatementType", ghsType));
	}

	/* End class cached Attributes ************************************************************************** */
	
	/* Save ***************************************************************************** */	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Response prepareATRowForSave() 
	{
		// No reference fields exist, so only the base preparation runs.
		Response saveResponse = super.prepareATRowForSave();
		return saveResponse;
	}
}
