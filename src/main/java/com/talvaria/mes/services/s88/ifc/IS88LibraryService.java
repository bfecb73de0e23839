package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatusHistoryEntry;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.library.ILibraryEntityFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2ParamClass;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2ParamClassFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.library.IMESMasterParCls2SlaveParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESOperationLib;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClassFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLibFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESProcedureLib;
import com.talvaria.mes.services.s88.ifc.library.IMESUnitProcedureLib;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.List;

/**
 * Interface for methods regarding to the parameter Classes and Phase Libs.
 */
public interface IS88LibraryService extends IMESService {

  // *****************************
  // PHASELIB
  // *****************************

  /**
   * Creates a unique name for the given phaseName. The uniqueness is created by combining the name with a number and checking the uniqueness against
   * the DB. Template methods for the BB_Template table are not yet able to query for a given Uniquename. If no blocks with the same name are
   * contained in the library the uniquename defined by generic comparison (Datasweep/Rockwell-String Comparison) is "". <br>
   * In case phasenames differ by &quot;_&quot; only the name is treated unique, as generic comparision summarizes those to a single unique name with
   * other "_".
   */
  String createUniquePhaseLibName(String baseName) throws DatasweepException;

  /**
   * Creates a phase library instance and sets NAME to the unique phase library name for the given name or an empty String.
   */
  IMESPhaseLib createPhaseLib(String name);

  /**
   * If the phase lib belongs to order steps to be executed the phase lib is marked as deleted. If no order belongs to the phase lib the phase lib will
   * immediately deleted from the database. Otherwise if no order exists using this phase lib it will be deleted from the system regarding the Deletion
   * Credits. The deletion of the phase lib is synch. In any case the phaselib instance is made persistent immidiately. Deletion can't be undone or
   * cancelled.
   */
  void deletePhaseLibEntry(IMESPhaseLib phaseLib) throws DatasweepException;

  /**
   * Creates an empty filter for phase library entries. Once its conditions are set, pass it to
   * getFilteredPhaseLibCount.
   */
  IMESPhaseLibFilter createPhaseLibFilter();

  /**
   * Returns how many phase library entries match the given filter, usually one from
   * createPhaseLibFilter. The count is a long, so callers narrowing it to an int need a range
   * check first.
   */
  long getFilteredPhaseLibCount(IMESPhaseLibFilter filter);

  /**
   * Returns the phase library with the given reference.
   */
  IMESPhaseLib getPhaseLibByKey(long key) throws DatasweepException;

  // *****************************
  // PHASELIB-PARAMETERCLASS ASSIGNMENT
  // *****************************

  /**
   * Assigns the given parameter class to the given phase lib entry either in a common or an individual way according the given parameter. The parameter
   * individual must be <code>true</code> in case you want to assign the parameterclass individual to one special phaselib, or <code>false</code> in
   * case you want to address all phaselibs with the same name and revision. In this case the parameterclass is assigned to all phaselib entries of the
   * common phaselib.
   */
  void assignParameterClassToPhaseLibEntry(IMESParameterClass parameterClass, IMESPhaseLib phaseLib, String individual, long sequence)
          throws DatasweepException, MESException;

  /**
   * Dynamic counterpart of assignParameterClassToPhaseLibEntry. Unlike the standard assignment it
   * takes no sequence number. It returns no handle; use createDynamicParameterClassToPhaseLibEntry
   * when the created assignment is needed. As in the sibling methods, individual is a String
   * documented as "true" for one phase lib entry or "false" for all entries with the same name and
   * revision.
   */
  void assignDynamicParameterClassToPhaseLib(IMESParameterClass parameterClass, IMESPhaseLib phaseLib, String individual) throws DatasweepException, MESException;

  /**
   * Assigns the given parameter class to the given dynamic master parameter class assignment either in a common or an individual way according the given
   * parameter. The parameter individual must be <code>true</code> in case you want to assign the parameter class individual to one special phaselib, or
   * <code>false</code> in case you want to adress all phases/phaselib with the same name and revision.
   *
   * @param sequenceNumber used for sorting the programms by use when passing the recorde to the invocation layer of the runtime
   */
  void assignSlaveParameterClassToDynamicMasterParameterClassAssignment(IMESParameterClass parameterClass, IMESBuildingBlock2DynParCls masterAssignment, 
                                                                        String individual, int sequenceNumber) throws DatasweepException, MESException;

