/*
 * Wraps a single mutable public string, set through the constructor.
 */
package app.model;

public class CaptionHolder
{
  public String text;
  
  public CaptionHolder(String text) {
    this.text = text;
  }
}
