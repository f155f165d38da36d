/*
 * Tests the registry beans end to end through the WizardDriver helpers and checks their bean
 * infos. conditions() builds a property script that puts a product condition on product bean "app"
 * and the matching wizard condition on a Win32GetRegistryValueAction, runs it against machine
 * lines, and reads the output to see which of the two held. Class setup starts the toolkit and
 * then gives os.name a Windows value so the registry code runs. Machine lines take the form
 * hive|key, optionally followed by |valueName|data.
 */
package com.installshield.wizard.platform.win32.registry;

import static com.installshield.wizard.WizardDriver.*;
import static org.junit.Assert.*;

import com.installshield.beans.editors.EnumerationPropertyEditor;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The registry beans, run by the stand-in host as its launcher joins them, and their bean infos.
 */
public class RegistryBeansTest
{
	/**
	 * Package prefix that the bean class names are appended to.
	 */
	static final String R = "com.installshield.wizard.platform.win32.registry.";
	/**
	 * Read once at class load, before any test changes it, so restore() can put the real value
	 * back.
	 */
	static final String OS = System.getProperty( "os.name" );

	@BeforeClass public static void onWindows() throws Exception
	{
		// Set after the toolkit has started: AWT can't load its fonts under a Windows name.
		start( "" );
		System.setProperty( "os.name", "Windows 2000" );
	}

	@AfterClass public static void restore()
	{
		System.setProperty( "os.name", OS );
	}

	/**
	 * Runs the product condition of kind on product bean "app" and its wizard twin on an action,
	 * both set by props ("name=value;..."): "PW" when both hold, "--" when neither does.
	 */
	static String conditions( String kind, String props, String... machine ) throws Exception
	{
		// Example: kind Win32RegistryKeyExists with props "key=software/ACME" gives
		// "product.app.condition=...Win32RegistryKeyExistsProductBeanCondition" followed by
		// "product.app.condition.key=software/ACME"; the wizard half is built the same way under
		// bean.1.condition.
		String condition = "=" + R + kind + "%sBeanCondition;" + props;
		String out = start( "product.app.condition" + String.format( condition, "Product" ).replace( ";", "\nproduct.app.condition." )
				+ "\nbean.1=" + R + "Win32GetRegistryValueAction\nbean.1.key=SOFTWARE/Run\nbean.1.valueName=Name"
				+ "\nbean.1.condition" + String.format( condition, "Wizard" ).replace( ";", "\nbean.1.condition." ), machine( machine ) );
		// W only appears when the wizard condition lets the action run and read "ran", which
		// machine() always supplies.
		return ( out.contains( "product bean app: installed" ) ? "P" : "-" ) + ( out.contains( "value=ran" ) ? "W" : "-" );
	}

	static String[] machine( String... lines )
	{
		// Copies the lines into an array one slot longer, so the Run value the action reads can be
		// appended.
		String[] all = Arrays.copyOf( lines, lines.length + 1 );
		all[ lines.length ] = "4|SOFTWARE\\Run|Name|ran";
		return all;
	}

	@Test public void keyExistsConditions() throws Exception
	{
		String acme = "4|SOFTWARE\\Acme|Version|1";
		// The key is expected to be found even though it differs in case and uses forward slashes.
		assertEquals( "PW", conditions( "Win32RegistryKeyExists", "key=software/ACME", acme ) );
		assertEquals( "--", conditions( "Win32RegistryKeyExists", "key=SOFTWARE/Other" , acme ) );
		// evaluate=2 inverts the result, so an existing key fails both conditions.
		assertEquals( "--", conditions( "Win32RegistryKeyExists", "key=SOFTWARE/Acme;evaluate=2", acme ) );
		// The key exists only under hive 4.
		assertEquals( "--", conditions( "Win32RegistryKeyExists", "key=SOFTWARE/Acme;hive=3", acme ) );
	}

	@Test public void dwordComparisonConditions() throws Exception
	{
		// For each operation, whether 5 compares true with 4, 5 and 6.
		String[] holds = { "-+-", "+--", "++-", "--+", "-++" };
		for ( int op = 0; op < holds.length; op++ )
			for ( int v = 4; v <= 6; v++ )
				assertEquals( "operation " + op + " with " + v, holds[ op ].charAt( v - 4 ) == '+' ? "PW" : "--",
						conditions( "Win32RegistryDwordComparison", "key=SOFTWARE/Acme;valueName=Count;operation=" + op + ";compareValue=" + v,
								"4|SOFTWARE\\Acme|Count|5" ) );
		// A failed lookup makes the condition false.
		assertEquals( "--", conditions( "Win32RegistryDwordComparison", "key=SOFTWARE/Acme;valueName=Other", "4|SOFTWARE\\Acme|Count|5" ) );
	}

