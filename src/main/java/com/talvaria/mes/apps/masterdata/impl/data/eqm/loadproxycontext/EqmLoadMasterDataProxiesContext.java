/*
 * Preloads the lookup tables needed to build or refresh class/entity navigation trees, so that
 * tree construction can answer its questions from memory. Construction runs nine context objects
 * through create-then-initialize, in a fixed order: class-entity, entity-entity, properties,
 * status graphs, tags, attributes, UoMs, FSMs, and property-type references of status graphs. Each
 * context comes from an abstract factory method that a subclass provides. The public getters are
 * thin lookups that box a primitive key and read the matching context's table. One mutable map
 * caches property-type proxies registered by callers. destruct() releases all nine contexts and
 * empties that cache.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.apps.masterdata.impl.data.AbstractLoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.BasicProxyStylingAttributes;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentPropertyTypeProxy;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for capturing relations between objects relevant when navigation trees relying on the class-entity-structure have to be built or the contents thereof partly need to be refreshed. See
 * {@link AbstractLoadMasterDataProxiesContext} for more details.
 */
public abstract class EqmLoadMasterDataProxiesContext extends AbstractLoadMasterDataProxiesContext implements IEqmLoadMasterDataProxiesStyleClassContext {
  private static final Log LOGGER = LogFactory.getLog(EqmLoadMasterDataProxiesContext.class);

  /**
   * Each of these is assigned exactly once in initializeContexts() and is non-null after
   * construction, provided the factories return non-null values. The getters below dereference
   * them without checks.
   */
  private EqmProxyContextClassEntityMapping classEntityMapping;
  private EqmProxyContextEntityEntityMapping entityEntityMapping;
  private EqmProxyContextStatusGraphs statusGraphMapping;
  private EqmProxyContextProperties propertyMapping;
  private EqmProxyContextTags tagMapping;
  private EqmProxyContextAttributes attributeMapping;
  private EqmProxyContextUOMs uomMapping;
  private EqmProxyContextFSMs fsmMapping;
  private EqmProxyContextRefPropTypesOfStatusGraphs refPropTypesOfGraphsMapping;

  /**
   * This is a cache filled only through addPropertyTypeProxy(). It is keyed by each proxy's DB
   * key, and destruct() empties it.
   */
  private Map<Long, EquipmentPropertyTypeProxy> propertyTypeProxies = new HashMap<Long, EquipmentPropertyTypeProxy>();

  /**
   * The abstract factory methods run during this constructor, before any subclass field
   * initializers. Subclass implementations therefore must not depend on their own instance fields.
   */
  public EqmLoadMasterDataProxiesContext() {
    initializeContexts();
  }

