/*
 * Exposes one shared Sentinel instance, created once when the interface is initialized.
 */
package app.logging;

import reflect.Sentinel;

public interface SharedConstants {
    
    Sentinel defaultInstance = new Sentinel();
    
}