	@Test public void conditionsFailOffWindows() throws Exception
	{
		// Off Windows both evaluate values must give "--", whatever the registry holds.
		System.setProperty( "os.name", "Linux" );
		try
		{
			for ( String evaluate : new String[]{ "1", "2" } )
			{
				assertEquals( "--", conditions( "Win32RegistryKeyExists", "key=SOFTWARE/Acme;evaluate=" + evaluate, "4|SOFTWARE\\Acme" ) );
				assertEquals( "--", conditions( "Win32RegistryDwordComparison", "key=SOFTWARE/Acme;valueName=Count;evaluate=" + evaluate,
						"4|SOFTWARE\\Acme|Count|0" ) );
			}
		}
		finally
		{
			// Puts back the Windows name that other tests rely on; restore() brings back the real
			// value at the end.
			System.setProperty( "os.name", "Windows 2000" );
		}
	}

	@Test public void getRegistryValueAction() throws Exception
	{
		String action = R + "Win32GetRegistryValueAction\nbean.";
		// Bean 1 takes its key from the product property through $P(key) and expands its value;
		// bean 2 names PATH in a different case and does not expand; bean 3 names a value that is
		// absent.
		String out = start( "bean.1=" + action + "1.key=$P(key)\nbean.1.valueName=Path\nbean.1.expandStringValue=true\nbean.2="
				+ action + "2.key=SOFTWARE/Acme\nbean.2.valueName=PATH\nbean.3=" + action + "3.key=SOFTWARE/Acme\nbean.3.valueName=Other"
				+ "\nproduct.key=SOFTWARE/Acme", "4|SOFTWARE\\Acme|Path|%HOME%/acme" );
		// %HOME% expanded from the environment.
		assertTrue( out, out.contains( "  value=" + System.getenv( "HOME" ) + "/acme\n" ) );
		// Bean 2's value, found despite the different case and left unexpanded.
		assertTrue( out, out.contains( "  value=%HOME%/acme\n" ) );
		// A failed lookup leaves the value as it was.
		assertTrue( out, out.contains( "  value=\n" ) );
		// The services list comes from build's putRequiredService call.
		assertTrue( out, out.startsWith( "services: [win32RegistryService]" ) );
	}

	@Test public void beanInfosGiveTheirDescriptors() throws Exception
	{
		// Each entry pairs a bean info with the names of its properties, in the order it returns
		// them.
		Object[][] infos = {
			{ new Win32GetRegistryValueActionBeanInfo(), "hive key valueName expandStringValue converter value" },
			{ new Win32RegistryKeyExistsProductBeanConditionBeanInfo(), "hive key" },
			{ new Win32RegistryKeyExistsWizardBeanConditionBeanInfo(), "hive key" },
			{ new Win32RegistryDwordComparisonProductBeanConditionBeanInfo(), "hive key valueName operation compareValue" },
			{ new Win32RegistryDwordComparisonWizardBeanConditionBeanInfo(), "hive key valueName operation compareValue" } };
		for ( Object[] i : infos )
		{
			BeanInfo info = (BeanInfo)i[ 0 ];
			// A bean info's class name is its bean's class name with "BeanInfo" added.
			assertEquals( info.getClass().getName(), info.getBeanDescriptor().getBeanClass().getName() + "BeanInfo" );
			String names = "";
			for ( PropertyDescriptor pd : info.getPropertyDescriptors() )
			{
				names += " " + pd.getName();
				assertNotNull( pd.getReadMethod() );
				// Only converter and value are hidden, and value alone has no setter, which keeps
				// it read-only.
				assertEquals( pd.getName().matches( "converter|value" ), pd.isHidden() );
				assertEquals( !pd.getName().equals( "value" ), pd.getWriteMethod() != null );
				// Choices come as label, code and empty-string triples.
				Object[] choices = (Object[])pd.getValue( "enumerationValues" );
				if ( pd.getName().equals( "hive" ) )
					assertEquals( Arrays.asList( "HKEY_CLASSES_ROOT", 1, "", "HKEY_CURRENT_CONFIG", 2, "", "HKEY_CURRENT_USER", 3, "",
							"HKEY_LOCAL_MACHINE", 4, "", "HKEY_USERS", 5, "" ), Arrays.asList( choices ) );
				else if ( pd.getName().equals( "operation" ) )
					assertEquals( Arrays.asList( "Equal", 0, "", "Greater Than", 1, "", "Greater Equal", 2, "", "Less Than", 3, "",
							"Less Equal", 4, "" ), Arrays.asList( choices ) );
				else
					assertNull( choices );
				// Only enumerated properties name an editor class.
				assertEquals( choices == null ? null : EnumerationPropertyEditor.class, pd.getPropertyEditorClass() );
			}
			assertEquals( " " + i[ 1 ], names );
		}
	}
}
