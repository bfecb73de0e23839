package com.talvaria.mes.services.recipe.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedASTablePartRSHint;

/**
 * MES class generated for AT X_ASTablePartRSHint.
 */
public abstract class MESGeneratedASTablePartRSHint extends MESATObject 
	implements IMESGeneratedASTablePartRSHint 
{
	/**
	 * @return Returns the ATDefinition name for which this class is generated for
	 */
	public String getATDefinitionName()
	{
		return "X_ASTablePartRSHint";
	}

	/**
	 * Database column name of fkRSHint property.
	 */
	public static final String COL_NAME_FKRSHINT = "X_fkRSHint";
	
	/**
	 * Database column name of part property.
	 */
	public static final String COL_NAME_PART = "X_part";
	
	/**
	 * Handles reference field to "Part". 
	 * 
	 * This reference is set by Datasweep column name {@link #COL_NAME_PART}.
	 */
	private final MESATObjectReferenceFieldHandler<Part> refPart = 
		MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Part.class, COL_NAME_PART);
	
	/**
	 * Used by implementation class to initialize the object using an existing key (primary key).
	 * 
	 * @param lKey the existing key (primary key) of this object
	 */
	public MESGeneratedASTablePartRSHint(long lKey)
	{
		super(lKey);
	}

	/**
	 * Copy constructor.
	 * 
	 * @param source the object to copy
	 */
	public MESGeneratedASTablePartRSHint(MESGeneratedASTablePartRSHint source)
	{
		super(source);
		// refPart belongs to this class, so the copy takes over the source handler's state
		// explicitly. The row and no-arg constructors start with a fresh handler.
		refPart.initFromCopyConstructor(source.refPart);
	}	

	/**
	 * @param row the ATRow to be wrapped.
	 */
	public MESGeneratedASTablePartRSHint(ATRow row)
	{
		super(row);
	}

	public MESGeneratedASTablePartRSHint()
	{
		super();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Additionally this method forwards the synchronize event to all reference fields handled here. 
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() 
	{
		// The part reference is brought in line with the refreshed row before the base class
		// finishes its own refresh.
		refPart.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

	/* Class cached Attributes ************************************************************************** */ 
	
	/* fkRSHint *************************************************************************************** */
	
	public Long getFkRSHint()
	{
		// fkRSHint is a plain Long column without a reference handler. It returns null when unset.
		return (Long) dgtATRow.getValue(COL_NAME_FKRSHINT);
	}

	/**
	 * @param fkRSHint the fkRSHint to set
	 */
	public void setFkRSHint(Long fkRSHint)
	{
		// The old value is read before the write so listeners receive both before and after
		// values.
		final Long oldValue = getFkRSHint();
		dgtATRow.setValue(COL_NAME_FKRSHINT, fkRSHint);
		pcs.firePropertyChange("fkRSHint", oldValue, fkRSHint);
	}
	
	/* Reference Attributes ***************************************************************************** */
	
	/* part ****************************************************************************************** */	
	
	/**
	 * @return Returns the part
	 */
	public Part getPart()
	{
		return (Part) refPart.getReference();
	}

	/**
	 * @param value the part to set
	 */
	public void setPart(Part value)
	{
		// The handler updates the reference and fires the "part" change through pcs.
		this.refPart.setReference(value, pcs, "part");
	}	

	/* Save ***************************************************************************** */	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Response prepareATRowForSave() 
	{
		Response saveResponse = super.prepareATRowForSave();
		// The part reference is written into the row after the base preparation and reports into
		// the same Response.
		refPart.prepareATRowForSave(saveResponse);
		return saveResponse;
	}

	/* End class cached Attributes ************************************************************************** */
}
