/*
 * Describes an in-app purchase item by goods id, goods name and an int type. The constructor is
 * private, so instances come only from the nested Builder, whose chained setters collect values
 * and whose build() copies them into a new OrderInfo. The extra value the Builder stores is not
 * passed into the built object.
 */
package com.q1.sdk.pay.data;

/**
 * 内购物品信息
 *
 */

public class OrderInfo {
    private String goodsId;
    private String goodsName;
    private int type;

    /**
     * Private so callers must go through Builder; any field the builder never set arrives as null,
     * or 0 for type.
     */
    private OrderInfo(String goodsId, String goodsName, int type) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.type = type;

    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getType() {
        return type;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * 内购商品的builder
     */
    public static class Builder {

        private String extra;
        private String goodsId;
        private String goodsName;
        private int type;

        /**
         * Each call creates a new OrderInfo from the builder's current values, so one builder can
         * produce several items.
         */
        public OrderInfo build() {
            return new OrderInfo(goodsId, goodsName, type);
        }

        /**
         * 设置扩展字段
         *
         * @param extra
         */
        public Builder extra(String extra) {
            // Kept only inside the builder; build() does not read it.
            this.extra = extra;
            return this;
        }

        /**
         * 设置商品id
         *
         * @param goodsId
         */
        public Builder goodsId(String goodsId) {
            this.goodsId = goodsId;
            return this;
        }

        /**
         * 设置商品名称
         *
         * @param goodsName
         */
        public Builder goodsName(String goodsName) {
            this.goodsName = goodsName;
            return this;
        }

        /**
         * 设置类型
         *
         * @param type
         */
        public Builder type(int type) {
            // An int with no range check here; an unset type builds as 0.
            this.type = type;
            return this;
        }

    }

}
