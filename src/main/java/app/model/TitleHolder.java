/*
 * Carries a single public string, assigned by the constructor.
 */
package app.model;

public class TitleHolder
{
  public String text;
  
  public TitleHolder(String text) {
    this.text = text;
  }
}
