/*
 * The order sits in data, which is null until filled. Order's two fields have getters only, so an
 * instance is read but not built up here.
 */
package com.yb.ballworld.user.data;

/** A pay order as the billing service answers it, envelope included. */
public class OrderEntity {
    private Order data;

    public Order getData() {
        return data;
    }

    public static class Order {
        private String payOrderId;
        /** 0 unpaid, 1 paid, 2 closed. */
        private int status;

        public String getPayOrderId() {
            return payOrderId;
        }

        public int getStatus() {
            return status;
        }
    }
}
