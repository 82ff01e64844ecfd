/*
 * Starts procCount copies of a class in separate JVMs and prints their output. Each child gets the
 * caller's arguments without the process-count option. All children start before any output is
 * read, and output is then read one child at a time in start order.
 */
package com.sytatro.qa.Common;

import java.util.ArrayList;
import java.util.List;

public class ProcessGenerator
{
    public static void Generate(Class currClass,String[] argList, int procCount) throws Exception
    {
        ProcessExecutor procs[] = new ProcessExecutor[procCount];
        for(int i=0; i< procCount; i++)
        {
            try
            {
                // A missing or non-numeric count value makes the argument stripping throw inside
                // this try, so that child is skipped like one that failed to start.
                procs[i] = new ProcessExecutor(currClass.getName(),RemoveProcessCountArg(argList));
                procs[i].Execute();
            }
            catch (Exception exp)
            {
                exp.printStackTrace();
                // A child that did not start has no output to read.
                procs[i] = null;
            }
        }

        for(ProcessExecutor pExec : procs)
        {
            // Reads up to 21 output lines from each started child, in start order.
            if(pExec != null)
                myConsole.WriteLine(pExec.ReadInput());
        }
    }
    
    private static String[] RemoveProcessCountArg(String[] args)
    {       
        List<String> retArgs = new ArrayList<String>();
        for(int index=0; index<args.length; index++)
        {
            // "-P" must match exactly, while "--processcount" ignores case. Both the option and
            // the value after it are dropped, so {"-P", "3", "-x"} becomes {"-x"}.
            if(args[index].equals("-P") || args[index].equalsIgnoreCase("--processcount"))
            {
               int procCount = Integer.parseInt(args[++index]);
            }
            else 
            {
                retArgs.add(args[index]);
            }
        }
        return retArgs.toArray(new String[0]);
    }
}
