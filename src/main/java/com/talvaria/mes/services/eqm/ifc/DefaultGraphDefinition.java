/*
 * Defines four ready-made status graphs as enum constants: scale calibration, scale testing, room
 * cleaning and container cleaning. Each constant owns one GraphDefinition, which is assembled
 * while the enum class initialises. In every constant body, field initializers create the State,
 * Trigger and PropertyType objects, and the transition list reuses those same instances. An
 * instance initializer placed after the fields then copies all four lists into the graph's
 * collections through the protected getters. Guards and actions are strings over braced property
 * names, such as setting {ExpiryDate} to now plus a shelf-life, and callers reach the result only
 * through getGraph.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.services.eqm.ifc.GraphDefinition.Action;
import com.talvaria.mes.services.eqm.ifc.GraphDefinition.PropertyType;
import com.talvaria.mes.services.eqm.ifc.GraphDefinition.State;
import com.talvaria.mes.services.eqm.ifc.GraphDefinition.Transition;
import com.talvaria.mes.services.eqm.ifc.GraphDefinition.Trigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphPurpose;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Java serializes an enum constant by its name alone, so the GraphDefinition and list fields in
 * the constant bodies are never written out, whatever their types; the suppression silences the
 * SpotBugs warning about those fields.
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD", justification = "this class will not be serialized")
public enum DefaultGraphDefinition {

	/**
	 * Two states and three triggers. Calibrating from either state lands in Calibrated, and
	 * marking for calibration from either state lands in To be calibrated. The expired trigger is
	 * wired only from Calibrated.
	 */
	SCALE_CALIBRATION {

		// GRAPH_KEY_SCALE_CALIBRATION and the other keys and expressions read in these bodies are
		// compile-time String constants, so their values are inlined here. Enum constants are
		// created before the enum's remaining static fields are assigned, so a static that is not
		// a constant (for example one built by a method call) would still be null at this point.
		private GraphDefinition graph = new GraphDefinition(
				GRAPH_KEY_SCALE_CALIBRATION,
				"Scale Calibration",
				"Scale calibration graph.\n"
						+ "Uses the \"Scale Calibration Shelflife (RS)\"  "
						+ "property to define the expiry date of the Calibrated status.",
				"RS default scale calibration graph",
				S88StatusGraphPurpose.SCALE_CALIBRATION.getChoiceElement());

		// The guard and expiry expressions name {Scale Calibration Shelflife (RS)} as literal text
		// rather than through this DefaultPropertyType lookup, so nothing here keeps the two in
		// step if either changes.
		private List<PropertyType> propertyTypes
				= Arrays.asList(new PropertyType(
						DefaultPropertyType.PT_SCALE_CALIBRATION_SHELFLIFE.getName()));

		// In all four graphs, only the state that the expired trigger leads to is built with the
		// flags false, true; every other state that passes flags uses true, false, as this one
		// does.
		private State calibratedState
				= new State(STATE_KEY_CALIBRATED, "Calibrated",
						true, false);

		// Target of both the expired trigger and the to-be-calibrated trigger; calibrating is the
		// only wired way out of it.
		private State toBeCalibratedState
				= new State(STATE_KEY_TO_BE_CALIBRATED, "To be calibrated",
						false, true);

		// Arrays.asList gives a fixed-size list, so add or remove on it, or on what getStates
		// returns, throws UnsupportedOperationException. This order is the order in which the
		// initializer appends the states to the graph.
		private List<State> states = Arrays.asList(calibratedState, toBeCalibratedState);

		// The transitions reuse this exact instance rather than a new Trigger with the same key,
		// so the graph's trigger list and its transitions share one object per trigger.
		private Trigger calibratedTrigger = new Trigger(TRIGGER_KEY_CALIBRATED, "Calibrated");

		// Wired from both states, so issuing it while already in To be calibrated is accepted and
		// leaves the state where it is.
		private Trigger toBeCalibratedTrigger
				= new Trigger(TRIGGER_KEY_TO_BE_CALIBRATED, "To be calibrated");

		// Each graph builds its own expired trigger, but all four use TRIGGER_KEY_EXPIRED as key,
		// so the key alone does not say which graph a trigger belongs to.
		private Trigger expiredTrigger = new Trigger(TRIGGER_KEY_EXPIRED, "Expired (RS)");

		// A trigger used in a transition but left out of this list would not reach the graph's
		// trigger collection through the initializer.
		private List<Trigger> triggers
				= Arrays.asList(calibratedTrigger, toBeCalibratedTrigger, expiredTrigger);

		// Each calibrating move appears twice with the same trigger and states. One copy has the
		// expiry action guarded by NOT isNull of the shelf-life, and the other has an empty action
		// list guarded by isNull of it, so one of the pair's guards holds for any shelf-life
		// value. For example, with a shelf-life of 30 days, calibrating while still Calibrated
		// sets {ExpiryDate} to now plus 30 days, replacing the old date rather than extending it.
		private List<Transition> transitions = Arrays.asList(
				new Transition(toBeCalibratedTrigger, calibratedState,
						toBeCalibratedState),
				new Transition(toBeCalibratedTrigger, toBeCalibratedState,
						toBeCalibratedState),
				new Transition(calibratedTrigger, toBeCalibratedState,
						calibratedState,
						new Action(EXPRESSION_SCALE_CALIBRATION_SET_EXPIRY_DATE,
								"Calculate the new expiry date as now + shelf-life"),
						EXPRESSION_SCALE_CALIBRATION_SHELFLIFE_NOT_NULL,
						"Expiry date calculation is only done, "
								+ "if a shelf-life is available"),
				new Transition(calibratedTrigger, toBeCalibratedState,
						calibratedState,
						Collections.emptyList(),
						EXPRESSION_SCALE_CALIBRATION_SHELFLIFE_NULL,
						"Skip expiry date calculation, "
								+ "if shelf-life is not availabe"),
				new Transition(calibratedTrigger, calibratedState,
						calibratedState,
						new Action(EXPRESSION_SCALE_CALIBRATION_SET_EXPIRY_DATE,
								"Calculate the new expiry date as now + shelf-life"),
						EXPRESSION_SCALE_CALIBRATION_SHELFLIFE_NOT_NULL,
						"Expiry date calculation is only done, "
								+ "if a shelf-life is available"),
				new Transition(calibratedTrigger, calibratedState,
						calibratedState,
						Collections.emptyList(),
						EXPRESSION_SCALE_CALIBRATION_SHELFLIFE_NULL,
						"Skip expiry date calculation, "
								+ "if shelf-life is not availabe"),
				new Transition(expiredTrigger, calibratedState,
						toBeCalibratedState));

		{
			// Field initializers and instance initializer blocks run in textual order, so this
			// block must stay after every field it reads; placed above them, each getter would
			// still return null and addAll would be handed null. The overridden getters used here
			// return the fields just initialised in this body.
			graph.getStates().addAll(getStates());
			graph.getPropertyTypes().addAll(getPropertyTypes());
			graph.getTriggers().addAll(getTriggers());
			// Transitions are appended last, after the states and triggers whose instances they
			// hold are already in the graph.
			graph.getTransitions().addAll(getTransitions());
		}

		// Returns the single GraphDefinition built in the initializer, not a fresh one, so
		// anything a caller adds to its collections persists for every later caller of this
		// constant.
		@Override
		public GraphDefinition getGraph() {
			return graph;
		}

		// These protected getters exist for the initializer above and hand back the fixed-size
		// lists themselves.
		@Override
		protected List<PropertyType> getPropertyTypes() {
			return propertyTypes;
		}

		@Override
		protected List<State> getStates() {
			return states;
		}

		@Override
		protected List<Trigger> getTriggers() {
			return triggers;
		}

		@Override
		protected List<Transition> getTransitions() {
			return transitions;
		}

	},

	/**
	 * Same shape as SCALE_CALIBRATION, with test-specific keys, shelf-life property and
	 * expressions. Testing plays the role of calibrating, and the expired trigger is again wired
	 * only from Tested.
	 */
	SCALE_TESTING {

		// Uses GRAPH_KEY_SCALE_TEST and the SCALE_TEST purpose. The state and trigger keys below
		// differ from the calibration ones, so the two graphs share only the expired trigger key.
		private GraphDefinition graph = new GraphDefinition(GRAPH_KEY_SCALE_TEST,
				"Scale Test",
				"Scale test graph.\nUses the \"Scale Test Shelflife (RS)\" property "
						+ "to define the expiry date of the Tested status.",
				"RS default scale test graph",
				S88StatusGraphPurpose.SCALE_TEST.getChoiceElement());

		// The test guards and the expiry expression name {Scale Test Shelflife (RS)} as literal
		// text, independent of this lookup.
		private List<PropertyType> propertyTypes
				= Arrays.asList(new PropertyType(
						DefaultPropertyType.PT_SCALE_TESTING_SHELFLIFE.getName()));

		// Testing from either state leads here, whether or not a shelf-life exists; only the
		// guards decide whether {ExpiryDate} is recomputed.
		private State testedState = new State(STATE_KEY_TESTED, "Tested", true, false);

		// Expiry target built with false, true; only the tested trigger leads out of it.
		private State toBeTestedState
				= new State(STATE_KEY_TO_BE_TESTED, "To be tested", false, true);

		// Appended to the graph in this order by the initializer.
		private List<State> states = Arrays.asList(testedState, toBeTestedState);

		// Used by four transitions: two from To be tested and two from Tested, each pair split by
		// the shelf-life guard.
		private Trigger testedTrigger = new Trigger(TRIGGER_KEY_TESTED, "Tested");

		private Trigger toBeTestedTrigger = new Trigger(TRIGGER_KEY_TO_BE_TESTED, "To be tested");

		// Wired only from Tested; firing it in To be tested matches no transition in this list.
		private Trigger expiredTrigger = new Trigger(TRIGGER_KEY_EXPIRED, "Expired (RS)");

		private List<Trigger> triggers
				= Arrays.asList(testedTrigger, toBeTestedTrigger, expiredTrigger);

		// Example: with no Scale Test Shelflife value, testing matches the transition with the
		// isNull guard and empty action list, so Tested is reached and no action here changes
		// {ExpiryDate}.
		private List<Transition> transitions = Arrays.asList(
				new Transition(toBeTestedTrigger, testedState, toBeTestedState),
				new Transition(toBeTestedTrigger, toBeTestedState, toBeTestedState),
				new Transition(testedTrigger, toBeTestedState, testedState,
						new Action(EXPRESSION_SCALE_TESTING_SET_EXPIRY_DATE,
								"Calculate the new expiry date as now + shelf-life"),
						EXPRESSION_SCALE_TESTING_SHELFLIFE_NOT_NULL,
						"Expiry date calculation is only done, "
								+ "if a shelf-life is available"),
				new Transition(testedTrigger, toBeTestedState, testedState,
						Collections.emptyList(),
						EXPRESSION_SCALE_TESTING_SHELFLIFE_NULL,
						"Skip expiry date calculation, "
								+ "if shelf-life is not availabe"),
				new Transition(testedTrigger, testedState,
						testedState,
						new Action(EXPRESSION_SCALE_TESTING_SET_EXPIRY_DATE,
								"Calculate the new expiry date as now + shelf-life"),
						EXPRESSION_SCALE_TESTING_SHELFLIFE_NOT_NULL,
						"Expiry date calculation is only done, "
								+ "if a shelf-life is available"),
				new Transition(testedTrigger, testedState, testedState,
						Collections.emptyList(),
						EXPRESSION_SCALE_TESTING_SHELFLIFE_NULL,
						"Skip expiry date calculation, "
								+ "if shelf-life is not availabe"),
				new Transition(expiredTrigger, testedState, toBeTestedState));

		{
			// Same ordering rule as in the calibration body: this block must follow the fields it
			// reads.
			graph.getStates().addAll(getStates());
			graph.getPropertyTypes().addAll(getPropertyTypes());
			graph.getTriggers().addAll(getTriggers());
			graph.getTransitions().addAll(getTransitions());
		}

		@Override
		public GraphDefinition getGraph() {
			return graph;
		}

		@Override
		protected List<PropertyType> getPropertyTypes() {
			return propertyTypes;
		}

		@Override
		protected List<State> getStates() {
			return states;
		}

		@Override
		protected List<Trigger> getTriggers() {
			return triggers;
		}

		@Override
		protected List<Transition> getTransitions() {
			return transitions;
		}

	},

	/**
	 * Eight states and nine triggers: three clean levels (general, major, minor), Not cleaned,
	 * three matching requirement levels and In use. Only general cleaning computes a new expiry
	 * date from the shelf-life. Start use, end use, the major and minor require triggers and major
	 * and minor cleaning carry the existing {ExpiryDate} forward instead.
	 */
	ROOM_CLEANING {

		// The description says all statuses can expire; the transitions wire the expired trigger
		// from every state except General cleaning required, which is its target.
		private GraphDefinition graph = new GraphDefinition(GRAPH_KEY_ROOM_CLEANING,
				"Room Cleaning",
				"Room cleaning graph.\nSupports cleaning Minor, Major, General or None cleaning demands. "
						+ "All statuses can expire to require general cleaning.",
				"RS default room cleaning graph",
				S88StatusGraphPurpose.ROOM_CLEANING.getChoiceElement());

		// The room expressions use {General Clean Shelflife (RS)} as literal text; this lookup's
		// name is not tied to them here.
		private List<PropertyType> propertyTypes
				= Arrays.asList(new PropertyType(
						DefaultPropertyType.PT_ROOM_CLEANING_SHELFLIFE.getName()));

		// The only target of general cleaning, which is the only room move that computes a new
		// {ExpiryDate}.
		private State cleanGeneralState
				= new State(STATE_KEY_CLEAN_GENERAL, "Clean (general)", true, false);

		// Reached only by major cleaning, from Clean (major), Clean (minor), Major cleaning
		// required or Not cleaned. Major cleaning is not wired from Clean (general), General or
		// Minor cleaning required, or In use.
		private State cleanMajorState
				= new State(STATE_KEY_CLEAN_MAJOR, "Clean (major)", true, false);

		// Reached only by minor cleaning, from Clean (minor), Minor cleaning required or Not
		// cleaned.
		private State cleanMinorState
				= new State(STATE_KEY_CLEAN_MINOR, "Clean (minor)", true, false);

		// Entered only by ending use or nothing else shown. From here every cleaning trigger,
		// every require trigger, start use and expiry are all wired.
		private State notCleanedState
				= new State(STATE_KEY_NOT_CLEANED, "Not cleaned", true, false);

		// Expiry target, built with false, true. Only general cleaning leads out; require general
		// cleaning loops back to itself, and require major or minor is not accepted, so a general
		// requirement cannot be lowered.
		private State generalCleaningRequiredState
				= new State(STATE_KEY_GENERAL_CLEANING_REQUIRED,
						"General cleaning required", false, true);

		// Leaves by major cleaning, or is raised by require general cleaning or expiry. Require
		// minor cleaning and general cleaning are not wired from here.
		private State majorCleaningRequiredState
				= new State(STATE_KEY_MAJOR_CLEANING_REQUIRED,
						"Major cleaning required", true, false);

		// Leaves by minor cleaning, or is raised to major or general by the require triggers or by
		// expiry. General and major cleaning are not wired from here.
		private State minorCleaningRequiredState
				= new State(STATE_KEY_MINOR_CLEANING_REQUIRED,
						"Minor cleaning required", true, false);

		// Only end use and expiry lead out of In use; no require or cleaning trigger is accepted
		// here. Its key text equals the container graph's in-use key, but the states belong to
		// different graphs.
		private State inUseState
				= new State(STATE_KEY_ROOM_IN_USE,
						"In use", true, false);

		// Appended to the graph in this order by the initializer.
		private List<State> states
				= Arrays.asList(cleanGeneralState, cleanMajorState, cleanMinorState,
						notCleanedState, generalCleaningRequiredState,
						majorCleaningRequiredState, minorCleaningRequiredState,
						inUseState);

		// Wired from the three clean states, General cleaning required and Not cleaned, each as a
		// pair split by the shelf-life guard. For example, with a General Clean Shelflife of 7
		// days, general cleaning at time T sets {ExpiryDate} to T plus 7 days.
		private Trigger cleaningGeneralTrigger
				= new Trigger(TRIGGER_KEY_CLEANING_GENERAL, "Cleaning (general)");

		// Carries {ExpiryDate} forward instead of computing one, so a major cleaning does not push
		// back the date set by the last general cleaning.
		private Trigger cleaningMajorTrigger
				= new Trigger(TRIGGER_KEY_CLEANING_MAJOR, "Cleaning (major)");

		// Also carries {ExpiryDate} forward, so a minor cleaning leaves the expiry from the last
		// general cleaning in force.
		private Trigger cleaningMinorTrigger
				= new Trigger(TRIGGER_KEY_CLEANING_MINOR, "Cleaning (minor)");

		// Wired only from In use to Not cleaned, carrying the date.
		private Trigger endUseTrigger
				= new Trigger(TRIGGER_KEY_END_USE, "End use");

		// The one require trigger with no actions and no guards; it is wired from every state
		// except In use.
		private Trigger requireGeneralCleaningTrigger
				= new Trigger(TRIGGER_KEY_REQUIRE_GENERAL_CLEANING, "Require general cleaning");

		// Wired from the three clean states, Not cleaned, Minor cleaning required and itself; not
		// from General cleaning required or In use.
		private Trigger requireMajorCleaningTrigger
				= new Trigger(TRIGGER_KEY_REQUIRE_MAJOR_CLEANING, "Require major cleaning");

		// Wired only from the three clean states, Not cleaned and Minor cleaning required itself.
		private Trigger requireMinorCleaningTrigger
				= new Trigger(TRIGGER_KEY_REQUIRE_MINOR_CLEANING, "Require minor cleaning");

		// Wired from the three clean states and Not cleaned, each carrying the date; no
		// requirement state can start use.
		private Trigger startUseTrigger
				= new Trigger(TRIGGER_KEY_START_USE, "Start use");

		// Has no guard or action. Trace: general cleaning at T with a 7-day shelf-life, then start
		// use, end use and minor cleaning all keep T plus 7 days, and firing this trigger moves
		// any of those states to General cleaning required.
		private Trigger expiredTrigger
				= new Trigger(TRIGGER_KEY_EXPIRED, "Expired (RS)");

		// Appended to the graph in this order by the initializer.
		private List<Trigger> triggers
				= Arrays.asList(cleaningGeneralTrigger, cleaningMajorTrigger, cleaningMinorTrigger,
						endUseTrigger, requireGeneralCleaningTrigger,
						requireMajorCleaningTrigger, requireMinorCleaningTrigger,
						startUseTrigger, expiredTrigger);

		// Carry pairs use an action that sets {ExpiryDate} to itself, guarded by NOT
		// isNull({ExpiryDate}), with an action-free twin guarded by isNull({ExpiryDate}); one of
		// the two matches whether or not a date exists. Requirement levels can only be repeated or
		// raised, never lowered. Every clean state can be sent to any requirement level.
		private List<Transition> transitions = Arrays.asList(
				new Transition(startUseTrigger, cleanGeneralState, inUseState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE,
								"Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(startUseTrigger, cleanGeneralState, inUseState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(startUseTrigger, cleanMajorState,
						inUseState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE,
								"Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(startUseTrigger, cleanMajorState, inUseState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(startUseTrigger, cleanMinorState,
						inUseState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE,
								"Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(startUseTrigger, cleanMinorState, inUseState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(startUseTrigger, notCleanedState, inUseState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE,
								"Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(startUseTrigger, notCleanedState, inUseState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(endUseTrigger, inUseState, notCleanedState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE,
								"Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(endUseTrigger, inUseState, notCleanedState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(requireGeneralCleaningTrigger,
						cleanGeneralState, generalCleaningRequiredState),
				new Transition(requireGeneralCleaningTrigger,
						cleanMajorState, generalCleaningRequiredState),
				new Transition(requireGeneralCleaningTrigger,
						cleanMinorState, generalCleaningRequiredState),
				new Transition(requireGeneralCleaningTrigger,
						generalCleaningRequiredState, generalCleaningRequiredState),
				new Transition(requireGeneralCleaningTrigger,
						majorCleaningRequiredState, generalCleaningRequiredState),
				new Transition(requireGeneralCleaningTrigger,
						minorCleaningRequiredState, generalCleaningRequiredState),
				new Transition(requireGeneralCleaningTrigger,
						notCleanedState, generalCleaningRequiredState),
				new Transition(requireMajorCleaningTrigger,
						cleanGeneralState, majorCleaningRequiredState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE,
								"Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(requireMajorCleaningTrigger,
						cleanGeneralState, majorCleaningRequiredState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(requireMajorCleaningTrigger,
						cleanMajorState, majorCleaningRequiredState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE,
								"Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(requireMajorCleaningTrigger,
						cleanMajorState, majorCleaningRequiredState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(requireMajorCleaningTrigger,
						cleanMinorState, majorCleaningRequiredState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE,
								"Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(requireMajorCleaningTrigger,
						cleanMinorState, majorCleaningRequiredState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(requireMajorCleaningTrigger,
						majorCleaningRequiredState, majorCleaningRequiredState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE, "Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(requireMajorCleaningTrigger,
						majorCleaningRequiredState, majorCleaningRequiredState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(requireMajorCleaningTrigger,
						minorCleaningRequiredState, majorCleaningRequiredState				
						,new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE, "Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(requireMajorCleaningTrigger,
						minorCleaningRequiredState, majorCleaningRequiredState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(requireMajorCleaningTrigger,
						notCleanedState, majorCleaningRequiredState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE, "Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(requireMajorCleaningTrigger,
						notCleanedState, majorCleaningRequiredState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(requireMinorCleaningTrigger,
						cleanGeneralState, minorCleaningRequiredState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE, "Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(requireMinorCleaningTrigger,
						cleanGeneralState, minorCleaningRequiredState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(requireMinorCleaningTrigger,
						cleanMajorState, minorCleaningRequiredState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE, "Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(requireMinorCleaningTrigger,
						cleanMajorState, minorCleaningRequiredState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(requireMinorCleaningTrigger,
						cleanMinorState, minorCleaningRequiredState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE, "Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(requireMinorCleaningTrigger,
						cleanMinorState, minorCleaningRequiredState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(requireMinorCleaningTrigger,
						minorCleaningRequiredState, minorCleaningRequiredState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE, "Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(requireMinorCleaningTrigger,
						minorCleaningRequiredState, minorCleaningRequiredState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(requireMinorCleaningTrigger,
						notCleanedState, minorCleaningRequiredState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE, "Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(requireMinorCleaningTrigger,
						notCleanedState, minorCleaningRequiredState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(cleaningGeneralTrigger, cleanGeneralState, cleanGeneralState,
						new Action(EXPRESSION_ROOM_CLEANING_SET_EXPIRY_DATE,
								"Calculate the new expiry date as now + shelf-life"),
						EXPRESSION_ROOM_CLEANING_SHELFLIFE_NOT_NULL,
						"Expiry date calculation is only done, "
								+ "if a shelf-life is available"),
				new Transition(cleaningGeneralTrigger, cleanGeneralState, cleanGeneralState,
						Collections.emptyList(),
						EXPRESSION_ROOM_CLEANING_SHELFLIFE_NULL,
						"Skip expiry date calculation, "
								+ "if shelf-life is not availabe"),
				new Transition(cleaningGeneralTrigger, cleanMajorState, cleanGeneralState,
						new Action(EXPRESSION_ROOM_CLEANING_SET_EXPIRY_DATE,
								"Calculate the new expiry date as now + shelf-life"),
						EXPRESSION_ROOM_CLEANING_SHELFLIFE_NOT_NULL,
						"Expiry date calculation is only done, "
								+ "if a shelf-life is available"),
				new Transition(cleaningGeneralTrigger, cleanMajorState, cleanGeneralState,
						Collections.emptyList(),
						EXPRESSION_ROOM_CLEANING_SHELFLIFE_NULL,
						"Skip expiry date calculation, "
								+ "if shelf-life is not availabe"),
				new Transition(cleaningGeneralTrigger, cleanMinorState, cleanGeneralState,
						new Action(EXPRESSION_ROOM_CLEANING_SET_EXPIRY_DATE,
								"Calculate the new expiry date as now + shelf-life"),
						EXPRESSION_ROOM_CLEANING_SHELFLIFE_NOT_NULL,
						"Expiry date calculation is only done, "
								+ "if a shelf-life is available"),
				new Transition(cleaningGeneralTrigger, cleanMinorState, cleanGeneralState,
						Collections.emptyList(),
						EXPRESSION_ROOM_CLEANING_SHELFLIFE_NULL,
						"Skip expiry date calculation, "
								+ "if shelf-life is not availabe"),
				new Transition(cleaningGeneralTrigger, generalCleaningRequiredState, cleanGeneralState,
						new Action(EXPRESSION_ROOM_CLEANING_SET_EXPIRY_DATE,
								"Calculate the new expiry date as now + shelf-life"),
						EXPRESSION_ROOM_CLEANING_SHELFLIFE_NOT_NULL,
						"Expiry date calculation is only done, "
								+ "if a shelf-life is available"),
				new Transition(cleaningGeneralTrigger, generalCleaningRequiredState, cleanGeneralState,
						Collections.emptyList(),
						EXPRESSION_ROOM_CLEANING_SHELFLIFE_NULL,
						"Skip expiry date calculation, "
								+ "if shelf-life is not availabe"),
				new Transition(cleaningGeneralTrigger, notCleanedState, cleanGeneralState,
						new Action(EXPRESSION_ROOM_CLEANING_SET_EXPIRY_DATE,
								"Calculate the new expiry date as now + shelf-life"),
						EXPRESSION_ROOM_CLEANING_SHELFLIFE_NOT_NULL,
						"Expiry date calculation is only done, "
								+ "if a shelf-life is available"),
				new Transition(cleaningGeneralTrigger, notCleanedState, cleanGeneralState,
						Collections.emptyList(),
						EXPRESSION_ROOM_CLEANING_SHELFLIFE_NULL,
						"Skip expiry date calculation, "
								+ "if shelf-life is not availabe"),
				new Transition(cleaningMajorTrigger, cleanMajorState, cleanMajorState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE,
								"Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(cleaningMajorTrigger, cleanMajorState,
						cleanMajorState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(cleaningMajorTrigger, cleanMinorState,
						cleanMajorState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE,
								"Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(cleaningMajorTrigger,
						cleanMinorState, cleanMajorState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(cleaningMajorTrigger,
						majorCleaningRequiredState, cleanMajorState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE,
								"Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(cleaningMajorTrigger,
						majorCleaningRequiredState, cleanMajorState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(cleaningMajorTrigger,
						notCleanedState, cleanMajorState, new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE,
								"Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(cleaningMajorTrigger,
						notCleanedState, cleanMajorState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(cleaningMinorTrigger,
						cleanMinorState, cleanMinorState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE,
								"Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(cleaningMinorTrigger,
						cleanMinorState, cleanMinorState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(cleaningMinorTrigger,
						minorCleaningRequiredState, cleanMinorState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE, "Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(cleaningMinorTrigger,
						minorCleaningRequiredState, cleanMinorState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(cleaningMinorTrigger,
						notCleanedState, cleanMinorState,
						new Action(EXPRESSION_CARRY_ON_EXPIRY_DATE, "Use same EXP as \"General Clean EXP\""),
						EXPRESSION_EXPIRY_DATE_NOT_NULL,
						"Transfer \"General Clean EXP\" only, if one was calculated"),
				new Transition(cleaningMinorTrigger,
						notCleanedState, cleanMinorState,
						Collections.emptyList(),
						EXPRESSION_EXPIRY_DATE_NULL,
						"If \"General Clean EXP\" is not set, don't use it"),
				new Transition(expiredTrigger,
						cleanGeneralState, generalCleaningRequiredState),
				new Transition(expiredTrigger,
						cleanMajorState, generalCleaningRequiredState),
				new Transition(expiredTrigger,
						cleanMinorState, generalCleaningRequiredState),
				new Transition(expiredTrigger,
						majorCleaningRequiredState, generalCleaningRequiredState),
				new Transition(expiredTrigger, minorCleaningRequiredState,
						generalCleaningRequiredState),
				new Transition(expiredTrigger, notCleanedState, generalCleaningRequiredState),
				new Transition(expiredTrigger, inUseState, generalCleaningRequiredState));

		{
			// The initializer follows the full transition list for the same ordering reason as in
			// the other bodies.
			graph.getStates().addAll(getStates());
			graph.getPropertyTypes().addAll(getPropertyTypes());
			graph.getTriggers().addAll(getTriggers());
			graph.getTransitions().addAll(getTransitions());
		}

		@Override
		public GraphDefinition getGraph() {
			return graph;
		}

		@Override
		protected List<PropertyType> getPropertyTypes() {
			return propertyTypes;
		}

		@Override
		protected List<State> getStates() {
			return states;
		}

		@Override
		protected List<Trigger> getTriggers() {
			return triggers;
		}

		@Override
		protected List<Transition> getTransitions() {
			return transitions;
		}

	},

	/**
	 * Cleaning required leads to Cleaned, then In use, then Loaded, and unloading returns to
	 * Cleaning required, so each cleaning covers one use. Only Cleaned can expire.
	 */
	CONTAINER_CLEANING {

		// The description's one-time usage matches the transitions: once used, the only way back
		// to Cleaned runs through Cleaning required.
		private GraphDefinition graph
				= new GraphDefinition(GRAPH_KEY_CONTAINER,
						"Container Cleaning",
						"Container cleaning for one-time usage.\nCleaning can expire.",
						"RS default container cleaning graph",
						S88StatusGraphPurpose.CONTAINER_CLEANING.getChoiceElement());

		// The only property types here named by literal text instead of through
		// DefaultPropertyType. The texts match the braced names in the container shelf-life and
		// sublot expressions, so renaming one without the other leaves them naming different
		// properties.
		private List<PropertyType> propertyTypes = Arrays.asList(
				new PropertyType("Container Clean Shelflife (RS)"),
				new PropertyType("Container Sublot (RS)"));

		// Expiry target, built with false, true. It is entered by unloading from Loaded or In use,
		// by require cleaning from Cleaned or itself, and by expiry from Cleaned.
		private State uncleanState
				= new State(STATE_KEY_UNCLEAN, "Cleaning required", false, true);

		// Cleaning from Cleaning required or from Cleaned itself lands here; cleaning again while
		// Cleaned recomputes the date from now when a shelf-life is set.
		private State cleanState = new State(STATE_KEY_CLEAN, "Cleaned", true, false);

		// Built with the two-argument State constructor, unlike the states above.
		private State inUseState = new State(STATE_KEY_CONTAINER_IN_USE, "In use");

		// Also built with two arguments; only unloading leads out of it, and it has no expired
		// transition.
		private State loadedState = new State(STATE_KEY_LOADED, "Loaded");

		// Appended to the graph in this order by the initializer.
		private List<State> states = Arrays.asList(uncleanState, cleanState, inUseState, loadedState);

		// From Loaded, the unload carries EXPRESSION_CONTAINER_CLEANING_CLEAR_EXPIRY_DATE, whose
		// expression clears {Container Sublot (RS)}; from In use it moves to Cleaning required
		// with no action.
		private Trigger emptyTrigger = new Trigger(TRIGGER_KEY_CONT_EMPTY, "Unload");

		// Its four transitions are grouped by guard rather than by state pair: both
		// shelf-life-present moves come first, then both action-free twins.
		private Trigger cleanTrigger = new Trigger(TRIGGER_KEY_CONT_CLEAN, "Clean");

		// Wired only from Cleaned, so a container has to be cleaned before it can be used.
		private Trigger idTrigger = new Trigger(TRIGGER_KEY_CONT_ID, "Use");

		// Wired only from In use.
		private Trigger loadedTrigger = new Trigger(TRIGGER_KEY_CONT_LOADED, "Load");

		// Wired from Cleaned and from Cleaning required itself; not from In use or Loaded.
		private Trigger requireCleaningTrigger
				= new Trigger(TRIGGER_KEY_CONT_REQUIRE_CLEANING, "Require cleaning");

		// Wired only from Cleaned; firing it while In use or Loaded matches no transition in this
		// list.
		private Trigger expiredTrigger = new Trigger(TRIGGER_KEY_EXPIRED, "Expired (RS)");

		// Appended to the graph in this order by the initializer.
		private List<Trigger> triggers = Arrays.asList(emptyTrigger, cleanTrigger, idTrigger,
				loadedTrigger, requireCleaningTrigger, expiredTrigger);

		// Example: with a Container Clean Shelflife of 2 days, cleaning at T sets {ExpiryDate} to
		// T plus 2 days. Use and Load carry no action, and unloading from Loaded clears the sublot
		// and returns to Cleaning required, where the next cleaning sets a fresh date.
		private List<Transition> transitions = Arrays.asList(
				new Transition(cleanTrigger, uncleanState, cleanState,
						new Action(EXPRESSION_CONTAINER_CLEANING_SET_CLEAN_EXPIRY_DATE,
								"Calculate the new expiry date as now + shelf-life"),
						EXPRESSION_CONTAINER_CLEAN_SHELFLIFE_NOT_NULL,
						"Expiry date calculation is only done, "
								+ "if a shelf-life is available"),
				new Transition(cleanTrigger, cleanState, cleanState,
						new Action(EXPRESSION_CONTAINER_CLEANING_SET_CLEAN_EXPIRY_DATE,
								"Calculate the new expiry date as now + shelf-life"),
						EXPRESSION_CONTAINER_CLEAN_SHELFLIFE_NOT_NULL,
						"Expiry date calculation is only done, "
								+ "if a shelf-life is available"),
				new Transition(cleanTrigger, uncleanState, cleanState,
						Collections.emptyList(),
						EXPRESSION_CONTAINER_CLEAN_SHELFLIFE_NULL,
						"Skip expiry date calculation, "
								+ "if shelf-life is not availabe"),
				new Transition(cleanTrigger, cleanState, cleanState,
						Collections.emptyList(),
						EXPRESSION_CONTAINER_CLEAN_SHELFLIFE_NULL,
						"Skip expiry date calculation, "
								+ "if shelf-life is not availabe"),
				new Transition(idTrigger, cleanState, inUseState),
				new Transition(loadedTrigger, inUseState, loadedState),
				new Transition(emptyTrigger, loadedState, uncleanState,
						new Action(EXPRESSION_CONTAINER_CLEANING_CLEAR_EXPIRY_DATE)),
				new Transition(emptyTrigger, inUseState, uncleanState),
				new Transition(requireCleaningTrigger, cleanState, uncleanState),
				new Transition(requireCleaningTrigger, uncleanState, uncleanState),
				new Transition(expiredTrigger, cleanState, uncleanState));

		{
			// Placed after the fields for the same reason as in the other constant bodies.
			graph.getStates().addAll(getStates());
			graph.getPropertyTypes().addAll(getPropertyTypes());
			graph.getTriggers().addAll(getTriggers());
			graph.getTransitions().addAll(getTransitions());
		}

		@Override
		public GraphDefinition getGraph() {
			return graph;
		}

		@Override
		protected List<PropertyType> getPropertyTypes() {
			return propertyTypes;
		}

		@Override
		protected List<State> getStates() {
			return states;
		}

		@Override
		protected List<Trigger> getTriggers() {
			return triggers;
		}

		@Override
		protected List<Transition> getTransitions() {
			return transitions;
		}

	};

	/**
	 * The only public accessor; because the five methods are abstract, every constant body has to
	 * override all of them.
	 */
	public abstract GraphDefinition getGraph();

	/**
	 * Read by each constant's initializer; in an enum, protected also opens these getters to other
	 * classes in the same package.
	 */
	protected abstract List<PropertyType> getPropertyTypes();

	/**
	 * Implementations return a fixed-size Arrays.asList list of states.
	 */
	protected abstract List<State> getStates();

	/**
	 * Implementations return the same trigger instances that the transitions hold.
	 */
	protected abstract List<Trigger> getTriggers();

	/**
	 * The String constants that follow are all initialised from literals, which keeps them
	 * compile-time constants readable from the constant bodies during enum initialisation; braced
	 * names in them refer to properties by their text.
	 */
	protected abstract List<Transition> getTransitions();

	/**
	 * Expression to carry over the expiry date.
	 */
	public static final String EXPRESSION_CARRY_ON_EXPIRY_DATE
			= "set {ExpiryDate} = {ExpiryDate}";

	/**
	 * Check if the expiry date is not null.
	 */
	public static final String EXPRESSION_EXPIRY_DATE_NOT_NULL
			= "NOT isNull({ExpiryDate})";

	/**
	 * Check if the expiry date is null.
	 */
	public static final String EXPRESSION_EXPIRY_DATE_NULL
			= "isNull({ExpiryDate})";

	/**
	 * Check if the shelf life is not null.
	 */
	public static final String EXPRESSION_SCALE_CALIBRATION_SHELFLIFE_NOT_NULL
			= "NOT isNull({Scale Calibration Shelflife (RS)})";

	/**
	 * Check if the shelf life is null.
	 */
	public static final String EXPRESSION_SCALE_CALIBRATION_SHELFLIFE_NULL
			= "isNull({Scale Calibration Shelflife (RS)})";

	/**
	 * Check if the shelf life is not null.
	 */
	public static final String EXPRESSION_SCALE_TESTING_SHELFLIFE_NOT_NULL
			= "NOT isNull({Scale Test Shelflife (RS)})";

	/**
	 * Check if the shelf life is null.
	 */
	public static final String EXPRESSION_SCALE_TESTING_SHELFLIFE_NULL
			= "isNull({Scale Test Shelflife (RS)})";

	/**
	 * Check if the shelf life is not null.
	 */
	public static final String EXPRESSION_ROOM_CLEANING_SHELFLIFE_NOT_NULL
			= "NOT isNull({General Clean Shelflife (RS)})";

	/**
	 * Check if the shelf life is null.
	 */
	public static final String EXPRESSION_ROOM_CLEANING_SHELFLIFE_NULL
			= "isNull({General Clean Shelflife (RS)})";

	/**
	 * Check if the shelf life is not null.
	 */
	public static final String EXPRESSION_CONTAINER_CLEAN_SHELFLIFE_NOT_NULL
			= "NOT isNull({Container Clean Shelflife (RS)})";

	/**
	 * Check if the shelf life is null.
	 */
	public static final String EXPRESSION_CONTAINER_CLEAN_SHELFLIFE_NULL
			= "isNull({Container Clean Shelflife (RS)})";

	/**
	 * Calculate the expiry date of the scale calibration.
	 */
	public static final String EXPRESSION_SCALE_CALIBRATION_SET_EXPIRY_DATE
			= "set {ExpiryDate} = now() + {Scale Calibration Shelflife (RS)}";

	/**
	 * Calculate the expiry date of the scale testing.
	 */
	public static final String EXPRESSION_SCALE_TESTING_SET_EXPIRY_DATE
			= "set {ExpiryDate} = now() + {Scale Test Shelflife (RS)}";

	/**
	 * Calculate the expiry date of the room cleaning.
	 */
	private static final String EXPRESSION_ROOM_CLEANING_SET_EXPIRY_DATE
			= "set {ExpiryDate} = now() + {General Clean Shelflife (RS)}";

	/**
	 * Calculate the expiry date after the container is cleaned.
	 */
	private static final String EXPRESSION_CONTAINER_CLEANING_SET_CLEAN_EXPIRY_DATE
			= "set {ExpiryDate} = now() + {Container Clean Shelflife (RS)}";

	/**
	 * Clear the container sublot after unload.
	 */
	private static final String EXPRESSION_CONTAINER_CLEANING_CLEAR_EXPIRY_DATE
			= "clear {Container Sublot (RS)}";

	/**
	 * Generic trigger key expired.
	 */
	public static final String TRIGGER_KEY_EXPIRED
			= "Expired (RS)";

	/**
	 * Generic graph key scale calibration.
	 */
	public static final String GRAPH_KEY_SCALE_CALIBRATION
			= "ScaleCalibration_RS_1";

	/**
	 * State key calibrated.
	 */
	public static final String STATE_KEY_CALIBRATED
			= "CALIBRATED";

	/**
	 * State key to be calibrated.
	 */
	public static final String STATE_KEY_TO_BE_CALIBRATED
			= "TO_BE_CALIBRATED";

	/**
	 * Trigger key calibrated.
	 */
	public static final String TRIGGER_KEY_CALIBRATED
			= "CALIBRATED";

	/**
	 * Trigger key to be calibrated.
	 */
	public static final String TRIGGER_KEY_TO_BE_CALIBRATED
			= "TO_BE_CALIBRATED";

	/**
	 * Generic graph key scale test.
	 */
	public static final String GRAPH_KEY_SCALE_TEST = "ScaleTest_RS_1";

	/**
	 * State key tested.
	 */
	public static final String STATE_KEY_TESTED = "TESTED";

	/**
	 * State key to be tested.
	 */
	public static final String STATE_KEY_TO_BE_TESTED = "TO_BE_TESTED";

	/**
	 * Trigger key tested.
	 */
	public static final String TRIGGER_KEY_TESTED = "TESTED";

	/**
	 * Trigger key to be tested.
	 */
	public static final String TRIGGER_KEY_TO_BE_TESTED = "TO_BE_TESTED";

	/**
	 * Generic graph key room cleaning.
	 */
	public static final String GRAPH_KEY_ROOM_CLEANING = "RoomCleaning_RS_1";

	/**
	 * State key clean general.
	 */
	public static final String STATE_KEY_CLEAN_GENERAL = "CLEAN_GENERAL";

	/**
	 * State key clean major.
	 */
	public static final String STATE_KEY_CLEAN_MAJOR = "CLEAN_MAJOR";

	/**
	 * State key clean minor.
	 */
	public static final String STATE_KEY_CLEAN_MINOR = "CLEAN_MINOR";

	/**
	 * State key not cleaned.
	 */
	public static final String STATE_KEY_NOT_CLEANED = "NOT_CLEANED";

	/**
	 * State key general cleaning required.
	 */
	public static final String STATE_KEY_GENERAL_CLEANING_REQUIRED
			= "GENERAL_CLEANING_REQUIRED";

	/**
	 * State key major cleaning required.
	 */
	public static final String STATE_KEY_MAJOR_CLEANING_REQUIRED
			= "MAJOR_CLEANING_REQUIRED";

	/**
	 * State key minor cleaning required.
	 */
	public static final String STATE_KEY_MINOR_CLEANING_REQUIRED
			= "MINOR_CLEANING_REQUIRED";

	/**
	 * State key room in use.
	 */
	public static final String STATE_KEY_ROOM_IN_USE = "IN_USE";

	/**
	 * Trigger key cleaning general.
	 */
	public static final String TRIGGER_KEY_CLEANING_GENERAL
			= "CLEANING_GENERAL";

	/**
	 * Trigger key cleaning major.
	 */
	public static final String TRIGGER_KEY_CLEANING_MAJOR
			= "CLEANING_MAJOR";

	/**
	 * Trigger key cleaning minor.
	 */
	public static final String TRIGGER_KEY_CLEANING_MINOR
			= "CLEANING_MINOR";

	/**
	 * Trigger key end use.
	 */
	public static final String TRIGGER_KEY_END_USE
			= "END_USE";

	/**
	 * Trigger key require general cleaning.
	 */
	public static final String TRIGGER_KEY_REQUIRE_GENERAL_CLEANING
			= "REQUIRE_GENERAL_CLEANING";

	/**
	 * Trigger key require major cleaning.
	 */
	public static final String TRIGGER_KEY_REQUIRE_MAJOR_CLEANING
			= "REQUIRE_MAJOR_CLEANING";

	/**
	 * Trigger key require minor cleaning.
	 */
	public static final String TRIGGER_KEY_REQUIRE_MINOR_CLEANING
			= "REQUIRE_MINOR_CLEANING";

	/**
	 * Trigger key start use.
	 */
	public static final String TRIGGER_KEY_START_USE
			= "START_USE";

	/**
	 * Generic graph key container cleaning.
	 */
	public static final String GRAPH_KEY_CONTAINER
			= "ContainerCleaning_RS_1";

	/**
	 * State key unclean.
	 */
	public static final String STATE_KEY_UNCLEAN
			= "CLEANING_REQUIRED";

	/**
	 * State key clean.
	 */
	public static final String STATE_KEY_CLEAN
			= "CLEANED";

	/**
	 * State key container in use.
	 */
	public static final String STATE_KEY_CONTAINER_IN_USE
			= "IN_USE";

	/**
	 * State key loaded.
	 */
	public static final String STATE_KEY_LOADED
			= "LOADED";

	/**
	 * Trigger key container empty.
	 */
	public static final String TRIGGER_KEY_CONT_EMPTY
			= "CONT_EMPTY";

	/**
	 * Trigger key container clean.
	 */
	public static final String TRIGGER_KEY_CONT_CLEAN
			= "CONT_CLEAN";

	/**
	 * Trigger key container id.
	 */
	public static final String TRIGGER_KEY_CONT_ID
			= "CONT_ID";

	/**
	 * Trigger key container loaded.
	 */
	public static final String TRIGGER_KEY_CONT_LOADED
			= "CONT_LOADED";

	/**
	 * Trigger key container require cleaning.
	 */
	public static final String TRIGGER_KEY_CONT_REQUIRE_CLEANING
			= "CONT_REQUIRE_CLEANING";

}
