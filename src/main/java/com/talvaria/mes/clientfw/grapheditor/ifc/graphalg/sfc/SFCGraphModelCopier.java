/*
 * Copies SFC graphs by reusing the generic graph copier and narrowing each returned mapping to the
 * SFC-specific mapping type. The one factory override supplies a mapping between the source and
 * target SFC graphs. Each public copy variant delegates to the base copier and casts the mapping
 * it gets back, so callers can use the SFC mapping without casting it themselves.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphModelCopier;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.mapping.ISFCGraphModelToSFCGraphModelMapping;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.mapping.SFCGraphModelToSFCGraphModelMapping;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEditableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;

import java.util.Collection;

/**
 * Copier of SFC graphs, specializing the generic GraphModelCopier.
 *
 */
public class SFCGraphModelCopier extends GraphModelCopier<ISFCGraphModel, ISFCEditableGraphModel> {

	public SFCGraphModelCopier() {
		// The flag is passed unchanged to the base copier; this subclass adds no setting of its
		// own.
		super(false);
	}

	@Override
	protected SFCGraphModelToSFCGraphModelMapping createEmptyGraphModelMapping(ISFCGraphModel graph, ISFCEditableGraphModel targetGraph) {
		// Returns a fresh mapping bound to both the source and target graphs.
		return new SFCGraphModelToSFCGraphModelMapping(graph, targetGraph);
	}

	@Override
	public ISFCGraphModelToSFCGraphModelMapping copy(ISFCGraphModel from, ISFCEditableGraphModel to) {
		// The downcast throws ClassCastException unless the base copier returns a mapping of the
		// SFC interface type.
		return (ISFCGraphModelToSFCGraphModelMapping)super.copy(from, to);
	}

	@Override
	public ISFCGraphModelToSFCGraphModelMapping copy(ISFCGraphModel from, ISFCEditableGraphModel to, ICellValueCopier grapheditorCellValueCopier) {
		return (ISFCGraphModelToSFCGraphModelMapping)super.copy(from, to, grapheditorCellValueCopier);
	}

	@Override
	public ISFCGraphModelToSFCGraphModelMapping copySubGraph(ISFCGraphModel from, ISFCEditableGraphModel to, Collection<? extends Object> fromCellsToCopy, ICellValueCopier grapheditorCellValueCopier) {
		// Passes the cell collection and value copier through unchanged, then narrows the result
		// the same way as in copy.
		return (ISFCGraphModelToSFCGraphModelMapping)super.copySubGraph(from, to, fromCellsToCopy, grapheditorCellValueCopier);
	}

	@Override
	public ISFCGraphModelToSFCGraphModelMapping copyAllCellsBut(ISFCGraphModel from, ISFCEditableGraphModel to, Collection<? extends Object> fromCellsToExclude, ICellValueCopier grapheditorCellValueCopier) {
		// Passes the exclusion collection through unchanged and narrows the returned mapping as in
		// copy.
		return (ISFCGraphModelToSFCGraphModelMapping)super.copyAllCellsBut(from, to, fromCellsToExclude, grapheditorCellValueCopier);
	}

}
