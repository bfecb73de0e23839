/*
 * Uses the inherited FSM context unchanged and adds no basic-search filter.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqmmd;

import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextFSMs;

public class EqmProxyContextFSMsBasicSearch extends EqmProxyContextFSMs {}
