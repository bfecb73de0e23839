/*
 * Provides an enum cell editor whose choices are the states of a flexible state model. The nested
 * holder resolves the state list in one of three ways: from an object type and relationship name,
 * from a stateful object's model, or from an explicit list. From that list it builds an
 * EnumConverter with internal state names as values and localized names for display, in list
 * order. Subclasses pass a holder to the constructor, which hands its converter to EnumCellEditor.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.State;
import com.jidesoft.converter.EnumConverter;
import com.jidesoft.grid.EnumCellEditor;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;

import java.util.List;

/**
 * Base class for {@link EnumCellEditor}s selecting a state of a {@link FlexibleStateModel}.
 * <p>
 * The {@link EnumConverter} created by {@link FsmStatusConverterHolder} translates between the internal
 * state names and their localized display names.
 */
public abstract class FSMStatusSelectionCellEditor extends EnumCellEditor
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds the state converter passed to the cell editor.
	 */
	protected static class FsmStatusConverterHolder
	{
		/**
		 * This converter is built once per holder and passed directly to the EnumCellEditor
		 * constructor.
		 */
		private final EnumConverter converter;
		
		public FsmStatusConverterHolder(final String name, final short objectType, final String fsmRelationShipName)
		{
			this(name, FSMConfigHelper.getFsmModelByObjectType(objectType, fsmRelationShipName));
		}
		
		public FsmStatusConverterHolder(final String name, final IStatefulObject object, final String fsmRelationShipName)
		{
			this(name, object.getFlexibleStateModel(fsmRelationShipName));
		}
		
		private FsmStatusConverterHolder(final String name, final FlexibleStateModel fsm)
		{
			// Every state of the model is offered, not only reachable destinations.
			this(name, VersioningUtility.getAllStatesOfFSM(fsm));
		}
		
		public FsmStatusConverterHolder(final String name, final List<com.datasweep.compatibility.client.State> _allowedDestinationStatus)
		{
			// The two arrays are parallel: index i holds a state's internal and localized names.
			this.converter = new EnumConverter(name, getInternalStateNames(_allowedDestinationStatus), getLocalizedStateNames(_allowedDestinationStatus));
		}
		
		private static String[] getInternalStateNames(final List<State> states)
		{
			final String[] names = new String[states.size()];
			for (final State state : states)
			{
				// Each name is stored at its state's list index, which keeps it aligned with the
				// localized array.
				names[states.indexOf(state)] = state.getName();
			}
			return names;
		}
		
		private static String[] getLocalizedStateNames(final List<State> states)
		{
			final String[] names = new String[states.size()];
			for (final State state : states)
			{
				names[states.indexOf(state)] = state.getLocalizedName();
			}
			return names;
		}
		
	}
	
	/**
	 * @return the state passed as parameter as localized String.
	 */
	public final String getLocalizedState(final String internalStateName)
	{
		// The internal name is converted to its display name with a null converter context.
		return getConverter().toString(internalStateName, null);
	}
	
	public FSMStatusSelectionCellEditor(final FsmStatusConverterHolder theConverterHolder)
	{
		// The holder serves only to carry the converter into the superclass.
		super(theConverterHolder.converter);
	}

}
