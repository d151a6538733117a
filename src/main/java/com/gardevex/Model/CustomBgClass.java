/*
 * Holds an int stored as imageView, a source string and a position, all set by the constructor and
 * read or changed through getters, setters or the public fields.
 */
package com.gardevex.Model;

public class CustomBgClass {

    public int imageView;
   public String from;
   public int position;

   public CustomBgClass(int imageView,String from,int position)
   {
       this.imageView=imageView;
       this.from=from;
       this.position=position;
   }

    public String getFrom() {
        return from;
    }

    public int getImageView() {
        return imageView;
    }

    public int getPosition() {
        return position;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setImageView(int imageView) {
        this.imageView = imageView;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
