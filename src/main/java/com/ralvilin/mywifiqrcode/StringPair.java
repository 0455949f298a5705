/*
 * Holds two strings, set once by the constructor and read through getFirst and getSecond.
 */
package com.ralvilin.mywifiqrcode;

public class StringPair {
    String first ;
    String second ;

    public StringPair(String first,String second){
        this.second = second;
        this.first = first;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
