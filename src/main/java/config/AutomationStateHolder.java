/*
 * Gives the automation code three separate InitGate instances and two MultiHolder instances. Each
 * MultiHolder is filled with the names of every constant of one state enum, for user-id states or
 * SDK states. Both are built once in the constructor, and their final fields never change
 * afterwards.
 */
package config;

import app.device.InitGate;
import app.dispatch.MultiHolder;
import ir.dorravo.AutomationSdkState;
import ir.dorravo.AutomationUserIdState;

import java.util.ArrayList;

public final class AutomationStateHolder {
    public final InitGate userIdStateFlow = new InitGate();
    public final InitGate sdkStateFlow = new InitGate();
    public final InitGate pendingStateFlow = new InitGate();
    public final MultiHolder userIdStateNames;
    public final MultiHolder sdkStateNames;

    public AutomationStateHolder() {
        // The values() call returns constants in declaration order, so the list passed to
        // MultiHolder keeps that order. The list is presized to the constant count.
        AutomationUserIdState[] userIdStates = AutomationUserIdState.values();
        ArrayList<String> userIdNames = new ArrayList<>(userIdStates.length);
        for (AutomationUserIdState state : userIdStates) {
            userIdNames.add(state.name());
        }
        userIdStateNames = new MultiHolder(userIdNames);

        AutomationSdkState[] sdkStates = AutomationSdkState.values();
        ArrayList<String> sdkNames = new ArrayList<>(sdkStates.length);
        for (AutomationSdkState state : sdkStates) {
            sdkNames.add(state.name());
        }
        sdkStateNames = new MultiHolder(sdkNames);
    }
}
