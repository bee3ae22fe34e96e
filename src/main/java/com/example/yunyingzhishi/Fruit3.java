package com.example.yunyingzhishi;

/**
 * A group buy of the content server: a Fruit2 with its end time in milliseconds. Gson fills the
 * fields.
 */
public class Fruit3 extends Fruit2 {
    private long endtime;

    public long getEndtime() {
        return endtime;
    }
}
