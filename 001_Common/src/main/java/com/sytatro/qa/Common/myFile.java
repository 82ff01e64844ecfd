package com.sytatro.qa.Common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helpers for files. Failures come back wrapped in a new Exception that carries the
 * original error's text.
 */
public class myFile
{
	//region File Operations
	/**
     * Creates a text file at each given location, containing a timestamp line.
     * 
     * @param fileNames
     *            file names to be created.
     */
    public static void Create( String... fileNames ) throws Exception
    {
        for ( String fileName : fileNames )
        {
            try
            {
                // The writer below opens in append mode, so the old file is deleted first to make
                // the new one start empty.
                Delete( fileName );

                FileWriter writer = new FileWriter( fileName, true );
                // Writes a single line with no line break. For example, a file named a.txt gets
                // "<time> --> a.txt".
                writer.write( DateTime.GetCurrentDateTime() + " --> " + fileName );
                writer.close( );
            }
            catch ( Exception exp )
            {
                throw new Exception( "Some problem with file creation.\nError: " + exp.toString( ) );
            }
        }
    }

    /**
     * Appends the given content to the given file, if it exists.
     * 
     * @param fullFileName
     *            full file name
     * @param content
     *            content to be added to this file.
     */
    public static void Modify( String fullFileName, String content ) throws Exception
    {
        try
        {
            File file = new File( fullFileName );

            // A missing file is skipped without error. No line break is added, so repeated calls
            // run together on one line.
            if ( file.exists() )
            {
                FileWriter writer = new FileWriter( fullFileName, true );
                writer.write( "Modification Time: " + DateTime.GetCurrentDateTime() + " ───► " + content );
                writer.close( );
            }
        }
        catch ( Exception exp )
        {
            throw new Exception( "Some problem with file modification.\nError: " + exp.toString( ) );
        }
    }

    /**
     * Deletes the given files.
     * 
     * @param fileNames
     *            files to be deleted.
     */
    public static void Delete( String... fileNames ) throws Exception
    {
        for ( String fileName : fileNames )
        {
            try
            {
                File file = new File( fileName );

                if ( file.exists() )
                {
                    // The result of delete is ignored, so a file that cannot be removed does not
                    // raise an error.
                    file.delete( );
                }
            }
            catch ( Exception exp )
            {
                throw new Exception( "Some problem with file deletion.\nError: " + exp.toString( ) );
            }
        }
    }

    /**
     * Renames the given file
     * 
     * @param curFileName
     *            file which is required to be rename,
     * @param newFileName
     *            new file name for that file to be.
     */
    public static void Rename( String curFileName, String newFileName ) throws Exception
    {
        try
        {
            // The destination is deleted first because renameTo may fail when the target already
            // exists. If the source is missing, nothing is renamed and no error is raised.
            Delete( newFileName );

            File file = new File( curFileName );
            if ( file.exists() )
            {
                if ( file.renameTo( new File( newFileName ) ) == false )
                {
                    throw new Exception( "Unable to 'Rename' the file." );
                }
            }
        }
        catch ( Exception exp )
        {
            throw new Exception( "Some problem with file renaming.\nError: " + exp.toString( ) );
        }
    }

    public static String Read( String fileName ) throws Exception
    {
        try
        {
            File file = new File( fileName );
            // A missing file gives null rather than an exception.
            if ( file.exists() == false )
            {
                return null;
            }

            FileReader reader = new FileReader( fileName );

            // The buffer is sized from the file length in bytes and filled by a single read. Only
            // the characters read are returned; a file holds no more characters than bytes.
            char[] chars = new char[(int) file.length( )];
            int count = Math.max( reader.read( chars ), 0 );
            reader.close( );
            return new String( chars, 0, count );
        }
        catch ( Exception exp )
        {
            throw new Exception( "Some problem with file modification.\nError: " + exp.toString( ) );
        }
    }

    public static void Copy( String fileName, String destName ) throws Exception
    {
        try
        {
            File f1 = new File( fileName );
            File f2 = new File( destName );

            InputStream in = new FileInputStream( f1 );

            // For Overwrite the file.
            OutputStream out = new FileOutputStream( f2 );

            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read reports end of stream.
            while ( ( len = in.read( buf ) ) > 0 )
            {
                out.write( buf, 0, len );
            }
            in.close( );
            out.close( );
        }
        catch ( Exception exp )
        {
            throw new Exception( "Some problem while copying the file.\nError: " + exp.toString( ) );
        }
    }

    public static void Move( String fileName, String destName ) throws Exception
    {
        try
        {
            // Copy runs before delete, so if the copy throws, the source is kept.
            Copy(fileName,  destName );
            Delete(fileName);
        }
        catch ( Exception exp )
        {
            throw new Exception( "Some problem while copying the file.\nError: " + exp.toString( ) );
        }
    }
    
    /**
     * True only when every file exists. An empty argument list gives true.
     */
    public static boolean Exists( String... fileNames ) throws Exception
    {
        for ( String fileName : fileNames )
        {
            try
            {
                File file = new File( fileName );

                if ( file.isFile() == false )
                {
                    return false;
                }
            }
            catch ( Exception exp )
            {
                throw new Exception( "Some problem occured while cecking the existing of file.\nError: " + exp.toString( ) );
            }
        }
        return true;
    }
}
