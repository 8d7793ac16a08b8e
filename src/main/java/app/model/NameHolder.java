/*
 * Keeps one public string, supplied to the constructor and freely reassignable.
 */
package app.model;

public class NameHolder
{
  public String text;
  
  public NameHolder(String text) {
    this.text = text;
  }
}
