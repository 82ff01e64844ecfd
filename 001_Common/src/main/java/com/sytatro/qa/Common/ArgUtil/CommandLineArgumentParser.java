package com.sytatro.qa.Common.ArgUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Fills a CommandLineParamsBase from the command line through the setters marked with
 * ArgumentAttributeAnnontation. Short flags are case-sensitive (-p port, -P process count), full
 * flags ignore case. A flag is followed by its value; a boolean flag takes the next word only when
 * it is true or false, otherwise it gets its defaultBoolValue. A flag bound in a subclass wins over
 * the same flag in a base class (-e). Words that are no flag go to AddExtraArguments.
 */
public class CommandLineArgumentParser
{
    public static void Parse( CommandLineParamsBase target, String[] args ) throws Exception
    {
        Map<String, Method> shortFlags = new HashMap<String, Method>( );
        Map<String, Method> fullFlags = new HashMap<String, Method>( );

        // Most derived class first, so its setters keep a flag that a base class also uses.
        for ( Class<?> type = target.getClass( ); type != null; type = type.getSuperclass( ) )
            for ( Method method : type.getDeclaredMethods( ) )
            {
                ArgumentAttributeAnnontation attribute = method.getAnnotation( ArgumentAttributeAnnontation.class );
                if ( attribute == null || method.getParameterCount( ) != 1 )
                    continue;
                shortFlags.putIfAbsent( attribute.shortNotation( ), method );
                fullFlags.putIfAbsent( attribute.fullNotation( ).toLowerCase( ), method );
            }

        for ( int index = 0; index < args.length; index++ )
        {
            String flag = args[index];
            Method setter = shortFlags.containsKey( flag ) ? shortFlags.get( flag ) : fullFlags.get( flag.toLowerCase( ) );
            if ( setter == null )
            {
                target.AddExtraArguments( flag );
                continue;
            }

            Class<?> type = setter.getParameterTypes( )[0];
            Object value;
            if ( type == boolean.class )
            {
                String next = index + 1 < args.length ? args[index + 1] : null;
                if ( "true".equalsIgnoreCase( next ) || "false".equalsIgnoreCase( next ) )
                {
                    value = Boolean.parseBoolean( next );
                    index++;
                }
                else
                    value = setter.getAnnotation( ArgumentAttributeAnnontation.class ).defaultBoolValue( );
            }
            else
            {
                if ( index + 1 >= args.length )
                    throw new IllegalArgumentException( "No value given for " + flag );
                String text = args[++index];
                try
                {
                    value = type == int.class ? Integer.valueOf( text ) : text;
                }
                catch ( NumberFormatException e )
                {
                    throw new IllegalArgumentException( "Invalid value '" + text + "' for " + flag, e );
                }
            }

            try
            {
                setter.invoke( target, value );
            }
            catch ( InvocationTargetException e )
            {
                // A setter that rejects the value (an unknown enum name) is reported with the flag.
                throw new IllegalArgumentException( "Invalid value '" + value + "' for " + flag + ": " + e.getCause( ).getMessage( ), e.getCause( ) );
            }
        }
    }
}
