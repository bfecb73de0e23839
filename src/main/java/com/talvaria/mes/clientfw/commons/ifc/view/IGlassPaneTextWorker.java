package com.talvaria.mes.clientfw.commons.ifc.view;

/**
 * Interface for worker classes of asynchronous forms with editable forms. This is needed when we use
 * a glass pane at runtime to block further input by the user.
 * The workers will then be asked for text describing their current work.
 */
public interface IGlassPaneTextWorker
{
   /**
    * Returns the text that can be displayed in the glass pane.
    * 
    * @return The text
    */
   public String getGlassPaneText();
}
