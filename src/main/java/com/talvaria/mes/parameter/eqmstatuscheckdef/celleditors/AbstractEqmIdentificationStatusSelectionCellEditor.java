package com.talvaria.mes.parameter.eqmstatuscheckdef.celleditors;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.FSMStatusSelectionCellEditor;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the equipment class and entity status editors, which differ only in the object type and
 * converter name they pass in.
 */
public abstract class AbstractEqmIdentificationStatusSelectionCellEditor extends FSMStatusSelectionCellEditor
{

   private static final long serialVersionUID = 1L;



   /**
    * Constructs a new {@code AbstractEqmIdentificationStatusSelectionCellEditor} with the given {@link FSMStatusSelectionCellEditor.FsmStatusConverterHolder}
    * @param p_fsmStatusConverterHolder the {@link FSMStatusSelectionCellEditor.FsmStatusConverterHolder} to be used
    */
   public AbstractEqmIdentificationStatusSelectionCellEditor(final FSMStatusSelectionCellEditor.FsmStatusConverterHolder p_fsmStatusConverterHolder)
   {
      super(p_fsmStatusConverterHolder);
   }



   /**
    * Retrieves all states acceptable for identification within the FSM configured for the given object type, i.e. those with the semantic property
    * "mes.S88EquipmentStatus.allowedStatusForIdentification" and without the semantic property "mes.statusControlled.Retired".
    * @param p_objectType the object type for which the states have to be retrieved
    * @return the desired {@code List} of {@link State}
    */
   @SuppressWarnings({ "unchecked", "rawtypes" })
   protected static List<State> getStatesAllowedForIdentification(final String p_objectType)
   {
      // 231 is the equipment object type code
      final FlexibleStateModel l_allowedIdentificationStatesFlexibleStateModel = FSMConfigHelper.getFsmModelByObjectType((short) 231, p_objectType);
      final List<State> l_result = new ArrayList<>();
      // The double cast through the raw List is needed because the returned list is not typed as
      // List<State>. Elements are not checked here, so a wrong element type fails later in the
      // loop.
      final List<State> l_allStates = (List<State>) (List) VersioningUtility.getAllStatesOfFSM(l_allowedIdentificationStatesFlexibleStateModel);
      for (final State l_currentState : l_allStates)
      {
         // Only whether each property is present is tested, not its value. A state carrying both
         // properties is excluded, so Retired wins.
         if (FSMHelper.getSemanticPropertyOptionalValue(l_currentState, "mes.S88EquipmentStatus.allowedStatusForIdentification") != null
               && FSMHelper.getSemanticPropertyOptionalValue(l_currentState, "mes.statusControlled.Retired") == null)
         {
            l_result.add(l_currentState);
         }
      }

      // May be empty when no state qualifies. The order follows the FSM's state list.
      return l_result;
   }
}
