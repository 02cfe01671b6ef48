/*
 * Holds a single flag, enabled, which starts out true.
 */
package unity.player;

public class PlayerOptions
{
  public boolean enabled;
  
  public PlayerOptions()
  {
    enabled = true;
  }
}
