/*
 * Names the two host kinds, each with a fixed integer code.
 */
package unity.player;

public enum HostType {

  ActivityOrService(0),
  GameActivity(1);

  public final int value;

  private HostType(final int value) {
    this.value = value;
  }
}
