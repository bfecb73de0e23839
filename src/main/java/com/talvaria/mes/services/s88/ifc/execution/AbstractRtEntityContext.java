package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MeasuredValueFormat;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;
import com.talvaria.mes.commons.deviation.ifc.IExceptionRecordingService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class stores information, which for performance reasons must be loaded and unmarshalled very frequently.<br>
 * This class holds a generic map of key/value pairs to cache informations from a runtime entity's context data.
 *
 * @param <RtEntityType> runtime entity type
 */
public class AbstractRtEntityContext<RtEntityType extends IRuntimeEntity>
{
   /** the logger instance */
   private final static Log LOGGER = LogFactory.getLog( AbstractRtEntityContext.class );

   /** Holder for the last unmarshalled context data */
   private IRtEntityContextHolder contextDataHolder;

   /** the wrapped runtime entity */
   private final RtEntityType rtEntity;

   // ////////////////////////////////////////////////
   // properties

   /** The unmarshalled runtime entity context properties */
   private final Map<String, Object> rawProperties = Collections.synchronizedMap( new HashMap<>() );

   /** The unmarshalled runtime entity context typed properties */
   private final Map<String, Object> properties = Collections.synchronizedMap( new HashMap<>() );

   /** Non-public constructor */
   protected AbstractRtEntityContext( final RtEntityType theRtEntity )
   {
      // The wrapped entity is final, so null is refused here rather than surfacing later from
      // getRtEntity.
      if( theRtEntity == null )
      {
         throw new IllegalArgumentException( "Runtime entity must not be null" );
      }
      rtEntity = theRtEntity;
   }

   /**
    * Gets the marshalled context data holder returned by {@link #getContextDataHolder()}
    *
    * @return the marshalled context data holder
    */
   public IRtEntityContextHolder getContextDataHolder()
   {
      return contextDataHolder;
   }

   /**
    * @param holder the {@link #contextDataHolder} to set
    */
   public void setContextDataHolder( final IRtEntityContextHolder holder )
   {
      // Only records the holder; the property maps are left as they are. unmarshal replaces the
      // holder and the loaded properties together.
      this.contextDataHolder = holder;
   }

   /**
    * Returns the wrapped runtime entity object
    *
    * @return the wrapped runtime entity object
    */
   public RtEntityType getRtEntity()
   {
      return rtEntity;
   }

   /**
    * Remove the property with the given key from map initialized via {@link #unmarshal(IRtEntityContextHolder, AbstractRtEntityContext)}.
    *
    * @param key the key to remove.
    */
   public void removePropertyFromContext( String key )
   {
      // Both maps are cleared for the key. The raw map is what marshal writes out and the typed
      // map is the cache the typed getters read first, so clearing only one would leave the value
      // visible or persisted.
      getRawProperties().remove( key );
      getProperties().remove( key );
   }

   /**
    * Returns the raw property with the given name. Does not load the data from database or any other external source
    *
    * @param propertyName the name of the property
    * @return the raw property
    */
   @SuppressWarnings( "unchecked" )
   public <PropertyType> PropertyType getRawProperty( final String propertyName )
   {
      return (PropertyType) getRawProperties().get( propertyName );
   }

   /**
    * Returns <code>true</code> if the property with given name is loaded and does
    * not need to be loaded from database or other external source
    *
    * @param propertyName
    * @return <code>true</code> if the property with given name is loaded, <code>false</code> otherwise
    */
   public boolean hasProperty( final String propertyName )
   {
      // Also true when the key maps to null, e.g. after a loader returned null; the typed getters
      // then return null without loading again.
      return getProperties().containsKey( propertyName );
   }

   /**
    * Returns <code>true</code> if the raw property with given name is loaded and does
    * not need to be loaded from database or other external source
    *
    * @param propertyName
    * @return <code>true</code> if the raw property with given name is loaded, <code>false</code> otherwise
    */
   public boolean hasRawProperty( final String propertyName )
   {
      return getRawProperties().containsKey( propertyName );
   }

