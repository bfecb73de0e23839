/*
 * Builds query conditions and a sort order for signature records held under the X_ESignature AT
 * definition, and returns the matching records as IMESSignature objects. Every condition method
 * passes a fixed column name and the caller's value to an inherited forColumnName helper, then
 * casts what that helper returns to IMESSignatureFilter so that calls can be chained. The
 * conditions live in the inherited filter state. getFilteredObjects hands this same object to
 * MESATObject, so only conditions and sort keys set before that call can shape its result. The
 * class is abstract, and a concrete subclass must itself be an IMESSignatureFilter for the casts
 * to succeed.
 */
package com.talvaria.mes.commons.deviation.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter;
import com.talvaria.mes.commons.deviation.ifc.generated.IMESGeneratedSignatureFilter;

import java.util.List;

/**
 * The Class MESGeneratedSignatureFilter generated for class {@link IMESSignature}.
 */
public abstract class MESGeneratedSignatureFilter extends MESATObjectFilter implements
		IMESGeneratedSignatureFilter {

	/** generated serial version UID. */
	private static final long serialVersionUID = 1L;
	/** The AT definition name. */
	protected static final String ATDEFINITION_NAME = "X_ESignature";

  /**
   * Instantiates a new MES generated signature filter.
   *
   * @param server the server
   */
  public MESGeneratedSignatureFilter(Server server) {
    // Binds the filter to the given server and to the definition named by ATDEFINITION_NAME. The
    // column literals used by the methods below are meant to match that definition's columns, and
    // the compiler cannot check that they do, so a misspelt literal only shows up at run time.
    super(server, ATDEFINITION_NAME);
    }

  /**
   * Instantiates a new MES generated signature filter.
   */
  public MESGeneratedSignatureFilter() {
    // Takes the server from PCContext when the object is built and passes it to the one-argument
    // constructor. Both constructors therefore end in the same super call with the same definition
    // name, and differ only in where the server comes from.
    this(PCContext.getServerImpl());
  }

	/**
	 * Gets the filtered signatures.
	 *
	 * @return the filtered signatures
	 */
	public List<IMESSignature> getFilteredObjects() {
		// Passes this filter and the IMESSignature class token to the shared MESATObject helper,
		// which returns the result as a list typed to IMESSignature. The conditions and sort keys
		// set on this object beforehand are the ones that call can use.
		return MESATObject.getFilteredMESATObjectList(this, IMESSignature.class);
	}

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forCommentContaining(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forCommentContaining(String value) throws DatasweepException {
    // Delegates to the inherited containing helper on X_comment. The downcast cannot be checked by
    // the compiler. It succeeds only if the returned object implements IMESSignatureFilter, and
    // otherwise it throws ClassCastException at run time.
    return (IMESSignatureFilter) forColumnNameContaining("X_comment", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forCommentEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forCommentEqualTo(String value) throws DatasweepException {
    // Uses the same X_comment column as the containing variant, but goes through the equality
    // helper. The literal is repeated in all four comment methods, so renaming the column means
    // editing each of them.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_comment", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forCommentNotEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forCommentNotEqualTo(String value) throws DatasweepException {
    // Inequality on X_comment. If the filter requires every condition, combining this with
    // forCommentEqualTo on the same value leaves no record that can satisfy both.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_comment", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forCommentStartingWith(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forCommentStartingWith(String value) throws DatasweepException {
    // Prefix condition on X_comment through the inherited starting-with helper. The value is
    // handed on unchanged, so any case or pattern handling is left to that helper.
    return (IMESSignatureFilter) forColumnNameStartingWith("X_comment", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forComment2Containing(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forComment2Containing(String value) throws DatasweepException {
    // Targets X_comment2, a separate column from X_comment. A condition on one column does not
    // touch the other, so searching both comment fields takes two calls.
    return (IMESSignatureFilter) forColumnNameContaining("X_comment2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forComment2EqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forComment2EqualTo(String value) throws DatasweepException {
    // Equality on X_comment2. It mirrors forCommentEqualTo, and only the column literal differs.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_comment2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forComment2NotEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forComment2NotEqualTo(String value) throws DatasweepException {
    // Inequality on X_comment2. It is independent of any condition placed on X_comment.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_comment2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forComment2StartingWith(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forComment2StartingWith(String value) throws DatasweepException {
    // Prefix condition on X_comment2, passed through unchanged like the other starting-with
    // methods.
    return (IMESSignatureFilter) forColumnNameStartingWith("X_comment2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#addOrderByCreationTime(short)
   */
  @Override
  public void addOrderByCreationTime(short order) {
    // Adds a sort on a base column chosen by the numeric key, and does so before the AT column
    // sort. Both calls receive the same order value, so the two keys run in the same direction.
    // Passing a different order to one of them would need a separate call.
    addOrderBy((short) 5, order);
    // Adds X_creationSeqIndex as a second key after the first. If the filter applies keys in the
    // order they were added, records that share the first key are still put in a fixed order by
    // this index. Swapping the two calls would make the index the leading key.
    addOrderATColumnBy("X_creationSeqIndex", order);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forDescriptionContaining(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forDescriptionContaining(String value) throws DatasweepException {
    // Containing condition on X_description. As with the comment pair, X_description and
    // X_description2 are separate columns, each with its own four methods.
    return (IMESSignatureFilter) forColumnNameContaining("X_description", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forDescriptionEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forDescriptionEqualTo(String value) throws DatasweepException {
    // Equality on X_description, delegated to the inherited helper and cast like the others.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_description", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forDescriptionNotEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forDescriptionNotEqualTo(String value) throws DatasweepException {
    // Inequality on X_description. It takes a String value, as every description method does.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_description", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forDescriptionStartingWith(java.lang.
   * String)
   */
  @Override
  public IMESSignatureFilter forDescriptionStartingWith(String value) throws DatasweepException {
    // Prefix condition on X_description, using the same starting-with helper as the other text
    // columns.
    return (IMESSignatureFilter) forColumnNameStartingWith("X_description", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forDescription2Containing(java.lang.
   * String)
   */
  @Override
  public IMESSignatureFilter forDescription2Containing(String value) throws DatasweepException {
    // Containing condition on X_description2, independent of any condition on X_description.
    return (IMESSignatureFilter) forColumnNameContaining("X_description2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forDescription2EqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forDescription2EqualTo(String value) throws DatasweepException {
    // Equality on X_description2. Only the column literal separates it from forDescriptionEqualTo,
    // so the two are easy to mix up when editing.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_description2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forDescription2NotEqualTo(java.lang.String
   * )
   */
  @Override
  public IMESSignatureFilter forDescription2NotEqualTo(String value) throws DatasweepException {
    // Inequality on X_description2.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_description2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forDescription2StartingWith(java.lang.
   * String)
   */
  @Override
  public IMESSignatureFilter forDescription2StartingWith(String value) throws DatasweepException {
    // Prefix condition on X_description2.
    return (IMESSignatureFilter) forColumnNameStartingWith("X_description2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forLoggedInUserContaining(java.lang.String
   * )
   */
  @Override
  public IMESSignatureFilter forLoggedInUserContaining(String value) throws DatasweepException {
    // X_loggedInUser is a column of its own, apart from X_username, X_username2 and the first and
    // last name columns. A condition here narrows only by this column.
    return (IMESSignatureFilter) forColumnNameContaining("X_loggedInUser", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forLoggedInUserEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forLoggedInUserEqualTo(String value) throws DatasweepException {
    // Equality on X_loggedInUser, returning the cast filter so that further conditions can be
    // chained.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_loggedInUser", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forLoggedInUserNotEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forLoggedInUserNotEqualTo(String value) throws DatasweepException {
    // Inequality on X_loggedInUser.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_loggedInUser", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forLoggedInUserStartingWith(java.lang.String
   * )
   */
  @Override
  public IMESSignatureFilter forLoggedInUserStartingWith(String value) throws DatasweepException {
    // Prefix condition on X_loggedInUser.
    return (IMESSignatureFilter) forColumnNameStartingWith("X_loggedInUser", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forLoggedInUserFirstNameContaining(java.lang
   * .String)
   */
  @Override
  public IMESSignatureFilter forLoggedInUserFirstNameContaining(String value)
      throws DatasweepException {
    // Targets X_loggedInUserFirstName, which is not the same column as X_userFirstName further
    // down. Picking the wrong method filters on a different name field without any error.
    return (IMESSignatureFilter) forColumnNameContaining("X_loggedInUserFirstName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forLoggedInUserFirstNameEqualTo(java.lang.
   * String)
   */
  @Override
  public IMESSignatureFilter forLoggedInUserFirstNameEqualTo(String value)
      throws DatasweepException {
    // Equality on X_loggedInUserFirstName.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_loggedInUserFirstName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forLoggedInUserFirstNameNotEqualTo(java.
   * lang.String)
   */
  @Override
  public IMESSignatureFilter forLoggedInUserFirstNameNotEqualTo(String value)
      throws DatasweepException {
    // Inequality on X_loggedInUserFirstName.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_loggedInUserFirstName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#
   * forLoggedInUserFirstNameStartingWith(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forLoggedInUserFirstNameStartingWith(String value)
      throws DatasweepException {
    // Prefix condition on X_loggedInUserFirstName.
    return (IMESSignatureFilter) forColumnNameStartingWith("X_loggedInUserFirstName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forLoggedInUserLastNameContaining(java.lang.
   * String)
   */
  @Override
  public IMESSignatureFilter forLoggedInUserLastNameContaining(String value)
      throws DatasweepException {
    // Containing condition on X_loggedInUserLastName. Matching a full name takes this together
    // with the matching first-name method, because the two parts sit in separate columns.
    return (IMESSignatureFilter) forColumnNameContaining("X_loggedInUserLastName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forLoggedInUserLastNameEqualTo(java.lang.
   * String)
   */
  @Override
  public IMESSignatureFilter forLoggedInUserLastNameEqualTo(String value) throws DatasweepException {
    // Equality on X_loggedInUserLastName.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_loggedInUserLastName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forLoggedInUserLastNameNotEqualTo(java.lang
   * .String)
   */
  @Override
  public IMESSignatureFilter forLoggedInUserLastNameNotEqualTo(String value)
      throws DatasweepException {
    // Inequality on X_loggedInUserLastName.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_loggedInUserLastName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forLoggedInUserLastNameStartingWith
   * (java.lang.String)
   */
  @Override
  public IMESSignatureFilter forLoggedInUserLastNameStartingWith(String value)
      throws DatasweepException {
    // Prefix condition on X_loggedInUserLastName.
    return (IMESSignatureFilter) forColumnNameStartingWith("X_loggedInUserLastName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forReasonContaining(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forReasonContaining(String value) throws DatasweepException {
    // Containing condition on X_reason. X_reason and X_reason2 are separate columns, like the
    // comment and description pairs.
    return (IMESSignatureFilter) forColumnNameContaining("X_reason", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forReasonEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forReasonEqualTo(String value) throws DatasweepException {
    // Equality on X_reason.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_reason", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forReasonNotEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forReasonNotEqualTo(String value) throws DatasweepException {
    // Inequality on X_reason.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_reason", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forReasonStartingWith(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forReasonStartingWith(String value) throws DatasweepException {
    // Prefix condition on X_reason.
    return (IMESSignatureFilter) forColumnNameStartingWith("X_reason", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forReason2Containing(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forReason2Containing(String value) throws DatasweepException {
    // Containing condition on X_reason2. It is independent of X_reason, so searching both takes
    // two calls.
    return (IMESSignatureFilter) forColumnNameContaining("X_reason2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forReason2EqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forReason2EqualTo(String value) throws DatasweepException {
    // Equality on X_reason2.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_reason2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forReason2NotEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forReason2NotEqualTo(String value) throws DatasweepException {
    // Inequality on X_reason2.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_reason2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forReason2StartingWith(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forReason2StartingWith(String value) throws DatasweepException {
    // Prefix condition on X_reason2.
    return (IMESSignatureFilter) forColumnNameStartingWith("X_reason2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forSigTypeEqualTo(java.lang.Long)
   */
  @Override
  public IMESSignatureFilter forSigTypeEqualTo(Long value) throws DatasweepException {
    // X_sigType takes a Long, so the equality helper receives a number rather than text. This
    // column has no containing or prefix variants, only equality, inequality and the two bounds.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_sigType", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forSigTypeGreaterThanOrEqualTo(java.lang.
   * Long)
   */
  @Override
  public IMESSignatureFilter forSigTypeGreaterThanOrEqualTo(Long value) throws DatasweepException {
    // Inclusive lower bound on X_sigType. Together with forSigTypeLessThan it gives a half-open
    // range when both conditions apply. For example, a bound of 1 here and 3 there admits 1 and 2
    // but not 3.
    return (IMESSignatureFilter) forColumnNameGreaterThanOrEqualTo("X_sigType", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forSigTypeLessThan(java.lang.Long)
   */
  @Override
  public IMESSignatureFilter forSigTypeLessThan(Long value) throws DatasweepException {
    // Exclusive upper bound. No less-than-or-equal variant exists, so an inclusive upper bound n
    // is written as n + 1, which cannot be done for Long.MAX_VALUE because the sum overflows.
    return (IMESSignatureFilter) forColumnNameLessThan("X_sigType", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forSigTypeNotEqualTo(java.lang.Long)
   */
  @Override
  public IMESSignatureFilter forSigTypeNotEqualTo(Long value) throws DatasweepException {
    // Inequality on X_sigType, with a Long value.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_sigType", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forSignameContaining(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forSignameContaining(String value) throws DatasweepException {
    // Containing condition on X_signame, a String column with the usual four text methods.
    return (IMESSignatureFilter) forColumnNameContaining("X_signame", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forSignameEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forSignameEqualTo(String value) throws DatasweepException {
    // Equality on X_signame.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_signame", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forSignameNotEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forSignameNotEqualTo(String value) throws DatasweepException {
    // Inequality on X_signame.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_signame", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forSignameStartingWith(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forSignameStartingWith(String value) throws DatasweepException {
    // Prefix condition on X_signame.
    return (IMESSignatureFilter) forColumnNameStartingWith("X_signame", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forStationEqualTo(com.datasweep.compatibility
   * .client.Station)
   */
  @Override
  public IMESSignatureFilter forStationEqualTo(Station value) throws DatasweepException {
    // X_station is compared against a Station object rather than a name string. Only equality and
    // inequality exist for this column.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_station", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forStationNotEqualTo(com.datasweep.compatibility
   * .client.Station)
   */
  @Override
  public IMESSignatureFilter forStationNotEqualTo(Station value) throws DatasweepException {
    // Inequality on X_station, with the same Station parameter type as the equality method.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_station", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forTimestampEqualTo(com.datasweep.
   * compatibility.ui.Time)
   */
  @Override
  public IMESSignatureFilter forTimestampEqualTo(Time value) throws DatasweepException {
    // X_timestamp takes a Time value. It offers equality, inequality and the two bounds, but no
    // text matching.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_timestamp", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forTimestampGreaterThanOrEqualTo(com.
   * datasweep.compatibility.ui.Time)
   */
  @Override
  public IMESSignatureFilter forTimestampGreaterThanOrEqualTo(Time value) throws DatasweepException {
    // Inclusive lower bound on X_timestamp. Used together with forTimestampLessThan, a lower bound
    // at the start of one day and an upper bound at the start of the next select that day.
    // Consecutive day ranges built this way neither overlap nor leave gaps.
    return (IMESSignatureFilter) forColumnNameGreaterThanOrEqualTo("X_timestamp", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forTimestampLessThan(com.datasweep.
   * compatibility.ui.Time)
   */
  @Override
  public IMESSignatureFilter forTimestampLessThan(Time value) throws DatasweepException {
    // Exclusive upper bound on X_timestamp. A record stamped exactly at this bound is left out,
    // and the next range picks it up as its lower bound.
    return (IMESSignatureFilter) forColumnNameLessThan("X_timestamp", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forTimestampNotEqualTo(com.datasweep.
   * compatibility.ui.Time)
   */
  @Override
  public IMESSignatureFilter forTimestampNotEqualTo(Time value) throws DatasweepException {
    // Inequality on X_timestamp.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_timestamp", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forTimestamp2EqualTo(com.datasweep.
   * compatibility.ui.Time)
   */
  @Override
  public IMESSignatureFilter forTimestamp2EqualTo(Time value) throws DatasweepException {
    // X_timestamp2 is a separate Time column. Bounds set on X_timestamp do not limit it.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_timestamp2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forTimestamp2GreaterThanOrEqualTo(com.
   * datasweep.compatibility.ui.Time)
   */
  @Override
  public IMESSignatureFilter forTimestamp2GreaterThanOrEqualTo(Time value)
      throws DatasweepException {
    // Inclusive lower bound on X_timestamp2. It pairs with forTimestamp2LessThan into a half-open
    // range in the same way as the X_timestamp bounds.
    return (IMESSignatureFilter) forColumnNameGreaterThanOrEqualTo("X_timestamp2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forTimestamp2LessThan(com.datasweep.
   * compatibility.ui.Time)
   */
  @Override
  public IMESSignatureFilter forTimestamp2LessThan(Time value) throws DatasweepException {
    // Exclusive upper bound on X_timestamp2.
    return (IMESSignatureFilter) forColumnNameLessThan("X_timestamp2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forTimestamp2NotEqualTo(com.
   * datasweep.compatibility.ui.Time)
   */
  @Override
  public IMESSignatureFilter forTimestamp2NotEqualTo(Time value) throws DatasweepException {
    // Inequality on X_timestamp2.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_timestamp2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUser2FirstNameContaining(java.lang.
   * String)
   */
  @Override
  public IMESSignatureFilter forUser2FirstNameContaining(String value) throws DatasweepException {
    // X_user2FirstName is a separate column from X_userFirstName and X_loggedInUserFirstName. Each
    // of the three has its own set of four methods.
    return (IMESSignatureFilter) forColumnNameContaining("X_user2FirstName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUser2FirstNameEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forUser2FirstNameEqualTo(String value) throws DatasweepException {
    // Equality on X_user2FirstName.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_user2FirstName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUser2FirstNameNotEqualTo(java.lang.
   * String)
   */
  @Override
  public IMESSignatureFilter forUser2FirstNameNotEqualTo(String value) throws DatasweepException {
    // Inequality on X_user2FirstName.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_user2FirstName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUser2FirstNameStartingWith(java.lang.
   * String)
   */
  @Override
  public IMESSignatureFilter forUser2FirstNameStartingWith(String value) throws DatasweepException {
    // Prefix condition on X_user2FirstName.
    return (IMESSignatureFilter) forColumnNameStartingWith("X_user2FirstName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUser2LastNameContaining(java.lang.String
   * )
   */
  @Override
  public IMESSignatureFilter forUser2LastNameContaining(String value) throws DatasweepException {
    // Containing condition on X_user2LastName. It pairs with the X_user2FirstName methods when
    // matching both name parts.
    return (IMESSignatureFilter) forColumnNameContaining("X_user2LastName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUser2LastNameEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forUser2LastNameEqualTo(String value) throws DatasweepException {
    // Equality on X_user2LastName.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_user2LastName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUser2LastNameNotEqualTo(java.lang.String
   * )
   */
  @Override
  public IMESSignatureFilter forUser2LastNameNotEqualTo(String value) throws DatasweepException {
    // Inequality on X_user2LastName.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_user2LastName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUser2LastNameStartingWith(java.lang.
   * String)
   */
  @Override
  public IMESSignatureFilter forUser2LastNameStartingWith(String value) throws DatasweepException {
    // Prefix condition on X_user2LastName.
    return (IMESSignatureFilter) forColumnNameStartingWith("X_user2LastName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUserFirstNameContaining(java.lang.String
   * )
   */
  @Override
  public IMESSignatureFilter forUserFirstNameContaining(String value) throws DatasweepException {
    // Containing condition on X_userFirstName, which is distinct from the logged-in-user and user2
    // first-name columns.
    return (IMESSignatureFilter) forColumnNameContaining("X_userFirstName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUserFirstNameEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forUserFirstNameEqualTo(String value) throws DatasweepException {
    // Equality on X_userFirstName.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_userFirstName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUserFirstNameNotEqualTo(java.lang.String
   * )
   */
  @Override
  public IMESSignatureFilter forUserFirstNameNotEqualTo(String value) throws DatasweepException {
    // Inequality on X_userFirstName.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_userFirstName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUserFirstNameStartingWith(java.lang.
   * String)
   */
  @Override
  public IMESSignatureFilter forUserFirstNameStartingWith(String value) throws DatasweepException {
    // Prefix condition on X_userFirstName.
    return (IMESSignatureFilter) forColumnNameStartingWith("X_userFirstName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUserLastNameContaining(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forUserLastNameContaining(String value) throws DatasweepException {
    // Containing condition on X_userLastName.
    return (IMESSignatureFilter) forColumnNameContaining("X_userLastName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUserLastNameEqualTo(java.lang.
   * String)
   */
  @Override
  public IMESSignatureFilter forUserLastNameEqualTo(String value) throws DatasweepException {
    // Equality on X_userLastName.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_userLastName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUserLastNameNotEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forUserLastNameNotEqualTo(String value) throws DatasweepException {
    // Inequality on X_userLastName.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_userLastName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUserLastNameStartingWith(java.lang.
   * String)
   */
  @Override
  public IMESSignatureFilter forUserLastNameStartingWith(String value) throws DatasweepException {
    // Prefix condition on X_userLastName.
    return (IMESSignatureFilter) forColumnNameStartingWith("X_userLastName", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUsernameContaining(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forUsernameContaining(String value) throws DatasweepException {
    // X_username is separate from X_loggedInUser and X_username2. A value found in one column is
    // not searched for in the others.
    return (IMESSignatureFilter) forColumnNameContaining("X_username", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUsernameEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forUsernameEqualTo(String value) throws DatasweepException {
    // Equality on X_username.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_username", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUsernameNotEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forUsernameNotEqualTo(String value) throws DatasweepException {
    // Inequality on X_username.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_username", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUsernameStartingWith(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forUsernameStartingWith(String value) throws DatasweepException {
    // Prefix condition on X_username.
    return (IMESSignatureFilter) forColumnNameStartingWith("X_username", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUsername2Containing(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forUsername2Containing(String value) throws DatasweepException {
    // Containing condition on X_username2, independent of X_username.
    return (IMESSignatureFilter) forColumnNameContaining("X_username2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUsername2EqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forUsername2EqualTo(String value) throws DatasweepException {
    // Equality on X_username2.
    return (IMESSignatureFilter) forColumnNameEqualTo("X_username2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUsername2NotEqualTo(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forUsername2NotEqualTo(String value) throws DatasweepException {
    // Inequality on X_username2.
    return (IMESSignatureFilter) forColumnNameNotEqualTo("X_username2", value);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter#forUsername2StartingWith(java.lang.String)
   */
  @Override
  public IMESSignatureFilter forUsername2StartingWith(String value) throws DatasweepException {
    // Prefix condition on X_username2, the last of the four text methods that every string column
    // here follows.
    return (IMESSignatureFilter) forColumnNameStartingWith("X_username2", value);
  }

}
