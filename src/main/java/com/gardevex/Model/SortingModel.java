/*
 * Pairs a word with an int position, both set once by the constructor and exposed only through the
 * getters or the public fields.
 */
package com.gardevex.Model;

public class SortingModel {

    public String word;
    public int position;

    public SortingModel(String word, int position) {
        this.word = word;
        this.position = position;
    }

    public String getWord() {
        return word;
    }

    public int getPosition() {
        return position;
    }
}
