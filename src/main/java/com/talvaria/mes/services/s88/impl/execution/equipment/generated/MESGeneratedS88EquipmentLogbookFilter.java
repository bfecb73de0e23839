/*
 * Builds and runs queries over the rows of the logbook AT definition named by ATDEFINITION_NAME.
 * Each for* method adds one condition on a single column by passing a fixed column name and the
 * caller's value to an inherited helper, then returns the filter typed as
 * IMESS88EquipmentLogbookFilter so calls can be chained. Parameters that refer to other keyed
 * objects (equipment, property type, signature) are reduced to their Long key first, while state
 * models and parts are passed as objects. addOrderByCreationTime adds sorting, and
 * getFilteredObjects runs the query, so all conditions and orderings must be added before it is
 * called.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbook;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbookFilter;
import com.talvaria.mes.services.s88.ifc.execution.equipment.generated.IMESGeneratedS88EquipmentLogbookFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

/**
 * This class is automatically generated.<br>
 * <br>
 * This class should not be edited.
 */
public abstract class MESGeneratedS88EquipmentLogbookFilter extends MESATObjectFilter implements IMESGeneratedS88EquipmentLogbookFilter {

  /**
   * Pins the serialization version for instances of this filter; changing it makes instances
   * serialized under the current value unreadable.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Name of the AT definition whose rows are queried; the server constructor hands it to the
   * superclass, so every "X_..." column name used below must be a column of this definition. It is
   * protected, so subclasses can read it.
   */
  protected static final String ATDEFINITION_NAME = "X_S88EquipmentLogbook";

