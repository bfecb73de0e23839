package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfiguration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfigurationFilter;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScalesConfigurationFilter;

import java.util.List;

/**

 The class implements the {@linkplain IMESGeneratedScalesConfigurationFilter} interface.

 It is used to filter {@link IMESScalesConfiguration} objects.

 @see IMESScalesConfigurationFilter

 */
public abstract class MESGeneratedScalesConfigurationFilter extends MESATObjectFilter implements IMESGeneratedScalesConfigurationFilter
{
   /**
    * Only Java serialization reads this value. Changing it makes streams written with the old
    * value fail to deserialize.
    */
   private static final long   serialVersionUID     = 1L;

   /**
    * Both constructors pass this name to the superclass, so every criterion below runs against
    * this one definition. The column names below share the "X_" prefix and must match the columns
    * of that definition. They are plain strings, so the compiler does not catch a misspelt name.
    */
   protected final static String ATDEFINITION_NAME = "X_ScalesConfiguration";


   /**
    * Constructor
    */
   public MESGeneratedScalesConfigurationFilter(Server server)
   {
      // The definition name is fixed here rather than taken from the caller, so a filter built
      // through either constructor can only select objects of this definition.
      super(server, ATDEFINITION_NAME);
   }

   /**
    * Constructor
    */
   public MESGeneratedScalesConfigurationFilter()
   {
      // The server is looked up once, when the filter is built, so PCContext must already hold a
      // server at that point. A later change of context does not reach a filter that already
      // exists.
      this(PCContext.getServerImpl());
   }

   /* (non-Javadoc)
    * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScalesConfigurationFilter#getFilteredObjects()
    */
   @Override
   public List<IMESScalesConfiguration> getFilteredObjects()
   {
      // The class token fixes the element type of the returned list. The criteria set through the
      // for... methods before this call decide which objects the list contains.
      return MESATObject.getFilteredMESATObjectList(this, IMESScalesConfiguration.class);
   }