   /**
    * Returns the typed property with the given name. Does not load the data from database or any other external source
    *
    * @param propertyName the name of the property
    * @return the typed property
    */
   @SuppressWarnings( "unchecked" )
   public <PropertyType> PropertyType getProperty( final String propertyName )
   {
      return (PropertyType) getProperties().get( propertyName );
   }

   /**
    * Stores the given raw value under the given property name
    *
    * @param propertyName the name of the property to set
    * @param propertyValue the value of the property to set
    */
   public <PropertyType> void setRawProperty( final String propertyName, final PropertyType propertyValue )
   {
      // Only the raw map changes. If a typed value is already cached under this name, the typed
      // getters keep returning it, so typed values must be set through the matching typed setter.
      getRawProperties().put( propertyName, propertyValue );
   }

   /**
    * Stores the given typed value under the given property name
    *
    * @param propertyName the name of the property to set
    * @param propertyValue the value of the property to set
    */
   public <PropertyType> void setProperty( final String propertyName, final PropertyType propertyValue )
   {
      getProperties().put( propertyName, propertyValue );
   }

   /**
    * @return {@link #rawProperties}
    */
   public Map<String, Object> getRawProperties()
   {
      return rawProperties;
   }

   /**
    * @return {@link #properties}
    */
   public Map<String, Object> getProperties()
   {
      return properties;
   }

   /**
    * Extracts the marshalled data from the given holder and
    * imports the context data into the given context.
    *
    * @param atRowContextHolder the marshalled data
    * @param context the context
    */
   @SuppressWarnings( "unchecked" ) // covered by code, since contents from the store are handled
   public static <ContextType extends AbstractRtEntityContext<? extends IRuntimeEntity>> void unmarshal( final IRtEntityContextHolder atRowContextHolder,
                                                                                                        final ContextType context )
   {
      // Both maps are cleared first, so a null holder, empty data or a read failure leaves the
      // context empty instead of mixing old and new properties.
      context.getRawProperties().clear();
      context.getProperties().clear();
      // The holder is kept even when null or without data, so getContextDataHolder reflects the
      // last unmarshal call.
      context.setContextDataHolder( atRowContextHolder );
      if( atRowContextHolder == null )
      {
         LOGGER.debug( "Ignore empty context data holder!" );
         return;
      }
      final byte[] contextData = atRowContextHolder.getContextData();
      if( ArrayUtils.isEmpty( contextData ) )
      {
         LOGGER.info( "Ignore context data holder, without context data!" );
         return;
      }
      final ByteArrayInputStream stream = new ByteArrayInputStream( contextData );
      try( ObjectInputStream objectStream = new ObjectInputStream( stream ) )
      {
         final Map<String, Object> map = (Map<String, Object>) objectStream.readObject();
         // Only the raw map is filled; the typed getters rebuild typed values lazily on first
         // access.
         context.getRawProperties().putAll( map );
      }
      catch( IOException | ClassNotFoundException exception )
      {
         // Read and class resolution failures are rethrown unchecked; the maps stay empty because
         // putAll has not run.
         throw new MESRuntimeException( exception );
      }
   }

   /**
    * Creates a stream of byte data from the context data and writes to the given holder.
    *
    * @param context the context to convert into marshalled data
    * @param atRowContextDataHolder the holder object to store the data into
    */
   @SuppressWarnings( "null" ) // covered by code, if writeObject fails, an exception is thrown
   public static <ContextType extends AbstractRtEntityContext<? extends IRuntimeEntity>> void marshal( final ContextType context,
                                                                                                       final IRtEntityContextHolder atRowContextDataHolder )
   {
      // Only the raw map is serialized; the typed map is a cache and is never persisted. Every raw
      // value must be Serializable, which is why the typed setters store a string, key, ordinal or
      // byte form.
      final ByteArrayOutputStream stream = new ByteArrayOutputStream();
      try( ObjectOutputStream objectStream = new ObjectOutputStream( stream ) )
      {
         objectStream.writeObject( context.getRawProperties() );
         // The holder receives bytes only after writeObject succeeded; on failure it keeps its
         // previous data and the IOException is rethrown unchecked.
         atRowContextDataHolder.setContextData( stream.toByteArray() );
      }
      catch( IOException exception )
      {
         throw new MESRuntimeException( exception );
      }
   }

