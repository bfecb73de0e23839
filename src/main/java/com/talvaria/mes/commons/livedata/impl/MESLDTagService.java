/*
 * Creates and looks up live-data tag group definitions and tag groups. The create methods check
 * their arguments, obtain new instances from MESATObjectManager and set the parent and identifier
 * on them. The filter factories return new filter objects. Each load method builds a filter and
 * adds identifier criteria, plus a parent criterion in one overload. It then turns the result into
 * null, the single match, or an unchecked exception when more than one object matches.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagFilter;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagService;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinitionFilter;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupFilter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MESLDTagService implements IMESLDTagService {
	/**
	 * A null or empty id is rejected before any instance is created.
	 */
	public IMESTagGroupDefinition createLiveDataGroupDefinition(String id) {
		// check the arguments
		if (StringUtils.isEmpty(id))  {
			throw new IllegalArgumentException("Identifier for tag group definition must not be empty.");
		}

		// The instance comes from MESATObjectManager rather than a constructor, and it is returned
		// without being saved.
		IMESTagGroupDefinition tgd = MESATObjectManager.createInstance(IMESTagGroupDefinition.class);
		tgd.setIdentifier(id);
		return tgd;
	}

	public IMESTagGroupDefinitionFilter createTagGroupDefinitionFilter() {
		// Each call returns a fresh filter, so criteria added by one lookup do not carry over into
		// another.
		return new MESTagGroupDefinitionFilter();
	}

	@Override
	public IMESTagGroup createTagGroup(IMESTagGroupDefinition tgd, String id) {
		// check the arguments
		if (tgd == null) {
			throw new IllegalArgumentException("Tag group definition must not be null.");
		}
		if (StringUtils.isEmpty(id)) {
			throw new IllegalArgumentException("Identifier for tag group must not be empty.");
		}

		// The parent is set before the identifier; both arguments were checked first.
		IMESTagGroup tg = MESATObjectManager.createInstance(IMESTagGroup.class);
		tg.setParent(tgd);
		tg.setIdentifier(id);
		return tg;
	}

	public IMESTagGroupFilter createTagGroupFilter() {
		return new MESTagGroupFilter();
	}

	public IMESLDTagFilter createMESLDTagFilter() {
		return new MESLDTagFilter();
	}

	/**
	 * Returns null when nothing matches. More than one match throws instead of picking one, and
	 * filter errors are rethrown unchecked.
	 */
	public IMESTagGroupDefinition loadTagGroupDefinitionByIdentifier(String identifier) {
		IMESTagGroupDefinition result = null;
		IMESTagGroupDefinitionFilter filter = createTagGroupDefinitionFilter();
		try {
			// The identifier reaches the filter unchecked, so an empty or null value is not
			// rejected here as it is in the create methods.
			filter.forIdentifierEqualTo(identifier);
		}catch (DatasweepException e) {
			throw new MESRuntimeException("Filtering for tag group definition failed", e);
		}
		@SuppressWarnings("unchecked")
		List<IMESTagGroupDefinition> foundProcedureDefinitions =  filter.getFilteredObjects();
		// For example, two definitions with the same identifier give a size of 2 and throw, while
		// zero matches leave result null.
		if (foundProcedureDefinitions.size() > 1) {
			throw new MESRuntimeException("Identifier of tag group definition was not unique!");
		} else if (foundProcedureDefinitions.size() == 1) {
			result = foundProcedureDefinitions.get(0);
		}
		return result;
	}

	/**
	 * The identifier is matched only within the given definition. The group found is refreshed,
	 * which reloads its cached tags.
	 */
	public IMESTagGroup loadTagGroupByIdentifier(IMESTagGroupDefinition tgd, String identifier) {
		IMESTagGroup result = null;
		IMESTagGroupFilter filter = createTagGroupFilter();
		try {
			// Both criteria go on the same filter, so a group matches only when its parent and its
			// identifier both equal the arguments.
			filter.forParentEqualTo(tgd);
			filter.forIdentifierEqualTo(identifier);
		}catch (DatasweepException e) {
			throw new MESRuntimeException("Filtering for tag group failed", e);
		}
		@SuppressWarnings("unchecked")
		List<IMESTagGroup> foundProcedureDefinitions =  filter.getFilteredObjects();
		if (foundProcedureDefinitions.size() > 1) {
			throw new MESRuntimeException("Identifier of tag group was not unique!");
		} else if (foundProcedureDefinitions.size() == 1) {
			result = foundProcedureDefinitions.get(0);
			result.refresh();
		}
		return result;
	}

	/**
	 * Unlike the overload that takes a definition, this searches across all definitions, so one
	 * identifier used under two definitions counts as not unique and throws.
	 */
	@Override
	public IMESTagGroup loadTagGroupByIdentifier(String identifier) {
		IMESTagGroup result = null;
		IMESTagGroupFilter filter = createTagGroupFilter();
		try {
			filter.forIdentifierEqualTo(identifier);
		}catch (DatasweepException e) {
			throw new MESRuntimeException("Filtering for tag group failed", e);
		}
		@SuppressWarnings("unchecked")
		List<IMESTagGroup> foundProcedureDefinitions =  filter.getFilteredObjects();
		if (foundProcedureDefinitions.size() > 1) {
			throw new MESRuntimeException("Identifier of tag group was not unique!");
		} else if (foundProcedureDefinitions.size() == 1) {
			result = foundProcedureDefinitions.get(0);
			// The single match is refreshed before it is returned, as in the overload, so the
			// caller gets the stored state of the group.
			result.refresh();
		}
		return result;
	}
}
