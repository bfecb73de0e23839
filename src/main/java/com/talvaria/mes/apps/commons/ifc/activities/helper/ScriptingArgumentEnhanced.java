package com.talvaria.mes.apps.commons.ifc.activities.helper;

import java.io.Serializable;

/**
 * This value class defines the details of a single enhanced scripting argument: 
 * name, type, description, default value and a flag that identifies whether the 
 * scripting argument should be fixed.<br>
 */
public class ScriptingArgumentEnhanced implements Serializable
{
    /**
     * serial version uid
     */
	private static final long serialVersionUID = 1L;

	/**
	 * property name name. 
	 */
	public static final String PROP_NAME_NAME = "name";
	
	/**
	 * property name of the type of an enhanced scripting argument.
	 */
	public static final String PROP_NAME_TYPE = "type";
	
	/**
	 * property name of the default value of an enhanced scripting argument.
	 */
	public static final String PROP_NAME_DEFAULT = "defaultValue";
	
	/**
	 * property name of the description of an enhanced scripting argument.
	 */
	public static final String PROP_NAME_DESCRIPTION = "description";
	
	/**
	 * property name of the fix flag of an enhanced scripting argument.
	 */
	public static final String PROP_FIX_DEFAULT = "fix";


    /**
     * The name of this scripting argument
     */
    private String name;

    /**
     * The type of this scripting argument
     */
    private String type = Object.class.getName();

    /**
     * A description for this enhanced scripting argument
     */
    private String description;
    
    /**
     * The default value for this scripting argument.
     */
    private String defaultValue;


	/**
	 * This flag identifies whether the scripting argument should be fixed.
	 */
    private Boolean fix = false;
    
	/**
	 * The name of this argument
	 */
	public String getName() 
	{
	    if (name == null)
	    {
	        return name;
	    }
		// Names are always handed out trimmed, and null passes through unchanged. equals and
		// hashCode rely on this.
		return name.trim();
	}

	public void setName(String name) 
	{
		// Trimming on set stores " a " and "a" alike. A name of only spaces becomes empty, which
		// validate reports as a missing identifier.
		this.name = name;
		if (this.name != null)
		{
		    this.name = this.name.trim();
		}
	}


    /**
     * The type of the argument as a Java class
     */
    public Class<?> getType()
    {
        try
        {
            // The type is kept as a class name String and resolved on every call. An unknown name
            // turns into an unchecked IllegalArgumentException.
            return Class.forName(type);
        }
        catch (ClassNotFoundException e)
        {
            throw new IllegalArgumentException("Invalid type in ScriptingArgument " + name + ": " + type);
        }
    }

    public void setType(Class<?> type)
    {
        // Only the class name is kept. A null type throws NullPointerException. Without a call the
        // type is java.lang.Object.
        this.type = type.getName();
    }

    /** 
     * The default value of the argument
     */
    public String getDefaultValue()
    {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue)
    {
        this.defaultValue = defaultValue;
    }

    /** 
     * The description of the argument
     */
    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
	 * This flag identifies whether the scripting argument should be fixed.
	 * 
	 * @return {@link #fix}, false if not set
	 */
	public Boolean isFix()
	{
		// The flag is null after setFix(null) and is then reported as false, so this never returns
		// null.
		if (fix == null)
		{
			return false;
		}
		return fix;
	}

	/**
	 * This flag identifies whether the scripting argument should be fixed.
	 * 
	 * @return {@link #fix}, false if not set
	 */
	public Boolean getFix()
	{
		return isFix();
	}
	
	/**
	 * This flag identifies whether the scripting argument should be fixed.
	 * 
	 * @param flag {@link #fix}
	 */
	public void setFix(Boolean flag)
	{
		// Null is accepted here and read back as false.
		fix = flag;
	}
	
	
    /**
     * String representation of the argument
     */
    @Override
    public String toString()
    {
        // This throws IllegalArgumentException when the stored type names a class that cannot be
        // loaded.
        String result = getType().getSimpleName();
        return this.getName() + "(" + result + ")";
    }





	/*
	 * @return hash code of object state
	 */
    @Override
    public int hashCode()
    {
	    final int prime =31;
	    int result = 1;
	    // The fix flag is not part of hashCode or equals, so two arguments differing only in that
	    // flag are equal. The type counts by its stored class name.
	    result = prime * result + ((defaultValue == null) ? 0 : defaultValue.hashCode());
	    result = prime * result + ((description == null) ? 0 : description.hashCode());
	    result = prime * result + ((this.getName() == null) ? 0 : this.getName().hashCode());
	    result = prime * result + ((type == null) ? 0 : type.hashCode());
	    return result;
    }

    /*
	 * compares default value, description, name and type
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
	    ScriptingArgumentEnhanced other = (ScriptingArgumentEnhanced)obj;
	    if (defaultValue == null) 
	    {
		    if (other.defaultValue != null)
			    return false;
	    } 
	    else if (!defaultValue.equals(other.defaultValue))
		    return false;
	    if (description == null) 
	    {
		    if (other.description != null)
			    return false;
	    } 
	    else if (!description.equals(other.description))
		    return false;
	    // Names are compared in trimmed form through getName, matching hashCode.
	    if (this.getName() == null) 
	    {
		    if (other.getName() != null)
			    return false;
	    } 
	    else if (!this.getName().equals(other.getName()))
		    return false;
	    if (type == null) 
	    {
		    if (other.type != null)
			    return false;
	    } 
	    else if (!type.equals(other.type))
		    return false;
	    // objects are equal
	    return true;
    }

   
}