   // ////////////////////////////////////////////////
   // typesafe wrapper getter and setter

   /**
    * Returns boolean property identified by given propertyName.
    *
    * @param propertyName the name of the property
    * @return the loaded value
    */
   public synchronized Boolean getBooleanProperty( final String propertyName )
   {
      // Synchronized on the context so the check, conversion and caching run as one step against
      // the other typed accessors; direct calls through getProperties or getRawProperties only
      // take the map's own lock.
      Boolean result = null;
      // The raw value is converted once and cached. A null raw value caches nothing, so null is
      // returned and the check runs again next time; a raw value of another type fails with
      // ClassCastException.
      if( !hasProperty( propertyName ) )
      {
         final Object rawProperty = getRawProperty( propertyName );
         if( rawProperty != null )
         {
            setProperty( propertyName, (Boolean) rawProperty );
         }
      }
      result = getProperty( propertyName );
      return result;
   }

   /**
    * Sets the given value with the given property name and property value
    *
    * @param propertyName the name of the property
    * @param propertyValue the value of the property
    */
   public synchronized void setBooleanProperty( final String propertyName, final Boolean propertyValue )
   {
      // Raw and typed maps are written together so the cache always matches what marshal persists.
      setRawProperty( propertyName, propertyValue );
      setProperty( propertyName, propertyValue );
   }

   /**
    * Returns properties of type {@link List}, identified by given property name.
    *
    * @param propertyName the name of the property
    *
    * @return the loaded value or null
    */
   @SuppressWarnings( "unchecked" ) // covered by code, loaded values always has the required type
   public synchronized List<Serializable> getListProperty( final String propertyName )
   {
      List< ? > result = null;
      if( !hasProperty( propertyName ) )
      {
         final Object rawProperty = getRawProperty( propertyName );
         if( rawProperty != null )
         {
            // Only the list reference is cached and its elements are not checked; the unchecked
            // cast on return relies on setListProperty having stored Serializable elements.
            setProperty( propertyName, (List< ? >) rawProperty );
         }
      }
      result = getProperty( propertyName );
      return (List<Serializable>) result;
   }

   /**
    * Sets the given value with the given property name and property value
    *
    * @param propertyName the name of the property
    * @param propertyValue the value of the property
    *
    */
   public synchronized void setListProperty( final String propertyName, final List< Serializable> propertyValue )
   {
      setRawProperty( propertyName, propertyValue );
      setProperty( propertyName, propertyValue );
   }

   /**
    * Returns long property, identified by given property name
    *
    * @param propertyName the name of the property
    * @return the loaded value or null
    */
   public synchronized Long getLongProperty( final String propertyName )
   {
      Long result = null;
      if( !hasProperty( propertyName ) )
      {
         final Object rawProperty = getRawProperty( propertyName );
         if( rawProperty != null )
         {
            setProperty( propertyName, (Long) rawProperty );
         }
      }
      result = getProperty( propertyName );
      return result;
   }

   /**
    * Sets the given value with the given property name and property value
    *
    * @param propertyName the name of the property
    * @param propertyValue the value of the property
    */
   public synchronized void setLongProperty( final String propertyName, final Long propertyValue )
   {
      setRawProperty( propertyName, propertyValue );
      setProperty( propertyName, propertyValue );
   }

   /**
    * Loads and returns property of type {@link Time}, identified by given property name
    *
    * @param propertyName the name of the property
    * @return the loaded value or null
    */
   public synchronized Time getTimeProperty( final String propertyName )
   {
      Time result = null;
      if( !hasProperty( propertyName ) )
      {
         final Object rawProperty = getRawProperty( propertyName );
         if( rawProperty != null )
         {
            setProperty( propertyName, (Time) rawProperty );
         }
      }
      result = getProperty( propertyName );
      return result;
   }

   /**
    * Sets the given time property value for the given property.
    *
    * @param propertyName the name of the property
    * @param propertyValue the value to set with given propertyName
    */
   public synchronized void setTimeProperty( final String propertyName, final Time propertyValue )
   {
      setRawProperty( propertyName, propertyValue );
      setProperty( propertyName, propertyValue );
   }

