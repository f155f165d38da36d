/*
 * Asks for a user name and a company name on a wizard panel, filling both fields at first from the
 * Windows registry values under the current-version key. Each field uses a document that refuses
 * inserts past MAX_CHAR_LENGTH, and a listener on both documents enables Next only while neither
 * trimmed field is empty. entered captures the AWT interface that this check needs and sets the
 * initial state of Next. exited stores the trimmed texts in the two bean properties.
 */
package com.ixvedor.atum;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.awt.FlowLabel;
import com.installshield.wizard.awt.InsetsPanel;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizardx.panels.ExtendedWizardPanel;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

public class UM_GetCustomerInfoPanel extends ExtendedWizardPanel
{
   // Registered Owner Name
   private String RegisteredOwner = "";

   public String getRegisteredOwner()
   {
      return RegisteredOwner;
   }

   public void setRegisteredOwner(String val)
   {
      RegisteredOwner = val;
   }

   // Registered Company Name
   private String RegisteredOrganization = "";

   public String getRegisteredOrganization()
   {
      return RegisteredOrganization;
   }

   public void setRegisteredOrganization(String val)
   {
      RegisteredOrganization = val;
   }

   /** File Separator */
   private String fileSeparator = System.getProperty("file.separator");

   /** Resource bundle for localization support */
   private ResourceBundle bundle = ResourceBundle.getBundle("atum");


   public JTextField txtUserName;
   public JTextField txtCompanyName;
   /**
    * Stays null until entered sees an AWT interface; checkContent does nothing while it is null.
    */
   private AWTWizardUI ui = null;

   /** A field constraint indicating the maximum number of characters a field
    *  is supposed to contain.
   */
   static final int MAX_CHAR_LENGTH = 255;

   public void build(WizardBuilderSupport support)
   {
      try
      {
         // The inner classes are registered by binary name so they are packaged with the panel; a
         // failure is only printed.
         support.putClass("com.ixvedor.atum.UM_GetCustomerInfoPanel$CustomDocumentListener");
         support.putClass("com.ixvedor.atum.UM_GetCustomerInfoPanel$CustomStyledDocument");
      }
      catch(IOException ioProb)
      {
	 ioProb.printStackTrace();
      }
   }

   public void createUI(WizardBeanEvent event)
   {
      super.createUI(event);
   }

   protected String getWinRegVal(String keyVal)
   {
      String win = "window";
      String osName = System.getProperty("os.name");

      // Compares "window" case-insensitively with the first six characters of os.name, e.g.
      // "Windows 10" matches; a name shorter than six characters does not.
      boolean bWin = win.regionMatches(true, 0, osName, 0, 6);
      if(bWin)
      {
	 try
	 {
	    WizardServices services = getWizard().getServices();
	    Win32RegistryService regService =
	    (Win32RegistryService)
	    services.getService("win32RegistryService");

	    // The segments are joined with the platform's file separator, which this branch only
	    // builds on a Windows system.
	    String keyName = "SOFTWARE" + fileSeparator +
	                     "Microsoft" + fileSeparator +
           	             "Windows NT" + fileSeparator +
	                     "CurrentVersion";
	    // The call passes 4 and false as given to the registry service.
	    return regService.getStringValue(4,
		 keyName, keyVal, false);
	 }
	 catch(ServiceException se)
	 {
            // A failed service lookup yields null here, whereas a non-Windows system yields an
            // empty string.
            return(null);
	 }
      }
      return("");
   }

