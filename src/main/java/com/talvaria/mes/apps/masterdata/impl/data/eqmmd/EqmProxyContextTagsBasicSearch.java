/*
 * Uses the inherited tags context unchanged and adds no basic-search filter.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqmmd;

import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextTags;

public class EqmProxyContextTagsBasicSearch extends EqmProxyContextTags {}
