package com.talvaria.mes.commons.base.impl.objectlock;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.commons.base.impl.objectlock.generated.MESGeneratedObjectLock;

import org.apache.commons.lang3.StringUtils;

/**
 *  Class grouping object lock data.
 *
 */
@SuppressWarnings("serial")
public class MESObjectLock extends MESGeneratedObjectLock implements IMESObjectLock
{

  /**
   * Instantiate a MESObjectLock for the given key.
   *
   * @param pKey key
   */
  public MESObjectLock(long pKey)
  {
    super(pKey);
  }

  /**
   * Copy constructor for MESObjectLock.
   *
   * @param source The MESObjectLock to copy
   */
  public MESObjectLock(final MESObjectLock source)
  {
    super(source);
  }

  /**
   * Create a new MESObjectLock representation for a base data AT row.
   *
   * @param baseATRow The base data row
   */
  public MESObjectLock(final ATRow baseATRow)
  {
    super(baseATRow);
  }

  /**
   * Create an empty MESObjectLock.
   */
  public MESObjectLock()
  {
    super();
  }

  @Override
  public String getLocalizedObjectType()
  {
    // Falls back to the raw object type when the localized text is null or empty.
    String localizedObjectType = super.getLocalizedObjectType();

    // Fallback in case localized string is empty.
    if(StringUtils.isEmpty(localizedObjectType))
    {
      localizedObjectType = getObjectType();
    }

    return localizedObjectType;
  }

  @Override
  public Time getTime()
  {
    // The lock time is its creation time.
    return super.getCreationTime();
  }

  @Override
  public IMESChoiceElement getClientType()
  {
    // Never returns null; a lock without a client type reports UNKNOWN.
    IMESChoiceElement tClientType = super.getClientType();
    if(tClientType == null)
    {
      // In case it is not defined we return the UNKNOWN client type.
      tClientType = PharmaSuiteClientType.UNKNOWN.getChoiceElement();
    }

    return tClientType;
  }

  @Override
  public String toString()
  {
    // Format: type(objectKey) "name" {key} [SID=sessionId / user name]; the user part is left out
    // when no user is set.
    StringBuilder builder = new StringBuilder();

    builder.append(getObjectType());
    builder.append("(").append(getObjectKey()).append(") ");
    builder.append("\"").append(getObjectName()).append("\" ");
    builder.append("{").append(getKey()).append("}");
    builder.append(" [SID=").append(getSessionId());
    final User tUser = getUser();
    if(tUser != null)
    {
      builder.append(" / ").append(tUser.getName());
    }
    builder.append("]");

    return builder.toString();
  }

}