   /**
    * Loads and returns property of type {@link IMeasuredValue}, identified by given property name
    *
    * @param propertyName the name of the property
    * @return the loaded value or null
    */
   public synchronized IMeasuredValue getMVProperty( final String propertyName )
   {
      final IMeasuredValue result = null;
      if( !hasProperty( propertyName ) )
      {
         final Object rawProperty = getRawProperty( propertyName );
         if( rawProperty != null )
         {
            IMeasuredValue mv;
            try
            {
               // The raw form is the string written by setMVProperty with the same formatter; any
               // parse failure is rethrown unchecked.
               mv = FieldHolder.MV_FORMATTER.formatMeasuredValue( (String) rawProperty );
            }
            catch( final Exception e )
            {
               throw new MESRuntimeException( e );
            }
            setProperty( propertyName, mv );
         }
      }
      return getProperty( propertyName );
   }

   /**
    * Sets the given measured value property value for the given property.
    *
    * @param propertyName the name of the property
    * @param propertyValue the value to set with given propertyName
    */
   public synchronized void setMVProperty( final String propertyName, final IMeasuredValue propertyValue )
   {
      // Stored as text from the shared formatter so the persisted form does not depend on the user
      // locale.
      setRawProperty( propertyName, propertyValue != null ? FieldHolder.MV_FORMATTER.format( propertyValue ) : null );
      setProperty( propertyName, propertyValue );
   }

   /**
    * Sets the given UTF8String property value for the given property.
    *
    * @param propertyName the name of the property
    * @param propertyValue the value to set with given propertyName
    */
   public synchronized void setUTF8StringProperty( final String propertyName, final String propertyValue )
   {
      // The raw form is the UTF-8 encoding as a boxed Byte[]; getUTF8StringProperty casts to
      // Byte[], so both sides must keep this form.
      setRawProperty( propertyName, propertyValue != null ? ArrayUtils.toObject( MesXMLConstants.toUTF8Bytes( propertyValue ) ) : null );
      setProperty( propertyName, propertyValue );
   }

   /**
    * Loads and returns property of type {@link String}, identified by given property name
    *
    * @param propertyName the name of the property
    * @return the loaded value or null
    */
   public synchronized String getUTF8StringProperty( final String propertyName )
   {
      if( !hasProperty( propertyName ) )
      {
         final Object rawProperty = getRawProperty( propertyName );
         if( rawProperty != null )
         {
            setProperty( propertyName, MesXMLConstants.toUTF8String( ArrayUtils.toPrimitive( (Byte[]) rawProperty ) ) );
         }
      }
      return getProperty( propertyName );
   }

   /**
    * Loads and returns an enumeration property, identified by given property name.
    *
    * @param propertyName the name of the property
    * @param enumClass the enumeration class to convert the raw enumeration value into the enumeration type parameter
    * @return the loaded value or null
    */
   public synchronized < EnumType extends Enum< EnumType>> Enum< EnumType> getEnumProperty( final String propertyName,
                                                                                             final Class< EnumType> enumClass )
   {
      // Only the Long ordinal is cached; it is mapped to the enum constant again on every call.
      return asEnumeration( enumClass, getLongProperty( propertyName ) );
   }

   /**
    * Converts the long value (the ordinal) into the requested enumeration
    *
    * @param enumClass the enumeration class required to determine the enum constants
    * @param longValue the value to convert
    * @return maybe <code>null</code>, otherwise the determined enumeration.
    */
   private < EnumType extends Enum< EnumType>> Enum< EnumType> asEnumeration( final Class< EnumType> enumClass,
                                                                              final Long longValue )
   {
      if( longValue != null )
      {
         // The stored value is the ordinal: 2 selects the third constant. Reordering constants
         // changes the meaning of stored values, and an ordinal outside the constants throws
         // ArrayIndexOutOfBoundsException.
         return enumClass.getEnumConstants()[longValue.intValue()];
      }
      return null;
   }

