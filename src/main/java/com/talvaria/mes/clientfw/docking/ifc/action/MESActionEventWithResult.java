package com.talvaria.mes.clientfw.docking.ifc.action;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;

/**
 * {@link ActionEvent} with boolean result, e.g. can be used in
 * case where action can fail but does not want to throw an
 * exception.
 */
public class MESActionEventWithResult
   extends ActionEvent
{
   private static final long serialVersionUID = -8405961367996252080L;
   

   /**
    * False until the action calls setResult.
    */
   private boolean result;
   
   
   
   public MESActionEventWithResult(AWTEvent e, String command) {
      // Takes source and id from the given event but uses the new command.
      this(e.getSource(), e.getID(), command);
   }

   
   
   public MESActionEventWithResult(Object source, int id, String command) {
      super(source, id, command);
   }



   /**
    * Return boolean result value. Semantics is completely up to action which sets this value.
    */
   public boolean getResult() {
      return result;
   }

   
   
   /**
    * Set result value. Can be gathered by invoker of action.
    */
   public void setResult(boolean theResult) {
      result = theResult;
   }

}
