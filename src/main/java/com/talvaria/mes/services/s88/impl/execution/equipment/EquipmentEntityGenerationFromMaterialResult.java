package com.talvaria.mes.services.s88.impl.execution.equipment;

import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IEquipmentEntityGenerationFromMaterialResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.Collections;
import java.util.List;

/**
 * Result of generating equipment entities from material. Success depends only on the issue type
 * being null, not on how many entities were generated.
 */
public class EquipmentEntityGenerationFromMaterialResult implements
        IEquipmentEntityGenerationFromMaterialResult
{	
        // list of generated equipment entities
	private List<IMESS88Equipment> generatedEntities;
	
        // identification check suite
	private IIdentificationCheckSuite checkSuite;
	
	// the issue type: this is not empty if an issue occurred (see issue type's enum javadoc)
	private IssueType issueType;
	
	/**
	 * Constructor for a successful generation.
	 * 
	 * @param theGeneratedEntities (must be not null)
	 * @param theCheckSuite (must be not null)
	 * @param theIssueType (must be null)
	 */
	public EquipmentEntityGenerationFromMaterialResult(
	        List<IMESS88Equipment> theGeneratedEntities,
	        IIdentificationCheckSuite theCheckSuite,
	        IssueType theIssueType)
	{
		this.generatedEntities = theGeneratedEntities;
		this.checkSuite = theCheckSuite;
		// The null rules in the javadoc are not checked here. A non-null issue type makes the
		// result unsuccessful even when entities are given.
		this.issueType = theIssueType;
	}
	
	/**
	 * Constructor for an unsuccessful generation.
	 * 
	 * @param theCheckSuite (must be not null)
	 * @param theIssueType (must not be null)
	 */
	public EquipmentEntityGenerationFromMaterialResult(
	        IIdentificationCheckSuite theCheckSuite,
	        IssueType theIssueType)
	{
		// The entity list stays null here, and getGeneratedEntities turns that into an empty list.
		this.checkSuite = theCheckSuite;
		this.issueType = theIssueType;
	}
	
	/**
	 * @see IEquipmentEntityGenerationFromMaterialResult#getGeneratedEntities()
	 */
	public List<IMESS88Equipment> getGeneratedEntities()
	{
		// Callers never get null. The non-null case is a read-only view, so later changes to the
		// list passed in still show through.
		if (generatedEntities == null)
		{
			return Collections.emptyList();
		}
		else
		{
			return Collections.unmodifiableList(generatedEntities);
		}
	}
	
	/**
     * @see IEquipmentEntityGenerationFromMaterialResult#getCheckSuite()
     */
	public IIdentificationCheckSuite getCheckSuite()
	{
		return checkSuite;
	}
	
	/**
	 * @see IEquipmentEntityGenerationFromMaterialResult#getIssueType()
	 */
	public IssueType getIssueType()
	{
		return issueType;
	}
	
        /**
         * @see IEquipmentEntityGenerationFromMaterialResult#wasGenerationSuccessful()
         */
	public boolean wasGenerationSuccessful()
	{
		return (issueType == null);
	}
}
