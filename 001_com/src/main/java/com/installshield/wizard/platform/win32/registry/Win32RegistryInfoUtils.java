/*
 * Shared helper that gives a registry hive PropertyDescriptor an enumeration editor listing five
 * root key names with the codes 1 through 5. The BeanInfos for the DWORD comparison and key-exists
 * conditions call it on their hive descriptor.
 */
package com.installshield.wizard.platform.win32.registry;

import java.beans.PropertyDescriptor;

public class Win32RegistryInfoUtils
{
	/**
	 * Loads the editor class by name on every call. If the class is missing, pd is left untouched;
	 * when the class is found, pd must be non-null.
	 */
	public static void setHivePropertyEditor( PropertyDescriptor pd )
	{
    	Class editorClass = null;

    	try
    	{
        	editorClass = Class.forName("com.installshield.beans.editors.EnumerationPropertyEditor");
    	}
    	catch ( ClassNotFoundException e )
    	{}

        if ( editorClass != null )
        {
        	pd.setPropertyEditorClass( editorClass );
			// Label, code and empty-string triples. For example, picking HKEY_CURRENT_USER stores
			// 3, and the conditions' default of 4 shows as HKEY_LOCAL_MACHINE.
			pd.setValue( "enumerationValues", new Object[]{ "HKEY_CLASSES_ROOT", 
                                                            new Integer( 1 ), "",
                                                            "HKEY_CURRENT_CONFIG", 
                                                            new Integer( 2 ), "",
                                                            "HKEY_CURRENT_USER",  
                                                            new Integer( 3 ), "",
                                                            "HKEY_LOCAL_MACHINE",
                                                            new Integer( 4 ), "",
                                                            "HKEY_USERS",
                                                            new Integer( 5 ), "" }  );
        }
	}
}
