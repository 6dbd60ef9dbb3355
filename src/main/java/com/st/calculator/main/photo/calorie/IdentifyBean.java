/*
 * Record of one recognized item: its TYPE, name, energy in calories, a percentage and a level
 * string, plus a needAnim flag. Instances come only from Builder, which requires type and name.
 * Other values stay at 0 or null unless the with methods set them. Every field is final except
 * needAnim.
 */
package com.st.calculator.main.photo.calorie;

/**
 * 识别数据javabean
 * {@link Object}
 */

public class IdentifyBean {
    private final TYPE type;
    private final String name;
    private final int energyCal;
    private final float percentage;
    private final String level;
    /**
     * The only mutable field. It starts true and is not taken from Builder.
     */
    private boolean needAnim = true;

    private IdentifyBean(Builder builder) {
        type = builder.type;
        name = builder.name;
        energyCal = builder.energyCal;
        percentage = builder.percentage;
        level = builder.level;
    }

    public TYPE getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getEnergyCal() {
        return energyCal;
    }

    public float getPercentage() {
        return percentage;
    }

    public String getLevel() {
        return level;
    }

    public boolean isNeedAnim() {
        return needAnim;
    }

    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }

    @Override
    public String toString() {
        return "IdentifyBean{" +
                "tpye=" + type +
                ", name='" + name + '\'' +
                ", energyCal=" + energyCal +
                ", percentage=" + percentage +
                ", level='" + level + '\'' +
                ", needAnim=" + needAnim +
                '}';
    }

    public static class Builder {
        private final TYPE type;
        private final String name;
        private int energyCal;
        private float percentage;
        private String level;

        /**
         * Type and name are fixed here. Each with method returns the builder so calls chain, e.g.
         * new Builder(TYPE.food, name).withEnergyCal(120).withLevel(level).build().
         */
        public Builder(TYPE type, String name) {
            this.type = type;
            this.name = name;
        }

        public Builder withEnergyCal(int energyCal) {
            this.energyCal = energyCal;
            return this;
        }

        public Builder withPercentage(float percentage) {
            this.percentage = percentage;
            return this;
        }

        public Builder withLevel(String level) {
            this.level = level;
            return this;
        }

        /**
         * Each call makes a new bean from the builder's current values, so one builder can produce
         * several beans.
         */
        public IdentifyBean build() {
            return new IdentifyBean(this);
        }
    }

    /**
     * The three item kinds; toString prints the constant name as it stands.
     */
    public enum TYPE {
        food, things, nothing
    }
}
