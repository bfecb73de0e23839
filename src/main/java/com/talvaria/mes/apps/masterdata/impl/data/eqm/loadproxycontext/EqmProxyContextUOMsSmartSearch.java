/*
 * A concrete unit of measure context that adds nothing to its parent's loading.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

public class EqmProxyContextUOMsSmartSearch extends EqmProxyContextUOMs {}
