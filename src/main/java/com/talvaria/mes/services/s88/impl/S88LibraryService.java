/*
 * Manages the S88 building-block library: phase, operation, unit procedure and procedure library
 * entries, the parameter classes, and the assignment records that link parameter classes to phase
 * library entries. Factory methods return unsaved objects, except createParameterClass, which
 * saves at once. Assignments may only point at saved phase libs or master assignments, and the
 * assign methods save what the create methods build. Deleting a phase lib or a parameter class
 * first removes its static and dynamic assignments through two filter-based helpers, where a null
 * argument widens the filter. Level-generic methods switch on HierarchyLevel to the per-level
 * methods, and status history is read or deleted through the version history service by level name
 * and key.
 */
package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfigurationHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IPersistentMESObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.AtDefinitionUtility;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistory;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistoryFilter;
import com.talvaria.mes.services.commons.ifc.versionhistory.IVersionHistoryService;
import com.talvaria.mes.services.s88.ifc.EnumPhaseUsageContext;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatusHistoryEntry;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.library.ILibraryEntityFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParClsFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2ParamClass;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2ParamClassFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.library.IMESMasterParCls2SlaveParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESMasterParCls2SlaveParClsFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESOperationLib;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClassFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLibFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESProcedureLib;
import com.talvaria.mes.services.s88.ifc.library.IMESUnitProcedureLib;
import com.talvaria.mes.services.s88.ifc.recipe.IEntityWithExceptionTexts;
import com.talvaria.mes.services.s88.ifc.recipe.IEntityWithWeighAndDispenseFlag;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.impl.library.MESBuildingBlock2DynParCls;
import com.talvaria.mes.services.s88.impl.library.MESBuildingBlock2DynParClsFilter;
import com.talvaria.mes.services.s88.impl.library.MESBuildingBlock2ParamClass;
import com.talvaria.mes.services.s88.impl.library.MESBuildingBlock2ParamClassFilter;
import com.talvaria.mes.services.s88.impl.library.MESDynamicSystemParameterConfigClass;
import com.talvaria.mes.services.s88.impl.library.MESMasterParCls2SlaveParCls;
import com.talvaria.mes.services.s88.impl.library.MESMasterParCls2SlaveParClsFilter;
import com.talvaria.mes.services.s88.impl.library.MESOperationLib;
import com.talvaria.mes.services.s88.impl.library.MESOperationLibFilter;
import com.talvaria.mes.services.s88.impl.library.MESParameterClass;
import com.talvaria.mes.services.s88.impl.library.MESParameterClassFilter;
import com.talvaria.mes.services.s88.impl.library.MESPhaseLib;
import com.talvaria.mes.services.s88.impl.library.MESPhaseLibFilter;
import com.talvaria.mes.services.s88.impl.library.MESProcedureLib;
import com.talvaria.mes.services.s88.impl.library.MESProcedureLibFilter;
import com.talvaria.mes.services.s88.impl.library.MESUnitProcedureLib;
import com.talvaria.mes.services.s88.impl.library.MESUnitProcedureLibFilter;
import com.talvaria.mes.services.s88.impl.recipe.RecipeEntityHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Default implementation of service {@link IS88LibraryService}.
 */
public class S88LibraryService implements IS88LibraryService
{
   /**
    * Boxed Boolean constant holding false, exposed publicly for callers of this service.
    */
   public static final Boolean DEFAULT_PARAMETER_LOCKING_STATUS = false;

   /**
    * Label passed to validateName, so an empty name fails with the message "Name must not be
    * empty".
    */
   private static final String PROPERTY_NAME = "Name";

   /**
    * Rejects null and "" alike through StringUtils.isEmpty; a whitespace-only value such as " "
    * passes because isEmpty does not trim. The propertyName only shapes the
    * IllegalArgumentException message.
    */
   private void validateName(final String name, final String propertyName)
   {
      if (StringUtils.isEmpty(name))
         throw new IllegalArgumentException(propertyName + " must not be empty");
   }

   /**
    * Proposes a phase lib name made of the prefix plus a number that no existing entry uses yet.
    * Counting starts at the number of entries whose names begin with the prefix, and the number
    * goes up by one while a lookup still finds an entry. Example: prefix "PL" with three matching
    * entries gives 3, so "PL3" is tried; if it exists, "PL4" is tried next, and so on. Nothing is
    * saved, so the caller must still create and save the entry.
    */
   @Override
   public String createUniquePhaseLibName(final String prefix) throws DatasweepException
   {
      final IMESPhaseLibFilter filter = new MESPhaseLibFilter();

      // A null prefix is treated as empty, so the result is a bare number; the appended digits
      // keep the lookup name non-empty, which getPhaseLibByNameAndRevision requires.
      final String usedPrefix = prefix == null ? "" : prefix;

      filter.forPhaseLibNameStartingWith(usedPrefix);

      // Every lookup in the loop passes this null revision to the name-and-revision helper.
      final String revision = null;

      // The count is only a starting guess; the loop below is what makes sure the name is free,
      // since entries such as "PL7" can lie above the count.
      long nr = getFilteredPhaseLibCount(filter);
      IMESPhaseLib newPL = getPhaseLibByNameAndRevision(usedPrefix + nr, revision);

      while (newPL != null)
      {
         nr++;
         newPL = getPhaseLibByNameAndRevision(usedPrefix + nr, revision);
      }

      // nr holds the first number whose lookup returned null.
      return usedPrefix + nr;
   }

   /**
    * Returns a new, unsaved phase lib that is visible in the navigator. It must be saved before
    * any parameter class can be assigned to it, because the assignment factories reject entries
    * that are still new.
    */
   @Override
   public IMESPhaseLib createPhaseLib(final String name)
   {
      this.validateName(name, PROPERTY_NAME);

      final IMESPhaseLib phaseLib = new MESPhaseLib();
      phaseLib.setName(name);
      phaseLib.setNavigatorVisible(true);

      return phaseLib;
   }

   /**
    * Removes a phase lib entry. A null phaseLib fails validation in the first helper with
    * IllegalArgumentException before anything is deleted, and that also keeps the null-tolerant
    * dynamic helper from running unfiltered.
    */
   @Override
   // Note: Don't call unneeded save in implementation
   @Transactional
   public void deletePhaseLibEntry(final IMESPhaseLib phaseLib) throws DatasweepException
   {
      // Assignments are removed before the entry so no assignment is left pointing at a deleted
      // phase lib. Both static and dynamic parameter class assignments are removed here.
      this.deassignAllParameterClassesFromPhaseLibEntry(phaseLib);
      this.deleteDynamicParameterClassPhaseLibAssignments(null, phaseLib);

      // The entry itself is deleted last, with null first and second arguments and the default
      // access privilege, as in the other Delete calls of this class.
      phaseLib.Delete(null, null, PCContext.getDefaultAccessPrivilege());
   }

