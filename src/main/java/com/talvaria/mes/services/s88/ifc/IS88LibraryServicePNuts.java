package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLibFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

/**
 * PNuts Interface for methods regarding to the parameter Classes and Phase Libs.
 */
public interface IS88LibraryServicePNuts extends IMESServicePNuts {

  // *****************************
  // PHASELIB
  // *****************************

  /**
   * Creates a phase library instance and sets NAME to the unique phase library name for the given name or an empty String.
   */
  Response createPhaseLib(String name);

  /**
   * If the phase lib belongs to order steps to be executed the phase lib is marked as deleted. If no order belongs to the phase lib the phase lib will
   * immediately deleted from the database. Otherwise if no order exists using this phase lib it will be deleted from the system regarding the Deletion
   * Credits. The deletion of the phase lib is synch. In any case the phaselib instance is made persistent immidiately. Deletion can't be undone or
   * cancelled.
   */
  Response deletePhaseLibEntry(IMESPhaseLib phaseLib);

  /**
   * Script-facing form of IS88LibraryService.getFilteredPhaseLibCount. The count arrives wrapped
   * in a Response instead of as a long. Unlike its counterpart, this method declares no checked
   * exception. Pass a filter obtained from createPhaseLibFilter in this interface; a filter with
   * no conditions set is passed on unchanged.
   */
  Response getFilteredPhaseLibCount(IMESPhaseLibFilter filter);

  /**
   * Returns the phase library with the given reference.
   */
  Response getPhaseLibByKey(long key);

  /**
   * Script-facing form of IS88LibraryService.getPhaseLibByNameAndRevision, with the entry wrapped
   * in a Response. Name and revision are both required. The operation, unit procedure and
   * procedure lookups in this interface document a null result when nothing matches, so a script
   * should check the wrapped value before using it.
   */
  Response getPhaseLibByNameAndRevision(String name, String revision);

  /**
   * Script-facing form of IS88LibraryService.getPhaseLibByUniqueName. It looks up by the unique
   * name that createUniquePhaseLibName produces, not by the plain name and revision, and returns
   * the entry wrapped in a Response.
   */
  Response getPhaseLibByUniqueName(String uniqueName);
  
  /**
   * Script-facing form of IS88LibraryService.createLibraryEntityFilter. The counterpart documents
   * the filter as aligned exactly with the given hierarchy level, so build a separate filter for
   * each level that is queried. The filter is returned wrapped in a Response.
   */
  Response createLibraryEntityFilter(HierarchyLevel type);

  // *****************************
  // PHASELIB-PARAMETERCLASS ASSIGNMENT
  // *****************************

  /**
   * Assigns the given parameter class to the given phase lib entry either in a common or an individual way according the given parameter. The parameter
   * individual must be <code>true</code> in case you want to assign the parameterclass individual to one special phaselib, or <code>false</code> in
   * case you want to address all phaselibs with the same name and revision. In this case the parameterclass is assigned to all phaselib entries of the
   * common phaselib.
   */
  Response assignParameterClassToPhaseLibEntry(IMESParameterClass parameterClass, IMESPhaseLib phaseLib, String individual, long sequence);

  /**
   * Script-facing form of IS88LibraryService.assignDynamicParameterClassToPhaseLib. It takes no
   * sequence number and returns no handle to the assignment;
   * createDynamicParameterClassToPhaseLibEntry yields the created assignment instead. Like the
   * other assign methods, individual is a String documented as "true" for one phase lib entry or
   * "false" for all entries with the same name and revision.
   */
  Response assignDynamicParameterClassToPhaseLib(IMESParameterClass parameterClass, IMESPhaseLib phaseLib, String individual);

  /**
   * Assigns the given standard parameter class to the given dynamic master parameter class assignment either in a common
   * or an individual way according the given parameter. The parameter individual must be <code>true</code> in case you
   * want to assign the parameter class individual to one special phaselib, or <code>false</code> in
   * case you want to adress all phases/phaselib with the same name and revision.
   *
   * @param sequenceNumber used for sorting the programms by use when passing the recorde to the invocation layer of the runtime
   */
  Response assignSlaveParameterClassToDynamicMasterParameterClassAssignment(IMESParameterClass parameterClass, IMESBuildingBlock2DynParCls masterAssignment, 
                                                                            String individual, int sequenceNumber);

