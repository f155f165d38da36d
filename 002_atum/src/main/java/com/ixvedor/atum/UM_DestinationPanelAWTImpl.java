/*
 * Draws the AWT form of a destination panel: an optional caption, a text field holding the
 * destination and a browse button. The field and captions are read from the owning
 * UM_DestinationPanel through getDP, and typed text is written back to it on every change. The
 * browse button opens a directory browser that starts at the current text and puts the chosen
 * directory back into the field. build registers the browser's classes so they can be loaded when
 * the wizard runs.
 */
package com.ixvedor.atum;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.MnemonicString;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.awt.DefaultAWTWizardPanelImpl;
import com.installshield.wizard.awt.FlowLabel;
import com.installshield.wizard.awt.Spacing;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizardx.ui.DirectoryBrowser;

import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.IOException;

/**
 * The four component fields are created in initialize; the refresh methods use them, so they must
 * not run before initialize.
 */
public class UM_DestinationPanelAWTImpl extends DefaultAWTWizardPanelImpl implements ActionListener, TextListener {
    private Panel captionPane = null;
    private FlowLabel caption = null;
    private TextField destination = null;
    private Button browse = null;

    /** @exclude */
    public void initialize(WizardBeanEvent event) {
        super.initialize(event);
        getContentPane().add(Spacing.createVerticalSpacing(6));

        getContentPane().setLayout(new ColumnLayout());
                
        // The caption sits in its own pane so that refreshDestinationCaption can empty and refill
        // it without disturbing the other components.
        captionPane = new Panel();
        getContentPane().add(captionPane, ColumnConstraints.createHorizontalFill());
        captionPane.setLayout(new ColumnLayout());        
        caption = new FlowLabel();
        // caption must exist before this call, which adds it to captionPane only when the resolved
        // text is non-empty.
        refreshDestinationCaption();
                
        destination = new TextField();
        getContentPane().add(destination, ColumnConstraints.createHorizontalFill());
        // The listener is attached here, so each later change to the field is copied to the panel
        // by textValueChanged.
        destination.addTextListener(this);
	refreshDestination();        
        
        getContentPane().add(Spacing.createVerticalSpacing(4));
        
        browse = new Button();
        getContentPane().add(browse, ColumnConstraints.createRightAlign());
        browse.addActionListener(this);
        // The button is created first because refreshBrowseCaption sets its label.
        refreshBrowseCaption();
    }
    
    /** @exclude */
    public void entering(WizardBeanEvent event) {
	// Rereading on every entry shows any destination set on the panel since the form was last
	// shown.
	refreshDestination();
    }
    
    private void refreshDestination() {
	destination.setText(resolveString(getDP().getDestination()));
    }
    
    /** @exclude */
    public void propertyChanged(String property) {
        super.propertyChanged(property);
        // Only these two property names rebuild a caption; every property still goes to the
        // superclass first.
        if (property.equals("destinationCaption")) {
            refreshDestinationCaption();
        } else if (property.equals("browseCaption")) {
            refreshBrowseCaption();
        }
    }
    
    private void refreshDestinationCaption() {
        // The pane is emptied first so that repeated refreshes never add the caption twice, and an
        // empty caption leaves the pane with no components.
        captionPane.removeAll();
        String capStr = MnemonicString.stripMn(resolveString(getDP().getDestinationCaption()));
        if (capStr.length() > 0) {
            caption.setText(capStr);
            captionPane.add(caption, ColumnConstraints.createHorizontalFill());
            captionPane.add(Spacing.createVerticalSpacing(4));            
            caption.validate();
            caption.repaint();
        }
    }
    
    private void refreshBrowseCaption() {
	// Mnemonic markers are stripped and two spaces are added on each side, e.g. "Browse" becomes "
	// Browse  ".
	browse.setLabel("  " + MnemonicString.stripMn(resolveString(getDP().getBrowseCaption())) + "  ");
    }
    
    /** @exclude */
    public void actionPerformed(ActionEvent event) {
	// Walks up the parents to the enclosing Frame to own the dialog; if none is found, c ends up
	// null and null is passed.
	Component c = getParent();
	while (c != null) {
	    if (c instanceof Frame)
		break;
	    c = c.getParent();
	}
	try {
	    DirectoryBrowser dirBrowser = new DirectoryBrowser(
		(Frame)c,
		LocalizedStringResolver.resolve("com.installshield.wizardx.i18n.WizardXResources",
		    "DirectoryInputComponent.selectDirectory"),
		null,
		(FileService)getPanel().getServices().getService("fileService"),
		LocalizedStringResolver.resolve("com.installshield.wizardx.i18n.WizardXResources",
		    "DirectoryBrowser.Folder")
	    );
	    // The browser opens at whatever is now in the field, so a typed path becomes the starting
	    // directory.
	    dirBrowser.setSelectionType(1);
	    dirBrowser.setInitialDirectory(destination.getText());
	    dirBrowser.run();
            // A null dirName leaves the field unchanged; otherwise the chosen directory replaces
            // the text.
            if (dirBrowser.dirName() != null) {
                destination.setText(dirBrowser.dirName());
            }
	
        } catch (Exception e)
	    {
	    // Any failure while building or running the browser is logged as an error and the field
	    // stays as it was.
	    getPanel().logEvent(this, "ERROR", e);
	    }
    }

    private UM_DestinationPanel getDP() {
	// The cast throws ClassCastException if this implementation is attached to any other panel
	// type.
	return (UM_DestinationPanel)getPanel();
    }

    /** @exclude */
    public void textValueChanged(TextEvent e) {
	// Runs on each text change, so the panel always holds the field's current contents.
	getDP().setDestination(destination.getText());
    }

    public void build( WizardBuilderSupport support ) {
        try
        {
            support.putClass(DirectoryBrowser.class.getName());
            // The anonymous inner class is named by string because it has no class literal.
            support.putClass("com.installshield.wizardx.ui.DirectoryBrowser$1");
            support.putClass(DirectoryBrowser.IconBase11.class.getName());
            support.putClass(DirectoryBrowser.IconListBox11.class.getName());
            support.putClass(DirectoryBrowser.DirTextDisplay.class.getName());
            support.putClass(DirectoryBrowser.FileStructure.class.getName());
            support.putClass(DirectoryBrowser.Comparator.class.getName());
        } catch(IOException e) {
            // A failure to add the classes is logged rather than stopping the build.
            support.logEvent(this, "ERROR", e);
        }
    }
}
