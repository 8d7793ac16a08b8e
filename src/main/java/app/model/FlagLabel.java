/*
 * Pairs a public flag with an optional label; the one-argument constructor leaves label null.
 */
package app.model;

public class FlagLabel
{
  public boolean enabled;
  public String label;
  
  public FlagLabel(boolean enabled) {
    this.enabled = enabled;
  }
  
  public FlagLabel(boolean enabled, String label) {
    this.enabled = enabled;
    this.label = label;
  }
}
