/*
 * Base for exception views where the operator types a sublot identifier; it holds that text field
 * and an identification model built on it. A subclass must assign edtSublotId before it calls
 * initializeIdentificationModel, because the model is made from the field reference held at that
 * moment. The same field is the default focus target.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial.exceptionviews;

import com.talvaria.mes.shared.product.wd.IdentificationModel0610;

import javax.swing.JComponent;
import javax.swing.JTextField;

abstract class AbstractIdentificationExceptionView0610<IdentificationModelType extends IdentificationModel0610>
  extends AbstractUsertriggeredExceptionView0610
{
  /**
   * The annul view passes this value to createJTextField when it builds the field.
   */
  protected static final int MAX_LENGTH = 4000;
  protected IdentificationModelType identificationModel;
  protected JTextField edtSublotId;
  
  protected AbstractIdentificationExceptionView0610(OWManProdMatExceptionView0610 pExceptionView)
  {
    super(pExceptionView);
  }
  
  protected final void initializeIdentificationModel()
  {
    identificationModel = createIdentificationModel();
  }
  
  protected IdentificationModelType createIdentificationModel()
  {
    // This cast is unchecked, so a subclass with a narrower model type overrides the method, as
    // the annul view does; otherwise a ClassCastException surfaces only where the model is used as
    // the subtype.
    return (IdentificationModelType) new IdentificationModel0610(edtSublotId, "ow_ManProdMat0610");
  }
  
  @Override
  JComponent getDefaultFocusComponentView()
  {
    return edtSublotId;
  }
  
  protected static final String EDITFIELDNAME_SUFFIX_SUBLOTID = "_SublotId";
}