   @Override
   public IMESPhaseLibFilter createPhaseLibFilter()
   {
      return new MESPhaseLibFilter();
   }

   /**
    * Counts the entries that match a phase lib filter. The cast requires the filter implementation
    * to be an ATRowFilter; createPhaseLibFilter supplies such a filter, and any other
    * implementation fails with ClassCastException.
    */
   public long getFilteredPhaseLibCount(final IMESPhaseLibFilter filter)
   {
      return MESATObject.getFilteredMESATObjectCount((ATRowFilter) filter);
   }

   /**
    * Builds the phase lib straight from its key through the MESPhaseLib constructor, with no
    * filter query. getBuildingBlockTemplateFromDBByKey is the variant that queries and returns
    * null when no row matches.
    */
   @Override
   public IMESPhaseLib getPhaseLibByKey(final long key) throws DatasweepException
   {
      return new MESPhaseLib(key);
   }

   /**
    * Maps the four library levels to their filter classes. Any other level throws
    * MESRuntimeException, and a null level fails with NullPointerException when the switch reads
    * the enum.
    */
   @Override
   public ILibraryEntityFilter createLibraryEntityFilter(HierarchyLevel level)
   {
      switch (level)
      {
         case PHASE:
            return createPhaseLibFilter();
         case OPERATION:
            return new MESOperationLibFilter();
         case UNIT_PROCEDURE:
            return new MESUnitProcedureLibFilter();
         case PROCEDURE:
            return new MESProcedureLibFilter();
         default:
            throw new MESRuntimeException("level not supported " + level);
      }
   }

   /**
    * Validates that name, description and instance class name are all non-empty, then saves the
    * new class at once, unlike the library entry factories. Name uniqueness is not checked here,
    * so duplicates are possible; getParameterClassByName returns the first match, and
    * removeParameterClass throws when it finds more than one.
    */
   @Override
   public IMESParameterClass createParameterClass(final String name, final String description, final String instanceClassName)
         throws DatasweepException
   {
      this.validateName(name, PROPERTY_NAME);
      this.validateName(description, "Description");
      this.validateName(instanceClassName, "InstanceClassName");

      final IMESParameterClass paramClass = new MESParameterClass();
      paramClass.setName(name);
      paramClass.setDescription(description);
      paramClass.setInstanceClassName(instanceClassName);
      // Saving here gives the class a key, so it can be assigned right away.
      paramClass.Save(null, null, PCContext.getDefaultAccessPrivilege());

      return paramClass;
   }

   /**
    * Deletes a parameter class after removing its static and dynamic phase lib assignments. A null
    * class fails validation in the first helper before any delete runs.
    */
   @Override
   @Transactional
   public void deleteParameterClass(final IMESParameterClass paramClass) throws DatasweepException
   {
      // Removes every static and dynamic phase lib assignment of the class before deleting it.
      this.deassignAllPhaseLibsFromParameterClasses(paramClass);
      // A null phase lib leaves the dynamic filter restricted only by parameter class, so
      // assignments of every building block type are removed.
      this.deleteDynamicParameterClassPhaseLibAssignments(paramClass, null);

      paramClass.Delete(null, null, PCContext.getDefaultAccessPrivilege());
   }

   @Override
   public IMESParameterClassFilter createParameterClassFilter()
   {
      return new MESParameterClassFilter();
   }

   @Override
   public IMESBuildingBlock2ParamClassFilter createBuildingBlock2ParameterFilter()
   {
      return new MESBuildingBlock2ParamClassFilter();
   }

   /**
    * Builds the static assignment through createParameterClassToPhaseLibEntry, which does all the
    * null and saved-state checks, and then persists it.
    */
   @Override
   public void assignParameterClassToPhaseLibEntry(IMESParameterClass paramClass, IMESPhaseLib phaseLib, String identifier,
         long sortIndex) throws DatasweepException, MESException
   {
      final IMESBuildingBlock2ParamClass parameterClassAssignment = this.createParameterClassToPhaseLibEntry(paramClass, phaseLib,
            identifier, sortIndex);

      parameterClassAssignment.Save(null, null, PCContext.getDefaultAccessPrivilege());
   }

   /**
    * Same two steps for a dynamic assignment. No sort index is given, because dynamic assignments
    * are read back ordered by identifier.
    */
   @Override
   public void assignDynamicParameterClassToPhaseLib(final IMESParameterClass paramClass, final IMESPhaseLib phaseLib,
         final String usageIdentifier) throws DatasweepException, MESException
   {
      final IMESBuildingBlock2DynParCls dynamicParameterClassAssignment = this.createDynamicParameterClassToPhaseLibEntry(paramClass,
            phaseLib, usageIdentifier);
      dynamicParameterClassAssignment.Save(null, null, PCContext.getDefaultAccessPrivilege());
   }

   /**
    * Links a slave parameter class to a saved dynamic master assignment and saves the link; the
    * int sortIndex widens to the long the create method takes.
    */
   @Override
   public void assignSlaveParameterClassToDynamicMasterParameterClassAssignment(final IMESParameterClass paramClass,
         final IMESBuildingBlock2DynParCls dynamicMasterParamClassAssignment, final String usageIdentifier, final int sortIndex)
         throws DatasweepException, MESException
   {
      final IMESMasterParCls2SlaveParCls slaveParamClassAssignment = this.createDynamicSlaveParameterClassAssignment(paramClass,
            dynamicMasterParamClassAssignment, usageIdentifier, sortIndex);
      slaveParamClassAssignment.Save(null, null, PCContext.getDefaultAccessPrivilege());
   }

   /**
    * Builds an unsaved static assignment row. The building-block type is the simple name of the
    * phase lib's runtime class, and the lookup and delete filters in this class match on that same
    * value, so a row is only found again through a phase lib of the same runtime class. The
    * identifier is not validated and may be null or empty.
    */
   @Override
   public IMESBuildingBlock2ParamClass createParameterClassToPhaseLibEntry(final IMESParameterClass paramClass,
         final IMESPhaseLib phaseLib, final String identifier, final long sortIndex) throws DatasweepException, MESException
   {
      this.validateParameterClass(paramClass);
      this.validatePhaseLib(phaseLib);

      // The assignment refers to the phase lib by key, so an unsaved entry is refused with a
      // MESException that asks the caller to save it first.
      if (phaseLib.isNew())
         throw this.createInvalidKeyException("PhaseLib entry", phaseLib);

      final IMESBuildingBlock2ParamClass assignment = new MESBuildingBlock2ParamClass();
      // This type string is what forBbTypeEqualTo later compares against.
      assignment.setBbType(phaseLib.getClass().getSimpleName());
      assignment.setPhaseLibRef(phaseLib);
      assignment.setParamClass(paramClass);
      assignment.setIdentifier(identifier);
      assignment.setIndex(sortIndex);

      return assignment;
   }

