package com.talvaria.mes.commons.base.ifc.expression.language;

/**
 * Data descriptor for a language function.
 * 
 */
public interface ILanguageFunctionDescriptor {
  /** retrieves a display name for the function */
  String getDisplayName ();

  /** Provides the abstract function name for use within expressions. */
  String getFunctionName ();

  /** retrieves a display string with function name and positional parameter names */
  String getDisplayString ();

  /**
   * retrieves the argument name for a 1-based argument index
   * 
   * @param indexForError the index of the argument
   */
  String getArgumentName (int indexForError);

  /** returns the id of the group which contains the function */
  String getGroupId ();

  /** returns the sort index of the function (for ordering within the group) */
  int getSortIndex ();

  /** minimum number of arguments this function needs. */
  int getMinNumberOfArguments ();

  /** maximum number of arguments this function accepts. */
  int getMaxNumberOfArguments ();
}
