/*
 * Interaction ad; its listener receives either the loaded ad or an error.
 */
package com.lannevel.union.sdk;

public interface UnionInteractionAd {

    String getSource();

    interface UnionInteractionAdListener {
        void onLoad(UnionInteractionAd ad);

        void onError(int code, String message);
    }
}
