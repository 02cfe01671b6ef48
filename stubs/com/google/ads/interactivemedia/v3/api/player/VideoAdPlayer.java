// Stand-in for the IMA SDK's video ad player (served by no registry that the build uses): the
// player type and the callback that hears the content complete.
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {

    interface VideoAdPlayerCallback {
        void onContentComplete();
    }
}