  /** Helper initializing all contexts. The time taken by each step is logged if the respective log level is enabled. */
  private void initializeContexts() {
    // The timers are created only when the matching log level is enabled, so with INFO off no
    // timing work is done.
    TimeMeasurementUtility overallTimer = null;
    TimeMeasurementUtility stepTimer = null;

    if (LOGGER.isInfoEnabled()) {
      overallTimer = new TimeMeasurementUtility();
      if (LOGGER.isDebugEnabled()) {
        stepTimer = new TimeMeasurementUtility();
      }
      overallTimer.start();
      if (LOGGER.isDebugEnabled()) {
        // Starting the step timer at the overall timer's own start instant makes the first step's
        // duration begin exactly where the total begins.
        stepTimer.start(overallTimer.getStartTime());
      }
    }

    // class -> entity
    classEntityMapping = createClassEntityContext();
    // Each context is initialized right after it is created. The debug timing below then measures
    // both steps together for this mapping.
    classEntityMapping.initialize();

    if (LOGGER.isDebugEnabled()) {
      stepTimer.stop();
      LOGGER.debug("Initializing class entity mapping took " + stepTimer.deltaAsMilliSeconds() + " ms / " + stepTimer.deltaAsSeconds() + " s.");
      // The step timer is restarted after each step, so the next measurement covers only the next
      // context.
      stepTimer.start();
    }

    // entity -> entity
    entityEntityMapping = createEntityEntityContext();
    entityEntityMapping.initialize();

    if (LOGGER.isDebugEnabled()) {
      stepTimer.stop();
      LOGGER.debug("Initializing entity entity mapping took " + stepTimer.deltaAsMilliSeconds() + " ms / " + stepTimer.deltaAsSeconds() + " s.");
      stepTimer.start();
    }

    // properties -> property types
    propertyMapping = createPropertyContext();
    propertyMapping.initialize();

    if (LOGGER.isDebugEnabled()) {
      stepTimer.stop();
      LOGGER.debug("Initializing property mapping took " + stepTimer.deltaAsMilliSeconds() + " ms / " + stepTimer.deltaAsSeconds() + " s.");
      stepTimer.start();
    }

    // status graphs
    statusGraphMapping = createStatusGraphContext();
    statusGraphMapping.initialize();

    if (LOGGER.isDebugEnabled()) {
      stepTimer.stop();
      LOGGER.debug("Initializing status graph mapping took " + stepTimer.deltaAsMilliSeconds() + " ms / " + stepTimer.deltaAsSeconds() + " s.");
      stepTimer.start();
    }

    // tags
    tagMapping = createTagContext();
    tagMapping.initialize();

    if (LOGGER.isDebugEnabled()) {
      stepTimer.stop();
      LOGGER.debug("Initializing tags took " + stepTimer.deltaAsMilliSeconds() + " ms / " + stepTimer.deltaAsSeconds() + " s.");
      stepTimer.start();
    }

    // attributes
    attributeMapping = createAttributeContext();
    attributeMapping.initialize();

    if (LOGGER.isDebugEnabled()) {
      stepTimer.stop();
      LOGGER.debug("Initializing attributes took " + stepTimer.deltaAsMilliSeconds() + " ms / " + stepTimer.deltaAsSeconds() + " s.");
      stepTimer.start();
    }

    // uoms
    uomMapping = createUoMContext();
    uomMapping.initialize();

    if (LOGGER.isDebugEnabled()) {
      stepTimer.stop();
      LOGGER.debug("Initializing UOMs took " + stepTimer.deltaAsMilliSeconds() + " ms / " + stepTimer.deltaAsSeconds() + " s.");
      stepTimer.start();
    }

    // fsms
    fsmMapping = createFSMContext();
    fsmMapping.initialize();

    if (LOGGER.isDebugEnabled()) {
      stepTimer.stop();
      LOGGER.debug("Initializing FSMs took " + stepTimer.deltaAsMilliSeconds() + " ms / " + stepTimer.deltaAsSeconds() + " s.");
      stepTimer.start();
    }

    // refPropTypesOfGraphs
    refPropTypesOfGraphsMapping = createPropertyTypesOfStatusGraphsContext();
    // This is the last context. Its elapsed time is reported inside the INFO block below, not in a
    // separate debug block.
    refPropTypesOfGraphsMapping.initialize();

    if (LOGGER.isInfoEnabled()) {
      overallTimer.stop();
      if (LOGGER.isDebugEnabled()) {
        // Stopping at the overall stop instant makes the last step's end match the total exactly.
        stepTimer.stop(overallTimer.getStopTime());
        LOGGER.debug("Initializing FSMs took " + stepTimer.deltaAsMilliSeconds() + " ms / " + stepTimer.deltaAsSeconds() + " s.");
        stepTimer.start();
      }
      // The total covers all nine create-and-initialize steps.
      LOGGER.info("Initializing complete EqmLoadMasterDataProxiesContext took " + overallTimer.deltaAsMilliSeconds() + " ms / "
          + overallTimer.deltaAsSeconds() + " s.");
    }
  }

  /**
   * Each factory must return a fresh, non-null context, because initialize() is called on the
   * result immediately. Each is invoked exactly once per instance.
   */
  protected abstract EqmProxyContextClassEntityMapping createClassEntityContext();

  protected abstract EqmProxyContextEntityEntityMapping createEntityEntityContext();

  protected abstract EqmProxyContextProperties createPropertyContext();

  protected abstract EqmProxyContextStatusGraphs createStatusGraphContext();