  /**
   * Makes the assignment between parameter class and phase lib entry persistent. This method should only be used in cases, where you need a handle to the created assignment.
   * Otherwise use <code>assignParameterClassToPhaseLibEntry</code>.
   *
   * @param sequenceNumber is used for sorting the program parameters by use when passing the record to the invocation layer of the runtime
   * */
  Response createParameterClassToPhaseLibEntry(IMESParameterClass parameterClass, IMESPhaseLib phaseLib, String individual, long sequenceNumber);

  /**
   * Assigns the given dynamic parameter class object to the given phase lib entry either in a common or an individual way according the given parameter. 
   * The parameter individual must be <code>true</code> in case you want to assign the master parameterclass individual to one special phaselib, or <code>false</code> in
   * case you want to adress all phases/phaselib with the same name and revision. In this case the dynamic parameterclass is assigned to all phaselib entries of the common phaselib.
   *
   * Note that public dynamic phase libs can only be bound to a common phase lib.
   * @returns the dynamic master parameter class assignment persistent to the given phase lib entry
   * 
   */
  Response createDynamicParameterClassToPhaseLibEntry(IMESParameterClass parameterClass, IMESPhaseLib phaseLib, String individual);

  /**
   * Returns the building block parameter class assignments filter
   */
  Response createBuildingBlock2ParameterFilter();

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
  Response createDynamicSlaveParameterClassAssignment(IMESParameterClass parameterClass, IMESBuildingBlock2DynParCls masterAssignment, String individual, long sequenceNumber);
  
  // *****************************
  // LIBS (OPERATIONS, UNITPROCEDURES, PROCEDURES)
  // *****************************

  /**
   * Creates a new operation library element for the given name. Uniqueness of the name is not checked and must be handled separately. Duplicates lead
   * to constraint violations that might prevent the processing of the data.
   */
  Response createOperationLib(String uniqueName);

  /**
   * Returns the operation element with the given reference.
   */
  Response getOperationLibByKey(long key);

  /**
   * Returns the operation lib with name and revision or null if nor found.
   *
   * @param opLibKey name lib operation to look for
   * @param opLibRevision revision of the lib operation
   */
  Response getOperationLibByNameAndRevision(String opLibKey, String opLibRevision);

  /**
   * Returns the operation element with the given unique name.
   */
  Response getOperationLibByUniqueName(String uniqueName);

  // *****************************
  // PARAMETER CLASSES (AREA, SOURCE AND STORAGE FOR PROGRAM PARAMETERS, LINK TO PARAM TYPE T1-T12)
  // *****************************

  /**
   * Creates a standard parameter class
   */
  Response createParameterClass(String name, String description, String type);

  /**
   * removes a parameter class by passed name
   *
   * @param parameterClassName name of the parameter class to remove
   * @return true if parameter class was removed successfully, false if error removing
   */
  Response removeParameterClass(String parameterClassName);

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
  Response deleteParameterClass(IMESParameterClass parameterClass);

  /**
   * Returns the parameter class with passed key. The method uses lookup caching.
   */
  Response getParameterClassByKey(long key);

  /**
   * Returns the parameter class with passed name. The method uses lookup caching.
   *
   * @param name a valid parameter class name
   * @return the parameter class by name
   */
  Response getParameterClassByName(String name);

  /**
   * Creates a parameter class filter
   */
  Response createParameterClassFilter();

  /**
   * Creates a phase library filter wrapped in a Response. Unwrap it, set its conditions and pass
   * it to getFilteredPhaseLibCount. This mirrors IS88LibraryService.createPhaseLibFilter.
   */
  Response createPhaseLibFilter();

  /**
   * Creates a new procedure library element for the given name.
   */
  Response createProcedureLib(String name);

  /**
   * Returns the procedure library element with the given reference.
   */
  Response getProcedureLibByKey(long key);