   /**
    * Set the given enumeration value for the given property
    *
    * @param propertyName the name of the property
    * @param enumValue the enumeration value to set
    */
   public synchronized < EnumType extends Enum< EnumType>> void setEnumProperty( final String propertyName,
                                                                                 final Enum< EnumType> enumValue )
   {
      setLongProperty( propertyName, enumValue != null ? Long.valueOf( enumValue.ordinal() ) : null );
   }

   /**
    * Loads and returns property of type {@link IMESChoiceElement}, identified by given property name.
    *
    * @param propertyName the name of the property
    * @param choiceListName the name of the choice list to convert the raw enumeration value into the requested choice element type
    * @return the loaded value or null
    */
   public synchronized IMESChoiceElement getChoiceElementProperty( final String propertyName, final String choiceListName )
   {
      // Only the Long value is cached; the choice element is looked up in the named list on every
      // call.
      return asChoiceElement( choiceListName, getLongProperty( propertyName ) );
   }

   /**
    * Converts the long value into the requested choice element
    *
    * @param choiceListName the name of the choice list to convert the raw value into the requested choice element type
    * @param longValue the value to convert
    * @return maybe <code>null</code>, otherwise the determined choice element.
    */
   private IMESChoiceElement asChoiceElement( final String choiceListName, final Long longValue )
   {
      if( longValue != null )
      {
         return MESChoiceListHelper.getChoiceElement( choiceListName,
                                                      longValue.longValue() );
      }
      return null;
   }

   /**
    * Set the given choice element value for the given property
    *
    * @param propertyName the name of the property
    * @param customType the value of the property
    */
   public synchronized void setChoiceElementProperty( final String propertyName, final IMESChoiceElement customType )
   {
      // Stores the element's choice value, not its position, so the same choice list name must be
      // used when reading it back.
      setLongProperty( propertyName, customType != null ? customType.getValue() : null );
   }

   /**
    * Returns the IMESExceptionRecord identified by the given propertyName<br>
    * If no entity is loaded for the given name from external source (like the database),
    * <code>null</code> is returned.
    *
    * @param propertyName the name of the property
    * @return either an already loaded and cached record or <code>null</code>
    * @see #setExceptionRecordProperty(String, IMESExceptionRecord)
    */
   public synchronized IMESExceptionRecord getExceptionRecordProperty( final String propertyName )
   {
      IMESExceptionRecord result = null;
      if( !hasProperty( propertyName ) )
      {
         final Object rawProperty = getRawProperty( propertyName );
         if( rawProperty != null )
         {
            final IExceptionRecordingService service = ServiceFactory.getService( IExceptionRecordingService.class );
            // The raw value is the key written by setKeyedProperty. The loaded result is cached
            // even when null, so a missing record is not looked up again until the property is set
            // or the context is unmarshalled.
            result = service.getExceptionRecord( (Long) rawProperty );
            setProperty( propertyName, result );
         }
      }
      result = getProperty( propertyName );
      return result;
   }

   /**
    * Sets the given exceptionRecord as property value with the given propertyName.<br>
    * When propertyValue is null, then {@link #getExceptionRecordProperty(String)} returns
    * <code>null</code>
    *
    * @param propertyName the name of the property to store the exception record under
    * @param exceptionRecord the exception record to set
    */
   public synchronized void setExceptionRecordProperty( final String propertyName, final IMESExceptionRecord exceptionRecord )
   {
      setKeyedProperty( propertyName, exceptionRecord );
   }

   /**
    * Returns the IMESS88Equipment identified by the given propertyName<br>
    * If no entity is loaded for the given name from external source (like the database),
    * <code>null</code> is returned.
    *
    * @param propertyName the name of the property
    * @return either an already loaded and cached equipment or <code>null</code>
    * @see #setEquipmentProperty(String, IMESS88Equipment)
    */
   public synchronized IMESS88Equipment getEquipmentProperty( final String propertyName )
   {
      IMESS88Equipment result = null;
      if( !hasProperty( propertyName ) )
      {
         final Object rawProperty = getRawProperty( propertyName );
         if( rawProperty != null )
         {
            final IS88EquipmentService service = ServiceFactory.getService( IS88EquipmentService.class );
            // Loaded once by key and cached, including a null result.
            result = service.loadEquipmentByKey( ((Long) rawProperty).longValue() );
            setProperty( propertyName, result );
         }
      }
      result = getProperty( propertyName );
      return result;
   }