  protected abstract EqmProxyContextRefPropTypesOfStatusGraphs createPropertyTypesOfStatusGraphsContext();

  protected abstract EqmProxyContextTags createTagContext();

  protected abstract EqmProxyContextAttributes createAttributeContext();

  protected abstract EqmProxyContextUOMs createUoMContext();

  protected abstract EqmProxyContextFSMs createFSMContext();

  public Collection<String> getEntitiesForClass(final long classKey) {
    // The key is boxed to Long to look up the class-to-entities table built by the class-entity
    // context.
    return classEntityMapping.getEntitiesForClasses().get(Long.valueOf(classKey));
  }

  public Collection<String> getClassesForEntity(final long entityKey) {
    return classEntityMapping.getClassesForEntities().get(Long.valueOf(entityKey));
  }

  /**
   * This implements the style-class context interface. The style class is resolved per entity key
   * from the class-entity context.
   */
  @Override
  public String getStyleClassForEntity(final long entityKey) {
    return classEntityMapping.getStyleClassForEntity().get(Long.valueOf(entityKey));
  }

  public String getParentEntityForEntity(final long entityKey) {
    return entityEntityMapping.getParentEntityForEntities().get(Long.valueOf(entityKey));
  }

  public Collection<String> getChildEntitiesForEntity(final long entityKey) {
    return entityEntityMapping.getChildEntitiesForEntities().get(Long.valueOf(entityKey));
  }

  public Collection<String> getIndirectParentEntitiesForEntity(final long entityKey) {
    return entityEntityMapping.getIndirectParentEntitiesForEntities().get(Long.valueOf(entityKey));
  }

  public Collection<Long> getPropertiesPropertyTypesForClass(final long classKey) {
    return propertyMapping.getPropertiesPropertyTypesForClasses().get(Long.valueOf(classKey));
  }

  public Collection<Long> getPropertiesPropertyTypesForEntity(final long entityKey) {
    return propertyMapping.getPropertiesPropertyTypesForEntities().get(Long.valueOf(entityKey));
  }

  public Collection<Long> getPropertiesDisplayedOnTilesForClass(final long classKey) {
    return propertyMapping.getPropertiesDisplayedOnTilesForClasses().get(Long.valueOf(classKey));
  }

  public Collection<Long> getPropertiesDisplayedOnTilesForEntity(final long entityKey) {
    return propertyMapping.getPropertiesDisplayedOnTilesForEntities().get(Long.valueOf(entityKey));
  }

  /**
   * Unlike the map-based getters, this and the tile-related status-graph lookups pass the
   * primitive key to the context's own method.
   */
  public EqmAssignedObjectDescription getPropertyDisplayedOnTile(long propertyKey){
    return propertyMapping.getPropertyDisplayedOnTile(propertyKey);
  }

  public Collection<String> getStatusGraphsForClass(final long classKey) {
    return statusGraphMapping.getStatusGraphsForClasses().get(Long.valueOf(classKey));
  }

  public Collection<EqmAssignedObjectDescription> getStatusGraphsDisplayedOnTileForClass(final long classKey) {
    return statusGraphMapping.getStatusGraphsDisplayedOnTileForClass(classKey);
  }

  public Collection<String> getStatusGraphsForEntity(final long entityKey) {
    return statusGraphMapping.getStatusGraphsForEntities().get(Long.valueOf(entityKey));
  }

  public Collection<EqmAssignedObjectDescription> getStatusGraphsDisplayedOnTileForEntity(final long entityKey) {
    return statusGraphMapping.getStatusGraphsDisplayedOnTileForEntity(entityKey);
  }

  /**
   * @param styleClassName
   *          name of style class to get styling attributes for
   * @return {@link BasicProxyStylingAttributes} filled with styling attributes from the associated style class
   */
  @Override
  public BasicProxyStylingAttributes getStyleClassAttributes(final String styleClassName) {
    // The styling attributes are produced by the class-entity context, the same one that maps
    // entities to style class names.
    return classEntityMapping.getStyleClassAttributes(styleClassName);
  }

