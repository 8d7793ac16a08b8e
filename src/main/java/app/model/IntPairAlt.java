/*
 * Same shape as IntPair: two public ints, both 0 until set, with matching getters and setters.
 */
package app.model;

public class IntPairAlt
{
  public int first;
  public int second;
  
  public int getSecond() {
    return this.second;
  }
  
  public int getFirst() {
    return this.first;
  }
  
  public void setSecond(int second) {
    this.second = second;
  }
  
  public void setFirst(int first) {
    this.first = first;
  }
}