   private void validatePhaseLib(final IMESPhaseLib phaseLib)
   {
      this.validateObject(phaseLib, "PhaseLib entry argument");
   }

   private void validateParameterClass(final IMESParameterClass paramClass)
   {
      this.validateObject(paramClass, "Parameter class argument");

   }

   /**
    * Builds an unsaved dynamic assignment row with the same checks as the static one: the class
    * and the phase lib must be non-null, and the phase lib must be saved. The building-block type
    * is again the runtime simple class name.
    */
   @Override
   public IMESBuildingBlock2DynParCls createDynamicParameterClassToPhaseLibEntry(final IMESParameterClass paramClass,
         final IMESPhaseLib phaseLib, final String usageIdentifier) throws MESException
   {
      this.validateParameterClass(paramClass);
      this.validatePhaseLib(phaseLib);

      if (phaseLib.isNew())
         throw this.createInvalidKeyException("PhaseLib entry", phaseLib);

      final IMESBuildingBlock2DynParCls dynamicParameterClassAssignment = new MESBuildingBlock2DynParCls();
      dynamicParameterClassAssignment.setBuildingBlockType(phaseLib.getClass().getSimpleName());
      dynamicParameterClassAssignment.setPhaseLib(phaseLib);
      dynamicParameterClassAssignment.setParameterClass(paramClass);
      dynamicParameterClassAssignment.setIdentifier(usageIdentifier);

      return dynamicParameterClassAssignment;
   }

   /**
    * Builds, but does not throw, the checked exception for an unsaved object. For a phase lib
    * whose runtime class is MESPhaseLib, the message reads "PhaseLib entry <MESPhaseLib> has no
    * valid key. You must save it first". The stack trace is captured here, when the exception is
    * constructed.
    */
   private MESException createInvalidKeyException(final String keyedName, final IPersistentMESObject keyedObject)
   {
      return new MESException(keyedName + " <" + keyedObject.getClass().getSimpleName() + "> has no valid key. You must save it first");
   }

   /**
    * Builds an unsaved link from a slave parameter class to a dynamic master assignment. Here the
    * usage identifier must be non-null, though an empty string still passes because only null is
    * checked, and the master assignment must already be saved.
    */
   @Override
   public IMESMasterParCls2SlaveParCls createDynamicSlaveParameterClassAssignment(final IMESParameterClass paramClass,
         final IMESBuildingBlock2DynParCls dynamicMasterParamClassAssignment, final String usageIdentifier, final long sortIndex)
         throws MESException
   {
      this.validateParameterClass(paramClass);
      this.validateObject(dynamicMasterParamClassAssignment, "Dynamic master parameter class assignment");
      this.validateObject(usageIdentifier, "Usage identifier");

      if (dynamicMasterParamClassAssignment.isNew())
         throw this.createInvalidKeyException("PhaseDynamic master parameter class assignment", dynamicMasterParamClassAssignment);

      // Only the slave side and the master assignment are set; the phase lib is reached through
      // the master assignment.
      final IMESMasterParCls2SlaveParCls assignment = new MESMasterParCls2SlaveParCls();
      assignment.setSlaveParamClass(paramClass);
      assignment.setBb2DynParamClass(dynamicMasterParamClassAssignment);
      assignment.setIdentifierSlave(usageIdentifier);
      assignment.setSortIndexSlave(sortIndex);

      return assignment;
   }

   /**
    * Deletes static assignments that match whichever arguments are non-null. With both set, only
    * that pair is removed; with only phaseLib set, all classes of that entry of its runtime type
    * are removed; with only paramClass set, its links to every building block type are removed.
    * Every caller in this class validates at least one argument first, because with both null the
    * filter has no condition at all.
    */
   private void deleteParameterClassPhaseLibAssignments(final IMESParameterClass paramClass, final IMESPhaseLib phaseLib)
         throws DatasweepException
   {
      final IMESBuildingBlock2ParamClassFilter filter = this.createBuildingBlock2ParameterFilter();

      if (phaseLib != null)
      {
         filter.forPhaseLibRefEqualTo(phaseLib);
         filter.forBbTypeEqualTo(phaseLib.getClass().getSimpleName());
      }

      if (paramClass != null)
         filter.forParamClassEqualTo(paramClass);

      // Rows are deleted one by one, each with its own Delete call.
      for (final IMESBuildingBlock2ParamClass paramClassAssignment : filter.getFilteredObjects())
      {
         paramClassAssignment.Delete(null, null, PCContext.getDefaultAccessPrivilege());
      }
   }

   /**
    * Removes every static link between one class and one phase lib, including duplicates under
    * different identifiers. The phase lib is checked first, so when both arguments are null the
    * message names the phase lib.
    */
   @Override
   // Note: Don't call unneeded save in implementation
   @Transactional
   public void deassignParameterClassFromPhaseLibEntry(final IMESParameterClass paramClass, final IMESPhaseLib phaseLib)
         throws DatasweepException
   {
      this.validatePhaseLib(phaseLib);
      this.validateParameterClass(paramClass);
      this.deleteParameterClassPhaseLibAssignments(paramClass, phaseLib);
   }

   /**
    * Dynamic counterpart of deassignParameterClassFromPhaseLibEntry; both arguments must be
    * non-null, so the helper always runs with both filter conditions.
    */
   @Override
   // Note: Don't call unneeded save in implementation
   @Transactional
   public void deassignDynamicParameterClassFromPhaseLib(final IMESParameterClass paramClass, final IMESPhaseLib phaseLib)
         throws DatasweepException
   {
      this.validatePhaseLib(phaseLib);
      this.validateParameterClass(paramClass);
      this.deleteDynamicParameterClassPhaseLibAssignments(paramClass, phaseLib);
   }

