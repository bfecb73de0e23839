/*
 * Holds the structure model of a building block whose root entity is an IBuildingBlockRootEntity.
 * The model either wraps an existing root element or creates a new custom building block from a
 * descriptor. In the second case a static helper checks the descriptor, creates a double root
 * entity and marks its header template as custom. It optionally applies library attributes and
 * wraps the entity in a root element that the main constructor then validates. The custom and
 * system flags come from the root entity's structure category, while status, allowed usage types
 * and short description come from the status or the header template.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IBuildingBlockRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.BuildingBlockDoubleRootEntity;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.IBuildingBlockRootEntity;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import java.util.Set;

final class BuildingBlockRecipeStructureModel extends AbstractRootEntityBasedRecipeStructureModel
		implements IBuildingBlockRecipeStructureModel {

	public BuildingBlockRecipeStructureModel(IRecipeElement rootElement) {
		super(rootElement, RecipeStructureType.BUILDING_BLOCK);

		// Calls the final override below, so a root element whose entity is not an
		// IBuildingBlockRootEntity is rejected before any getter casts it.
		validateRootEntity(rootElement);
	}

	/**
	 * Creates the structure model of a new custom building block described by the given descriptor.
	 */
	public BuildingBlockRecipeStructureModel(IRecipeStructureDescriptor descriptor,
			AttributesForCustomLibraryEntity attributes) {
		// The root element is built in a static helper because nothing can run before the
		// this(...) call; that call then also performs the validation.
		this(createRootElementForCustomBuildingBlockStructure(descriptor, attributes));
	}

	private static IRecipeElement createRootElementForCustomBuildingBlockStructure(
			IRecipeStructureDescriptor descriptor, AttributesForCustomLibraryEntity attributes) {
		// Only building-block descriptors at a level below RECIPE are accepted, so a descriptor at
		// level RECIPE throws IllegalArgumentException before any entity is created.
		if (descriptor.getType() != RecipeStructureType.BUILDING_BLOCK) {
			throw new IllegalArgumentException("structure type building block expected");
		}
		if (descriptor.getLevel() == HierarchyLevel.RECIPE) {
			throw new IllegalArgumentException("level below RECIPE expected");
		}

		IBuildingBlockRootEntity recipeRootEntity = BuildingBlockDoubleRootEntity.createForCustomBuildingBlock(
				descriptor.getName(), descriptor.getRevision(), descriptor.getLevel());
		// The header is marked as custom before any attributes are applied, so the library service
		// receives a header that already has its building-block type.
		recipeRootEntity.getHeaderEntity().setBbType(IBuildingBlockTemplate.BB_TYPE_CUSTOM_VALUE);
		// With null attributes the library service is never looked up, and the header keeps only
		// its name, revision, level and custom type.
		if (attributes != null) {
			IS88LibraryService s88LibraryService = ServiceFactory.getService(IS88LibraryService.class);
			s88LibraryService.updateCustomBBTemplateAttributes(recipeRootEntity.getHeaderEntity(), attributes);
		}

		return RecipeElementFactory.createRootElement(recipeRootEntity);
	}

	@Override
	public final void validateRootEntity(IRecipeElement rootElement) {
		IParameterizableEntity entityOfElement = getEntityOfElement(rootElement);
		if (!(entityOfElement instanceof IBuildingBlockRootEntity)) {
			throw new MESRuntimeException(
					"root entity must be a building block entity but was " + entityOfElement.getClass());
		}
	}

	@Override
	protected final IBuildingBlockRootEntity getRootEntity() {
		return (IBuildingBlockRootEntity) super.getRootEntity();
	}

	@Override
	public boolean isCustomBuildingBlock() {
		// The structure category decides both flags: CUSTOM_BUILDING_BLOCK gives true here and
		// false in isSystemBuildingBlock, and any other structure type gives false in both.
		return getRootEntity().getStructureCategory().getStructureType() == S88StructureType.CUSTOM_BUILDING_BLOCK;
	}

	@Override
	public boolean isSystemBuildingBlock() {
		return getRootEntity().getStructureCategory().getStructureType() == S88StructureType.SYSTEM_BUILDING_BLOCK;
	}

	@Override
	public final BuildingBlockStatus getBuildingBlockStatus() {
		return getStatus().getBuildingBlockStatus();
	}

	@Override
	public Set<BuildingBlockUsageType> getAllowedUsageTypes() {
		// Usage types are read from the header template, not from the root entity itself.
		return getHeaderEntity().getAllowedUsageTypes();
	}

	private IBuildingBlockTemplate getHeaderEntity() {
		return getRootEntity().getHeaderEntity();
	}

	@Override
	public String getShortDescription() {
		return getHeaderEntity().getShortDescription();
	}

	@Override
	public Keyed getLockableKeyed() {
		return getRootEntity().getLockableKeyed();
	}

}
