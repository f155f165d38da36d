package com.ixvedor.atum;

import com.installshield.wizard.WizardPanel;

/**
 * Panel that asks for the install destination; UM_DestinationPanelAWTImpl is its AWT view, with a
 * caption, the destination field and a Browse button.
 */
public class UM_DestinationPanel extends WizardPanel {
    // Resolved by the view, so it starts as the product's install location.
    private String destination = "$P(absoluteInstallLocation)";
    /**
     * & marks the mnemonic letter and is not shown: "Install &here:" reads "Install here:".
     */
    private String destinationCaption = "Please choose the folder to install &to:";
    private String browseCaption = "B&rowse...";

    public String getDestination() {
        return destination;
    }

    /**
     * Fires no change event, unlike the captions; the view writes the field's text back through
     * this setter.
     */
    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestinationCaption() {
        return destinationCaption;
    }

    /**
     * The caption setters tell the host of the change, so that the view refreshes the caption.
     */
    public void setDestinationCaption(String destinationCaption) {
        String old = this.destinationCaption;
        this.destinationCaption = destinationCaption;
        firePropertyChange("destinationCaption", old, destinationCaption);
    }

    public String getBrowseCaption() {
        return browseCaption;
    }

    public void setBrowseCaption(String browseCaption) {
        String old = this.browseCaption;
        this.browseCaption = browseCaption;
        firePropertyChange("browseCaption", old, browseCaption);
    }
}