   public void initialize()
   {
      // Initialize UI components
      super.initialize();

      // Align message on the top of this panel and add all
      // the components in between.
      InsetsPanel pane0 = new InsetsPanel();
      pane0.setInsets(new Insets(0, 0, 10, 10));
      FlowLabel msg =
          new FlowLabel(bundle.getString("msgUserInfo"));
      pane0.add(msg);

      // User Info.
      ColumnConstraints c =
          new ColumnConstraints(1, 2);
      // Both fields and both labels share one ColumnConstraints object c.
      Panel pane1 = new Panel(new ColumnLayout(5));

      pane1.setBackground(SystemColor.control);
      pane1.setForeground(SystemColor.controlText);

      msg = new FlowLabel(bundle.getString("captionUserName"));
      pane1.add(msg, c);
      // The field is created with the length-limiting document and the registry value as its first
      // text, so a registry value longer than MAX_CHAR_LENGTH would be refused by insertString.
      txtUserName = new JTextField(new CustomStyledDocument(),
               getWinRegVal("RegisteredOwner"), 0);
      // Each field gets its own listener, but checkContent looks at both fields, so an edit to
      // either one updates Next.
      txtUserName.getDocument().addDocumentListener(new CustomDocumentListener());
      pane1.add(txtUserName, c);
      msg = new FlowLabel(bundle.getString("captionCompany"));
      pane1.add(msg, c);
      txtCompanyName = new JTextField(new CustomStyledDocument(),
              getWinRegVal("RegisteredOrganization"), 0);
      txtCompanyName.getDocument().addDocumentListener(new CustomDocumentListener());
      pane1.add(txtCompanyName, c);
      /** Sets up the layout and size for the screen */
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(pane0, BorderLayout.NORTH);
      getContentPane().add(pane1, BorderLayout.CENTER);
      // Moves focus from the user-name field to the company field.
      txtUserName.setNextFocusableComponent(txtCompanyName);
   }

   public boolean entered(WizardBeanEvent event)
   {

      if (event.getUserInterface() instanceof AWTWizardUI) {
	 // ui is only set for an AWT interface; with another interface it stays null and Next is left
	 // to that interface.
	 ui = (AWTWizardUI) event.getUserInterface();
      }
      // Sets the first state of Next from the prefilled texts; only the disabled case is set here,
      // and later edits go through checkContent.
      if (ui != null && (txtUserName.getText().trim().equals("") || txtCompanyName.getText().trim().equals(""))) {
	 ui.getNavigationController().next().setEnabled(false);
      }
      txtUserName.grabFocus();
      return true;
   }

   public void exited(WizardBeanEvent event)
   {
      // Values are trimmed before they are stored, so surrounding spaces never reach the bean
      // properties.
      setRegisteredOwner(txtUserName.getText().trim());
      setRegisteredOrganization(txtCompanyName.getText().trim());
   }

   protected void resetUI()
   {
      // Empties the content pane and calls createUI again, then revalidates the wizard frame; this
      // cast assumes the wizard runs with an AWT interface.
      getContentPane().removeAll();
      createUI(null);
      ((AWTWizardUI)getWizard().getUI()).getFrame().validate();
   }

   /**
    * Limits the text to MAX_CHAR_LENGTH characters.
    */
   class CustomStyledDocument extends DefaultStyledDocument {

      public CustomStyledDocument() {
      }

      public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

	 // The whole insert is refused when the new total would pass the limit, and nothing is
	 // truncated: with 250 characters present, inserting 6 gives 256 > 255, so it beeps and
	 // inserts none, while inserting 5 gives 255 and is accepted.
	 if ((getLength() + str.length()) <= MAX_CHAR_LENGTH) {
	    super.insertString(offs, str, a);
	 }
	 else
	 {
	    Toolkit.getDefaultToolkit().beep();
	 }
      }
   }

   class CustomDocumentListener implements DocumentListener {

      public void insertUpdate(DocumentEvent e) {
	 // Insert, remove and attribute changes all trigger the same check, so Next follows every kind
	 // of edit.
	 checkContent(e);
      }

      public void removeUpdate(DocumentEvent e) {
	 checkContent(e);
      }

      public void changedUpdate(DocumentEvent e) {
	 checkContent(e);
      }

      /**
       * Runs on every change, so Next follows the current contents; it does nothing while ui, set in
       * entered, is null.
       */
      private void checkContent(DocumentEvent e) {

	 if (ui == null) {
	    return;
	 }

	 // A field containing only spaces counts as empty after trim.
	 if (txtUserName.getText().trim().equals("") || txtCompanyName.getText().trim().equals("")) {
	       ui.getNavigationController().next().setEnabled(false);
	 }
	 else {
	       ui.getNavigationController().next().setEnabled(true);
	 }
      }
   }
}