   /**
    * Mirrors deleteParameterClassPhaseLibAssignments for dynamic assignments: null arguments widen
    * the filter in the same way, and the building-block type condition is only added together with
    * a phase lib.
    */
   private void deleteDynamicParameterClassPhaseLibAssignments(final IMESParameterClass paramClass, final IMESPhaseLib phaseLib)
         throws DatasweepException
   {
      final IMESBuildingBlock2DynParClsFilter filter = new MESBuildingBlock2DynParClsFilter();

      if (phaseLib != null)
      {
         filter.forPhaseLibEqualTo(phaseLib);
         filter.forBuildingBlockTypeEqualTo(phaseLib.getClass().getSimpleName());
      }

      if (paramClass != null)
         filter.forParameterClassEqualTo(paramClass);

      for (final IMESBuildingBlock2DynParCls dynamicParameterClassAssignment : filter.getFilteredObjects())
      {
         dynamicParameterClassAssignment.Delete(null, null, PCContext.getDefaultAccessPrivilege());
      }
   }

   /**
    * Removes all static class links of one phase lib; the null check keeps the helper from running
    * with no filter.
    */
   @Override
   @Transactional
   public void deassignAllParameterClassesFromPhaseLibEntry(final IMESPhaseLib phaseLib) throws DatasweepException
   {
      this.validatePhaseLib(phaseLib);
      this.deleteParameterClassPhaseLibAssignments(null, phaseLib);
   }

   /**
    * Removes the static links of one class to all phase libs of any building block type; the null
    * check keeps the helper filtered.
    */
   @Transactional
   public void deassignAllPhaseLibsFromParameterClasses(final IMESParameterClass paramClass) throws DatasweepException
   {
      this.validateParameterClass(paramClass);
      this.deleteParameterClassPhaseLibAssignments(paramClass, null);
   }

   /**
    * implementation of the interface
    * 
    * @see com.talvaria.mes.services.s88.ifc.IS88LibraryService#getParameterClassAssignmentsOfPhaseLibEntry(com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib)
    */
   @Override
   public List<IMESBuildingBlock2ParamClass> getParameterClassAssignmentsOfPhaseLibEntry(final IMESPhaseLib phaseLib)
         throws DatasweepException
   {
      // A null phaseLib throws IllegalArgumentException, which callers that wrap
      // DatasweepException do not catch.
      this.validatePhaseLib(phaseLib);

      final IMESBuildingBlock2ParamClassFilter assignmentFilter = this.createBuildingBlock2ParameterFilter();
      assignmentFilter.forPhaseLibRefEqualTo(phaseLib);
      // Matching the runtime type as well as the reference returns only rows created through a
      // phase lib of the same class, as in createParameterClassToPhaseLibEntry.
      assignmentFilter.forBbTypeEqualTo(phaseLib.getClass().getSimpleName());
      // Ordering by sort index gives getParameterClassesOfPhaseLibEntry and
      // getUniqueParameterClassesOfPhaseLibEntry a stable order.
      assignmentFilter.addOrderBySortIndex(true);

      return assignmentFilter.getFilteredObjects();
   }

   /**
    * Returns the static assignments of a class, ordered by sort index. There is no building-block
    * type condition, so rows of every type are included.
    */
   @Override
   public List<IMESBuildingBlock2ParamClass> getParameterClassAssignmentsOfParameterClass(final IMESParameterClass parameterClass)
         throws DatasweepException
   {
      this.validateParameterClass(parameterClass);

      final IMESBuildingBlock2ParamClassFilter assignmentFilter = this.createBuildingBlock2ParameterFilter();
      assignmentFilter.forParamClassEqualTo(parameterClass);
      assignmentFilter.addOrderBySortIndex(true);

      return assignmentFilter.getFilteredObjects();
   }

   /**
    * Returns the dynamic assignments of one phase lib, restricted to its runtime type and ordered
    * by identifier, since dynamic rows carry no sort index.
    */
   @Override
   public List<IMESBuildingBlock2DynParCls> getDynamicParameterClassAssignmentsOfPhaseLibEntry(final IMESPhaseLib phaseLib)
         throws DatasweepException
   {
      this.validatePhaseLib(phaseLib);

      final IMESBuildingBlock2DynParClsFilter assignmentFilter = new MESBuildingBlock2DynParClsFilter();
      assignmentFilter.forPhaseLibEqualTo(phaseLib);
      assignmentFilter.forBuildingBlockTypeEqualTo(phaseLib.getClass().getSimpleName());
      assignmentFilter.addOrderByIdentifier(true);

      return assignmentFilter.getFilteredObjects();
   }

   /**
    * Returns the dynamic assignments of a class across all building block types, ordered by
    * identifier.
    */
   @Override
   public List<IMESBuildingBlock2DynParCls> getDynamicParameterClassAssignmentsOfParameterClass(final IMESParameterClass parameterClass)
         throws DatasweepException
   {
      this.validateParameterClass(parameterClass);

      final IMESBuildingBlock2DynParClsFilter assignmentFilter = new MESBuildingBlock2DynParClsFilter();
      assignmentFilter.forParameterClassEqualTo(parameterClass);
      assignmentFilter.addOrderByIdentifier(true);

      return assignmentFilter.getFilteredObjects();
   }

   @Override
   public List<IMESDynamicParameterConfigClass> getDynamicSystemParameterClasses() throws DatasweepException
   {
      // A new list is built on every call, so callers may modify it; it stays empty when the
      // extension below is not configured.
      final List<IMESDynamicParameterConfigClass> dynamicSystemParamClasses = new ArrayList<IMESDynamicParameterConfigClass>();

      // The instruction link and table parameter classes are offered only if the instruction text UI extension is configured
      final boolean ebrInstructionManagerPluginActive = MESConfigurationHelper.getMergedUIExtensionsLists().contains(
            "com.talvaria.mes.apps.ebr.impl.phase.InstructionTextUIExtension");

      // When the extension is present, exactly two system configuration classes are added, each
      // built from three fixed strings.
      if (ebrInstructionManagerPluginActive)
      {
         dynamicSystemParamClasses.add(new MESDynamicSystemParameterConfigClass("Instruction Link Definition (RS)",
               "InstructionLinkDefinition", "Instruction Link (RS)"));
         dynamicSystemParamClasses.add(new MESDynamicSystemParameterConfigClass("Instruction Table Definition (RS)",
               "InstructionTableDefinition", "Instruction Table Text (RS)"));
      }

      return dynamicSystemParamClasses;
   }

