/*
 * Builds the SmartSearch set of proxy contexts for the equipment master data load. Each factory
 * method of the base loader is overridden with one that returns a new SmartSearch subclass
 * instance.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

/**
 * Each factory call creates a new context object, so no context instance is shared between calls.
 */
public class EqmLoadMasterDataProxiesContextSmartSearch extends EqmLoadMasterDataProxiesContext {

  @Override
  protected EqmProxyContextClassEntityMapping createClassEntityContext() {
    return new EqmProxyContextClassEntityMappingSmartSearch();
  }

  @Override
  protected EqmProxyContextEntityEntityMapping createEntityEntityContext() {
    return new EqmProxyContextEntityEntityMappingSmartSearch();
  }

  @Override
  protected EqmProxyContextProperties createPropertyContext() {
    return new EqmProxyContextPropertiesSmartSearch();
  }

  @Override
  protected EqmProxyContextStatusGraphs createStatusGraphContext() {
    // Of the nine factories here, only this one passes this loader instance to the new context's
    // constructor.
    return new EqmProxyContextStatusGraphsSmartSearch(this);
  }

  @Override
  protected EqmProxyContextRefPropTypesOfStatusGraphs createPropertyTypesOfStatusGraphsContext() {
    return new EqmProxyContextRefPropTypesOfStatusGraphsSmartSearch();
  }

  @Override
  protected EqmProxyContextTags createTagContext() {
    return new EqmProxyContextTagsSmartSearch();
  }

  @Override
  protected EqmProxyContextUOMs createUoMContext() {
    return new EqmProxyContextUOMsSmartSearch();
  }

  @Override
  protected EqmProxyContextFSMs createFSMContext() {
    return new EqmProxyContextFSMsSmartSearch();
  }

  @Override
  protected EqmProxyContextAttributes createAttributeContext() {
    return new EqmProxyContextAttributesSmartSearch();
  }

}
