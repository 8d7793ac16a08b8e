/*
 * Wraps one mutable int, reachable directly or through the getter and setter.
 */
package app.model;

public class IntHolder
{
  public int value;
  
  public IntHolder(int value) {
    this.value = value;
  }
  
  public int getValue() {
    return this.value;
  }
  
  public void setValue(int value) {
    this.value = value;
  }
}