   /**
    * Returns the slave links of one dynamic master assignment. They are ordered through the named
    * AT column, which the string must match exactly, because the filter takes the column name
    * rather than a typed method.
    */
   @Override
   public List<IMESMasterParCls2SlaveParCls> getDynamicSlaveParameterClassAssignments(
         final IMESBuildingBlock2DynParCls dynamicParamClassAssignment) throws DatasweepException
   {
      this.validateObject(dynamicParamClassAssignment, "Dynamic master parameter class assignment");

      final IMESMasterParCls2SlaveParClsFilter assignmentFilter = new MESMasterParCls2SlaveParClsFilter();
      assignmentFilter.forBb2DynParamClassEqualTo(dynamicParamClassAssignment);
      assignmentFilter.addOrderATColumnBy("X_sortIndexSlave", (short) 1);

      return assignmentFilter.getFilteredObjects();
   }

   /**
    * Returns the first class whose name equals the argument, or null when none matches. No order
    * is set on the filter, so with duplicate names the pick depends on how the query returns rows.
    */
   @Override
   public IMESParameterClass getParameterClassByName(final String parameterClassName) throws DatasweepException
   {
      this.validateName(parameterClassName, PROPERTY_NAME);

      final IMESParameterClassFilter filter = this.createParameterClassFilter().forNameEqualTo(parameterClassName);
      final List<IMESParameterClass> parameterClasses = filter.getFilteredObjects();

      if (parameterClasses.isEmpty())
         return null;
      else
         return parameterClasses.get(0);
   }

   /**
    * Builds the class from its key through the constructor, with no filter query.
    */
   @Override
   public IMESParameterClass getParameterClassByKey(final long key) throws DatasweepException
   {
      return new MESParameterClass(key);
   }

   /**
    * Maps the static assignments of a phase lib to their classes in sort-index order and keeps
    * duplicates, so a class assigned twice under two identifiers appears twice. DatasweepException
    * is wrapped in MESRuntimeException so the method declares no checked exception.
    */
   @Override
   public List<IMESParameterClass> getParameterClassesOfPhaseLibEntry(final IMESPhaseLib phaseLib)
   {
      final List<IMESBuildingBlock2ParamClass> assignments;

      try
      {
         assignments = this.getParameterClassAssignmentsOfPhaseLibEntry(phaseLib);
      }
      catch (final DatasweepException datasweepException)
      {
         throw new MESRuntimeException("Error when reading assigned parameter classes of phase lib", datasweepException);
      }

      // The list is pre-sized to the assignment count because each assignment adds exactly one
      // class.
      final List<IMESParameterClass> assignedParamClasses = new ArrayList<IMESParameterClass>(assignments.size());

      for (final IMESBuildingBlock2ParamClass assignedParameterClass : assignments)
      {
         assignedParamClasses.add(assignedParameterClass.getParamClass());
      }

      return assignedParamClasses;
   }

   /**
    * Checks only for null: an empty string passed as obj passes.
    */
   private void validateObject(final Object obj, final String attrName)
   {
      if (obj == null)
         throw new IllegalArgumentException(attrName + " must not be null");
   }

   /**
    * Deletes the parameter class with the given name, together with its assignments. It returns
    * false when no class matches, throws MESRuntimeException when the name is ambiguous, and
    * returns true after deleting the single match. The name is passed to the filter without
    * validation.
    */
   public boolean removeParameterClass(final String name) throws DatasweepException
   {
      final IMESParameterClassFilter filter = new MESParameterClassFilter();
      filter.forNameEqualTo(name);

      final List<IMESParameterClass> foundObjects = filter.getFilteredObjects();

      if(foundObjects.isEmpty())
         return false;
      else if(foundObjects.size() > 1)
         throw new MESRuntimeException("Found more than one parameter class with name <" + name + ">");
      else
      {
         final IMESParameterClass parameterClass =  foundObjects.get(0);
         this.deleteParameterClass(parameterClass);

         return true;
      }
   }

   /**
    * Like getParameterClassesOfPhaseLibEntry, but removes repeats: a class is skipped when it
    * equals one already taken or shares its instance class name. Because assignments arrive in
    * sort-index order, the first class for each instance class name wins. Example: rows A
    * (instance X), B (instance Y), C (instance X) give the classes of A and B.
    */
   @Override
   public List<IMESParameterClass> getUniqueParameterClassesOfPhaseLibEntry(final IMESPhaseLib phaseLib)
   {
      final List<IMESBuildingBlock2ParamClass> assignments;

      try
      {
         assignments = this.getParameterClassAssignmentsOfPhaseLibEntry(phaseLib);
      }
      catch (final DatasweepException datasweepException)
      {
         throw new MESRuntimeException("Error when reading assigned parameter classes of phase lib", datasweepException);
      }

      final List<IMESParameterClass> assignedParamClasses = new ArrayList<IMESParameterClass>(assignments.size());

      for (final IMESBuildingBlock2ParamClass assignedParameterClass : assignments)
      {
         this.addAssignedParamClass(assignedParamClasses, assignedParameterClass.getParamClass());
      }

      return assignedParamClasses;
   }

   /**
    * Appends assignedParamClass unless the list already holds an equal object or one with the same
    * instance class name; the name check walks the whole list, so each add costs time in
    * proportion to the list length.
    */
   private void addAssignedParamClass(final List<IMESParameterClass> result, final IMESParameterClass assignedParamClass)
   {
      if (result.contains(assignedParamClass))
         return;

      for (final IMESParameterClass paramClass : result)
      {
         if (paramClass.getInstanceClassName().equals(assignedParamClass.getInstanceClassName()))
            return;
      }

      result.add(assignedParamClass);
   }

   /**
    * Builds an unsaved copy of a phase lib through the MESPhaseLib copy constructor. The cast
    * requires that implementation class. Navigator visibility and the derived-from name are taken
    * from the original, and then the caller's attributes, including the new name, are applied on
    * top.
    */
   private IMESPhaseLib createCustomPhaseLib(IMESPhaseLib origPL, final AttributesForCustomLibraryEntity attributesForNewEntity)
   {
      final IMESPhaseLib customPhaseLib = new MESPhaseLib((MESPhaseLib) origPL);

      customPhaseLib.setNavigatorVisible(origPL.getNavigatorVisible());
      customPhaseLib.setDerivedFromName(origPL.getPhaseLibNameDerivedFrom());

      this.updateCustomPhaseLibAttributes(customPhaseLib, attributesForNewEntity);

      return customPhaseLib;
   }

   /**
    * The name is validated before anything is copied, so a blank name throws while the target is
    * still unchanged.
    */
   private void updateCustomPhaseLibAttributes(final IMESPhaseLib customPhaseLib,
         final AttributesForCustomLibraryEntity attributesForNewEntity)
   {
      this.validateName(attributesForNewEntity.getName(), PROPERTY_NAME);

      attributesForNewEntity.copyAttributesToLibraryEntity(customPhaseLib);
   }

