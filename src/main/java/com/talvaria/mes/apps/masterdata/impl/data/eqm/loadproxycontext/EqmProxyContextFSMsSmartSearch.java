/*
 * Adds nothing: SmartSearch uses the inherited FSM query and name lookup.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

public class EqmProxyContextFSMsSmartSearch extends EqmProxyContextFSMs {
  // intentionally left empty
}
