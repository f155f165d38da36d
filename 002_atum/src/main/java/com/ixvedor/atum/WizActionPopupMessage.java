/*
 * Shows a modal warning dialog with a single OK button when the wizard runs this action. The title
 * comes from the atum resource bundle by default and can be replaced through the TitleMessage
 * property; the body text is fixed. Both strings go through resolveString before they are shown.
 */
package com.ixvedor.atum;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class WizActionPopupMessage extends WizardAction {
    
    /**
     * Instance fields are initialized in textual order, so bundle must stay above TitleMessage,
     * whose initializer reads it.
     */
    ResourceBundle bundle = ResourceBundle.getBundle("atum");

    public String getTitleMessage()
    {
	return TitleMessage;
    }
    
    public void setTitleMessage(String str)
    {
	TitleMessage = str;
    }
    
    private String TitleMessage = bundle.getString("installTitle");
    
    private String DisplayMessage = "This will install a 30-day trial version of AlliedView-UM 1.7.\nIf you want to continue to use AlliedView-UM 1.7 after the\ntrial period expires, enter the license in Help > License Registration\nof AlliedView-UM 1.7 Application.";
    
    public void execute(WizardBeanEvent event) {
	
	Object options[] ={"OK"};
	// The dialog has no parent, and the selected option is discarded because OK is the only
	// choice.
	JOptionPane.showOptionDialog(null,
                                   resolveString(DisplayMessage),
                                   resolveString(TitleMessage),
				   JOptionPane.DEFAULT_OPTION,
				   JOptionPane.WARNING_MESSAGE,
				   null,
				   options,
				   options[0]);
    }
}
