/*
 * Wraps a platform MasterRecipe, which is either a master recipe or a master workflow, so MES code
 * can read and edit it through typed getters and setters. These cover its attributes, produced
 * part, ERP BOM header, packaging levels, baseline and versioning state; many of them read or
 * write named UDAs on the wrapped object and fire property-change events. The wrapped recipe, its
 * process BOM and its route are kept in step: name and revision changes rename BOM and route, and
 * planned-quantity changes update the BOM target quantity. Saving and deleting each run as one
 * database operation. Saver stores changed BOM and route, then the recipe (attaching a new one to
 * its versioning state model), then its parameters; Deleter removes parameters and transition
 * history, then the recipe, then its route and BOM. A static initializer registers UDA mappings
 * and localized type names when the class loads, and an inner listener forwards the wrapped
 * object's change events to this wrapper's listeners.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.INamedUDA;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MFC;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MasterRecipeFilter;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Route;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.StateChangeResponse;
import com.datasweep.compatibility.client.Step;
import com.datasweep.compatibility.client.VersioningStateChangeRequest;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.IWrapsClass;
import com.talvaria.mes.commons.base.ifc.annotations.IndexedPropertiesConfiguration;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeRange;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.objects.AbstractDatabaseOperation;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.IObjectTypeLocalizationProvider;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;
import com.talvaria.mes.commons.versioning.ifc.VersioningDateTimeUtility;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;
import com.talvaria.mes.commons.versioning.ifc.fsm.helper.ObjectStateHistoryHelper;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelService;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelsTierTwoHolder;
import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryService;
import com.talvaria.mes.services.recipe.ifc.EnumRecipeUsageType;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;
import com.talvaria.mes.services.s88.ifc.BomUtility;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IParameterizableRootEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.recipe.EnumReviewModes;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBom;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedureFilter;
import com.talvaria.mes.services.s88.ifc.recipe.WorkflowStartabilityEnum;
import com.talvaria.mes.services.s88.ifc.utility.RecipeEntityDump;
import com.talvaria.mes.services.s88.impl.bulkchange.S88StructureCategory;
import com.talvaria.mes.services.s88.impl.bulkchange.S88StructureHeader;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MES wrapper of the {@link MasterRecipe} class.
 * It provides:
 * <ul>
 *   <li>Standardized handling of master recipe related objects like BOM, route, etc. </li>
 *   <li>Access to child objects (procedures). </li>
 *   <li>Support for {@link INamedUDA}</li>
 *   <li>FSM handling (save, versioning, etc.).</li>
 * </ul>
 */
