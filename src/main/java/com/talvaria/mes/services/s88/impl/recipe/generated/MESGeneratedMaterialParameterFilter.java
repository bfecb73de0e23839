/*
 * Builds query conditions for material parameter records stored under the X_MaterialParameter
 * definition, and returns the matching records as IMESMaterialParameter objects. Each for...
 * method maps one column and one comparison onto an inherited MESATObjectFilter helper. The column
 * is named by an X_-prefixed string literal. The method casts the helper's result to
 * IMESMaterialParameterFilter and returns it, so calls can be chained. Callers build the filter
 * with a server, add conditions and orderings, and then call getFilteredObjects, which passes the
 * whole filter to MESATObject for evaluation. The class is abstract, and the packaging, inventory,
 * hide-packaging and BOM position conditions are protected, so code outside the package reaches
 * them only through a subclass that exposes them.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameterFilter;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedMaterialParameterFilter;

import java.util.List;

/*
 * This is an implementation of the interface 'IMESGeneratedMaterialParameterFilter'
 */

public abstract class MESGeneratedMaterialParameterFilter extends MESATObjectFilter implements IMESGeneratedMaterialParameterFilter  {

	/**
	 * Java serialization checks this value when it reads a stored instance back. Changing it makes
	 * instances written under the old value fail to load.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every constructor path passes this name to the superclass, so each filter of this class is
	 * tied to one definition. It is protected and static so subclasses can use the same name
	 * without repeating the literal.
	 */
	protected static final String ATDEFINITION_NAME = "X_MaterialParameter";

	/**
	 * Creates the filter for the given server.
	 * 
	 * @param server
	 * The server, where this object exists.
	 */
	public MESGeneratedMaterialParameterFilter(Server server)
	{
		// The server is handed on unchanged together with the definition name. There is no null
		// check here, so the superclass constructor decides how a null server is treated.
		super(server,ATDEFINITION_NAME);
	}

	/**
	 * Creates the filter for the server of the current context.
	 */
	public MESGeneratedMaterialParameterFilter()
	{
		// The server is looked up from PCContext once, when the filter is built. Control then goes
		// through the one-argument constructor, so both construction paths share the same setup
		// and the same fixed definition name.
		this(PCContext.getServerImpl());
	}

	/**
	 * Gets the filtered list of objects, which represent a material parameter.
	 * 
	 * @return The Filtered list of material parameter objects.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<IMESMaterialParameter> getFilteredObjects()
	{
		// Passes the filter itself, with every condition and ordering added so far, plus the
		// element class to the shared MESATObject helper. Conditions must therefore be added
		// before this call to affect its result. The unchecked suppression covers the generic List
		// return, whose element type is not checked at compile time here.
		return MESATObject.getFilteredMESATObjectList(this,IMESMaterialParameter.class);
	}

	/**
	 * String condition on X_BOMPosition. This method and the other three BOM position methods are
	 * protected, so outside the package they are reachable only from a subclass. String columns
	 * get four operators: containing, equal, not equal and starting with.
	 */
	protected IMESMaterialParameterFilter forBOMPositionContaining(String value) throws DatasweepException 
	{
		// The cast is checked at run time and throws ClassCastException if the object the
		// inherited helper returns does not implement IMESMaterialParameterFilter. Every for...
		// method in the class relies on the same cast.
		return (IMESMaterialParameterFilter)forColumnNameContaining("X_BOMPosition",value );
	}



	protected IMESMaterialParameterFilter forBOMPositionEqualTo(String value) throws DatasweepException 
	{
		// The value is forwarded unchanged. No trimming, case change or null check happens in this
		// class, so any such handling belongs to the inherited helper.
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_BOMPosition",value );
	}



	protected IMESMaterialParameterFilter forBOMPositionNotEqualTo(String value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_BOMPosition",value );
	}



	/**
	 * The BOM position operators are the same four offered for buildingBlockType, usageDescription
	 * and usageName, the other String columns of the class.
	 */
	protected IMESMaterialParameterFilter forBOMPositionStartingWith(String value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameStartingWith("X_BOMPosition",value );
	}



