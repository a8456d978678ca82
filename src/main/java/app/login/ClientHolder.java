package app.login;

/**
 * Holds an {@link AuthResult}.
 */
public final class ClientHolder {

  /**
   * Final and set once in the constructor, so this reference never changes.
   */
  public final AuthResult handle;

  public ClientHolder(AuthResult handle) {
    this.handle = handle;
  }
}