  /**
   * Returns the procedure lib with name and revision or null if nor found.
   *
   * @param procLibKey name lib procedure to look for
   * @param procLibRevision revision of the lib procedure
   */
  Response getProcedureLibByNameAndRevision(String procLibKey, String procLibRevision);

  /**
   * Returns the procedure lib with the given unique name.
   */
  Response getProcedureLibByUniqueName(String uniqueName);

  /**
   * Creates a new unit procedure library element for the given name. Uniqueness of the name is not checked and must be handled separately. Duplicates
   * lead to constraint violations that might prevent the processing of the data.
   */
  Response createUnitProcedureLib(String name);

  /**
   * Returns the unit procedure library element with the given reference.
   */
  Response getUnitProcedureLibByKey(long key);

  /**
   * Returns the unitProcedure lib with name and revision or null if nor found.
   *
   * @param unitProLibKey name lib unitProcedure to look for
   * @param unitProLibRevision revision of the lib unitProcedure
   */
  Response getUnitProcedureLibByNameAndRevision(String unitProLibKey, String unitProLibRevision);

  /**
   * Returns the unitProcedure lib with the given unique name.
   */
  Response getUnitProcedureLibByUniqueName(String uniqueName);

  /**
   * Creates a unique name for the given phaseName. The uniqueness is created by combining the name with a number and checking the uniqueness against
   * the DB. Template methods for the BB_Template table are not yet able to query for a given Uniquename. If no blocks with the same name are
   * contained in the library the uniquename defined by generic comparison (Datasweep/Rockwell-String Comparison) is "". <br>
   * In case phasenames differ by &quot;_&quot; only the name is treated unique, as generic comparision summarizes those to a single unique name with
   * other "_".
   */
  Response createUniquePhaseLibName(String baseName);

  // *****************************
  // PHASELIB-PARAMETERCLASS ASSIGNMENT
  // *****************************

  /**
   * Returns all dynamic parameter class assignments of the given parameter class. I.e. both common and individual entries are returned.
   */
  Response getDynamicParameterClassAssignmentsOfParameterClass(IMESParameterClass parameterClass);

  /**
   * Returns all dynamic parameter class assignments of the given phase lib entry. The entries are ordered ascending by their SEQUENCE_NO.
   *
   * This method combines the individual and common parameter class assignments, whereby individual entries
   * replace common enries with the same parameter class code.
   */
  Response getDynamicParameterClassAssignmentsOfPhaseLibEntry(IMESPhaseLib phaseLib);

  /**
   * Returns all dynamic slave parameter classes which are assigned and their assigned 
   * master parameter class to the given order recipe phase/phase lib assignment 
   * 
   * @param masterAssignment is the dynamic master parameter class assignment which has the possibility to have slave parameter classes 
   * @return the slave parameter class assignments a MES_MASTER_PARCLS_TO_SLAVE_PARCLS
   */
  Response getDynamicSlaveParameterClassAssignments(IMESBuildingBlock2DynParCls masterAssignment);

  /**
   * retrieves and returns all the parameterclass which is allowed as DynamicSystem. That is a parameterclass with the type SD_SYSTEM_TOKEN
   */
  Response getDynamicSystemParameterClasses();

  /**
   * Returns all building block assignments of the parameter class. I.e. both common and individual entries are returned.
   */
  Response getParameterClassAssignmentsOfParameterClass(IMESParameterClass parameterClass);

  /**
   * Returns all parameterClass assignments of the phase lib entry. I.e. both common and individual
   * entries are returned. The entries are ordered ascending by their SEQUENCE_NO.
   *
   * This method combines the individual and common parameter class assignments, whereby individual entries
   * replace common enries with the same parameter class code.
   */
  Response getParameterClassAssignmentsOfPhaseLibEntry(IMESPhaseLib phaseLib);

  /**
   * Returns all parameter classes of the phase lib entry. I.e. both common and individual entries are returned.
   */
  Response getParameterClassesOfPhaseLibEntry(IMESPhaseLib phaseLib);