	/**
	 * Boolean columns such as X_MFCRelevant get only equal and not-equal methods. The parameter is
	 * a Boolean wrapper, so a null reference can be passed, and it is forwarded without a check.
	 */
	public IMESMaterialParameterFilter forMFCRelevantEqualTo(Boolean value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_MFCRelevant",value );
	}



	/**
	 * NotEqualTo(true) and EqualTo(false) are built as two different conditions, and nothing here
	 * converts one into the other. Whether they select the same rows depends on how stored nulls
	 * are compared when the filter is evaluated.
	 */
	public IMESMaterialParameterFilter forMFCRelevantNotEqualTo(Boolean value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_MFCRelevant",value );
	}



	/**
	 * First Long column. Numeric columns get four operators: equal, not equal, greater than or
	 * equal, and less than. There is no greater-than or less-than-or-equal form, so those bounds
	 * are shifted by one on whole numbers.
	 */
	public IMESMaterialParameterFilter forAllowedWeighingMethodsEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_allowedWeighingMethods",value	 );
	}



	/**
	 * Lower bound that includes the value itself. Example: a stored allowedWeighingMethods of 3
	 * passes GreaterThanOrEqualTo(3L) and GreaterThanOrEqualTo(2L), but fails
	 * GreaterThanOrEqualTo(4L).
	 */
	public IMESMaterialParameterFilter forAllowedWeighingMethodsGreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_allowedWeighingMethods",value );
	}



	/**
	 * Strict upper bound, the exact complement of the greater-or-equal form for any non-null
	 * value. With n = 4, a stored 3 satisfies only LessThan(4L), and a stored 4 satisfies only
	 * GreaterThanOrEqualTo(4L).
	 */
	public IMESMaterialParameterFilter forAllowedWeighingMethodsLessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_allowedWeighingMethods",value );
	}



	public IMESMaterialParameterFilter forAllowedWeighingMethodsNotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_allowedWeighingMethods",value );
	}



	/**
	 * The key takes the same four numeric operators. When both conditions must hold, the range 10
	 * to 20 inclusive is written as GreaterThanOrEqualTo(10L) plus LessThan(21L), because no
	 * inclusive upper-bound method exists.
	 */
	public IMESMaterialParameterFilter forBuildingBlockKeyEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_buildingBlockKey",value );
	}



	public IMESMaterialParameterFilter forBuildingBlockKeyGreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_buildingBlockKey",value );
	}



	/**
	 * Shifting an inclusive bound by one overflows at Long.MAX_VALUE, where Long.MAX_VALUE + 1
	 * wraps to Long.MIN_VALUE. An upper bound of Long.MAX_VALUE is therefore expressed by leaving
	 * the LessThan condition out.
	 */
	public IMESMaterialParameterFilter forBuildingBlockKeyLessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_buildingBlockKey",value );
	}



	public IMESMaterialParameterFilter forBuildingBlockKeyNotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_buildingBlockKey",value );
	}



	/**
	 * buildingBlockType is public, unlike the protected BOM position methods above, and offers the
	 * same four String operators.
	 */
	public IMESMaterialParameterFilter forBuildingBlockTypeContaining(String value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameContaining("X_buildingBlockType",value );
	}



	/**
	 * Equality differs from StartingWith with the same text. A stored value of ABC can satisfy
	 * StartingWith("AB") but not EqualTo("AB").
	 */
	public IMESMaterialParameterFilter forBuildingBlockTypeEqualTo(String value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_buildingBlockType",value );
	}



	public IMESMaterialParameterFilter forBuildingBlockTypeNotEqualTo(String value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_buildingBlockType",value );
	}



	public IMESMaterialParameterFilter forBuildingBlockTypeStartingWith(String value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameStartingWith("X_buildingBlockType",value );
	}



	/**
	 * Orders by creation time, then by the creation sequence index.
	 */
	public void addOrderByCreationTime(short orderBy)
	{
		// Two orderings are added in sequence, and the caller's orderBy value is applied to both,
		// so the second key always sorts in the same direction as the first. Unlike the for...
		// methods, this method declares no DatasweepException.
		addOrderBy((short) 5,orderBy);
		// The first key is given to addOrderBy as a short number. This second key instead names
		// the X_creationSeqIndex column and goes through addOrderATColumnBy. Because it is called
		// second, it is the later of the two keys added.
		addOrderATColumnBy("X_creationSeqIndex",orderBy);
	}

	/**
	 * defaultWeighingMethod uses the same Long operators as allowedWeighingMethods. Both sets are
	 * public, so callers can filter on either without a subclass.
	 */
	public IMESMaterialParameterFilter forDefaultWeighingMethodEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_defaultWeighingMethod",value );
	}



	public IMESMaterialParameterFilter forDefaultWeighingMethodGreaterThanOrEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_defaultWeighingMethod",value	 );
	}



	/**
	 * A half-open window is built from the two range forms. GreaterThanOrEqualTo(2L) with
	 * LessThan(5L) admits 2, 3 and 4, but not 5.
	 */
	public IMESMaterialParameterFilter forDefaultWeighingMethodLessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_defaultWeighingMethod",value );
	}



	public IMESMaterialParameterFilter forDefaultWeighingMethodNotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_defaultWeighingMethod",value );
	}



	/**
	 * fkSourceEntity holds a Long, so these methods compare it as a plain number and accept only
	 * the numeric key, not an entity object.
	 */
	public IMESMaterialParameterFilter forFkSourceEntityEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_fkSourceEntity",value );
	}



	public IMESMaterialParameterFilter forFkSourceEntityGreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_fkSourceEntity",value );
	}



	/**
	 * The signature allows range tests on this key column. LessThan(100L) admits stored keys 99
	 * and below, while 100 itself fails.
	 */
	public IMESMaterialParameterFilter forFkSourceEntityLessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_fkSourceEntity",value );
	}



	public IMESMaterialParameterFilter forFkSourceEntityNotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_fkSourceEntity",value );
	}



	/**
	 * First of six protected Boolean columns numbered 0 to 5. Each level has its own column
	 * literal and its own equal and not-equal pair, and no method takes the level as an argument.
	 */
	protected IMESMaterialParameterFilter forHidePackagingLevel0EqualTo(Boolean value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_hidePackagingLevel0",value );
	}



	protected IMESMaterialParameterFilter forHidePackagingLevel0NotEqualTo(Boolean value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_hidePackagingLevel0",value );
	}



	/**
	 * Level 1 mirrors level 0 but names X_hidePackagingLevel1. Because the number is part of both
	 * the method name and the literal, adding a level means adding a new literal and a new method
	 * pair.
	 */
	protected IMESMaterialParameterFilter forHidePackagingLevel1EqualTo(Boolean value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_hidePackagingLevel1",value );
	}



	protected IMESMaterialParameterFilter forHidePackagingLevel1NotEqualTo(Boolean value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_hidePackagingLevel1",value );
	}



	protected IMESMaterialParameterFilter forHidePackagingLevel2EqualTo(Boolean value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_hidePackagingLevel2",value );
	}



	protected IMESMaterialParameterFilter forHidePackagingLevel2NotEqualTo(Boolean value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_hidePackagingLevel2",value );
	}



	/**
	 * The hide levels use the same 0 to 5 numbering as the inventory and packaging levels below,
	 * so a subclass can put conditions on the same level number across the three groups.
	 */
	protected IMESMaterialParameterFilter forHidePackagingLevel3EqualTo(Boolean value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_hidePackagingLevel3",value );
	}



	protected IMESMaterialParameterFilter forHidePackagingLevel3NotEqualTo(Boolean value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_hidePackagingLevel3",value );
	}



	protected IMESMaterialParameterFilter forHidePackagingLevel4EqualTo(Boolean value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_hidePackagingLevel4",value );
	}



	protected IMESMaterialParameterFilter forHidePackagingLevel4NotEqualTo(Boolean value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_hidePackagingLevel4",value );
	}



	/**
	 * Level 5 is the last hide level, and no method exists for a higher level.
	 */
	protected IMESMaterialParameterFilter forHidePackagingLevel5EqualTo(Boolean value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_hidePackagingLevel5",value );
	}



	protected IMESMaterialParameterFilter forHidePackagingLevel5NotEqualTo(Boolean value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_hidePackagingLevel5",value );
	}



	/**
	 * Inventory levels 0 to 5 are protected Long columns with the full four numeric operators, so
	 * a subclass can build a range on each level.
	 */
	protected IMESMaterialParameterFilter forInventoryLevel0EqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_inventoryLevel0",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel0GreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_inventoryLevel0",value );
	}



	/**
	 * Example: a stored inventory level 0 value of 7 fails LessThan(7L) and passes LessThan(8L).
	 */
	protected IMESMaterialParameterFilter forInventoryLevel0LessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_inventoryLevel0",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel0NotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_inventoryLevel0",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel1EqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_inventoryLevel1",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel1GreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_inventoryLevel1",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel1LessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_inventoryLevel1",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel1NotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_inventoryLevel1",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel2EqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_inventoryLevel2",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel2GreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_inventoryLevel2",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel2LessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_inventoryLevel2",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel2NotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_inventoryLevel2",value );
	}



	/**
	 * Level 3 follows the same pattern. The column literal alone decides which column is filtered,
	 * so the number in the method name and the number in the literal must agree.
	 */
	protected IMESMaterialParameterFilter forInventoryLevel3EqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_inventoryLevel3",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel3GreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_inventoryLevel3",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel3LessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_inventoryLevel3",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel3NotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_inventoryLevel3",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel4EqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_inventoryLevel4",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel4GreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_inventoryLevel4",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel4LessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_inventoryLevel4",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel4NotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_inventoryLevel4",value );
	}



	/**
	 * Level 5 closes the inventory group. As with the other levels, only its column literal
	 * differs from level 0.
	 */
	protected IMESMaterialParameterFilter forInventoryLevel5EqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_inventoryLevel5",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel5GreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_inventoryLevel5",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel5LessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_inventoryLevel5",value );
	}



	protected IMESMaterialParameterFilter forInventoryLevel5NotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_inventoryLevel5",value );
	}



	/**
	 * lockFrozen is a public Long column, not a Boolean. It takes the four numeric operators
	 * rather than the two Boolean ones used for X_locked below.
	 */
	public IMESMaterialParameterFilter forLockFrozenEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_lockFrozen",value	 );
	}



	public IMESMaterialParameterFilter forLockFrozenGreaterThanOrEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_lockFrozen",value	 );
	}



	/**
	 * Example: if the stored values are 0 and 1, LessThan(1L) matches only the 0 rows, and
	 * GreaterThanOrEqualTo(1L) matches only the 1 rows.
	 */
	public IMESMaterialParameterFilter forLockFrozenLessThan(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_lockFrozen",value	 );
	}



	public IMESMaterialParameterFilter forLockFrozenNotEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_lockFrozen",value	 );
	}



	/**
	 * X_locked is a Boolean column with only equal and not-equal methods. It is a separate column
	 * from X_lockFrozen.
	 */
	public IMESMaterialParameterFilter forLockedEqualTo(Boolean value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_locked",value );
	}



	public IMESMaterialParameterFilter forLockedNotEqualTo(Boolean value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_locked",value );
	}



	/**
	 * MeasuredValue columns get only equal and not-equal methods. No range operator is offered, so
	 * these filters cannot compare tolerance values by size.
	 */
	public IMESMaterialParameterFilter forLowerToleranceAbsoluteEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_lowerToleranceAbsolute",value );
	}



	public IMESMaterialParameterFilter forLowerToleranceAbsoluteNotEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_lowerToleranceAbsolute",value );
	}



	/**
	 * The relative tolerance is a separate column from the absolute one, and a condition on one
	 * places no condition on the other.
	 */
	public IMESMaterialParameterFilter forLowerToleranceRelativeEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_lowerToleranceRelative",value );
	}



	public IMESMaterialParameterFilter forLowerToleranceRelativeNotEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_lowerToleranceRelative",value );
	}



	/**
	 * The material is matched by a Part object. No String or numeric variant exists here, so the
	 * caller must have the Part first.
	 */
	public IMESMaterialParameterFilter forMaterialEqualTo(Part value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_material",value );
	}



	/**
	 * NotEqualTo with a Part excludes that one material, and every other material still passes
	 * this condition.
	 */
	public IMESMaterialParameterFilter forMaterialNotEqualTo(Part value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_material",value );
	}



	/**
	 * Packaging levels are six protected Long columns numbered 0 to 5, each with the four numeric
	 * operators.
	 */
	protected IMESMaterialParameterFilter forPackagingLevel0EqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_packagingLevel0",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel0GreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_packagingLevel0",value );
	}



	/**
	 * Example: a stored packaging level 0 of 12 passes both GreaterThanOrEqualTo(12L) and
	 * LessThan(13L), a half-open window that holds only 12.
	 */
	protected IMESMaterialParameterFilter forPackagingLevel0LessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_packagingLevel0",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel0NotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_packagingLevel0",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel1EqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_packagingLevel1",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel1GreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_packagingLevel1",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel1LessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_packagingLevel1",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel1NotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_packagingLevel1",value );
	}



	/**
	 * Level 2 differs from levels 0 and 1 only in the column literal X_packagingLevel2.
	 */
	protected IMESMaterialParameterFilter forPackagingLevel2EqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_packagingLevel2",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel2GreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_packagingLevel2",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel2LessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_packagingLevel2",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel2NotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_packagingLevel2",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel3EqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_packagingLevel3",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel3GreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_packagingLevel3",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel3LessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_packagingLevel3",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel3NotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_packagingLevel3",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel4EqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_packagingLevel4",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel4GreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_packagingLevel4",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel4LessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_packagingLevel4",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel4NotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_packagingLevel4",value );
	}



	/**
	 * Level 5 ends the packaging group, and no method exists for a higher level.
	 */
	protected IMESMaterialParameterFilter forPackagingLevel5EqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_packagingLevel5",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel5GreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_packagingLevel5",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel5LessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_packagingLevel5",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevel5NotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_packagingLevel5",value );
	}



	/**
	 * Content columns start at 1, not 0. There are five of them, numbered 1 to 5, against six
	 * packaging levels numbered 0 to 5, so level 0 has no content method.
	 */
	protected IMESMaterialParameterFilter forPackagingLevelContent1EqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_packagingLevelContent1",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevelContent1GreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_packagingLevelContent1",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevelContent1LessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_packagingLevelContent1",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevelContent1NotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_packagingLevelContent1",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevelContent2EqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_packagingLevelContent2",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevelContent2GreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_packagingLevelContent2",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevelContent2LessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_packagingLevelContent2",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevelContent2NotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_packagingLevelContent2",value );
	}



	/**
	 * Content level 3 pairs with packaging level 3 by number only, and nothing in this class links
	 * the two conditions.
	 */
	protected IMESMaterialParameterFilter forPackagingLevelContent3EqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_packagingLevelContent3",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevelContent3GreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_packagingLevelContent3",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevelContent3LessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_packagingLevelContent3",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevelContent3NotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_packagingLevelContent3",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevelContent4EqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_packagingLevelContent4",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevelContent4GreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_packagingLevelContent4",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevelContent4LessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_packagingLevelContent4",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevelContent4NotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_packagingLevelContent4",value );
	}



	/**
	 * Content level 5 is the last of the five content columns.
	 */
	protected IMESMaterialParameterFilter forPackagingLevelContent5EqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_packagingLevelContent5",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevelContent5GreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_packagingLevelContent5",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevelContent5LessThan(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_packagingLevelContent5",value );
	}



	protected IMESMaterialParameterFilter forPackagingLevelContent5NotEqualTo(Long value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_packagingLevelContent5",value );
	}



	/**
	 * plannedPotency and plannedQuantity are MeasuredValue columns that, like the tolerance
	 * columns, have only equal and not-equal methods.
	 */
	public IMESMaterialParameterFilter forPlannedPotencyEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_plannedPotency",value );
	}



	public IMESMaterialParameterFilter forPlannedPotencyNotEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_plannedPotency",value );
	}



	public IMESMaterialParameterFilter forPlannedQuantityEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_plannedQuantity",value );
	}



	public IMESMaterialParameterFilter forPlannedQuantityNotEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_plannedQuantity",value );
	}



	/**
	 * plannedQuantityMode is a Long, unlike plannedQuantity, so it supports range conditions.
	 */
	public IMESMaterialParameterFilter forPlannedQuantityModeEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_plannedQuantityMode",value	 );
	}



	public IMESMaterialParameterFilter forPlannedQuantityModeGreaterThanOrEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_plannedQuantityMode",value	 );
	}



	public IMESMaterialParameterFilter forPlannedQuantityModeLessThan(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_plannedQuantityMode",value	 );
	}



	public IMESMaterialParameterFilter forPlannedQuantityModeNotEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_plannedQuantityMode",value	 );
	}



	/**
	 * quantityFixed is stored as a Long, so it gets the four numeric operators rather than the
	 * Boolean pair. A condition with 0 and one with 1 are different numeric matches.
	 */
	public IMESMaterialParameterFilter forQuantityFixedEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_quantityFixed",value	 );
	}



	public IMESMaterialParameterFilter forQuantityFixedGreaterThanOrEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_quantityFixed",value	 );
	}



	public IMESMaterialParameterFilter forQuantityFixedLessThan(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_quantityFixed",value	 );
	}



	public IMESMaterialParameterFilter forQuantityFixedNotEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_quantityFixed",value	 );
	}



	/**
	 * sortIndex has the four numeric operators. These methods only select rows by it;
	 * addOrderByCreationTime is the only ordering method in the class, and it does not sort on
	 * this column.
	 */
	public IMESMaterialParameterFilter forSortIndexEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_sortIndex",value	 );
	}



	public IMESMaterialParameterFilter forSortIndexGreaterThanOrEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_sortIndex",value	 );
	}



	/**
	 * Example: to keep sort positions 1, 2 and 3, GreaterThanOrEqualTo(1L) with LessThan(4L) gives
	 * the window.
	 */
	public IMESMaterialParameterFilter forSortIndexLessThan(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_sortIndex",value	 );
	}



	public IMESMaterialParameterFilter forSortIndexNotEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_sortIndex",value	 );
	}



	/**
	 * sublotQualityStatus is a public Long column, and a status code is matched as a plain number
	 * with no translation in this class.
	 */
	public IMESMaterialParameterFilter forSublotQualityStatusEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_sublotQualityStatus",value	 );
	}



	public IMESMaterialParameterFilter forSublotQualityStatusGreaterThanOrEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_sublotQualityStatus",value	 );
	}



	/**
	 * Example: LessThan(0L) admits only negative stored codes, since 0 itself fails the strict
	 * bound.
	 */
	public IMESMaterialParameterFilter forSublotQualityStatusLessThan(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_sublotQualityStatus",value	 );
	}



	public IMESMaterialParameterFilter forSublotQualityStatusNotEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_sublotQualityStatus",value	 );
	}



	/**
	 * The target weight and its four limit columns are separate MeasuredValue columns. The limits
	 * are LTL and UTL, each in an absolute and a relative form, and every one has only equal and
	 * not-equal methods.
	 */
	public IMESMaterialParameterFilter forTargetWeightEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_targetWeight",value );
	}



	public IMESMaterialParameterFilter forTargetWeightNotEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_targetWeight",value );
	}



	/**
	 * The absolute and relative LTL columns are independent, so a condition on one leaves the
	 * other unconstrained.
	 */
	public IMESMaterialParameterFilter forTargetWeightLTLAbsEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_targetWeightLTLAbs",value );
	}



	public IMESMaterialParameterFilter forTargetWeightLTLAbsNotEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_targetWeightLTLAbs",value );
	}



	public IMESMaterialParameterFilter forTargetWeightLTLRelEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_targetWeightLTLRel",value );
	}



	public IMESMaterialParameterFilter forTargetWeightLTLRelNotEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_targetWeightLTLRel",value );
	}



	public IMESMaterialParameterFilter forTargetWeightUTLAbsEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_targetWeightUTLAbs",value );
	}



	public IMESMaterialParameterFilter forTargetWeightUTLAbsNotEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_targetWeightUTLAbs",value );
	}



	public IMESMaterialParameterFilter forTargetWeightUTLRelEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_targetWeightUTLRel",value );
	}



	public IMESMaterialParameterFilter forTargetWeightUTLRelNotEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_targetWeightUTLRel",value );
	}



	/**
	 * The upper tolerance columns mirror the lower tolerance pair above: absolute and relative,
	 * each with equal and not equal.
	 */
	public IMESMaterialParameterFilter forUpperToleranceAbsoluteEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_upperToleranceAbsolute",value );
	}



	public IMESMaterialParameterFilter forUpperToleranceAbsoluteNotEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_upperToleranceAbsolute",value );
	}



	public IMESMaterialParameterFilter forUpperToleranceRelativeEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_upperToleranceRelative",value );
	}



	public IMESMaterialParameterFilter forUpperToleranceRelativeNotEqualTo(MeasuredValue value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_upperToleranceRelative",value );
	}



	/**
	 * usageDescription and usageName are public String columns with the same four operators as
	 * buildingBlockType.
	 */
	public IMESMaterialParameterFilter forUsageDescriptionContaining(String value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameContaining("X_usageDescription",value );
	}



	public IMESMaterialParameterFilter forUsageDescriptionEqualTo(String value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_usageDescription",value );
	}



	public IMESMaterialParameterFilter forUsageDescriptionNotEqualTo(String value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_usageDescription",value );
	}



	public IMESMaterialParameterFilter forUsageDescriptionStartingWith(String value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameStartingWith("X_usageDescription",value );
	}



	/**
	 * usageName is a separate column from usageDescription, so a text condition on one never
	 * searches the other.
	 */
	public IMESMaterialParameterFilter forUsageNameContaining(String value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameContaining("X_usageName",value );
	}



	public IMESMaterialParameterFilter forUsageNameEqualTo(String value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_usageName",value );
	}



	public IMESMaterialParameterFilter forUsageNameNotEqualTo(String value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_usageName",value );
	}



	public IMESMaterialParameterFilter forUsageNameStartingWith(String value) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameStartingWith("X_usageName",value );
	}



	/**
	 * usageType is a Long, so the usage name string and the numeric usage type are filtered
	 * through different methods and columns.
	 */
	public IMESMaterialParameterFilter forUsageTypeEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_usageType",value	 );
	}



	public IMESMaterialParameterFilter forUsageTypeGreaterThanOrEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_usageType",value	 );
	}



	public IMESMaterialParameterFilter forUsageTypeLessThan(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_usageType",value	 );
	}



	public IMESMaterialParameterFilter forUsageTypeNotEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_usageType",value	 );
	}



	/**
	 * weighingSequence supports ranges. Example: GreaterThanOrEqualTo(2L) with LessThan(3L)
	 * selects exactly step 2.
	 */
	public IMESMaterialParameterFilter forWeighingSequenceEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_weighingSequence",value	 );
	}



	public IMESMaterialParameterFilter forWeighingSequenceGreaterThanOrEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_weighingSequence",value	 );
	}



	public IMESMaterialParameterFilter forWeighingSequenceLessThan(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_weighingSequence",value	 );
	}



	public IMESMaterialParameterFilter forWeighingSequenceNotEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_weighingSequence",value	 );
	}



	/**
	 * weighingType is the last column. Like each numeric column, it has equal, not equal,
	 * greater-or-equal and less-than, and the less-than bound excludes the value given.
	 */
	public IMESMaterialParameterFilter forWeighingTypeEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameEqualTo("X_weighingType",value	 );
	}



	public IMESMaterialParameterFilter forWeighingTypeGreaterThanOrEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameGreaterThanOrEqualTo("X_weighingType",value	 );
	}



	public IMESMaterialParameterFilter forWeighingTypeLessThan(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameLessThan("X_weighingType",value	 );
	}



	/**
	 * A not-equal condition excludes a single code. No method here takes several values, so each
	 * excluded code needs its own call.
	 */
	public IMESMaterialParameterFilter forWeighingTypeNotEqualTo(Long value	) throws DatasweepException 
	{
		return (IMESMaterialParameterFilter)forColumnNameNotEqualTo("X_weighingType",value	 );
	}


}
