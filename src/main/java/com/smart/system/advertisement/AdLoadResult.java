/*
 * An immutable request bundle copied from its builder at build time. Callers chain the builder's
 * setters, where each short-named setter forwards to its long-named twin, so whichever of a pair
 * is called last wins. build copies the four fields, and loaders read them back; deliverAds, for
 * one, takes the listener and config from here.
 */
package com.smart.system.advertisement;

import com.smart.system.advertisement.config.AdConfigData;

/**
 * One load request: the placement's config, the scene (placement) id, the wanted size and the
 * listener. Built with AdRequestBuilder, whose setters go by two names each.
 */
public class AdLoadResult {
    private final AdConfigData adConfig;
    private final String sceneId;
    private final AdPosition adPosition;
    private final JJAdManager.AdLoadListener adListener;

    /**
     * Copies field by field, so later builder changes do not reach a built request; unset fields
     * stay null.
     */
    private AdLoadResult(AdRequestBuilder builder) {
        adConfig = builder.adConfig;
        sceneId = builder.sceneId;
        adPosition = builder.adPosition;
        adListener = builder.adListener;
    }

    public AdConfigData getAdConfig() {
        return adConfig;
    }

    public String getSceneId() {
        return sceneId;
    }

    public AdPosition getAdPosition() {
        return adPosition;
    }

    public JJAdManager.AdLoadListener getAdListener() {
        return adListener;
    }

    public static class AdRequestBuilder {
        private AdConfigData adConfig;
        private String sceneId;
        private AdPosition adPosition;
        private JJAdManager.AdLoadListener adListener;

        public AdRequestBuilder setAdConfig(AdConfigData adConfig) {
            this.adConfig = adConfig;
            return this;
        }

        /**
         * Forwards to setAdConfig; setPosId, setPosition and setListener below forward the same
         * way.
         */
        public AdRequestBuilder setConfig(AdConfigData adConfig) {
            return setAdConfig(adConfig);
        }

        public AdRequestBuilder setSceneId(String sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        /**
         * The position id is stored as the scene id, so getSceneId returns it.
         */
        public AdRequestBuilder setPosId(String posId) {
            return setSceneId(posId);
        }

        public AdRequestBuilder setAdPosition(AdPosition adPosition) {
            this.adPosition = adPosition;
            return this;
        }

        public AdRequestBuilder setPosition(AdPosition adPosition) {
            return setAdPosition(adPosition);
        }

        public AdRequestBuilder setAdListener(JJAdManager.AdLoadListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdRequestBuilder setListener(JJAdManager.AdLoadListener adListener) {
            return setAdListener(adListener);
        }

        /**
         * No field is checked; a request with a null listener is accepted, and deliverAds then
         * hands it nothing.
         */
        public AdLoadResult build() {
            return new AdLoadResult(this);
        }
    }
}
