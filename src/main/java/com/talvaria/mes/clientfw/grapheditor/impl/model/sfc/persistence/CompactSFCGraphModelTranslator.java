/*
 * Converts an SFC graph model into a compact model and back, each direction handing the work to a
 * dedicated translator built from a vertex attribute translator and a group attribute translator.
 * The short overloads forward to the full ones with default attribute translators. A static helper
 * combines the mapping produced by writing an original model to a compact model with the mapping
 * produced by reading that compact model into a new model. The result maps each original element
 * to its counterpart in the new model.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.persistence;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.mapping.SFCGraphModelToSFCGraphModelMapping;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.DefaultSFCGroupAdditionalAttributesTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ICompactSFCGraphModelTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ISFCGroupAdditionalAttributesTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ISFCVertexAdditionalAttributesTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.SFCGraphToCompactGraphMapping;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCEditableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;

import java.util.List;

/**
 * Each call builds a new translator, so per-call state is never shared between translations.
 */
public class CompactSFCGraphModelTranslator implements ICompactSFCGraphModelTranslator {

	/**
	 * Default vertex attribute translator. Both directions do nothing, so only what the
	 * translators themselves copy survives.
	 */
	public enum AttributesTranslatorThatDoesNothing implements ISFCVertexAdditionalAttributesTranslator {

		/**
		 * The single stateless instance serves every call. Because the raw interface is
		 * implemented, it can be passed where any V, E and G are expected, through an unchecked
		 * conversion.
		 */
		INSTANCE;

		/**
		 * Left empty, so writing to the compact model adds nothing beyond what the translator
		 * itself writes.
		 */
		@Override
		public void translateAttributesOfSFCVertexToCompactSFCVertex(ISFCReadableGraphModel graphModel, ISFCVertex sfcVertex,
				ICompactSFCEditableGraphModel compactGraphModel, Object compactVertex) {
		}

		/**
		 * Left empty, so reading from the compact model sets nothing on the new vertex beyond what
		 * the translator itself builds.
		 */
		@Override
		public void translateAttributesOfCompactSFCVertexToSFCVertex(ICompactSFCReadableGraphModel compactGraphModel, Object compactVertex,
				ISFCGraphBuilder graphBuilder, ISFCVertex sfcVertex) {
		}
	}

	@Override
	public <V, E, G> SFCGraphToCompactGraphMapping<V, E, G> translateLargeModelToCompactModel(
			ISFCReadableGraphModel sourceModel, ICompactSFCEditableGraphModel<V, E, G> targetModel,
			ISFCVertexAdditionalAttributesTranslator<V, E, G> additionalVertexAttributesTranslator,
			ISFCGroupAdditionalAttributesTranslator<V, E, G> additionalGroupAttributesTranslator) {

		// The returned mapping links source elements to the compact elements created in
		// targetModel.
		return new SFCGraphModelToCompactGraphModelTranslator<>(
				additionalVertexAttributesTranslator,
				additionalGroupAttributesTranslator).translate(sourceModel, targetModel);
	}

	@Override
	public <V, E, G> SFCGraphToCompactGraphMapping<V, E, G> translateLargeModelToCompactModel(ISFCReadableGraphModel sourceModel,
			ICompactSFCEditableGraphModel<V, E, G> targetModel) {

		// The short overloads use the no-op vertex translator and the default group translator.
		return translateLargeModelToCompactModel(sourceModel, targetModel, AttributesTranslatorThatDoesNothing.INSTANCE,
				new DefaultSFCGroupAdditionalAttributesTranslator<V,E,G>());

	}

	@Override
	public <V, E, G> SFCGraphToCompactGraphMapping<V, E, G> translateCompactModelToLargeModel(
			ICompactSFCReadableGraphModel<V, E, G> sourceModel, ISFCGraphBuilder targetModelBuilder,
			ISFCVertexAdditionalAttributesTranslator<V, E, G> additionalVertexAttributesTranslator,
			ISFCGroupAdditionalAttributesTranslator<V, E, G> additionalGroupAttributesTranslator) {

		// The target is filled through the builder, not through a model, and the returned mapping
		// links compact elements to the SFC elements the builder created.
		return new CompactGraphModelToSFCGraphModelTranslator<>(
				additionalVertexAttributesTranslator,
				additionalGroupAttributesTranslator).translate(sourceModel, targetModelBuilder);
	}

	@Override
	public <V, E, G> SFCGraphToCompactGraphMapping<V, E, G> translateCompactModelToLargeModel(ICompactSFCReadableGraphModel<V,E,G> sourceModel,
			ISFCGraphBuilder targetModelBuilder) {

		// Uses the same defaults as the other short overload, so both directions behave alike when
		// no attribute translators are supplied.
		return translateCompactModelToLargeModel(
				sourceModel,
				targetModelBuilder,
				AttributesTranslatorThatDoesNothing.INSTANCE,
				new DefaultSFCGroupAdditionalAttributesTranslator<V,E,G>());
	}

	/**
	 * Chains two mappings: original element to compact element, then compact element to translated
	 * element. Both mappings must come from the same compact model, one written from the original
	 * and one read into the translated model.
	 */
	public static <V, E, G> SFCGraphModelToSFCGraphModelMapping createSFCGraphMappingFromTranslation(ISFCGraphModel originalGraphModel, 
			SFCGraphToCompactGraphMapping<V, E, G> mappingToCompact,
			SFCGraphToCompactGraphMapping<V, E, G> mappingFromCompact,
			ISFCGraphModel translatedGraphModel) {
		
		// The new mapping knows both models, with the original as source and the translated model
		// as target.
		SFCGraphModelToSFCGraphModelMapping mapping = new SFCGraphModelToSFCGraphModelMapping(originalGraphModel, translatedGraphModel);
		
		// The cast only changes the static type. An element that is not an ISFCVertex would
		// fail with a ClassCastException inside the loop.
		for (ISFCVertex originalVertex : (List<ISFCVertex>) GraphUtil.getVertices(originalGraphModel)) {
			// Two lookups per vertex: original vertex A gives compact vertex c1 from
			// mappingToCompact, then c1 gives translated vertex A' from mappingFromCompact, and
			// the pair A to A' is stored.
			mapping.put(originalVertex, mappingFromCompact.getSFCVertexForCompactVertex(
					mappingToCompact.getCompactVertexForSFCVertex(originalVertex)));
		}
		
		for (ISFCEdge originalEdge : (List<ISFCEdge>) GraphUtil.getEdges(originalGraphModel)) {
			// Edges are chained the same way as vertices, through their compact edge.
			mapping.put(originalEdge, mappingFromCompact.getSFCEdgeForCompactEdge(
					mappingToCompact.getCompactEdgeForSFCEdge(originalEdge)));
		}
		
		// The detour through the raw List is needed because the returned list's element type
		// cannot be cast straight to List<ISFCGroup>. As with vertices, an element of another type
		// fails only when it is read in the loop.
		for (ISFCGroup originalGroup : (List<ISFCGroup>) (List) SFCGraphUtil.getGroups(originalGraphModel)) {
			mapping.put(originalGroup, mappingFromCompact.getSFCGroupForCompactGroup(
					mappingToCompact.getCompactGroupForSFCGroup(originalGroup)));
		}
		// Every vertex, edge and group of the original model has been given an entry, in that
		// order.
		return mapping;
		
	}
	
}
