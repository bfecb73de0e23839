/*
 * Saves a recipe structure model by building a compact S88 structure from its element tree,
 * serializing it through the compact recipe service and storing the bytes on a persisted entity.
 * save picks the path from the model type. A master recipe for order creation stores the bytes on
 * the first procedure element's entity and then saves master and procedure. A building block
 * stores them on its root entity's header. The compact tree is built recursively, with one graph
 * model per non-black-box element, then gets the model's MFC structure and any check messages. The
 * model sits in a field only during one save call.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.SFCTransitionAttributes;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc.MFCStructureHelperForCompactRepresentation;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.AbstractSFCVertexAdditionalAttributesCopier;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ISFCVertexAdditionalAttributesTranslator;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Edge;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Group;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Vertex;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.BomUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class RecipeStructureSaverCompactModel {
	private static final Log LOGGER = LogFactory.getLog(RecipeStructureSaverCompactModel.class);

	/**
	 * Set at the start of save and cleared at its normal end; the private save helpers read it, so
	 * they work only inside a save call.
	 */
	private IRecipeStructureModel recipeStructureModel;

	/**
	 * One shared instance, handed out by getAdditionalAttributesTranslator and used for every
	 * element's graph translation.
	 */
	private static final ISFCVertexAdditionalAttributesTranslator<Vertex, Edge, Group> ADDITIONAL_ATTRIBUTES_TRANSLATOR = new TransitionAdditionalAttributesTranslator();

	/**
	 * Picks which extra vertex attributes are copied: transitions get the names in
	 * SFCTransitionAttributes, any other vertex gets an empty list, so nothing extra is copied for
	 * it.
	 */
	private static class TransitionAdditionalAttributesTranslator
			extends AbstractSFCVertexAdditionalAttributesCopier<Vertex, Edge, Group> {
		protected Collection<String> getNamesOfAdditionalAttributesToCopy(ISFCReadableGraphModel graphModel,
				ISFCVertex sfcVertex) {
			if (SFCGraphUtil.isTransition(sfcVertex)) {
				return SFCTransitionAttributes.NAMES_OF_TRANSITION_ATTRIBUTES_TO_COPY;
			} else {
				return Collections.emptyList();
			}
		}

		/**
		 * Same rule as the large-model variant above, but the transition test asks the compact
		 * graph model about its own vertex type.
		 */
		@Override
		protected Collection<String> getNamesOfAdditionalAttributesToCopy(
				ICompactSFCReadableGraphModel compactGraphModel, Vertex compactVertex) {
			if (compactGraphModel.isTransition(compactVertex)) {
				return SFCTransitionAttributes.NAMES_OF_TRANSITION_ATTRIBUTES_TO_COPY;
			} else {
				return Collections.emptyList();
			}
		}
	}

	/**
	 * Mirrors the dispatch in save: a master-for-order-creation model also needs at least one
	 * procedure element, because the save path reads the first one; building blocks always pass;
	 * any other type, which save rejects, gives false.
	 */
	public static boolean canSaveRecipeStructureModel(IRecipeStructureModel model) {
		if (model.isRecipeMasterForOrderCreation()) {
			return !model.getAllElements(HierarchyLevel.PROCEDURE).isEmpty();
		} else if (model.isBuildingBlock()) {
			return true;
		}
		return false;
	}

	public void save(IRecipeStructureModel theRecipeStructureModel) throws DatasweepException {
		this.recipeStructureModel = theRecipeStructureModel;
		LOGGER.info("Saving Structure " + recipeStructureModel.getName());
		if (recipeStructureModel.isRecipeMasterForOrderCreation()) {
			saveFTPCMasterRecipeBasedStructure();
		} else if (recipeStructureModel.isBuildingBlock()) {
			saveBuildingBlock();
		} else {
			// Thrown after the start message is logged, so a rejected type still leaves that log
			// line.
			throw new MESRuntimeException(
					"cannot save structures with type " + recipeStructureModel.getStructureType());
		}
		LOGGER.info("Saving Structure " + recipeStructureModel.getName() + " DONE");
		recipeStructureModel = null;
	}

	private void saveFTPCMasterRecipeBasedStructure() throws DatasweepException {
		RecipePersistenceHelperExpandedModel.detachExpandedProcedure(recipeStructureModel);
		// Only the first procedure element is saved; with no procedure element, get(0) throws
		// IndexOutOfBoundsException, which canSaveRecipeStructureModel guards against.
		IRecipeElement procedureElement = recipeStructureModel.getAllElements(HierarchyLevel.PROCEDURE).get(0);
		byte[] bytes = serializeSubStructure(procedureElement);
		// The serialized bytes are set on the procedure entity before either entity is saved, so
		// the save below writes them.
		IMESProcedure procedure = (IMESProcedure) EntityAccessorPersistence.getRecipeEntity(procedureElement);
		procedure.setSerializedRep(bytes);

		IMESMasterRecipe master = (IMESMasterRecipe) EntityAccessorPersistence
				.getRecipeEntity(recipeStructureModel.getRootElement());

		persistMasterRecipeAndProcedure(master, procedure);
	}

	private void persistMasterRecipeAndProcedure(IMESMasterRecipe master, IMESProcedure procedure)
			throws DatasweepException {
		// A new master is saved before its procedure. For an existing master the procedure is
		// saved first, beforeSave runs only when the bill of materials is not the dummy one, and
		// the master is saved only if it reports a change.
		if (master.isNew()) {
			master.beforeSave();
			master.Save(null, null, PCContext.getDefaultAccessPrivilege());
			procedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} else {
			procedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
			if (!BomUtility.isDummyBOM(master.getBillOfMaterials())) {
				master.beforeSave();
			}
			if (master.isChanged()) {
				master.Save(null, null, PCContext.getDefaultAccessPrivilege());
			}
		}
	}

	/**
	 * Builds the compact representation, then asks the service to turn it into bytes; the logged
	 * size is the length of that array.
	 */
	private byte[] serializeSubStructure(final IRecipeElement rootOfSubStructure) {
		ICompactS88Structure struct = createCompactRepresentation(rootOfSubStructure);

		ICompactS88RecipeService s88RecipeService = ServiceFactory
				.getService(ICompactS88RecipeService.class);
		byte[] bytes = s88RecipeService.serializeStructure(struct);

		LOGGER.info("serialized size " + bytes.length + " bytes");

		return bytes;
	}

	private void saveBuildingBlock() throws DatasweepException {
		IRecipeElement rootElement = recipeStructureModel.getRootElement();
		IBuildingBlockRootEntity rootEntity = EntityAccessor.getDoubleRootEntity(rootElement);
		// Header attributes are copied to the recipe entity before serializeSubStructure reads the
		// element's recipe entity to build the tree.
		rootEntity.copyHeaderAttributesToRecipeEntity();

		byte[] bytes = serializeSubStructure(rootElement);

		rootEntity.getHeaderEntity().setSerializedRep(bytes);
		// Only the header entity is saved, carrying the serialized bytes set just above.
		rootEntity.saveOnlyHeaderEntity();
	}

	/* package */ static ICompactS88Structure createCompactRepresentation(IRecipeElement rootElement) {
		ICompactRecipeEntityTreeNode compactRecipeEntityTree = createCompactRecipeEntityTree(rootElement);

		ICompactS88RecipeService s88RecipeService = ServiceFactory
				.getService(ICompactS88RecipeService.class);
		ICompactS88Structure compactS88Structure = s88RecipeService.createCompactStructure(compactRecipeEntityTree);

		// The MFC structure comes from the whole model that owns rootElement, not from the subtree
		// alone.
		compactS88Structure
				.setMFCStructure(MFCStructureHelperForCompactRepresentation.createCompactMFCStructure(rootElement
						.getRecipeStructureModel().getMFCStructure()));

		List checkMessages = rootElement.getRecipeStructureModel().getPersistentMessagesPool()
				.getCheckMessages();
		// Check messages also come from the whole model's pool and are added only when there are
		// some; the compact tree is passed so they can be linked to its nodes.
		if (!checkMessages.isEmpty()) {
			PersistentMessagesHelperForCompactRepresentation.addCompactCheckMessages(
					compactS88Structure.getCheckMessagesPool(), checkMessages, compactRecipeEntityTree);
		}

		return compactS88Structure;
	}

	private static ICompactRecipeEntityTreeNode createCompactRecipeEntityTree(IRecipeElement rootElement) {
		IRecipeEntity recipeEntity = EntityAccessor.getRecipeEntity(rootElement);
		ICompactS88RecipeService s88RecipeService = ServiceFactory
				.getService(ICompactS88RecipeService.class);
		ICompactRecipeEntityTreeNode node = s88RecipeService.createCompactRecipeEntity(recipeEntity);

		// A black-box element gets no graph model, but its children are still visited below.
		if (!rootElement.isBlackBox()) {
			node.setGraphModel(createCompactGraphModel(rootElement));
		}

		// Depth-first recursion: each child's subtree is built completely and then added in the
		// order getChildren returns.
		for (IRecipeElement child : (List<IRecipeElement>) (List) rootElement.getChildren()) {
			node.addChildEntity(createCompactRecipeEntityTree(child));
		}

		return node;
	}

	private static SerializableGraphModel createCompactGraphModel(IRecipeElement rootElement) {
		SerializableGraphModel compactGraphModel = new SerializableGraphModel();

		// The shared vertex translator copies transition attributes, while a new group translator
		// is built per element from rootElement.
		SingletonProviderRecipeDesigner.getCompactSFCGraphModelTranslator().translateLargeModelToCompactModel(
				rootElement.getGraphModel(), compactGraphModel, getAdditionalAttributesTranslator(),
				new SFCGroupAdditionalAttributesTranslator(rootElement));

		return compactGraphModel;
	}

	/**
	 * Public so other code can translate with the same transition-attribute rules used when
	 * saving.
	 */
	public static ISFCVertexAdditionalAttributesTranslator<Vertex, Edge, Group> getAdditionalAttributesTranslator() {
		return ADDITIONAL_ATTRIBUTES_TRANSLATOR;
	}
}