  /**
   * Binds the filter to the given server and to the logbook definition; every condition added
   * later applies to queries run against this server.
   */
  public MESGeneratedS88EquipmentLogbookFilter(Server server) {
    // The definition name must reach the superclass here because the column helpers used by every
    // for* method resolve their column names against it.
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Takes the server from PCContext at construction time; a filter built this way keeps that
   * server even if the context later returns a different one.
   */
  public MESGeneratedS88EquipmentLogbookFilter() {
    // Chains to the server constructor so the definition name is set in only one place.
    this(PCContext.getServerImpl());
  }

  // *******************************************************************************************
  // Filter related methods
  // *******************************************************************************************

  @Override
  public List<IMESS88EquipmentLogbook> getFilteredObjects() {
    // Runs the query with every condition and ordering added so far through the for* and
    // addOrderBy* calls, so those calls must come first. Passing the interface class makes the
    // list typed as logbook entries instead of raw AT objects.
    return MESATObject.getFilteredMESATObjectList(this, IMESS88EquipmentLogbook.class);
  }

  // *******************************************************************************************
  // Attributes filter methods: Category
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forCategoryEqualTo(Long category) throws DatasweepException {
    // Category is a Long column and the value is passed unchanged, including a null Long. The cast
    // only succeeds if the returned object implements IMESS88EquipmentLogbookFilter, which this
    // abstract class does not declare itself, so it depends on the concrete subclass; otherwise a
    // ClassCastException is thrown at run time.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_category", category);
  }

  /**
   * Lower bound on category; together with forCategoryLessThan it selects a range, as the helper
   * names describe, e.g. 2 and 5 would select categories 2, 3 and 4.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forCategoryGreaterThanOrEqualTo(Long category) throws DatasweepException {
    // The bound is compared against X_category directly, with no conversion of the Long value.
    return (IMESS88EquipmentLogbookFilter) forColumnNameGreaterThanOrEqualTo("X_category", category);
  }

  /**
   * Upper bound on category; in the range example with 2 and 5, the value 5 itself falls outside.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forCategoryLessThan(Long category) throws DatasweepException {
    // Uses the less-than helper, so there is no less-or-equal variant for category in this class.
    return (IMESS88EquipmentLogbookFilter) forColumnNameLessThan("X_category", category);
  }

  /**
   * Excludes one category value; like the other category methods it compares against the
   * X_category column.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forCategoryNotEqualTo(Long category) throws DatasweepException {
    // Only four operators exist for category; there is no greater-than or less-or-equal variant in
    // this class.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_category", category);
  }

  // *******************************************************************************************
  // Attributes filter methods: CreationTime
  // *******************************************************************************************

  @Override
  public void addOrderByCreationTime(short pDirection) {
    // field 5 is the creation time; the sequence index orders entries created at the same time
    this.addOrderBy((short) 5, pDirection);
    // Uses the same pDirection as the creation-time key, so both keys run the same way; the
    // sequence column is added after the field 5 key so that it only decides among entries with
    // equal creation time.
    this.addOrderATColumnBy("X_creationSeqIndex", pDirection);
  }

  // *******************************************************************************************
  // Attributes filter methods: DeviceIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forDeviceIdentifierContaining(String deviceIdentifier) throws DatasweepException {
    // String columns get four operators: containing, starting with, equal and not equal. This one
    // passes the text unchanged to the containing helper, so case and wildcard handling are left
    // to that helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_deviceIdentifier", deviceIdentifier);
  }

  /**
   * Exact match on the device identifier text.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forDeviceIdentifierEqualTo(String deviceIdentifier) throws DatasweepException {
    // The column name must match the definition exactly; a typo here would only fail when the
    // query runs.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_deviceIdentifier", deviceIdentifier);
  }

  /**
   * Excludes one device identifier; the value goes to the not-equal helper unchanged.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forDeviceIdentifierNotEqualTo(String deviceIdentifier) throws DatasweepException {
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_deviceIdentifier", deviceIdentifier);
  }

  /**
   * Prefix match on the device identifier, e.g. a prefix of "MIX" is meant for identifiers that
   * begin with those letters.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forDeviceIdentifierStartingWith(String deviceIdentifier) throws DatasweepException {
    // Unlike the containing variant, this anchors the text at the start of the column value.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_deviceIdentifier", deviceIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: EquPropertyType
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forEquPropertyTypeEqualTo(IMESEquipmentPropertyType equipmentPropertyType)
      throws DatasweepException {
    // References are stored by key: a property type whose key is 42 becomes Long 42 and is
    // compared against X_equPropertyType. A null type yields a null value instead of a
    // NullPointerException from getKey().
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_equPropertyType",
        equipmentPropertyType == null ? null : Long.valueOf(equipmentPropertyType.getKey()));
  }

  /**
   * Not-equal counterpart of the property type condition; there are no text operators for keyed
   * columns.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forEquPropertyTypeNotEqualTo(IMESEquipmentPropertyType equipmentPropertyType)
      throws DatasweepException {
    // Same key conversion as the equal variant, so the two methods stay consistent for the same
    // argument, including null.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_equPropertyType",
        equipmentPropertyType == null ? null : Long.valueOf(equipmentPropertyType.getKey()));
  }

  // *******************************************************************************************
  // Attributes filter methods: FlexibleStateModel
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forFlexibleStateModelEqualTo(FlexibleStateModel flexiblestatemodel) throws DatasweepException {
    // Unlike the keyed references, the state model object is handed over as is, so its conversion
    // to a column value is left to the inherited helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_flexibleStateModel", flexiblestatemodel);
  }

  /**
   * Excludes rows whose X_flexibleStateModel matches the given state model.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forFlexibleStateModelNotEqualTo(FlexibleStateModel flexiblestatemodel)
      throws DatasweepException {
    // Passes the object unchanged, matching the equal variant.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_flexibleStateModel", flexiblestatemodel);
  }

  // *******************************************************************************************
  // Attributes filter methods: Information
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forInformationContaining(String information) throws DatasweepException {
    // Containing condition on the free-text information column.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_information", information);
  }

  /**
   * Exact match on the information text.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forInformationEqualTo(String information) throws DatasweepException {
    // The whole text must match, so this suits fixed messages rather than free text.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_information", information);
  }

  /**
   * Excludes rows whose information equals the given text.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forInformationNotEqualTo(String information) throws DatasweepException {
    // Same column name as the other information methods; all four must change together if the
    // column is renamed.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_information", information);
  }

  /**
   * Prefix match on the information text.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forInformationStartingWith(String information) throws DatasweepException {
    // Passes the prefix unchanged to the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_information", information);
  }

  // *******************************************************************************************
  // Attributes filter methods: LocaleAsLanguageTag
  // *******************************************************************************************

  protected IMESS88EquipmentLogbookFilter forLocaleAsLanguageTagContaining(String localeAsLanguageTag) throws DatasweepException {
    // Protected and without @Override, so the locale tag methods are not part of the filter
    // interface and only subclasses and classes in this package can call them.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_localeAsLanguageTag", localeAsLanguageTag);
  }

  /**
   * Exact match on the stored language tag text; the value is compared as a plain string, not
   * parsed as a locale.
   */
  protected IMESS88EquipmentLogbookFilter forLocaleAsLanguageTagEqualTo(String localeAsLanguageTag) throws DatasweepException {
    // Uses the same inherited helper as the public equal methods, so the result and cast rules are
    // the same.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_localeAsLanguageTag", localeAsLanguageTag);
  }

  /**
   * Excludes one language tag; protected like the rest of this group.
   */
  protected IMESS88EquipmentLogbookFilter forLocaleAsLanguageTagNotEqualTo(String localeAsLanguageTag) throws DatasweepException {
    // Compares against X_localeAsLanguageTag with the text unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_localeAsLanguageTag", localeAsLanguageTag);
  }

  /**
   * Prefix match on the language tag, e.g. a prefix of "de" is meant for tags that begin with
   * those letters.
   */
  protected IMESS88EquipmentLogbookFilter forLocaleAsLanguageTagStartingWith(String localeAsLanguageTag) throws DatasweepException {
    // Passes the prefix to the starting-with helper; callers outside subclasses or this package
    // cannot reach it.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_localeAsLanguageTag", localeAsLanguageTag);
  }

  // *******************************************************************************************
  // Attributes filter methods: LocationIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forLocationIdentifierContaining(String locationIdentifier) throws DatasweepException {
    // Containing condition on the location identifier text.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_locationIdentifier", locationIdentifier);
  }

