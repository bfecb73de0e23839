package com.talvaria.mes.clientfw.docking.ifc.action;

/**
 * Definition of all names of IDs for file actions.
 */

@SuppressWarnings({"nls", "java:S115" })
public interface IMESEditorFileAction
{
   /** ID for action to open a file. */
   public static final String NAME_OPEN = "open";
   
   /** ID for action to close a file. */
   public static final String NAME_CLOSE = "close";

   /** ID for action to close all open files. */
   public static final String NAME_CLOSEALL = "closeAll"; 
   
   /** ID for action to save a file. */
   public static final String NAME_SAVE = "save";
   
   /** ID for action to save a file at a newly chosen location. */
   public static final String NAME_SAVEAS = "saveAs";
   
   /** ID for action to save all open files. */
   public static final String NAME_SAVEALL = "saveAll"; 
   
   /** ID for action to rename a file. */
   public static final String NAME_RENAME = "rename";
   
   /** ID for action to remove a file. */
   public static final String NAME_REMOVE = "remove";
   
   /** ID for action to chose a page setup for printing. */
   public static final String NAME_PAGESETUP = "pageSetup";
   
   /** ID for action to print a file. */
   public static final String NAME_PRINT = "print";
   
   /** ID for action to exit the application. */
   public static final String NAME_EXIT = "exit";
   
   /** ID for action to import a file. */
   public static final String NAME_IMPORT = "import";
   

   // Redeclared as abstract for the contract only. Object.toString still exists, so implementors
   // are not forced to override it.
   @Override
   abstract public String toString();
}