  /**
   * Returns the list of classes regardless individual or common.
   */
  Response getUniqueParameterClassesOfPhaseLibEntry(IMESPhaseLib phaseLib);

  /**
   * return the status history of a building block base element
   *
   * @return	list of BuildingBlockStatusHistoryEntry
   */
  Response retrieveStatusHistory(IBuildingBlockTemplate buildingBlockTemplate);
  
  /**
   * Checks out the given phase as a new phaselib with the given attributes. 
   * The given phaselib is used as basis for the to check out phase lib entry.
   */
  Response savePhaseAsPhaselib(IMESPhase phase, AttributesForCustomLibraryEntity attributes);
  
  /**
   * Updates the given phaselib with the given attributes. 
   * The given phaselib is used as basis for the to check out phase lib entry.
   */
  Response updatePhaseAsPhaselib(IMESPhaseLib phaseLib, final IMESPhase sourcePhase, final AttributesForCustomLibraryEntity attributes);
  
  /**
   * Creates a building block template
   */
  Response createBuildingBlockTemplate(String name, HierarchyLevel type);

  /**
   * Is checking if a template with the given name and revision already exists under a different key.
   */
  Response existsBuildingBlockTemplateWithDifferentKey(String name, String revision, HierarchyLevel type, Long buildingBlockTemplateId);
  
  /**
   * Looks for a building block template entity by the given key and type
   */
  Response getBuildingBlockTemplateByKey(long key, HierarchyLevel type);
  
  /**
   * Looks for a building block template entity for the given parameters.
   */
  Response getBuildingBlockTemplateByNameRevision(String name, String revision, HierarchyLevel type);
  
  /**
   * Looks for a building block template entity by the given unique name. If there are more than one entities to this unique name 
   * the latest revision will be returned. The returned template is fully instanciated and not attached to a database.
   */
  Response getBuildingBlockTemplateByUniqueName(String uniqueName, HierarchyLevel type);
  
  /**
   * Returns an IBuildingBlockTemplate by the given key depending on the type.<br/>
   * Does consider Exception records for M3<br/>
   * @see {@link #getBuildingBlockTemplateByKey(long, HierarchyLevel)} for not considering exception records
   */
  Response getBuildingBlockTemplateFromDBByKey(long key, HierarchyLevel type);
  
  /**
   * Script-facing form of IS88LibraryService.updateCustomBBTemplateAttributes. The service method
   * returns nothing, so the Response here carries no template. The caller keeps using the instance
   * it passed in as templateSource.
   */
  Response updateCustomBBTemplateAttributes(IBuildingBlockTemplate templateSource, final AttributesForCustomLibraryEntity baseAttributes);
  
  /**
   * Copies header attributes from buildingblock template to recipe entity
   * @param templateSource
   * @param entity
   */
  Response copyHeaderAttributes(IBuildingBlockTemplate templateSource, IRecipeEntity entity);
  
  /**
   * Copies header attributes from recipe entity to building block template 
   * @param entitySource
   * @param template
   */
  Response copyHeaderAttributes(IRecipeEntity entitySource, IBuildingBlockTemplate template);
  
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
  Response deassignParameterClassFromPhaseLibEntry(IMESParameterClass parameterClass, IMESPhaseLib phaseLib);
  
  /**
   * Script-facing form of IS88LibraryService.deassignDynamicParameterClassFromPhaseLib. It is the
   * reverse of assignDynamicParameterClassToPhaseLib and
   * createDynamicParameterClassToPhaseLibEntry. It declares no checked exception, whereas the
   * service method declares DatasweepException, and it returns its result wrapped in a Response.
   */
  Response deassignDynamicParameterClassFromPhaseLib(IMESParameterClass parameterClass, IMESPhaseLib phaseLib);
  
  /**
   * Removes all parameter classes from the given phase lib entry.
   */
  Response deassignAllParameterClassesFromPhaseLibEntry(IMESPhaseLib phaseLib);
  
  /**
   * delete the status history of a building block template entry
   */
  Response deleteStatusHistory(IBuildingBlockTemplate template);
}
