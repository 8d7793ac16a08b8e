/*
 * Wraps one mutable string, accessible directly or through getText and setText.
 */
package app.model;

public class TextHolder
{
  public String text;
  
  public TextHolder(String text) {
    this.text = text;
  }
  
  public String getText() {
    return this.text;
  }
  
  public void setText(String text) {
    this.text = text;
  }
}
