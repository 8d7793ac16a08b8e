/*
 * Stores one int mode next to three named constants; nothing checks that a stored value is one of
 * them.
 */
package app.model;

public class ModeHolder
{
  public static final int MODE_FIRST = 1;
  public static final int MODE_SECOND = 2;
  public static final int MODE_THIRD = 3;
  /**
   * The 0 initializer is always overwritten by the only constructor.
   */
  public int mode = 0;
  
  public ModeHolder(int mode) {
    this.mode = mode;
  }
  
  public int getMode() {
    return this.mode;
  }
  
  public void setMode(int mode) {
    this.mode = mode;
  }
}
