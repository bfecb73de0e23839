/*
 * Makes the abstract tag context instantiable, adding no behavior.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

public class EqmProxyContextTagsSmartSearch extends EqmProxyContextTags {

}
