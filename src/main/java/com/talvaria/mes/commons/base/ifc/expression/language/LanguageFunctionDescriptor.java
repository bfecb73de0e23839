package com.talvaria.mes.commons.base.ifc.expression.language;

import com.talvaria.mes.commons.base.ifc.expression.ExpressionResources;

/**
 * Defines a function of an {@link IExpressionLanguageBase}.
 * 
 */
public class LanguageFunctionDescriptor implements ILanguageFunctionDescriptor {

	/**
	 * The functions name.
	 */
	private final String name;
	
	/**
	 * The function's minimum number of arguments.
	 */
	private final int minNumberOfArguments;
	
	/**
	 * The function's maximum number of arguments.
	 */
	private final int maxNumberOfArguments;
	
	/**
	 * The functions localized name.
	 */
	private String localizedName;

	/**
	 * The functions arguments placeholders.
	 */
	private String argumentPlaceholders;
	
	/**
	 * The function group id.
	 */
	private final String groupId;
	
	/**
	 * The sort index in the function group.
	 */
	private final int sortIndex;
	
	/**
	 * Constructor with min and max at separate numbers.
	 * 
	 * @param fctName Function name.
	 * @param numMinArgs Minimum number of arguments the function supports.
	 * @param numMaxArgs Maximum number of arguments the function supports.
	 * @param group The group name to which the function belongs.
	 * @param sortIdx The sort index in the function group. A low value corresponds to "top".
	 */
	public LanguageFunctionDescriptor(final String fctName, final int numMinArgs, final int numMaxArgs, final String group, final int sortIdx) {
		name = fctName;
		minNumberOfArguments = numMinArgs;
		maxNumberOfArguments = numMaxArgs;
		groupId = group;
		sortIndex = sortIdx;
	}
	
	/**
	 * Constructor for functions with the same minimum and maximum number of arguments.
	 * 
	 * @param fctName Function name.
	 * @param numArgs Number of arguments.
	 * @param group The group name to which the function belongs.
	 * @param sortIdx The sort index in the function group. A low value corresponds to "top".
	 */
	public LanguageFunctionDescriptor(final String fctName, final int numArgs, final String group, final int sortIdx) {
		this (fctName, numArgs, numArgs, group, sortIdx);
	}
	
	/**
	 * Constructor for functions with no group.
	 * 
	 * @param fctName Function name.
	 * @param numMinArgs Minimum number of arguments the function supports.
	 * @param numMaxArgs Maximum number of arguments the function supports.
	 */
	public LanguageFunctionDescriptor(final String fctName, final int numMinArgs, final int numMaxArgs) {
		// No group: the group id is null and the sort index is 0.
		this (fctName, numMinArgs, numMaxArgs, null, 0);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getFunctionName() {
		return name;
	}

	/**
     * {@inheritDoc}
     */
    @Override
    public String getDisplayName() {
    	if (localizedName == null) {
    		// Resolved once and cached. The key is built from the raw name, e.g. function max uses
    		// Language_Function_max_Label. Later locale changes do not reach this instance.
    		localizedName = ExpressionResources.getLocalizedMessage("Language_Function_" + name + "_Label");
    	}
        return localizedName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDisplayString() {
    	StringBuilder builder = new StringBuilder(name);
    	builder.append('(');
    	builder.append(getArgumentPlaceholdersString());
    	builder.append(')');
    	
        return builder.toString();
    }

    /**
     * Return the string containing the function's argument placeholders in a convenient form.
     * 
     * @return The string containing the function's argument placeholders.
     */
    private String getArgumentPlaceholdersString() {
    	// Built once per instance. A subclass override of buildArgumentPlaceholdersString only
    	// affects the first call.
    	if (argumentPlaceholders == null) {
    		argumentPlaceholders = buildArgumentPlaceholdersString();
    	}
    	return argumentPlaceholders;
    }
    
    /**
     * Build the string containing the function arguments placeholders.
     * 
     * @return The string containing the function arguments replacements.
     */
    protected String buildArgumentPlaceholdersString() {
    	// Required arguments come first and optional ones go in brackets, where A is the localized
    	// argument label. E.g. min 1 and max 3 give 'A1 [, A2, A3]'; min 0 and max 2 give '[A1,
    	// A2]'.
    	StringBuilder builder = new StringBuilder();
    	boolean first = true;
    	for (int argIndex = 1; argIndex <= getMinNumberOfArguments(); argIndex++) {
    		if (first == false) {
    			builder.append(", ");
    		}
    		first = false;
    		builder.append(getArgumentName(argIndex));
    	}
    	// Integer.MAX_VALUE marks an unlimited count. An ellipsis replaces the optional list, e.g.
    	// min 2 gives 'A1, A2, ...'.
    	if (getMaxNumberOfArguments() == Integer.MAX_VALUE) {
    		if (first == false) {
    			builder.append(", ");
    		}
    		first = false;
    		builder.append("...");
    	} else {
    		// Equal bounds mean a fixed count and add no bracket part.
    		if (getMaxNumberOfArguments() > getMinNumberOfArguments()) {
    			if (first == false) {
    				builder.append(' ');
    			}
    			builder.append('[');
	    		for (int argIndex = getMinNumberOfArguments() + 1; argIndex <= getMaxNumberOfArguments(); argIndex++) {
	    			if (first == false) {
	    				builder.append(", ");
	    			}
	    			first = false;
	    			builder.append(getArgumentName(argIndex));
	    		}
	    		builder.append(']');
    		}
    	}
    	
    	return builder.toString();
    }
    
    /**
     * {@inheritDoc}
     */
	@Override
	public String getArgumentName(final int index) {
		// Every argument shares one localized label, told apart only by its 1-based index.
		return ExpressionResources.getLocalizedMessage("Language_FunctionArgument_arbitrary_Label") + Integer.toString(index);
	}
    
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getGroupId() {
		return groupId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getSortIndex() {
		return sortIndex;
	}

	/**
     * {@inheritDoc}
     */
    @Override
    public int getMinNumberOfArguments() {
    	return minNumberOfArguments;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int getMaxNumberOfArguments() {
    	return maxNumberOfArguments;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
    	return getFunctionName();
    }
}
