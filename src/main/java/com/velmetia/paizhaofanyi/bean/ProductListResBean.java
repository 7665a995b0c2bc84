/*
 * Each ResultBean is one product, and the answer's result is the whole list of them.
 */
package com.velmetia.paizhaofanyi.bean;

import com.velmetia.mylibrary.net.BaseHttpResult;

import java.util.List;

/**
 * 商品列表: the membership plans on sale.
 */
public class ProductListResBean extends BaseHttpResult<List<ProductListResBean.ResultBean>> {

    public static class ResultBean {
        private String productId;
        private String productName;
        /**
         * The discounted price and the list price are both doubles.
         */
        private double discountPrice;
        private double price;
        private String remarks;
        private String type;
        /**
         * How many days the plan runs.
         */
        private int days;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public double getPrice() {
            return price;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getType() {
            return type;
        }

        public int getDays() {
            return days;
        }
    }
}
