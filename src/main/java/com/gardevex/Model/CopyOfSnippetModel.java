/*
 * Picks a word from a list of matching words that can be spelled by walking the input characters
 * in order, from the first character to the last. getInstance seeds candidates from the first
 * character plus each later one, then recursiveOperation grows them level by level, one later
 * character at a time, keeping only prefixes of matching words. Candidates that reach the final
 * position and are whole words become results; getInstance returns longestString, and
 * getSuggestionList dedupes finalResults. State is shared through fields, so getInstance must run
 * before getSuggestionList.
 */
package com.gardevex.Model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CopyOfSnippetModel {


    public char[] input;
    private ArrayList<String> listOfMatchingWords;
    public String first;
    public String last;
    public String[] dict;
    public String longestString = "";
    public int i;
    public ArrayList<String> finalResults=new ArrayList<>();
    public CopyOfSnippetModel(String[] dict) {
        this.dict = dict;
       // dict must have at least one element, since dict[0] is the result whenever no candidate
       // forms.
       longestString=dict[0];
    }

    /**
     * With input "hxlo" and words ["hlo","ho"], seeding keeps hl at 2 and ho at 3 but drops hx. ho
     * already ends the input and is a word; hl grows to hlo at 3, which then finishes too. Results
     * are [ho, hlo], and "hlo" is returned.
     */
    public String getInstance(final ArrayList<String> listOfMatchingWords, final int choice,char[] input)
    {
        this.input=input;
        this.listOfMatchingWords = listOfMatchingWords;
        // input must be non-empty, or input[0] throws.
        first = "" + input[0];
        last = "" + input[input.length - 1];


        ArrayList<SortingModel> objList = new ArrayList<>();
                for (i = 1; i < input.length; i++) {

                    if (checkPossible((first+input[i]).toCharArray()) && !objList.contains(first+input[i])) {
                        SortingModel sortingModelObj = new SortingModel(first+input[i], i);
                        objList.add(sortingModelObj);

                    }
                }
                // Results from earlier calls are cleared, and longestString falls back to the
                // default if no candidate forms.
                longestString = dict[0];
                finalResults.clear();
                if (objList.size() > 0) {
                    recursiveOperation(objList);
                }

        return longestString;
    }

    // True if some matching word starts with the given characters.
    private boolean checkPossible(char[] str, boolean b) {

        StringBuilder strTemp = new StringBuilder("");
        for (char aStr : str) {
            strTemp.append(aStr);
        }
        boolean isPrefix = false;
        for (String word : listOfMatchingWords) {
            if (word.startsWith(strTemp.toString())) {
                isPrefix = true;
            }
            if (isPrefix) {
                break;
            }
        }
        return isPrefix;
    }

    // True if some matching word starts with the given characters and ends with the last input character.
    private boolean checkPossible(char[] str) {

        StringBuilder strTemp = new StringBuilder("");
        for (char aStr : str) {
            strTemp.append(aStr);
        }
        boolean isCompletePrefix = false;
        for (String word : listOfMatchingWords) {
            if (word.startsWith(String.valueOf(strTemp)) && word.endsWith(last)) {
                isCompletePrefix = true;
            }else {
                isCompletePrefix = false;
            }
            if (isCompletePrefix) {
                break;
            }
        }
        return isCompletePrefix;
    }

    // Extends each candidate with later input characters until no longer prefix is possible.
    private void recursiveOperation(ArrayList<SortingModel> objList) {

        ArrayList<SortingModel> tempList = new ArrayList<>();
        for (SortingModel objListM : objList) {
            int templast = objListM.getPosition();
            ++templast;

            // A candidate that already used the final input character is finished and goes to the
            // results if it is a complete matching word.
            if (templast == input.length) {
                if (listOfMatchingWords.contains(objListM.getWord())) {
                    finalResults.add(objListM.getWord());
                }
               continue;
            }
            for (; templast < input.length; templast++) {


                // The false argument only selects the prefix-only overload; the ends-with-last
                // test applies just to seeds.
                if (checkPossible((objListM.getWord() + input[templast]).toCharArray(), false)) {
                    SortingModel sortingModelObj = new SortingModel(objListM.getWord() + input[templast], templast);
                    tempList.add(sortingModelObj);

                }
            }
        }
        // Each level moves every candidate at least one position right, so the recursion depth is
        // bounded by the input length.
        if(tempList.size() >= 1){
            recursiveOperation(tempList);
        }
        else {
           if(finalResults.size()>0) {
               // Results are appended level by level, and each level is one character longer, so
               // the last entry is among the longest found.
               longestString = finalResults.get(finalResults.size() - 1);
           }
           else {
               // With no complete word, the first candidate of the final level becomes the answer,
               // and that level's candidates become the suggestions.
               longestString = objList.get(0).getWord();
               for (SortingModel objListM : objList) {

                   finalResults.add(objListM.getWord());
               }


           }

        }

    }

    public ArrayList<String> getSuggestionList()
    {
        // Copying through a HashSet removes duplicates but loses order, and it rewrites
        // finalResults itself.
        if(finalResults!=null) {
            Set<String> set = new HashSet<>();
            set.addAll(finalResults);
            finalResults.clear();
            finalResults.addAll(set);
        }
        return finalResults;
    }

}
