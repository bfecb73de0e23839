/*
 * Supplies the basic-search set of proxy-loading sub-contexts by overriding each factory of the
 * inherited EqmLoadMasterDataProxiesContext. Each factory returns a BasicSearch variant, except
 * the tag factory, which returns the smart-search tag context. The base class decides when these
 * factories run and how their results are used. This subclass only chooses which concrete context
 * types are built.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqmmd;

import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmLoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextAttributes;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextClassEntityMapping;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextEntityEntityMapping;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextFSMs;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextProperties;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextRefPropTypesOfStatusGraphs;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextStatusGraphs;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextTags;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextTagsSmartSearch;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmProxyContextUOMs;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.IEqmLoadMasterDataProxiesStyleClassContext;

/**
 * Also implements IEqmLoadMasterDataProxiesStyleClassContext, so code that expects that interface
 * can be handed this context.
 */
public class EqmLoadMasterDataProxiesContextBasicSearch extends EqmLoadMasterDataProxiesContext
		implements IEqmLoadMasterDataProxiesStyleClassContext {


	@Override
	protected EqmProxyContextClassEntityMapping createClassEntityContext() {
		return new EqmProxyContextClassEntityMappingBasicSearch();
	}

	@Override
	protected EqmProxyContextEntityEntityMapping createEntityEntityContext() {
		return new EqmProxyContextEntityEntityMappingBasicSearch();
	}

	@Override
	protected EqmProxyContextProperties createPropertyContext() {
		return new EqmProxyContextPropertiesBasicSearch();
	}

	@Override
	protected EqmProxyContextStatusGraphs createStatusGraphContext() {
		// This is the only factory that passes the enclosing context into the new sub-context.
		// Every other factory builds its context with no arguments.
		return new EqmProxyContextStatusGraphsBasicSearch(this);
	}

	@Override
	protected EqmProxyContextRefPropTypesOfStatusGraphs createPropertyTypesOfStatusGraphsContext() {
		// Builds the context for the property types that status graphs refer to. It is kept
		// separate from the plain property context above.
		return new EqmProxyContextRefPropTypesOfStatusGraphsBasicSearch();
	}

	@Override
	protected EqmProxyContextTags createTagContext() {
		// Tags use the smart-search context, not a BasicSearch class. Swapping it changes which
		// tag context this perspective loads with.
		return new EqmProxyContextTagsSmartSearch();
	}

	@Override
	protected EqmProxyContextUOMs createUoMContext() {
		return new EqmProxyContextUOMsBasicSearch();
	}

	@Override
	protected EqmProxyContextFSMs createFSMContext() {
		return new EqmProxyContextFSMsBasicSearch();
	}

	@Override
	protected EqmProxyContextAttributes createAttributeContext() {
		return new EqmProxyContextAttributesBasicSearch();
	}

}
