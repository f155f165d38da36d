/*
 * Builds JavaBeans metadata for the DWORD comparison product bean condition: a descriptor with
 * display name, category and details text, and descriptors for hive, key, valueName, operation and
 * compareValue. Both are built on first request and cached. The hive editor is installed through
 * Win32RegistryInfoUtils. The operation property gets an enumeration editor whose codes are read
 * from the condition's COMPARE_ constants, so the labels stay in step with evaluateTrueCondition.
 */
package com.installshield.wizard.platform.win32.registry;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class Win32RegistryDwordComparisonProductBeanConditionBeanInfo extends SimpleBeanInfo 
{

	private PropertyDescriptor[] pds = null;
	private BeanDescriptor bd = null;
	
	private static final Class beanClass = Win32RegistryDwordComparisonProductBeanCondition.class;
	
	public BeanDescriptor getBeanDescriptor() 
	{
        if ( bd == null )
        {
            bd = new BeanDescriptor( beanClass);
            bd.setDisplayName("Windows Registry Dword Comparison Product Bean Condition");
            bd.setValue("categories", "'/Platform Specific/Windows'");
            bd.setValue("details", "Is used to compare a double word value from the Windows Registry with a specified value.");
        }
	
        return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors() 
    {
        if ( pds == null ) 
        {
            try 
            {
				// Positions matter: index 0 (hive) and index 3 (operation) are referred to below,
				// so reordering entries means updating those indices.
				pds = new PropertyDescriptor[ 5 ];
				
				// hive
                pds[ 0 ] = new PropertyDescriptor( "hive", beanClass );

                // key
                pds[ 1 ] = new PropertyDescriptor( "key", beanClass );
					
					// valueName
				pds[ 2 ] = new PropertyDescriptor( "valueName", beanClass );
					
					// operation
				pds[ 3 ] = new PropertyDescriptor( "operation", beanClass );
					
					// compareValue
				pds[ 4 ] = new PropertyDescriptor( "compareValue", beanClass );
					
				// Installs the five-hive enumeration editor, or leaves the descriptor unchanged if
				// the editor class cannot be loaded.
				Win32RegistryInfoUtils.setHivePropertyEditor( pds[ 0 ] );
				
            	Class editorClass = null;

            	try
            	{
                	// This lookup is separate from the helper's own lookup. If the class is
                	// missing, operation keeps its default int editor and gets no label list.
                	editorClass = Class.forName("com.installshield.beans.editors.EnumerationPropertyEditor");
            	}
            	catch ( ClassNotFoundException e )
            	{}
            	
                if ( editorClass != null )
                {
                	pds[ 3 ].setPropertyEditorClass( editorClass );

					// Each triple is a label, a stored code and an empty string. For example,
					// "Greater Equal" stores 2, and the condition evaluates that code as value >=
					// compareValue.
					pds[ 3 ].setValue( "enumerationValues", new Object[]{ "Equal",  
																				new Integer( Win32RegistryDwordComparisonProductBeanCondition.COMPARE_EQUAL ), "",
																				"Greater Than", 
																				new Integer( Win32RegistryDwordComparisonProductBeanCondition.COMPARE_GREATER_THAN ), "",
																				"Greater Equal",  
																				new Integer( Win32RegistryDwordComparisonProductBeanCondition.COMPARE_GREATER_EQUAL ), "",
																				"Less Than",
																				new Integer( Win32RegistryDwordComparisonProductBeanCondition.COMPARE_LESS_THAN ), "",
																				"Less Equal",
																				new Integer( Win32RegistryDwordComparisonProductBeanCondition.COMPARE_LESS_EQUAL ), "" } );
                }
            }
            catch( Exception e ) 
            {
                // A failure while building the descriptors, such as a getter renamed on the
                // condition, surfaces as an Error with no message.
                throw new Error();
            }
        }
        
        return pds;
    }
}
