package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedureFilter;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedProcedureFilter;

import java.util.List;

/**Generated filter class for ATDefinition 'X_Procedure'.
 */
public abstract class MESGeneratedProcedureFilter extends MESATObjectFilter implements IMESGeneratedProcedureFilter {

	/**
	 * Java serialization rejects a stream whose serialVersionUID differs, so stored filters only
	 * deserialize while this value is kept.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Protected so subclasses can name the same definition. Changing it changes which rows every
	 * instance of this filter queries.
	 */
	protected static final String ATDEFINITION_NAME = "X_Procedure";


    /**
     * Create a new instance of this filter
     * 
     * @param server
     *            The server this filter should be bound to
     */
    public MESGeneratedProcedureFilter(final Server server) {
        // This name ties every query of the filter to the 'X_Procedure' definition. Each column
        // name used by the for... methods below must exist in that definition, or the call fails
        // with DatasweepException.
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Create a new instance of this filter, bound to the server of the
     * current PC context.
     */
    public MESGeneratedProcedureFilter() {
        // The server is taken from PCContext once, when the filter is built. A filter created
        // earlier stays bound to the server it was given.
        this(PCContext.getServerImpl());
    }


	/**
	 * Gets the filtered entities as a list of <code>IMESProcedure</code> objects.
	 * <p>
	 * Caution: Calling this method potentially instantiates a large number of
	 * entities in memory.
	 * 
	 * @return the instantiated <code>IMESProcedure</code> objects
	 */
    @Override
    public List<IMESProcedure> getFilteredObjects() {
    	// Only expressions added before this call shape the result. Each returned element is typed
    	// by IMESProcedure.class.
    	return MESATObject.getFilteredMESATObjectList(this, IMESProcedure.class);
    }

	/**
	 * Adds a filter expression object for a X_activitySet (Active Breeze name "ActivitySet") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forActivitySetEqualTo(ActivitySet value) throws DatasweepException {
		// The cast assumes forColumnNameEqualTo returns this filter and that the concrete subclass
		// implements IMESProcedureFilter. A subclass that implements only the generated interface
		// would make every for... method here throw ClassCastException.
		return (IMESProcedureFilter) forColumnNameEqualTo("X_activitySet", value);

	}
	/**
	 * Adds a "not equal to" filter expression for a X_activitySet (Active Breeze name "ActivitySet") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forActivitySetNotEqualTo(ActivitySet value) throws DatasweepException {
		// Reference columns such as ActivitySet, ControlRecipe and MasterRecipe take the client
		// object itself as the comparison value, not a key.
		return (IMESProcedureFilter) forColumnNameNotEqualTo("X_activitySet", value);

	}

	/**
	 * Adds a filter expression object for a X_bbStatusOfCustomBB (Active Breeze name "Long") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forBbStatusOfCustomBBEqualTo(Long value) throws DatasweepException {
		// X_bbStatusOfCustomBB is a Long column, so it gets range forms besides equality. Only
		// GreaterThanOrEqualTo and LessThan exist; there is no inclusive upper or exclusive lower
		// variant.
		return (IMESProcedureFilter) forColumnNameEqualTo("X_bbStatusOfCustomBB", value);

	}
	/**
	 * Adds a "greater than or equal to" filter expression for a X_bbStatusOfCustomBB (Active Breeze name "Long") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forBbStatusOfCustomBBGreaterThanOrEqualTo(Long value) throws DatasweepException {
		// The lower bound is inclusive: a value of 10L matches a stored 10.
		return (IMESProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_bbStatusOfCustomBB", value);

	}
	/**
	 * Adds a "less than" filter expression for a X_bbStatusOfCustomBB (Active Breeze name "Long") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forBbStatusOfCustomBBLessThan(Long value) throws DatasweepException {
		// The upper bound is exclusive. Combined with
		// forBbStatusOfCustomBBGreaterThanOrEqualTo(10L), passing 20L keeps 10 through 19. For an
		// inclusive upper bound on this Long column, pass the limit plus one, e.g. 21L to keep 20.
		return (IMESProcedureFilter) forColumnNameLessThan("X_bbStatusOfCustomBB", value);

	}
	/**
	 * Adds a "not equal to" filter expression for a X_bbStatusOfCustomBB (Active Breeze name "Long") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forBbStatusOfCustomBBNotEqualTo(Long value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameNotEqualTo("X_bbStatusOfCustomBB", value);

	}

	/**
	 * Adds a filter expression object for a X_controlRecipe (Active Breeze name "ControlRecipe") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forControlRecipeEqualTo(ControlRecipe value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameEqualTo("X_controlRecipe", value);

	}
	/**
	 * Adds a "not equal to" filter expression for a X_controlRecipe (Active Breeze name "ControlRecipe") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forControlRecipeNotEqualTo(ControlRecipe value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameNotEqualTo("X_controlRecipe", value);

	}

	/**
	 * Adds a "contains" filter expression for a X_derivedFrom (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forDerivedFromContaining(String value) throws DatasweepException {
		// String columns get containing, starting-with and equality forms but no range forms. The
		// value goes to forColumnNameContaining unchanged, so matching details such as case
		// handling are decided there.
		return (IMESProcedureFilter) forColumnNameContaining("X_derivedFrom", value);

	}
	/**
	 * Adds a "equal to" filter expression for a X_derivedFrom (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forDerivedFromEqualTo(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameEqualTo("X_derivedFrom", value);

	}
	/**
	 * Adds a "not equal to" filter expression for a X_derivedFrom (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forDerivedFromNotEqualTo(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameNotEqualTo("X_derivedFrom", value);

	}
	/**
	 * Adds a "starting with" filter expression for a X_derivedFrom (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forDerivedFromStartingWith(String value) throws DatasweepException {
		// This is a prefix match: "ab" selects "abc" but not "cab", which forDerivedFromContaining
		// would select.
		return (IMESProcedureFilter) forColumnNameStartingWith("X_derivedFrom", value);

	}

	/**
	 * Adds a "contains" filter expression for a X_derivedFromCustom (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forDerivedFromCustomContaining(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameContaining("X_derivedFromCustom", value);

	}
	/**
	 * Adds a "equal to" filter expression for a X_derivedFromCustom (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forDerivedFromCustomEqualTo(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameEqualTo("X_derivedFromCustom", value);

	}
	/**
	 * Adds a "not equal to" filter expression for a X_derivedFromCustom (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forDerivedFromCustomNotEqualTo(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameNotEqualTo("X_derivedFromCustom", value);

	}
	/**
	 * Adds a "starting with" filter expression for a X_derivedFromCustom (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forDerivedFromCustomStartingWith(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameStartingWith("X_derivedFromCustom", value);

	}

	/**
	 * Adds a filter expression object for a X_derivedFromTimestamp (Active Breeze name "Time") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forDerivedFromTimestampEqualTo(Time value) throws DatasweepException {
		// Equality matches only the exact stored Time. To select a period, combine
		// forDerivedFromTimestampGreaterThanOrEqualTo and forDerivedFromTimestampLessThan.
		return (IMESProcedureFilter) forColumnNameEqualTo("X_derivedFromTimestamp", value);

	}
	/**
	 * Adds a "greater than or equal to" filter expression for a X_derivedFromTimestamp (Active Breeze name "Time") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forDerivedFromTimestampGreaterThanOrEqualTo(Time value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_derivedFromTimestamp", value);

	}
	/**
	 * Adds a "less than" filter expression for a X_derivedFromTimestamp (Active Breeze name "Time") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forDerivedFromTimestampLessThan(Time value) throws DatasweepException {
		// The exclusive bound lets adjacent periods share a limit. A start of day D with LessThan
		// at the start of day D+1 selects day D without also taking midnight of D+1.
		return (IMESProcedureFilter) forColumnNameLessThan("X_derivedFromTimestamp", value);

	}
	/**
	 * Adds a "not equal to" filter expression for a X_derivedFromTimestamp (Active Breeze name "Time") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forDerivedFromTimestampNotEqualTo(Time value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameNotEqualTo("X_derivedFromTimestamp", value);

	}

	/**
	 * Adds a "contains" filter expression for a X_description (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forDescriptionContaining(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameContaining("X_description", value);

	}
	/**
	 * Adds a "equal to" filter expression for a X_description (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forDescriptionEqualTo(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameEqualTo("X_description", value);

	}
	/**
	 * Adds a "not equal to" filter expression for a X_description (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forDescriptionNotEqualTo(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameNotEqualTo("X_description", value);

	}
	/**
	 * Adds a "starting with" filter expression for a X_description (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forDescriptionStartingWith(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameStartingWith("X_description", value);

	}

	/**
	 * Adds a filter expression object for a X_fkSourceEntity (Active Breeze name "Long") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forFkSourceEntityEqualTo(Long value) throws DatasweepException {
		// X_fkSourceEntity holds a Long rather than a reference object, so callers pass the number
		// itself.
		return (IMESProcedureFilter) forColumnNameEqualTo("X_fkSourceEntity", value);

	}
	/**
	 * Adds a "greater than or equal to" filter expression for a X_fkSourceEntity (Active Breeze name "Long") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forFkSourceEntityGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_fkSourceEntity", value);

	}
	/**
	 * Adds a "less than" filter expression for a X_fkSourceEntity (Active Breeze name "Long") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forFkSourceEntityLessThan(Long value) throws DatasweepException {
		// Same half-open rule as the other Long ranges: GreaterThanOrEqualTo(100L) plus
		// LessThan(200L) keeps 100 to 199.
		return (IMESProcedureFilter) forColumnNameLessThan("X_fkSourceEntity", value);

	}
	/**
	 * Adds a "not equal to" filter expression for a X_fkSourceEntity (Active Breeze name "Long") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forFkSourceEntityNotEqualTo(Long value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameNotEqualTo("X_fkSourceEntity", value);

	}

	/**
	 * Adds a filter expression object for a X_isCustomBB (Active Breeze name "Boolean") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forIsCustomBBEqualTo(Boolean value) throws DatasweepException {
		// Boolean columns offer only equal and not-equal. The boxed value, null included, is
		// passed straight to forColumnNameEqualTo, and its handling is decided there.
		return (IMESProcedureFilter) forColumnNameEqualTo("X_isCustomBB", value);

	}
	/**
	 * Adds a "not equal to" filter expression for a X_isCustomBB (Active Breeze name "Boolean") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forIsCustomBBNotEqualTo(Boolean value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameNotEqualTo("X_isCustomBB", value);

	}

	/**
	 * Adds a filter expression object for a X_isMasterRecipe (Active Breeze name "Boolean") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forIsMasterRecipeEqualTo(Boolean value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameEqualTo("X_isMasterRecipe", value);

	}
	/**
	 * Adds a "not equal to" filter expression for a X_isMasterRecipe (Active Breeze name "Boolean") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forIsMasterRecipeNotEqualTo(Boolean value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameNotEqualTo("X_isMasterRecipe", value);

	}

	/**
	 * Adds a filter expression object for a X_masterRecipe (Active Breeze name "MasterRecipe") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forMasterRecipeEqualTo(MasterRecipe value) throws DatasweepException {
		// This compares against the MasterRecipe object. The master-recipe flag lives in the
		// separate X_isMasterRecipe column, which forIsMasterRecipeEqualTo filters.
		return (IMESProcedureFilter) forColumnNameEqualTo("X_masterRecipe", value);

	}
	/**
	 * Adds a "not equal to" filter expression for a X_masterRecipe (Active Breeze name "MasterRecipe") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forMasterRecipeNotEqualTo(MasterRecipe value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameNotEqualTo("X_masterRecipe", value);

	}

	/**
	 * Adds a "contains" filter expression for a X_procedureName (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forProcedureNameContaining(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameContaining("X_procedureName", value);

	}
	/**
	 * Adds a "equal to" filter expression for a X_procedureName (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forProcedureNameEqualTo(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameEqualTo("X_procedureName", value);

	}
	/**
	 * Adds a "not equal to" filter expression for a X_procedureName (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forProcedureNameNotEqualTo(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameNotEqualTo("X_procedureName", value);

	}
	/**
	 * Adds a "starting with" filter expression for a X_procedureName (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forProcedureNameStartingWith(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameStartingWith("X_procedureName", value);

	}

	/**
	 * Adds a "contains" filter expression for a X_revisionOfCustomBB (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forRevisionOfCustomBBContaining(String value) throws DatasweepException {
		// X_revisionOfCustomBB is a String column, so revisions compare as text and have no range
		// methods here.
		return (IMESProcedureFilter) forColumnNameContaining("X_revisionOfCustomBB", value);

	}
	/**
	 * Adds a "equal to" filter expression for a X_revisionOfCustomBB (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forRevisionOfCustomBBEqualTo(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameEqualTo("X_revisionOfCustomBB", value);

	}
	/**
	 * Adds a "not equal to" filter expression for a X_revisionOfCustomBB (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forRevisionOfCustomBBNotEqualTo(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameNotEqualTo("X_revisionOfCustomBB", value);

	}
	/**
	 * Adds a "starting with" filter expression for a X_revisionOfCustomBB (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forRevisionOfCustomBBStartingWith(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameStartingWith("X_revisionOfCustomBB", value);

	}

	/**
	 * Adds a filter expression object for a X_serializedRep (Active Breeze name "ByteArray") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forSerializedRepEqualTo(byte[] value) throws DatasweepException {
		// X_serializedRep is a ByteArray column. The whole array is the comparison value, and no
		// containing or prefix form exists for it.
		return (IMESProcedureFilter) forColumnNameEqualTo("X_serializedRep", value);

	}
	/**
	 * Adds a "not equal to" filter expression for a X_serializedRep (Active Breeze name "ByteArray") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forSerializedRepNotEqualTo(byte[] value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameNotEqualTo("X_serializedRep", value);

	}

	/**
	 * Adds a "contains" filter expression for a X_shortDescrOfCustomBB (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forShortDescrOfCustomBBContaining(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameContaining("X_shortDescrOfCustomBB", value);

	}
	/**
	 * Adds a "equal to" filter expression for a X_shortDescrOfCustomBB (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forShortDescrOfCustomBBEqualTo(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameEqualTo("X_shortDescrOfCustomBB", value);

	}
	/**
	 * Adds a "not equal to" filter expression for a X_shortDescrOfCustomBB (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forShortDescrOfCustomBBNotEqualTo(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameNotEqualTo("X_shortDescrOfCustomBB", value);

	}
	/**
	 * Adds a "starting with" filter expression for a X_shortDescrOfCustomBB (Active Breeze name "String") column.
	 *
	 * @param value
	 *            The value for the filter expression
	 * @return The filter object for method chaining (can be ignored)
	 * @throws DatasweepException
	 *             Thrown on Active Breeze errors, such as non existing columns
	 *             or invalid value types
	 */
	public IMESProcedureFilter forShortDescrOfCustomBBStartingWith(String value) throws DatasweepException {
		return (IMESProcedureFilter) forColumnNameStartingWith("X_shortDescrOfCustomBB", value);

	}



}
