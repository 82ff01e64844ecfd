package com.sytatro.qa.Data.Compact;

//Linked list with the struct of  the word and its count
public class Node {
    public String strWord;
    public int counter;
    /**
     * null marks the last node in a LinkList.
     */
    public Node next;
};