  /**
   * Makes the assignment between parameter class and phase lib entry persistent. This method should only be used in cases, where you need a handle to the created assignment.
   * Otherwise use <code>assignParameterClassToPhaseLibEntry</code>.
   *
   * @param sequenceNumber is used for sorting the program parameters by use when passing the record to the invocation layer of the runtime
   * @returns the assignment between the given phase lib entry and the given parameter class
   * */
  IMESBuildingBlock2ParamClass createParameterClassToPhaseLibEntry(IMESParameterClass parameterClass, IMESPhaseLib phaseLib, 
                                                                          String individual, long sequenceNumber) throws DatasweepException, MESException;


  /**
   * Assigns the given dynamic parameter class object to the given phase lib entry either in a common or an individual way according the given parameter. 
   * The parameter individual must be <code>true</code> in case you want to assign the master parameterclass individual to one special phaselib, or <code>false</code> in
   * case you want to adress all phases/phaselib with the same name and revision. In this case the dynamic parameterclass is assigned to all phaselib entries of the common phaselib.
   *
   * Note that public dynamic phase libs can only be bound to a common phase lib.
   * @returns the dynamic master parameter class assignment persistent to the given phase lib entry 
   * 
   */
  IMESBuildingBlock2DynParCls createDynamicParameterClassToPhaseLibEntry(IMESParameterClass parameterClass, IMESPhaseLib phaseLib, String individual) throws MESException; 


  
  /**
   * Assigns the given standard parameter class to the given dynamic master parameter class assignment either in a common
   * or an individual way according the given parameter. The parameter individual must be <code>true</code> in case you
   * want to assign the parameter class individual to one special phaselib, or <code>false</code> in
   * case you want to adress all phases/phaselib with the same name and revision.
   *
   * @param parameterClass is the new reference of the parameterClass
   * @param masterAssignment is the master assignment to which the slave will assigned.
   * @param individual indicates whether the master parameter class should be assigned individual or common
   * @param sequenceNumber used for sorting the programms by use when passing the recorde to the invocation layer of the runtime
   * @return an assignment between the given master parameter class and the slave parameter class
   */
  IMESMasterParCls2SlaveParCls createDynamicSlaveParameterClassAssignment(IMESParameterClass parameterClass, IMESBuildingBlock2DynParCls masterAssignment, String individual, long sequenceNumber) throws MESException;

  /**
   * De-assigns the given parameter class from the given phase lib entry. If the parameter class
   * individual belongs to the given phase lib entry the individual assignment becomes invalid.
   * Then the parameter class is still assigned to the phase lib entry but with the common phaselib name
   * and the common parameter class code as no individual entry is existing any longer.
   * If neither an individual entry should be there later, the entry is marked for deletion.
   * If in addition also no common entry should be there later in the assignment is marked for
   * deletion. If the assignment no longer exists both the phaselib entry and the
   * parameter class are marked for deletion.
   */
  void deassignParameterClassFromPhaseLibEntry(IMESParameterClass parameterClass, IMESPhaseLib phaseLib) throws DatasweepException;

  /**
   * Dynamic counterpart of deassignParameterClassFromPhaseLibEntry. It removes assignments made by
   * assignDynamicParameterClassToPhaseLib or createDynamicParameterClassToPhaseLibEntry. Unlike
   * those assign methods it declares only DatasweepException, not MESException.
   */
  void deassignDynamicParameterClassFromPhaseLib(IMESParameterClass parameterClass, IMESPhaseLib phaseLib) throws DatasweepException;

  /**
   * Removes all parameter classes from the given phase lib entry.
   */
  void deassignAllParameterClassesFromPhaseLibEntry(IMESPhaseLib phaseLib) throws DatasweepException;

