// Stand-in for CityPickerView, which no registry serves: the picker's title, colours, first selection and wheel behaviour.
package com.lljjcoder.citywheel;

public class CityConfig {
    private final Builder builder;

    private CityConfig(Builder builder) {
        this.builder = builder;
    }

    public String getTitle() {
        return builder.title;
    }

    public String getTitleBackgroundColor() {
        return builder.titleBackgroundColor;
    }

    public String getTitleTextColor() {
        return builder.titleTextColor;
    }

    public String getCancelTextColor() {
        return builder.cancelTextColor;
    }

    public String getConfirmTextColor() {
        return builder.confirmTextColor;
    }

    public String getDefaultProvinceName() {
        return builder.province;
    }

    public String getDefaultCityName() {
        return builder.city;
    }

    public String getDefaultDistrict() {
        return builder.district;
    }

    public boolean isProvinceCyclic() {
        return builder.provinceCyclic;
    }

    public boolean isCityCyclic() {
        return builder.cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return builder.districtCyclic;
    }

    /** Whether Hong Kong, Macao and Taiwan are listed. */
    public boolean isShowGAT() {
        return builder.showGAT;
    }

    public static class Builder {
        private String title = "选择地区";
        private String titleBackgroundColor = "#ffffff";
        private String titleTextColor = "#333333";
        private String cancelTextColor = "#333333";
        private String confirmTextColor = "#0000ff";
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private boolean showGAT;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            this.showGAT = showGAT;
            return this;
        }

        /** Wheel styling; the plain wheels here show a fixed number of rows. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        /** Wheel styling; the plain wheels here draw their own lines. */
        public Builder setLineHeigh(int height) {
            return this;
        }

        /** Wheel styling; the plain wheels here draw their own shadows. */
        public Builder drawShadows(boolean drawShadows) {
            return this;
        }

        /** Wheel styling; the plain wheels here draw their own lines. */
        public Builder setLineColor(String color) {
            return this;
        }

        /** Wheel styling; the plain wheels here draw their own rows. */
        public Builder setCustomItemLayout(int layoutId) {
            return this;
        }

        /** Wheel styling; the plain wheels here draw their own rows. */
        public Builder setCustomItemTextViewId(int textViewId) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
