/*
 * Static helpers that create, extend, delete, rename and test directories through java.io.File,
 * wrapping any exception in a new Exception that carries the path and the original message.
 * Create, Delete and Exists take several paths and stop at the first one that fails, returning
 * false. Modify builds on Create, and Rename removes the destination with Delete before moving.
 * GetCurrentDirectory resolves the working directory and returns null when that fails.
 */
package com.sytatro.qa.Common;

import java.io.File;

public class myDirectory
{
	/**
     * Creates each of the given directories.
     * 
     * @param direcNames
     *            full directory paths.
     */
    public static boolean Create( String... direcNames ) throws Exception
    {
        for ( String folderName : direcNames )
        {
            try
            {
                File dir = new File( folderName );

                // mkdir makes only the last path element, so a missing parent or an already
                // existing folder returns false here; folders created earlier in the loop are
                // kept.
                if ( !dir.mkdir() )
                {
                    return false;
                }
            }
            catch ( Exception exp )
            {
                throw new Exception( "Unable to create folder '" + folderName + "'.\nError: " + exp.getMessage() );
            }
        }
        return true;
    }

    public static boolean Modify( String direcName, String subFolderToAdd ) throws Exception
    {
        try
        {
            File dir = new File( direcName );

            String folderToCreate = direcName + File.separator + subFolderToAdd;
            // The parent folder must exist; the subfolder is joined with the platform separator,
            // so "logs" and "run1" give "logs/run1" on Unix.
            if ( !dir.exists() )
            {
                throw new Exception( "Folder '" + folderToCreate + "' already exist." );
            }

            if ( Create( folderToCreate ) == false )
            {
                throw new Exception( "Unable to create folder : " + folderToCreate );
            }
            return true;
        }
        catch ( Exception exp )
        {
            // Every failure above, including the two thrown in this method, is wrapped again, so
            // callers see the inner message after "Error:".
            throw new Exception( "Unable to modify the directory.\nError: " + exp.getMessage() );
        }
    }

    public static boolean Delete( String... direcNames ) throws Exception
    {
        for ( String direcName : direcNames )
        {
            try
            {
                File dir = new File( direcName );

                // A path that does not exist counts as already deleted.
                if ( !dir.exists() )
                {
                    continue;
                }

                if ( dir.isDirectory() )
                {
                    // File.delete removes only empty directories, so each child goes first by
                    // recursion; a failed child is not checked here and shows up as this
                    // directory's delete returning false.
                    for ( String file : dir.list() )
                    {
                        Delete( direcName + File.separator + file );
                    }
                }

                if ( !dir.delete() )
                {
                    return false;
                }
            }
            catch ( Exception exp )
            {
                throw new Exception( "Unable to delete directory '" + direcName + "'.\nError: " + exp.getMessage() );
            }
        }
        return true;
    }

    public static boolean Rename( String curName, String newName ) throws Exception
    {
        try
        {
            File dir = new File( curName );

            // Remove any existing destination first.
            Delete( newName );
            // At this point the destination is already removed, even when the source turns out to
            // be missing and false is returned.
            if ( dir.exists() == false )
            {
                return false;
            }

            // Returns renameTo's own result, so a move the platform refuses gives false rather
            // than an exception.
            return dir.renameTo( new File( newName ) );
        }
        catch ( Exception exp )
        {
            throw new Exception( "Unable to rename the directory.\nError: " + exp.getMessage() );
        }
    }

    public static boolean Exists( String... direcNames ) throws Exception
    {
        for ( String direcName : direcNames )
        {
            try
            {
                File dir = new File( direcName );

                // exists is also true for a plain file, so a file path passes this check.
                if ( !dir.exists() )
                {
                    return false;
                }
            }
            catch ( Exception exp )
            {
                throw new Exception(
                        "Unable to check the existence of directory '" + direcName + "'.\nError: " + exp.getMessage() );
            }
        }
        return true;
    }
    
    public static String GetCurrentDirectory()
    {
    	try
    	{
    		File dir = new File(".");
    		// The canonical path turns "." into an absolute path with links and relative parts
    		// resolved.
    		return dir.getCanonicalPath();
    	}
    	catch(Exception exp)
    	{
    		//ignore this.
    	}
    	// Reached only when resolving the path threw, so callers must expect null.
    	return null;
    }
}
