package com.sytatro.qa.Common;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

public class JarReflector
{
    private static String CLASS_SUFFIX = ".class";
    
    /**
     * Returns all class names from jar
     * @param jarName
     * @return ArrayList of String
     */
    public static List<String> getClasseNames(String jarName) 
    {
        System.out.println("Jar FQN: "+jarName);
        // Drops the 9-character URL prefix, so "jar:file:/opt/x.jar" opens "/opt/x.jar".
        if(jarName.startsWith("jar:file:")) jarName = jarName.substring(9);
        List<String> classes = new ArrayList<String>();
        // Any open or read error is printed and the names collected so far are returned, so a
        // missing jar gives an empty list. Both streams are closed either way.
        try (FileInputStream fs = new FileInputStream(jarName); JarInputStream jarFile = new JarInputStream(fs))
        {
            JarEntry jarEntry;
            while (true) 
            {
                jarEntry = jarFile.getNextJarEntry();
                if (jarEntry == null) 
                {
                    break;
                }
                if (jarEntry.isDirectory() || !(jarEntry.getName().endsWith( CLASS_SUFFIX ) ))  continue;
                // "a/b/C.class" becomes "a.b.C"; nested classes keep their "$", as in "a.b.A$B".
                classes.add(jarEntry.getName().replaceAll("/", "\\.").replaceAll("\\.class$", ""));
            }
        }
        catch (Exception exp) 
        {
            //TODO : handle this exception
            exp.printStackTrace();
        }
        return classes;
    }
    
    /**
     * Returns all classes from Jar
     *
     * @param jarName
     * @return List<Class<?>> 
     */
    public static List<Class<?>> getClasses(String jarName) 
    {
        List<String> classList = getClasseNames(jarName);
        List<Class<?>> classes = new ArrayList<Class<?>>();
        for (String cls : classList)
        {
            try {
                // forName loads through this class's loader and runs static initializers; classes
                // that fail to load are skipped without notice.
                classes.add(Class.forName(cls));
            } catch (Exception | LinkageError ex) {
            }
        }
        return classes;
    }

    /**
     * Returns classes from Jar by specifying package name
     *
     * @param jarName
     * @param pkgName
     * @return List<Class<?>> 
     */
    public static List<Class<?>> getClasses(String jarName, String pkgName) 
    {
        List<String> classList = getClasseNames(jarName);
        List<Class<?>> classes = new ArrayList<Class<?>>();
        for (String cls : classList) 
        {
            try 
            {
                // The package test is a case-insensitive substring match anywhere in the full
                // name, not a prefix match.
                if (StringUtil.ContainsIgnoreCase(cls, pkgName)) 
                {
                    classes.add(Class.forName(cls));
                }
            } 
            catch (Exception | LinkageError ex) 
            {
            }
        }
        return classes;
    }

    /**
     * Returns class by specifying only className to search in Jar
     *
     * @param jarName
     * @param className
     * @return Class 
     */
    public static Class getClass(String jarName, String className) 
    {
        List<String> classList = getClasseNames(jarName);
        for (String cls : classList) 
        {
            // The first loadable entry whose full name contains className wins, so "Item" also
            // matches "CacheItem"; null if none loads.
            if (StringUtil.ContainsIgnoreCase(cls, className)) 
            {
                try 
                {
                    return Class.forName(cls);
                } 
                catch (Exception | LinkageError ex) 
                {
                }
            }
        }
        return null;
    }

    /**
     * Returns class by specifying className as well as PackageName
     *
     * @param jarName
     * @param className
     * @param pkgName
     * @return Class 
     */
    public static Class getClass(String jarName, String className, String pkgName) 
    {
        List<String> classList = getClasseNames(jarName);
        for (String cls : classList) 
        {
            // A null pkgName matches every package.
            if (StringUtil.ContainsIgnoreCase(cls, className) && (pkgName == null || StringUtil.ContainsIgnoreCase(cls, pkgName))) 
            {
                try 
                {
                    return Class.forName(cls);
                } 
                catch (Exception | LinkageError ex) 
                {
                }
            }
        }
        return null;
    }
}
