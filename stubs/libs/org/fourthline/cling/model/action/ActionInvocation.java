// Stand-in for Cling's org.fourthline.cling.model.action.ActionInvocation: an action with its input
// arguments.
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Action;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActionInvocation {
    private final Action action;
    private final Map<String, Object> input = new LinkedHashMap<>();

    public ActionInvocation(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public void setInput(String argumentName, Object value) {
        input.put(argumentName, value);
    }

    /**
     * Returns the raw value; Cling wraps it in an ActionArgumentValue.
     */
    public Object getInput(String argumentName) {
        return input.get(argumentName);
    }
}
