package com.ixvedor.atum;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.awt.FlowLabel;
import com.installshield.wizardx.panels.ExtendedWizardPanel;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.SystemColor;
import java.util.ResourceBundle;

/**
 * Summary panel shown before uninstall, listing the install location and, on Windows, the program
 * folder.
 */
public class UM_UninstallPreviewPanel extends ExtendedWizardPanel {
  ResourceBundle bundle = ResourceBundle.getBundle("atum");

  /**
   * This method is used to assign createUI() of WizardBeanEvent
   */
  public void createUI(WizardBeanEvent event) {
    super.createUI(event);
  }

  /**
   * This method is used to build the summary of the uninstall settings
   */
  public void initialize() {
    super.initialize();

    // The Program Folder is shown only if the OS's name starts with "window"
    String win = "window";
    String osName = System.getProperty("os.name");
    // Same case-insensitive 6-character "window" test as the install summary.
    boolean bWin = win.regionMatches(true, 0, osName, 0, 6);

    if (bWin)
    {  
      // Loads the system kernel32 library on Windows before the panel is built. An
      // UnsatisfiedLinkError from loadLibrary would not be caught here.
      Runtime.getRuntime().loadLibrary("kernel32");
    }
    
    ColumnConstraints c = new ColumnConstraints(1,2);  
    Panel pane = new Panel( new ColumnLayout() );        
    pane.setBackground( SystemColor.control );
    pane.setForeground( SystemColor.controlText );
    pane.add(addLabel("\t"), c);
    pane.add(addLabel(bundle.getString("captionDestination")), c);
    // Unlike the install summary, this always shows the resolved install location.
    pane.add(addLabel(resolveString("$P(absoluteInstallLocation)")), c);

    if (bWin)
    {
      pane.add(addLabel("\t"), c);
      pane.add( addLabel(bundle.getString("captionProgramFolder")), c );
      pane.add( addLabel(resolveString("$P(appIcon.folder)")), c );
    }

    // Combine all Components into Main Container
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(pane, BorderLayout.CENTER);
  }

  // The helpful method
  protected FlowLabel addLabel( String str ) {  
    return( new FlowLabel(str) );
  }

  /**
   * This method is used to add entered behaviour of ExtendedWizardPanel
   */
  public boolean entered(WizardBeanEvent event) {
    // The panel is rebuilt on entry so the resolved values reflect the current state.
    resetUI();
    return true;
  }//entered()

  /**
   * This method is used to reset panel GUI's using current active wizard panel 
   */
  protected void  resetUI() {
    getContentPane().removeAll();
    createUI(null);
    (( AWTWizardUI ) getWizard().getUI()).getFrame().validate();
  }
}
