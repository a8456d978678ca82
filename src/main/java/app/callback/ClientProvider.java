/*
 * Interface for any object that can supply an AuthHandler on request.
 */
package app.callback;

public interface ClientProvider {
  AuthHandler getAuthHandler();
}
