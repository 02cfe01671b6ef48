package ir.tapsell.mediation.unity;

import billboard.MultiCaseLambda;

/**
 * The engine's side of every answer: send hands the method name and its message to
 * MultiCaseLambda kind 22, which calls the game object through UnityPlayer.UnitySendMessage.
 */
public final class UnityGateway {

    public final void send(String method, String message) {
        new MultiCaseLambda(this, method, 22, message).invoke();
    }
}