  /**
   * Exact match on the location identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forLocationIdentifierEqualTo(String locationIdentifier) throws DatasweepException {
    // Compared against X_locationIdentifier; this column holds text, not a key to a location
    // object.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_locationIdentifier", locationIdentifier);
  }

  /**
   * Excludes one location identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forLocationIdentifierNotEqualTo(String locationIdentifier) throws DatasweepException {
    // Same column as the other location methods.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_locationIdentifier", locationIdentifier);
  }

  /**
   * Prefix match on the location identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forLocationIdentifierStartingWith(String locationIdentifier) throws DatasweepException {
    // Passes the prefix unchanged to the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_locationIdentifier", locationIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: MaterialPartIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forMaterialPartIdentifierContaining(String materialPartIdentifier)
      throws DatasweepException {
    // Containing condition on the material part identifier; this text column is separate from the
    // product part columns further down.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_materialPartIdentifier", materialPartIdentifier);
  }

  /**
   * Exact match on the material part identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forMaterialPartIdentifierEqualTo(String materialPartIdentifier) throws DatasweepException {
    // Compared against X_materialPartIdentifier as text.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_materialPartIdentifier", materialPartIdentifier);
  }

  /**
   * Excludes one material part identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forMaterialPartIdentifierNotEqualTo(String materialPartIdentifier)
      throws DatasweepException {
    // The value is passed unchanged to the not-equal helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_materialPartIdentifier", materialPartIdentifier);
  }

  /**
   * Prefix match on the material part identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forMaterialPartIdentifierStartingWith(String materialPartIdentifier)
      throws DatasweepException {
    // Uses the starting-with helper like the other prefix methods.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_materialPartIdentifier", materialPartIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: NewState
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forNewStateContaining(String newState) throws DatasweepException {
    // Containing condition on the new state text.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_newState", newState);
  }

  /**
   * Exact match on the state name stored in X_newState; the localized text is in a separate column
   * with its own methods.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forNewStateEqualTo(String newState) throws DatasweepException {
    // Passes the text unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_newState", newState);
  }

  /**
   * Excludes one new state name.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forNewStateNotEqualTo(String newState) throws DatasweepException {
    // Same column as the other new state methods.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_newState", newState);
  }

  /**
   * Prefix match on the new state name.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forNewStateStartingWith(String newState) throws DatasweepException {
    // Anchors the text at the start of X_newState.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_newState", newState);
  }

  // *******************************************************************************************
  // Attributes filter methods: NewStateLocalized
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forNewStateLocalizedContaining(String newStateLocalized) throws DatasweepException {
    // Containing condition on the localized new state text; a search here matches the translated
    // wording, not the state name in X_newState.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_newStateLocalized", newStateLocalized);
  }

  /**
   * Exact match on the localized new state text.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forNewStateLocalizedEqualTo(String newStateLocalized) throws DatasweepException {
    // Compared against X_newStateLocalized.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_newStateLocalized", newStateLocalized);
  }

  /**
   * Excludes one localized new state text.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forNewStateLocalizedNotEqualTo(String newStateLocalized) throws DatasweepException {
    // The value is passed to the not-equal helper unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_newStateLocalized", newStateLocalized);
  }

  /**
   * Prefix match on the localized new state text.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forNewStateLocalizedStartingWith(String newStateLocalized) throws DatasweepException {
    // Uses the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_newStateLocalized", newStateLocalized);
  }

  // *******************************************************************************************
  // Attributes filter methods: OldState
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forOldStateContaining(String oldState) throws DatasweepException {
    // Containing condition on the old state text; the old and new state columns are filtered
    // independently, so a transition from one state to another needs one condition on each.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_oldState", oldState);
  }

  /**
   * Exact match on the old state name.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forOldStateEqualTo(String oldState) throws DatasweepException {
    // Compared against X_oldState; to select entries that moved from state A to state B, combine
    // this with forNewStateEqualTo.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_oldState", oldState);
  }

  /**
   * Excludes one old state name.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forOldStateNotEqualTo(String oldState) throws DatasweepException {
    // Same column as the other old state methods.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_oldState", oldState);
  }

  /**
   * Prefix match on the old state name.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forOldStateStartingWith(String oldState) throws DatasweepException {
    // Passes the prefix unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_oldState", oldState);
  }

  // *******************************************************************************************
  // Attributes filter methods: OldStateLocalized
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forOldStateLocalizedContaining(String oldStateLocalized) throws DatasweepException {
    // Containing condition on the localized old state text.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_oldStateLocalized", oldStateLocalized);
  }

  /**
   * Exact match on the localized old state text.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forOldStateLocalizedEqualTo(String oldStateLocalized) throws DatasweepException {
    // Compared against X_oldStateLocalized, separate from X_oldState.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_oldStateLocalized", oldStateLocalized);
  }

  /**
   * Excludes one localized old state text.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forOldStateLocalizedNotEqualTo(String oldStateLocalized) throws DatasweepException {
    // The value goes to the not-equal helper unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_oldStateLocalized", oldStateLocalized);
  }

  /**
   * Prefix match on the localized old state text.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forOldStateLocalizedStartingWith(String oldStateLocalized) throws DatasweepException {
    // Uses the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_oldStateLocalized", oldStateLocalized);
  }

  // *******************************************************************************************
  // Attributes filter methods: OsIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forOsIdentifierContaining(String osIdentifier) throws DatasweepException {
    // Containing condition on the column X_osIdentifier.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_osIdentifier", osIdentifier);
  }

  /**
   * Exact match on X_osIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forOsIdentifierEqualTo(String osIdentifier) throws DatasweepException {
    // The text is passed unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_osIdentifier", osIdentifier);
  }

  /**
   * Excludes one value of X_osIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forOsIdentifierNotEqualTo(String osIdentifier) throws DatasweepException {
    // Same column as the other methods of this group.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_osIdentifier", osIdentifier);
  }

  /**
   * Prefix match on X_osIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forOsIdentifierStartingWith(String osIdentifier) throws DatasweepException {
    // Passes the prefix to the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_osIdentifier", osIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: OsiIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forOsiIdentifierContaining(String osiIdentifier) throws DatasweepException {
    // Containing condition on X_osiIdentifier; this column differs from X_osIdentifier and
    // X_osoIdentifier by one letter, so check the name when editing.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_osiIdentifier", osiIdentifier);
  }

  /**
   * Exact match on X_osiIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forOsiIdentifierEqualTo(String osiIdentifier) throws DatasweepException {
    // The text is passed unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_osiIdentifier", osiIdentifier);
  }

  /**
   * Excludes one value of X_osiIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forOsiIdentifierNotEqualTo(String osiIdentifier) throws DatasweepException {
    // Same column as the other methods of this group.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_osiIdentifier", osiIdentifier);
  }

  /**
   * Prefix match on X_osiIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forOsiIdentifierStartingWith(String osiIdentifier) throws DatasweepException {
    // Uses the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_osiIdentifier", osiIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: OsoIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forOsoIdentifierContaining(String osoIdentifier) throws DatasweepException {
    // Containing condition on X_osoIdentifier.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_osoIdentifier", osoIdentifier);
  }

  /**
   * Exact match on X_osoIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forOsoIdentifierEqualTo(String osoIdentifier) throws DatasweepException {
    // The text is passed unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_osoIdentifier", osoIdentifier);
  }

  /**
   * Excludes one value of X_osoIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forOsoIdentifierNotEqualTo(String osoIdentifier) throws DatasweepException {
    // Same column as the other methods of this group.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_osoIdentifier", osoIdentifier);
  }

  /**
   * Prefix match on X_osoIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forOsoIdentifierStartingWith(String osoIdentifier) throws DatasweepException {
    // Passes the prefix to the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_osoIdentifier", osoIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: PoiIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forPoiIdentifierContaining(String poiIdentifier) throws DatasweepException {
    // Containing condition on X_poiIdentifier.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_poiIdentifier", poiIdentifier);
  }

  /**
   * Exact match on X_poiIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forPoiIdentifierEqualTo(String poiIdentifier) throws DatasweepException {
    // The text is passed unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_poiIdentifier", poiIdentifier);
  }

  /**
   * Excludes one value of X_poiIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forPoiIdentifierNotEqualTo(String poiIdentifier) throws DatasweepException {
    // Same column as the other methods of this group.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_poiIdentifier", poiIdentifier);
  }

  /**
   * Prefix match on X_poiIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forPoiIdentifierStartingWith(String poiIdentifier) throws DatasweepException {
    // Uses the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_poiIdentifier", poiIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: ProductBatchIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forProductBatchIdentifierContaining(String productBatchIdentifier)
      throws DatasweepException {
    // Containing condition on the product batch identifier text.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_productBatchIdentifier", productBatchIdentifier);
  }

  /**
   * Exact match on the product batch identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forProductBatchIdentifierEqualTo(String productBatchIdentifier) throws DatasweepException {
    // Compared against X_productBatchIdentifier.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_productBatchIdentifier", productBatchIdentifier);
  }

  /**
   * Excludes one product batch identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forProductBatchIdentifierNotEqualTo(String productBatchIdentifier)
      throws DatasweepException {
    // The value goes to the not-equal helper unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_productBatchIdentifier", productBatchIdentifier);
  }

  /**
   * Prefix match on the product batch identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forProductBatchIdentifierStartingWith(String productBatchIdentifier)
      throws DatasweepException {
    // Anchors the text at the start of the column value.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_productBatchIdentifier", productBatchIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: ProductPart
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forProductPartEqualTo(Part productpart) throws DatasweepException {
    // Takes a Part object, not an identifier string, and passes it unchanged like the state model;
    // for text matching on the part use the ProductPartIdentifier methods.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_productPart", productpart);
  }

  /**
   * Excludes rows whose X_productPart matches the given part.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forProductPartNotEqualTo(Part productpart) throws DatasweepException {
    // Passes the Part unchanged, matching the equal variant.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_productPart", productpart);
  }

  // *******************************************************************************************
  // Attributes filter methods: ProductPartIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forProductPartIdentifierContaining(String productPartIdentifier) throws DatasweepException {
    // Containing condition on the product part identifier text, independent of the X_productPart
    // reference column.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_productPartIdentifier", productPartIdentifier);
  }

  /**
   * Exact match on the product part identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forProductPartIdentifierEqualTo(String productPartIdentifier) throws DatasweepException {
    // Compared against X_productPartIdentifier as text.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_productPartIdentifier", productPartIdentifier);
  }

  /**
   * Excludes one product part identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forProductPartIdentifierNotEqualTo(String productPartIdentifier)
      throws DatasweepException {
    // The value is passed unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_productPartIdentifier", productPartIdentifier);
  }

  /**
   * Prefix match on the product part identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forProductPartIdentifierStartingWith(String productPartIdentifier)
      throws DatasweepException {
    // Uses the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_productPartIdentifier", productPartIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: PropertyTypeIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forPropertyTypeIdentifierContaining(String propertyTypeIdentifier)
      throws DatasweepException {
    // Containing condition on the property type identifier text; the keyed property type reference
    // is filtered by the EquPropertyType methods instead.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_propertyTypeIdentifier", propertyTypeIdentifier);
  }

  /**
   * Exact match on the property type identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forPropertyTypeIdentifierEqualTo(String propertyTypeIdentifier) throws DatasweepException {
    // Compared against X_propertyTypeIdentifier.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_propertyTypeIdentifier", propertyTypeIdentifier);
  }

  /**
   * Excludes one property type identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forPropertyTypeIdentifierNotEqualTo(String propertyTypeIdentifier)
      throws DatasweepException {
    // The value goes to the not-equal helper unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_propertyTypeIdentifier", propertyTypeIdentifier);
  }

  /**
   * Prefix match on the property type identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forPropertyTypeIdentifierStartingWith(String propertyTypeIdentifier)
      throws DatasweepException {
    // Passes the prefix unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_propertyTypeIdentifier", propertyTypeIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: RtOperationIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forRtOperationIdentifierContaining(String rtOperationIdentifier)
      throws DatasweepException {
    // Containing condition on X_rtOperationIdentifier.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_rtOperationIdentifier", rtOperationIdentifier);
  }

  /**
   * Exact match on X_rtOperationIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forRtOperationIdentifierEqualTo(String rtOperationIdentifier) throws DatasweepException {
    // The text is passed unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_rtOperationIdentifier", rtOperationIdentifier);
  }

  /**
   * Excludes one value of X_rtOperationIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forRtOperationIdentifierNotEqualTo(String rtOperationIdentifier)
      throws DatasweepException {
    // Same column as the other methods of this group.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_rtOperationIdentifier", rtOperationIdentifier);
  }

  /**
   * Prefix match on X_rtOperationIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forRtOperationIdentifierStartingWith(String rtOperationIdentifier)
      throws DatasweepException {
    // Uses the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_rtOperationIdentifier", rtOperationIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: RtPhaseIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forRtPhaseIdentifierContaining(String rtPhaseIdentifier) throws DatasweepException {
    // Containing condition on X_rtPhaseIdentifier.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_rtPhaseIdentifier", rtPhaseIdentifier);
  }

  /**
   * Exact match on X_rtPhaseIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forRtPhaseIdentifierEqualTo(String rtPhaseIdentifier) throws DatasweepException {
    // The text is passed unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_rtPhaseIdentifier", rtPhaseIdentifier);
  }

  /**
   * Excludes one value of X_rtPhaseIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forRtPhaseIdentifierNotEqualTo(String rtPhaseIdentifier) throws DatasweepException {
    // Same column as the other methods of this group.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_rtPhaseIdentifier", rtPhaseIdentifier);
  }

  /**
   * Prefix match on X_rtPhaseIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forRtPhaseIdentifierStartingWith(String rtPhaseIdentifier) throws DatasweepException {
    // Passes the prefix to the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_rtPhaseIdentifier", rtPhaseIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: RtProcedureIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forRtProcedureIdentifierContaining(String rtProcedureIdentifier)
      throws DatasweepException {
    // Containing condition on X_rtProcedureIdentifier.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_rtProcedureIdentifier", rtProcedureIdentifier);
  }

  /**
   * Exact match on X_rtProcedureIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forRtProcedureIdentifierEqualTo(String rtProcedureIdentifier) throws DatasweepException {
    // The text is passed unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_rtProcedureIdentifier", rtProcedureIdentifier);
  }

  /**
   * Excludes one value of X_rtProcedureIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forRtProcedureIdentifierNotEqualTo(String rtProcedureIdentifier)
      throws DatasweepException {
    // Same column as the other methods of this group.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_rtProcedureIdentifier", rtProcedureIdentifier);
  }

  /**
   * Prefix match on X_rtProcedureIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forRtProcedureIdentifierStartingWith(String rtProcedureIdentifier)
      throws DatasweepException {
    // Uses the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_rtProcedureIdentifier", rtProcedureIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: RtupIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forRtupIdentifierContaining(String rtupIdentifier) throws DatasweepException {
    // Containing condition on X_rtupIdentifier.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_rtupIdentifier", rtupIdentifier);
  }

  /**
   * Exact match on X_rtupIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forRtupIdentifierEqualTo(String rtupIdentifier) throws DatasweepException {
    // The text is passed unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_rtupIdentifier", rtupIdentifier);
  }

  /**
   * Excludes one value of X_rtupIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forRtupIdentifierNotEqualTo(String rtupIdentifier) throws DatasweepException {
    // Same column as the other methods of this group.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_rtupIdentifier", rtupIdentifier);
  }

  /**
   * Prefix match on X_rtupIdentifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forRtupIdentifierStartingWith(String rtupIdentifier) throws DatasweepException {
    // Passes the prefix to the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_rtupIdentifier", rtupIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: S88equipment
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forS88equipmentEqualTo(IMESS88Equipment s88equipment) throws DatasweepException {
    // Equipment is stored by key: an equipment whose key is 7 becomes Long 7 and is compared
    // against X_s88equipment. A null argument passes null instead of calling getKey().
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_s88equipment",
        s88equipment == null ? null : Long.valueOf(s88equipment.getKey()));
  }

  /**
   * Excludes entries of one equipment, with the same key conversion as the equal variant.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forS88equipmentNotEqualTo(IMESS88Equipment s88equipment) throws DatasweepException {
    // The null check must stay in front of getKey(); without it a null argument would throw a
    // NullPointerException before any condition is added.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_s88equipment",
        s88equipment == null ? null : Long.valueOf(s88equipment.getKey()));
  }

  // *******************************************************************************************
  // Attributes filter methods: S88roomIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forS88roomIdentifierContaining(String s88roomIdentifier) throws DatasweepException {
    // Containing condition on the room identifier text.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_s88roomIdentifier", s88roomIdentifier);
  }

  /**
   * Exact match on the room identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forS88roomIdentifierEqualTo(String s88roomIdentifier) throws DatasweepException {
    // Compared against X_s88roomIdentifier.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_s88roomIdentifier", s88roomIdentifier);
  }

  /**
   * Excludes one room identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forS88roomIdentifierNotEqualTo(String s88roomIdentifier) throws DatasweepException {
    // The value goes to the not-equal helper unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_s88roomIdentifier", s88roomIdentifier);
  }

  /**
   * Prefix match on the room identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forS88roomIdentifierStartingWith(String s88roomIdentifier) throws DatasweepException {
    // Uses the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_s88roomIdentifier", s88roomIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: S88stGraphDisplayStr
  // *******************************************************************************************

  protected IMESS88EquipmentLogbookFilter forS88stGraphDisplayStrContaining(String s88stGraphDisplayStr)
      throws DatasweepException {
    // Protected like the locale tag group, so the X_s88stGraphDisplayStr conditions are reachable
    // only from subclasses and this package, not through the filter interface.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_s88stGraphDisplayStr", s88stGraphDisplayStr);
  }

  /**
   * Exact match on X_s88stGraphDisplayStr.
   */
  protected IMESS88EquipmentLogbookFilter forS88stGraphDisplayStrEqualTo(String s88stGraphDisplayStr)
      throws DatasweepException {
    // The text is passed unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_s88stGraphDisplayStr", s88stGraphDisplayStr);
  }