   /**
    * Public variant of updateCustomPhaseLibAttributes for any template type, with the same rule
    * that the name is checked before copying.
    */
   public void updateCustomBBTemplateAttributes(final IBuildingBlockTemplate bbLib,
         final AttributesForCustomLibraryEntity attributesForNewEntity)
   {
      this.validateName(attributesForNewEntity.getName(), PROPERTY_NAME);

      attributesForNewEntity.copyAttributesToLibraryEntity(bbLib);
   }

   /**
    * Copies header data from a library template to a recipe entity. Name and description are
    * always copied; the weigh-and-dispense flag, the hidden-in-report flag and the exception texts
    * are copied only when both sides implement the matching interface. Customer columns are copied
    * last, row to row. The exception-text lists are handed from getter to setter as is.
    */
   @Override
   public void copyHeaderAttributes(final IBuildingBlockTemplate from, IRecipeEntity to)
   {
      to.setName(from.getName());
      to.setDescription(from.getDescription());
      if ((from instanceof IEntityWithWeighAndDispenseFlag) && (to instanceof IEntityWithWeighAndDispenseFlag))
      {
         final Boolean weighAndDispense = ((IEntityWithWeighAndDispenseFlag) from).getIsWeighAndDispense();
         ((IEntityWithWeighAndDispenseFlag) to).setIsWeighAndDispense(weighAndDispense);
      }

      if ((from instanceof IMESPhaseLib) && (to instanceof IMESPhase))
      {
         final Boolean isHiddenInEBReport = ((IMESPhaseLib) from).getIsHiddenInEBReport();
         ((IMESPhase) to).setIsHiddenInEBReport(isHiddenInEBReport);
      }

      if ((from instanceof IEntityWithExceptionTexts) && (to instanceof IEntityWithExceptionTexts))
      {
         final DsList operatorExceptionTxts = ((IEntityWithExceptionTexts) from).getOperatorExceptionTxts();
         ((IEntityWithExceptionTexts) to).setOperatorExceptionTxts(operatorExceptionTxts);

         final DsList reviewerExceptionTxts = ((IEntityWithExceptionTexts) from).getReviewerExceptionTxts();
         ((IEntityWithExceptionTexts) to).setReviewerExceptionTxts(reviewerExceptionTxts);
      }

      AtDefinitionUtility.copyCustomerColumns(from.getATRow(), to.getATRow());
   }

   /**
    * Reverse of the method above, from a recipe entity to a template, with one addition: a phase
    * copied to a phase lib takes its usage context from the phase's own library entry.
    */
   @Override
   public void copyHeaderAttributes(final IRecipeEntity from, IBuildingBlockTemplate to)
   {
      to.setName(from.getName());
      to.setDescription(from.getDescription());
      if ((from instanceof IEntityWithWeighAndDispenseFlag) && (to instanceof IEntityWithWeighAndDispenseFlag))
      {
         final Boolean weighAndDispense = ((IEntityWithWeighAndDispenseFlag) from).getIsWeighAndDispense();
         ((IEntityWithWeighAndDispenseFlag) to).setIsWeighAndDispense(weighAndDispense);
      }

      if ((from instanceof IMESPhase) && (to instanceof IMESPhaseLib))
      {
         final Boolean isHiddenInEBReport = ((IMESPhase) from).getIsHiddenInEBReport();
         ((IMESPhaseLib) to).setIsHiddenInEBReport(isHiddenInEBReport);
      }

      if ((from instanceof IEntityWithExceptionTexts) && (to instanceof IEntityWithExceptionTexts))
      {
         final DsList operatorExceptionTxts = ((IEntityWithExceptionTexts) from).getOperatorExceptionTxts();
         ((IEntityWithExceptionTexts) to).setOperatorExceptionTxts(operatorExceptionTxts);

         final DsList reviewerExceptionTxts = ((IEntityWithExceptionTexts) from).getReviewerExceptionTxts();
         ((IEntityWithExceptionTexts) to).setReviewerExceptionTxts(reviewerExceptionTxts);
      }

      if ((from instanceof IMESPhase) && (to instanceof IMESPhaseLib))
      {
         final IMESPhase sourcePhase = (IMESPhase) from;
         final IMESPhaseLib targetPhase = (IMESPhaseLib) to;

         // Copy usage context from library definition
         final IMESPhaseLib phaseLib = sourcePhase.getPhaseLib();
         // A phase with no library entry gives the target the all-structures usage context.
         targetPhase.setUsageContext(phaseLib != null ? phaseLib.getUsageContext() : EnumPhaseUsageContext.USAGE_IN_ALL_STRUCTURES_VALUE);
      }

      AtDefinitionUtility.copyCustomerColumns(from.getATRow(), to.getATRow());
   }

   /**
    * Creates and saves a new phase lib from the library entry that the phase was derived from,
    * found by its unique name. Only that entry and the caller's attributes shape the result. The
    * new entry is saved before it is returned.
    */
   @Override
   public IMESPhaseLib savePhaseAsPhaselib(final IMESPhase phase, final AttributesForCustomLibraryEntity attributesForNewEntity)
         throws DatasweepException
   {
      final IMESPhaseLib phaseLib = this.getPhaseLibByUniqueName(phase.getDerivedFrom());

      final IMESPhaseLib customPhaseLib = this.createCustomPhaseLib(phaseLib, attributesForNewEntity);
      customPhaseLib.Save(null, null, PCContext.getDefaultAccessPrivilege());

      return customPhaseLib;
   }

   /**
    * Applies the caller's attributes to an existing custom phase lib and saves it; a blank name
    * throws before the save.
    */
   @Override
   public IMESPhaseLib updatePhaseAsPhaselib(final IMESPhaseLib customPhaseLib, final IMESPhase phase,
         final AttributesForCustomLibraryEntity attributesForNewEntity) throws DatasweepException
   {
      this.updateCustomPhaseLibAttributes(customPhaseLib, attributesForNewEntity);
      customPhaseLib.Save(null, null, PCContext.getDefaultAccessPrivilege());

      return customPhaseLib;
   }

   /**
    * Returns an unsaved operation lib carrying only the validated name; unlike createPhaseLib, no
    * navigator flag is set.
    */
   @Override
   public IMESOperationLib createOperationLib(String name)
   {
      this.validateName(name, PROPERTY_NAME);

      IMESOperationLib operationLib = new MESOperationLib();
      operationLib.setName(name);
      return operationLib;
   }

