package com.talvaria.mes.apps.recipeeditor.impl.importexport;

import com.talvaria.mes.apps.recipeeditor.ifc.importexport.IMessageLocation;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.mesa.xml.b2MMLV0600.IDType;

/**
 * The location text is fixed at construction, and both getters return it unchanged.
 */
public class StringMessageLocation implements IMessageLocation<String>
{

  private final String location;

  public StringMessageLocation(String theLocation)
  {
    location = theLocation;
  }

  /**
   * Creates the location (position and ID or XML text) of a {@link XmlError}.
   */
  public StringMessageLocation(XmlError err)
  {
    this(formatError(err));
  }

  private static String formatError(XmlError err)
  {
    // For line 12, column 7 and ID "MR1" the result is "Pos (12, 7) MR1".
    StringBuilder builder = new StringBuilder("Pos (");
    builder.append(err.getLine());
    builder.append(", ");
    builder.append(err.getColumn());
    builder.append(") ");

    XmlCursor cursorLocation = err.getCursorLocation();
    XmlObject object = cursorLocation == null ? null : cursorLocation.getObject();
    IDType         id     = null;

    if( object != null )
    {
      id = getID(object);
    }

    // The XML text is used when the cursor has no object or the object has no readable IDType ID.
    if( id != null )
      builder.append(id.getStringValue());
    else if( cursorLocation != null )
      builder.append(cursorLocation.xmlText());

    return builder.toString();
  }

  /**
   * Reads the ID of an {@link XmlObject} via its "ID" read method, if that method returns an
   * {@link IDType}.
   *
   * @param xmlObject the object to read the ID from
   * @return the ID, or null if the object has none or it cannot be read
   */
  private static IDType getID(XmlObject xmlObject)
  {
    // The getter is looked up reflectively, so any XMLBeans type with an "ID" read method works.
    Method readMethod = ReflectionUtility.getReadMethod(xmlObject.getClass(), "ID", null);
    if( readMethod == null )
      return null;

    if( !MesClassUtility.doesExtend(readMethod.getReturnType(), IDType.class) )
      return null;

    try
    {
      return (IDType) readMethod.invoke(xmlObject, new Object[] {});
    }
    catch( IllegalAccessException | IllegalArgumentException | InvocationTargetException ex )
    {
      // Reflection failures count as "no ID", so the caller falls back to the XML text.
      return null;
    }
  }

  @Override
  public String getFormattedMessageLocation()
  {
    return location;
  }

  @Override
    public String getSpecificMessageLocation() {
        return location;
    }
}
