package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedProcedure;

import java.util.List;

/**
 * Procedure whose parent is an IMESRecipe and whose children are unit procedures.
 * getUnitProcedureByName does not assume unique names: it returns the first match, or null if none
 * is found. populateCache(null) clears the cache, and a non-null list is read in place of the
 * database. wasDetached separates a procedure whose parent was detached from one that never had a
 * parent.
 */
public interface IMESProcedure extends IMESGeneratedProcedure, IRecipeEntityWithWorkFlow { 

	/**
	 * Collects and returns all unit procedures of this procedure.
	 * 
	 * @return All unit procedures of this procedure.
	 * @throws DatasweepException accessing the DB
	 */
	public List<IMESUnitProcedure> getAllUnitProcedures() throws DatasweepException ;

	/**
	 * Collects and returns all unit procedure of this Procedure with the given name.
	 * 
	 * @return The requested unit procedure. If multiple are found, the first one is
	 *         returned, if none are found, null.
	 */
	public IMESUnitProcedure getUnitProcedureByName(final String name);

	/**
	 * @return the parent Recipe of this Procedure.
	 */
	public IMESRecipe getParent();

	/**
	 * @param parent The parent to set
	 */
	public void setParent(IMESRecipe parent);
	
	/**
	 * @return the boolean value, which is set if a parent was present, but detached
	 */
	public boolean wasDetached();

	/**
	 * @return the type of the recipe the procedure belongs to 
	 * (e.g. INTERNAL, ENTERPRISE, SHOPFLOOR, CONTROL)
	 */
	public S88ProcessingType getProcessingType();
	
	/**
	 * @return <code>true</code>, if this procedure belongs to a mastered
	 * or production workflow, <code>false</code> otherwise.
	 */
	public boolean belongsToWorkflow();
	
	/**
	 * Sets the unit procedure list to use for caching. This list is used 
	 * internally by methods to collect unit procedure related information 
	 * from it, rather than getting it from the DB with each query. 
	 * If the list is <code>null</code>, the cache is cleared/disabled.
	 * See getUnitProcedures() for further information and stability reservations etc.
	 * 
	 * @param unitProcedures the list of unit procedures to set for caching
	 * @see getUnitProcedures()
	 */
	public void populateCache(List<IMESUnitProcedure> unitProcedures);
    
    /**
     * @return <code>true</code>, if an expanded representation of this procedure exists, 
     * <code>false</code> otherwise.
     */
    public boolean hasExpandedRepresentation();
    
    /**
     * @return the IMESControlRecipe to which this procedure belongs, 
     * if this procedure belongs to a control recipe, else <code>null</code>.
     */
    public IMESControlRecipe getMESControlRecipe();
}
