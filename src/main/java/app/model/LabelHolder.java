/*
 * Holds one public string, given at construction and changeable afterwards.
 */
package app.model;

public class LabelHolder
{
  public String text;
  
  public LabelHolder(String text) {
    this.text = text;
  }
}