@IndexedPropertiesConfiguration(configurationClass = MESMasterRecipeIndexedPropertiesConfig.class)
public class MESMasterRecipe extends MESRecipeBase implements IMESMasterRecipe, IMESLockable,
                                                              IWrapsClass<MasterRecipe>, INamedMESObject,
                                                              INamedUDA, IPackagingLevelsTierTwoHolder
{
   private static final Log LOGGER = LogFactory.getLog(MESMasterRecipe.class);

   /**
    * Prefix that the forwarding listener looks for on incoming property names; matching names are
    * refired a second time with the prefix stripped, so listeners can subscribe by the plain name
    * as well.
    */
   private static final String UDA_PROPERTY_PREFIX = "nameduda_X_";

   /**
    * The wrapped platform object, assigned once by each constructor; most accessors read or write
    * it, its BOM or its route directly.
    */
   private final MasterRecipe recipe;

   /**
    * Lazily built ERP BOM object, created by getErpBom and reset to null by setErpBomHeader so it
    * is rebuilt after every header change.
    */
   private IMESERPBom erpBom;

   /**
    * Procedure cache; null until populateCache or populateChildren fills it, after which
    * getAllProcedures returns it instead of querying, and refreshAll sets it back to null.
    */
   private List<IMESProcedure> allProcedures;

   /**
    * Bridge from the wrapped recipe's events to this wrapper's listeners; it is non-null only
    * while at least one listener is registered here.
    */
   private MasterRecipeEventForwardingListener masterRecipeEventForwardingListener;

   /**
    * Sets object_count to its own value, so no data changes, but the statement takes a row lock on
    * the master-recipe counter row that the database holds until the surrounding transaction ends.
    */
   private static final String LOCK_OBJECT_COUNT_SQL_STATEMENT =
      "UPDATE OBJECT_COUNT SET object_count = object_count WHERE object_class_name = 'MasterRecipe'";

   /**
    * Runs once when the class loads, so UDA mappings and the localized type-name provider are
    * registered before any wrapper is used.
    */
   static
   {
      registerUDASupport();
      registerLocalizationSupport();
   }

   /**
    * Configures treatment of {@link INamedUDA}-NAMED-UDAs in {@link MESMasterRecipe} and
    * {@link MESMasterRecipeCustomerConfig}.
    */
   public static void registerUDASupport()
   {
      // Both the wrapper and its customer-config variant are mapped to the platform MasterRecipe
      // class, so UDA handling for either view model resolves against MasterRecipe.
      UDAUtility.registerMappingForViewModelWithUDASupport(MESMasterRecipe.class, MasterRecipe.class);
      UDAUtility.registerMappingForViewModelWithUDASupport(MESMasterRecipeCustomerConfig.class, MasterRecipe.class);
   }

   /**
    * Registers a single provider instance; its lookup throws for master recipes whose processing
    * type is neither batch nor workflow.
    */
   private static void registerLocalizationSupport()
   {
      // distinguishes workflow and master recipe in localized object type names
      ExtendedBeanUtility.registerObjectLocalizationProvider(new MasterRecipeTypeLocalizationSupport());
   }

   /**
    * Creation path used only by createMasterRecipe, which has already rejected a null processing
    * type, BOM or route. The steps are ordered: the ERP header is stored before
    * updatePlannedQuantity reads it back, and packaging levels are handled after the planned
    * quantity.
    */
   private MESMasterRecipe(
      S88ProcessingType processingType,
      String name,
      final ProcessBillOfMaterials bom,
      final Route route,
      final IMESERPBomHeader erpBomHeader)
   {
      recipe = PCContext.getFunctions().createMasterRecipe(bom, route);
      MESNamedUDAMasterRecipe.setProcessingType(recipe, processingType.getChoiceElement());
      // setName and setRevision each rename the BOM and route to the encoded name plus revision,
      // so after these two calls both carry the name with revision 0.
      setName(name);
      // Revision 0 is the placeholder that Saver.call replaces with the next free revision for the
      // name on the first save.
      setRevision("0");
      setValid();
      // Effective from the start of today until the end of time, so a new recipe has an open-ended
      // effectivity period.
      recipe.setEffectivityStart(VersioningDateTimeUtility.getStartOfToday());
      final Time endOfTime = VersioningDateTimeUtility.getEndOfTime();
      recipe.setEffectivityEnd(endOfTime);
      setErpBomHeader(erpBomHeader);
      // Example: with an ERP header whose base quantity is 100 kg, the planned quantity becomes
      // 100 kg and the BOM target quantity follows through setPlannedQuantity.
      updatePlannedQuantity();
      // Packaging levels come from the ERP header when one is given; otherwise every level
      // returned by the packaging-level service is written back once.
      if (erpBomHeader != null)
      {
         copyPackagingLevelRelatedParametersFromErpBomHeader(erpBomHeader);
      }
      else
      {
         initPackagingLevels();
      }

      // New recipes start in manual review mode, whatever their processing type.
      MESNamedUDAMasterRecipe.setReviewMode(recipe, EnumReviewModes.MANUAL);

      // Only workflows get the cockpit name, startability, production relevance and appendability
      // defaults.
      if (processingType == S88ProcessingType.WORKFLOW)
      {
         initializeWorkflowSpecificAttributes();
      }
   }

   /**
    * Planned quantity from ERP BOM if present, otherwise (for non-batch recipes) one unit of the unit of measure of
    * the produced part.
    */
   private void updatePlannedQuantity()
   {
      // The ERP header wins, and its base quantity is always copied. Without a header, batch
      // recipes are left unchanged, and other types get one unit of the produced part's unit of
      // measure unless the current planned quantity already uses that unit. Example: planned 5 kg
      // with unit kg keeps 5 kg; planned 5 kg with unit pcs becomes 1 pcs; no planned quantity
      // becomes 1 pcs.
      final IMESERPBomHeader erpBomHeader = getErpBomHeader();
      if (erpBomHeader != null)
      {
         setPlannedQuantity(erpBomHeader.getBaseQty());
      }
      else if (getProcessingType() != S88ProcessingType.BATCH)
      {
         final IUnitOfMeasure unitOfMeasure = MESNamedUDAPart.getUnitOfMeasure(getPartProduced());
         final MeasuredValue plannedQuantity = getPlannedQuantity();
         // A missing planned quantity and a unit mismatch are treated alike: both are reset to one
         // unit.
         if (plannedQuantity == null || !unitOfMeasure.equals(plannedQuantity.getUnitOfMeasure()))
         {
            setPlannedQuantity(MeasuredValueUtilities.createOne(unitOfMeasure));
         }
      }
   }

   /**
    * Copies the level and the content of each ERP packaging level onto the recipe's level with the
    * same number, then writes it through updatePackagingLevel so the service stores it and
    * listeners are notified; the raw-type cast only retypes the header's list.
    */
   @SuppressWarnings({ "unchecked", "rawtypes" })
   private void copyPackagingLevelRelatedParametersFromErpBomHeader(final IMESERPBomHeader erpBomHeader)
   {
      for (final IPackagingLevelBean packagingLevelFromErpBom : (List<IPackagingLevelBean>) (List) erpBomHeader
         .getPackingLevels())
      {
         final IPackagingLevelBean packagingLevel = getPackagingLevel(packagingLevelFromErpBom.getPackagingLevelNumber());
         packagingLevel.setPackagingLevel(packagingLevelFromErpBom.getPackagingLevel());
         packagingLevel.setPackagingLevelContent(packagingLevelFromErpBom.getPackagingLevelContent());
         updatePackagingLevel(packagingLevel);
      }
   }

   /**
    * Each write goes through updatePackagingLevel, so besides storing the level it fires an
    * indexed and a numbered change event per level.
    */
   private void initPackagingLevels()
   {
      // trigger init
      for (final IPackagingLevelBean currentPackagingLevel : getPackingLevels())
      {
         updatePackagingLevel(currentPackagingLevel);
      }
   }

   /**
    * Constructs an MES wrapper for master recipe name.
    *
    * @param masterRecipeName
    *           of the given master recipe
    */
   public MESMasterRecipe(String masterRecipeName)
   {
      // Wraps whatever the name lookup returns; no other field is set, so the procedure and ERP
      // BOM caches start empty.
      recipe = PCContext.getFunctions().getMasterRecipe(masterRecipeName);
   }

   public MESMasterRecipe(MESMasterRecipe source)
   {
      // Copy constructor: the new wrapper shares the same platform object but not its caches or
      // listeners, so each wrapper sees the other's edits to the recipe.
      this(source.recipe);
   }

   /**
    * Constructs an MES wrapper for a master recipe object.
    *
    * @param source
    *           the master recipe object
    */
   public MESMasterRecipe(MasterRecipe source)
   {
      // Wraps the given object as is; no defaults are applied, unlike the private creation
      // constructor.
      recipe = source;
   }

   /**
    * Marks the recipe structure of the master recipe as valid.
    */
   protected final void setValid()
   {
      // The structure-valid flag is stored as a long UDA, so the boolean true is written in its
      // long form.
      final Long trueValue = MesClassUtility.LONG_TRUE;
      MESNamedUDAMasterRecipe.setIsRecipeStructureValid(recipe, trueValue);
   }

   /**
    * Creates a new MES master recipe (i.e. master recipe or master workflow, respectively) without saving it.
    *
    * @param name
    *           name of the master recipe
    * @param bom
    *           the bill of material of the master recipe
    * @param route
    *           the route of the master recipe
    * @param erpBomHeader
    *           the chosen ERP BOM header
    * @return Created master recipe
    * @throws IllegalArgumentException
    *            when creation impossible
    */
   public static IMESMasterRecipe createMasterRecipe(S88ProcessingType processingType, String name,
      final ProcessBillOfMaterials bom,
      final Route route,
      final IMESERPBomHeader erpBomHeader)
   {
      // Name and ERP header are not checked here: a null header is allowed and selects default
      // packaging levels in the constructor.
      if (processingType == null)
      {
         throw new IllegalArgumentException("processingType required for MasterRecipe creation");
      }
      if (bom == null)
      {
         throw new IllegalArgumentException("BOM required for MasterRecipe creation");
      }
      if (route == null)
      {
         throw new IllegalArgumentException("Route required for MasterRecipe creation");
      }
      return new MESMasterRecipe(processingType, name, bom, route, erpBomHeader);
   }

   /**
    * Initialization of workflow specific attributes: If it's a new created master workflow,
    * pre-assign some workflow specific attributes by default.
    * <p>
    * Workflow-cockpit-name is assigned by workflow-name
    * <p>
    * Startability, production relevance and appendability are by default set true
    */
   private void initializeWorkflowSpecificAttributes()
   {
      // The cockpit name is copied from the name only at creation; a later setName leaves it
      // unchanged.
      MESNamedUDAMasterRecipe.setWorkflowCockpitName(recipe, getName());
      setIsWorkflowOneClickStartable(true);
      setIsWorkflowProductionRelevant(true);
      setIsWorkflowAppendableDuringProcessing(true);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public MasterRecipe getMasterRecipe()
   {
      return recipe;
   }

   @Override
   public void addPropertyChangeListener(PropertyChangeListener listener)
   {
      // The forwarding listener is attached to the wrapped recipe only when the first listener
      // arrives, so a wrapper without listeners registers nothing on the platform object.
      if (pcs.getPropertyChangeListeners().length == 0)
      {
         masterRecipeEventForwardingListener = new MasterRecipeEventForwardingListener();
         recipe.addPropertyChangeListener(masterRecipeEventForwardingListener);
      }
      super.addPropertyChangeListener(listener);
   }

   @Override
   public void removePropertyChangeListener(PropertyChangeListener listener)
   {
      // The listener is removed first so the count reflects the remaining listeners; when it
      // reaches zero the forwarding listener is detached and dropped, and a later add installs a
      // fresh one.
      super.removePropertyChangeListener(listener);
      if (pcs.getPropertyChangeListeners().length == 0)
      {
         recipe.removePropertyChangeListener(masterRecipeEventForwardingListener);
         masterRecipeEventForwardingListener = null;
      }
   }

   @Override
   public List<IMESProcedure> getAllProcedures() throws DatasweepException
   {
      // Cached results are returned as an unmodifiable view. Without a cache, every call runs a
      // new filter query for master-recipe procedures of this recipe, and the result is not
      // stored.
      if (allProcedures != null)
      {
         return Collections.unmodifiableList(allProcedures);
      }

      IMESProcedureFilter filter = ServiceFactory.getService(IS88RecipeService.class).createProcedureFilter();
      filter.forIsMasterRecipeEqualTo(true);
      filter.forMasterRecipeEqualTo(recipe);
      return Collections.unmodifiableList(filter.getFilteredObjects());
   }

   @Override
   public void populateCache(List<IMESProcedure> allProcs)
   {
      // Stores a copy of the given list, so later changes to the caller's list don't reach the
      // cache.
      allProcedures = new ArrayList<>(allProcs);
   }

   @Override
   public IMESProcedure getProcedure() throws DatasweepException
   {
      // Example: zero procedures gives null, one gives that procedure, and two or more throw.
      final List<IMESProcedure> allProcedures = getAllProcedures();
      if (allProcedures.size() > 1)
      {
         throw new MESRuntimeException("at most one procedure expected for " + this);
      }
      return allProcedures.isEmpty() ? null : allProcedures.get(0);
   }

   @Override
   public List< ? extends IRecipeEntity> getChildren() throws DatasweepException
   {
      return getAllProcedures();
   }

   @Override
   public void populateChildren(List< ? extends IRecipeEntity> children)
   {
      // Children may be populated only once and a second call throws, while populateCache itself
      // overwrites freely. The helper turns the generic entity list into a list typed as
      // procedures.
      if (allProcedures != null)
      {
         throw new IllegalStateException("children already populated");
      }
      populateCache(RecipeEntityHelper.castList(children, IMESProcedure.class));
   }

   @Override
   public long getKey()
   {
      return recipe.getKey();
   }

   @Override
   public final String getName()
   {
      return recipe.getName();
   }

   /**
    * Sets the name of the master recipe.
    */
   @Override
   public void setName(final String newName)
   {
      // The old name is captured before the change so the event carries both values. BOM and route
      // are renamed before listeners are told, so a listener that reads them sees the new names.
      final String name = getName();
      recipe.setName(newName);
      adjustBomKeyData();
      adjustRouteKeyData();
      pcs.firePropertyChange("name", name, newName);
   }

   /**
    * Adjust the name for the BOM related to this MASTER RECIPE.
    * See {@link VersionControlUtility#encodeRevisionIntoName(String, String)}.
    */
   private void adjustBomKeyData()
   {
      final ProcessBillOfMaterials processBOM = recipe.getProcessBOM();
      if (processBOM != null)
      {
         processBOM.setBomName(getNameForDependent());
      }
   }

   private void adjustRouteKeyData()
   {
      final Route route = recipe.getRoute();
      if (route != null)
      {
         route.setRouteName(getNameForDependent());
      }
   }

   /**
    * Same name for the BOM and ROUTE related to this MASTER RECIPE.
    * See {@link VersionControlUtility#encodeRevisionIntoName(String, String)}.
    */
   private String getNameForDependent()
   {
      // Uses the major revision from recipe.getRevision, not the extended revision that
      // getRevision of this class returns.
      return VersionControlUtility.encodeRevisionIntoName(recipe.getName(), recipe.getRevision());
   }

   @Override
   public String getDescription()
   {
      return recipe.getDescription();
   }

   @Override
   public void setDescription(String description)
   {
      recipe.setDescription(description);
   }

   public String getShortDescription()
   {
      return MESNamedUDAMasterRecipe.getShortDescription(recipe);
   }

   public void setShortDescription(String description)
   {
      MESNamedUDAMasterRecipe.setShortDescription(recipe, description);
   }

   public IS88StructureCategory getStructureCategory()
   {
      // The category depends on the processing type, so it follows setProcessingType; setBaseline
      // checks it.
      return S88StructureCategory.getMasterRecipeCategory(getProcessingType());
   }

   @Override
   public S88StructureType getS88StructureType()
   {
      return S88StructureType.MASTER_RECIPE;
   }

   @Override
   public boolean belongsToMasterRecipe()
   {
      return true;
   }

   public boolean belongsToControlRecipe()
   {
      return false;
   }

   public Long getFkSourceEntity()
   {
      // Master recipes have no source entity: this getter always returns null and the setter below
      // always throws.
      return null;
   }

   public void setFkSourceEntity(final Long value)
   {
      throw new UnsupportedOperationException();
   }

   @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
   @Override
   public void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege)
      throws DatasweepException
   {
      // Runs the whole save as one database operation; Saver.call fixes the order of the steps.
      new Saver(time, comment, accessPrivilege).executeInTransaction();
   }

   @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
   @Override
   public void Delete(Time time, String comment, AccessPrivilege accessPrivilege)
      throws DatasweepException
   {
      // Deleter.call does the work inside one database operation, so all deletes share a single
      // transaction scope.
      new Deleter(time, comment, accessPrivilege).executeInTransaction();
   }

   protected void saveMainObject(final Time time, final String comment, final AccessPrivilege accessPrivilege)
   {
      // Newness is read before the save, which changes it. Only a first save attaches the recipe
      // to its initial versioning state model and prunes the extra history entry.
      final boolean isNew = isNew();
      PCContext.getFunctions().saveWithCheckOutCheckIn(recipe, time, comment, accessPrivilege);
      if (isNew)
      {
         removeObsoleteInitialVersionHistoryEntry(initializeFSM());
      }
   }

   protected FlexibleStateModel initializeFSM()
   {
      // The state model is chosen by processing type; a missing configuration throws rather than
      // being skipped.
      final FlexibleStateModel initialVersioningFlexibleStateModel =
         ServiceFactory.getService(IS88RecipeService.class)
            .getInitialVersioningFlexibleStateModel(getProcessingType());
      if (initialVersioningFlexibleStateModel == null)
      {
         throw new MESRuntimeException("no versioning FSM configured for master recipe " + this + " (processing type = "
            + getProcessingType());
      }
      String revisionToUse;
      String extendedRevisionToUse;
      // getRevision returns the extended revision. Example: a recipe whose extended revision is
      // empty enters the model as revision 1 with extended revision 1, and one with revision 3
      // keeps 3 and its extended revision.
      if (StringUtilsEx.isEmpty(getRevision()))
      {
         revisionToUse = "1";
         extendedRevisionToUse = "1";
      }
      else
      {
         // use the revision already assigned to the recipe
         revisionToUse = recipe.getRevision();
         extendedRevisionToUse = getExtendedRevision();
      }
      // The effectivity start and end are passed through. Errors come back in the response rather
      // than as an exception, and the first error message becomes the thrown MESRuntimeException.
      final Response errorResponse =
         recipe.addToVersioningFSM(revisionToUse,
            extendedRevisionToUse,
            getEffectivityPeriod().getStart(),
            getEffectivityPeriod().getEnd(),
            null,
            initialVersioningFlexibleStateModel,
            null,
            PCContext.getDefaultAccessPrivilege());
      if (errorResponse.isError())
      {
         throw new MESRuntimeException(errorResponse.getFirstErrorMessage());
      }
      // Returned so the caller can tell which history entry belongs to this model.
      return initialVersioningFlexibleStateModel;
   }

   private void removeObsoleteInitialVersionHistoryEntry(final FlexibleStateModel usedFSM)
   {
      // A newly created master recipe / master workflow may have two version history entries. The entry which does
      // not belong to the used FSM is obsolete and gets removed.
      final List<ObjectStateHistory> versionHistory = ObjectStateHistoryHelper.retrieveVersionHistory(recipe, null);
      // Any other count, such as one or three entries, is left alone.
      if (versionHistory.size() != 2)
      {
         LOGGER.debug("no obsolete version history entries present ==> nothing to do");
         return;
      }

      final ObjectStateHistory historyEntry1 = versionHistory.get(0);
      final ObjectStateHistory historyEntry2 = versionHistory.get(1);
      // The entry not tied to the used model is deleted: if the first matches, the second goes;
      // otherwise the first goes, which includes the case where neither matches.
      final ObjectStateHistory obsoleteVersionHistoryEntry =
         usedFSM.equals(historyEntry1.getFlexibleStateModel()) ? historyEntry2 : historyEntry1;
      LOGGER.debug("obsolete version history entry " + obsoleteVersionHistoryEntry + " will be deleted");
      final Response deleteResponse =
         obsoleteVersionHistoryEntry.delete(null, null, PCContext.getDefaultAccessPrivilege());
      if (deleteResponse.isError())
      {
         throw new MESRuntimeException(deleteResponse.getFirstErrorMessage());
      }
   }

   protected void deleteMainObject(final Time time, final String comment, final AccessPrivilege accessPrivilege)
      throws DatasweepException
   {
      // After the platform delete, the object manager support marks the recipe as deleted.
      recipe.Delete(time, comment, accessPrivilege);
      MESObjectManagerSupport.markDeleted(recipe);
   }

   /**
    * Locks the OBJECT_COUNT row of master recipes in the database to serialize creation and deletion of master
    * recipes.
    */
   private static void lockObjectCountRowForMasterRecipesInDatabase()
   {
      // Called by beforeSave for new recipes and by Deleter for stored ones; the row lock only
      // serializes work while a transaction is open around it.
      new FastLaneReader().executeStatement(LOCK_OBJECT_COUNT_SQL_STATEMENT);
   }

   @SuppressWarnings("deprecation")
   private void saveWithCheckOutCheckIn(final Categorical keyed)
   {
      final AccessPrivilege defaultAccessPrivilege = PCContext.getDefaultAccessPrivilege();
      // Saves with no time or comment under the default access privilege. It is used for the
      // intermediate saves in recreateBOMForMRAndClearMFC and adaptRouteOfMR, whose callers catch
      // MESRuntimeException from it.
      PCContext.getFunctions().saveWithCheckOutCheckIn(keyed, null, null, defaultAccessPrivilege);
   }

   private String getNextValidRevision(final String name)
   {
      // The filter matches all recipes with the given name, so the next revision is computed
      // across every existing revision of that name.
      final MasterRecipeFilter filter = PCContext.getFunctions().createMasterRecipeFilter();
      filter.forNameEqualTo(name);
      return VersionControlUtility.determineNextRevNoByFilter(filter);
   }

   public String getRevision()
   {
      // Returns the extended revision, the same value as getExtendedRevision; getMajorRevision
      // gives the plain revision.
      return recipe.getExtendedRevision();
   }

   public String getExtendedRevision()
   {
      return recipe.getExtendedRevision();
   }

   public String getMajorRevision()
   {
      return recipe.getRevision();
   }

   public void setRevision(final String newRevision)
   {
      // Both revision fields get the same value, then BOM and route are renamed. For example,
      // setRevision("2") on recipe R renames both to the encoding of R with 2.
      final String revision = getRevision();
      recipe.setRevision(newRevision);
      recipe.setExtendedRevision(newRevision);
      adjustBomKeyData();
      adjustRouteKeyData();
      pcs.firePropertyChange("revision", revision, newRevision);
   }

   @Override
   public S88ProcessingType getProcessingType()
   {
      return getProcessingTypeFromMasterRecipe(recipe);
   }

   public static S88ProcessingType getProcessingTypeFromMasterRecipe(MasterRecipe masterRecipe)
   {
      // Reads the raw long UDA. A null value logs an error and yields null instead of throwing, so
      // callers of getProcessingType must handle null.
      final Long processingTypeAsValue = MESNamedUDAMasterRecipe.getProcessingTypeAsValue(masterRecipe);
      if (processingTypeAsValue == null)
      {
         // a missing processing type is tolerated (with an error log) for incomplete unit-test setups
         LOGGER.error("master-recipe / master-workflow has no processing-type, only tolerated temporarily for bad unit-tests.");
         return null;
      }
      return S88ProcessingType.valueOf(processingTypeAsValue.longValue());
   }

   /**
    * Sets the processing type of the master recipe.
    *
    * @param processingType
    *           the processing type to set
    */
   public void setProcessingType(final S88ProcessingType processingType)
   {
      final S88ProcessingType previousProcessingType = getProcessingType();
      // A null type clears the stored long value; otherwise the type's choice element is stored.
      if (processingType == null)
      {
         MESNamedUDAMasterRecipe.setProcessingTypeAsValue(recipe, null);
      }
      else
      {
         MESNamedUDAMasterRecipe.setProcessingType(recipe, processingType.getChoiceElement());
      }
      pcs.firePropertyChange("processingType", previousProcessingType, processingType);
   }

   public String getStatus()
   {
      return VersionControlUtility.getCurrentVersioningStateName(recipe);
   }

   public boolean isStatusFinal()
   {
      // A state is final when it offers no outgoing transitions; without a versioning state the
      // recipe counts as not final.
      final State state = getState();
      if (state == null)
      {
         return false;
      }
      final List< ? > validTransitions = state.getValidTransitions();
      return validTransitions.isEmpty();
   }

   @Override
   public State getState()
   {
      final ObjectState currentVersioningState = recipe.getCurrentVersioningState();
      return currentVersioningState != null ? currentVersioningState.getState() : null;
   }

   public MESTimeRange getEffectivityPeriod()
   {
      // Built fresh on each call from the current start and end.
      return new MESTimeRange(this.getEffectivityStart(), this.getEffectivityEnd());
   }

   public Time getEffectivityStart()
   {
      return recipe.getEffectivityStart();
   }

   public Time getEffectivityEnd()
   {
      return recipe.getEffectivityEnd();
   }

   /**
    * {@inheritDoc}
    */
   public IMESChoiceElement getUsageType()
   {
      // A recipe with no stored usage type is reported as production. The three getters apply the
      // same default, in element, value and meaning form.
      if (MESNamedUDAMasterRecipe.getUsageTypeAsValue(recipe) != null)
      {
         return MESNamedUDAMasterRecipe.getUsageType(recipe);
      }

      return EnumRecipeUsageType.PRODUCTION;
   }

   /**
    * {@inheritDoc}
    */
   public Long getUsageTypeAsValue()
   {
      final Long usageTypeAsValue = MESNamedUDAMasterRecipe.getUsageTypeAsValue(recipe);
      if (usageTypeAsValue != null)
      {
         return usageTypeAsValue;
      }

      return EnumRecipeUsageType.PRODUCTION.getValue();
   }

   /**
    * {@inheritDoc}
    */
   public String getUsageTypeAsMeaning()
   {
      final String usageTypeAsMeaning = MESNamedUDAMasterRecipe.getUsageTypeAsMeaning(recipe);
      if (usageTypeAsMeaning != null)
      {
         return usageTypeAsMeaning;
      }

      return EnumRecipeUsageType.PRODUCTION.getMeaning();
   }

   /**
    * {@inheritDoc}
    */
   public void setUsageType(IMESChoiceElement value)
   {
      // The usage-type setters write the UDA directly and fire no property change.
      MESNamedUDAMasterRecipe.setUsageType(recipe, value);
   }

   /**
    * {@inheritDoc}
    */
   public void setUsageTypeAsValue(Long value)
   {
      MESNamedUDAMasterRecipe.setUsageTypeAsValue(recipe, value);
   }

   /**
    * {@inheritDoc}
    */
   public void setUsageTypeAsMeaning(String value)
   {
      MESNamedUDAMasterRecipe.setUsageTypeAsMeaning(recipe, value);
   }

   private void refreshMR()
   {
      try
      {
         // Refresh failures are logged and swallowed, so the save sequence in
         // recreateBOMForMRAndClearMFC continues with the in-memory state.
         recipe.refresh();
      }
      catch (final DatasweepException e)
      {
         final String message = MESRuntimeException.buildMessage("Refresh of MasterRecipe failed.", e);
         LOGGER.error(message, e);
      }
   }

   private void refreshBOM()
   {
      final ProcessBillOfMaterials processBOM = recipe.getProcessBOM();
      try
      {
         // Same policy as refreshMR: a failed BOM refresh is only logged.
         processBOM.refresh();
      }
      catch (DatasweepException e)
      {
         final String message = MESRuntimeException.buildMessage("Refresh of MasterRecipe-BOM failed", e);
         LOGGER.error(message, e);
      }
   }

   public void beforeSave()
   {
      // Only new recipes take the master-recipe counter lock here; Deleter takes it for stored
      // ones.
      if (recipe.isNew())
      {
         lockObjectCountRowForMasterRecipesInDatabase();
      }

      if (VersionControlUtility.isInitialRevision(recipe.getExtendedRevision()))
      {
         // replace the initial revision by the next valid revision for this name; setRevision also sets the
         // extended revision and adjusts the names of BOM and route
         setRevision(getNextValidRevision(getName()));
      }

      // BOM first, then route: the BOM step may save the recipe several times, while the route
      // step saves the route only if it is new or changed.
      recreateBOMForMRAndClearMFC(recipe);
      adaptRouteOfMR(recipe);
   }

   /**
    * Removes the MFCs of the master recipe, resets a non-dummy BOM and saves the BOM.
    *
    * @param mr
    *           defines master recipe
    */
   private void recreateBOMForMRAndClearMFC(final MasterRecipe mr)
   {
      // A recipe without a BOM cannot pass through this method.
      final ProcessBillOfMaterials processBOM = mr.getProcessBOM();
      if (processBOM == null)
      {
         throw new MESRuntimeException("The master recipe '" + mr + "' does not have a BOM attached!");
      }

      final DsMessages msgPack = I18nMessageUtility.getMsgPack("DataDictionary_Default_ProcessBillOfMaterials");

      // The produced part is read before any clearing or refresh and written back near the end, so
      // it survives the BOM being reset.
      Part partProduced = getPartProduced();

      // The clearing applies only when both the recipe and its BOM are already stored; for new
      // ones the code goes straight to restoring the part and saving the BOM.
      if (!processBOM.isNew() && !mr.isNew())
      {
         // Refreshing and renaming first gives the BOM its stored state and the current encoded
         // name before any MFC is touched.
         refreshBOM();
         adjustBomKeyData();

         // remove MFCs and clear MFCs and BOM
         if (!BomUtility.isDummyBOM(processBOM))
         {
            // Each step is saved before the next. MFCs are removed and the recipe saved; then MFCs
            // and BOM are cleared and recipe and BOM saved; then both are reloaded and the dummy
            // attributes are set on the BOM.
            BomUtility.removeAllMFCs(mr);
            saveWithCheckOutCheckIn(mr);

            // Identity check: if the recipe's BOM is now a different object from the one fetched
            // at the start, the rename is applied to the recipe's current BOM.
            if (!MESMasterRecipe.isSame(processBOM, mr.getProcessBOM()))
            {
               adjustBomKeyData();
            }

            BomUtility.clearMFCAndBom(mr);
            saveWithCheckOutCheckIn(mr);
            saveWithCheckOutCheckIn(processBOM);
            refreshMR();
            refreshBOM();
            BomUtility.setDummyBOMAttributes(processBOM);
         }
         // dummy BOM: only remove MFCs
         else
         {
            BomUtility.removeAllMFCs(mr);
            saveWithCheckOutCheckIn(mr);
            refreshMR();
         }
      }

      // Restores the part captured before clearing; setPartProduced does nothing when the part is
      // already equal.
      setPartProduced(partProduced);

      try
      {
         // A duplicate BOM name surfaces here as a unique constraint violation on DAK_PROCESS_BOM
         // and becomes a localized duplicate-identifier error naming the BOM; other failures are
         // rethrown unchanged.
         saveWithCheckOutCheckIn(processBOM);
      }
      catch (final MESRuntimeException e)
      {
         if (isUniqueConstraintViolation(e, "DAK_PROCESS_BOM"))
         {
            throw createUniqueConstraintRuntimeException(e.getCause(), msgPack, processBOM.getBomName());
         }
         throw e;
      }
   }

   /**
    * Saves a new route or an existing route only if it is changed.
    *
    * @param mr
    *           defines master recipe
    */
   private void adaptRouteOfMR(final MasterRecipe mr)
   {
      final Route route = mr.getRoute();
      // A stored, unchanged route is not saved, and a null route is skipped.
      if (route != null && (route.isNew() || route.isChanged()))
      {
         final DsMessages msgPack = I18nMessageUtility.getMsgPack("DataDictionary_Default_Route");
         // try to save the new or changed route in order to catch unique constraint violations
         try
         {
            saveWithCheckOutCheckIn(route);
         }
         catch (final MESRuntimeException e)
         {
            // Same translation as for the BOM, keyed on DAK_ROUTE and naming the route.
            if (isUniqueConstraintViolation(e, "DAK_ROUTE"))
            {
               throw createUniqueConstraintRuntimeException(e.getCause(), msgPack, route.getRouteName());
            }
            throw e;
         }
      }
   }

   /**
    * Verify if given exception represents a unique constraint violation.
    */
   private boolean isUniqueConstraintViolation(MESRuntimeException e, final String uniqueConstraintName)
   {
      // Only a DatasweepException cause is inspected; any other cause, or none, counts as no
      // violation.
      final Throwable cause = e.getCause();
      if (cause instanceof DatasweepException)
      {
         return DataBaseUtility.isUniqueConstraintViolation((DatasweepException) cause, uniqueConstraintName);
      }
      return false;
   }

   private MESRuntimeException createUniqueConstraintRuntimeException(final Throwable e, final DsMessages msgPack,
      final String uniqueName)
   {
      // Builds the duplicate-identifier message from the given message pack, with the unique name
      // as its single argument, and throws the exception itself with the original cause chained,
      // so it never returns to its callers.
      final String localizedMessage = I18nMessageUtility.getLocalizedMessage(msgPack.getName(),
         "DuplicateIdentifier_ErrorMsg", new Object[] { uniqueName });
      throw new MESRuntimeException(localizedMessage, e);
   }

   /**
    * Empty: nothing runs after a save.
    */
   public void afterSave()
   {
   }

   @SuppressWarnings("boxing")
   @Override
   public IParameterizableEntity copy(final IParameterizableEntity parent) throws DatasweepException
   {
      // A master recipe is a root entity, so it can only be copied without a parent.
      if (parent != null)
      {
         throw new IllegalArgumentException("parent must be null!");
      }
      // The copy is created through the recipe service from this recipe's name, produced part and
      // processing type, with null in the third position; this method copies no child procedures.
      final MESMasterRecipe copy = ((MESMasterRecipe) ServiceFactory.getService(IS88RecipeService.class)
         .createMasterRecipe(getName(), getPartProduced(), null, getProcessingType()));

      // Planned quantity is copied only when set; otherwise the copy keeps whatever its creation
      // assigned.
      final MeasuredValue plannedQuantity = getPlannedQuantity();
      if (plannedQuantity != null)
      {
         copy.setPlannedQuantity(plannedQuantity);
      }

      copy.setDescription(getDescription());
      UDAUtility.copyUDAs(recipe, copy.recipe);
      return copy;
   }

   public IRecipeEntity deepCopy(final IRecipeEntity parentOfCopy) throws DatasweepException
   {
      return RecipeEntityHelper.deepCopyRecipeEntity(this, parentOfCopy);
   }

   public void deepDelete(boolean deleteMyself) throws DatasweepException
   {
      RecipeEntityHelper.deepDeleteRecipeEntity(this, deleteMyself);
   }

   @Override
   public boolean isNew()
   {
      return recipe.isNew();
   }

   @Override
   public Route getRoute()
   {
      // Tolerates a null wrapped object, unlike most other accessors here.
      return recipe != null ? recipe.getRoute() : null;
   }

   public ProcessBillOfMaterials getBillOfMaterials()
   {
      return recipe != null ? recipe.getProcessBOM() : null;
   }

   public Keyed getLockableKeyed()
   {
      return recipe;
   }

   @Override
   public boolean refresh()
   {
      // New and historical recipes are not reloaded and report false. Otherwise the object manager
      // refreshes the recipe or marks it deleted, and a populated procedure cache is kept as is,
      // with an error logged.
      if (recipe.isNew() || recipe.isHistorical())
      {
         return false;
      }
      MESObjectManagerSupport.refreshOrMarkAsDeleted(recipe);
      if (allProcedures != null)
      {
         LOGGER.error("cannot refresh populated master recipes");
      }
      return true;
   }

   public void refreshAll() throws DatasweepException
   {
      // Reloads the recipe, the BOM and the route, each only when present, and always drops the
      // procedure cache so the next getAllProcedures queries again.
      if (recipe != null)
      {
         recipe.refresh();
         final ProcessBillOfMaterials processBOM = recipe.getProcessBOM();
         if (processBOM != null)
         {
            processBOM.refresh();
         }
         final Route route = recipe.getRoute();
         if (route != null)
         {
            route.refresh();
         }
      }
      allProcedures = null;
   }

   public IParameterizableRootEntity.EditMode getEditMode()
   {
      // Editable needs both an editable version object and no blocking components;
      // getNotEditableComponents here returns an empty list, so the version check alone decides.
      if (FSMHelper.isVersionObjectEditable(recipe) && getNotEditableComponents().isEmpty())
      {
         return IParameterizableRootEntity.EditMode.Editable;
      }
      return IParameterizableRootEntity.EditMode.ReadOnly;
   }

   public List<Keyed> getNotEditableComponents()
   {
      // Always empty for this class.
      return Collections.emptyList();
   }

   public Time getCreationTime()
   {
      return recipe.getCreationTime();
   }

   public Time getLastModifiedTime()
   {
      return recipe.getLastModifiedTime();
   }

   public boolean isChanged()
   {
      return recipe.isChanged();
   }

   public boolean isDeleted()
   {
      return recipe.isDeleted();
   }

   public boolean isHistorical()
   {
      return recipe.isHistorical();
   }

   @Override
   public String getLocalizedVersioningState()
   {
      // Returns an empty string instead of null when there is no versioning state.
      final ObjectState currentVersioningState = recipe.getCurrentVersioningState();
      if (currentVersioningState != null)
      {
         return currentVersioningState.getState().getLocalizedName();
      }
      return "";
   }

   @SuppressWarnings("deprecation")
   public static boolean isSame(Object obj1, Object obj2)
   {
      // Compares references only, not equals; recreateBOMForMRAndClearMFC uses it to see whether
      // the recipe now holds a different BOM object.
      return obj1 == obj2;
   }

   @Override
   public MasterRecipe getWrappedObject()
   {
      return this.getMasterRecipe();
   }

   @Override
   public boolean hasExpandedRepresentation()
   {
      try
      {
         // Exactly one procedure is required: zero or several give false, and only a single
         // procedure is asked.
         final List<IMESProcedure> allProcedures = getAllProcedures();
         if (allProcedures.size() != 1)
         {
            return false;
         }
         final IMESProcedure procedure = allProcedures.get(0);
         return procedure.hasExpandedRepresentation();
      }
      catch (DatasweepException e)
      {
         throw new MESRuntimeException("Error when reading procedurs of master recipe", e);
      }
   }

   public IMESERPBom getErpBom()
   {
      // Built on first use from the stored header and kept until setErpBomHeader resets it; with
      // no header it stays null, and the next call checks again.
      if (erpBom == null)
      {
         final IMESERPBomHeader erpBomHeader = getErpBomHeader();
         if (erpBomHeader != null)
         {
            erpBom = new MESERPBom(erpBomHeader);
         }
      }
      return erpBom;
   }

   public final IMESERPBomHeader getErpBomHeader()
   {
      ATRow uda;
      try
      {
         // The header is stored as a table row in the X_erpBomHeader UDA. Any failure reading it
         // is rethrown as MESRuntimeException, and each call makes a new header wrapper.
         uda = (ATRow) recipe.getUDA("X_erpBomHeader");
      }
      catch (final Exception e)
      {
         throw new MESRuntimeException("Error when reading UDA for ERP BOM header", e);
      }
      return uda == null ? null : new MESERPBomHeader(uda);
   }

   public final void setErpBomHeader(final IMESERPBomHeader erpBomHeader)
   {
      // The cached ERP BOM is dropped before writing so getErpBom rebuilds it from the new header;
      // a null header clears the UDA.
      erpBom = null;
      final ATRow row = erpBomHeader == null ? null : erpBomHeader.getATRow();
      try
      {
         recipe.setUDA(row, "X_erpBomHeader");
      }
      catch (final Exception e)
      {
         throw new MESRuntimeException("Error when writing UDA for ERP BOM header", e);
      }
   }

   public final Part getPartProduced()
   {
      // The ERP header's material takes precedence; only without a header is the part read from
      // the process BOM.
      final IMESERPBomHeader erpBomHeader = getErpBomHeader();
      if (erpBomHeader != null)
      {
         return erpBomHeader.getMaterial();
      }
      return getBillOfMaterials().getPartProduced();
   }

   public String getErpBomHeaderIdentifier()
   {
      // Identifier and short description come from the produced part, so they come from the BOM
      // part when no ERP header is set.
      final Part partProduced = getPartProduced();
      if (partProduced == null)
      {
         return null;
      }
      return partProduced.getPartNumber();
   }

   public String getErpBomHeaderShortDescription()
   {
      final Part partProduced = getPartProduced();
      if (partProduced == null)
      {
         return null;
      }
      return MESNamedUDAPart.getShortDescription(partProduced);
   }

   public MeasuredValue getErpBomHeaderBaseQty()
   {
      final IMESERPBomHeader erpBomHeader = getErpBomHeader();
      return erpBomHeader == null ? null : erpBomHeader.getBaseQty();
   }

   public String getErpBomHeaderAlternative()
   {
      final IMESERPBomHeader erpBomHeader = getErpBomHeader();
      final Long alternative = erpBomHeader == null ? null : erpBomHeader.getAlternative();
      // Example: alternative 2 gives "2"; no header or no alternative gives an empty string,
      // whereas the other ERP getters return null.
      return alternative == null ? "" : alternative.toString();
   }

   public Boolean getErpBomHeaderReleased()
   {
      final IMESERPBomHeader erpBomHeader = getErpBomHeader();
      return erpBomHeader == null ? null : erpBomHeader.getReleased();
   }

   /**
    * {@inheritDoc}
    */
   public String getMethod()
   {
      // Method, method description, reason for creation, registration number and comment are plain
      // UDA pass-throughs, with no event and no validation.
      return MESNamedUDAMasterRecipe.getMethod(recipe);
   }

   /**
    * {@inheritDoc}
    */
   public void setMethod(final String newValue)
   {
      MESNamedUDAMasterRecipe.setMethod(recipe, newValue);
   }

   /**
    * {@inheritDoc}
    */
   public String getMethodDescription()
   {
      return MESNamedUDAMasterRecipe.getMethodDesciption(recipe);
   }

   /**
    * {@inheritDoc}
    */
   public void setMethodDescription(final String newValue)
   {
      MESNamedUDAMasterRecipe.setMethodDesciption(recipe, newValue);
   }

   /**
    * {@inheritDoc}
    */
   public String getReasonForCreation()
   {
      return MESNamedUDAMasterRecipe.getReasonForCreation(recipe);
   }

   /**
    * {@inheritDoc}
    */
   public void setReasonForCreation(final String newValue)
   {
      MESNamedUDAMasterRecipe.setReasonForCreation(recipe, newValue);
   }

   /**
    * {@inheritDoc}
    */
   public String getRegistrationNumber()
   {
      return MESNamedUDAMasterRecipe.getRegistrationNumber(recipe);
   }

   /**
    * {@inheritDoc}
    */
   public void setRegistrationNumber(final String newValue)
   {
      MESNamedUDAMasterRecipe.setRegistrationNumber(recipe, newValue);
   }

   /**
    * {@inheritDoc}
    */
   public String getComment()
   {
      return MESNamedUDAMasterRecipe.getComment(recipe);
   }

   /**
    * {@inheritDoc}
    */
   public void setComment(final String newValue)
   {
      MESNamedUDAMasterRecipe.setComment(recipe, newValue);
   }

   public MeasuredValue getMinimumQuantity()
   {
      // Minimum and maximum quantities are stored as given; nothing here checks them against each
      // other or against the planned quantity.
      return MESNamedUDAMasterRecipe.getMinimumQuantity(recipe);
   }

   public void setMinimumQuantity(MeasuredValue newValue)
   {
      MESNamedUDAMasterRecipe.setMinimumQuantity(recipe, newValue);
   }

   public MeasuredValue getMaximumQuantity()
   {
      return MESNamedUDAMasterRecipe.getMaximumQuantity(recipe);
   }

   public void setMaximumQuantity(MeasuredValue newValue)
   {
      MESNamedUDAMasterRecipe.setMaximumQuantity(recipe, newValue);
   }

   public MeasuredValue getPlannedQuantity()
   {
      return MESNamedUDAMasterRecipe.getPlannedQuantity(recipe);
   }

   public void setPlannedQuantity(final MeasuredValue newValue)
   {
      // The UDA is written first, then the BOM target quantity is aligned to the same value.
      MESNamedUDAMasterRecipe.setPlannedQuantity(recipe, newValue);
      updateTargetQuantityOfProcessBOM(newValue);
   }

   private void updateTargetQuantityOfProcessBOM(final MeasuredValue newValue)
   {
      final ProcessBillOfMaterials processBOM = recipe.getProcessBOM();
      // Equal values, including both null, skip the BOM write.
      if (Objects.equals(newValue, processBOM.getTargetQuantity()))
      {
         return;
      }
      try
      {
         // Any exception from the BOM setter is wrapped as MESRuntimeException.
         processBOM.setTargetQuantity(newValue);
      }
      catch (final Exception e)
      {
         throw new MESRuntimeException("Unexpected error when updating quantity of process BOM", e);
      }
   }

   public List<IPackagingLevelBean> getPackingLevels()
   {
      // Levels are fetched from the packaging-level service on each call, not cached here.
      return ServiceFactory.getService(IPackagingLevelService.class).retrievePackagingLevelsOfTierTwoHolder(this);
   }

   public void setPackagingLevel(int levelNumber, final IPackagingLevelBean packagingLevel)
   {
      // The index must equal the bean's own level number; for example, setPackagingLevel(3, bean
      // numbered 4) throws.
      if (levelNumber != packagingLevel.getPackagingLevelNumber())
      {
         throw new IllegalArgumentException("level numbers do not match");
      }
      updatePackagingLevel(packagingLevel);
   }

   public void updatePackagingLevel(final IPackagingLevelBean newPackagingLevel)
   {
      final int packagingLevelNumber = newPackagingLevel.getPackagingLevelNumber();
      // The old level is read before the service stores the new one, so the events carry the
      // before and after values.
      final IPackagingLevelBean oldPackagingLevel = getPackagingLevel(packagingLevelNumber);
      ServiceFactory.getService(IPackagingLevelService.class).updatePackagingLevelOfTierTwoHolder(this,
         newPackagingLevel);
      // Two events per change, one indexed on packagingLevel and one with the number in its name,
      // such as packagingLevel_7, so listeners can subscribe to either form.
      pcs.fireIndexedPropertyChange("packagingLevel", packagingLevelNumber, oldPackagingLevel, newPackagingLevel);
      pcs.firePropertyChange("packagingLevel" + "_" + packagingLevelNumber, oldPackagingLevel, newPackagingLevel);
   }

   /**
    * Used after a UDA setter has changed a level directly: the old bean was read before the
    * change, the new one is read back here, and then the same two events as in
    * updatePackagingLevel are fired.
    */
   private void firePackagingLevelChangedEvent(final IPackagingLevelBean oldPackagingLevel)
   {
      final int packagingLevelNumber = oldPackagingLevel.getPackagingLevelNumber();
      final IPackagingLevelBean newPackagingLevel = getPackagingLevel(packagingLevelNumber);
      pcs.fireIndexedPropertyChange("packagingLevel", packagingLevelNumber, oldPackagingLevel, newPackagingLevel);
      pcs.firePropertyChange("packagingLevel" + "_" + packagingLevelNumber, oldPackagingLevel, newPackagingLevel);
   }

   public IMESChoiceElement getPackagingLevel1()
   {
      return MESNamedUDAMasterRecipe.getPackagingLevel1(recipe);
   }

   public void setPackagingLevel1(IMESChoiceElement value)
   {
      // Properties suffixed 1 to 4 pair with packaging level numbers 6 to 9, so level 1 reads
      // level 6 as the old value before the UDA write.
      final IPackagingLevelBean oldValue = getPackagingLevel(6);
      MESNamedUDAMasterRecipe.setPackagingLevel1(recipe, value);
      firePackagingLevelChangedEvent(oldValue);
   }

   public IMESChoiceElement getPackagingLevel2()
   {
      return MESNamedUDAMasterRecipe.getPackagingLevel2(recipe);
   }

   public void setPackagingLevel2(IMESChoiceElement value)
   {
      // Suffix 2 pairs with packaging level number 7; suffixes 3 and 4 follow with 8 and 9.
      final IPackagingLevelBean oldValue = getPackagingLevel(7);
      MESNamedUDAMasterRecipe.setPackagingLevel2(recipe, value);
      firePackagingLevelChangedEvent(oldValue);
   }

   public IMESChoiceElement getPackagingLevel3()
   {
      return MESNamedUDAMasterRecipe.getPackagingLevel3(recipe);
   }

   public void setPackagingLevel3(IMESChoiceElement value)
   {
      final IPackagingLevelBean oldValue = getPackagingLevel(8);
      MESNamedUDAMasterRecipe.setPackagingLevel3(recipe, value);
      firePackagingLevelChangedEvent(oldValue);
   }

   public IMESChoiceElement getPackagingLevel4()
   {
      return MESNamedUDAMasterRecipe.getPackagingLevel4(recipe);
   }

   public void setPackagingLevel4(IMESChoiceElement value)
   {
      final IPackagingLevelBean oldValue = getPackagingLevel(9);
      MESNamedUDAMasterRecipe.setPackagingLevel4(recipe, value);
      firePackagingLevelChangedEvent(oldValue);
   }

   public Long getPackagingLevelContent1()
   {
      return MESNamedUDAMasterRecipe.getPackagingLevelContent1(recipe);
   }

   public void setPackagingLevelContent1(Long value)
   {
      final IPackagingLevelBean oldValue = getPackagingLevel(6);
      MESNamedUDAMasterRecipe.setPackagingLevelContent1(recipe, value);
      firePackagingLevelChangedEvent(oldValue);
   }

   public Long getPackagingLevelContent2()
   {
      return MESNamedUDAMasterRecipe.getPackagingLevelContent2(recipe);
   }

   public void setPackagingLevelContent2(Long value)
   {
      final IPackagingLevelBean oldValue = getPackagingLevel(7);
      MESNamedUDAMasterRecipe.setPackagingLevelContent2(recipe, value);
      firePackagingLevelChangedEvent(oldValue);
   }

   public Long getPackagingLevelContent3()
   {
      return MESNamedUDAMasterRecipe.getPackagingLevelContent3(recipe);
   }

   public void setPackagingLevelContent3(Long value)
   {
      final IPackagingLevelBean oldValue = getPackagingLevel(8);
      MESNamedUDAMasterRecipe.setPackagingLevelContent3(recipe, value);
      firePackagingLevelChangedEvent(oldValue);
   }

   public Long getPackagingLevelContent4()
   {
      return MESNamedUDAMasterRecipe.getPackagingLevelContent4(recipe);
   }

   public void setPackagingLevelContent4(Long value)
   {
      final IPackagingLevelBean oldValue = getPackagingLevel(9);
      MESNamedUDAMasterRecipe.setPackagingLevelContent4(recipe, value);
      firePackagingLevelChangedEvent(oldValue);
   }

   public Boolean getHidePackagingLevel1()
   {
      // Stored as a long flag and converted by the helper, with false given as the default
      // argument.
      return MesClassUtility.longToBool(MESNamedUDAMasterRecipe.getHidePackagingLevel1(recipe), false);
   }

   public void setHidePackagingLevel1(Boolean value)
   {
      final IPackagingLevelBean oldValue = getPackagingLevel(6);
      // The value is unboxed, so it must not be null; the same applies to the other hide setters.
      MESNamedUDAMasterRecipe.setHidePackagingLevel1(recipe, MesClassUtility.boolToLong(value.booleanValue()));
      firePackagingLevelChangedEvent(oldValue);
   }

   public Boolean getHidePackagingLevel2()
   {
      return MesClassUtility.longToBool(MESNamedUDAMasterRecipe.getHidePackagingLevel2(recipe), false);
   }

   public void setHidePackagingLevel2(Boolean value)
   {
      final IPackagingLevelBean oldValue = getPackagingLevel(7);
      MESNamedUDAMasterRecipe.setHidePackagingLevel2(recipe, MesClassUtility.boolToLong(value.booleanValue()));
      firePackagingLevelChangedEvent(oldValue);
   }

   public Boolean getHidePackagingLevel3()
   {
      return MesClassUtility.longToBool(MESNamedUDAMasterRecipe.getHidePackagingLevel3(recipe), false);
   }

   public void setHidePackagingLevel3(Boolean value)
   {
      final IPackagingLevelBean oldValue = getPackagingLevel(8);
      MESNamedUDAMasterRecipe.setHidePackagingLevel3(recipe, MesClassUtility.boolToLong(value.booleanValue()));
      firePackagingLevelChangedEvent(oldValue);
   }

   public Boolean getHidePackagingLevel4()
   {
      return MesClassUtility.longToBool(MESNamedUDAMasterRecipe.getHidePackagingLevel4(recipe), false);
   }

   public void setHidePackagingLevel4(Boolean value)
   {
      final IPackagingLevelBean oldValue = getPackagingLevel(9);
      MESNamedUDAMasterRecipe.setHidePackagingLevel4(recipe, MesClassUtility.boolToLong(value.booleanValue()));
      firePackagingLevelChangedEvent(oldValue);
   }

   public IMESChoiceElement getInventoryLevel1()
   {
      return MESNamedUDAMasterRecipe.getInventoryLevel1(recipe);
   }

   public void setInventoryLevel1(IMESChoiceElement value)
   {
      // Inventory levels follow the same level-number pairing and event pattern as the
      // packaging-level setters.
      final IPackagingLevelBean oldValue = getPackagingLevel(6);
      MESNamedUDAMasterRecipe.setInventoryLevel1(recipe, value);
      firePackagingLevelChangedEvent(oldValue);
   }

   public IMESChoiceElement getInventoryLevel2()
   {
      return MESNamedUDAMasterRecipe.getInventoryLevel2(recipe);
   }

   public void setInventoryLevel2(IMESChoiceElement value)
   {
      final IPackagingLevelBean oldValue = getPackagingLevel(7);
      MESNamedUDAMasterRecipe.setInventoryLevel2(recipe, value);
      firePackagingLevelChangedEvent(oldValue);
   }

   public IMESChoiceElement getInventoryLevel3()
   {
      return MESNamedUDAMasterRecipe.getInventoryLevel3(recipe);
   }

   public void setInventoryLevel3(IMESChoiceElement value)
   {
      final IPackagingLevelBean oldValue = getPackagingLevel(8);
      MESNamedUDAMasterRecipe.setInventoryLevel3(recipe, value);
      firePackagingLevelChangedEvent(oldValue);
   }

   public IMESChoiceElement getInventoryLevel4()
   {
      return MESNamedUDAMasterRecipe.getInventoryLevel4(recipe);
   }

   public void setInventoryLevel4(IMESChoiceElement value)
   {
      final IPackagingLevelBean oldValue = getPackagingLevel(9);
      MESNamedUDAMasterRecipe.setInventoryLevel4(recipe, value);
      firePackagingLevelChangedEvent(oldValue);
   }

   public StateChangeResponse applyVersioningStateChangeRequests(
      final List<VersioningStateChangeRequest> versioningCRs) throws DatasweepException
   {
      Vector<VersioningStateChangeRequest> myVector;
      // The platform call takes a Vector, so a given Vector is used as is and any other list is
      // copied into a new one.
      if (versioningCRs instanceof Vector)
      {
         myVector = (Vector<VersioningStateChangeRequest>) versioningCRs;
      }
      else
      {
         myVector = new Vector<>(versioningCRs);
      }

      // State and revision are captured before applying so the events can report the old and new
      // values.
      final String oldState = getStatus();
      final String oldRevision = getRevision();
      StateChangeResponse response = recipe.getVPHierarchyTreeInfo()
         .applyChanges(myVector, null, null, PCContext.getDefaultAccessPrivilege());

      // Only a passed request refreshes the wrapper and fires status and revision events; a failed
      // one returns the response without any event.
      if (response.isChangeRequestPassed())
      {
         // The refresh result is ignored; for a new or historical recipe it does nothing, and the
         // new values are read from the unrefreshed object.
         refresh();

         final String newState = getStatus();
         final String newRevision = getRevision();
         pcs.firePropertyChange("status", oldState, newState);
         pcs.firePropertyChange("revision", oldRevision, newRevision);
      }
      return response;
   }

   public IS88StructureHeader getStructureHeader()
   {
      return S88StructureHeader.createForMasterRecipe(recipe);
   }

   public Object getUDA(String key) throws DatasweepException
   {
      // Generic UDA access by key; platform exceptions pass through unchanged.
      return recipe.getUDA(key);
   }

   public void setUDA(Object value, String key) throws DatasweepException
   {
      recipe.setUDA(value, key);
   }

   @Override
   public int hashCode()
   {
      // Hash and equality both use only the platform key, so wrappers of the same stored recipe
      // are equal and hash alike, whichever constructor built them.
      return Objects.hashCode(getKey());
   }

   @Override
   public boolean equals(final Object otherObj)
   {
      if (this == otherObj)
      {
         return true;
      }
      if (otherObj == null)
      {
         return false;
      }
      // Exact class match: a subclass wrapper never equals a plain one, even for the same key.
      if (getClass() != otherObj.getClass())
      {
         return false;
      }

      final MESMasterRecipe other = (MESMasterRecipe) otherObj;
      return this.getKey() == other.getKey();
   }

   @Override
   public String getUniqueDisplayName()
   {
      return VersionControlUtility.getUniqueDisplayName(this.getName(), this.getExtendedRevision());
   }

   public IMESChoiceElement getReviewMode()
   {
      // A missing review mode logs an error and returns null.
      if (MESNamedUDAMasterRecipe.getReviewModeAsValue(recipe) != null)
      {
         return MESNamedUDAMasterRecipe.getReviewMode(recipe);
      }

      // a missing review mode is tolerated (with an error log) for incomplete unit-test setups
      LOGGER.error("master-recipe / master-workflow has no review mode.");
      return null;
   }

   /**
    * Set UDA - REVIEW_MODE. The property change will be fired with old and new review mode.
    *
    * @param newReviewMode
    *           the review mode to write
    */
   public void setReviewMode(IMESChoiceElement newReviewMode)
   {
      // Reads the old mode directly instead of through getReviewMode, so an absent value produces
      // no error log before the event.
      final IMESChoiceElement oldReviewMode = MESNamedUDAMasterRecipe.getReviewMode(recipe);
      MESNamedUDAMasterRecipe.setReviewMode(recipe, newReviewMode);
      pcs.firePropertyChange("reviewMode", oldReviewMode, newReviewMode);
   }

   public boolean getIsWorkflowOneClickStartable()
   {
      // Startability is stored as a long whose mapping to a boolean is owned by
      // WorkflowStartabilityEnum.
      final Long workflowStartability = MESNamedUDAMasterRecipe.getWorkflowStartability(recipe);
      return WorkflowStartabilityEnum.workflowStartabilityLongToBool(workflowStartability);
   }

   /**
    * Set UDA -STARTABILITY.
    *
    * @param isOneClickStartable
    *           is master-workflow one-click startable
    */
   public final void setIsWorkflowOneClickStartable(boolean isOneClickStartable)
   {
      // Unlike the production-relevance and appendability setters, this one fires no property
      // change.
      final Long value = WorkflowStartabilityEnum.workflowStartabilityBoolToLong(isOneClickStartable);
      MESNamedUDAMasterRecipe.setWorkflowStartability(recipe, value);
   }

   public boolean getIsWorkflowProductionRelevant()
   {
      return MesClassUtility.longToBool(MESNamedUDAMasterRecipe.getIsWFProductionRelevant(recipe));
   }

   /**
    * Set UDA -IS_PRODUCTION_RELEVANT.
    *
    * @param isProductionRelevant
    *           is master-workflow production relevant
    */
   public final void setIsWorkflowProductionRelevant(boolean isProductionRelevant)
   {
      // The old value is read first so the event can report it.
      final boolean isOldValue = getIsWorkflowProductionRelevant();
      final Long value = MesClassUtility.boolToLong(isProductionRelevant);
      MESNamedUDAMasterRecipe.setIsWFProductionRelevant(recipe, value);
      pcs.firePropertyChange("isWorkflowProductionRelevant", isOldValue, isProductionRelevant);
   }

   public boolean getIsWorkflowAppendableDuringProcessing()
   {
      return MesClassUtility.longToBool(MESNamedUDAMasterRecipe.getIsWFAppendableProcessing(recipe));
   }

   /**
    * @see #getIsWorkflowAppendableDuringProcessing()
    */
   public final void setIsWorkflowAppendableDuringProcessing(boolean isAppendable)
   {
      final boolean isOldValue = getIsWorkflowAppendableDuringProcessing();
      final Long value = MesClassUtility.boolToLong(isAppendable);
      MESNamedUDAMasterRecipe.setIsWFAppendableProcessing(recipe, value);
      pcs.firePropertyChange("isWorkflowAppendableDuringProcessing", isOldValue, isAppendable);
   }

   public void refreshStatus() throws DatasweepException
   {
      // Status is read before and after reloading the recipe, so listeners learn of a status
      // change made elsewhere.
      String oldStatus = getStatus();
      recipe.refresh();
      pcs.firePropertyChange("status", oldStatus, getStatus());
   }

   public String dump()
   {
      // Produces route, BOM and MFC sections in that order, each line indented with keys in
      // brackets; a null recipe yields an empty string.
      final StringBuilder dumpBuilder = new StringBuilder();

      if (recipe != null)
      {
         dumpRoute(recipe.getRoute(), dumpBuilder);
         dumpBom(recipe.getProcessBOM(), dumpBuilder);
         dumpMfc(recipe.getMFCs(), dumpBuilder);
      }

      return dumpBuilder.toString();
   }

   public String dump(String title, boolean logKey, boolean recursive)
   {
      return RecipeEntityDump.dump(this, title, logKey, recursive);
   }

   @SuppressWarnings({ "unchecked", "rawtypes" })
   private void dumpBom(final ProcessBillOfMaterials bom, StringBuilder dumpBuilder)
   {
      if (bom != null)
      {
         dumpBuilder.append("  BOM: ");
         dumpBuilder.append(bom.getBomName());
         dumpBuilder.append(" [");
         dumpBuilder.append(bom.getKey());
         dumpBuilder.append("]");
         dumpBuilder.append(StringConstants.LINE_BREAK);

         // Each BOM item appears on its own line as name and key; the raw cast only retypes the
         // platform's untyped vector.
         for (ProcessBomItem item : (Vector<ProcessBomItem>) (Vector) bom.getBomItems())
         {
            dumpBuilder.append("    ");
            dumpBuilder.append(item.getName());
            dumpBuilder.append(" [");
            dumpBuilder.append(item.getKey());
            dumpBuilder.append("]");
            dumpBuilder.append(StringConstants.LINE_BREAK);
         }
      }
   }

   @SuppressWarnings({ "unchecked", "rawtypes" })
   private void dumpRoute(final Route route, StringBuilder dumpBuilder)
   {
      if (route != null)
      {
         dumpBuilder.append("  Route: ");
         dumpBuilder.append(route.getName());
         dumpBuilder.append(" [");
         dumpBuilder.append(route.getKey());
         dumpBuilder.append("]");
         dumpBuilder.append(StringConstants.LINE_BREAK);

         for (Step step : (Vector<Step>) (Vector) route.getSteps())
         {
            dumpBuilder.append("    ");
            dumpBuilder.append(step.getName());
            dumpBuilder.append(" [");
            dumpBuilder.append(step.getKey());
            dumpBuilder.append("]");
            dumpBuilder.append(StringConstants.LINE_BREAK);
         }
      }
   }

   @SuppressWarnings("boxing")
   private void dumpMfc(final List<MFC> mfcItems, StringBuilder dumpBuilder)
   {
      // Nothing is written when there are no MFCs.
      if (!mfcItems.isEmpty())
      {
         dumpBuilder.append("  MFC:");
         dumpBuilder.append(StringConstants.LINE_BREAK);

         for (MFC mfc : mfcItems)
         {
            dumpBuilder.append("    ");
            dumpBuilder.append(mfc.getName());
            dumpBuilder.append(" [");
            dumpBuilder.append(mfc.getKey());
            dumpBuilder.append("]");
            dumpBuilder.append(" {In: ");
            final Step inStep = mfc.getInStep();
            // A missing in or out step is written as -1, for example "    mix [12] {In: 5 / Out:
            // -1}".
            dumpBuilder.append(inStep == null ? -1L : inStep.getKey());
            dumpBuilder.append(" / Out: ");
            final Step outStep = mfc.getOutStep();
            dumpBuilder.append(outStep == null ? -1L : outStep.getKey());
            dumpBuilder.append("}");
            dumpBuilder.append(StringConstants.LINE_BREAK);
         }
      }
   }

   public BaselineInfo getBaseline()
   {
      // An empty or null baseline name means no baseline; the revision is read only when a name
      // exists.
      final String baselineName = MESNamedUDAMasterRecipe.getBaselineName(getMasterRecipe());
      if (StringUtils.isEmpty(baselineName))
      {
         return null;
      }
      final String baselineRevision = MESNamedUDAMasterRecipe.getBaselineRevision(getMasterRecipe());
      return new BaselineInfo(baselineName, baselineRevision, getStructureCategory());
   }

   public void setBaseline(BaselineInfo newBaselineInfo)
   {
      // A baseline from another structure category is rejected, and null clears both the name and
      // the revision.
      if (newBaselineInfo != null && !newBaselineInfo.getStructureCategory().equals(getStructureCategory()))
      {
         throw new IllegalArgumentException("structure categories do not match");
      }

      final BaselineInfo oldBaseline = getBaseline();
      final String baselineName = newBaselineInfo != null ? newBaselineInfo.getName() : null;
      final String baselineRevision = newBaselineInfo != null ? newBaselineInfo.getRevision() : null;
      MESNamedUDAMasterRecipe.setBaselineName(getMasterRecipe(), baselineName);
      MESNamedUDAMasterRecipe.setBaselineRevision(getMasterRecipe(), baselineRevision);
      pcs.firePropertyChange("baseline", oldBaseline, newBaselineInfo);
   }

   @Override
   public boolean isMutable()
   {
      // New recipes are always mutable; stored ones depend on their versioning state.
      return isNew() || VersioningUtility.isStateEditable(getState());
   }

   private boolean setPartProduced(Part producedMaterial)
   {
      // Returns false without touching the BOM when the part already matches what getPartProduced
      // reports, which may be the ERP header's material rather than the BOM's.
      if (getPartProduced().equals(producedMaterial))
      {
         return false;
      }
      try
      {
         getBillOfMaterials().setPartProduced(producedMaterial);
      }
      catch (final Exception e)
      {
         throw new MESRuntimeException("Error when setting part of process BOM", e);
      }
      return true;
   }

   public void replaceMaterialProduced(final Part newPartProduced)
   {
      // Clears any ERP header, since null is passed for it, and takes the confidential access
      // privilege from the new part.
      replaceMaterialProducedAndUpdatePlannedQuantity(newPartProduced,
         null,
         MESNamedUDAPart.getAccPrivConfidentialObject(newPartProduced));
   }

   public void replaceERPBOM(final IMESERPBomHeader erpBomHeader)
   {
      // Replacing the ERP BOM also copies its packaging levels onto the recipe, after the part,
      // header and planned quantity are updated.
      replaceMaterialProducedAndUpdatePlannedQuantity(erpBomHeader.getMaterial(),
         erpBomHeader,
         erpBomHeader.getAccessPrivilegeConfidentialObject());
      copyPackagingLevelRelatedParametersFromErpBomHeader(erpBomHeader);
   }

   /**
    * Replace helper method, see
    * {@link #replaceMaterialProduced(Part)} and {@link #replaceERPBOM(IMESERPBomHeader)}.
    */
   private void replaceMaterialProducedAndUpdatePlannedQuantity(
      final Part newPartProduced,
      final IMESERPBomHeader erpBomHeader,
      final AccessPrivilege newConfidentialAccessPrivilege)
   {
      // Order matters: the part is set while the old header still decides getPartProduced, then
      // the header is replaced, and updatePlannedQuantity runs last so it reads the new header.
      // Example: a header with material A replaced by part B without a header sets B on the BOM,
      // clears the header and, for a non-batch recipe, resets the planned quantity to one unit of
      // B's unit if needed.
      final Part oldPartProduced = getPartProduced();
      setPartProduced(newPartProduced);
      setErpBomHeader(erpBomHeader);
      // An existing confidential access privilege is kept; the new one is applied only when none
      // is set.
      if (getAccessPrivilegeConfidentialObject() == null)
      {
         setAccessPrivilegeConfidentialObject(newConfidentialAccessPrivilege);
      }
      pcs.firePropertyChange("partProduced", oldPartProduced, newPartProduced);
      MESObjectManagerSupport.markChanged(recipe);
      updatePlannedQuantity();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public AccessPrivilege getAccessPrivilegeConfidentialObject()
   {
      return MESNamedUDAMasterRecipe.getAccPrivConfidentialObject(recipe);
   }

   public void setAccessPrivilegeConfidentialObject(final AccessPrivilege accessPrivilege)
   {
      MESNamedUDAMasterRecipe.setAccPrivConfidentialObject(recipe, accessPrivilege);
   }

   /**
    * Returns null for beans it does not handle. For master recipes, it picks a batch or workflow
    * label from the processing type, and any other type throws.
    */
   private static class MasterRecipeTypeLocalizationSupport implements IObjectTypeLocalizationProvider
   {

      public String getLocalizedObjectTypeName(final Object bean)
      {
         if (bean instanceof MasterRecipe)
         {
            return getLocalizedObjectType((MasterRecipe) bean);
         }
         if (bean instanceof IMESMasterRecipe)
         {
            return getLocalizedObjectType(((IMESMasterRecipe) bean).getMasterRecipe());
         }
         return null;
      }

      private static String getLocalizedObjectType(final MasterRecipe masterRecipe)
      {
         final S88ProcessingType type = S88ProcessingType
            .valueOf(MESNamedUDAMasterRecipe.getProcessingTypeAsValue(masterRecipe).longValue());
         if (type == null)
         {
            throw new MESRuntimeException("missing processing type for master recipe " + masterRecipe);
         }

         final String messageKey;
         switch (type)
         {
            case BATCH:
               messageKey = "objectTypeBatch_TitleCase_Label";
               break;
            case WORKFLOW:
               messageKey = "objectTypeWorkflow_TitleCase_Label";
               break;
            default:
               throw new MESRuntimeException("unsupported choice value for processing type " + type);
         }
         // Both labels come from the same master-recipe message bundle; only the key differs.
         return I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_MasterRecipe", messageKey);
      }
   }

   private final class MasterRecipeEventForwardingListener implements PropertyChangeListener
   {
      @Override
      public void propertyChange(final PropertyChangeEvent evt)
      {
         // Prefixed names are fired twice, first without the prefix and then as received, while
         // other names are fired once; for example, nameduda_X_comment yields comment and then
         // nameduda_X_comment.
         final String propertyName = evt.getPropertyName();
         if (propertyName.startsWith(UDA_PROPERTY_PREFIX))
         {
            final String unprefixedName = propertyName.substring(UDA_PROPERTY_PREFIX.length());
            pcs.firePropertyChange(unprefixedName, evt.getOldValue(), evt.getNewValue());
         }
         // and also fire the event with the original (possibly prefixed) name
         pcs.firePropertyChange(propertyName, evt.getOldValue(), evt.getNewValue());
      }
   }

   /**
    * Transactional save: gives a recipe still at revision 0 a real revision, then saves BOM and
    * route, then the recipe, and finally its parameters.
    */
   private class Saver extends AbstractDatabaseOperation
   {
      private Saver(final Time time, final String comment, final AccessPrivilege accessPrivilege)
      {
         super(time, comment, accessPrivilege);
      }

      @Override
      public Void call() throws DatasweepException
      {
         String extendedRevision = MESMasterRecipe.this.recipe.getExtendedRevision();
         // Only the exact string 0 is replaced; for example, a recipe created here with revision 0
         // gets the next free revision for its name before anything is written.
         if ("0".equals(extendedRevision))
         {
            MESMasterRecipe.this.setRevision(MESMasterRecipe.this.getNextValidRevision(MESMasterRecipe.this.getName()));
         }

         saveReferencedObjects(time, comment, accessPrivilege);
         MESMasterRecipe.this.saveMainObject(time, comment, accessPrivilege);
         saveDependentObjects(time, comment, accessPrivilege);

         return null;
      }

      private void saveReferencedObjects(final Time time, final String comment, AccessPrivilege accessPrivilege)
      {
         // BOM and route are saved only when changed, before the recipe itself; both are expected
         // to be present.
         final ProcessBillOfMaterials processBOM = MESMasterRecipe.this.recipe.getProcessBOM();
         if (processBOM.isChanged())
         {
            PCContext.getFunctions().saveWithCheckOutCheckIn(processBOM, time, comment, accessPrivilege);
         }

         final Route route = MESMasterRecipe.this.recipe.getRoute();
         if (route.isChanged())
         {
            PCContext.getFunctions().saveWithCheckOutCheckIn(route, time, comment, accessPrivilege);
         }
      }

      private void saveDependentObjects(final Time time, final String comment,
         final AccessPrivilege accessPrivilege) throws DatasweepException
      {
         // Parameters go last, after the recipe itself is stored.
         MESMasterRecipe.this.saveParameters(time, comment, accessPrivilege);
      }
   }

   /**
    * Transactional delete: locks the counter row for stored recipes, removes parameters and
    * transition history, then the recipe, then its route and BOM.
    */
   private class Deleter extends AbstractDatabaseOperation
   {
      private Deleter(final Time time, final String comment, final AccessPrivilege accessPrivilege)
      {
         super(time, comment, accessPrivilege);
      }

      @Override
      public Void call() throws DatasweepException
      {
         if (!MESMasterRecipe.this.isNew())
         {
            MESMasterRecipe.lockObjectCountRowForMasterRecipesInDatabase();
         }

         deleteDependentObjects(time, comment, accessPrivilege);

         // Route and BOM are fetched before the recipe is deleted, so they are still at hand for
         // deleteReferencedObjects afterwards.
         final Route route = MESMasterRecipe.this.getRoute();
         final ProcessBillOfMaterials billOfMaterials = MESMasterRecipe.this.getBillOfMaterials();
         MESMasterRecipe.this.deleteMainObject(time, comment, accessPrivilege);
         deleteReferencedObjects(route, billOfMaterials, time, comment, accessPrivilege);

         return null;
      }

      private void deleteDependentObjects(final Time time, final String comment,
         final AccessPrivilege accessPrivilege) throws DatasweepException
      {
         // Parameters are deleted before the version transition history.
         MESMasterRecipe.this.deleteParameters(time, comment, accessPrivilege);
         deleteVersionTransitionHistory(time, comment, accessPrivilege);
      }

      private void deleteVersionTransitionHistory(final Time time, final String comment,
         final AccessPrivilege accessPrivilege) throws DatasweepException
      {
         ServiceFactory.getService(ITransitionHistoryService.class)
            .deleteTransitionHistory(MESMasterRecipe.this.recipe, time, comment, accessPrivilege);
      }

      private void deleteReferencedObjects(final Route route,
         final ProcessBillOfMaterials processbillOfMaterials, final Time time, final String comment,
         final AccessPrivilege accessPrivilege) throws DatasweepException
      {
         // Each referenced object is deleted only if present and is then marked deleted in the
         // object manager.
         if (route != null)
         {
            route.Delete(time, comment, accessPrivilege);
            MESObjectManagerSupport.markDeleted(route);
         }

         if (processbillOfMaterials != null)
         {
            processbillOfMaterials.Delete(time, comment, accessPrivilege);
            MESObjectManagerSupport.markDeleted(processbillOfMaterials);
         }
      }
   }
}