  /**
   * Excludes one value of X_s88stGraphDisplayStr.
   */
  protected IMESS88EquipmentLogbookFilter forS88stGraphDisplayStrNotEqualTo(String s88stGraphDisplayStr)
      throws DatasweepException {
    // Same column as the other methods of this group.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_s88stGraphDisplayStr", s88stGraphDisplayStr);
  }

  /**
   * Prefix match on X_s88stGraphDisplayStr.
   */
  protected IMESS88EquipmentLogbookFilter forS88stGraphDisplayStrStartingWith(String s88stGraphDisplayStr)
      throws DatasweepException {
    // Passes the prefix to the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_s88stGraphDisplayStr", s88stGraphDisplayStr);
  }

  // *******************************************************************************************
  // Attributes filter methods: S88stGraphIdentifier
  // *******************************************************************************************

  protected IMESS88EquipmentLogbookFilter forS88stGraphIdentifierContaining(String s88stGraphIdentifier)
      throws DatasweepException {
    // Protected containing condition on X_s88stGraphIdentifier, a separate column from the display
    // string above.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_s88stGraphIdentifier", s88stGraphIdentifier);
  }

  /**
   * Exact match on X_s88stGraphIdentifier.
   */
  protected IMESS88EquipmentLogbookFilter forS88stGraphIdentifierEqualTo(String s88stGraphIdentifier)
      throws DatasweepException {
    // The text is passed unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_s88stGraphIdentifier", s88stGraphIdentifier);
  }

