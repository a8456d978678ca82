/*
 * Supplies a single untyped value through fetchValue, which takes no arguments.
 */
package app.callback;

public interface ValueProvider {
  Object fetchValue();
}
