package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.List;

/**
 * Interface of entity 'MESRTProcedure'.<br>
 * <br>
 * Short description:<br>
 * This is the runtime representation of the control recipe where the recipe master data can be extracted from.<br>
 * Control procedure is specific for a particular order.<br>
 * RT procedure contains one or more instances of unit procedure in concrete order context.<br>
 * <br>
 */
public interface IMESRtProcedure
    extends IRuntimeEntity, IMESGeneratedRtProcedure
{
  
  /**
   * All runtime unit procedures of this procedure, regardless of order step.
   */
  List<IMESRtUnitProcedure> getAllRtUnitProcedures();

  /**
   * Only the runtime unit procedures belonging to the given order step.
   */
  List<IMESRtUnitProcedure> getAllRtUnitProceduresForOrderStep(OrderStep orderStep);

  /**
   * Name of the procedure.
   */
  String getProcedureName();
  
  /**
   * Runtime activity set; read and written as a pair with the setter below.
   */
  RuntimeActivitySet getRuntimeActivitySet();
  
  void setRuntimeActivitySet(RuntimeActivitySet runtimeActivitySet);
  
  /**
   * @return the controlRecipe which is the parent of the runtime procedure object
   */
  IMESControlRecipe getControlRecipeEntity();

  /**
   * Setter which sets the runtime state in the way that for child objects that have not the same state (runtime state) the state is
   * corresponding adjusted (e.g. from WAITING to ACTIVE for rtPhases of an rtOperation in rtUnitProcedure).
   * Do not use the {@link IMESObject#setObjectState} instead, because this only sets the runtime state but not runtime states from child objects.
   * 
   * @param state the new runtime state
   */ 
  void setState(S88RuntimeEntityState state);
  
  /**
   * @return the current runtime state of the object.
   */
  S88RuntimeEntityState getRuntimeState();
  
  /**
   * Adds given rt unit procedure to this rtProcedure
   * 
   * @param rtUnitProcedure the rt unit procedure to add
   */
  void addRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure);
  
  /**
   * Checks whether contains a specified unitProcedure (Use StepRuntimeUtil.normalizeStepReferenceCode() to check your string wethere it is a valid step reference code)
   */ 
  IMESUnitProcedure getUnitProcedureByName(String stepReferenceCode);
    
  /**
   * @throws IllegalStateException if no RtUP exists for the given unit procedure who is
   *           marked as youngest.
   * @param unitProcedure The UP where the RtUP isntantiate from.
   * @return the youngest RtUP in this procedure where the given unit procedure is instantiated
   *         from.
   */
  IMESRtUnitProcedure getYoungestRtUnitProcedure(IMESUnitProcedure unitProcedure);
  
  /**
   * Initializes all given unit procedures for this rt procedure
   * 
   * @param unitProcedures for this rt procedure.
   */
  void initializeRtUnitProcedures(List<IMESRtUnitProcedure> unitProcedures);

  /**
   * Removes given unit procedure from this
   * 
   * @param unitProcedure the given unit procedure to remove.
   */
  void removeRtUnitProcedure(IMESRtUnitProcedure unitProcedure);
  
  /**
   * Key of the control recipe, for callers that need only the key; getControlRecipeEntity returns
   * the entity.
   */
  long getControlRecipeKey();
  
  /**
   * Name of the control recipe.
   */
  String getControlRecipeName();
  
  /**
   * Key of the process order item this procedure belongs to.
   */
  long getProcessOrderItemKey();
  
  
  /**
   * @return get the type of recipe for Runtime Procedure
   */
  S88ProcessingType getProcessingType();

}