  /**
   * Excludes one value of X_s88stGraphIdentifier.
   */
  protected IMESS88EquipmentLogbookFilter forS88stGraphIdentifierNotEqualTo(String s88stGraphIdentifier)
      throws DatasweepException {
    // Same column as the other methods of this group.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_s88stGraphIdentifier", s88stGraphIdentifier);
  }

  /**
   * Prefix match on X_s88stGraphIdentifier.
   */
  protected IMESS88EquipmentLogbookFilter forS88stGraphIdentifierStartingWith(String s88stGraphIdentifier)
      throws DatasweepException {
    // Uses the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_s88stGraphIdentifier", s88stGraphIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: Signature
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forSignatureEqualTo(IMESSignature signature) throws DatasweepException {
    // The signature is stored by key like the equipment: a signature whose key is 15 becomes Long
    // 15; null passes null.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_signature",
        signature == null ? null : Long.valueOf(signature.getKey()));
  }

  /**
   * Excludes entries linked to one signature, using the same key conversion.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forSignatureNotEqualTo(IMESSignature signature) throws DatasweepException {
    // The null check keeps getKey() from being called on a null signature.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_signature",
        signature == null ? null : Long.valueOf(signature.getKey()));

  }

  // *******************************************************************************************
  // Attributes filter methods: SignatureComment
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forSignatureCommentContaining(String signatureComment) throws DatasweepException {
    // Containing condition on the signature comment text.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_signatureComment", signatureComment);
  }

  /**
   * Exact match on the signature comment.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forSignatureCommentEqualTo(String signatureComment) throws DatasweepException {
    // Compared against X_signatureComment.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_signatureComment", signatureComment);
  }

  /**
   * Excludes one signature comment.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forSignatureCommentNotEqualTo(String signatureComment) throws DatasweepException {
    // The value is passed unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_signatureComment", signatureComment);
  }

  /**
   * Prefix match on the signature comment.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forSignatureCommentStartingWith(String signatureComment) throws DatasweepException {
    // Uses the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_signatureComment", signatureComment);
  }

  // *******************************************************************************************
  // Attributes filter methods: SignatureIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forSignatureIdentifierContaining(String signatureIdentifier) throws DatasweepException {
    // Containing condition on the signature identifier text, separate from the keyed X_signature
    // column.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_signatureIdentifier", signatureIdentifier);
  }

  /**
   * Exact match on the signature identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forSignatureIdentifierEqualTo(String signatureIdentifier) throws DatasweepException {
    // Compared against X_signatureIdentifier.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_signatureIdentifier", signatureIdentifier);
  }

  /**
   * Excludes one signature identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forSignatureIdentifierNotEqualTo(String signatureIdentifier)
      throws DatasweepException {
    // The value goes to the not-equal helper unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_signatureIdentifier", signatureIdentifier);
  }

  /**
   * Prefix match on the signature identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forSignatureIdentifierStartingWith(String signatureIdentifier)
      throws DatasweepException {
    // Passes the prefix unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_signatureIdentifier", signatureIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: StationIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forStationIdentifierContaining(String stationIdentifier) throws DatasweepException {
    // Containing condition on the station identifier text.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_stationIdentifier", stationIdentifier);
  }

  /**
   * Exact match on the station identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forStationIdentifierEqualTo(String stationIdentifier) throws DatasweepException {
    // Compared against X_stationIdentifier.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_stationIdentifier", stationIdentifier);
  }

  /**
   * Excludes one station identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forStationIdentifierNotEqualTo(String stationIdentifier) throws DatasweepException {
    // The value is passed unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_stationIdentifier", stationIdentifier);
  }

  /**
   * Prefix match on the station identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forStationIdentifierStartingWith(String stationIdentifier) throws DatasweepException {
    // Uses the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_stationIdentifier", stationIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: Transition
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forTransitionContaining(String pTransition) throws DatasweepException {
    // Containing condition on the transition name; the localized wording is in
    // X_transitionLocalized.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_transition", pTransition);
  }

  /**
   * Exact match on the transition name.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forTransitionEqualTo(String pTransition) throws DatasweepException {
    // Compared against X_transition.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_transition", pTransition);
  }

  /**
   * Excludes one transition name.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forTransitionNotEqualTo(String pTransition) throws DatasweepException {
    // Same column as the other transition methods.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_transition", pTransition);
  }

  /**
   * Prefix match on the transition name.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forTransitionStartingWith(String pTransition) throws DatasweepException {
    // Passes the prefix unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_transition", pTransition);
  }

  // *******************************************************************************************
  // Attributes filter methods: TransitionLocalized
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forTransitionLocalizedContaining(String transitionLocalized) throws DatasweepException {
    // Containing condition on the localized transition text.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_transitionLocalized", transitionLocalized);
  }

  /**
   * Exact match on the localized transition text.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forTransitionLocalizedEqualTo(String transitionLocalized) throws DatasweepException {
    // Compared against X_transitionLocalized.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_transitionLocalized", transitionLocalized);
  }

  /**
   * Excludes one localized transition text.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forTransitionLocalizedNotEqualTo(String transitionLocalized) throws DatasweepException {
    // The value goes to the not-equal helper unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_transitionLocalized", transitionLocalized);
  }

  /**
   * Prefix match on the localized transition text.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forTransitionLocalizedStartingWith(String transitionLocalized)
      throws DatasweepException {
    // Uses the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_transitionLocalized", transitionLocalized);
  }

  // *******************************************************************************************
  // Attributes filter methods: UserIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forUserIdentifierContaining(String userIdentifier) throws DatasweepException {
    // Containing condition on the user identifier text.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_userIdentifier", userIdentifier);
  }

  /**
   * Exact match on the user identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forUserIdentifierEqualTo(String userIdentifier) throws DatasweepException {
    // Compared against X_userIdentifier.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_userIdentifier", userIdentifier);
  }

  /**
   * Excludes one user identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forUserIdentifierNotEqualTo(String userIdentifier) throws DatasweepException {
    // The value is passed unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_userIdentifier", userIdentifier);
  }

  /**
   * Prefix match on the user identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forUserIdentifierStartingWith(String userIdentifier) throws DatasweepException {
    // Passes the prefix to the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_userIdentifier", userIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: WorkcenterIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forWorkcenterIdentifierContaining(String workcenterIdentifier)
      throws DatasweepException {
    // Containing condition on the work center identifier text.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_workcenterIdentifier", workcenterIdentifier);
  }

  /**
   * Exact match on the work center identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forWorkcenterIdentifierEqualTo(String workcenterIdentifier) throws DatasweepException {
    // Compared against X_workcenterIdentifier.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_workcenterIdentifier", workcenterIdentifier);
  }

  /**
   * Excludes one work center identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forWorkcenterIdentifierNotEqualTo(String workcenterIdentifier)
      throws DatasweepException {
    // The value goes to the not-equal helper unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_workcenterIdentifier", workcenterIdentifier);
  }

  /**
   * Prefix match on the work center identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forWorkcenterIdentifierStartingWith(String workcenterIdentifier)
      throws DatasweepException {
    // Uses the starting-with helper.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_workcenterIdentifier", workcenterIdentifier);
  }

  // *******************************************************************************************
  // Attributes filter methods: WorkflowIdentifier
  // *******************************************************************************************

  @Override
  public IMESS88EquipmentLogbookFilter forWorkflowIdentifierContaining(String workflowIdentifier)
      throws DatasweepException {
    // Containing condition on the workflow identifier text.
    return (IMESS88EquipmentLogbookFilter) forColumnNameContaining("X_workflowIdentifier", workflowIdentifier);
  }

  /**
   * Exact match on the workflow identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forWorkflowIdentifierEqualTo(String workflowIdentifier) throws DatasweepException {
    // Compared against X_workflowIdentifier.
    return (IMESS88EquipmentLogbookFilter) forColumnNameEqualTo("X_workflowIdentifier", workflowIdentifier);
  }

  /**
   * Excludes one workflow identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forWorkflowIdentifierNotEqualTo(String workflowIdentifier) throws DatasweepException {
    // The value is passed unchanged.
    return (IMESS88EquipmentLogbookFilter) forColumnNameNotEqualTo("X_workflowIdentifier", workflowIdentifier);
  }

  /**
   * Prefix match on the workflow identifier.
   */
  @Override
  public IMESS88EquipmentLogbookFilter forWorkflowIdentifierStartingWith(String workflowIdentifier) throws DatasweepException {
    // Like every other for* method, this returns the filter so more conditions can be chained
    // before getFilteredObjects runs the query.
    return (IMESS88EquipmentLogbookFilter) forColumnNameStartingWith("X_workflowIdentifier", workflowIdentifier);
  }

}
