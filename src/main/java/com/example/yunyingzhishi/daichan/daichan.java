/*
 * Holds one catalog entry: a display name, a short tab string and a drawable resource id, all set
 * once in the constructor and only read afterwards.
 */
package com.example.yunyingzhishi.daichan;

public class daichan {
    private String name;
    private String tab;
    private int imageId;
    public daichan(String name,String tab,int imageId){
     this.name = name;
     this.tab = tab;
     this.imageId =  imageId;
    }
    public String getName(){
        return name;
    }
    public String getTab(){
        return tab;
    }
    public int getImageId(){
        return imageId;
    }
}
