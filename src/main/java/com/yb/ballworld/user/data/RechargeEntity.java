package com.yb.ballworld.user.data;

/** The order a recharge opened, as the billing service answers it. */
public class RechargeEntity extends OrderEntity {
}
