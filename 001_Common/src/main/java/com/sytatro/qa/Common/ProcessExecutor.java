/*
 * Starts a class's main method in a separate JVM with this JVM's classpath and exchanges text with
 * it. The constructor only builds the command. Execute must run before any read or write, because
 * those methods use the process that Execute stores, and Kill does nothing until then.
 */
package com.sytatro.qa.Common;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class ProcessExecutor
{
    private ArrayList<String> _toolsArgs = new ArrayList<String>();
    private  Process _proc;
    private ProcessBuilder procBuilder;
    
    public ProcessExecutor(String clsFullName) throws Exception
    {
        // The null becomes the varargs array itself, and the other constructor's null check skips
        // it.
        this(clsFullName,null);
    }
    
    public ProcessExecutor(String classFullName, String... args) throws Exception
    {
        // ProcessBuilder finds "java" on this process's PATH, not in the running JVM's home.
        _toolsArgs.add("java"); // CAUTION:if it is not called from cmd
        _toolsArgs.add("-classpath");
        _toolsArgs.add(System.getProperty("java.class.path"));

        _toolsArgs.add(classFullName);
        
        if (args != null)
            for (String arg : args)
                _toolsArgs.add(arg);
        
         procBuilder = new ProcessBuilder(_toolsArgs);
                // The child's error output is merged into the stream that ReadOutput and ReadInput
                // read.
                procBuilder.redirectErrorStream(true);
    }
    
    public void Execute() throws Exception
    {
        _proc = procBuilder.start();
    }
    
    public void Kill()
    {
        if(_proc != null)
            _proc.destroy();
    }
    
    public String ReadOutput() throws Exception
    {
        return ReadInputStream(_proc.getInputStream());
    }
    
    public String ReadInput() throws Exception
    {
        return ReadInputStream(_proc.getInputStream());
    }
    
    public String ReadErrorOutput() throws Exception
    {
        return ReadInputStream(_proc.getErrorStream());
    }
    
    /**
     * writes to console of the spawned process
     * */
    public void WriteToOutput(String command) throws Exception
    {
        OutputStream outStream = _proc.getOutputStream();
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outStream));
        writer.write(command);
        writer.newLine();
        // The flush sends the line to the child at once. The writer is not closed, so the child's
        // standard input stays open for later writes.
        writer.flush();
    }
    
     public String ReadInputStream(InputStream iStream) throws Exception
    {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(iStream));
        int breakCount=0;
        String toolOutput = "";
        // Each readLine waits for a line or for the child to close its output. The counter stops
        // after 21 lines, so 30 lines of output return the first 21, each ending in "\n", and the
        // rest stay unread.
        for (String line = null;(line = bufferedReader.readLine()) != null;)
        {
            toolOutput+=line+"\n";
            if(++breakCount>20) break;
        }
        return toolOutput;
    }
}
