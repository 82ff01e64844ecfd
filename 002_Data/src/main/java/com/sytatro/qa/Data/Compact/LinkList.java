/*
 * Singly linked list of word nodes held through its head, start. Nodes are appended by walking to
 * the tail, looked up by their first matching word, and printed with their counts in list order.
 */
package com.sytatro.qa.Data.Compact;

import java.util.Objects;

public class LinkList {

    public Node start = null;


    /***** append node at the tail; an empty list starts with node ******/
public void add_node_to_end(Node node)
    {
        if ( start == null )
            start = node;
        else
        {
            Node tmp = start;
            // The walk visits every node, so each append takes time proportional to the list
            // length.
            while(tmp.next != null)
                tmp = tmp.next;
            // Clearing next makes the appended node the tail even if it was linked elsewhere
            // before.
            node.next = null;
            tmp.next = node;
        }
    }

    public Node search_for_node (String strWord)
    {
        Node node;
        if ( start== null )
            return null;
        // Objects.equals lets a null word match a node whose word is also null; the first match
        // wins.
        for ( node = start ; node != null ; node = node.next)
            if ( Objects.equals(node.strWord, strWord) )
                return node ;
        return null ;

    }

public void print_list ()
    {
        Node node = start;
        System.out.println ("\nList of words read from the file\n");
        System.out.println ("=================================\n\n");
        while (node !=null)
        {
            System.out.print( "Word : " + node.strWord );
            System.out.println( " count " + node.counter );
            node = node.next;
        }
    }

}