   /**
    * Sets a filter on the "canAdjust" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanAdjustEqualTo (Boolean value) throws DatasweepException
   {
      // The cast is checked at run time. This abstract class declares only the generated
      // interface, so the cast succeeds only when the object the superclass returns implements
      // IMESScalesConfigurationFilter, as a concrete subclass must. Otherwise every for... method
      // here throws ClassCastException, and the same holds for every cast below.
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_canAdjust", value);
   }


   /**
    * Sets a filter on the "canAdjust" attribute to exclude objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanAdjustNotEqualTo (Boolean value) throws DatasweepException
   {
      // Each Boolean column has an equal and a not equal method that differ only in the operation.
      // The column name string is repeated in both, so renaming a column means changing both
      // strings.
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_canAdjust", value);
   }

   /**
    * Sets a filter on the "canCalibrate" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanCalibrateEqualTo (Boolean value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_canCalibrate", value);
   }


   /**
    * Sets a filter on the "canCalibrate" attribute to exclude objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanCalibrateNotEqualTo (Boolean value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_canCalibrate", value);
   }

   /**
    * Sets a filter on the "canId" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanIdEqualTo (Boolean value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_canId", value);
   }


   /**
    * Sets a filter on the "canId" attribute to exclude objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanIdNotEqualTo (Boolean value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_canId", value);
   }

   /**
    * Sets a filter on the "canLockKeys" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanLockKeysEqualTo (Boolean value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_canLockKeys", value);
   }


   /**
    * Sets a filter on the "canLockKeys" attribute to exclude objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanLockKeysNotEqualTo (Boolean value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_canLockKeys", value);
   }

   /**
    * Sets a filter on the "canManSetDefTare" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanManSetDefTareEqualTo (Boolean value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_canManSetDefTare", value);
   }


   /**
    * Sets a filter on the "canManSetDefTare" attribute to exclude objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanManSetDefTareNotEqualTo (Boolean value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_canManSetDefTare", value);
   }

   /**
    * Sets a filter on the "canNominalValue" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanNominalValueEqualTo (Boolean value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_canNominalValue", value);
   }


   /**
    * Sets a filter on the "canNominalValue" attribute to exclude objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanNominalValueNotEqualTo (Boolean value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_canNominalValue", value);
   }

   /**
    * Sets a filter on the "canTare" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanTareEqualTo (Boolean value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_canTare", value);
   }


   /**
    * Sets a filter on the "canTare" attribute to exclude objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanTareNotEqualTo (Boolean value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_canTare", value);
   }

   /**
    * Sets a filter on the "canWeigh" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanWeighEqualTo (Boolean value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_canWeigh", value);
   }


   /**
    * Sets a filter on the "canWeigh" attribute to exclude objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanWeighNotEqualTo (Boolean value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_canWeigh", value);
   }

   /**
    * Sets a filter on the "canZero" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanZeroEqualTo (Boolean value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_canZero", value);
   }


   /**
    * Sets a filter on the "canZero" attribute to exclude objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forCanZeroNotEqualTo (Boolean value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_canZero", value);
   }

   /**
    * Sets a filter on the "comPort" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forComPortEqualTo (Long value) throws DatasweepException
   {
      // The Long columns offer only equal, not equal, greater than or equal and less than. Because
      // the values are whole numbers, "greater than n" is written as greater than or equal to n +
      // 1, and "at most n" as less than n + 1. For example, comPort above 3 is
      // forComPortGreaterThanOrEqualTo(4L), and comPort at most 8 is forComPortLessThan(9L).
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_comPort", value);
   }

   /**
    * Sets a filter on the "comPort" attribute to match objects with a value greater than or equal to
    * the "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forComPortGreaterThanOrEqualTo (Long value) throws DatasweepException
   {
      // Adding 1 to Long.MAX_VALUE wraps to Long.MIN_VALUE. So the n + 1 rewrite cannot express
      // "greater than Long.MAX_VALUE", and the rewritten bound would admit every value instead of
      // none.
      return (IMESScalesConfigurationFilter)forColumnNameGreaterThanOrEqualTo("X_comPort", value);
   }

   /**
    * Sets a filter on the "comPort" attribute to match objects with a value less than the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forComPortLessThan (Long value) throws DatasweepException
   {
      // Likewise, "at most Long.MAX_VALUE" written as less than Long.MAX_VALUE + 1 wraps to less
      // than Long.MIN_VALUE and admits no value.
      return (IMESScalesConfigurationFilter)forColumnNameLessThan("X_comPort", value);
   }

   /**
    * Sets a filter on the "comPort" attribute to exclude from the filter matches with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forComPortNotEqualTo (Long value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_comPort", value);
   }

   /**
    * Sets a filter on the "driver" attribute to match objects with a value containing the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forDriverContaining (String value) throws DatasweepException
   {
      // The String columns offer four operations: containing, equal, not equal and starting with.
      // There is no ending-with form, so a suffix match needs the containing form.
      return (IMESScalesConfigurationFilter)forColumnNameContaining("X_driver", value);
   }


   /**
    * Sets a filter on the "driver" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forDriverEqualTo(String value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_driver", value);
   }


   /**
    * Sets a filter on the "driver" attribute to exclude objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forDriverNotEqualTo(String value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_driver", value);
   }


   /**
    * Sets a filter on the "driver" attribute to match objects with a value starting with the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forDriverStartingWith (String value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameStartingWith("X_driver", value);
   }

   /**
    * Sets a filter on the "locale" attribute to match objects with a value containing the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forLocaleContaining (String value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameContaining("X_locale", value);
   }


   /**
    * Sets a filter on the "locale" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forLocaleEqualTo(String value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_locale", value);
   }


   /**
    * Sets a filter on the "locale" attribute to exclude objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forLocaleNotEqualTo(String value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_locale", value);
   }


   /**
    * Sets a filter on the "locale" attribute to match objects with a value starting with the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forLocaleStartingWith (String value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameStartingWith("X_locale", value);
   }

   /**
    * Sets a filter on the "lockKeys" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forLockKeysEqualTo (Boolean value) throws DatasweepException
   {
      // "X_lockKeys" and "X_canLockKeys" are separate columns whose names differ only by "can", so
      // an edit to one string must not be copied to the other.
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_lockKeys", value);
   }


   /**
    * Sets a filter on the "lockKeys" attribute to exclude objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forLockKeysNotEqualTo (Boolean value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_lockKeys", value);
   }

   /**
    * Sets a filter on the "protocol" attribute to match objects with a value containing the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forProtocolContaining (String value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameContaining("X_protocol", value);
   }


   /**
    * Sets a filter on the "protocol" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forProtocolEqualTo(String value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_protocol", value);
   }


   /**
    * Sets a filter on the "protocol" attribute to exclude objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forProtocolNotEqualTo(String value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_protocol", value);
   }


   /**
    * Sets a filter on the "protocol" attribute to match objects with a value starting with the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forProtocolStartingWith (String value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameStartingWith("X_protocol", value);
   }

   /**
    * Sets a filter on the "remoteIP" attribute to match objects with a value containing the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forRemoteIPContaining (String value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameContaining("X_remoteIP", value);
   }


   /**
    * Sets a filter on the "remoteIP" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forRemoteIPEqualTo(String value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_remoteIP", value);
   }


   /**
    * Sets a filter on the "remoteIP" attribute to exclude objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forRemoteIPNotEqualTo(String value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_remoteIP", value);
   }


   /**
    * Sets a filter on the "remoteIP" attribute to match objects with a value starting with the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forRemoteIPStartingWith (String value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameStartingWith("X_remoteIP", value);
   }

   /**
    * Sets a filter on the "remotePort" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forRemotePortEqualTo (Long value) throws DatasweepException
   {
      // The same four operations and the same n + 1 rewrite apply as for comPort. For remotePort
      // from 1024 up to and including 2048, the bounds are 1024L for
      // forRemotePortGreaterThanOrEqualTo and 2049L for forRemotePortLessThan.
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_remotePort", value);
   }

   /**
    * Sets a filter on the "remotePort" attribute to match objects with a value greater than or equal to
    * the "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forRemotePortGreaterThanOrEqualTo (Long value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameGreaterThanOrEqualTo("X_remotePort", value);
   }

   /**
    * Sets a filter on the "remotePort" attribute to match objects with a value less than the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forRemotePortLessThan (Long value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameLessThan("X_remotePort", value);
   }

   /**
    * Sets a filter on the "remotePort" attribute to exclude from the filter matches with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forRemotePortNotEqualTo (Long value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_remotePort", value);
   }

   /**
    * Sets a filter on the "resolutionFactor" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forResolutionFactorEqualTo (Long value) throws DatasweepException
   {
      // The same rewrite applies. resolutionFactor above 0 is
      // forResolutionFactorGreaterThanOrEqualTo(1L), and resolutionFactor at most 100 is
      // forResolutionFactorLessThan(101L).
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_resolutionFactor", value);
   }

   /**
    * Sets a filter on the "resolutionFactor" attribute to match objects with a value greater than or equal to
    * the "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forResolutionFactorGreaterThanOrEqualTo (Long value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameGreaterThanOrEqualTo("X_resolutionFactor", value);
   }

   /**
    * Sets a filter on the "resolutionFactor" attribute to match objects with a value less than the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forResolutionFactorLessThan (Long value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameLessThan("X_resolutionFactor", value);
   }

   /**
    * Sets a filter on the "resolutionFactor" attribute to exclude from the filter matches with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forResolutionFactorNotEqualTo (Long value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_resolutionFactor", value);
   }

   /**
    * Sets a filter on the "terminalNumber" attribute to match objects with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forTerminalNumberEqualTo (Long value) throws DatasweepException
   {
      // The same rewrite applies. terminalNumber at most 10 is forTerminalNumberLessThan(11L), and
      // terminalNumber above 10 is forTerminalNumberGreaterThanOrEqualTo(11L).
      return (IMESScalesConfigurationFilter)forColumnNameEqualTo("X_terminalNumber", value);
   }

   /**
    * Sets a filter on the "terminalNumber" attribute to match objects with a value greater than or equal to
    * the "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forTerminalNumberGreaterThanOrEqualTo (Long value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameGreaterThanOrEqualTo("X_terminalNumber", value);
   }

   /**
    * Sets a filter on the "terminalNumber" attribute to match objects with a value less than the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forTerminalNumberLessThan (Long value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameLessThan("X_terminalNumber", value);
   }

   /**
    * Sets a filter on the "terminalNumber" attribute to exclude from the filter matches with a value equal to the
    * "value" parameter.
    *
    * @param  value
    *         The value for the match
    *
    * @return  The filter.
    * @throws DatasweepException
    */
   @Override
   public IMESScalesConfigurationFilter forTerminalNumberNotEqualTo (Long value) throws DatasweepException
   {
      return (IMESScalesConfigurationFilter)forColumnNameNotEqualTo("X_terminalNumber", value);
   }

}
