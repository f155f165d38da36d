/*
 * Supplies JavaBeans introspection metadata for Win32GetRegistryValueAction: a bean descriptor
 * with display name, category paths and details text, and six property descriptors. Each is built
 * on its first request and cached in an instance field, so later calls return the same objects.
 * When the enumeration editor class can be loaded, the hive property gets a list of five root key
 * names mapped to the codes 1 to 5; otherwise it keeps its default editor. The converter and value
 * properties are hidden, and value is read-only.
 */
package com.installshield.wizard.platform.win32.registry;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class Win32GetRegistryValueActionBeanInfo extends SimpleBeanInfo {
    /**
     * Cached result of getPropertyDescriptors; null until the first build.
     */
    private PropertyDescriptor[] pds = null;
    private BeanDescriptor bd = null;

    private static final Class beanClass = Win32GetRegistryValueAction.class;
 
    public BeanDescriptor getBeanDescriptor() 
    {
        if ( bd == null )
        {
            bd = new BeanDescriptor( beanClass );
            bd.setDisplayName("Windows Get Registry Value Action");
            // One string holds two quoted category paths, so the bean is listed under both.
            bd.setValue("categories", " '/Actions/Platform Specific/Windows' '/Platform Specific/Windows/Actions' ");
            bd.setValue("details", "Retrieves a specified value from the Windows registry, converts it to a string, and stores the result in its <EM>value</EM> property." );
        }
        return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors() 
    {
        if ( pds == null ) 
        {
            try 
            {
            	Class editorClass = null;
            	
            	try
            	{
                	// The editor is looked up by name so this class still works without it; a
                	// missing class leaves editorClass null and hive on its default editor.
                	editorClass = Class.forName("com.installshield.beans.editors.EnumerationPropertyEditor");
            	}
            	catch ( ClassNotFoundException e )
            	{}

            	pds = new PropertyDescriptor[ 6 ];
								
				// hive
				pds[ 0 ] = new PropertyDescriptor( "hive", beanClass );

				
                // key
                pds[ 1 ] = new PropertyDescriptor( "key", beanClass );
				
				// valueName
				pds[ 2 ] = new PropertyDescriptor( "valueName", beanClass );
 
				// expandStringValue
                pds[ 3 ] = new PropertyDescriptor( "expandStringValue", beanClass );   
				
				// converter
				pds[ 4 ] = new PropertyDescriptor( "converter", beanClass );
				pds[ 4 ].setHidden( true );
				
				// value
				pds[ 5 ] = new PropertyDescriptor( "value", beanClass, "getValue", null );
				pds[ 5 ].setHidden( true );
				
				if( editorClass != null )
                {
                	pds[ 0 ].setPropertyEditorClass( editorClass );
					// Entries come in triples of label, stored Integer code and an empty string.
					// For example, choosing HKEY_LOCAL_MACHINE stores 4. The list is the same one
					// Win32RegistryInfoUtils.setHivePropertyEditor installs for the condition
					// beans.
					pds[ 0 ].setValue( "enumerationValues", new Object[]{ "HKEY_CLASSES_ROOT", new Integer( 1 ), "",
																		  "HKEY_CURRENT_CONFIG", new Integer( 2 ), "",
																		  "HKEY_CURRENT_USER", new Integer( 3 ), "",
																		  "HKEY_LOCAL_MACHINE", new Integer( 4 ), "",
																		  "HKEY_USERS", new Integer( 5 ), "" });
					
                }
            }
            catch( Exception e ) 
            {
                // Any introspection failure, such as a property name with no matching accessor on
                // the action, becomes an Error with no message.
                throw new Error();
            }
        }
        
        return pds;
    }
}
