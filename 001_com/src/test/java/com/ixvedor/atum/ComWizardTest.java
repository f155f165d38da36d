/*
 * Tests the newer setup's beans through the WizardDriver helpers: start runs beans from property
 * lines against machine lines, answer handles a dialog that opens, find locates components, and
 * next moves on. The tests cover the trial notice, the program folder chosen from registry keys,
 * the program-folder panel's listing and input checks, and the labels on the install and uninstall
 * summaries. Tests that change system properties such as os.name or ATUM_FOLDER_SLASH put them
 * back in finally blocks.
 */
package com.ixvedor.atum;

import static com.installshield.wizard.WizardDriver.*;
import static org.junit.Assert.*;

import com.installshield.wizard.awt.FlowLabel;

import java.awt.Dialog;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The newer setup's beans, run by the stand-in host as its launcher joins them.
 */
public class ComWizardTest {
  /**
   * Expected texts come from the atum resource bundle, so the tests follow it.
   */
  static final ResourceBundle bundle = ResourceBundle.getBundle("atum");
  /**
   * The bean's class name is appended to this prefix to form bean 1.
   */
  static final String P = "bean.1=com.ixvedor.atum.";
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @BeforeClass public static void setUp() {
    // The program-folder panel lists existing folders on English locales only.
    Locale.setDefault(Locale.US);
    // An empty value is the baseline; installSummary sets it and then resets it.
    System.setProperty("ATUM_FOLDER_SLASH", "");
  }

  /**
   * Resolves $P(...) expressions with the services of the wizard that ran last.
   */
  static String res(String s) {
    return wizard.getServices().resolveString(s);
  }

  /**
   * Texts of every FlowLabel found, in the order find returns them.
   */
  static java.util.List<String> labels() {
    return find(null, FlowLabel.class).stream().map(FlowLabel::getText).collect(Collectors.toList());
  }

  @Test public void trialNotice() throws Exception {
    // The dialog is dismissed with no further action.
    Dialog d = answer(() -> start(P + "WizActionPopupMessage"), x -> { });
    assertEquals(bundle.getString("installTitle"), d.getTitle());
    assertTrue(shownMessage.startsWith("This will install the trial version of AlliedView-UM 2.0."));
    assertEquals(0, wizard.waitFor());
  }

  /** The folder that UM_SetProgramFolder leaves in appIcon and readIcon on a machine. */
  static String programFolder(String... machine) throws Exception {
    // Both icons start at "old", so a value left unchanged shows that nothing was written.
    start(P + "UM_SetProgramFolder\nproduct.appIcon.folder=old\nproduct.readIcon.folder=old", machine);
    // Both icons must always receive the same folder.
    assertEquals(res("$P(appIcon.folder)"), res("$P(readIcon.folder)"));
    return res("$P(appIcon.folder)");
  }

  @Test public void defaultProgramFolderFromRegistry() throws Exception {
    String folder = bundle.getString("defaultFolder");
    // The first key found wins.
    assertEquals("Acme" + File.separator + folder, programFolder(
      "4|SOFTWARE\\IxveDor\\Document|Folder|Acme", "4|SOFTWARE\\Allied Telesyn|InstallFolder|Other"));
    // An empty InstallFolder value gives the bare default, with no separator in front.
    assertEquals(folder, programFolder("4|SOFTWARE\\Allied Telesyn|InstallFolder|"));
    assertEquals(folder, programFolder());
    // A key without its Folder value is a failed lookup: nothing is written.
    assertEquals("old", programFolder("4|SOFTWARE\\IxveDor\\SwimView"));
  }

  @Test public void programFolderPanel() throws Exception {
    // Two folders and one plain file; only the folders may be listed.
    File programs = new File(tmp.getRoot(), "Profiles/Administrator/Start Menu/Programs");
    assertTrue(new File(programs, "Tools").mkdirs() && new File(programs, "Games").mkdirs());
    assertTrue(new File(programs, "notes.txt").createNewFile());
    // The dir line points the machine's main directory at the temporary root.
    start(P + "UM_GetProgramFolderPanel", "dir|os_main|" + tmp.getRoot());
    assertEquals(bundle.getString("defaultFolder"), res("$P(appIcon.folder)"));

    List list = find(null, List.class).get(0);
    java.util.List<String> items = Arrays.asList(list.getItems());
    assertEquals(Arrays.asList("Games", "Tools"), items.stream().sorted().collect(Collectors.toList()));
    JTextField field = find(null, JTextField.class).get(0);
    // Selecting a list item copies its name into the field.
    list.dispatchEvent(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, items.indexOf("Games"), ItemEvent.SELECTED));
    assertEquals("Games", field.getText());

    // A blank name disables Next.
    field.setText(" ");
    assertFalse(wizard.getUI().next().isEnabled());
    // 180 characters is the longest name accepted; the insert below is refused.
    String longest = new String(new char[180]).replace('\0', 'a');
    field.setText(longest);
    assertTrue(wizard.getUI().next().isEnabled());
    field.getDocument().insertString(0, "b", null);
    assertEquals(longest, field.getText());

    // A semicolon is rejected: the message is shown and the panel stays showing.
    field.setText("My;Tools");
    answer(() -> next(), x -> { });
    assertEquals(bundle.getString("invalidProgramFolder"), shownMessage);
    assertTrue(field.isShowing());

    field.setText("My Tools");
    String out = next();
    assertTrue(out, out.contains("product bean appIcon: installed\n  folder=My Tools\nproduct bean readIcon: installed\n  folder=My Tools"));
  }

  @Test public void installSummary() throws Exception {
    String summary = P + "UM_InstallPreviewPanel\nproduct.absoluteInstallLocation=/opt/um\nproduct.appIcon.folder=UM";
    String dest = bundle.getString("captionDestination");
    String atv = bundle.getString("captionATV");
    // With the product record present the summary reads Install, and ATUM_LOCATION takes the
    // install location.
    start(summary, "product|ProductATViewPlusApplicationV30AlliedTelesyn");
    assertEquals(Arrays.asList("\t", dest, "/opt/um", "\t", atv, bundle.getString("captionInstall")), labels());
    assertEquals("/opt/um", System.getProperty("ATUM_LOCATION"));

    String os = System.getProperty("os.name");
    // ATUM_FOLDER_SLASH replaces the destination shown, and without a product record the summary
    // reads Not Install.
    System.setProperty("ATUM_FOLDER_SLASH", "/srv/um/");
    try {
      start(summary);
      assertEquals(Arrays.asList("\t", dest, "/srv/um/", "\t", atv, bundle.getString("captionNotInstall")), labels());
      // Set after the toolkit has started: AWT can't load its fonts under a Windows name.
      System.setProperty("os.name", "Windows XP");
      // On Windows with this key present, a program folder row is added.
      start(summary, "4|SOFTWARE\\IxveDor\\SwimViewEX");
      assertEquals(Arrays.asList("\t", dest, "/srv/um/", "\t", bundle.getString("captionProgramFolder"), "UM",
        "\t", atv, bundle.getString("captionInstall")), labels());
    }
    finally {
      System.setProperty("os.name", os);
      System.setProperty("ATUM_FOLDER_SLASH", "");
    }
  }

  @Test public void uninstallSummary() throws Exception {
    // The uninstall summary shows only the destination row, and next ends the wizard with status
    // 0.
    start(P + "UM_UninstallPreviewPanel\nproduct.absoluteInstallLocation=/opt/um");
    assertEquals(Arrays.asList("\t", bundle.getString("captionDestination"), "/opt/um"), labels());
    next();
    assertEquals(0, wizard.waitFor());
  }
}
