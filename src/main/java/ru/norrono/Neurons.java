/*
 * A node holding a check flag, an int value and an array of linked nodes.
 */
package ru.norrono;

public class Neurons {

    private boolean check;

    private int value;

    private Neurons[] links;

    /**
     * Replaces any existing links with an array of nulls; callers must fill each slot before
     * reading it.
     */
    public void createLinks(int size) {
        links = new Neurons[size];
    }

    public Neurons[] getLinks() {
        return links;
    }

    public void setCheck(boolean check){
        this.check = check;
    }

    public boolean isCheck(){
        return check;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
