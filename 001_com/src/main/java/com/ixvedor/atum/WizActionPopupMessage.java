/*
 * Shows a single modal warning dialog with one "OK" button when the wizard runs this action. The
 * title defaults to the bundle's "installTitle" text and can be replaced through the setter. Both
 * title and message go through resolveString before they are displayed.
 */
package com.ixvedor.atum;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class WizActionPopupMessage extends WizardAction {
  ResourceBundle bundle = ResourceBundle.getBundle("atum");
   
  public String getTitleMessage() {
    return TitleMessage;
  }

  public void setTitleMessage(String str) {
    TitleMessage = str;
  }

  /**
   * Field initializers run in textual order, so bundle is already loaded when this line reads it.
   */
  private String TitleMessage = bundle.getString("installTitle");
  private String DisplayMessage = 
    "This will install the trial version of AlliedView-UM 2.0.\n" +
    "There is no expiration period for the trial.  However, while \n" +
    "under trial version, AlliedView-UM 2.0 will not commit any \n" +
    "changes to the devices included in any operation.  To get the \n" +
    "full functionality of AlliedView-UM 2.0, you must enter a license\n" + 
    "in Help > License Registration.";

  /**
   * The dialog's return value is ignored because its only option is OK.
   */
  public void execute(WizardBeanEvent event) {
    Object[] options = { "OK" };
	
    // Display Message using Swing Component
    JOptionPane.showOptionDialog( null, 
      resolveString( DisplayMessage ), 
      resolveString( TitleMessage ),
      JOptionPane.DEFAULT_OPTION, 
      JOptionPane.WARNING_MESSAGE, 
      null, options, options[0]);
  }//execute()
}
