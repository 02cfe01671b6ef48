/*
 * ComponentInfo subtype that adds nothing. It passes its four arguments to the superclass
 * unchanged.
 */
package mediator;

import app.mediation.components.ComponentInfo;

import java.util.List;

public final class NamedRequest extends ComponentInfo {
    public NamedRequest(String name, String text, String extra, List values) {
        super(name, text, extra, values);
    }
}