  /**
   * Returns all parameterClass assignments of the phase lib entry. I.e. both common and individual
   * entries are returned. The entries are ordered ascending by their SEQUENCE_NO.
   *
   * This method combines the individual and common parameter class assignments, whereby individual entries
   * replace common enries with the same parameter class code.
   */
  List<IMESBuildingBlock2ParamClass> getParameterClassAssignmentsOfPhaseLibEntry(IMESPhaseLib phaseLib) throws DatasweepException;

  /**
   * Returns all building block assignments of the parameter class. I.e. both common and individual entries are returned.
   */
  List<IMESBuildingBlock2ParamClass> getParameterClassAssignmentsOfParameterClass(IMESParameterClass parameterClass) throws DatasweepException;

  /**
   * Returns all dynamic parameter class assignments of the given phase lib entry. The entries are ordered ascending by their SEQUENCE_NO.
   *
   * This method combines the individual and common parameter class assignments, whereby individual entries
   * replace common enries with the same parameter class code.
   */
  List<IMESBuildingBlock2DynParCls> getDynamicParameterClassAssignmentsOfPhaseLibEntry(IMESPhaseLib phaseLib) throws DatasweepException;

  /**
   * Returns all dynamic parameter class assignments of the given parameter class. I.e. both common and individual entries are returned.
   */
  List<IMESBuildingBlock2DynParCls> getDynamicParameterClassAssignmentsOfParameterClass(IMESParameterClass parameterClass) throws DatasweepException;

  /**
   * Returns all dynamic slave parameter classes which are assigned and their assigned 
   * master parameter class to the given order recipe phase/phase lib assignment 
   * 
   * @param masterAssignment is the dynamic master parameter class assignment which has the possibility to have slave parameter classes 
   * @return the slave parameter class assignments a MES_MASTER_PARCLS_TO_SLAVE_PARCLS
   */
  List<IMESMasterParCls2SlaveParCls> getDynamicSlaveParameterClassAssignments(IMESBuildingBlock2DynParCls masterAssignment) throws DatasweepException;

  /**
   * retrieves and returns all the parameterclass which is allowed as DynamicSystem. That is a parameter class with the type SD_SYSTEM_TOKEN
   */
  List<IMESDynamicParameterConfigClass> getDynamicSystemParameterClasses() throws DatasweepException;


  /**
   * Returns the parameter class with passed name or null if not found. The method uses lookup caching.
   *
   * @param name a valid parameter class name
   * @return the parameter class by name
   */
  IMESParameterClass getParameterClassByName(String name) throws DatasweepException;

  /**
   * Returns the parameter class with passed key or null if not found. The method uses lookup caching.
   */
  IMESParameterClass getParameterClassByKey(long key) throws DatasweepException;

  /**
   * Creates a parameter class filter
   */
  IMESParameterClassFilter createParameterClassFilter();
  
  /**
   * Returns the parameter library filter exactly aligned with the type
   */
  ILibraryEntityFilter createLibraryEntityFilter(HierarchyLevel type);

  /**
   * Returns the building block parameter class assignments filter
   */
  IMESBuildingBlock2ParamClassFilter createBuildingBlock2ParameterFilter();

  /**
   * Returns all parameter classes of the phase lib entry. I.e. both common and individual entries are returned.
   */
  List<IMESParameterClass> getParameterClassesOfPhaseLibEntry(IMESPhaseLib phaseLib);

  /**
   * Returns the list of classes regardless individual or common.
   */
  List<IMESParameterClass> getUniqueParameterClassesOfPhaseLibEntry(IMESPhaseLib phaseLib);

  // *****************************
  // PARAMETER CLASSES (AREA, SOURCE AND STORAGE FOR PROGRAM PARAMETERS, LINK TO PARAM TYPE T1-T12)
  // *****************************

  /**
   * Creates a standard parameter class
   */
  IMESParameterClass createParameterClass(String name, String description, String type) throws DatasweepException;

  /**
   * removes a parameter class by passed name
   *
   * @param parameterClassName name of the parameter class to remove
   * @return true if parameter class was removed successfully, false if error removing
   */
  boolean removeParameterClass(String parameterClassName) throws DatasweepException;

