package com.talvaria.mes.apps.commons.ifc.activities.helper;

import com.talvaria.operationalreporting.ByteArrayUtility;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A configuration consists of a list of configuration items. This class is a container for that list.<br>
 * 
 * Objects are cloned by serializing/deserializing them with ByteArrayUtility, so the call 
 * of super.clone is not necessary<br>
 * 
 */
public class ConfigurationItems<T> implements Cloneable, Serializable 
{
	/**
     * serial version id.
     */
    private static final long	serialVersionUID	= 1L;
    
    /**
     * List of configuration items
     */
    private List<T> parameters = new ArrayList<T>();

	/**
	 * @return the parameters
	 */
	public List<T> getParameters() 
	{
		// This is the live list, not a copy. Changes made through it change size, contains, equals
		// and hashCode of this container.
		return parameters;
	}

	
	/**
	 * @param parameters the parameters to set
	 */
	public void setParameters(List<T> parameters) 
	{
		// The list is stored as given. A null list makes size, contains and toString throw
		// NullPointerException, while equals and hashCode accept it.
		this.parameters = parameters;
	}
	
	
	
    /*
     * Deep copy via serialization; returns this object if copying fails.
     * (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    @SuppressFBWarnings(value = "CN_IDIOM_NO_SUPER_CALL", justification = "super class is 'Object'")
    public Object clone()
    {
    	// If either conversion throws, the original instance is returned. Callers cannot rely on
    	// getting a separate object.
    	Object result = this;
    	try 
    	{
    		Object shallowCopy = this;
    		Object deepCopyInByteArray = ByteArrayUtility.objectToByteArray(shallowCopy);
    		result = ByteArrayUtility.byteArrayToObject(deepCopyInByteArray);
    	} 
    	catch (Exception e) 
    	{
    		// fall back to the original instance
    	}
    	return result;
    }
    
	/**
	 * @return a label for the configuration item.
	 */
	@Override
	public String toString()
	{
		// Only exactly one item gets the singular wording, so 0 gives "0 items configured".
		// MessageFormat groups digits, so 1000 shows as "1,000 items configured" in an English
		// locale.
		if (this.getParameters().size()!= 1)
			return MessageFormat.format("{0} items configured", this.getParameters().size());
		else
			return "1 item configured";
	}
	
	
    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
	    final int prime = 31;
	    int result = 1;
	    result = prime * result + ((parameters == null) ? 0 : parameters.hashCode());
	    return result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
    	// identity
	    if (this == obj)
		    return true;
	    // null check
	    if (obj == null)
		    return false;
	    // type check
	    if (getClass() != obj.getClass())
		    return false;
	    // field comparison
	    ConfigurationItems<?> other = (ConfigurationItems<?>)obj;
	    if (parameters == null) 
	    {
		    if (other.parameters != null)
			    return false;
	    } 
	    else if (!parameters.equals(other.parameters))
		    return false;
	    // objects are equal
	    return true;
    }
    
    public int size()
    {
        return parameters.size();
    }


	public boolean contains(T item) 
	{
		return this.getParameters().contains(item);
	}

}