   /**
    * Returns an unsaved unit procedure lib carrying only the validated name.
    */
   @Override
   public IMESUnitProcedureLib createUnitProcedureLib(String name)
   {
      this.validateName(name, PROPERTY_NAME);

      IMESUnitProcedureLib unitProcLib = new MESUnitProcedureLib();
      unitProcLib.setName(name);
      return unitProcLib;
   }

   /**
    * Returns an unsaved procedure lib carrying only the validated name.
    */
   @Override
   public IMESProcedureLib createProcedureLib(String name)
   {
      this.validateName(name, PROPERTY_NAME);

      IMESProcedureLib procLib = new MESProcedureLib();
      procLib.setName(name);
      return procLib;
   }

   /**
    * Dispatches to the per-level factory; every branch validates the name, and levels beyond the
    * four library levels throw MESRuntimeException.
    */
   @Override
   public IBuildingBlockTemplate createBuildingBlockTemplate(String name, HierarchyLevel level)
   {
      IBuildingBlockTemplate newBBTemplate = null;
      switch (level)
      {
         case PHASE:
            newBBTemplate = createPhaseLib(name);
            break;
         case OPERATION:
            newBBTemplate = createOperationLib(name);
            break;
         case UNIT_PROCEDURE:
            newBBTemplate = createUnitProcedureLib(name);
            break;
         case PROCEDURE:
            newBBTemplate = createProcedureLib(name);
            break;
         default:
            throw new MESRuntimeException("createBuildingBlockTemplate(): unsupported recipe level " + level
                  + " for creating Library entry - recipe ist not supported as building block");
      }
      return newBBTemplate;
   }

   /**
    * Builds from the key through the constructor, with no filter query, as with phase libs.
    */
   @Override
   public IMESOperationLib getOperationLibByKey(long key) throws DatasweepException
   {
      return new MESOperationLib(key);
   }

   @Override
   public IMESUnitProcedureLib getUnitProcedureLibByKey(long key) throws DatasweepException
   {
      return new MESUnitProcedureLib(key);
   }

   @Override
   public IMESProcedureLib getProcedureLibByKey(long key) throws DatasweepException
   {
      return new MESProcedureLib(key);
   }

   /**
    * Reports whether another library entry of the given level already uses the name, for example
    * to check a name before saving. An entry whose key equals key is ignored, so an entry checked
    * against itself gives false. A null key counts every entry with that name.
    */
   @Override
   public boolean existsBuildingBlockTemplateWithDifferentKey(String name, String revision, HierarchyLevel hierarchyLevel, Long key)
         throws DatasweepException
   {
      // The filter is obtained through the service registry rather than this, so whichever
      // implementation is registered for the interface decides the filter class.
      final ILibraryEntityFilter libEntityFilter = ServiceFactory.getService(IS88LibraryService.class)
            .createLibraryEntityFilter(hierarchyLevel);
      libEntityFilter.forNameEqualTo(name);

      // Only filter for revision if it differs from initial revision and has a valid revision pattern!
      if (VersionControlUtility.isRevision(revision) && !VersionControlUtility.isInitialRevision(revision))
         libEntityFilter.forRevisionEqualTo(revision);

      // Without a revision condition, for an initial or malformed revision, an entry with any
      // revision under the name makes the result true.
      if (key != null)
         libEntityFilter.forKeyNotEqualTo(key);

      return libEntityFilter.getCount() > 0;
   }

   /**
    * Dispatches to the per-level key constructors; a level beyond the four throws
    * MESRuntimeException.
    */
   @Override
   public IBuildingBlockTemplate getBuildingBlockTemplateByKey(long key, HierarchyLevel hierarchyLevel) throws DatasweepException
   {
      switch (hierarchyLevel)
      {
         case PHASE:
            return getPhaseLibByKey(key);
         case OPERATION:
            return getOperationLibByKey(key);
         case UNIT_PROCEDURE:
            return getUnitProcedureLibByKey(key);
         case PROCEDURE:
            return getProcedureLibByKey(key);

         default:
            throw new MESRuntimeException("getBuildingBlockTemplateByKey: unsupported level " + hierarchyLevel);
      }
   }

   /**
    * Queries by key and returns the first matching row, or null when there is none; the per-level
    * constructor variant above does not offer that null result.
    */
   @Override
   public IBuildingBlockTemplate getBuildingBlockTemplateFromDBByKey(long key, HierarchyLevel hierarchyLevel) throws DatasweepException
   {
      ILibraryEntityFilter libraryEntityFilter = createLibraryEntityFilter(hierarchyLevel);
      libraryEntityFilter.forKeyEqualTo(key);

      final List<IBuildingBlockTemplate> libEntities = libraryEntityFilter.getFilteredObjects();

      return !libEntities.isEmpty() ? libEntities.get(0) : null;
   }

   /**
    * Dispatches by level to the name-and-revision lookups, each of which throws
    * IllegalArgumentException on an empty name.
    */
   @Override
   public IBuildingBlockTemplate getBuildingBlockTemplateByNameRevision(String name, String revision, HierarchyLevel level)
   {
      IBuildingBlockTemplate bbTemplate;
      switch (level)
      {
         case PHASE:
            bbTemplate = getPhaseLibByNameAndRevision(name, revision);
            break;
         case OPERATION:
            bbTemplate = getOperationLibByNameAndRevision(name, revision);
            break;
         case UNIT_PROCEDURE:
            bbTemplate = getUnitProcedureLibByNameAndRevision(name, revision);
            break;
         case PROCEDURE:
            bbTemplate = getProcedureLibByNameAndRevision(name, revision);
            break;

         default:
            throw new MESRuntimeException("getBuildingBlockTemplateByNameRevision: unsupported level " + level);
      }
      return bbTemplate;
   }

   /**
    * Dispatches by level to the unique-name lookups of RecipeEntityHelper.
    */
   @Override
   public IBuildingBlockTemplate getBuildingBlockTemplateByUniqueName(String uniqueName, HierarchyLevel level)
   {
      IBuildingBlockTemplate bbTemplate;
      switch (level)
      {
         case PHASE:
            bbTemplate = getPhaseLibByUniqueName(uniqueName);
            break;
         case OPERATION:
            bbTemplate = getOperationLibByUniqueName(uniqueName);
            break;
         case UNIT_PROCEDURE:
            bbTemplate = getUnitProcedureLibByUniqueName(uniqueName);
            break;
         case PROCEDURE:
            bbTemplate = getProcedureLibByUniqueName(uniqueName);
            break;

         default:
            throw new MESRuntimeException("getBuildingBlockTemplateByUniqueName: unsupported level " + level);
      }
      return bbTemplate;
   }