  /**
   * Deletion of parameter classes is async. Thus they will never be physically removed but only be marked for deletion. Until the current deleting
   * transaction committed or cancelled the name, revision combination will be unique(name, rev) via the prototype constraint. Deletion can't be undone
   * or cancelled.
   * 
   * deletes the given parameter class if the following conditions match:
   * <li> prototype of the class is set to "false"</li>
   * <li> not assigned to any phase / process order</li>
   * <li> not assigned to any phaselib</li>
   * <li> not assigned to any operation unless the operation is already scheduled</li>
   */
  void deleteParameterClass(IMESParameterClass parameterClass) throws DatasweepException;
  
  /**
   * Checks out the given phase as a new phaselib with the given attributes. 
   * The given phaselib is used as basis for the to check out phase lib entry.
   */
  IMESPhaseLib savePhaseAsPhaselib(IMESPhase phase, AttributesForCustomLibraryEntity attributes) throws DatasweepException;
  
  /**
   * Updates the given phaselib with the given attributes. 
   * The given phaselib is used as basis for the to check out phase lib entry.
   */
  IMESPhaseLib updatePhaseAsPhaselib(final IMESPhaseLib templateSource, final IMESPhase sourcePhase, final AttributesForCustomLibraryEntity baseAttributes) throws DatasweepException;
  
  /**
   * Creates a building block template
   */
  IBuildingBlockTemplate createBuildingBlockTemplate(String name, HierarchyLevel type);
  
  /**
   * Creates a new operation library element for the given name. Uniqueness of the name is not checked and must be handled separately. Duplicates lead
   * to constraint violations that might prevent the processing of the data.
   */
  IMESOperationLib createOperationLib(String name);

  /**
   * Creates a new unit procedure library element for the given name. Uniqueness of the name is not checked and must be handled separately. Duplicates
   * lead to constraint violations that might prevent the processing of the data.
   */
  IMESUnitProcedureLib createUnitProcedureLib(String name);

  /**
   * Creates a new procedure library element for the given name. Uniqueness of the name is not checked and must be handled separately. Duplicates lead
   * to constraint violations that might prevent the processing of the data.
   */
  IMESProcedureLib createProcedureLib(String name);
  
  /**
   * Updates the custom attributes of an existing building block template from the given
   * attributes; it is the template-level counterpart of updatePhaseAsPhaselib. It returns nothing,
   * so the caller keeps working with the passed template instance. Unlike most methods here it
   * declares no checked exception.
   */
  void updateCustomBBTemplateAttributes(IBuildingBlockTemplate templateSource, final AttributesForCustomLibraryEntity baseAttributes);
  
  /**
   * Copies header attributes from buildingblock template to recipe entity
   * @param entitySource
   * @param entity
   */
  void copyHeaderAttributes(IBuildingBlockTemplate entitySource, IRecipeEntity entity);
  
  /**
   * Copies header attributes from recipe entity to building block template 
   * @param entitySource
   * @param template
   */
  void copyHeaderAttributes(IRecipeEntity entitySource, IBuildingBlockTemplate template);
  
  // *****************************
  // LIBS (OPERATIONS, UNITPROCEDURES, PROCEDURES)
  // *****************************

  /**
   * Returns the operation element with the given reference.
   */
  IMESOperationLib getOperationLibByKey(long key) throws DatasweepException;

  /**
   * Returns the unit procedure library element with the given reference.
   */
  IMESUnitProcedureLib getUnitProcedureLibByKey(long key) throws DatasweepException;

  /**
   * Returns the procedure library element with the given reference.
   */
  IMESProcedureLib getProcedureLibByKey(long key) throws DatasweepException;

  /**
   * Is checking if a template with the given name and revive already exists. Returns true in this case.
   */
  boolean existsBuildingBlockTemplateWithDifferentKey(String name, String revision, HierarchyLevel type, Long buildingBlockTemplateId) throws DatasweepException;
  /**
   * Returns an IBuildingBlockTemplate by the given key depending on the type.<br/>
   * Does not consider Exception records for M3<br/>
   * @throws DatasweepException if no template can be found<br/>
   * @see {@link #getBuildingBlockTemplateFromDBByKey(long, HierarchyLevel)} for picking up exception records from DB
   */
  IBuildingBlockTemplate getBuildingBlockTemplateByKey(long key, HierarchyLevel type) throws DatasweepException;
  
