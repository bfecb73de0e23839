/*
 * Wraps a choice element so that it displays as its localized message, or as a single space when
 * the element is null. Equality and hash code follow the wrapped element, so wrappers of equal
 * elements are interchangeable as keys or list entries.
 */
package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

import java.util.Objects;

public final class ChoiceElementWrapper 
{
	private final IMESChoiceElement choiceElement;
	private static final String EMPTY_STRING = " ";
	
	public static final ChoiceElementWrapper EMPTY_WRAPPER = new ChoiceElementWrapper(null);

	public ChoiceElementWrapper(IMESChoiceElement value)
	{
		choiceElement = value;
	}
	
	@Override
	public String toString()
	{
		String result = EMPTY_STRING;
		
		if (choiceElement != null)
		{
			result = choiceElement.getLocalizedMessage();
		}
		
		return result;
	}
	
	public IMESChoiceElement getChoiceElement()
	{
		return choiceElement;
	}
	
	public Long getChoiceValue()
	{
		// A null is returned for the empty wrapper rather than a default value, so callers must
		// handle it.
		return (choiceElement != null) ? choiceElement.getValue() : null;
	}
	
	@Override
	public int hashCode()
	{
		return (choiceElement == null) ? 0 : choiceElement.hashCode();
	}
	
	@Override
	public boolean equals(Object obj)
	{
	    if (this == obj)
	    {
	        return true;
	    }
	    // Objects.equals treats two nulls as equal, so any wrapper of null equals EMPTY_WRAPPER.
	    if (obj == null || getClass() != obj.getClass())
	    {
	        return false;
	    }
	    ChoiceElementWrapper other = (ChoiceElementWrapper) obj;
	    
	    return Objects.equals(this.choiceElement, other.choiceElement);
	}
}