   /**
    * Sets the given IMESS88Equipment as property value with the given propertyName.<br>
    * When propertyValue is null, then {@link #getEquipmentProperty(String)} returns
    * <code>null</code>
    *
    * @param propertyName the name of the property to store the IMESS88Equipment under
    * @param s88Equipment the IMESS88Equipment to set
    */
   public synchronized void setEquipmentProperty( final String propertyName, final IMESS88Equipment s88Equipment )
   {
      setKeyedProperty( propertyName, s88Equipment );
   }

   /**
    * Returns the Sublot identified by the given propertyName<br>
    * If no entity is loaded for the given name from external source (like the database),
    * <code>null</code> is returned.
    *
    * @param propertyName the name of the property
    * @return either an already loaded and cached sublot or <code>null</code>
    * @see #setSublotProperty(String, Sublot)
    */
   public synchronized Sublot getSublotProperty( final String propertyName )
   {
      Sublot result = null;
      if( !hasProperty( propertyName ) )
      {
         final Object rawProperty = getRawProperty( propertyName );
         if( rawProperty != null )
         {
            // Loaded once by key and cached, including a null result.
            result = PCContext.getFunctions().getSublotByKey( ((Long) rawProperty).longValue() );
            setProperty( propertyName, result );
         }
      }
      result = getProperty( propertyName );
      return result;
   }

   /**
    * Sets the given Sublot as property value with the given propertyName.<br>
    * When propertyValue is null, then {@link #getSublotProperty(String)} returns
    * <code>null</code>
    *
    * @param propertyName the name of the property to store the Sublot under
    * @param sublot the Sublot to set
    */
   public synchronized void setSublotProperty( final String propertyName, final Sublot sublot )
   {
      setKeyedProperty( propertyName, sublot );
   }

   /**
    * Private helper, sets the value of type {@link IMESATObject} with given key and propertyName.
    * Does set null, if the value is also null.
    */
   private void setKeyedProperty( final String propertyName, final IMESATObject propertyValue )
   {
      // Only the key is persisted; the object itself lives in the typed cache and is loaded again
      // by key after unmarshal.
      setRawProperty( propertyName, propertyValue != null ? Long.valueOf( propertyValue.getKey() ) : null );
      setProperty( propertyName, propertyValue );
   }

   /**
    * Private helper, sets the value of type {@link Keyed} with given key and propertyName.
    * Does set null, if the value is also null.
    */
   private void setKeyedProperty( final String propertyName, final Keyed propertyValue )
   {
      // Same rule as the IMESATObject overload, for Keyed entities.
      setRawProperty( propertyName, propertyValue != null ? Long.valueOf( propertyValue.getKey() ) : null );
      setProperty( propertyName, propertyValue );
   }

   // ////////////////////////////////////////////////
   // helper class for delayed field initializations

   private static class FieldHolder
   {
      /** The formatter used for {@link IMeasuredValue} to/from string converters */
      static final MeasuredValueFormat MV_FORMATTER = getMeasuredValueFormatter();

      /**
       * Creates a new instance of the formatter for measured values
       */
      @SuppressWarnings( "deprecation" )
      private static MeasuredValueFormat getMeasuredValueFormatter()
      {
         // Fixed locale so the stored text parses the same way on every machine, whatever its
         // default locale.
         final Locale locale = new Locale( "en", "US" );
         // Created on first use of FieldHolder, i.e. on the first measured value conversion, not
         // when the context class loads; the JVM initializes the holder class only once even under
         // concurrent access.
         final MeasuredValueFormat format = new MeasuredValueFormat( locale, PCContext.getServerImpl() );
         // Grouping off keeps thousands separators out of the stored text, e.g. 1234.5 instead of
         // 1,234.5.
         format.setGroupingUsed( false );
         return format;
      }
   }
}
