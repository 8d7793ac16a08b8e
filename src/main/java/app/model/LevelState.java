/*
 * Holds a level number and an enabled flag. The only constructor sets both, and they can be
 * changed afterwards through the public fields or the setters.
 */
package app.model;

public class LevelState
{
  public int level;
  public boolean enabled;
  
  public LevelState(int level, boolean enabled) {
    this.level = level;
    this.enabled = enabled;
  }
  
  public int getLevel() {
    return this.level;
  }
  
  public boolean getEnabled() {
    return this.enabled;
  }
  
  public void setLevel(int level) {
    this.level = level;
  }
  
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
