/*
 * Builds, finds and saves S88 recipe structures (procedure, unit procedure, operation, phase) and
 * their parameters, and ties them to master recipes, control recipes, order steps and ERP bills of
 * materials. The create methods make unsaved in-memory entities: each takes its master-recipe flag
 * from its parent, and operations and unit procedures also copy the parent's custom-building-block
 * flag. The lookup methods use the entity filters, raw SQL through FastLaneReader or PCContext
 * functions, and IS88RecipeLoaderService, which turns platform MasterRecipe objects into
 * IMESMasterRecipe. The material-parameter scans walk the recipe from procedures to unit
 * procedures to phases. Redispatching rewrites the work-center parameters of a control recipe's
 * unit procedures, and the detach and delete calls all go through one shared static helper.
 */
package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.FSMConfiguration;
import com.datasweep.compatibility.client.FSMConfigurationItem;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MasterRecipeFilter;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.Route;
import com.datasweep.compatibility.client.Step;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;
import com.talvaria.mes.services.s88.ifc.BomUtility;
import com.talvaria.mes.services.s88.ifc.EnumEquipmentType;
import com.talvaria.mes.services.s88.ifc.FSMMasterRecipeHelper;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeLoaderService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.MESMaterialUtility;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IEntityWithExceptionTexts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterChild;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBom;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeaderFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItemFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperationFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhaseFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedureFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IMESRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ParameterFilter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;
import com.talvaria.mes.services.s88.ifc.recipe.RecipeConfiguration;
import com.talvaria.mes.services.s88.impl.bulkchange.S88StructureCategory;
import com.talvaria.mes.services.s88.impl.library.MESParameterClass;
import com.talvaria.mes.services.s88.impl.recipe.AbstractRecipeEntity;
import com.talvaria.mes.services.s88.impl.recipe.MESCapabilityParameter;
import com.talvaria.mes.services.s88.impl.recipe.MESCapabilityParameterFilter;
import com.talvaria.mes.services.s88.impl.recipe.MESControlRecipe;
import com.talvaria.mes.services.s88.impl.recipe.MESERPBom;
import com.talvaria.mes.services.s88.impl.recipe.MESERPBomHeader;
import com.talvaria.mes.services.s88.impl.recipe.MESERPBomHeaderFilter;
import com.talvaria.mes.services.s88.impl.recipe.MESERPBomItem;
import com.talvaria.mes.services.s88.impl.recipe.MESERPBomItemFilter;
import com.talvaria.mes.services.s88.impl.recipe.MESEquipmentParameter;
import com.talvaria.mes.services.s88.impl.recipe.MESEquipmentParameterFilter;
import com.talvaria.mes.services.s88.impl.recipe.MESEquipmentReqParameter;
import com.talvaria.mes.services.s88.impl.recipe.MESEquipmentReqParameterFilter;
import com.talvaria.mes.services.s88.impl.recipe.MESMasterRecipe;
import com.talvaria.mes.services.s88.impl.recipe.MESMaterialParameter;
import com.talvaria.mes.services.s88.impl.recipe.MESMaterialParameterFilter;
import com.talvaria.mes.services.s88.impl.recipe.MESOperation;
import com.talvaria.mes.services.s88.impl.recipe.MESOperationFilter;
import com.talvaria.mes.services.s88.impl.recipe.MESPhase;
import com.talvaria.mes.services.s88.impl.recipe.MESPhaseFilter;
import com.talvaria.mes.services.s88.impl.recipe.MESPrivilegeParameter;
import com.talvaria.mes.services.s88.impl.recipe.MESPrivilegeParameterFilter;
import com.talvaria.mes.services.s88.impl.recipe.MESProcedure;
import com.talvaria.mes.services.s88.impl.recipe.MESProcedureFilter;
import com.talvaria.mes.services.s88.impl.recipe.MESProcessParameterInstance;
import com.talvaria.mes.services.s88.impl.recipe.MESProcessParameterInstanceFilter;
import com.talvaria.mes.services.s88.impl.recipe.MESUnitProcedure;
import com.talvaria.mes.services.s88.impl.recipe.MESUnitProcedureFilter;
import com.talvaria.mes.services.s88.impl.recipe.RecipeEntityCapability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class S88RecipeService implements IS88RecipeService
{
   private static final Log LOGGER = LogFactory.getLog(S88RecipeService.class);

   /**
    * One helper instance shared by every instance of this service; the four detach and delete
    * methods near the end of the class all delegate to it.
    */
   private static final DetachS88StructureHelper DETACH_S88_STRUCTURE_HELPER = new DetachS88StructureHelper();

   /**
    * Joins a phase up through its operation and unit procedure to the procedure, using the
    * X_parent_64 link at each level. getPhase fills the four %s in order: the procedure key
    * unquoted, then the unit procedure, operation and phase names, which sit inside quotes.
    */
   private static final String SQL_DETERMINE_REFERENCED_PHASE = "FROM AT_X_Phase  INNER JOIN AT_X_Operation ON AT_X_Operation.atr_key = AT_X_Phase.X_parent_64  INNER JOIN AT_X_UnitProcedure ON AT_X_UnitProcedure.atr_key = AT_X_Operation.X_parent_64  INNER JOIN AT_X_Procedure ON AT_X_Procedure.atr_key = AT_X_UnitProcedure.X_parent_64 WHERE AT_X_Procedure.atr_key = %s   AND AT_X_UnitProcedure.X_unitProcedureName_S = '%s'   AND AT_X_Operation.X_operationName_S = '%s'   AND AT_X_Phase.X_phaseName_S = '%s'";

   /**
    * Shared worker for the two public createPhase variants. It rejects a missing or
    * custom-building-block library entity, then builds an unsaved MESPhase whose master-recipe
    * flag comes from the parent; a null parent counts as a master recipe. Parameters are created
    * only when createDependents is true. That step runs last, after name, parent and library
    * entity have all been set on the phase.
    */
   private IMESPhase createPhase(String name, IMESPhaseLib derivedFrom, IMESOperation parent, boolean createDependents)
   {
      S88RecipeHelper.validateName(name);
      if (derivedFrom == null)
      {
         throw new IllegalArgumentException("PhaseLib must not be null");
      }
      if (derivedFrom.isCustomBuildingBlock())
      {
         throw new IllegalArgumentException("PhaseLib must be a standard building block.");
      }

      IMESPhase phase = new MESPhase();
      phase.setName(name);
      phase.setIsMasterRecipe(belongsToMasterRecipe(parent));
      phase.setParent(parent);
      phase.setEntityDerivedFrom(derivedFrom);

      if (createDependents)
      {
         ((MESPhase) phase).createParameters();
      }
      return phase;
   }

   /**
    * Creates the phase together with its parameters.
    */
   public IMESPhase createPhase(final String name, final IMESPhaseLib derivedFrom, final IMESOperation parent)
   {
      return createPhase(name, derivedFrom, parent, true);
   }

   /**
    * Runs the same checks and setup as createPhase, but the new phase gets no parameters.
    */
   public IMESPhase createPhaseWithoutDependents(final String name, final IMESPhaseLib derivedFrom,
         final IMESOperation parent)
   {
      return createPhase(name, derivedFrom, parent, false);
   }

   @Override
   public IMESPhaseFilter createPhaseFilter()
   {
      return new MESPhaseFilter();
   }

   /**
    * Looks up a phase by name under one operation. The name is validated and the parent must not
    * be null. When several phases share the name, the first filter result is returned; when none
    * match, the result is null.
    */
   @Override
   public IMESPhase getPhaseByName(final String name, final IMESOperation parent) throws DatasweepException
   {
      S88RecipeHelper.validateName(name);
      if (parent == null)
      {
         throw new IllegalArgumentException("Operation must not be null");
      }
      IMESPhaseFilter filter = new MESPhaseFilter();
      filter.forPhaseNameEqualTo(name);
      filter.forParentEqualTo(parent);
      List list = filter.getFilteredObjects();
      if (list.size() > 0)
      {
         return (IMESPhase) list.get(0);
      }
      else
      {
         return null;
      }
   }

   /**
    * Finds the key of a phase by its procedure key and the names along the path, and returns a
    * MESPhase built only from that key. The checks at the top are Java asserts, so they run only
    * when assertions are enabled. Example: the unit procedure name Mix 'A' is written into the SQL
    * as 'Mix ''A'''.
    */
   public IMESPhase getPhase(long procKey, String upName, String opName, String phaseName)
   {
      assert procKey > 0;
      assert upName != null;
      assert opName != null;
      assert phaseName != null;
      FastLaneReader fr = new FastLaneReader();
      // Only one column is read, so each result row holds just the phase key at index 0.
      ColumnDescriptor[] result = new ColumnDescriptor[] {new ColumnDescriptor("AT_X_Phase.atr_key")};
      String sqlStatement = SQL_DETERMINE_REFERENCED_PHASE;
      // single quotes are doubled so that the names stay inside the SQL string literals
      List rows = fr.executeQueryUnformatted(result, false, String.format(sqlStatement, procKey,
            StringUtils.replace(upName, "'", "''"), StringUtils.replace(opName, "'", "''"),
            StringUtils.replace(phaseName, "'", "''")));
      List<IMESPhase> resultPhaseList = new ArrayList(rows.size());
      // Each row arrives as a String array, and its key string is parsed into a long for the
      // MESPhase constructor.
      for (Iterator it = rows.iterator(); it.hasNext();)
      {
         String[] row = (String[]) it.next();
         IMESPhase phase = new MESPhase(Long.parseLong(row[0]));
         resultPhaseList.add(phase);
      }
      // Several matches only cause a warning; the first row is still returned below.
      if (resultPhaseList.size() > 1)
      {
         LOGGER.warn("multiple phases retrieved ==> should not occur");
      }
      return (resultPhaseList.size() == 0) ? null : resultPhaseList.get(0);
   }

   /**
    * Creates an unsaved operation. The parent may be null, in which case the operation counts as
    * master-recipe data and keeps its default custom-building-block flag.
    */
   public IMESOperation createOperation(final String name, final IMESUnitProcedure parent)
   {
      S88RecipeHelper.validateName(name);
      IMESOperation operation = new MESOperation();
      operation.setName(name);
      operation.setParent(parent);
      operation.setIsMasterRecipe(belongsToMasterRecipe(parent));
      if (parent != null)
      {
         operation.setIsCustomBB(parent.getIsCustomBB());
      }
      return operation;
   }

   /**
    * A null entity is treated as belonging to a master recipe, so parentless entities from
    * createRecipeEntity(name, level) always get the master-recipe flag.
    */
   private static boolean belongsToMasterRecipe(final IRecipeEntity entity)
   {
      if (entity == null)
      {
         return true;
      }
      else
      {
         return entity.belongsToMasterRecipe();
      }
   }

   /**
    * Wraps an existing key in a MESPhase object; no name or parent is set here.
    */
   public IMESPhase createPhase(final long key)
   {
      return new MESPhase(key);
   }

   /**
    * A lighter phase factory with no library entity and no parameters. It is used only by
    * createRecipeEntity(name, level), which always passes a null parent.
    */
   private IMESPhase createPhase(final String name, final IMESOperation parent)
   {
      S88RecipeHelper.validateName(name);
      IMESPhase phase = new MESPhase();
      phase.setName(name);
      phase.setIsMasterRecipe(belongsToMasterRecipe(parent));
      phase.setParent(parent);
      return phase;
   }

   public IMESOperation createOperation(final long key)
   {
      return new MESOperation(key);
   }

   /**
    * Delegates to MESATObjectManager.getRefreshedInstances, which returns operation objects for
    * the given keys.
    */
   public List<IMESOperation> createOperations(final List<Long> keyList)
   {
      return MESATObjectManager.getRefreshedInstances(IMESOperation.class, keyList);
   }

   @Override
   public IMESOperationFilter createOperationFilter()
   {
      return new MESOperationFilter();
   }

   /**
    * Same pattern as getPhaseByName, one level higher: the name is validated, the parent unit
    * procedure is required, and the first match or null is returned.
    */
   @Override
   public IMESOperation getOperationByName(final String name, final IMESUnitProcedure parent) throws DatasweepException
   {
      S88RecipeHelper.validateName(name);
      if (parent == null)
      {
         throw new IllegalArgumentException("UnitProcedure must not be null");
      }
      IMESOperationFilter filter = new MESOperationFilter();
      filter.forOperationNameEqualTo(name);
      filter.forParentEqualTo(parent);
      List list = filter.getFilteredObjects();
      if (list.size() > 0)
      {
         return (IMESOperation) list.get(0);
      }
      else
      {
         return null;
      }
   }

   /**
    * Creates an unsaved unit procedure. When a parent procedure is given, its
    * custom-building-block flag is copied; a null parent leaves the default flag and sets the
    * master-recipe flag.
    */
   public IMESUnitProcedure createUnitProcedure(final String name, final IMESProcedure parent)
   {
      S88RecipeHelper.validateName(name);
      IMESUnitProcedure unitProcedure = new MESUnitProcedure();
      unitProcedure.setName(name);
      unitProcedure.setParent(parent);
      unitProcedure.setIsMasterRecipe(belongsToMasterRecipe(parent));
      if (parent != null)
      {
         unitProcedure.setIsCustomBB(parent.getIsCustomBB());
      }
      return unitProcedure;
   }

   @Override
   public IMESUnitProcedureFilter createUnitProcedureFilter()
   {
      return new MESUnitProcedureFilter();
   }

   /**
    * Used by getRecipeEntityByName(name, parent) for procedure parents. It returns the first unit
    * procedure of that name under the procedure, or null.
    */
   private IMESUnitProcedure getUnitProcedureByName(final String name, final IMESProcedure parent)
         throws DatasweepException
   {
      S88RecipeHelper.validateName(name);
      if (parent == null)
      {
         throw new IllegalArgumentException("Procedure must not be null");
      }
      IMESUnitProcedureFilter filter = new MESUnitProcedureFilter();
      filter.forUnitProcedureNameEqualTo(name);
      filter.forParentEqualTo(parent);
      List list = filter.getFilteredObjects();
      if (list.size() > 0)
      {
         return (IMESUnitProcedure) list.get(0);
      }
      else
      {
         return null;
      }
   }

   /**
    * Resolves the unit procedure an order step runs. If the execution service already has a
    * runtime unit procedure for the step, that object's unit procedure is returned. Otherwise the
    * procedure is found by SQL and the unit procedure is matched through the step's route step.
    * Every lookup failure is logged and returns null rather than throwing: no procedure, no route
    * step, and zero or several matching unit procedures.
    */
   public IMESUnitProcedure getUnitProcedureForOs(OrderStep orderStep) throws DatasweepException
   {
      IS88ExecutionService execService = ServiceFactory.getService(IS88ExecutionService.class);
      IMESRtUnitProcedure rtUP = execService.getYoungestRtUnitProcedure(orderStep);

      if (rtUP != null)
      {
         // there is already a runtime object for given orderStep
         return rtUP.getUnitProcedure();
      }
      else
      {
         // no runtime unit procedure available - look up the unit procedure of the route step
         ControlRecipe cRec = orderStep.getControlRecipe();
         // Selects procedures stored either as the control recipe's own copy (master flag 0 with
         // this control recipe key) or as the master recipe's procedure (flag 1 with that master
         // recipe key). Rows whose source-entity column is neither null nor positive are dropped.
         // Sorting by the master flag puts control-recipe copies (0) before master procedures (1).
         String sql = String.format(
               "select atr_key from AT_X_Procedure where ((%s=0 and %s=%s) or (%s=1 and %s=%s)) and (%s is null or %s > 0) order by %s",
               "X_isMasterRecipe_Y", "X_controlRecipe_113", cRec.getKey(), "X_isMasterRecipe_Y",
               "X_masterRecipe_107", cRec.getMasterRecipe().getKey(), "X_fkSourceEntity_I",
               "X_fkSourceEntity_I", "X_isMasterRecipe_Y");
         List result = PCContext.getFunctions().getArrayDataFromActive(sql);
         String procedureKey;
         // The procedure query is checked before the route step, so a missing procedure is
         // reported even for steps that have no route step.
         if (result.isEmpty())
         {
            LOGGER.error("No procedure was found that corresponds to control recipe " + cRec);
            return null;
         }
         Step routeStep = orderStep.getRouteStep();
         if (routeStep == null)
         {
            LOGGER.warn(String.format("OrderStep %s has no route step. This is acceptable for unit tests only!",
                  MESNamedUDAOrderStep.getNumber(orderStep)));
            return null;
         }
         long routeStepKey = routeStep.getKey();

         // look up the unit procedure of the route step within the found procedure
         procedureKey = ((String[]) result.get(0))[0];
         MESUnitProcedureFilter unitProcedures = new MESUnitProcedureFilter();
         unitProcedures.forRouteStepKeyEqualTo(routeStepKey);
         // The parent column is compared with the procedure key as the string taken from the SQL
         // row.
         unitProcedures.forColumnNameEqualTo("X_parent", procedureKey);
         List unitProcedureList = unitProcedures.getFilteredObjects();
         if (unitProcedureList.isEmpty())
         {
            LOGGER.error("No unit procedure was found that corresponds to route step key " + routeStepKey
                  + " in procedure with key " + procedureKey);
            return null;
         }
         else if (unitProcedureList.size() > 1)
         {
            LOGGER.error("More than one unit procedure was found that corresponds "
                  + "to route step key " + routeStepKey + " in procedure with key " + procedureKey);
            return null;
         }
         return (IMESUnitProcedure) unitProcedureList.get(0);
      }
   }

   /**
    * Creates an unsaved procedure. When a parent recipe is given, the procedure is always marked
    * as not being a custom building block; with no parent the flag keeps its default.
    */
   public IMESProcedure createProcedure(final String name, final IMESRecipe parent)
   {
      S88RecipeHelper.validateName(name);
      IMESProcedure procedure = new MESProcedure();
      procedure.setName(name);
      procedure.setParent(parent);
      procedure.setIsMasterRecipe(belongsToMasterRecipe(parent));
      if (parent != null)
      {
         procedure.setIsCustomBB(false);
      }
      return procedure;
   }

   @Override
   public IMESProcedureFilter createProcedureFilter()
   {
      return new MESProcedureFilter();
   }

   /**
    * Finds a procedure by name inside a recipe. For a master recipe it searches that recipe's
    * master procedures. For a control recipe it depends on RecipeConfiguration: when control
    * recipes are kept separate, it searches the procedure copy owned by the control recipe;
    * otherwise it searches the procedure of the master recipe the control recipe was made from.
    * Any other recipe type throws. The result is the first match, or null.
    */
   public IMESProcedure getProcedureByName(final String name, final IMESRecipe parent) throws DatasweepException
   {
      S88RecipeHelper.validateName(name);
      if (parent == null)
      {
         throw new IllegalArgumentException("Recipe must not be null");
      }
      IMESProcedureFilter filter = new MESProcedureFilter();
      filter.forProcedureNameEqualTo(name);
      if (parent instanceof IMESMasterRecipe)
      {
         filter.forIsMasterRecipeEqualTo(true);
         MasterRecipe masterRecipe = ((IMESMasterRecipe) parent).getMasterRecipe();
         filter.forMasterRecipeEqualTo(masterRecipe);
      }
      else
      {
         if (parent instanceof IMESControlRecipe)
         {
            IMESControlRecipe mesControlRecipe = (IMESControlRecipe) parent;
            ControlRecipe controlRecipe = mesControlRecipe.getControlRecipe();
            if (RecipeConfiguration.separateControlRecipeFromMasterRecipe())
            {
               filter.forIsMasterRecipeEqualTo(false);
               filter.forControlRecipeEqualTo(controlRecipe);
            }
            else
            {
               filter.forIsMasterRecipeEqualTo(true);
               filter.forMasterRecipeEqualTo(controlRecipe.getMasterRecipe());
            }
         }
         else
         {
            throw new IllegalArgumentException("Unsuported recipe type (neither master- nor control-recipe)");
         }
      }

      List list = filter.getFilteredObjects();
      if (list.isEmpty())
      {
         return null;
      }
      else
      {
         return (IMESProcedure) list.get(0);
      }
   }

   /**
    * Finds a procedure by name alone, with no recipe restriction, and returns the first match.
    * Whatever the stored row holds, the master-recipe flag on the returned object is set to true.
    */
   private IMESProcedure getProcedureByName(final String name) throws DatasweepException
   {
      S88RecipeHelper.validateName(name);
      IMESProcedureFilter filter = new MESProcedureFilter();
      filter.forProcedureNameEqualTo(name);
      Iterator procedureIterator = filter.getFilteredObjects().iterator();
      if (procedureIterator.hasNext())
      {
         IMESProcedure procedure = (IMESProcedure) procedureIterator.next();
         procedure.setIsMasterRecipe(true);
         return procedure;
      }
      else
      {
         return null;
      }
   }

   /**
    * Builds a new master recipe in four steps: a dummy process BOM for the material, name
    * validation, a default route with revision "1", and then MESMasterRecipe.createMasterRecipe,
    * which joins them with the ERP BOM header and the processing type. The dummy BOM is created
    * before the name is validated.
    */
   @Override
   public IMESMasterRecipe createMasterRecipe(final String name, final Part material,
         final IMESERPBomHeader aMESERPBomHeader, final S88ProcessingType processingType)
   {

      ProcessBillOfMaterials processBillOfMaterials = BomUtility.createDummyBOM(name, material);
      S88RecipeHelper.validateName(name);
      Route route = S88RecipeHelper.createRoute(name, "1",
            "Auto generated default route for recipe: ");
      return MESMasterRecipe.createMasterRecipe(processingType, name, processBillOfMaterials, route, aMESERPBomHeader);
   }

   /**
    * The processing type defaults to BATCH.
    */
   public IMESMasterRecipe createMasterRecipe(final String name, final Part material,
	         final IMESERPBomHeader aMESERPBomHeader)
   {
	   return createMasterRecipe(name, material, aMESERPBomHeader, S88ProcessingType.BATCH);
   }
   
   /**
    * A master workflow is a master recipe of type WORKFLOW. Its produced material comes from
    * MESMaterialUtility, and it has no ERP BOM header.
    */
   public IMESMasterRecipe createMasterWorkflow(final String name)
   {
       final Part producedMaterial = MESMaterialUtility.getOrCreateProducedMaterialForMasterWorkflow();
	   return createMasterRecipe(name, producedMaterial, null, S88ProcessingType.WORKFLOW);
   }


   /**
    * Returns every master recipe with the same name as the argument whose object state is one of
    * the effective states for its processing type. The name becomes a database string constant
    * before it goes into the SQL; the state-id list comes from FieldHolder. Processing types other
    * than BATCH and WORKFLOW throw. Column 0 is read because the query selects only the master
    * recipe key.
    */
   public List<IMESMasterRecipe> getMasterWorkflowsOrRecipesInEffectiveState(
         IMESMasterRecipe masterRecipeOrWorkflow)
   {
      final short idColumn = 0;
      final String name = DataBaseUtility.convertToDbStringConstant(masterRecipeOrWorkflow.getName());
      String effectiveFsmStateIds;
      S88ProcessingType processingType = masterRecipeOrWorkflow.getProcessingType();
      switch (processingType)
      {
      case BATCH:
         effectiveFsmStateIds = FieldHolder.EFFECTIVE_STATE_IDS_FOR_BATCH_RECIPES;
         break;
      case WORKFLOW:
         effectiveFsmStateIds = FieldHolder.EFFECTIVE_STATE_IDS_FOR_MASTER_WORKFLOWS;
         break;
      default:
         throw new MESRuntimeException("unknown processing type " + processingType);
      }

      String sqlStatement = String.format(FieldHolder.SQL_VALID_MASTER_WORKFLOW_OR_RECIPE_BY_NAME,
            name, effectiveFsmStateIds);
      return getMasterWorkflowsOrRecipesInEffectiveStateByQuery(sqlStatement, idColumn);
   }

   /**
    * Runs the query and loads each returned key through getMasterRecipeByKey. When there are no
    * rows, it returns Collections.emptyList(), which is immutable, so callers must not add to it.
    * A DatasweepException for any key aborts the whole list with a runtime exception that names
    * that key.
    */
   private List<IMESMasterRecipe> getMasterWorkflowsOrRecipesInEffectiveStateByQuery(
         final String sqlStatement, final short idColumn)
   {
      List validMasterRecipeIds = PCContext.getFunctions().getArrayDataFromActive(sqlStatement);
      if (validMasterRecipeIds.isEmpty())
      {
         return Collections.emptyList();
      }
      else
      {
         List<IMESMasterRecipe> result = new ArrayList();
         for (Iterator i = validMasterRecipeIds.iterator(); i.hasNext();)
         {
            String[] row = (String[]) i.next();
            Long key = Long.valueOf(row[idColumn]);
            try
            {
               result.add(getMasterRecipeByKey(key));
            }
            catch (DatasweepException exception)
            {
               throw new MESRuntimeException("Error when reading master recipe by key: " + key, exception);
            }
         }
         return result;
      }
   }

   /**
    * Scans the effective recipes and returns the first one whose state
    * VersioningUtility.isStateValid accepts, or null. The query has no ORDER BY, so when several
    * qualify, which one is returned depends on the row order the database delivers.
    */
   public IMESMasterRecipe getValidMasterWorkflowOrRecipe(
         IMESMasterRecipe masterRecipeOrWorkflow)
   {
      List<IMESMasterRecipe> masterWorkflowsOrRecipes = getMasterWorkflowsOrRecipesInEffectiveState(masterRecipeOrWorkflow);
      for (IMESMasterRecipe mesMR : masterWorkflowsOrRecipes)
      {
         if (VersioningUtility.isStateValid(mesMR.getState()))
         {
            return mesMR;
         }
      }
      return null; // did not find a valid recipe/workflow
   }

   /**
    * The holder-class idiom: these static fields are initialised only when FieldHolder is first
    * used, which is the first call of getMasterWorkflowsOrRecipesInEffectiveState. Loading
    * S88RecipeService therefore does not call FSMMasterRecipeHelper.
    */
   private static class FieldHolder
   {
      private static final String EFFECTIVE_STATE_IDS_FOR_BATCH_RECIPES = FSMMasterRecipeHelper
            .getEffectiveStateIdsForBatchRecipes();
      private static final String EFFECTIVE_STATE_IDS_FOR_MASTER_WORKFLOWS = FSMMasterRecipeHelper
            .getEffectiveStateIdsForMasterWorkflows();
      private static final String NL = StringConstants.LINE_BREAK;

      /**
       * Takes two %s values in order: the name, already turned into a database string constant,
       * and the list of effective state ids placed inside IN (...). The object-type code matches
       * the one getMasterRecipeByKey passes to ExtendedBeanUtility.
       */
      private static final String SQL_VALID_MASTER_WORKFLOW_OR_RECIPE_BY_NAME = new StringBuilder()
            .append("SELECT MASTER_RECIPE.master_recipe_key ").append(NL)
            .append(" FROM MASTER_RECIPE, OBJECT_STATE ").append(NL)
            .append(" WHERE MASTER_RECIPE.master_recipe_name = %s ").append(NL)
            .append("    AND MASTER_RECIPE.master_recipe_key = OBJECT_STATE.object_key ").append(NL)
            .append("    AND OBJECT_STATE.object_type = ").append(107).append(" ").append(NL)
            .append("    AND OBJECT_STATE.state_key IN (%s)  ")
            .toString();

   }

   /**
    * Wraps an existing platform master recipe directly, without going through
    * IS88RecipeLoaderService.
    */
   @Override
   public IMESMasterRecipe createMasterRecipe(final MasterRecipe masterRecipe)
   {
      MESMasterRecipe mesMasterRecipe = new MESMasterRecipe(masterRecipe);
      return mesMasterRecipe;
   }

   @Override
   public IMESControlRecipe createControlRecipe(final ControlRecipe controlRecipe)
   {
      MESControlRecipe mesControlRecipe = new MESControlRecipe(controlRecipe);
      return mesControlRecipe;
   }

   /**
    * Public, final entry point; the work is done in the static variant below.
    */
   @Override
   public final FlexibleStateModel getInitialVersioningFlexibleStateModel(
         S88ProcessingType processingType)
   {
      return getInitialVersioningFSMInternal(processingType);
   }

   /**
    * Reads the FSM configuration for the master-recipe object type, looks up the configured
    * versioning FSM name for the processing type, and finds the matching configuration item under
    * the versioning relationship. The result is null when no item matches; unknown processing
    * types throw.
    */
   private static FlexibleStateModel getInitialVersioningFSMInternal(
         S88ProcessingType processingType)
   {

      FSMConfiguration fsmConfiguration = FSMConfigHelper.getFsmConfigurationByObjectType((short) 107);
      switch (processingType)
      {
      case BATCH:
         final String nameOfVersioningFSMForBatchRecipes = RecipeConfiguration
               .getNameOfVersioningFSMForBatchRecipes();
         return getFlexibleStateModel(fsmConfiguration,
               VersionControlUtility.VV_RELATION_SHIP, nameOfVersioningFSMForBatchRecipes);
      case WORKFLOW:
         final String nameOfVersioningFSMForMasterWorkflows = RecipeConfiguration
               .getNameOfVersioningFSMForMasterWorkflows();
         return getFlexibleStateModel(fsmConfiguration, VersionControlUtility.VV_RELATION_SHIP,
               nameOfVersioningFSMForMasterWorkflows);
      default:
         throw new MESRuntimeException("unknown processing type " + processingType);
      }
   }

   /**
    * Linear scan of the configuration items. It returns the first item's model whose relationship
    * name and model name both equal the requested ones, or null.
    */
   private static FlexibleStateModel getFlexibleStateModel(FSMConfiguration fsmConfiguration,
         String relationShipName, String fsmName)
   {
      Vector configurationItems = fsmConfiguration.getConfigurationItems();
      for (Iterator i = configurationItems.iterator(); i.hasNext();)
      {
         FSMConfigurationItem configurationItem = (FSMConfigurationItem) i.next();
         if (configurationItem.getFSMRelationshipName().equals(relationShipName)
               && configurationItem.getFlexibleStateModel().getName().equals(fsmName))
         {
            return configurationItem.getFlexibleStateModel();
         }
      }
      return null;
   }

   /**
    * Looks up a master recipe by name with a null revision. Whether a revision criterion is added
    * then depends on VersionControlUtility.isRevision.
    */
   public IMESMasterRecipe getMasterRecipeByName(final String name) throws DatasweepException
   {
      return getMasterRecipeByNameRevision(name, null);
   }

   /**
    * Filters master recipes by name, and by revision when isRevision accepts it. The first result
    * is loaded through IS88RecipeLoaderService. When no recipe matches, the result is null.
    */
   public IMESMasterRecipe getMasterRecipeByNameRevision(final String name, final String revision)
         throws DatasweepException
   {
      S88RecipeHelper.validateName(name);
      MasterRecipeFilter filter = new MasterRecipeFilter(PCContext.getServerImpl());
      filter.forNameEqualTo(name);
      if (VersionControlUtility.isRevision(revision))
      {
         filter.forRevisionEqual(revision);
      }
      List list = filter.exec();
      if (list.size() > 0)
      {
         IS88RecipeLoaderService recipeLoader = ServiceFactory.getService(
               IS88RecipeLoaderService.class);
         return recipeLoader.getMasterRecipe((MasterRecipe) list.get(0));
      }
      else
      {
         return null;
      }
   }

   /**
    * Loads the object for the key with the master-recipe type code. Only a MasterRecipe result is
    * converted through the loader; anything else, including null, gives null.
    */
   @Override
   public IMESMasterRecipe getMasterRecipeByKey(long key) throws DatasweepException
   {

      Keyed object = ExtendedBeanUtility.getObject(key, (short) 107);
      if (object instanceof MasterRecipe)
      {
         IS88RecipeLoaderService recipeLoader = ServiceFactory.getService(
               IS88RecipeLoaderService.class);
         return recipeLoader.getMasterRecipe((MasterRecipe) object);
      }
      else
      {
         return null;
      }
   }

   /**
    * Runs the check without a processing-type restriction.
    */
   public boolean existsMasterRecipeWithDifferentKey(final String name, final String revision,
         final Long key)
         throws DatasweepException
   {
      return existsMasterRecipeWithDifferentKey(name, revision, key, null);
   }

   /**
    * Returns true when the filter counts at least one master recipe. An initial revision returns
    * false at once, with no query. Otherwise the count is taken over recipes with the given name,
    * narrowed by revision when isRevision accepts it, by a key criterion when key is not null, and
    * by the processing-type UDA when a type is given.
    */
   public boolean existsMasterRecipeWithDifferentKey(final String name, final String revision,
         final Long key, final S88ProcessingType processingType) throws DatasweepException
   {

      if (VersionControlUtility.isInitialRevision(revision))
      {
         return false;
      }
      MasterRecipeFilter masterRecipeFilter = new MasterRecipeFilter(PCContext.getServerImpl());
      masterRecipeFilter.forNameEqualTo(name);
      if (VersionControlUtility.isRevision(revision))
      {
         masterRecipeFilter.forRevisionEqual(revision);
      }

      if (key != null)
      {
         masterRecipeFilter.addSearchBy((short) 2, (short) 3, key);
      }

      if (processingType != null)
      {
         // The UDA is compared as an int, so the type's long value is narrowed before it is
         // passed.
         masterRecipeFilter.forUdaEqualTo("X_processingType", (int) processingType.longValue());
      }

      long count = masterRecipeFilter.getCount();
      return count > 0;
   }

   /**
    * Creates a parentless entity of the given level. Because the parent is null, the entity always
    * carries the master-recipe flag and copies no custom-building-block flag, and a PHASE comes
    * from the lightweight createPhase with no library entity or parameters. RECIPE is refused; use
    * createMasterRecipe instead.
    */
   public IRecipeEntity createRecipeEntity(final String name, final HierarchyLevel level)
   {
      IRecipeEntity entity;
      switch (level)
      {
      case RECIPE:
         throw new MESRuntimeException("Call createMasterRecipe(String name, String revision,"
               + " ProcessBillOfMaterials BOM) to create recipe entities or hierarchy level"
               + " RECIPE!");
      case PROCEDURE:
         entity = createProcedure(name, null);
         break;
      case UNIT_PROCEDURE:
         entity = createUnitProcedure(name, null);
         break;
      case OPERATION:
         entity = createOperation(name, null);
         break;
      case PHASE:
         entity = createPhase(name, null);
         break;
      default:
         throw new IllegalArgumentException("Unsupported level " + level);
      }
      return entity;
   }

   /**
    * Creates a child one level below the parent. Only an operation parent uses derivedFrom: it is
    * cast to IMESPhaseLib, and createPhase rejects null. For the other levels the child is built
    * first and then discarded by the exception if derivedFrom is not null. A PHASE parent has no
    * child level and throws.
    */
   public IRecipeEntity createChildRecipeEntity(final String name, final ILibraryEntity derivedFrom,
         final IRecipeEntity parent)
   {
      IRecipeEntity entity;
      switch (parent.getHierarchyLevel())
      {
      case RECIPE:
         entity = createProcedure(name, (IMESRecipe) parent);
         if (derivedFrom != null)
         {
            throw new IllegalArgumentException("derivedFrom not supported for procedures");
         }
         break;
      case PROCEDURE:
         entity = createUnitProcedure(name, (IMESProcedure) parent);
         if (derivedFrom != null)
         {
            throw new IllegalArgumentException("derivedFrom not supported for unit procedures");
         }
         break;
      case UNIT_PROCEDURE:
         entity = createOperation(name, (IMESUnitProcedure) parent);
         if (derivedFrom != null)
         {
            throw new IllegalArgumentException("derivedFrom not supported for operations");
         }
         break;
      case OPERATION:
         entity = createPhase(name, (IMESPhaseLib) derivedFrom, (IMESOperation) parent);
         break;
      default:
         throw new RuntimeException("Unsupported parent level " + parent.getHierarchyLevel());
      }
      return entity;
   }

   /**
    * Picks the entity class from the name of the row's AT definition; the four supported names map
    * one-to-one to procedure, unit procedure, operation and phase.
    */
   @Override
   public IRecipeEntity createRecipeEntityInstance(ATRow atRow)
   {
      AbstractRecipeEntity entity;
      String atName = atRow.getATDefinition().getName();
      if (atName.equals("X_Procedure"))
      {
         entity = new MESProcedure(atRow);
      }
      else
      {
         if (atName.equals("X_UnitProcedure"))
         {
            entity = new MESUnitProcedure(atRow);
         }
         else
         {
            if (atName.equals("X_Operation"))
            {
               entity = new MESOperation(atRow);
            }
            else
            {
               if (atName.equals("X_Phase"))
               {
                  entity = new MESPhase(atRow);
               }
               else
               {
                  // this should not happen
                  throw new IllegalArgumentException("Unsupported AT row name for RecipeEntity: " + atName);
               }
            }
         }
      }
      return entity;
   }

   /**
    * Name lookup without a parent, supported only for RECIPE and PROCEDURE; the procedure path
    * returns the first procedure of that name from any recipe.
    */
   public IRecipeEntity getRecipeEntityByName(final String name, final HierarchyLevel level) throws DatasweepException
   {
      IRecipeEntity result;
      switch (level)
      {
      case RECIPE:
         result = getMasterRecipeByName(name);
         break;
      case PROCEDURE:
         result = getProcedureByName(name);
         break;
      default:
         throw new IllegalArgumentException("Unsupported level " + level);
      }
      return result;
   }

   /**
    * For RECIPE the master recipe is loaded and may be null. For the other levels a new object is
    * built from the key without checking that a row exists, so the result is never null there.
    */
   @Override
   public IRecipeEntity getRecipeEntityByKey(final long key, final HierarchyLevel level) throws DatasweepException
   {
      IRecipeEntity result;
      switch (level)
      {
      case RECIPE:
         result = getMasterRecipeByKey(key);
         break;
      case PROCEDURE:
         result = new MESProcedure(key);
         break;
      case UNIT_PROCEDURE:
         result = new MESUnitProcedure(key);
         break;
      case OPERATION:
         result = new MESOperation(key);
         break;
      case PHASE:
         result = new MESPhase(key);
         break;
      default:
         throw new IllegalArgumentException("Unsupported level " + level);
      }
      return result;
   }

   /**
    * Unlike getRecipeEntityByKey, this checks the database. A RECIPE is refreshed after loading,
    * and the other levels are found with a key filter, which gives null when no row exists. RECIPE
    * is handled first because createRecipeEntityFilter throws for that level.
    */
   public IRecipeEntity getRecipeEntityFromDBByKey(final long key, final HierarchyLevel level)
         throws DatasweepException
   {
      if (level == HierarchyLevel.RECIPE)
      {
         IMESRecipe recipe = getMasterRecipeByKey(key);
         if (recipe != null)
         {
            recipe.refresh();
         }
         return recipe;
      }
      else
      {
         IRecipeEntityFilter filter = createRecipeEntityFilter(level);
         filter.forKeyEqualTo(key);
         List list = filter.getFilteredObjects();
         return !list.isEmpty() ? (IRecipeEntity) list.get(0) : null;
      }
   }

   /**
    * Dispatches on the parent's level to the matching name lookup one level down; a PHASE parent
    * has no children and throws.
    */
   public IRecipeEntity getRecipeEntityByName(final String name, final IRecipeEntity parent) throws DatasweepException
   {
      IRecipeEntity result;
      switch (parent.getHierarchyLevel())
      {
      case RECIPE:
         result = getProcedureByName(name, (IMESRecipe) parent);
         break;
      case PROCEDURE:
         result = getUnitProcedureByName(name, (IMESProcedure) parent);
         break;
      case UNIT_PROCEDURE:
         result = getOperationByName(name, (IMESUnitProcedure) parent);
         break;
      case OPERATION:
         result = getPhaseByName(name, (IMESOperation) parent);
         break;
      default:
         throw new RuntimeException("Unsupported parent level " + parent.getHierarchyLevel());
      }
      return result;
   }

   /**
    * Maps a level to its filter type. RECIPE has no entity filter and falls through to the
    * exception together with unknown levels.
    */
   public IRecipeEntityFilter createRecipeEntityFilter(final HierarchyLevel level)
   {
      IRecipeEntityFilter result;
      switch (level)
      {
      case PROCEDURE:
         result = createProcedureFilter();
         break;
      case UNIT_PROCEDURE:
         result = createUnitProcedureFilter();
         break;
      case OPERATION:
         result = createOperationFilter();
         break;
      case PHASE:
         result = createPhaseFilter();
         break;
      case RECIPE:
      default:
         throw new RuntimeException("Unsupported level " + level);

      }
      return result;
   }

   /**
    * A master recipe counts as S88 whenever the structure-valid UDA is set at all; whether its
    * value is true or false does not matter.
    */
   @Override
   public boolean isS88Recipe(final MasterRecipe masterRecipe)
   {
      return MESNamedUDAMasterRecipe.getIsRecipeStructureValid(masterRecipe) != null;
   }

   /**
    * A control recipe counts as S88 when its master recipe does.
    */
   public boolean isS88Recipe(final ControlRecipe controlRecipe)
   {
      return isS88Recipe(controlRecipe.getMasterRecipe());
   }

   public S88ProcessingType getProcessingType(final MasterRecipe masterRecipe)
   {
      return MESMasterRecipe.getProcessingTypeFromMasterRecipe(masterRecipe);
   }

   public S88ProcessingType getProcessingType(final ControlRecipe controlRecipe)
   {
      MasterRecipe masterRecipe = controlRecipe.getMasterRecipe();
      return getProcessingType(masterRecipe);
   }

   /**
    * The recipe is converted through the loader service each time, and the answer comes from the
    * converted object.
    */
   public boolean hasExpandedRepresentation(final MasterRecipe masterRecipe)
   {
      IS88RecipeLoaderService recipeLoader = ServiceFactory.getService(
            IS88RecipeLoaderService.class);
      return recipeLoader.getMasterRecipe(masterRecipe).hasExpandedRepresentation();
   }

   /**
    * Depth-first walk that appends phases in the order getChildren returns them. The recursion
    * stops at phase level, so anything below a phase is never visited. A DatasweepException from
    * getChildren is rethrown as MESRuntimeException.
    */
   private void getAllPhases(final IRecipeEntity recipeEntity, final List<IMESPhase> allPhases)
   {
      List children;
      try
      {
         children = recipeEntity.getChildren();
      }
      catch (DatasweepException exp)
      {
         throw new MESRuntimeException("Failed to retrieve children of recipe entity", exp);
      }
      Iterator iterator = children.iterator();
      while (iterator.hasNext())
      {
         IRecipeEntity entity = (IRecipeEntity) iterator.next();
         if (entity.getHierarchyLevel() == HierarchyLevel.PHASE)
         {
            allPhases.add((IMESPhase) entity);
         }
         else
         {
            getAllPhases(entity, allPhases);
         }
      }
   }

   /**
    * Collects the phases into a new Vector, so an entity without phases gives an empty list rather
    * than null.
    */
   private List<IMESPhase> getAllPhases(final IRecipeEntity recipeEntity)
   {
      Vector phases = new Vector();
      getAllPhases(recipeEntity, phases);
      return phases;
   }

   /**
    * Returns the first BOM item whose part equals the material. A missing material throws instead
    * of returning null.
    */
   protected ProcessBomItem getBomItemForMaterial(final ProcessBillOfMaterials bom, final Part material)
   {
      Vector bomItems = bom.getBomItems();
      Iterator iterator = bomItems.iterator();
      while (iterator.hasNext())
      {
         Object bomItem = iterator.next();
         ProcessBomItem processBomItem = (ProcessBomItem) bomItem;
         if (processBomItem.getPart().equals(material))
         {
            return processBomItem;
         }
      }
      throw new MESRuntimeException("Material " + material + " not found in bom items!");
   }

   /**
    * Only a BOM that is new or has changed is written, through check-out/check-in with the default
    * access privilege; an unchanged BOM or a null BOM is skipped.
    */
   private void saveBOM(final MasterRecipe masterRecipe)
   {
      if (!isS88Recipe(masterRecipe))
      {
         throw new MESRuntimeException("Not a S88 recipe: " + masterRecipe);
      }
      ProcessBillOfMaterials processBillOfMaterials = masterRecipe.getProcessBOM();
      if (processBillOfMaterials != null
            && (processBillOfMaterials.isNew() || processBillOfMaterials.isChanged()))
      {
         PCContext.getFunctions().saveWithCheckOutCheckIn(processBillOfMaterials, null, null,
               PCContext.getDefaultAccessPrivilege());
      }
   }

   /**
    * Saving the master recipe itself is delegated to IMESRecipeService.
    */
   private void saveMR(final MasterRecipe masterRecipe) throws MESException
   {
      if (!isS88Recipe(masterRecipe))
      {
         throw new MESRuntimeException("Not a S88 recipe: " + masterRecipe);
      }
      IMESRecipeService recipeService = ServiceFactory.getService(IMESRecipeService.class);
      recipeService.save(masterRecipe);
   }

   @Transactional
   public void save(final MasterRecipe masterRecipe) throws MESException
   {
      if (!isS88Recipe(masterRecipe))
      {
         throw new MESRuntimeException("Not a S88 recipe: " + masterRecipe);
      }
      saveBOM(masterRecipe);
      saveMR(masterRecipe);
   }

   /**
    * @param bom
    *           The BOM to test
    * @return <code>true</code> or <code>false</code>
    */
   public boolean isDummyBOM(final ProcessBillOfMaterials bom)
   {
      return BomUtility.isDummyBOM(bom);
   }

   /**
    * Collects every material parameter marked MFC-relevant across the whole recipe. A non-S88
    * recipe throws. The walk checks that the first level holds procedures and the second level
    * holds unit procedures, and throws on any other structure. Phases are then gathered
    * recursively under each unit procedure.
    */
   public List<IMESMaterialParameter> getAllMFCRelevantMaterialParameters(
         final MasterRecipe mRecipe)
   {
      checkS88MasterRecipe(mRecipe);
      List<IMESMaterialParameter> mfcRelevantMaterialParameters = new Vector();
      IS88RecipeLoaderService recipeLoader = ServiceFactory.getService(
            IS88RecipeLoaderService.class);
      List<IMESProcedure> allProcedures = getAllProcedures(recipeLoader.getMasterRecipe(mRecipe));
      for (IRecipeEntity proc : allProcedures)
      {
         checkProcLevel(proc);
         List<IMESUnitProcedure> allUnitProcs = getAllUnitProcedures(proc);
         for (IRecipeEntity unitProc : allUnitProcs)
         {
            checkUnitProcLevel(unitProc);
            List<IMESPhase> allPhases = getAllPhases(unitProc);
            for (IMESPhase phase : allPhases)
            {
               List<IMESMaterialParameter> materialParameters = (List<IMESMaterialParameter>) (List) phase
                     .getMaterialParameters();
               for (IMESMaterialParameter mp : materialParameters)
               {
                  if (mp.getMFCRelevant())
                  {
                     mfcRelevantMaterialParameters.add(mp);
                  }
               }
            }
         }
      }

      return mfcRelevantMaterialParameters;
   }

   /**
    * Returns the unit procedures that contain at least one MFC-relevant material parameter, in
    * procedure order. Unlike getAllMFCRelevantMaterialParameters, a non-S88 recipe gives an empty
    * list instead of an exception.
    */
   public List<IMESUnitProcedure> getUnitProcsWithMFCRelevantMaterialParameters(
         final MasterRecipe recipe)
   {
      final List<IMESUnitProcedure> unitProcsWithRelevantMaterialParameters = new ArrayList();
      if (!isS88Recipe(recipe))
      {
         return unitProcsWithRelevantMaterialParameters;
      }
      IS88RecipeLoaderService recipeLoader = ServiceFactory.getService(
            IS88RecipeLoaderService.class);
      List<IMESProcedure> allProceduresFromRecipe = getAllProcedures(recipeLoader.getMasterRecipe(
            recipe));
      for (IRecipeEntity procedure : allProceduresFromRecipe)
      {
         checkProcLevel(procedure);
         List<IMESUnitProcedure> allUnitProcsFromProc = getAllUnitProcedures(procedure);
         for (IMESUnitProcedure unitProcedure : allUnitProcsFromProc)
         {
            checkUnitProcLevel(unitProcedure);
            if (hasMFCRelevantMaterialParameters(unitProcedure))
            {
               unitProcsWithRelevantMaterialParameters.add(unitProcedure);
            }
         }
      }

      return unitProcsWithRelevantMaterialParameters;
   }

   /**
    * True only when at least one unit procedure has MFC-relevant material parameters and every one
    * of them is weigh-and-dispense. Examples: none gives false; two weigh-and-dispense gives true;
    * one weigh-and-dispense plus one other gives false at the first non-dispensing unit procedure.
    */
   public boolean hasOnlyDispensingUnitProcsWithMFCRelevantMaterialParameters(
         final MasterRecipe mRecipe)
   {
      final List<IMESUnitProcedure> unitProcsWithMFCRelevantMaterialParameters = getUnitProcsWithMFCRelevantMaterialParameters(
            mRecipe);
      boolean atLeastOneDispensingUP = false;
      for (IMESUnitProcedure unitProcedure : unitProcsWithMFCRelevantMaterialParameters)
      {
         if (!unitProcedure.getIsWeighAndDispense())
         {
            return false;
         }
         atLeastOneDispensingUP = true;
      }
      return atLeastOneDispensingUP;
   }

   /**
    * Casts the recipe's children without checking them; callers verify each element with
    * checkProcLevel before relying on its level.
    */
   private List<IMESProcedure> getAllProcedures(final IMESRecipe recipeEntity)
   {
      try
      {
         return (List<IMESProcedure>) recipeEntity.getChildren();
      }
      catch (DatasweepException exp)
      {
         throw new MESRuntimeException("Failed to retrieve children for master recipe recipe entity "
               + recipeEntity, exp);
      }
   }

   /**
    * Same unchecked cast one level lower; callers check each element with checkUnitProcLevel.
    */
   private List<IMESUnitProcedure> getAllUnitProcedures(final IRecipeEntity procEntity)
   {
      try
      {
         return (List<IMESUnitProcedure>) procEntity.getChildren();
      }
      catch (DatasweepException exp)
      {
         throw new MESRuntimeException("Failed to retrieve children for procedure entity " + procEntity, exp);
      }
   }

   /**
    * Throws for any master recipe that isStructure-valid check in isS88Recipe rejects.
    */
   private void checkS88MasterRecipe(final MasterRecipe mRecipe)
   {
      if (!isS88Recipe(mRecipe))
      {
         throw new MESRuntimeException("'" + mRecipe + "' is not a S88/EBR master recipe!");
      }
   }

   /**
    * Guards the expected recipe shape, so a child at the wrong level fails with a clear message
    * instead of a ClassCastException later.
    */
   private void checkProcLevel(final IRecipeEntity procEntity)
   {
      if (procEntity.getHierarchyLevel() != HierarchyLevel.PROCEDURE)
      {
         throw new MESRuntimeException("Unexpected recipe structure: Expected: " + HierarchyLevel.PROCEDURE
               + ", actual: " + procEntity.getHierarchyLevel());
      }
   }

   private void checkUnitProcLevel(final IRecipeEntity unitProcEntity)
   {
      if (unitProcEntity.getHierarchyLevel() != HierarchyLevel.UNIT_PROCEDURE)
      {
         throw new MESRuntimeException("Unexpected recipe structure: Expected: " + HierarchyLevel.UNIT_PROCEDURE
               + ", actual: " + unitProcEntity.getHierarchyLevel());
      }
   }

   /**
    * Stops at the first MFC-relevant material parameter in any phase below the unit procedure, so
    * the remaining phases are not read.
    */
   public boolean hasMFCRelevantMaterialParameters(final IMESUnitProcedure unitProcEntity)
   {
      List<IMESPhase> allPhases = getAllPhases(unitProcEntity);
      for (IMESPhase phase : allPhases)
      {
         List<IMESMaterialParameter> materialParameters = (List<IMESMaterialParameter>) (List) phase
               .getMaterialParameters();
         for (IMESMaterialParameter mp : materialParameters)
         {
            if (mp.getMFCRelevant())
            {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * A usage whose default privilege name is null or empty has no default privilege, so the result
    * is null. Otherwise the privilege is looked up by that name.
    */
   public AccessPrivilege getDefaultPrivilege(final PrivilegeUsage privilegeUsage)
   {
      final String defaultPrivilegeName = privilegeUsage.getDefaultPrivilegeName();
      if (StringUtils.isEmpty(defaultPrivilegeName))
      {
         return null;
      }
      return PCContext.getFunctions().getAccessPrivilegeByName(defaultPrivilegeName);
   }

   /**
    * Builds an unsaved ERP BOM header. The int alternative is stored as a Long. The
    * confidential-object access privilege is copied from the material only when the material has
    * one set.
    */
   public IMESERPBomHeader createERPBomHeader(Part material, int alternative, MeasuredValue baseQty,
         boolean released)
   {
      IMESERPBomHeader aMESERPBomHeader = new MESERPBomHeader();
      aMESERPBomHeader.setMaterial(material);
      aMESERPBomHeader.setAlternative(Long.valueOf(alternative));
      aMESERPBomHeader.setBaseQty(baseQty);
      aMESERPBomHeader.setReleased(released);

      AccessPrivilege accPriv = MESNamedUDAPart.getAccPrivConfidentialObject(material);
      if (accPriv != null)
      {
         aMESERPBomHeader.setAccessPrivilegeConfidentialObject(accPriv);
      }
      return aMESERPBomHeader;
   }

   public IMESERPBomHeaderFilter createERPBomHeaderFilter()
   {
      return new MESERPBomHeaderFilter();
   }

   /**
    * Material and alternative must identify at most one header: none gives null, and more than one
    * throws. A failure while building the filter becomes a MESRuntimeException.
    */
   public IMESERPBomHeader getERPBomHeader(Part material, int alternative)
   {
      IMESERPBomHeaderFilter aIMESERPBomHeaderFilter = createERPBomHeaderFilter();
      try
      {
         aIMESERPBomHeaderFilter.forMaterialEqualTo(material);
         aIMESERPBomHeaderFilter.forAlternativeEqualTo(Long.valueOf(alternative));
      }
      catch (DatasweepException exp)
      {
         throw new MESRuntimeException("Can't create filter for ERPBomHeader");
      }
      List aList = aIMESERPBomHeaderFilter.getFilteredObjects();
      if (aList.isEmpty())
      {
         return null;
      }
      else if (aList.size() > 1)
      {
         throw new MESRuntimeException("Unique Key violation, multiple records found for given material("
               + material.getPartNumber() + ") and alternative(" + alternative + " )");
      }
      else
      {
         return (IMESERPBomHeader) aList.get(0);
      }
   }

   /**
    * A null header gives a new, modifiable empty list. Otherwise the items come from the header's
    * item filter, ordered by the X_position column.
    */
   @Override
   public List<IMESERPBomItem> getERPBomItems(IMESERPBomHeader aERPBomHeader)
   {
      if (aERPBomHeader == null)
      {
         return new ArrayList();
      }
      return createERPBomItemFilter(aERPBomHeader).getFilteredObjects();
   }

   /**
    * Returns null when no header exists for the material and alternative; otherwise it wraps the
    * header in a new MESERPBom.
    */
   public IMESERPBom getERPBom(Part material, int alternative)
   {
      IMESERPBom aIMESERPBom = null;
      IMESERPBomHeader aIMESERPBomHeader = getERPBomHeader(material, alternative);
      if (aIMESERPBomHeader != null)
      {
         aIMESERPBom = new MESERPBom(aIMESERPBomHeader);
      }
      return aIMESERPBom;
   }

   /**
    * Builds an unsaved BOM item attached to the given header.
    */
   public IMESERPBomItem createERPBomItem(IMESERPBomHeader mesERPBomHeader, Part part,
         String position, MeasuredValue plannedQty)
   {
      IMESERPBomItem aIMESERPBomItem = new MESERPBomItem();
      aIMESERPBomItem.setErpBomHeader(mesERPBomHeader);
      aIMESERPBomItem.setMaterial(part);
      aIMESERPBomItem.setPosition(position);
      aIMESERPBomItem.setPlannedQty(plannedQty);
      return aIMESERPBomItem;
   }

   /**
    * The ordering by X_position is set before the header criterion; a failure while adding the
    * criterion becomes a MESRuntimeException.
    */
   public IMESERPBomItemFilter createERPBomItemFilter(IMESERPBomHeader aERPBomHeader)
   {
      MESERPBomItemFilter aMESERPBomItemFilter = new MESERPBomItemFilter();
      aMESERPBomItemFilter.addOrderATColumnBy("X_position", (short) 1);
      try
      {
         aMESERPBomItemFilter.forErpBomHeaderEqualTo(aERPBomHeader);
      }
      catch (DatasweepException exp)
      {
         throw new MESRuntimeException("Error when filtering EBP BOM items of ERP BOM header", exp);
      }
      return aMESERPBomItemFilter;
   }

   public IMESERPBom createERPBom(IMESERPBomHeader aMESERPBomHeader)
   {
      IMESERPBom aIMESERPBom = new MESERPBom(aMESERPBomHeader);
      return aIMESERPBom;
   }

   /**
    * Creates a bare entity with no name, parent or flags set. RECIPE is refused, as in
    * createRecipeEntity(name, level).
    */
   public IRecipeEntity createRecipeEntity(final HierarchyLevel level)
   {
      IRecipeEntity result;
      switch (level)
      {
      case RECIPE:
         throw new MESRuntimeException("Call createMasterRecipe(String name, String revision,"
               + " ProcessBillOfMaterials bom) to create recipe entities or hierarchy level"
               + " RECIPE!");
      case PROCEDURE:
         result = new MESProcedure();
         break;
      case UNIT_PROCEDURE:
         result = new MESUnitProcedure();
         break;
      case OPERATION:
         result = new MESOperation();
         break;
      case PHASE:
         result = new MESPhase();
         break;
      default:
         throw new IllegalArgumentException("Unsupported level " + level);
      }
      return result;
   }

   /**
    * Wraps an existing AT row as a material parameter.
    */
   public IMESMaterialParameter createMESMaterialParameterInstance(ATRow atRow)
   {
      IMESMaterialParameter mesMatParam = new MESMaterialParameter(atRow);
      return mesMatParam;
   }

   public IMESEquipmentParameter createMESEquipmentParameterInstance(ATRow atRow)
   {
      IMESEquipmentParameter mesEqParam = new MESEquipmentParameter(atRow);
      return mesEqParam;
   }

   public IMESPrivilegeParameter createMESPrivilegeParameterInstance(ATRow atRow)
   {
      IMESPrivilegeParameter mesPrivParam = new MESPrivilegeParameter(atRow);
      return mesPrivParam;
   }

   @Override
   public IMESCapabilityParameter createMESCapabilityParameterInstance(ATRow atRow)
   {
      IMESCapabilityParameter mesCapabilityParameter = new MESCapabilityParameter(atRow);
      return mesCapabilityParameter;
   }

   /**
    * Rebuilds a capability parameter's children from their AT rows. The interface to instantiate
    * comes from the parameter's capability, and ObjectFactory creates each child with the row as
    * its only constructor argument. Each child is linked back to the parameter before the full
    * list is handed over in one populateChildren call.
    */
   @Override
   public void populateChildrenOfCapabilityParameter(IMESCapabilityParameter capabilityParameter,
         List<ATRow> childATRows)
   {
      Class<? extends IMESCapabilityParameterChild> interfaceOfChildClass = capabilityParameter
            .getCapability().getInterfaceOfChildren();
      List<IMESCapabilityParameterChild> children = new ArrayList();
      ObjectFactory objectFactory = ObjectFactory.getInstance();
      for (ATRow childRow : childATRows)
      {
         IMESCapabilityParameterChild child = (IMESCapabilityParameterChild) objectFactory.createObject(
               interfaceOfChildClass, new Object[] {childRow});
         child.setCapabilityParameter(capabilityParameter);
         children.add(child);
      }
      capabilityParameter.populateChildren(children);
   }

   public IMESProcessParameterInstance createMESProcessParameterInstance(ATRow atRow)
   {
      IMESProcessParameterInstance mesProcParamInstance = new MESProcessParameterInstance(
            atRow);
      return mesProcParamInstance;
   }

   /**
    * Both arguments are required. A new material parameter always starts as not MFC-relevant.
    */
   public IMESMaterialParameter createMESMaterialParameter(Part material, IMESMaterialParameter.TYPE usageType)
   {
      if (material == null)
      {
         throw new IllegalArgumentException("material must not be null");
      }
      if (usageType == null)
      {
         throw new IllegalArgumentException("usageType must not be null");
      }
      IMESMaterialParameter mesMatParam = new MESMaterialParameter();
      mesMatParam.setMaterial(material);
      mesMatParam.setUsageType(usageType);
      mesMatParam.setMFCRelevant(Boolean.FALSE);
      return mesMatParam;
   }

   /**
    * The usage type is set to WORK_CENTER, matching the field that is filled.
    */
   public IMESEquipmentParameter createMESEquipmentParameter(WorkCenter workCenter)
   {
      if (workCenter == null)
      {
         throw new IllegalArgumentException("workCenter for workCenter parameter is null.");
      }
      IMESEquipmentParameter mesEqParam = new MESEquipmentParameter();
      mesEqParam.setWorkCenter(workCenter);
      mesEqParam.setUsageType(EnumEquipmentType.WORK_CENTER);
      return mesEqParam;
   }

   /**
    * The usage type is set to STATION, matching the field that is filled.
    */
   public IMESEquipmentParameter createMESEquipmentParameter(Station eqmClass)
   {
      if (eqmClass == null)
      {
         throw new IllegalArgumentException("eqmClass for eqmClass parameter is null.");
      }
      IMESEquipmentParameter mesEqParam = new MESEquipmentParameter();
      mesEqParam.setStation(eqmClass);
      mesEqParam.setUsageType(EnumEquipmentType.STATION);
      return mesEqParam;
   }

   /**
    * The privilege usage is always PHASE_COMPLETION for parameters created here.
    */
   public IMESPrivilegeParameter createMESPrivilegeParameter(AccessPrivilege privilege)
   {
      if (privilege == null)
      {
         throw new IllegalArgumentException("privilege for privilege parameter is null.");
      }
      IMESPrivilegeParameter mesPrivParam = new MESPrivilegeParameter();
      mesPrivParam.setAccessPrivilege(privilege);
      mesPrivParam.setPrivilegeUsage(PrivilegeUsage.PHASE_COMPLETION);
      return mesPrivParam;
   }

   public IMESCapabilityParameter createMESCapabilityParameter(String capabilityIdentifier)
   {
      // StringUtils.isEmpty rejects both null and an empty identifier.
      if (StringUtils.isEmpty(capabilityIdentifier))
      {
         throw new IllegalArgumentException("identifier for capability parameter is null.");
      }
      IMESCapabilityParameter capabilityParameter = new MESCapabilityParameter();
      capabilityParameter.setCapabilityIdentifier(capabilityIdentifier);
      return capabilityParameter;
   }

   public IMESParameterClass createMESParameterClass(String name, String description, String instanceClassName)
   {
      IMESParameterClass pc = new MESParameterClass();
      pc.setName(name);
      pc.setDescription(description);
      pc.setInstanceClassName(instanceClassName);
      return pc;
   }

   /**
    * Each parameter type has its own filter class; a type with no case here throws.
    */
   public IS88ParameterFilter createS88ParameterFilter(ParameterType parameterType)
   {
      IS88ParameterFilter result;
      switch (parameterType)
      {
      case PROCESS:
         result = new MESProcessParameterInstanceFilter();
         break;
      case MATERIAL:
         result = new MESMaterialParameterFilter();
         break;
      case PRIVILEGE:
         result = new MESPrivilegeParameterFilter();
         break;
      case EQUIPMENT:
         result = new MESEquipmentParameterFilter();
         break;
      case EQUIPMENT_REQUIREMENT:
         result = new MESEquipmentReqParameterFilter();
         break;
      case CAPABILITY:
         result = new MESCapabilityParameterFilter();
         break;
      default:
         throw new MESRuntimeException("Unknown parameter type " + parameterType);
      }
      return result;
   }

   /**
    * Creates a process parameter of the given class and records the simple class name of MESPhase
    * as its reference type.
    */
   public IMESProcessParameterInstance createMESProcessParameterInstance(IMESParameterClass pc)
   {
      IMESProcessParameterInstance param = new MESProcessParameterInstance();
      param.setParameterClass(pc);
      param.setRefType(MESPhase.class.getSimpleName());
      return param;
   }

   public void detachS88StructureFromControlRecipe(final ControlRecipe controlRecipe)
         throws DatasweepException
   {
      DETACH_S88_STRUCTURE_HELPER.detachS88StructureFromControlRecipe(controlRecipe);
   }

   public void deleteRtProceduresOfControlRecipe(IMESControlRecipe controlRecipe)
         throws DatasweepException
   {
      DETACH_S88_STRUCTURE_HELPER.deleteRtProceduresOfControlRecipe(controlRecipe);
   }

   public boolean wasDetachedFromControlRecipe(final IMESProcedure procedure)
   {
      return DETACH_S88_STRUCTURE_HELPER.wasDetachedFromControlRecipe(procedure);
   }

   public int deleteDetachedControlRecipeStructures() throws DatasweepException
   {
      return DETACH_S88_STRUCTURE_HELPER.deleteDetachedControlRecipeStructures();
   }

   /*
    * Equipment Requirement Parameter
    */

   public IMESEquipmentReqParameter createEquipmentRequirementParameter()
   {
      return new MESEquipmentReqParameter();
   }

   /**
    * The key must not be null, because it is unboxed.
    */
   public IMESEquipmentReqParameter createEquipmentRequirementParameter(Long key)
   {
      return new MESEquipmentReqParameter(key.longValue());
   }

   public IMESEquipmentReqParameter createEquipmentRequirementParameter(ATRow atRow)
   {
      return new MESEquipmentReqParameter(atRow);
   }

   public IS88StructureCategory getStructureCategory(S88StructureType structureType,
         HierarchyLevel rootLevel, S88ProcessingType processingType)
   {
      return S88StructureCategory.getCategory(structureType, rootLevel, processingType);
   }

   /**
    * Takes the order step's current work centers and makes its control-recipe unit procedures
    * match them.
    */
   public void redispatchUnitProceduresOfOrderStep(final OrderStep orderStep) throws DatasweepException
   {
      final List<WorkCenter> newWorkCenters = getWorkCentersOfOrderStep(orderStep);
      redispatchUnitProcedures(orderStep, newWorkCenters);
   }

   /**
    * Returns a modifiable copy of the order step's work centers, or an immutable empty list when
    * the UDA is null.
    */
   private List<WorkCenter> getWorkCentersOfOrderStep(final OrderStep orderStep)
   {
      final List<WorkCenter> workCenters;
      if (MESNamedUDAOrderStep.getWorkCenters(orderStep) != null)
      {
         workCenters = new ArrayList<WorkCenter>(MESNamedUDAOrderStep.getWorkCenters(orderStep));
      }
      else
      {
         workCenters = Collections.emptyList();
      }
      return workCenters;
   }

   /**
    * Compares the unit procedure's current equipment parameters with the order step's work
    * centers, using the same comparison that redispatching uses.
    */
   public boolean isWorkCenterAssignmentChanged(final IMESUnitProcedure unitProcedure,
         final OrderStep orderStep)
   {
      final List<IMESEquipmentParameter> oldWorkCenters = new ArrayList(
            unitProcedure.getEquipmentParameters());
      final List<WorkCenter> newWorkCenters = getWorkCentersOfOrderStep(orderStep);

      return workCentersChanged(oldWorkCenters, newWorkCenters);
   }

   /**
    * Determine, whether the work center assignments have changed by comparing list of old work centers to list of new work centers.
    */
   private boolean workCentersChanged(final List<IMESEquipmentParameter> oldWorkCenters,
         final List<WorkCenter> newWorkCenters)
   {
      Set<Long> newWorkCenterKeys = new HashSet();
      for (final WorkCenter wc : newWorkCenters)
      {
         newWorkCenterKeys.add(wc.getKey());
      }

      Set<Long> oldWorkCenterKeys = new HashSet();
      for (final IMESEquipmentParameter eqmtParam : oldWorkCenters)
      {
         oldWorkCenterKeys.add(eqmtParam.getWorkCenter().getKey());
      }

      // Two empty lists never count as a change.
      if (newWorkCenters.isEmpty() && oldWorkCenters.isEmpty())
      {
         return false;
      }
      else
      {
         return !newWorkCenterKeys.equals(oldWorkCenterKeys);
      }
   }

   /**
    * Redispatches the given unit procedures to the work centers and performs necessary steps on the control recipe and the operations. Please enter
    * the work centers of the order step, otherwise the work center assignments are removed from unit procedures and operations.
    */
   private void redispatchUnitProcedures(final OrderStep orderStep, final List<WorkCenter> newWorkCenters)
         throws DatasweepException
   {
      final ControlRecipe controlRecipe = orderStep.getControlRecipe();
      final IMESControlRecipe mesControlRecipe = createControlRecipe(controlRecipe);
      final IMESProcedure procedure = mesControlRecipe.getProcedure();
      final List<IMESUnitProcedure> unitProcedures = procedure.getAllUnitProcedures();
      if (procedure.belongsToControlRecipe()
            && redispatchRequiresChangeOfControlRecipe(unitProcedures, orderStep, newWorkCenters))
      {
         final Step step = orderStep.getRouteStep();
         // A step without a route step matches only unit procedures whose route-step key is null,
         // because Objects.equals treats two nulls as equal.
         final Long stepKey = step != null ? step.getKey() : null;
         for (final IMESUnitProcedure unitProcedure : unitProcedures)
         {
            if (Objects.equals(unitProcedure.getRouteStepKey(), stepKey))
            {
               // The parameters are copied first so they can be removed while the copy is
               // iterated.
               final List<IMESEquipmentParameter> oldWorkCenters = new ArrayList(
                     unitProcedure.getEquipmentParameters());
               if (workCentersChanged(oldWorkCenters, newWorkCenters))
               {
                  for (final IMESEquipmentParameter oldWorkCenterAssignment : oldWorkCenters)
                  {
                     unitProcedure.removeEquipmentParameter(oldWorkCenterAssignment);
                  }
                  for (final WorkCenter newWorkCenter : newWorkCenters)
                  {
                     unitProcedure.addEquipmentParameter(newWorkCenter);
                  }
                  unitProcedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
                  final List<IMESOperation> operations = (List<IMESOperation>) (List) unitProcedure
                        .getAllOperations();
                  for (final IMESOperation operation : operations)
                  {
                     // Copied for the same reason: the operation's own list changes during
                     // removal.
                     List<IMESEquipmentParameter> equipmentParameters = new ArrayList(
                           operation.getEquipmentParameters());
                     for (IMESEquipmentParameter equipmentParameter : equipmentParameters)
                     {
                        operation.removeEquipmentParameter(equipmentParameter);
                     }
                     operation.Save(null, null, PCContext.getDefaultAccessPrivilege());
                  }
               }
            }
         }
      }
   }

   /**
    * Returns true if the work center assignment of a unit procedure belonging to the route step of the order step
    * differs from the new work centers.
    */
   private boolean redispatchRequiresChangeOfControlRecipe(final List<IMESUnitProcedure> unitProcedures,
         final OrderStep orderStep, final List<WorkCenter> newWorkCenters)
   {
      final Step step = orderStep.getRouteStep();
      final Long stepKey = step != null ? step.getKey() : null;
      for (final IMESUnitProcedure unitProcedure : unitProcedures)
      {
         if (Objects.equals(unitProcedure.getRouteStepKey(), stepKey)
               && workCentersChanged(new ArrayList(unitProcedure.getEquipmentParameters()), newWorkCenters))
         {
            return true;
         }
      }
      return false;
   }

   @Override
   public List<IRecipeEntityCapability> getCapabilities()
   {
      // Returns the same shared sorted list on every call.
      return RecipeEntityCapability.ALL_CAPABILITIES_SORTED;
   }

   /**
    * Linear search over all capabilities; an unknown identifier gives null.
    */
   @Override
   public IRecipeEntityCapability getCapabilityByInternalIdentifier(String internalIdentifier)
   {
      for (IRecipeEntityCapability capability : getCapabilities())
      {
         if (capability.getInternalIdentifier().equals(internalIdentifier))
         {
            return capability;
         }
      }
      return null;
   }

   /**
    * Resolves the ID to its internal identifier and searches the capabilities by that string.
    */
   public IRecipeEntityCapability getCapabilityByID(CapabilityID capabilityID)
   {
      return getCapabilityByInternalIdentifier(capabilityID.getInternalIdentifier());
   }

   /**
    * Maps the parameter's building-block type, a simple class name, to a hierarchy level and
    * builds the entity from the parameter's building-block key. Example: "MESOperation" gives
    * OPERATION and a new MESOperation for that key. Any other type name throws.
    */
   @Override
   public IRecipeEntity getParentRecipeEntity(final IS88Parameter s88Parameter)
   {
      final String parentTypeName = s88Parameter.getBuildingBlockType();
      final HierarchyLevel parentHierarchyLevel;
      if (MESPhase.class.getSimpleName().equals(parentTypeName))
      {
         parentHierarchyLevel = HierarchyLevel.PHASE;
      }
      else if (MESOperation.class.getSimpleName().equals(parentTypeName))
      {
         parentHierarchyLevel = HierarchyLevel.OPERATION;
      }
      else if (MESUnitProcedure.class.getSimpleName().equals(parentTypeName))
      {
         parentHierarchyLevel = HierarchyLevel.UNIT_PROCEDURE;
      }
      else if (MESProcedure.class.getSimpleName().equals(parentTypeName))
      {
         parentHierarchyLevel = HierarchyLevel.PROCEDURE;
      }
      else
      {
         throw new MESRuntimeException("Unsupported parent type for S88 parameter: " + parentTypeName);
      }
      try
      {
         return getRecipeEntityByKey(s88Parameter.getBuildingBlockKey(), parentHierarchyLevel);
      }
      catch (DatasweepException exp)
      {
         throw new MESRuntimeException("Failed to retrieve parent recipe entity of parameter", exp);
      }
   }

   /**
    * Walks up the parent chain until an entity has operator exception texts. Example: a phase
    * without texts whose operation has texts returns the operation's texts. The walk gives null
    * once it reaches an entity that cannot hold texts, including a null parent, since instanceof
    * is false for null.
    */
   @Override
   public DsList getOperatorExceptionTexts(IRecipeEntity recipeEntity)
   {
      if (recipeEntity instanceof IEntityWithExceptionTexts)
      {
         DsList exceptionTexts = ((IEntityWithExceptionTexts) recipeEntity)
               .getOperatorExceptionTxts();
         if (exceptionTexts != null)
         {
            return exceptionTexts;
         }
         else
         {
            return getOperatorExceptionTexts(recipeEntity.getParentEntity());
         }
      }
      else
      {
         return null;
      }
   }

   /**
    * Same upward search as getOperatorExceptionTexts, using the reviewer exception texts.
    */
   @Override
   public DsList getReviewerExceptionTexts(IRecipeEntity recipeEntity)
   {
      if (recipeEntity instanceof IEntityWithExceptionTexts)
      {
         DsList exceptionTexts = ((IEntityWithExceptionTexts) recipeEntity)
               .getReviewerExceptionTxts();
         if (exceptionTexts != null)
         {
            return exceptionTexts;
         }
         else
         {
            return getReviewerExceptionTexts(recipeEntity.getParentEntity());
         }
      }
      else
      {
         return null;
      }
   }

   /**
    * Loads the object with the control-recipe type code and wraps it directly in MESControlRecipe.
    * The result is null when the object is not a ControlRecipe.
    */
   public IMESControlRecipe getControlRecipeByKey(long key)
   {

      Keyed object = ExtendedBeanUtility.getObject(key, (short) 113);

      if (object instanceof ControlRecipe)
      {
         return new MESControlRecipe((ControlRecipe) object);
      }
      else
      {
         return null;
      }
   }

}