   /**
    * implementation of the interface
    * 
    * @see com.talvaria.mes.services.s88.ifc.IS88LibraryService#getPhaseLibByNameAndRevision(java.lang.String, java.lang.String)
    */
   @Override
   public IMESPhaseLib getPhaseLibByNameAndRevision(String name, String revision)
   {
      // Rejects an empty name before the helper runs; the revision is passed on unchecked and may
      // be null, as createUniquePhaseLibName does.
      this.validateName(name, PROPERTY_NAME);

      // The helper returns a general building block, so the result is cast to the phase lib type.
      return (IMESPhaseLib) RecipeEntityHelper.getBuildingBlockByNameAndRevision(new MESPhaseLibFilter(), name, revision);
   }

   /**
    * implementation of the interface
    * 
    * @see com.talvaria.mes.services.s88.ifc.IS88LibraryService#getOperationLibByNameAndRevision(java.lang.String, java.lang.String)
    */
   @Override
   public IMESOperationLib getOperationLibByNameAndRevision(String name, String revision)
   {
      // Same empty-name check before the operation lib lookup.
      this.validateName(name, PROPERTY_NAME);

      return (IMESOperationLib) RecipeEntityHelper.getBuildingBlockByNameAndRevision(new MESOperationLibFilter(), name, revision);
   }

   /**
    * implementation of the interface
    * 
    * @see com.talvaria.mes.services.s88.ifc.IS88LibraryService#getUnitProcedureLibByNameAndRevision(java.lang.String, java.lang.String)
    */
   @Override
   public IMESUnitProcedureLib getUnitProcedureLibByNameAndRevision(String name, String revision)
   {
      // Same empty-name check before the unit procedure lib lookup.
      this.validateName(name, PROPERTY_NAME);

      return (IMESUnitProcedureLib) RecipeEntityHelper.getBuildingBlockByNameAndRevision(new MESUnitProcedureLibFilter(), name,
            revision);
   }

   /**
    * implementation of the interface
    * 
    * @see com.talvaria.mes.services.s88.ifc.IS88LibraryService#getProcedureLibByNameAndRevision(java.lang.String, java.lang.String)
    */
   @Override
   public IMESProcedureLib getProcedureLibByNameAndRevision(String name, String revision)
   {
      // Same empty-name check before the procedure lib lookup.
      this.validateName(name, PROPERTY_NAME);

      return (IMESProcedureLib) RecipeEntityHelper.getBuildingBlockByNameAndRevision(new MESProcedureLibFilter(), name, revision);
   }

   /* ***********************************************************************
    * getBuildingBlockTemplateByUniqueName implementation *
    * ***********************************************************************/

   /**
    * implementation of the interface
    * 
    * @see com.talvaria.mes.services.s88.ifc.IS88LibraryService#getPhaseLibByUniqueName(java.lang.String)
    */
   @Override
   public IMESPhaseLib getPhaseLibByUniqueName(final String uniqueName)
   {
      // Delegates without validating the unique name.
      return RecipeEntityHelper.getPhaseLibByUniqueName(uniqueName);
   }

   @Override
   public IMESOperationLib getOperationLibByUniqueName(final String uniqueName)
   {
      return RecipeEntityHelper.getOperationLibByUniqueName(uniqueName);
   }

   @Override
   public IMESUnitProcedureLib getUnitProcedureLibByUniqueName(final String uniqueName)
   {
      return RecipeEntityHelper.getUnitProcedureLibByUniqueName(uniqueName);
   }

   @Override
   public IMESProcedureLib getProcedureLibByUniqueName(final String uniqueName)
   {
      return RecipeEntityHelper.getProcedureLibByUniqueName(uniqueName);
   }

   /**
    * Reads the version history rows of the template and wraps each one in a
    * BuildingBlockStatusHistoryEntry, keeping the order of the query.
    */
   public List<BuildingBlockStatusHistoryEntry> retrieveStatusHistory(IBuildingBlockTemplate bbTemplate)
   {
      List<IMESVersionHistory> versionHistoryList = getVersionHistoryEntries(bbTemplate);
      return convertToBBStatusHistory(versionHistoryList);
   }

   /**
    * Deletes each version history row of the template; unlike the other Delete calls in this
    * class, it passes the current server time as the first argument.
    */
   @Override
   @Transactional
   public void deleteStatusHistory(IBuildingBlockTemplate bbTemplate) throws DatasweepException
   {
      List<IMESVersionHistory> versionHistoryList = getVersionHistoryEntries(bbTemplate);
      for (IMESVersionHistory versionHistory : versionHistoryList)
      {
         versionHistory.Delete(PCContext.getCurrentServerTime(), null, PCContext.getDefaultAccessPrivilege());
      }
   }

   private List<BuildingBlockStatusHistoryEntry> convertToBBStatusHistory(List<IMESVersionHistory> versionHistoryList)
   {
      // A new list is built, one entry per row; no history gives an empty list.
      List<BuildingBlockStatusHistoryEntry> bbStatusHistoryList = new ArrayList<BuildingBlockStatusHistoryEntry>();
      for (IMESVersionHistory versionHistory : versionHistoryList)
      {
         bbStatusHistoryList.add(new BuildingBlockStatusHistoryEntry(versionHistory));
      }
      return bbStatusHistoryList;
   }

   private List<IMESVersionHistory> getVersionHistoryEntries(final IBuildingBlockTemplate bbTemplate)
   {
      final IVersionHistoryService versionHistoryService = ServiceFactory
            .getService(IVersionHistoryService.class);
      final IMESVersionHistoryFilter versionHistoryFilter = versionHistoryService.createFilter();

      // Rows are matched by the template's hierarchy level name in camel case and by its key, so
      // the template must have a key for any history to be found.
      final String refType = bbTemplate.getHierarchyLevel().nameCamelCase();
      final long refKey = bbTemplate.getKey();

      try
      {
         versionHistoryFilter.forRefTypeEqualTo(refType);
         versionHistoryFilter.forRefKeyEqualTo(refKey);
      }
      catch (final DatasweepException ex)
      {
         // A filter setup failure becomes an unchecked MESRuntimeException; the original
         // DatasweepException is not attached as its cause.
         throw new MESRuntimeException("Illegal filter definition");
      }

      // The sort order is fixed by the two numeric arguments, so callers receive the rows in the
      // same order every time.
      versionHistoryFilter.addOrderBy((short) 5, (short) 2);

      return versionHistoryFilter.getFilteredObjects();
   }

}
