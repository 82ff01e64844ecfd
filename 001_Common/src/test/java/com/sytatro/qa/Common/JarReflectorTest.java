/*
 * Checks the jar reflection helpers against the jar that holds JUnit's Test annotation. The name
 * listing comes first, and it feeds the class checks: the loaded classes must be fewer than the
 * names. The same jar path is then used for the package-filtered lookup and the single-class
 * lookups.
 */
package com.sytatro.qa.Common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.condition.EnabledOnOs;

/** Class names and classes of a jar (the JUnit API jar on the test classpath). */
class JarReflectorTest
{
    /**
     * File path of the jar that JUnit's Test annotation was loaded from. The name assertions below
     * only hold if that location is a jar and not a class directory.
     */
    private final String jar = new File( Test.class.getProtectionDomain( ).getCodeSource( ).getLocation( ).getPath( ) ).getPath( );

    @Test
    void namesAndClasses( )
    {
        List<String> names = JarReflector.getClasseNames( jar );
        assertTrue( names.contains( "org.junit.jupiter.api.Test" ) && names.contains( "org.junit.jupiter.api.TestInstance$Lifecycle" ) );
        assertTrue( names.stream( ).noneMatch( n -> n.endsWith( ".class" ) || n.contains( "/" ) ) );
        // A jar:file: prefix must give the same list as the bare path, and a path to a missing
        // file gives an empty list rather than an exception.
        assertEquals( names, JarReflector.getClasseNames( "jar:file:" + jar ) );
        assertTrue( JarReflector.getClasseNames( jar + ".missing" ).isEmpty( ) );
        List<Class<?>> all = JarReflector.getClasses( jar ); // module-info and unloadable entries are skipped
        assertTrue( all.contains( Test.class ) && all.contains( TestInstance.Lifecycle.class ) && all.size( ) < names.size( ) );

        // The filter matches part of the package name without regard to case, so
        // JUPITER.api.condition picks only classes under org.junit.jupiter.api.condition.
        List<Class<?>> cond = JarReflector.getClasses( jar, "JUPITER.api.condition" );
        assertTrue( cond.contains( EnabledOnOs.class ) );
        assertTrue( cond.stream( ).allMatch( c -> c.getName( ).startsWith( "org.junit.jupiter.api.condition." ) ) );

        // A simple name with the $ nested-class marker resolves without regard to case, e.g.
        // timeout$THREADMODE gives Timeout.ThreadMode.
        assertEquals( Timeout.ThreadMode.class, JarReflector.getClass( jar, "timeout$THREADMODE" ) );
        assertEquals( TestInstance.Lifecycle.class, JarReflector.getClass( jar, "TestInstance$Lifecycle", "org.junit.jupiter.api" ) );
        // A null package means no package filter, while a package that does not hold the class
        // gives null, as does an unknown name.
        assertEquals( TestInstance.Lifecycle.class, JarReflector.getClass( jar, "TestInstance$Lifecycle", null ) );
        assertNull( JarReflector.getClass( jar, "TestInstance$Lifecycle", "org.other" ) );
        assertNull( JarReflector.getClass( jar, "NoSuchClass4711" ) );
    }
}
