package com.installshield.wizard.platform.win32.registry;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32Platform;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;

/**
 * Action that retrieves the value named valueName under hive and key, converts it to a string with
 * converter, and stores the result in its read-only value property.
 */
public class Win32GetRegistryValueAction
	extends WizardAction
{
	/**
	 * Win32RegistryInfoUtils shows 4 as HKEY_LOCAL_MACHINE.
	 */
	private int hive = 4;
	private String key = "";
	private String valueName = "";
	private boolean expandStringValue = false;
	
	/**
	 * By default the value is set on a plain editor and taken back as its text.
	 */
	private PropertyEditor converter = new PropertyEditorSupport();
	/**
	 * Has no setter, so only execute writes it. It stays empty until a lookup succeeds, including
	 * when execute returns early off Windows.
	 */
	private String value = "";

	public void build( WizardBuilderSupport support )
	{
		super.build( support );
		// execute looks the service up under this name.
		support.putRequiredService( "win32RegistryService" );
	}
	
	public void execute( WizardBeanEvent event )
	{
		// Off Windows no registry is read, as in the registry conditions.
		if ( !Win32Platform.targetIsWindowsMachine() )
			return;
		
		try
		{
			WizardServices ws = getWizard().getServices();
			
			Win32RegistryService reg = 
				(Win32RegistryService)ws.getService( "win32RegistryService" );
				
			// key and valueName go through resolveString first; %NAME% in the value is expanded
			// when expandStringValue is set.
			converter.setValue( reg.getStringValue( hive, ws.resolveString( key ), ws.resolveString( valueName ), expandStringValue ) );
			// The text comes from whatever converter is set; the default editor gives back the
			// string it was handed.
			value = converter.getAsText();
		}
		catch( ServiceException e )
		{
			// A failed lookup is logged as a warning, and value keeps what it held.
			logEvent( this, "wrn", e );
		}
	}
	
	public PropertyEditor getConverter()
	{
		return( converter );
	}
	
	public int getHive()
	{
		return( hive );
	}
	
	public String getKey()
	{
		return( key );
	}
	
	public String getValue()
	{
		return( value );
	}
	
	public String getValueName()
	{
		return( valueName );
	}
	
	public boolean isExpandStringValue()
	{
		return( expandStringValue );
	}
	
	public void setConverter( PropertyEditor c )
	{
		converter = c;
	}
	
	/**
	 * With this set, a stored %HOME%/acme reads back as HOME's value followed by /acme; without
	 * it, it reads back as %HOME%/acme.
	 */
	public void setExpandStringValue( boolean e )
	{
		expandStringValue = e;
	}
	
	/**
	 * Not range-checked here; the bean info offers hives 1 to 5.
	 */
	public void setHive( int h )
	{
		hive = h;
	}
	
	public void setKey( String k )
	{
		key = k;
	}
	
	public void setValueName( String vn )
	{
		valueName = vn;
	}
}
