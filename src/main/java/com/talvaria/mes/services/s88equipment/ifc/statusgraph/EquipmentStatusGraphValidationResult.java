/*
 * Records one status graph that was either required but absent, or present but not required, and
 * renders its error message. The constructor stores whichever graph was passed in required, and
 * inverseMode notes which argument it came from. The message and the required/actual pair are both
 * derived from these fields.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.commons.base.ifc.utility.Pair;

/**
 * This class represents a validation result for a required status graph that
 * does not match the actual status graph
 */
public class EquipmentStatusGraphValidationResult {

	// *****************************
	// * Variables
	// ******************************
	private final IMESS88StatusGraph required;
	private final IMESS88StatusGraph statusGraph;
	private final boolean inverseMode;

	// *****************************
	// * Constructors
	// ******************************
	public EquipmentStatusGraphValidationResult(IMESS88StatusGraph req, IMESS88StatusGraph actStatusGraph) {
		// Passing two non-null graphs throws IllegalArgumentException. In every other case
		// statusGraph stays null, and the given graph, if any, is stored in required.
		if (actStatusGraph == null) {
			inverseMode = false;
			required = req;
			statusGraph = null;
		} else if (req == null) {
			inverseMode = true;
			required = actStatusGraph;
			statusGraph = null;
		} else {
			throw new IllegalArgumentException("Passed parameters of wrong classes to 'EquipmentStatusGraphValidationResult'.");
		}
	}

	// *****************************
	// * Public API
	// ******************************
	public String getI18nErrorMessage() {
		return getI18nErrorMessage(inverseMode);
	}

	/**
	 * Traced through: an instance built with (g, null) calls g.getI18nErrorMessage(g, null), and
	 * one built with (null, g) calls g.getI18nErrorMessage(null, g).
	 */
	private String getI18nErrorMessage(boolean swap) {
		IMESS88StatusGraph actSG = required;
		IMESS88StatusGraph reqSG = statusGraph;
		if (swap) {
			actSG = statusGraph;
			reqSG = required;
		}

		return required.getI18nErrorMessage(actSG, reqSG);
	}

	public IMESS88StatusGraph getRequired() {
		return required;
	}
	
	public IMESS88StatusGraph getStatusGraph() {
		return statusGraph;
	}

	/**
	 * The actual part of the pair is statusGraph, so it is null for every instance created by the
	 * constructor above.
	 */
	public PairRequiredActualStatusGraph getRequiredActualStatusGraph() {
		return new PairRequiredActualStatusGraph(required, statusGraph);
	}

	// *****************************
	// * Nested Classes
	// ******************************
	public static class PairRequiredActualStatusGraph extends Pair<IMESS88StatusGraph, IMESS88StatusGraph> {

		public PairRequiredActualStatusGraph(IMESS88StatusGraph requiredStatusGraph, IMESS88StatusGraph actualStatusGraph) {
			super(requiredStatusGraph, actualStatusGraph);
		}

		public IMESS88StatusGraph getRequired() {
			return this.getFirst();
		}

		public IMESS88StatusGraph getActual() {
			return this.getSecond();
		}
	}
}
