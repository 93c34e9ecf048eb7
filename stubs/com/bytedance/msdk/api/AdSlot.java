/** Stand-in for the GroMore (ByteDance mediation) SDK's AdSlot: what an ad load asks for, built with its Builder. */
package com.bytedance.msdk.api;

public class AdSlot {
    /** The style type of express (template) ads. */
    private static final int STYLE_EXPRESS = 1;
    private final Builder builder;

    private AdSlot(Builder builder) {
        this.builder = builder;
    }

    public int getAdCount() {
        return builder.adCount;
    }

    public int getImgAcceptedWidth() {
        return builder.width;
    }

    public int getImgAcceptedHeight() {
        return builder.height;
    }

    public boolean isExpress() {
        return builder.adStyleType == STYLE_EXPRESS;
    }

    public static class Builder {
        private int adStyleType;
        private int bannerSize;
        private int width;
        private int height;
        private int adCount = 1;
        private TTVideoOption videoOption;

        public Builder setAdStyleType(int adStyleType) {
            this.adStyleType = adStyleType;
            return this;
        }

        public Builder setBannerSize(int bannerSize) {
            this.bannerSize = bannerSize;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setTTVideoOption(TTVideoOption videoOption) {
            this.videoOption = videoOption;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