  /**
   * Returns an IBuildingBlockTemplate by the given key depending on the type.<br/>
   * Does consider Exception records for M3<br/>
   * It starts with the value saved in the sde file and sets the exceptionID if available in the DB
   * @throws DatasweepException if no template can be found<br/>
   * @see {@link #getBuildingBlockTemplateByKey(long, HierarchyLevel)} for not considering exception records
   */
  IBuildingBlockTemplate getBuildingBlockTemplateFromDBByKey(final long templateKey, HierarchyLevel type) throws DatasweepException;
  
  /**
   * Returns an IBuildingBlockTemplate by name, revision and type.
   */
  IBuildingBlockTemplate getBuildingBlockTemplateByNameRevision(String name, String revision, HierarchyLevel type);
  
  /**
   * Looks for a building block template entity by the given unique name. If there are more than one entities to this unique name 
   * the latest revision will be returned.
   * 
   * @param sUniqueName
   * @return the building block template
   */
  IBuildingBlockTemplate getBuildingBlockTemplateByUniqueName(String sUniqueName, HierarchyLevel type);
  
  /**
   * Looks up a phase library entry by the pair of name and revision; both parts are required to
   * select one entry. Unlike getPhaseLibByKey it declares no checked exception. The script-facing
   * lookups document null when nothing matches, so check the result for null.
   */
  IMESPhaseLib getPhaseLibByNameAndRevision(String name, String revision);
  
  /**
   * Looks up a phase library entry by its unique name, the form produced by
   * createUniquePhaseLibName, rather than by name and revision. It declares no checked exception,
   * so a missing entry has to be detected from the result.
   */
  IMESPhaseLib getPhaseLibByUniqueName(String uniqueName);
  
  /**
   * Operation library counterpart of getPhaseLibByNameAndRevision. Name and revision are both
   * required. The script-facing version documents a null result when no operation lib matches.
   */
  IMESOperationLib getOperationLibByNameAndRevision(String name, String revision);
  
  /**
   * Operation library counterpart of getPhaseLibByUniqueName. createOperationLib does not check
   * uniqueness, so duplicate names can exist and make this lookup ambiguous.
   */
  IMESOperationLib getOperationLibByUniqueName(String uniqueName);
  
  /**
   * Unit procedure library counterpart of getPhaseLibByNameAndRevision. Name and revision are both
   * required. The script-facing version documents a null result when no unit procedure lib
   * matches.
   */
  IMESUnitProcedureLib getUnitProcedureLibByNameAndRevision(String name, String revision);
  
  /**
   * Unit procedure library counterpart of getPhaseLibByUniqueName. createUnitProcedureLib does not
   * check uniqueness, so duplicate names can exist and make this lookup ambiguous.
   */
  IMESUnitProcedureLib getUnitProcedureLibByUniqueName(String uniqueName);
  
  /**
   * Procedure library counterpart of getPhaseLibByNameAndRevision. Name and revision are both
   * required. The script-facing version documents a null result when no procedure lib matches.
   */
  IMESProcedureLib getProcedureLibByNameAndRevision(String name, String revision);
  
  /**
   * Procedure library counterpart of getPhaseLibByUniqueName. createProcedureLib does not check
   * uniqueness, so duplicate names can exist and make this lookup ambiguous.
   */
  IMESProcedureLib getProcedureLibByUniqueName(String uniqueName);

  /**
   * return the status history of a building block base element
   *
   * @return	list of BuildingBlockStatusHistoryEntry
   */
  List<BuildingBlockStatusHistoryEntry> retrieveStatusHistory(IBuildingBlockTemplate template);


  /**
   * delete the status history of a building block template entry
   */
  void deleteStatusHistory(IBuildingBlockTemplate template) throws DatasweepException;    
  
}
