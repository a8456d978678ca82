/*
 * Ordered logging detail levels, from NONE through BASIC and HEADERS up to BODY.
 */
package app.logging;

public enum LogLevel {
  NONE,

  BASIC,

  HEADERS,

  BODY
}
