/*
 * Runs myFile and myDirectory against a fresh temporary folder: create, read, change, copy, move,
 * rename, delete and existence checks, plus what happens with missing sources and existing
 * targets. Several of these methods take more than one path.
 */
package com.sytatro.qa.Common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Files and folders on disk. */
class FilesTest
{
    /**
     * JUnit creates this folder before each test and deletes it afterwards.
     */
    @TempDir
    Path tmp;

    private String p( String name ) { return tmp.resolve( name ).toString( ); }

    @Test
    void fileLifecycle( ) throws Exception
    {
        myFile.Create( p( "a.txt" ) );
        // The test expects a new file to hold a line ending in " --> " followed by its own path.
        assertTrue( myFile.Read( p( "a.txt" ) ).endsWith( " --> " + p( "a.txt" ) ) );
        myFile.Modify( p( "a.txt" ), "more" );
        // Modify writes multi-byte characters: Read gives back the characters, with no padding.
        assertEquals( java.nio.file.Files.readString( tmp.resolve( "a.txt" ) ), myFile.Read( p( "a.txt" ) ) );
        assertTrue( myFile.Read( p( "a.txt" ) ).contains( "Modification Time: " ) );
        assertTrue( myFile.Read( p( "a.txt" ) ).contains( "more" ) );
        myFile.Create( p( "a.txt" ) ); // starts empty again
        assertFalse( myFile.Read( p( "a.txt" ) ).contains( "more" ) );

        myFile.Copy( p( "a.txt" ), p( "b.txt" ) );
        assertEquals( myFile.Read( p( "a.txt" ) ), myFile.Read( p( "b.txt" ) ) );
        myFile.Move( p( "b.txt" ), p( "c.txt" ) );
        assertFalse( myFile.Exists( p( "b.txt" ) ) );
        myFile.Rename( p( "c.txt" ), p( "d.txt" ) );
        // Exists with several paths is true only when every one exists: a and d do, but c was
        // renamed to d.
        assertTrue( myFile.Exists( p( "a.txt" ), p( "d.txt" ) ) );
        assertFalse( myFile.Exists( p( "a.txt" ), p( "c.txt" ) ) );
        myFile.Delete( p( "a.txt" ), p( "d.txt" ) );
        assertFalse( myFile.Exists( p( "a.txt" ) ) || myFile.Exists( p( "d.txt" ) ) );
    }

    @Test
    void fileMissingSource( ) throws Exception
    {
        // A missing file reads as null, not as an error.
        assertNull( myFile.Read( p( "none.txt" ) ) );
        myFile.Modify( p( "none.txt" ), "x" ); // skipped, not created
        assertFalse( myFile.Exists( p( "none.txt" ) ) );
        // Copy wraps the failure in an exception whose message starts with a fixed text.
        Exception e = assertThrows( Exception.class, ( ) -> myFile.Copy( p( "none.txt" ), p( "x.txt" ) ) );
        assertTrue( e.getMessage( ).startsWith( "Some problem while copying the file." ) );
        assertThrows( Exception.class, ( ) -> myFile.Move( p( "none.txt" ), p( "x.txt" ) ) );
    }

    @Test
    void directoryLifecycle( ) throws Exception
    {
        // Create returns true when every directory is made.
        assertTrue( myDirectory.Create( p( "d1" ), p( "d2" ) ) );
        assertFalse( myDirectory.Create( p( "d1" ) ) ); // an existing directory counts as failure
        // Modify adds a subdirectory with the given name inside an existing directory; on a
        // missing one it throws.
        assertTrue( myDirectory.Modify( p( "d1" ), "sub" ) );
        assertTrue( myDirectory.Exists( p( "d1" ) + File.separator + "sub" ) );
        assertThrows( Exception.class, ( ) -> myDirectory.Modify( p( "nope" ), "sub" ) );

        // A file inside sub makes the rename move a non-empty tree.
        myFile.Create( p( "d1" ) + File.separator + "sub" + File.separator + "f.txt" );
        assertTrue( myDirectory.Rename( p( "d1" ), p( "d2" ) ) ); // the existing d2 is replaced
        assertTrue( myDirectory.Exists( p( "d2" ) + File.separator + "sub" ) );
        assertFalse( myDirectory.Exists( p( "d1" ) ) );

        assertTrue( myDirectory.Create( p( "d3" ) ) );
        assertFalse( myDirectory.Rename( p( "d1" ), p( "d3" ) ) ); // missing source still loses d3
        assertFalse( myDirectory.Exists( p( "d3" ) ) );

        assertTrue( myDirectory.Delete( p( "d2" ), p( "never" ) ) ); // whole tree; missing skipped
        assertFalse( myDirectory.Exists( p( "d2" ) ) );
        // GetCurrentDirectory is expected to return the canonical path of the working directory.
        assertEquals( new File( "." ).getCanonicalPath( ), myDirectory.GetCurrentDirectory( ) );
    }
}
