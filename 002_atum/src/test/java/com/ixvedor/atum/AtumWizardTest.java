/*
 * Tests the older setup's beans through the WizardDriver helpers: the trial notice, the conditions
 * that detect earlier releases from product records, the destination panel's captions and Browse
 * dialog, and the customer info panel's input checks, length limit and registry defaults. Each
 * test starts its beans from property lines plus optional machine lines and then inspects the
 * output text or the components found on screen. Tests that change os.name restore it in finally
 * blocks.
 */
package com.ixvedor.atum;

import static com.installshield.wizard.WizardDriver.*;
import static org.junit.Assert.*;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.FlowLabel;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The older setup's beans, run by the stand-in host as its launcher joins them.
 */
public class AtumWizardTest {
    static final ResourceBundle bundle = ResourceBundle.getBundle("atum");
    static final String P = "bean.1=com.ixvedor.atum.";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Sends ACTION_PERFORMED straight to the component, which works for both buttons and lists.
     */
    static void press(java.awt.Component c) {
        c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ""));
    }

    @Test public void trialNotice() throws Exception {
        Dialog d = answer(() -> start(P + "WizActionPopupMessage"), x -> { });
        assertEquals(bundle.getString("installTitle"), d.getTitle());
        assertTrue(shownMessage.startsWith("This will install a 30-day trial version of AlliedView-UM 1.7."));
        assertEquals(0, wizard.waitFor());
    }

    /** Whether the panel is shown under the condition, on a machine with the product record uid. */
    static boolean shown(String condition, int evaluate, String uid) throws Exception {
        // The panel counts as shown when the output lacks "wizard bean"; evaluate 1 requires the
        // condition to hold, and 2 requires that it not hold.
        return !start(P + "UM_DestinationPanel\nbean.1.condition=com.ixvedor.atum." + condition
            + "\nbean.1.condition.evaluate=" + evaluate, "product|" + uid).contains("wizard bean");
    }

    @Test public void earlierReleaseConditions() throws Exception {
        // The first condition holds for the V12 and V16 records but not for V17; the second holds
        // for V17 and not for V16.
        assertTrue(shown("UM_ATUMExistCondition", 1, "ProductATUpgradeManagerV12AlliedTelesyn"));
        assertTrue(shown("UM_ATUMExistCondition", 1, "ProductAVUpgradeManagerV16AlliedTelesis"));
        assertFalse(shown("UM_ATUMExistCondition", 1, "ProductAVUpgradeManagerV17AlliedTelesis"));
        assertTrue(shown("UM_ATUMExistCondition", 2, "ProductAVUpgradeManagerV17AlliedTelesis"));
        assertTrue(shown("UM_ATUMExistCondition2", 1, "ProductAVUpgradeManagerV17AlliedTelesis"));
        assertFalse(shown("UM_ATUMExistCondition2", 1, "ProductAVUpgradeManagerV16AlliedTelesis"));
        assertFalse(shown("UM_ATUMExistCondition2", 2, "ProductAVUpgradeManagerV17AlliedTelesis"));
    }

    @Test public void destinationPanel() throws Exception {
        // The field starts with the resolved install location.
        String out = start(P + "UM_DestinationPanel\nproduct.absoluteInstallLocation=/opt/um");
        assertTrue(out, out.contains("DirectoryBrowser$IconListBox11"));
        TextField field = find(null, TextField.class).get(0);
        assertEquals("/opt/um", field.getText());

        UM_DestinationPanelAWTImpl view = find(null, UM_DestinationPanelAWTImpl.class).get(0);
        UM_DestinationPanel panel = (UM_DestinationPanel) view.getPanel();
        // The & marks a mnemonic, which is dropped from the label text.
        panel.setDestinationCaption("Install &here:");
        assertEquals("Install here:", find(null, FlowLabel.class).get(0).getText());
        panel.setBrowseCaption("&Pick");
        Button browse = find(null, Button.class).get(0);
        // The button label is padded with two spaces on each side.
        assertEquals("  Pick  ", browse.getLabel());

        // Browse opens on the field's folder; moving into "b" and OK put that folder in the field.
        assertTrue(new File(tmp.getRoot(), "a").mkdir() && new File(tmp.getRoot(), "b").mkdir());
        field.setText(tmp.getRoot().getPath());
        // Inside the dialog: select "b", press the list to move into it, then press the first
        // button to accept.
        answer(() -> press(browse), d -> {
            List folders = find(d, List.class).get(0);
            folders.select(java.util.Arrays.asList(folders.getItems()).indexOf("b"));
            press(folders);
            press(find(d, Button.class).get(0));
        });
        assertEquals(new File(tmp.getRoot(), "b").getPath(), field.getText());
        // An empty runnable on the event queue lets pending events finish, so the panel has taken
        // the field's text before it is checked.
        EventQueue.invokeAndWait(() -> { });
        assertEquals(field.getText(), panel.getDestination());
    }

    @Test public void customerInfoPanel() throws Exception {
        start(P + "UM_GetCustomerInfoPanel");
        JTextField user = find(null, JTextField.class).get(0);
        JTextField company = find(null, JTextField.class).get(1);
        // Next stays disabled until both fields hold non-blank text; text made only of spaces
        // counts as blank.
        assertFalse(wizard.getUI().next().isEnabled());
        user.setText(" Pat ");
        assertFalse(wizard.getUI().next().isEnabled());
        company.setText(" Acme ");
        assertTrue(wizard.getUI().next().isEnabled());
        user.setText(" ");
        assertFalse(wizard.getUI().next().isEnabled());

        // 255 characters is the longest name accepted; the insert that follows is refused.
        String longest = new String(new char[255]).replace('\0', 'a');
        user.setText(longest);
        user.getDocument().insertString(0, "b", null);
        assertEquals(longest, user.getText());

        user.setText(" Pat ");
        String out = next();
        // The stored values are trimmed.
        assertTrue(out, out.contains("  registeredOrganization=Acme\n  registeredOwner=Pat\n"));

        // Under an interface that is not AWT-based, the blank panel is entered and edited all the same.
        UM_GetCustomerInfoPanel other = new UM_GetCustomerInfoPanel();
        // With a null UI the panel still has a working text field, and entered still returns true.
        other.createUI(null);
        assertTrue(other.entered(new WizardBeanEvent(new Object())));
        other.txtUserName.setText("Pat");
    }

    @Test public void customerInfoFromRegistryOnWindows() throws Exception {
        // Starts the toolkit before os.name is changed.
        start("");
        String os = System.getProperty("os.name");
        // Set after the toolkit has started: AWT can't load its fonts under a Windows name.
        System.setProperty("os.name", "Windows XP");
        try {
            String key = "4|SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion|";
            start(P + "UM_GetCustomerInfoPanel", key + "RegisteredOwner|Pat Doe", key + "RegisteredOrganization|Example");
        }
        finally {
            System.setProperty("os.name", os);
        }
        // Both fields are filled from the registry values, so Next is enabled right away.
        assertEquals("Pat Doe", find(null, JTextField.class).get(0).getText());
        assertEquals("Example", find(null, JTextField.class).get(1).getText());
        assertTrue(wizard.getUI().next().isEnabled());
    }
}