  /**
   * Helper registering the equipment property type proxy provided within the cache.
   * 
   * @param propertyTypeProxy
   *          proxy uniquely identifiable via the associated object key
   */
  public void addPropertyTypeProxy(final EquipmentPropertyTypeProxy propertyTypeProxy) {
    // HashMap.put replaces any proxy already registered under the same DB key, so the most recent
    // registration wins.
    propertyTypeProxies.put(Long.valueOf(propertyTypeProxy.getDBKey()), propertyTypeProxy);
  }

  /**
   * Helper returning the property type proxy registered in the cache for the given key.
   * 
   * @param propertyTypeKey
   *          object key of the property type
   * @return the cached proxy, or <code>null</code> if none is registered
   */
  public EquipmentPropertyTypeProxy getPropertyTypeProxy(final long propertyTypeKey) {
    // HashMap.get yields null when no proxy has been registered for the key, or after destruct()
    // has cleared the cache.
    return propertyTypeProxies.get(Long.valueOf(propertyTypeKey));
  }

  public Collection<String> getTagIdentifiersForTagGroup(final long tagGroupKey) {
    // The tag getters rely entirely on the tag context, which takes the primitive key and does its
    // own lookup.
    return tagMapping.getTagIdentifiersForTagGroup(tagGroupKey);
  }

  public Collection<Short> getTagDataTypesForTagGroup(final long tagGroupKey) {
    return tagMapping.getTagDataTypesForTagGroup(tagGroupKey);
  }

  public Collection<String> getTagUomSymbolsForTagGroup(final long tagGroupKey) {
    return tagMapping.getTagUomSymbolsForTagGroup(tagGroupKey);
  }

  public Collection<String> getAttributeIdentifiersForPropertyType(final long propertyTypeKey) {
    return attributeMapping.getAttributeIdentifiersForPropertyType(propertyTypeKey);
  }

  public Collection<Short> getAttributeDataTypesForPropertyType(final long propertyTypeKey) {
    return attributeMapping.getAttributeDataTypesForPropertyType(propertyTypeKey);
  }

  public String getUomSymbol(final long uomKey) {
    // Symbol and name come from two separate tables in the UoM context, both keyed by the UoM key.
    return uomMapping.getUomSymbols().get(Long.valueOf(uomKey));
  }

  public String getUomName(final long uomKey) {
    return uomMapping.getUomNames().get(Long.valueOf(uomKey));
  }

  public String getFSMName(long fsmKey) {
    return fsmMapping.getFSMNames().get(Long.valueOf(fsmKey));
  }

  public Collection<Long> getPropertyTypeRefsDisplayedOnTilesForGraph(long graphKey) {
    // The graph-related property-type queries are answered by the reference context initialized
    // last during construction.
    return refPropTypesOfGraphsMapping.getPropertyTypeRefsDisplayedOnTilesForGraph(graphKey);
  }

  public EqmAssignedObjectDescription getPropertyTypeRefsDisplayedOnTile(long propTypeRefKey) {
    return refPropTypesOfGraphsMapping.getPropertyTypeDisplayedOnTile(propTypeRefKey);
  }

  public Collection<String> getPropertyTypeRefsForStatusGraph(long statusGraphKey) {
    return refPropTypesOfGraphsMapping.getPropertyTypeRefsForStatusGraphs().get(Long.valueOf(statusGraphKey));
  }

  public String getTemplateEntityForEntity(final long entityKey) {
    // The template relation is held by the entity-entity context, alongside the parent, child and
    // indirect-parent tables.
    return entityEntityMapping.getTemplateEntityForEntities().get(Long.valueOf(entityKey));
  }

  /** Overrides to also delegate the destruct call to the underlying contexts. */
  @Override
  public void destruct() {
    // Each context is destructed in turn. The order differs from the initialization order, and the
    // contexts are released independently.
    classEntityMapping.destruct();
    entityEntityMapping.destruct();
    statusGraphMapping.destruct();
    propertyMapping.destruct();
    tagMapping.destruct();
    attributeMapping.destruct();
    uomMapping.destruct();
    fsmMapping.destruct();
    refPropTypesOfGraphsMapping.destruct();

    // cleaning up
    propertyTypeProxies.clear();
  }
}
