/*
 * Grid cell editor listing the equipment class states that are allowed for identification and not
 * retired, displayed through the class state localization converter.
 */
package com.talvaria.mes.parameter.eqmstatuscheckdef.celleditors;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.FSMStatusSelectionCellEditor;

public class EqmClassStatusForIdentificationSelectionCellEditor extends AbstractEqmIdentificationStatusSelectionCellEditor
{

   private static final long serialVersionUID                                 = 1L;



   private static final String                                               EQM_STATE_LOCALIZATION_CONVERTER           = "EqmClassStateLocalizationConverter";



   /**
    * Built once at class initialization, so the FSM is queried a single time and every instance
    * shares this state list and converter.
    */
   private static final FSMStatusSelectionCellEditor.FsmStatusConverterHolder EQM_STATE_HOLDER                          = new FSMStatusSelectionCellEditor.FsmStatusConverterHolder(
         EQM_STATE_LOCALIZATION_CONVERTER, getStatesAllowedForIdentification("s88EquipmentClassStatus"));



   public EqmClassStatusForIdentificationSelectionCellEditor()
   {
      super(EQM_STATE_HOLDER);
   }



}
